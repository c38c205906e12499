package app.adapter;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.g0_2;

import com.bumptech.glide.n_2;
import com.bumptech.glide.p_2;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.HomeActivity;
import com.solnevex.profilepictureborder.model.Datum;

import java.util.Arrays;

import prefs.PrefsHelper;

public final class ProductAdapter extends g0_2 {

    public final Datum datum;

    public final HomeActivity activity;

    /**
     * The datum supplies every row, so its product detail list decides the item count.
     */
    public ProductAdapter(HomeActivity activity, Datum datum) {
        this.activity = activity;
        this.datum = datum;
    }

    @Override
    public int a() {
        return datum.getProductDetails().size();
    }

    @Override
    public void d(e1_2 holder, int position) {
        String imageUrl = datum.getProductDetails().get(position).getPreview();
        p_2 glideRequests = com.bumptech.glide.b_2.c(activity)
                .c(activity);
        // The preview path is relative and gets prefixed with the frame base address before
        // loading.
        String link = "http://cdn.example/DPFrames/" + imageUrl;
        new n_2(glideRequests.i, glideRequests, Drawable.class, glideRequests.j).x(link)
                .w(new ProgressImageListener(holder, 0))
                .u(((ThemeViewHolder)holder).catImage);

        String[] watchAdStringArray = null;
        PrefsHelper prefsHelper = null;
        try {
            // A failed helper construction leaves prefsHelper null, and the next line then throws.
            prefsHelper = new PrefsHelper(activity);
        } catch (Exception ignore) {
        }
        // Unlocked bundles are stored as one string separated by question marks; an empty string
        // means none are unlocked.
        String watchAdString = ((SharedPreferences) prefsHelper.preferences).getString("pref_key_watch_bundle_ads", "");
        if (!watchAdString.equals("")) {
            try {
                watchAdStringArray = watchAdString.split("\\?");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (datum.getProductDetails().get(position).getIsPro()) {
            // When no unlock string is stored the badge visibility is left unchanged, so a
            // recycled row keeps whatever state it last had.
            if (watchAdStringArray != null) {
                // The check searches the array's printed form, so a preview that is a substring of
                // any stored entry also counts as unlocked.
                if (!Arrays.toString(watchAdStringArray).contains(datum.getProductDetails().get(position).getPreview())) {
                    ((ThemeViewHolder)holder).proBadge.setVisibility(View.VISIBLE);
                } else {
                    ((ThemeViewHolder)holder).proBadge.setVisibility(View.GONE);
                }
            }
        } else {
            ((ThemeViewHolder)holder).proBadge.setVisibility(View.GONE);
        }

        ((ThemeViewHolder)holder).ringsLayout.setOnClickListener(new ThemeClickListener(this, position, imageUrl, 0));
    }

    @Override
    public e1_2 e(RecyclerView parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ThemeViewHolder(v);
    }
}
