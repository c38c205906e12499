/*
 * Shows a list of ThumbnailItem rows as the filter strip, one row per item, so the row count is
 * always the list's size. Each row's holder keeps its image and label views; a bind fills them
 * from the item's bitmap and filter name, marks the row selected when its position equals
 * selectedPosition, and attaches a kind 2 ThemeClickListener that carries this adapter, the
 * position and the item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.model.ThumbnailItem;

import java.util.List;

import callback.EditorCallback;

/**
 * The editor's filter strip: one row per filter; a tap applies that filter to the photo.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    /**
     * The position last applied, shared by every instance; -1 before the first tap.
     */
    public static int lastPosition = -1;
    /**
     * The row drawn as selected; -1 matches no position, so no row is highlighted.
     */
    public int selectedPosition = -1;
    public final EditorCallback callback;
    public final List<ThumbnailItem> items;

    public ThumbnailAdapter(List<ThumbnailItem> items, EditorCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, and the parent still
        // supplies the layout params.
        return new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        ThumbnailItem item = items.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        holder.filterName.setText(item.filter.name);
        // Set on every bind, false included, because recycled holders would otherwise keep another
        // row's highlight.
        holder.itemView.setSelected(position == selectedPosition);
        // A new listener on each bind keeps the position it carries equal to the row just bound.
        holder.itemView.setOnClickListener(new ThemeClickListener(this, position, item, 2));
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView filterName;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            filterName = itemView.findViewById(R.id.filterName);
        }
    }
}
