/*
 * Holds the views of one image row, looked up by ID from the inflated row layout, for ImageAdapter
 * to bind. The whole row gets an ActionClickListener built with this holder, code 3 and the
 * activity, so clicks are handled outside this class.
 */
package app.editor.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.SelectImageActivity;

import app.compat.ActionClickListener;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final SelectImageActivity activity;
    public final ImageView image;
    public final ImageView checkImage;
    public final LinearLayout selectionRow;
    public final RelativeLayout overlayLayout;

    public ImageViewHolder(SelectImageActivity activity, View view) {
        super(view);
        this.activity = activity;
        // imageView receives the picture that Glide loads.
        this.image = (ImageView) view.findViewById(R.id.imageView);
        TextView size = (TextView) view.findViewById(R.id.txtSize);
        // These three views are shown or hidden together, according to the item's selected flag.
        this.checkImage = (ImageView) view.findViewById(R.id.imgCheck);
        this.selectionRow = (LinearLayout) view.findViewById(R.id.rels);
        this.overlayLayout = (RelativeLayout) view.findViewById(R.id.llTrans);
        CardView mainCard = (CardView) view.findViewById(R.id.cardMain);
        // The listener is set once per holder; a recycled holder keeps it.
        view.setOnClickListener(new ActionClickListener(this, 3, activity));
    }
}
