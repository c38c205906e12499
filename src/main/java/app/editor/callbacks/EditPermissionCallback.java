/*
 * Receives the Boolean grant result of a single-permission request and, when it is granted,
 * carries on with the action that needed it. A refusal only shows a "Permission denied" toast.
 */
package app.editor.callbacks;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.tasks.SaveImageTask;

import com.solnevex.profilepictureborder.activity.EditActivity;

// Permission results: kind 0 saves the edited image, any other kind opens the gallery.
public final class EditPermissionCallback implements ActivityResultCallback {
    public final int kind;
    public final EditActivity activity;

    public EditPermissionCallback(EditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                // The result must be a non-null Boolean, because unboxing a null here throws
                // NullPointerException.
                Boolean bool = (Boolean) result;
                if (bool) {
                    // These are the same steps as the pre-API-31 save branch of EditClickListener:
                    // hide the bars (8 is View.GONE) and start SaveImageTask, or show a toast when
                    // no image is selected.
                    if (activity.imageUri != null) {
                        activity.topBar.setVisibility(8);
                        activity.bottomBar.setVisibility(8);
                        new SaveImageTask(activity).execute(new Void[0]);
                    } else {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Image is Not Selected", 1);
                        toast.show();
                        toast.setGravity(17, 0, 0);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                Boolean bool1 = (Boolean) result;
                if (bool1) {
                    // Once permission is granted, the gallery pick starts at once.
                    activity.pickImage();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
