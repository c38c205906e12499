/*
 * Lists the frame previews of one product category on the home screen, loading each from a remote
 * folder with a progress bar and marking pro items with a badge. A pro item's badge is hidden when
 * its preview name appears in a stored preference string. Clicks go to ThemeClickListener kind 0,
 * which reads the category and the activity back from this adapter's public fields.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.HomeActivity;
import com.solnevex.profilepictureborder.model.Datum;

import java.util.Arrays;

import helper.PrefsHelper;

public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Datum datum;

    public final HomeActivity activity;

    public ProductAdapter(HomeActivity activity, Datum datum) {
        this.activity = activity;
        this.datum = datum;
    }

    @Override
    public int getItemCount() {
        // The row count follows the Datum given at construction, and nothing here replaces it.
        return datum.getProductDetails().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageUrl = datum.getProductDetails().get(position).getPreview();
        RequestManager glideRequests = Glide.with(activity);
        String link = "http://cdn.example/DPFrames/" + imageUrl;
        glideRequests.asDrawable().load(link)
                .listener(new ProgressImageListener(holder, 0))
                .into(((ThemeViewHolder)holder).catImage);

        String[] watchAdStringArray = null;
        PrefsHelper prefsHelper = null;
        try {
            prefsHelper = new PrefsHelper(activity);
        } catch (Exception ignore) {
        }
        // The stored value is a '?'-separated list of preview names. split takes a regex, so the
        // question mark is escaped, and an empty value leaves the array null.
        String watchAdString = ((SharedPreferences) prefsHelper.preferences).getString("pref_key_watch_bundle_ads", "");
        if (!watchAdString.equals("")) {
            try {
                watchAdStringArray = watchAdString.split("\\?");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (datum.getProductDetails().get(position).getIsPro()) {
            // With no stored list, a pro item's badge visibility is not set here.
            if (watchAdStringArray != null) {
                // The match is a substring test on the array's printed form. For example, the
                // stored value 'a.png?b.png' prints as '[a.png, b.png]', so the preview 'a.png'
                // hides the badge.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout and holder type, so viewType is not used.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ThemeViewHolder(v);
    }
}
