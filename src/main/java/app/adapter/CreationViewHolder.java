/*
 * Holds the single image view of a row that MediaAdapter binds in mode 2, where it shows a saved
 * file decoded from disk and takes a click.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;

public final class CreationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView creationImage;

    public CreationViewHolder(View itemView) {
        super(itemView);
        this.creationImage = (ImageView)itemView.findViewById(R.id.myCreationImage);
    }
}
