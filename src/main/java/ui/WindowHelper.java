package ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public final class WindowHelper {
    /**
     * Gives a screen a white status bar with dark icons; called before its content is set.
     */
    public static void setupWindow(View decorView, Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
