/*
 * Static pass-throughs to View accessibility properties that the framework View has only from API
 * 28. Callers must check the API level first.
 */
package viewcompat;

import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * The framework accessibility properties of API 28.
 */
@RequiresApi(28)
public final class AccessibilityPropertyHelper {
    /**
     * Static calls only, so it cannot be instantiated.
     */
    private AccessibilityPropertyHelper() {
    }

    public static CharSequence getPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setPaneTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    public static Boolean isScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    /**
     * The Boolean is unboxed on the way to the framework, so it must not be null.
     */
    public static void setScreenReaderFocusable(View view, Boolean focusable) {
        view.setScreenReaderFocusable(focusable);
    }

    public static Boolean isAccessibilityHeading(View view) {
        return view.isAccessibilityHeading();
    }

    public static void setAccessibilityHeading(View view, Boolean heading) {
        view.setAccessibilityHeading(heading);
    }
}
