/*
 * Glide request listener that keeps a row's progress bar in step with its image load: the bar is
 * shown when the load fails and hidden when an image is ready. The variant picks the holder type,
 * 0 for ProductAdapter's ThemeViewHolder and any other value for MediaAdapter's FrameViewHolder.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressImageListener implements RequestListener<Drawable> {
    public final int variant;
    public final RecyclerView.ViewHolder holder;

    public ProgressImageListener(RecyclerView.ViewHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Both branches hide the bar, and hideProgress does the per-variant cast.
        switch (this.variant) {
            case 0: {
                hideProgress();
                break;
            }
            default: {
                hideProgress();
            }
        }
        // Returning false lets Glide still set the drawable on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.variant) {
            case 0: {
                ((ThemeViewHolder)this.holder).progressBar.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                ((FrameViewHolder)this.holder).progress.setVisibility(View.VISIBLE);
            }
        }
        // Returning false keeps Glide's normal failure handling on the target after the bar is
        // shown.
        return false;
    }

    /**
     * The holder is cast to the type the variant names, so a holder of the other type fails with a
     * ClassCastException.
     */
    public void hideProgress() {
        switch (this.variant) {
            case 0: {
                ((ThemeViewHolder)this.holder).progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                ((FrameViewHolder)this.holder).progress.setVisibility(View.GONE);
            }
        }
    }
}
