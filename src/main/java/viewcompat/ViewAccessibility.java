package viewcompat;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.AccessibilityDelegateCompat;

import java.lang.reflect.Field;

/**
 * Reads and installs a view's accessibility delegate and tells the framework about changes.
 */
public final class ViewAccessibility {
    private ViewAccessibility() {
    }

    // The view's own delegate; before API 29 it is only reachable through its field.
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return view.getAccessibilityDelegate();
        }
        try {
            Field field = View.class.getDeclaredField("mAccessibilityDelegate");
            field.setAccessible(true);
            return (View.AccessibilityDelegate) field.get(view);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        view.setAccessibilityDelegate(new DelegateAdapter(delegate));
    }

    // With accessibility on, the parent hears that this view's state changed (changeType).
    public static void notifyAccessibilityStateChanged(View view, int changeType) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled() && view.getParent() != null) {
            view.getParent().notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }
}
