/*
 * Positive-button listener for the empty-password alert; its click does nothing more than let the
 * dialog close.
 */
package app.login;

import android.content.DialogInterface;

public class EmptyPasswordListener implements DialogInterface.OnClickListener {
    public EmptyPasswordListener(LoginActivity loginActivity) {
    }

    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
