package helper;

import android.content.Context;
import android.content.SharedPreferences;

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
        // TODO editor: tint the frame view
    }
}
