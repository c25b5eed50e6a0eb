/*
 * Indexes one file with the system media scanner: start stores the file and connects, the
 * connected callback scans it, and completion disconnects.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    File file;
    MediaScannerConnection connection;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    public void start(File file) {
        this.file = file;
        connection.connect();
    }

    public void onMediaScannerConnected() {
        if(file != null)
            connection.scanFile(file.getAbsolutePath(), null);
        // Cleared so that a later connection without start scans nothing.
        file = null;
    }

    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
