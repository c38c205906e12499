package app.compat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.activity.PreviewActivity;
import com.solnevex.profilepictureborder.activity.SelectImageActivity;
import com.solnevex.profilepictureborder.model.ImageInfo;

import app.adapter.MediaAdapter;

import gallery.GalleryCallback;

import java.io.File;
import java.util.List;

/**
 * One click listener for several views, chosen by kind: 3 an image of the picker's grid, 4 an album
 * row, 5 the remove button of a picked image, 6 a saved creation, 7 to 10 the back buttons of My
 * creations, Preview, the picker and Settings.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ActionClickListener(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    public ActionClickListener(int kind, Object target) {
        this(null, kind, target);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // From the editor the tapped image goes back as the result; otherwise it is picked
                // or unpicked.
                SelectImageActivity activity = (SelectImageActivity) target;
                ImageInfo imageInfo = activity.allImages.get(((RecyclerView.ViewHolder) owner).getAdapterPosition());
                if (activity.fromPhoto) {
                    activity.setResult(Activity.RESULT_OK, new Intent().setData(imageInfo.getUri()));
                    activity.finish();
                    return;
                }
                if (!activity.selectedImages.remove(imageInfo)) {
                    activity.selectedImages.add(imageInfo);
                }
                ((GalleryCallback) activity.selectedAdapter.items).onSelectionChanged();
                break;
            }
            case 4: {
                // The album's images replace the album list, the tabs hide until back is pressed.
                SelectImageActivity activity = (SelectImageActivity) ((MediaAdapter) target).context;
                activity.albumLayout.setVisibility(View.GONE);
                activity.rvFolderList.setVisibility(View.GONE);
                activity.showFolder(((RecyclerView.ViewHolder) owner).getAdapterPosition());
                break;
            }
            case 5: {
                MediaAdapter adapter = (MediaAdapter) target;
                ((List) adapter.extra).remove(((RecyclerView.ViewHolder) owner).getAdapterPosition());
                ((GalleryCallback) adapter.items).onSelectionChanged();
                break;
            }
            case 6: {
                MediaAdapter adapter = (MediaAdapter) owner;
                Intent intent = new Intent(adapter.context, PreviewActivity.class);
                intent.putExtra("imageUrl", (File) target);
                adapter.context.startActivity(intent);
                break;
            }
            default:
                ((Activity) target).onBackPressed();
        }
    }
}
