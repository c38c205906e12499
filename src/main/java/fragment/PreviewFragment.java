package fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.PreviewActivity;

/**
 * The picture as a profile shows it. Kind 1 Instagram (round avatar, name and counts), 0 Facebook
 * (round avatar over a cover), 2 WhatsApp (square photo under a name bar). The kind travels in the
 * arguments and the picture is the one PreviewActivity holds, so a page that the framework re-creates
 * (through the no-argument constructor) shows them again.
 */
public class PreviewFragment extends Fragment {

    public PreviewFragment() {
    }

    public PreviewFragment(int kind, Bitmap bitmap) {
        Bundle arguments = new Bundle();
        arguments.putInt("kind", kind);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int kind = requireArguments().getInt("kind");
        Bitmap bitmap = ((PreviewActivity) requireActivity()).bitmap;
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        View cover = view.findViewById(R.id.previewCover);
        ImageView avatar = view.findViewById(R.id.previewAvatar);
        TextView details = view.findViewById(R.id.previewDetails);
        if (kind != 2 && bitmap != null) {
            // A round drawable fills its largest square with the whole bitmap, so it gets the centre square.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        RoundedBitmapDrawable picture = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        switch (kind) {
            case 1:
                picture.setCircular(true);
                cover.setVisibility(View.GONE);
                details.setText(R.string.preview_instagram_details);
                break;
            case 0:
                picture.setCircular(true);
                cover.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.preview_facebook));
                details.setText(R.string.preview_facebook_details);
                break;
            default:
                cover.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.preview_whatsapp));
                avatar.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                avatar.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
                details.setText(R.string.preview_whatsapp_details);
        }
        avatar.setImageDrawable(picture);
        return view;
    }
}
