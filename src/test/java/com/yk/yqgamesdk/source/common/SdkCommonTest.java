/*
 * Tests the activity SDK's common helpers: MyAudioManager's background music and sound effects,
 * the AudioService player, CPResourceUtil's lookup of resource ids by name, and the JSON built by
 * ResultBuilder_Json. The audio tests read the private players through reflection to reach their
 * Robolectric shadows.
 */
package com.yk.yqgamesdk.source.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bralavel.ClashOfEmpires.R;
import com.yk.yqgamesdk.source.activity.ActionMainActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The activity SDK's audio, resource lookup by name and result JSON. */
@RunWith(RobolectricTestRunner.class)
public class SdkCommonTest {

    @Before
    public void everySoundPlays() {
        // Gives every data source a 60-second duration and no preparation delay, so the shadow
        // players can prepare and play any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void backgroundMusicPausesWhenTheSdkScreenStopsAndResumesWithIt() throws Exception {
        MyAudioManager audio = MyAudioManager.getInstance();
        audio.playBackgroundMusicFromRaw("bgm", true);
        assertTrue(audio.isBackgroundMusicPlaying());
        // The private player is read through reflection so its shadow can be made strict.
        Field player = MyAudioManager.class.getDeclaredField("mBackgroundMediaPlayer");
        player.setAccessible(true);
        // As a real player: a call in the wrong state throws.
        shadowOf((MediaPlayer) player.get(audio)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        ActivityController<ActionMainActivity> page = Robolectric.buildActivity(ActionMainActivity.class,
                new Intent().putExtra("action_type", 1)).setup();
        // Stopping the SDK page pauses the shared background music, and restarting the page
        // resumes it.
        page.pause().stop();
        assertFalse(audio.isBackgroundMusicPlaying());
        page.restart().resume();
        assertTrue(audio.isBackgroundMusicPlaying());
        audio.stopBackgroundMusic();
        assertFalse(audio.isBackgroundMusicPlaying());
        audio.playBackgroundMusicFromRaw("bgm", true);
        assertTrue(audio.isBackgroundMusicPlaying());
        // After a stop, rewinding makes the background music play again.
        audio.stopBackgroundMusic();
        audio.rewindBackgroundMusic();
        assertTrue(audio.isBackgroundMusicPlaying());
    }

    @Test
    public void soundEffectsPlayEachTheirOwnSampleOnceLoaded() throws Exception {
        MyAudioManager audio = MyAudioManager.getInstance();
        // Two plays of the same raw sound are requested before it has loaded.
        audio.playSoundFormRaw("bgm");
        audio.playSoundFormRaw("bgm");
        Field soundPool = MyAudioManager.class.getDeclaredField("mSoundPool");
        soundPool.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) soundPool.get(audio));
        int bgm = CPResourceUtil.getRaw(RuntimeEnvironment.getApplication(), "bgm");
        // A failed load plays nothing. Only a successful load plays the waiting requests, and each
        // of the two gets its own sound id.
        pool.notifyResourceLoaded(bgm, false);
        assertFalse(pool.wasResourcePlayed(bgm));
        pool.notifyResourceLoaded(bgm, true);
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(bgm);
        assertNotEquals(played.get(0).soundId, played.get(1).soundId);
    }

    @Test
    public void audioServicePlaysBgmOnALoop() {
        // As when the system recreates the sticky service before any activity.
        MyApplication.msCurrent = null;
        // Start command with no flags and start id 1. The service must begin its looping music
        // even though no current application is set.
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create().startCommand(0, 1);
        AudioService audio = service.get();
        assertTrue(audio.player.isPlaying());
        audio.pauseBackgroundMusic();
        // A completion arriving while paused does not restart playback; only resuming does.
        audio.onCompletion(audio.player);
        assertFalse(audio.player.isPlaying());
        audio.resumeBackgroundMusic();
        assertTrue(audio.player.isPlaying());
    }

    @Test
    public void resourcesAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
        // Names that exist give the same id as the R class. Unknown names give 0, or null for a
        // styleable array.
        assertEquals(R.layout.activity_action_main, CPResourceUtil.getLayoutId(context, "activity_action_main"));
        assertEquals(R.id.progressBar, CPResourceUtil.getId(context, "progressBar"));
        assertEquals(R.style.actionTheme, CPResourceUtil.getStyleId(context, "actionTheme"));
        assertTrue(CPResourceUtil.getRaw(context, "bgm") != 0);
        assertEquals(0, CPResourceUtil.getDrawableId(context, "no_such_drawable"));
        assertEquals(0, CPResourceUtil.getStyleableId(context, "no_such_styleable"));
        assertNull(CPResourceUtil.getStyleableIdArray(context, "no_such_styleable"));
    }

    @Test
    public void resultJsonHoldsErrorAndContentAsStrings() throws Exception {
        // Builder_Online(30, 2) stores each value in content as a string, "30" and "2". It also
        // sets error to the string "0" and errmsg to an empty string.
        JSONObject online = new JSONObject(ResultBuilder_Json.Builder_Online(30, 2));
        assertEquals("0", online.getString("error"));
        assertEquals("", online.getString("errmsg"));
        JSONObject content = online.getJSONObject("content");
        assertEquals("online", content.getString("class_type"));
        assertEquals("action_update_online", content.getString("action"));
        assertEquals("30", content.getString("difftick"));
        assertEquals("2", content.getString("slot"));

        assertEquals("failed", new JSONObject(ResultBuilder_Json.Builder_InitSvr(false)).getJSONObject("content").getString("result"));
        // The custom builder stores the boolean true as "1" and the error number 5 as "5".
        String built = new ResultBuilder_Json("lottery").setContent("vip", true).setErrno(5).setErrMsg("busy").build();
        JSONObject custom = new JSONObject(built);
        assertEquals("5", custom.getString("error"));
        assertEquals("1", custom.getJSONObject("content").getString("vip"));
    }
}
