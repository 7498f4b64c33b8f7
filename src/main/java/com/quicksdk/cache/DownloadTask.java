package com.quicksdk.cache;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程。
 *
 * Downloads one file into the DownloadCache's folder, keeping its started, fileName, count and
 * total current, and tells its handler of progress (count, total), completion (the file's path)
 * and failure. A cancel request stops it and removes the part already written.
 */
final class DownloadTask extends Thread {

    static final int MSG_PROGRESS = 1;

    static final int MSG_DONE = 2;

    static final int MSG_FAILED = 3;

    private final DownloadCache cache;

    private final String url;

    DownloadTask(DownloadCache cache, String url, String fileName) {
        this.cache = cache;
        this.url = url;
        // The constructor resets the cache's shared state before the thread starts, so no report
        // mixes in counts from the previous download.
        cache.fileName = fileName;
        cache.cancelRequested = false;
        cache.count = 0;
        cache.total = 0;
        // Set here rather than in run(), so the cache reads as busy as soon as the task exists.
        cache.started = true;
    }

    @Override
    public void run() {
        File file = new File(cache.cacheDir, cache.fileName);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Without a Content-Length header this is -1, and every progress message then carries
            // -1 as its total.
            cache.total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Cancel is checked before each read, so it takes effect after at most one more
            // 8192-byte chunk.
            while (!cache.cancelRequested && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                cache.count += n;
                tell(MSG_PROGRESS, null);
            }
            out.close();
            in.close();
            conn.disconnect();
            // A cancelled download deletes the partial file and sends neither a done nor a failed
            // message.
            if (cache.cancelRequested) {
                file.delete();
            } else {
                tell(MSG_DONE, file.getPath());
            }
        } catch (Exception e) {
            file.delete();
            tell(MSG_FAILED, e.toString());
        } finally {
            // Cleared on every path, including failure, so a new task can start.
            cache.started = false;
        }
    }

    private void tell(int what, Object obj) {
        // With no handler the download still runs, just unreported.
        if (cache.handler != null) {
            Message.obtain(cache.handler, what, cache.count, cache.total, obj).sendToTarget();
        }
    }
}
