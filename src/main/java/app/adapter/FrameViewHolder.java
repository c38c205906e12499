/*
 * Holds the views of one frame row that MediaAdapter binds in its default mode: the frame preview,
 * a badge shown only for pro frames, and a progress bar. ProgressImageListener with variant 1
 * shows that bar when a load fails and hides it once an image is ready.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final ImageView frameImage;
    public final ImageView proBadge;
    public final ProgressBar progress;

    public FrameViewHolder(View itemView) {
        super(itemView);
        this.frameImage = (ImageView)itemView.findViewById(R.id.setFrameImagesR);
        this.proBadge = (ImageView)itemView.findViewById(R.id.ispro);
        this.progress = (ProgressBar)itemView.findViewById(R.id.progress);
    }
}
