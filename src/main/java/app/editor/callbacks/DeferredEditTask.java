/*
 * Runs one of three deferred steps chosen by kind: building the filter thumbnails for the editor,
 * attaching the filter adapter to its list, or moving the splash screen on. When kind 0 has just
 * created the adapter, it ends by posting a kind 1 task to the UI thread. This means the adapter
 * is always built before it is attached.
 */
package app.editor.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThumbnailAdapter;
import app.concurrent.PendingTask;
import app.filters.ImageFilter;
import app.helpers.FilterHelper;

import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.activity.SplashScreenActivity;
import com.solnevex.profilepictureborder.model.ThumbnailItem;
import com.solnevex.profilepictureborder.model.ThumbnailsManager;

import java.util.ArrayList;

public final class DeferredEditTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DeferredEditTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Builds one thumbnail per filter, then refreshes or creates the filter adapter.
                EditActivity activity = (EditActivity) payload;
                // Every thumbnail shares this one 640x640 copy of the vignette resource, scaled
                // without bilinear filtering. Each ThumbnailItem pairs it with a different filter.
                Bitmap tempBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.vignetteRes), 640, 640, false);
                ThumbnailsManager.clearThumbs();
                for (ImageFilter filter : (ArrayList<ImageFilter>) FilterHelper.loadFilters(activity.getApplicationContext())) {
                    ThumbnailItem thumbnailItem = new ThumbnailItem();
                    thumbnailItem.image = tempBitmap;
                    thumbnailItem.filter = filter;
                    ThumbnailsManager.addThumb(thumbnailItem);
                }
                RecyclerView.Adapter adapter = activity.filterAdapter;
                // When an adapter already exists it is only refreshed, and no kind 1 task is
                // posted.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                activity.filterAdapter = new ThumbnailAdapter(ThumbnailsManager.processThumbs(activity.getApplicationContext()), activity);
                activity.filterAdapter.notifyDataSetChanged();
                activity.runOnUiThread(new DeferredEditTask(1, new PendingTask(activity)));
                return;
            case 1:
                // This branch runs through runOnUiThread, so the recycler gets its adapter on the
                // UI thread whichever thread ran kind 0.
                PendingTask task = (PendingTask) payload;
                ((EditActivity) task.target).filterRecycler.setAdapter(((EditActivity) task.target).filterAdapter);
                ((EditActivity) task.target).filterAdapter.notifyDataSetChanged();
                return;
            default:
                SplashScreenActivity sp = (SplashScreenActivity) payload;
                sp.goToNextScreen();
                return;

        }

    }
}
