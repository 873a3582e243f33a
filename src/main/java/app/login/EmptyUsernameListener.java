/*
 * Positive-button listener for the empty-username alert; its click does nothing more than let the
 * dialog close.
 */
package app.login;

import android.content.DialogInterface;

public class EmptyUsernameListener implements DialogInterface.OnClickListener {
    public EmptyUsernameListener(LoginActivity loginActivity) {
    }

    public void onClick(DialogInterface dialog, int whichButton) {

    }
}
