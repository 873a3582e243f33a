/*
 * Handles the OK on the offline alert of Outages: it dismisses the dialog, starts the device home
 * screen, then finishes Outages so the user lands on the launcher.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavaren.outageportal.Outages;

/**
 * OK on the offline alert of Outages: dismisses it, opens the home screen and finishes Outages.
 */
public class OfflineDialogListener implements DialogInterface.OnClickListener {
    public final Outages outages;

    public OfflineDialogListener(Outages outages) {
        this.outages = outages;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the home intent start the launcher in its own task.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outages.startActivity(startMain);
        outages.finish();
    }
}
