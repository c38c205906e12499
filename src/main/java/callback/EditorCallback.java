package callback;

/**
 * The editor's filter listener: the EditActivity itself, handed to ThumbnailAdapter, whose taps
 * apply the chosen filter to its photo.
 */
public interface EditorCallback {
}
