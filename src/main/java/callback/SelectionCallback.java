package callback;

import com.solnevex.profilepictureborder.activity.SelectImageActivity;
import com.solnevex.profilepictureborder.model.ImageInfo;

import gallery.GalleryCallback;

/**
 * Redraws the picker after the selection changed: the count strip with its picked images, and the
 * grid's check marks, which are read again from selectedImages.
 */
public final class SelectionCallback implements GalleryCallback {
    public final SelectImageActivity activity;

    public SelectionCallback(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        for (ImageInfo imageInfo : activity.allImages) {
            imageInfo.setSelected(activity.selectedImages.contains(imageInfo));
        }
        activity.updateSelectionCount();
        activity.selectedAdapter.notifyDataSetChanged();
        if (activity.imageRecycler.getAdapter() != null) {
            activity.imageRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
