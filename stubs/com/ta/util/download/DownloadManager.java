// Stand-in for the outside library class com.ta.util.download.DownloadManager (not served here): downloads a URL into a
// file under the root path on a background thread and reports to the callback set at the time, on the main thread.
package com.ta.util.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager downloadManager;
    private DownLoadCallback callback;

    public static synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }

    /** The folder downloads go to, on external storage. */
    public String getRootPath() {
        return new File(Environment.getExternalStorageDirectory(), "download").getPath();
    }

    public void setDownLoadCallback(DownLoadCallback callback) {
        this.callback = callback;
    }

    /** Downloads url into getRootPath()/fileName, replacing what is there. */
    public void addHandler(final String url, String fileName) {
        final DownLoadCallback cb = callback;
        final File file = new File(getRootPath(), fileName);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> cb.onAdd(url, false));
        new Thread() {
            @Override
            public void run() {
                download(url, file, cb, main);
            }
        }.start();
    }

    private void download(String url, File file, DownLoadCallback cb, Handler main) {
        main.post(cb::onStart);
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            final long total = conn.getContentLength();
            long begin = System.currentTimeMillis();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                long shownPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (total > 0 && current * 100 / total != shownPercent) {
                        shownPercent = current * 100 / total;
                        final long done = current;
                        final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - begin);
                        main.post(() -> cb.onLoading(url, total, done, speed));
                    }
                }
            }
            main.post(() -> cb.onSuccess(url, file));
        } catch (IOException e) {
            file.delete();
            main.post(() -> cb.onFailure(url, e.toString()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            main.post(() -> cb.onFinish(url));
        }
    }
}
