package app.actions;

import app.adapter.MediaAdapter;
import app.adapter.PreviewSelectListener;
import app.adapter.ThemeClickListener;
import app.ads.RewardAdListener;
import app.editor.callbacks.BitmapTarget;
import app.editor.callbacks.PlaceholderToggle;
import app.editor.callbacks.TabSelectionHandler;

import com.bumptech.glide.Glide;

import helpers.RewardHelper;

/**
 * The editor strip's frame actions. Kind 28 (payload the TabSelectionHandler that built the strip)
 * applies a free frame tapped in it; kind 29 (payload the ThemeClickListener of a pro frame) is the
 * rewarded dialog's listener: a reward unlocks the frame and applies it.
 */
public final class DialogAction implements PreviewSelectListener, RewardHelper {
    public final int kind;
    public final Object payload;

    public DialogAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onPreviewSelected(String previewUrl) {
        Glide.with(((TabSelectionHandler) payload).activity)
                .asBitmap()
                .listener(new PlaceholderToggle(2, this))
                .load("http://cdn.example/DPFrames/" + previewUrl)
                .into(new BitmapTarget(2, this));
    }

    @Override
    public void onRewarded() {
        ThemeClickListener click = (ThemeClickListener) payload;
        MediaAdapter adapter = (MediaAdapter) click.owner;
        RewardAdListener.unlock(adapter.context, (String) click.payload);
        // The strip's own listener applies the frame, as for a free frame.
        ((PreviewSelectListener) adapter.extra).onPreviewSelected((String) click.payload);
    }

    @Override
    public void onNotRewarded() {
        // Nothing is unlocked.
    }
}
