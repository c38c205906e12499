/*
 * Holds a selected-image row for MediaAdapter mode 1: the image view that bind fills, and a remove
 * button wired once at creation.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ActionClickListener;

import com.solnevex.profilepictureborder.R;

public final class RemovableImageViewHolder extends RecyclerView.ViewHolder {
    public final MediaAdapter adapter;
    public final ImageView image;


    public RemovableImageViewHolder(MediaAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ImageView cardRemove = (ImageView)v.findViewById(R.id.cardRemove);
        this.image = (ImageView)v.findViewById(R.id.imgs);
        // Action code 5 receives this holder and its adapter, and the listener is attached here
        // instead of on each bind.
        cardRemove.setOnClickListener(new ActionClickListener(this, 5, adapter));
    }
}
