/*
 * Holds the views of one folder row that MediaAdapter binds in mode 0: a thumbnail, a folder name
 * and a count text, with a click handler on the whole row.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ActionClickListener;

import com.solnevex.profilepictureborder.R;

public final class AudioFolderViewHolder extends RecyclerView.ViewHolder {
    public final MediaAdapter adapter;
    public final ImageView thumb;

    public final TextView totalAudiosText;
    public final TextView audioNameText;


    public AudioFolderViewHolder(MediaAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        LinearLayout llMain = itemView.findViewById(R.id.llMain);
        this.totalAudiosText = itemView.findViewById(R.id.txtTotalAudios);
        this.audioNameText = itemView.findViewById(R.id.txtAudioName);
        this.thumb = itemView.findViewById(R.id.img);

        // The row's root layout takes the clicks, not the thumbnail. ActionClickListener receives
        // action code 4 with this holder and the owning adapter, and the listener is set once here
        // rather than on each bind.
        llMain.setOnClickListener(new ActionClickListener(this, 4, adapter));
    }
}
