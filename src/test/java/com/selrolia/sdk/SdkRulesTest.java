/*
 * Checks three SDK rules: the MD5 report signature built over name-value pairs, the JSON that
 * StringUtil builds from a bean, and the splash activity's one-frame animation with its static end
 * callback. The tests share no state, and only the splash test has to wait, through
 * TestGame.await, for its callback.
 */
package com.selrolia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;

import com.selrolia.sdk.info.BackCPUserInfo;
import com.selrolia.sdk.utils.EncryptionUtil;
import com.selrolia.sdk.utils.StringUtil;
import com.sollarel.empire.NDKHandler;
import com.sollarel.empire.TestGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report signature, bean JSON and the SDK splash. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void signatureSignsThePairsInOrderThenEmptiesTheList() {
        // Wrapped in an ArrayList because makeSign empties the list after signing, and the
        // fixed-size list from Arrays.asList cannot be cleared.
        List<BasicNameValuePair> pairs = new ArrayList<>(Arrays.asList(
                new BasicNameValuePair("plchid", "2195"), new BasicNameValuePair("token", "")));
        // The signed text joins each name=value with '&' in list order and appends the key. An
        // empty value still yields "token=" in it.
        assertEquals(NDKHandler.getMD5("plchid=2195&token=&key"), EncryptionUtil.makeSign(pairs, "key"));
        assertTrue(pairs.isEmpty());
        pairs.add(new BasicNameValuePair("token", ""));
        pairs.add(new BasicNameValuePair("plchid", "2195"));
        // The same pairs in reverse order give a different digest, so makeSign signs them in the
        // order given rather than sorting them.
        assertNotEquals(NDKHandler.getMD5("plchid=2195&token=&key"), EncryptionUtil.makeSign(pairs, "key"));
    }

    @Test
    public void beanDataReadsBackAsObjectAndAsText() throws Exception {
        BackCPUserInfo user = new BackCPUserInfo();
        user.setUid("1@local1001");
        user.setToken("t-1");
        user.setChannelId(2195);
        user.setPlAppId("20001");
        // bean2Json puts the bean under "data", and that value reads back both as an object and as
        // JSON text. The text holds exactly the four fields that were set.
        JSONObject json = StringUtil.bean2Json(user);
        assertEquals("1@local1001", json.getJSONObject("data").getString("uid"));
        JSONObject text = new JSONObject(json.getString("data"));
        assertEquals(2195, text.getInt("channelId"));
        assertEquals("t-1", text.getString("token"));
        assertEquals(4, text.length());
    }

    @Test
    public void splashShowsItsFrameThenCallsBack() {
        Activity[] ended = new Activity[1];
        // The static callback is set before the activity is built, because the splash calls it
        // after showing its frame. The one-element array lets the lambda hand the activity back.
        BelvaZoSplashActivity.splashCallBack = (activity, stop) -> ended[0] = activity;
        BelvaZoSplashActivity splash = Robolectric.buildActivity(BelvaZoSplashActivity.class).setup().get();
        AnimationDrawable frames = (AnimationDrawable) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertEquals(1, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        TestGame.await(() -> ended[0] != null);
        assertSame(splash, ended[0]);
        // By the time the callback has run, the frame animation must have stopped.
        assertFalse(frames.isRunning());
    }
}
