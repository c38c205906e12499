package gallery;

/**
 * Told when the picked images change, so the screen can redraw what depends on the selection.
 */
public interface GalleryCallback {
    void onSelectionChanged();
}
