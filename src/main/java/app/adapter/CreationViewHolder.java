package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.e1_2;

import com.solnevex.profilepictureborder.R;

/**
 * Row holder for a saved creation; its click handler is set by the adapter at bind time.
 */
public final class CreationViewHolder extends e1_2 {
    public final ImageView creationImage;

    public CreationViewHolder(View itemView) {
        super(itemView);
        this.creationImage = (ImageView)itemView.findViewById(R.id.myCreationImage);
    }
}
