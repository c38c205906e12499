/*
 * Holds the views of one category row for ProductAdapter: the frame preview, a pro badge, a
 * container that takes the row's clicks, and a progress bar. ProgressImageListener with variant 0
 * shows or hides that bar as the preview loads.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView catImage;
    public final ImageView proBadge;
    public final RelativeLayout ringsLayout;
    public final ProgressBar progressBar;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        this.catImage = (ImageView)itemView.findViewById(R.id.cat_name);
        this.proBadge = (ImageView)itemView.findViewById(R.id.ispro);
        this.ringsLayout = (RelativeLayout)itemView.findViewById(R.id.rings);
        this.progressBar = (ProgressBar)itemView.findViewById(R.id.progressFrames);
    }
}
