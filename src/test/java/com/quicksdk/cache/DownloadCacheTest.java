/*
 * Checks a cache downloader that saves a file into a folder under the app and reports progress and
 * completion as Handler messages. Each test builds a DownloadCache with an activity context and
 * the handler below, starts a download, then pumps the main looper through TestGame.await until a
 * condition on the recorded messages or on the cache's fields holds.
 */
package com.quicksdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sollarel.empire.TestGame;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Downloads into the SDK's cache folder from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTest {
    private static final String URL = "http://chn.payserver.example/download/com.yk.demo.apk";

    /**
     * Copy-on-write because messages are added on the main looper while await's condition reads
     * the list. Message.obtain copies each one, since the looper recycles a message once
     * handleMessage returns.
     */
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    /**
     * True if any message recorded so far has that what code. Nothing is ever removed, so a later
     * check still sees earlier messages.
     */
    private boolean told(int what) {
        return messages.stream().anyMatch(msg -> msg.what == what);
    }

    @Test
    public void downloadsIntoTheCacheFolderCountingItsBytes() {
        DownloadCache cache = new DownloadCache(Robolectric.buildActivity(Activity.class).get(), handler);
        cache.download(URL, "pack.apk");
        TestGame.await(() -> told(DownloadTask.MSG_DONE));
        File file = new File(cache.prepareDir(), "pack.apk");
        assertTrue(file.getPath().contains("/quicksdk/"));
        // After MSG_DONE the byte counter must equal both the file's length on disk and the total
        // the cache reported.
        assertEquals(file.length(), cache.getCount());
        assertEquals(cache.getTotal(), cache.getCount());
        assertTrue(told(DownloadTask.MSG_PROGRESS));
    }

    @Test
    public void cancelStopsTheDownloadAndDropsThePart() {
        DownloadCache cache = new DownloadCache(Robolectric.buildActivity(Activity.class).get(), handler);
        cache.download(URL, "cancelled.apk");
        // Cancels right after starting. Waiting for started to turn false shows the task has
        // ended, and settle then runs the looper 200 ms more, so a late MSG_DONE or a leftover
        // file would still be caught.
        cache.cancel();
        TestGame.await(() -> !cache.started);
        TestGame.settle(200);
        assertFalse(told(DownloadTask.MSG_DONE));
        assertFalse(new File(cache.prepareDir(), "cancelled.apk").exists());
    }
}
