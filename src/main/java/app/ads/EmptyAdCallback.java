/*
 * An AdListener that overrides nothing, so it reacts to no ad event.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdCallback extends AdListener {
}
