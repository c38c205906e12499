package app.adapter;

/**
 * Receives the preview name of a free frame chosen in MediaAdapter's frame list.
 */
public interface PreviewSelectListener {
    void onPreviewSelected(String previewUrl);
}
