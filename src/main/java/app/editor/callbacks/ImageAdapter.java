/*
 * Feeds a RecyclerView of images from the SelectImageActivity that owns it, reading its allImages
 * list on every call. Glide loads each row's image from the ImageInfo URI, and the ImageInfo
 * selected flag decides whether the check mark, selection row and overlay are visible. Each row
 * holder gets the same activity, which its click listener receives.
 */
package app.editor.callbacks;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.SelectImageActivity;
import com.solnevex.profilepictureborder.model.ImageInfo;

/**
 * Backs the grid with activity.allImages. getItemCount() returns its size, onBindViewHolder()
 * binds one row and onCreateViewHolder() inflates a row.
 */
public final class ImageAdapter extends RecyclerView.Adapter {
    public final SelectImageActivity activity;

    public ImageAdapter(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.allImages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            SelectImageActivity owner = this.activity;

            // Glide is tied to the owner's activity field.
            RequestManager requestManager = Glide.with(owner.activity);
            Uri uri = ((ImageInfo) owner.allImages.get(position)).getUri();

            RequestBuilder builder = requestManager.asDrawable().load(uri);

            // Glide loads asynchronously, so the image may arrive after the method returns.
            builder.into(imageHolder.image);

            // Both branches set all three views, because a recycled holder keeps the visibility of
            // the row it last showed.
            boolean selected = ((ImageInfo) owner.allImages.get(position)).isSelected();
            View overlay = imageHolder.overlayLayout;
            ImageView check = imageHolder.checkImage;
            if (selected) {
                check.setVisibility(View.VISIBLE);
                imageHolder.selectionRow.setVisibility(View.VISIBLE);
                overlay.setVisibility(View.VISIBLE);
                return;
            }
            check.setVisibility(View.GONE);
            imageHolder.selectionRow.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image, parent, false);
        SelectImageActivity owner = this.activity;
        return new ImageViewHolder(owner, itemView);
    }
}
