/*
 * Robolectric tests that pin down three parts of the activity SDK: building dmObject models from
 * JSON by their class_type key and field names, turning an HTTP reply string into calls on an
 * OnHttpCallback, and binding annotated fields and click methods to views by resource name. The
 * small dmHero, dmGuild and dmItem models at the end supply the fields the JSON tests read. Reply
 * records every callback in order, so one reply's whole outcome can be compared as a single list.
 * The reply and injection tests first set MyApplication.msCurrent to a live Robolectric activity.
 */
package com.yk.yqgamesdk.source.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.bralavel.ClashOfEmpires.R;
import com.yk.yqgamesdk.source.common.MyApplication;
import com.yk.yqgamesdk.source.http.HttpMessage;
import com.yk.yqgamesdk.source.http.OnHttpCallback;
import com.yk.yqgamesdk.source.util.annotation.AnnotationUtils;
import com.yk.yqgamesdk.source.util.annotation.ClassType;
import com.yk.yqgamesdk.source.util.annotation.ClickMethod;
import com.yk.yqgamesdk.source.util.annotation.ViewInject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The activity SDK's data models, reply parsing and view injection. */
@RunWith(RobolectricTestRunner.class)
public class DataModelTest {

    @Test
    public void modelsAreReadFromJsonByFieldName() throws Exception {
        // The class_type "Hero" is expected to pick dmHero. Strings such as "1" and "0.5" are
        // expected to be converted to the boolean and double field types, and the guild object to
        // dmGuild by the field's type.
        dmHero hero = dmFactory.InstanceObjFromJsonString("{\"class_type\":\"Hero\",\"id\":7,\"name\":\"Ayla\",\"level\":12,"
                + "\"vip\":\"1\",\"rate\":\"0.5\",\"guild\":{\"id\":3,\"name\":\"Wolves\"},"
                + "\"items\":[{\"id\":1,\"name\":\"sword\"},{\"id\":2,\"name\":\"shield\"}],\"bag\":[{\"id\":5}],\"unmarked\":[{\"id\":9}]}");
        assertEquals(7, hero.getId());
        assertEquals("Ayla", hero.name);
        assertEquals(12, hero.level);
        assertTrue(hero.vip);
        assertEquals(0.5, hero.rate, 0);
        assertEquals("Wolves", hero.guild.name);
        assertEquals("shield", hero.items.get(1).name);
        assertEquals(5, hero.bag.getFirst().getId());
        // The JSON does carry "unmarked", but the field has no @ClassType, so the list is expected
        // to stay null.
        assertNull(hero.unmarked);
        // Writing a model back out is expected to restore its class_type, so a model round-trips
        // to its type name.
        assertEquals("Hero", new JSONObject(hero.toJSONString()).getString("class_type"));

        // A value that cannot be read as an int ("high") is expected to give Integer.MIN_VALUE,
        // not an exception.
        assertEquals(Integer.MIN_VALUE, ((dmHero) dmFactory.InstanceObjFromJsonString("{\"class_type\":\"Hero\",\"level\":\"high\"}")).level);
        // Both an unknown class_type and a missing one are expected to give null.
        assertNull(dmFactory.InstanceObjFromJsonString("{\"class_type\":\"Dragon\",\"id\":1}"));
        assertNull(dmFactory.InstanceObjFromJsonString("{\"id\":1}"));
        // Entries of an unknown type are expected to be dropped, so two entries yield one model.
        ArrayList<dmObject> mixed = dmFactory.InstanceObjFromJsonArrayString("[{\"class_type\":\"Item\",\"id\":4},{\"class_type\":\"Dragon\"}]");
        assertEquals(1, mixed.size());
        // With the class given, the bare number 7 is expected to be skipped, leaving the one
        // object.
        assertEquals(1, dmFactory.InstanceObjFromJsonArray(dmItem.class, new JSONArray("[{\"id\":4},7]")).size());

        // Lookup by id 2 must return the very instance at index 1. Both the invalid id and index 2
        // of a two-item list are expected to give null rather than throw.
        assertSame(hero.items.get(1), dmFuncHelper.findObjById(hero.items, 2));
        assertNull(dmFuncHelper.findObjById(hero.items, dmConstanDefine.Invalid_Object_Id));
        assertNull(dmFuncHelper.findObjByIndex(hero.items, 2));
    }

    /** Records what a reply hands to its callback. */
    static class Reply extends OnHttpCallback {
        /**
         * Holds the success object itself, "failure <code>" strings and "finish", in the order
         * they arrive.
         */
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess(Object obj) {
            events.add(obj);
        }

        @Override
        public void onFailure(int errorCode) {
            events.add("failure " + errorCode);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    private static List<Object> parse(String data) {
        Reply reply = new Reply();
        new HttpMessage(data, reply, null).process();
        // Runs any callbacks posted to the main looper before the recorded events are read.
        shadowOf(Looper.getMainLooper()).idle();
        return reply.events;
    }

    @Test
    public void repliesAreParsedByErrnoContentOrAsPlainText() throws Exception {
        MyApplication.msCurrent = Robolectric.buildActivity(Activity.class).setup().get();
        // With errno 0, the content object (or the array on the next line) is expected to reach
        // onSuccess unchanged.
        assertEquals(1, ((JSONObject) parse("{\"errno\":0,\"errmsg\":\"\",\"content\":{\"a\":1}}").get(0)).getInt("a"));
        assertEquals(2, ((JSONArray) parse("{\"errno\":0,\"errmsg\":\"\",\"content\":[1,2]}").get(0)).length());
        // A nonzero errno is expected to give onFailure with that number, then onFinish, and to
        // show errmsg as a toast.
        assertEquals("[failure 7, finish]", parse("{\"errno\":7,\"errmsg\":\"busy\",\"content\":\"\"}").toString());
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // Errno 103 is expected to skip onFailure and only finish.
        assertEquals("[finish]", parse("{\"errno\":103,\"errmsg\":\"later\",\"content\":\"\"}").toString());
        // Text that is not JSON is expected to be handed on trimmed.
        assertEquals("[plain text, finish]", parse(" plain text ").toString());
        assertEquals("[failure 5, finish]", parse("{\"errno\":5}").toString());
        // A truncated JSON reply is expected to fail with code 9999.
        assertEquals("[failure 9999, finish]", parse("{\"errno\":0,").toString());
        // JSON without an errno is expected to reach onSuccess as the raw string.
        assertEquals("{\"res\":\"success\"}", parse("{\"res\":\"success\"}").get(0));
    }

    /** A screen's fields and click method, bound by resource name. */
    static class Screen {
        /**
         * The test expects the layout's root view to be the one named progressBar.
         */
        @ViewInject(name = "progressBar")
        ProgressBar bar;
        /**
         * A name with no matching view is expected to leave the field null.
         */
        @ViewInject(name = "no_such_view")
        View missing;
        View clicked;

        /**
         * The click handler is attached to the same named view, so clicking the root must call it
         * with that view.
         */
        @ClickMethod(name = "progressBar")
        void onBar(View view) {
            clicked = view;
        }
    }

    @Test
    public void viewsAndClicksAreInjectedByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.msCurrent = activity;
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_loading_layout, null);
        Screen screen = new Screen();
        AnnotationUtils.autoInjectView(screen, root);
        assertSame(root, screen.bar);
        assertNull(screen.missing);
        root.performClick();
        assertSame(root, screen.clicked);
    }
}

class dmHero extends dmObject {
    String name;
    int level;
    boolean vip;
    double rate;
    dmGuild guild;
    @ClassType(clazz = dmItem.class)
    ArrayList<dmItem> items;
    @ClassType(clazz = dmItem.class)
    LinkedList<dmItem> bag;
    ArrayList<dmItem> unmarked;
}

class dmGuild extends dmObject {
    String name;
}

class dmItem extends dmObject {
    String name;
}
