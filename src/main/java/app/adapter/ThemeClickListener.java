/*
 * Handles taps on frame and filter rows for three adapters, chosen by kind: 0 for ProductAdapter
 * on the home screen, 1 for MediaAdapter's frame list inside the editor, and any other value for
 * ThumbnailAdapter's filter previews. Tapping a pro frame opens a rewarded-ad dialog whose reward
 * listener is given this object. Tapping a free frame either starts the editor or passes the
 * preview name to the editor. A filter tap applies the filter to the editor's bitmap and updates
 * the selection indexes so the list redraws.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.model.Datum;
import com.solnevex.profilepictureborder.model.ProductDetail;
import com.solnevex.profilepictureborder.model.ThumbnailItem;

import app.actions.DialogAction;
import watchad.RewardedAdDialog;
import callback.EditorCallback;
import app.filters.ImageFilter;
import app.ads.RewardAdListener;

public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;

    public final RecyclerView.Adapter owner;
    public final int position;
    /**
     * Holds the frame preview name for kinds 0 and 1, and a ThumbnailItem otherwise.
     */
    public final Object payload;

    public ThemeClickListener(RecyclerView.Adapter owner, int position, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProductAdapter proAdapter = (ProductAdapter)owner;

                // The pro flag is read again at click time from the adapter's Datum, using the
                // captured position.
                if ((proAdapter.datum.getProductDetails().get(this.position)).getIsPro()) {
                    String rewardedAdsId = proAdapter.activity.getString(R.string.admob_rewared_video_ad_for_premium_theme);
                    // The dialog title comes from the category name; for example, the category
                    // 'Love' gives 'Love Style'.
                    String dialogTitle =proAdapter.datum.getCatName() + " Style";
                    Bundle args = new Bundle();
                    args.putString("adMobVideoId", rewardedAdsId);
                    args.putString("name", dialogTitle);
                    RewardedAdDialog watchadsdialog = new RewardedAdDialog();
                    watchadsdialog.setArguments(args);
                    // The reward listener gets this object, which carries the adapter, position
                    // and preview name.
                    watchadsdialog.rewardHelper = new RewardAdListener(this);
                    watchadsdialog.showWatchAd(proAdapter.activity.getSupportFragmentManager(), "Watch Video Ads");
                } else {
                    Intent editIntent = new Intent(proAdapter.activity, EditActivity.class);
                    editIntent.putExtra("Name", proAdapter.datum.getCatName());
                    // The editor receives the category name and the full download link, passed
                    // under the standard stream extra key.
                    editIntent.putExtra("android.intent.extra.STREAM", "http://cdn.example/DPFrames/" + (String) this.payload);
                    proAdapter.activity.startActivity(editIntent);
                }
                break;
            }
            case 1: {
                MediaAdapter mediaAdapter = (MediaAdapter)this.owner;

                boolean isPro = ((ProductDetail)((Datum) mediaAdapter.items).getProductDetails().get(this.position)).getIsPro();
                if (isPro) {
                    Context context = mediaAdapter.context;
                    String rewardedAdsId = ((EditActivity)context).getString(R.string.admob_rewared_video_ad_for_premium_theme);
                    String dialogTitle = ((Datum) mediaAdapter.items).getCatName() + " Style";
                    Bundle args = new Bundle();
                    args.putString("adMobVideoId", rewardedAdsId);
                    args.putString("name", dialogTitle);
                    RewardedAdDialog watchadsdialog = new RewardedAdDialog();
                    watchadsdialog.setArguments(args);
                    // In the editor list, DialogAction with code 29 takes the reward-listener role
                    // instead.
                    watchadsdialog.rewardHelper = new DialogAction(29, this);
                    watchadsdialog.showWatchAd(((EditActivity)context).getSupportFragmentManager(), "Watch Video Ads");
                } else {
                    ((PreviewSelectListener) mediaAdapter.extra).onPreviewSelected((String) this.payload);
                    mediaAdapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                ThumbnailAdapter creation = (ThumbnailAdapter) this.owner;

                // lastPosition is static and shared across all ThumbnailAdapter instances, so
                // tapping the filter already applied does nothing; for example, tapping position 3
                // twice applies it once.
                if (ThumbnailAdapter.lastPosition != this.position) {
                    EditorCallback callback = creation.callback;
                    ThumbnailItem item = (ThumbnailItem)this.payload;
                    ImageFilter imageFilter = item.filter;

                    EditActivity activity = (EditActivity)callback;

                    if (activity.bitmap == null) {
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast.makeText(activity.getApplicationContext(), "Please Select Image", 1).show();
                    } else {
                        // The source bitmap is scaled to 999 by 999 without filtering before the
                        // filter runs, so any aspect ratio becomes square. The result replaces the
                        // imported image view.
                        activity.importedImage.setImageBitmap(imageFilter.apply(Bitmap.createScaledBitmap(activity.bitmap, 999, 999, false)));
                    }

                    // Both the static index and the per-adapter index are updated even when no
                    // bitmap was loaded.
                    ThumbnailAdapter.lastPosition = this.position;
                    creation.selectedPosition = this.position;
                    creation.notifyDataSetChanged();
                }
        }
    }
}
