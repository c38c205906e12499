package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.adapter.PreviewSelectListener;
import app.adapter.ProductAdapter;
import app.adapter.ThemeClickListener;
import app.editor.callbacks.BitmapTarget;
import app.editor.callbacks.PlaceholderToggle;

import com.bumptech.glide.Glide;
import com.solnevex.profilepictureborder.activity.EditActivity;

import helper.PrefsHelper;
import helpers.RewardHelper;

/**
 * In the editor (activity is the EditActivity) it applies a free frame tapped in the first
 * category's strip. On Home (activity is the ThemeClickListener of a pro frame) it is the rewarded
 * dialog's listener: a reward unlocks the frame and opens it in the editor.
 */
public final class RewardAdListener implements PreviewSelectListener, RewardHelper {
    public final Object activity;

    public RewardAdListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewSelected(String previewUrl) {
        Glide.with((EditActivity) activity)
                .asBitmap()
                .listener(new PlaceholderToggle(1, this))
                .load("http://cdn.example/DPFrames/" + previewUrl)
                .into(new BitmapTarget(1, this));
    }

    @Override
    public void onRewarded() {
        ThemeClickListener click = (ThemeClickListener) activity;
        ProductAdapter adapter = (ProductAdapter) click.owner;
        unlock(adapter.activity, (String) click.payload);
        // The row is bound again, so the pro badge goes.
        adapter.notifyDataSetChanged();
        Intent editIntent = new Intent(adapter.activity, EditActivity.class);
        editIntent.putExtra("Name", adapter.datum.getCatName());
        editIntent.putExtra("android.intent.extra.STREAM", "http://cdn.example/DPFrames/" + click.payload);
        adapter.activity.startActivity(editIntent);
    }

    @Override
    public void onNotRewarded() {
        // Nothing is unlocked.
    }

    /**
     * Adds the preview to the unlocked frames, stored as one string separated by question marks.
     */
    public static void unlock(Context context, String preview) {
        SharedPreferences preferences = new PrefsHelper(context).preferences;
        String unlocked = preferences.getString("pref_key_watch_bundle_ads", "");
        preferences.edit().putString("pref_key_watch_bundle_ads", unlocked.equals("") ? preview : unlocked + "?" + preview).apply();
    }
}
