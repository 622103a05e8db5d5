// Stand-in for the outside library class com.ta.util.download.DownLoadCallback (not served here): what a DownloadManager
// download reports, each call on the main thread. Callers override the calls they want and call super.
package com.ta.util.download;

import java.io.File;

public class DownLoadCallback {
    /** The download was taken on; isInterrupt is false, as a new download is never a resumed one. */
    public void onAdd(String url, Boolean isInterrupt) {
    }

    /** The connection is about to be made. */
    public void onStart() {
    }

    /** Bytes so far of totalSize (only when the server tells the size), speed in bytes a second. */
    public void onLoading(String url, long totalSize, long currentSize, long speed) {
    }

    public void onSuccess(String url, File file) {
    }

    public void onFailure(String url, String strMsg) {
    }

    /** Last call of every download, after onSuccess or onFailure. */
    public void onFinish(String url) {
    }
}
