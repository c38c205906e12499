package app.ads;

import adkit.AdEventListener;

/**
 * Listener with no overridden behaviour, used where callbacks must be supplied but ignored.
 */
public final class EmptyAdCallback extends AdEventListener {
}
