/*
 * Reads and writes one accessibility property of a view under a single key object. At or above
 * minSdk, the subclass's mode chooses a platform helper for the property. Below minSdk, the value
 * is kept as a view tag instead. A write then goes through only when the value changes, installs a
 * compat accessibility delegate and reports the change with eventFlag. Every instance must be a
 * ViewTagKeyWithMode, because both paths cast this to that type to read the mode.
 */
package viewcompat;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

/* loaded from: classes.dex */
public abstract class ViewTagKey {
    /**
     * Passed with the view to notifyAccessibilityStateChanged after a tag write below minSdk.
     */
    public final int eventFlag;
    /**
     * View tag id that holds the value on API levels below minSdk.
     */
    public final int key;
    public final int minSdk;
    /**
     * getValue returns a tag only when it is an instance of this class, and any other object reads
     * as null.
     */
    public final Class type;

    public ViewTagKey(int key, Class type, int eventFlag, int minSdk) {
        this.key = key;
        this.type = type;
        this.eventFlag = eventFlag;
        this.minSdk = minSdk;
    }

    /**
     * Treats null as false, so null and FALSE compare equal and only TRUE differs: (null, FALSE)
     * gives true and (null, TRUE) gives false.
     */
    public static boolean booleansEqual(Boolean bool, Boolean bool2) {
        return (bool == null || !bool.booleanValue() ? 0 : 1) == (bool2 != null && bool2.booleanValue() ? 1 : 0);
    }

    public final Object getValue(View view) {
        if (Build.VERSION.SDK_INT >= this.minSdk) {
            ViewTagKeyWithMode viewTagKeyWithMode = (ViewTagKeyWithMode) this;
            int mode = viewTagKeyWithMode.mode;
            Object value;
            // Mode 1 reads the pane title and mode 2 the state description; mode 0 and any other
            // value use the subclass's readValue. Each inner switch takes the branch that matches
            // the outer case.
            switch (mode) {
                case 0:
                    value = viewTagKeyWithMode.readValue(view);
                    break;
                case 1:
                    switch (mode) {
                        case 1:
                            return AccessibilityPropertyHelper.getPaneTitle(view);
                        default:
                            return StateDescriptionHelper.getStateDescription(view);
                    }
                case 2:
                    switch (mode) {
                        case 1:
                            return AccessibilityPropertyHelper.getPaneTitle(view);
                        default:
                            return StateDescriptionHelper.getStateDescription(view);
                    }
                default:
                    value = viewTagKeyWithMode.readValue(view);
                    break;
            }
            return value;
        }
        // Below minSdk the tag stored by setValue stands in for the platform property.
        Object tag = view.getTag(this.key);
        if (this.type.isInstance(tag)) {
            return tag;
        }
        return null;
    }

    public final void setValue(View view, Object obj) {
        boolean equal;
        if (Build.VERSION.SDK_INT >= this.minSdk) {
            int mode = ((ViewTagKeyWithMode) this).mode;
            // Mode 0 sets screen-reader focusable, 1 the pane title, 2 the state description, and
            // any other mode the accessibility heading. obj must be a Boolean for mode 0 and the
            // other modes and a CharSequence for 1 and 2, or the cast throws.
            switch (mode) {
                case 0: {
                    Boolean flag = (Boolean) obj;
                    switch (mode) {
                        case 0:
                            AccessibilityPropertyHelper.setScreenReaderFocusable(view, flag);
                            break;
                        default:
                            AccessibilityPropertyHelper.setAccessibilityHeading(view, flag);
                            break;
                    }
                    break;
                }
                case 1: {
                    CharSequence text = (CharSequence) obj;
                    switch (mode) {
                        case 1:
                            AccessibilityPropertyHelper.setPaneTitle(view, text);
                            break;
                        default:
                            StateDescriptionHelper.setStateDescription(view, text);
                            break;
                    }
                    break;
                }
                case 2: {
                    CharSequence text = (CharSequence) obj;
                    switch (mode) {
                        case 1:
                            AccessibilityPropertyHelper.setPaneTitle(view, text);
                            break;
                        default:
                            StateDescriptionHelper.setStateDescription(view, text);
                            break;
                    }
                    break;
                }
                default: {
                    Boolean flag = (Boolean) obj;
                    switch (mode) {
                        case 0:
                            AccessibilityPropertyHelper.setScreenReaderFocusable(view, flag);
                            break;
                        default:
                            AccessibilityPropertyHelper.setAccessibilityHeading(view, flag);
                            break;
                    }
                    break;
                }
            }
            return;
        }
        // The write is skipped when nothing changes, comparing as booleans for mode 0 and the
        // other modes and as text for 1 and 2. For example, writing FALSE when no tag is set is a
        // no-op, since null counts as false.
        Object value = getValue(view);
        int mode = ((ViewTagKeyWithMode) this).mode;
        switch (mode) {
            case 0:
                switch (mode) {
                    case 0:
                        equal = booleansEqual((Boolean) value, (Boolean) obj);
                        break;
                    default:
                        equal = booleansEqual((Boolean) value, (Boolean) obj);
                        break;
                }
                break;
            case 1:
                switch (mode) {
                    case 1:
                        equal = TextUtils.equals((CharSequence) value, (CharSequence) obj);
                        break;
                    default:
                        equal = TextUtils.equals((CharSequence) value, (CharSequence) obj);
                        break;
                }
                break;
            case 2:
                switch (mode) {
                    case 1:
                        equal = TextUtils.equals((CharSequence) value, (CharSequence) obj);
                        break;
                    default:
                        equal = TextUtils.equals((CharSequence) value, (CharSequence) obj);
                        break;
                }
                break;
            default:
                switch (mode) {
                    case 0:
                        equal = booleansEqual((Boolean) value, (Boolean) obj);
                        break;
                    default:
                        equal = booleansEqual((Boolean) value, (Boolean) obj);
                        break;
                }
                break;
        }
        if (equal) {
            return;
        }
        // The delegate passed on comes from the existing one: a DelegateAdapter gives back its
        // compat delegate, a plain platform delegate is wrapped, and with none a new empty
        // AccessibilityDelegateCompat is used.
        View.AccessibilityDelegate delegate = ViewAccessibility.getAccessibilityDelegate(view);
        AccessibilityDelegateCompat compatDelegate;
        if (delegate == null) {
            compatDelegate = null;
        } else if (delegate instanceof DelegateAdapter) {
            compatDelegate = ((DelegateAdapter) delegate).compatDelegate;
        } else {
            compatDelegate = new AccessibilityDelegateCompat(delegate);
        }
        ViewAccessibility.setAccessibilityDelegate(view, compatDelegate == null ? new AccessibilityDelegateCompat() : compatDelegate);
        view.setTag(this.key, obj);
        // Reported only after the tag holds the new value, so a read triggered by the report sees
        // it.
        ViewAccessibility.notifyAccessibilityStateChanged(view, this.eventFlag);
    }
}
