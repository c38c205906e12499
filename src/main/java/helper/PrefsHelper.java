package helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnevex.profilepictureborder.activity.EditActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The app's preferences; in the editor it is also the colour picker's listener.
 */
public final class PrefsHelper implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final Context context;
    public final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // OK tints the editor's frame view with the chosen colour.
        ((EditActivity) context).photoView.setColorFilter(color);
    }
}
