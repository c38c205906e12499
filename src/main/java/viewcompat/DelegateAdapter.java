/*
 * Lets an AccessibilityDelegateCompat stand where the framework expects a
 * View.AccessibilityDelegate. ViewAccessibility.setAccessibilityDelegate wraps the compat delegate
 * in one of these and installs it on the view. Each override forwards its arguments to
 * compatDelegate and returns its result. The only conversions are wrapping node info in
 * AccessibilityNodeInfoCompat and unwrapping the node provider.
 */
package viewcompat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * The framework delegate installed on a view: hands every call to its compat delegate.
 */
public final class DelegateAdapter extends View.AccessibilityDelegate {
    /**
     * Fixed for the adapter's lifetime; installing another delegate means creating another
     * adapter.
     */
    public final AccessibilityDelegateCompat compatDelegate;

    public DelegateAdapter(AccessibilityDelegateCompat compatDelegate) {
        this.compatDelegate = compatDelegate;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.compatDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.compatDelegate.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The compat wrapper is built over this same info object, so whatever the compat delegate
        // sets lands in the framework's info.
        this.compatDelegate.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.compatDelegate.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.compatDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        this.compatDelegate.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.compatDelegate.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        // A null provider is passed on as null, which leaves the view on its default node
        // handling.
        AccessibilityNodeProviderCompat provider = this.compatDelegate.getAccessibilityNodeProvider(host);
        // getProvider yields the framework provider held inside the compat one, so it is cast back
        // to the type the framework expects.
        return provider != null ? (AccessibilityNodeProvider) provider.getProvider() : null;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return this.compatDelegate.performAccessibilityAction(host, action, args);
    }
}
