/*
 * Handles the editor's buttons, with the kind fixed at construction choosing the action: 0
 * previews, 1 goes back, 2 closes, 3 saves, and any other value picks a gallery image. Preview and
 * save both need an imageUri and otherwise show a toast. Both hide the top and bottom bars, and
 * only the preview path shows them again here. From API 31 on, saving and picking go through the
 * activity's permission launchers instead of acting directly.
 */
package app.editor.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tasks.SaveImageTask;

import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.activity.PreviewActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class EditClickListener implements View.OnClickListener {
    public final int kind;
    public final EditActivity activity;

    public EditClickListener(EditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                // From API 31 the save waits for the READ_MEDIA_IMAGES result, and the launcher's
                // callback decides whether to save.
                if (Build.VERSION.SDK_INT >= 31) {
                    activity.savePermissionLauncher.launch("android.permission.READ_MEDIA_IMAGES");
                } else {
                    if (activity.imageUri != null) {
                        // 8 is View.GONE, and this path does not make the bars visible again.
                        activity.topBar.setVisibility(8);
                        activity.bottomBar.setVisibility(8);
                        new SaveImageTask(activity).execute(new Void[0]);
                    } else {
                        // 1 is Toast.LENGTH_LONG and gravity 17 is Gravity.CENTER.
                        Toast toast = Toast.makeText(activity.getApplicationContext(), "Image is Not Selected", 1);
                        toast.show();
                        toast.setGravity(17, 0, 0);
                    }
                }
                break;
            case 0:
                if (activity.imageUri != null) {
                    View contentView = activity.rootView;
                    // The bars are hidden before the drawing cache is read, so the snapshot holds
                    // only the framed picture and not the editor bars.
                    activity.topBar.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.GONE);
                    // Snapshot the framed picture into the cache dir and open it in the preview.
                    try {
                        String path = contentView.getContext().getCacheDir() + "/DP Border";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        contentView.setDrawingCacheEnabled(true);
                        // The copy keeps the pixels after the cache is switched off on the next
                        // line.
                        Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
                        contentView.setDrawingCacheEnabled(false);
                        // Each preview overwrites the same MyFrame.jpeg, written at JPEG quality
                        // 50.
                        File imageFile = new File(path + "/MyFrame.jpeg");
                        FileOutputStream fileoutputstream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileoutputstream);
                        fileoutputstream.flush();
                        fileoutputstream.close();
                        Intent intent = new Intent(contentView.getContext(), PreviewActivity.class);
                        // The File itself goes in as a Serializable extra under the key
                        // "imageUrl", not as a Uri.
                        intent.putExtra("imageUrl", imageFile);
                        activity.startActivity(intent);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    activity.topBar.setVisibility(View.VISIBLE);
                } else {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), "Image is Not Selected", 1);
                    toast.show();
                    toast.setGravity(17, 0, 0);
                }
                break;
            default:
                // Picking also goes through a permission launcher from API 31. Below that, API 29
                // and up pick without asking, and older versions need WRITE_EXTERNAL_STORAGE
                // first.
                if (Build.VERSION.SDK_INT >= 31) {
                    activity.galleryPermissionLauncher.launch("android.permission.READ_MEDIA_IMAGES");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.pickImage();
                } else {
                    // Request code 100 identifies this request to the activity's permission-result
                    // handling, and no pick starts here.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE"}, 100);
                }
                break;
        }
    }
}
