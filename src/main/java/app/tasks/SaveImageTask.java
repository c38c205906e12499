package app.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.editor.callbacks.MediaScanListener;

import com.solnevex.profilepictureborder.activity.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the framed picture as a JPEG into the "Profile Border" folder that MyCreationActivity
 * lists, and makes it known to the media store. The caller hides the bars before it starts; they
 * are shown again when it ends.
 */
public final class SaveImageTask extends AsyncTask<Void, Void, String> {
    public final EditActivity activity;
    public Bitmap snapshot;
    public File profileDir;

    public SaveImageTask(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        View frame = activity.rootView;
        snapshot = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(snapshot));
        // The same folder rules as MyCreationActivity.onCreate.
        String state = Environment.getExternalStorageState();
        String base;
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            base = activity.getFilesDir().getPath();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            base = activity.getExternalFilesDir(null).getAbsolutePath();
        } else {
            base = Environment.getExternalStorageDirectory() + File.separator + "Pictures";
        }
        profileDir = new File(base + File.separator + "Profile Border");
    }

    @Override
    protected String doInBackground(Void... voids) {
        profileDir.mkdirs();
        File imageFile = new File(profileDir, "Profile_Border_" + System.currentTimeMillis() + ".jpeg");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            snapshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return imageFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        activity.topBar.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        if (path == null) {
            Toast.makeText(activity.getApplicationContext(), "Image could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        // Before Q the folder is public and the file goes straight into the media store; from Q
        // on it is app-specific, where the media store refuses a _data path, so it is scanned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activity.addImageToGallery(path);
        } else {
            MediaScannerConnection.scanFile(activity, new String[]{path}, new String[]{"image/jpeg"}, new MediaScanListener());
        }
        Toast.makeText(activity.getApplicationContext(), "Image saved in Profile Border", Toast.LENGTH_LONG).show();
    }
}
