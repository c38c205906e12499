package task;

import android.graphics.Bitmap;

import app.adapter.ThumbnailAdapter;
import app.concurrent.PendingTask;
import app.editor.callbacks.DeferredEditTask;
import app.filters.ImageFilter;
import app.helpers.FilterHelper;

import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.model.ThumbnailItem;
import com.solnevex.profilepictureborder.model.ThumbnailsManager;

/**
 * Work the editor runs off the main thread. Action 7: the filter thumbnails are made again from the
 * new photo, and the new strip is attached on the UI thread.
 */
public final class ActionRunnable implements Runnable {
    public final EditActivity activity;
    public final int action;
    public final Bitmap bitmap;

    public ActionRunnable(EditActivity activity, int action, Bitmap bitmap) {
        this.activity = activity;
        this.action = action;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ThumbnailsManager.clearThumbs();
        for (ImageFilter filter : FilterHelper.loadFilters(activity.getApplicationContext())) {
            ThumbnailItem thumbnailItem = new ThumbnailItem();
            thumbnailItem.image = bitmap;
            thumbnailItem.filter = filter;
            ThumbnailsManager.addThumb(thumbnailItem);
        }
        activity.filterAdapter = new ThumbnailAdapter(ThumbnailsManager.processThumbs(activity.getApplicationContext()), activity);
        activity.runOnUiThread(new DeferredEditTask(1, new PendingTask(activity)));
    }
}
