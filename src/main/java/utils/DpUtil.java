package utils;

import android.content.Context;

public final class DpUtil {
    /**
     * Converts density-independent pixels to whole screen pixels for the given context.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
