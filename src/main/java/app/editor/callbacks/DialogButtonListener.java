/*
 * Handles a button in an AlertDialog shown by HomeActivity, with the action code set at
 * construction. Either the app settings are opened and the dialog is dismissed, or the dialog is
 * dismissed and the app is closed through ActivityHelper.prepareExit and finishAffinity.
 */
package app.editor.callbacks;

import android.view.View;

import com.solnevex.profilepictureborder.activity.HomeActivity;

import androidx.appcompat.app.AlertDialog;
import core.ActivityHelper;

public final class DialogButtonListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final AlertDialog dialog;
    /**
     * Chooses the branch in onClick.
     */
    public final int action;

    public DialogButtonListener(HomeActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int selected = this.action;
        AlertDialog current = this.dialog;
        HomeActivity home = this.activity;
        // Actions 0 and 2 run openAppSettings before dismissing. Action 1 and any other value
        // dismiss first and then close the app.
        switch (selected) {
            case 0:
                HomeActivity.openAppSettings(home);
                current.dismiss();
                return;
            case 1: {
                // The dialog is dismissed before the activities finish, so it is not left attached
                // to a finishing activity.
                current.dismiss();
                ActivityHelper.prepareExit(home);
                try {
                    // If finishAffinity throws, the exception is printed and only this activity is
                    // finished.
                    home.finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                    home.finish();
                }
                return;
            }
            case 2:
                HomeActivity.openAppSettings(home);
                current.dismiss();
                return;
            default: {
                current.dismiss();
                ActivityHelper.prepareExit(home);
                try {
                    home.finishAffinity();
                } catch (Exception e) {
                    e.printStackTrace();
                    home.finish();
                }
                return;
            }
        }
    }
}
