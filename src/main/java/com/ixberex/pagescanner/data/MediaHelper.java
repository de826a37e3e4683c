/*
 * Asks the system media scanner to index the given files, with no MIME types or completion
 * listener.
 */
package com.ixberex.pagescanner.data;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaHelper {

    public static void scanFiles(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context, paths, null, null);
    }
}
