/*
 * Handles a click whose behaviour depends on an action code and an untyped target given at
 * construction. For codes 0 and 1, the target is used as the activity to close, with
 * ActivityHelper.prepareExit first and finishAffinity next, falling back to finish. For any other
 * code, the target is used as the dialog to dismiss.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.view.View;

import com.solnevex.profilepictureborder.activity.HomeActivity;

import androidx.appcompat.app.AlertDialog;
import core.ActivityHelper;

/**
 * Actions 0 and 1 expect a HomeActivity and close the app. Any other value expects an AlertDialog
 * and only dismisses it. A target of the wrong type throws ClassCastException.
 */
public final class DialogExitListener implements View.OnClickListener {
    public final int action;
    /**
     * Its type must match the action code, because onClick casts it without checking.
     */
    public final Object target;

    public DialogExitListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int selected = this.action;
        Object value = this.target;
        Activity activity;
        switch (selected) {
            case 0:
                activity = (HomeActivity) value;

                ActivityHelper.prepareExit(activity);

                // The break sits inside both try and catch, so neither path falls through into the
                // next case.
                try {
                    activity.finishAffinity();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.finish();
                    break;
                }
            case 1:
                activity = (HomeActivity) value;

                ActivityHelper.prepareExit(activity);

                try {
                    activity.finishAffinity();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.finish();
                    break;
                }
            default:
                ((AlertDialog) value).dismiss();
        }

    }
}
