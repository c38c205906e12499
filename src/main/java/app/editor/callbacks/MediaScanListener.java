package app.editor.callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Used where a scan-completion callback is required. The path and uri are ignored.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // nothing to do once the scan has finished
    }
}
