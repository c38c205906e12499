package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.e1_2;

import com.solnevex.profilepictureborder.R;

/**
 * Row holder for a picked image with a remove button that forwards the row and its adapter.
 */
public final class RemovableImageViewHolder extends e1_2 {
    public final MediaAdapter adapter;
    public final ImageView image;


    public RemovableImageViewHolder(MediaAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Only the remove button gets a listener; tapping the image itself does nothing here.
        ImageView cardRemove = (ImageView)v.findViewById(R.id.cardRemove);
        this.image = (ImageView)v.findViewById(R.id.imgs);
        cardRemove.setOnClickListener(new androidx.appcompat.widget.c_2(this, 5, adapter));
    }
}
