/*
 * Asks the system media scanner to scan one file and reports the result to a listener. scanFile2
 * stores the path, MIME type and listener in shared fields, then connects. Once connected, the
 * client scans each stored path. On completion it disconnects, hands the stored paths to the
 * listener and clears the fields. Calling scanFile2 again before completion overwrites that shared
 * state.
 */
package app.media2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner {

    public MediaScannerConnection connection = null;
    public ScannerClient client = null;

    public ScanResultListener listener;

    public String mimeType = null;
    public String[] paths = null;

    public MediaScanner(Context context) {
        if (this.client == null) {
            this.client = new ScannerClient();
        }
        if (this.connection == null) {
            this.connection = new MediaScannerConnection(context, this.client);
        }
    }

    public void scanFile2(String path, String mimeType, ScanResultListener listener) {
        this.paths = new String[]{path};
        this.mimeType = mimeType;
        this.listener = listener;
        this.connection.connect();
    }

    public void disconnect2() {
        this.connection.disconnect();
    }

    class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public ScannerClient() {
        }

        @Override
        public void onMediaScannerConnected() {
            if (paths != null) {
                for (String path : paths) {
                    connection.scanFile(path, mimeType);
                }
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
            if (listener != null) {
                // The listener gets the stored array, not the path argument, and runs before the
                // fields are cleared.
                listener.onScanned(paths);
            }
            // clear
            mimeType = null;
            paths = null;
        }
    }

    public interface ScanResultListener {
        void onScanned(String[] paths);
    }

}
