package app.editor.callbacks;

import pager.PageChangeCallback;

/**
 * Every callback is empty, so page scroll and selection events are ignored.
 */
public final class PageChangeListener implements PageChangeCallback {

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }
}
