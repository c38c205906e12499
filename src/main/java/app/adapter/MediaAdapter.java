/*
 * Serves four kinds of list from one RecyclerView adapter, chosen by a fixed mode: image folders
 * (0), selected images with a remove button (1), saved files decoded from disk (2), and
 * downloadable frames of a product category (any other value). onCreateViewHolder, getItemCount
 * and onBindViewHolder all switch on the same mode, so the holder made for a mode is the one its
 * bind branch casts to. The untyped items and extra fields hold different things per mode, and the
 * click listeners built here reach back into them through this adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import app.compat.ActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.model.Datum;
import com.solnevex.profilepictureborder.model.ImageDir;
import com.solnevex.profilepictureborder.model.ImageInfo;
import com.solnevex.profilepictureborder.model.ProductDetail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import gallery.GalleryCallback;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Set once by a constructor and read by every switch below, so a holder is always bound under
     * the mode that created it.
     */
    public final int mode;
    /**
     * Mode 0 keeps an ArrayList of ImageDir here, mode 1 the GalleryCallback, and the default mode
     * a Datum whose product details are the rows. Mode 2 overwrites it on each bind with the last
     * decoded bitmap.
     */
    public Object items;
    /**
     * Mode 1 keeps the List of ImageInfo rows here, mode 2 a File array that may be null, and the
     * default mode a PreviewSelectListener that is called when a free frame is clicked.
     */
    public final Object extra;

    public final Context context;

    /**
     * With mode 0, items must be an ArrayList of ImageDir. With any mode above 2, items must be a
     * Datum and context an EditActivity, because the bind branch casts both.
     */
    public MediaAdapter(Context context, Object items, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        this.extra = extra;
    }
    /**
     * In mode 1 the list becomes the row source in extra, and the callback is stored in items.
     */
    public MediaAdapter(Context context, ArrayList audioDirList, GalleryCallback galleryCallback) {
        this.mode = 1;
        this.context = context;
        this.extra = audioDirList;
        this.items = (Object) galleryCallback;
    }

    /**
     * In mode 2, items stays null until the first bind, and a null array gives zero rows.
     */
    public MediaAdapter(Context context, File[] files) {
        this.mode = 2;
        this.context = context;
        this.extra = files;
    }

    @Override
    public int getItemCount() {
        int count;
        switch (this.mode) {
            case 0: {
                count = ((ArrayList) this.items).size();
                break;
            }
            case 1: {
                count = ((List) this.extra).size();
                break;
            }
            case 2: {
                File[] files = (File[]) this.extra;
                count = files != null ? files.length : 0;
                break;
            }
            // Any mode other than 0, 1 or 2 counts the Datum's product details.
            default: {
                count = ((Datum) this.items).getProductDetails().size();
            }
        }

        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                AudioFolderViewHolder folderHolder = (AudioFolderViewHolder) holder;
                RequestManager glideRequests = Glide.with(this.context);
                // Glide loads the folder's URI asynchronously into the thumbnail, so the image may
                // appear after the texts are set.
                Uri uri = ((ImageDir) ((ArrayList) this.items).get(position)).getUri();
                glideRequests.asDrawable().load(uri).into(folderHolder.thumb);
                String dirName = ((ImageDir) ((ArrayList) this.items).get(position)).getDirName();
                folderHolder.audioNameText.setText(dirName);
                // The count is turned into a string before setText, because setText with an int
                // would be read as a resource id.
                String countText = "" + ((ImageDir) ((ArrayList) this.items).get(position)).getCountS();
                folderHolder.totalAudiosText.setText(countText);
                break;
            }
            case 1: {
                RequestManager glideRequests = Glide.with(this.context);
                Uri uri = ((ImageInfo)((List) this.extra).get(position)).getUri();
                // The cast matches the RemovableImageViewHolder that onCreateViewHolder makes for
                // mode 1.
                glideRequests.asDrawable().load(uri).into(((RemovableImageViewHolder)holder).image);
                break;
            }
            case 2: {
                ImageView creationImg = ((CreationViewHolder)holder).creationImage;

                File createdFile = ((File[]) this.extra)[position];
                Bitmap createdBitmap;
                try {
                    // Every bind decodes the full file on the calling thread; on IOException the
                    // view is cleared but still gets a click handler.
                    createdBitmap = BitmapFactory.decodeStream(this.context.getContentResolver().openInputStream(Uri.fromFile(createdFile)));
                    items = (Object) createdBitmap;
                    creationImg.setImageBitmap(createdBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    creationImg.setImageBitmap(null);
                }

                // Action code 6 carries the bound file itself rather than the adapter.
                creationImg.setOnClickListener(new ActionClickListener(this, 6, createdFile));
                break;
            }
            default: {
                // The preview name is appended to a fixed remote folder path to form the frame's
                // download link.
                String imageUrl = ((ProductDetail)((Datum)this.items).getProductDetails().get(position)).getPreview();
                EditActivity activity = (EditActivity) this.context;
                RequestManager glideRequests = Glide.with(activity);
                String link = "http://cdn.example/DPFrames/" + imageUrl;
                RequestBuilder<Drawable> requestBuilder = glideRequests.asDrawable().load(link)
                        .listener(new ProgressImageListener(holder, 1));

                ImageView frameImage = ((FrameViewHolder) holder).frameImage;
                requestBuilder.into(frameImage);

                Boolean isProFrame = ((ProductDetail)((Datum)this.items).getProductDetails().get(position)).getIsPro();
                ((FrameViewHolder)holder).proBadge.setVisibility(isProFrame?View.VISIBLE:View.GONE);

                // Kind 1 tells ThemeClickListener to read this adapter as a MediaAdapter. The
                // position is captured at bind time.
                frameImage.setOnClickListener(new ThemeClickListener(this, position, imageUrl, 1));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // viewType is ignored, and the mode alone picks the layout and holder class that the casts
        // in onBindViewHolder rely on.
        switch (this.mode) {
            case 0: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_folder, parent, false);
                return new AudioFolderViewHolder(this, v);
            }
            case 1: {
                v = LayoutInflater.from(this.context).inflate(R.layout.list_image, parent, false);
                return new RemovableImageViewHolder(this, v);
            }
            case 2: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_creation_list, parent, false);
                return new CreationViewHolder(v);
            }
            default: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_frame_item, parent, false);
                return new FrameViewHolder(v);
            }
        }

    }
}
