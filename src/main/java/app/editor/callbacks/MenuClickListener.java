/*
 * Handles a HomeActivity menu button: action 0 opens MyCreationActivity and any other value opens
 * SettingsActivity. On API 33 and later, action 0 only launches a permission request for
 * READ_MEDIA_IMAGES through the activity's settingsLauncher.
 */
package app.editor.callbacks;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.solnevex.profilepictureborder.activity.HomeActivity;
import com.solnevex.profilepictureborder.activity.MyCreationActivity;
import com.solnevex.profilepictureborder.activity.SettingsActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    /**
     * 0 selects the creations path, and any other value selects settings.
     */
    public final int action;

    public MenuClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int selected = this.action;
        HomeActivity home = this.activity;

        if (selected == 0) {
            // On API 33 and later, the image permission request is launched and returns without
            // starting MyCreationActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                home.settingsLauncher.launch("android.permission.READ_MEDIA_IMAGES");
                return;
            }

            // This path is reached only below API 33, where no permission request is made first.
            Intent intent = new Intent(home, MyCreationActivity.class);
            home.startActivity(intent);
        } else {
            Intent intent = new Intent(home, SettingsActivity.class);
            home.startActivity(intent);
        }

    }
}
