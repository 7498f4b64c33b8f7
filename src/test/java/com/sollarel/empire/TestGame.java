package com.sollarel.empire;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrolia.sdk.BelvaZo;
import com.selrolia.sdk.RoRoCallBack;
import com.selrolia.sdk.config.BelvaZoConstant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Test helpers: the game as the launcher starts it, waiting on the main looper, SDK callbacks. */
public final class TestGame {

    /** Runs the main looper (the background threads and the stand-in server work meanwhile) until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // There is a 20 s ceiling, so a condition that never holds fails the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            // Idle runs what is already posted to the looper. The test thread runs the looper, so
            // nothing posted runs without it.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so results just posted are seen.
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives background threads time to post their results.
            sleep(10);
        }
        fail("timed out");
    }

    /** Runs the main looper for a while, for checks that something did not happen. */
    public static void settle(long millis) {
        // No condition is checked here. Callers assert afterwards that nothing happened in the
        // window.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** MainActivity created as the launcher opens it, with the SDK's init answered by the server. */
    public static ActivityController<MainActivity> launch() {
        // Both flags are static. They are cleared so launch always waits for this launch's init,
        // not an earlier test's.
        BelvaZo.setInit(false);
        BelvaZo.setLogin(false);
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        await(BelvaZo::isInit);
        return game;
    }

    /** Whether a log line of that tag contains the text. */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game's side of the SDK callback: records each call. */
    public static class Recorder implements RoRoCallBack {
        public final List<Object[]> calls = new CopyOnWriteArrayList<>();

        @Override
        public void callBack(BelvaZoConstant.CALL_BACK_TYPE type, int ret, String msg, String extra) {
            // The message text is not recorded. Only type, ret and extra are kept.
            calls.add(new Object[] {type, ret, extra});
        }

        public Object[] find(BelvaZoConstant.CALL_BACK_TYPE type) {
            return calls.stream().filter(call -> call[0] == type).findFirst().orElse(null);
        }

        /** Waits for the first callback of that type and takes it off the record. */
        public Object[] await(BelvaZoConstant.CALL_BACK_TYPE type) {
            TestGame.await(() -> find(type) != null);
            Object[] call = find(type);
            // remove compares arrays by identity, so it drops exactly this call. A second await of
            // the same type then waits for a new call.
            calls.remove(call);
            return call;
        }
    }

    private TestGame() {
    }
}
