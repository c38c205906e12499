/*
 * Receives the Boolean answer of an activity-result launcher registered on HomeActivity and acts
 * on it through the held activity.
 */
package handler;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.solnevex.profilepictureborder.activity.HomeActivity;
import com.solnevex.profilepictureborder.activity.MyCreationActivity;

/**
 * Kind 14: the READ_MEDIA_IMAGES answer on Home. Granted opens My creations, denied shows a toast.
 */
public final class ResultHandler implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final HomeActivity home;

    public ResultHandler(int kind, HomeActivity home) {
        this.kind = kind;
        this.home = home;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The Boolean is unboxed here, so the launcher must deliver a non-null answer.
        if (granted) {
            home.startActivity(new Intent(home, MyCreationActivity.class));
        } else {
            // The toast uses the application context, not the activity.
            Toast.makeText(home.getApplicationContext(), "Permission denied", Toast.LENGTH_LONG).show();
        }
    }
}
