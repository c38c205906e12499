package viewcompat;

import android.view.View;

/**
 * A ViewTagKey for one accessibility property: mode 0 screen-reader focusable, 1 pane title,
 * 2 state description, any other the accessibility heading.
 */
public final class ViewTagKeyWithMode extends ViewTagKey {
    public final int mode;

    public ViewTagKeyWithMode(int mode, int key, Class type, int eventFlag, int minSdk) {
        super(key, type, eventFlag, minSdk);
        this.mode = mode;
    }

    // The framework's value of the boolean properties.
    public final Object readValue(View view) {
        if (this.mode == 0) {
            return AccessibilityPropertyHelper.isScreenReaderFocusable(view);
        }
        return AccessibilityPropertyHelper.isAccessibilityHeading(view);
    }
}
