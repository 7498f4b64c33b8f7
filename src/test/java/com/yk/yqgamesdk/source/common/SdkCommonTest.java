package com.yk.yqgamesdk.source.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bralavel.ClashOfEmpires.R;
import com.yk.yqgamesdk.source.activity.ActionMainActivity;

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

/** The activity SDK's audio, resource lookup by name and result JSON. */
@RunWith(RobolectricTestRunner.class)
public class SdkCommonTest {

    @Before
    public void everySoundPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void backgroundMusicPausesWhenTheSdkScreenStopsAndResumesWithIt() {
        MyAudioManager audio = MyAudioManager.getInstance();
        audio.playBackgroundMusicFromRaw("bgm", true);
        assertTrue(audio.isBackgroundMusicPlaying());
        ActivityController<ActionMainActivity> page = Robolectric.buildActivity(ActionMainActivity.class,
                new Intent().putExtra("action_type", 1)).setup();
        page.pause().stop();
        assertFalse(audio.isBackgroundMusicPlaying());
        page.restart().resume();
        assertTrue(audio.isBackgroundMusicPlaying());
        audio.stopBackgroundMusic();
        assertFalse(audio.isBackgroundMusicPlaying());
        audio.rewindBackgroundMusic();
        assertTrue(audio.isBackgroundMusicPlaying());
    }

    @Test
    public void audioServicePlaysBgmOnALoop() {
        MyApplication.msCurrent = Robolectric.buildActivity(ActionMainActivity.class,
                new Intent().putExtra("action_type", 1)).setup().get();
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create().startCommand(0, 1);
        AudioService audio = service.get();
        assertTrue(audio.player.isPlaying());
        audio.pauseBackgroundMusic();
        audio.onCompletion(audio.player);
        assertFalse(audio.player.isPlaying());
        audio.resumeBackgroundMusic();
        assertTrue(audio.player.isPlaying());
    }

    @Test
    public void resourcesAreFoundByName() {
        Context context = RuntimeEnvironment.getApplication();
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
        JSONObject online = new JSONObject(ResultBuilder_Json.Builder_Online(30, 2));
        assertEquals("0", online.getString("error"));
        assertEquals("", online.getString("errmsg"));
        JSONObject content = online.getJSONObject("content");
        assertEquals("online", content.getString("class_type"));
        assertEquals("action_update_online", content.getString("action"));
        assertEquals("30", content.getString("difftick"));
        assertEquals("2", content.getString("slot"));

        assertEquals("failed", new JSONObject(ResultBuilder_Json.Builder_InitSvr(false)).getJSONObject("content").getString("result"));
        String built = new ResultBuilder_Json("lottery").setContent("vip", true).setErrno(5).setErrMsg("busy").build();
        JSONObject custom = new JSONObject(built);
        assertEquals("5", custom.getString("error"));
        assertEquals("1", custom.getJSONObject("content").getString("vip"));
    }
}
