package com.calvario.lua.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvario.lua.Device;
import com.calvario.lua.R;
import com.calvario.lua.ui.activity.DialPadActivity;
import com.calvario.lua.ui.model.ISearchResultModel;
import com.calvario.lua.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialPadFragmentTest {
    private DialPadActivity activity;
    private DialPadFragment pad;

    private void open() {
        activity = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        pad = (DialPadFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < pad.resultListView.getAdapter().getCount(); i++) {
            ISearchResultModel row = (ISearchResultModel) pad.resultListView.getAdapter().getItem(i);
            rows.add(row.getType() + " " + row.getName());
        }
        return rows;
    }

    @Test
    public void digitKeysSearchAndListAppsBeforeContacts() throws Exception {
        Device.addLauncherApp("Music Box", "com.example.music");
        Device.addContact("Mo", "5550001");
        Device.addContact("Anna", "5550002");
        Device.startApp(false);
        open();
        press(pad.btnSix);
        assertEquals("6", pad.editText.getText().toString());
        assertEquals(List.of("App Music Box", "Contact Mo"), rows());
        assertEquals(0f, pad.btnSettingMenu.getAlpha(), 0f);
        press(pad.btnOne);
        assertEquals(List.of(), rows());
        assertEquals(1f, pad.btnSettingMenu.getAlpha(), 0f);
    }

    @Test
    public void clearControlEmptiesTheFieldAndTheList() throws Exception {
        Device.addContact("Mo", "5550001");
        Device.startApp(false);
        open();
        press(pad.btnSix);
        assertEquals(1, rows().size());
        long now = SystemClock.uptimeMillis();
        int right = pad.editText.getWidth() - 1;
        pad.editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, 5, 0));
        pad.editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, right, 5, 0));
        assertEquals("", pad.editText.getText().toString());
        assertEquals(List.of(), rows());
    }

    @Test
    public void launchRunsTheTopRowAndStoresTheQuery() throws Exception {
        Device.addLauncherApp("Maps", "com.example.maps");
        Device.startApp(false);
        open();
        press(pad.btnSix);
        pad.btnLaunch.performClick();
        Intent started = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals("com.example.maps", started.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
        assertEquals("6", PreferenceUtils.getString("pref_key_last_launched", ""));

        open();
        assertEquals("reopening reruns the last query", List.of("App Maps"), rows());
        press(pad.btnOne);
        pad.btnLaunch.performClick();
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedContactIsCalledAndRanksFirstFromThenOn() throws Exception {
        Device.addContact("Ann Lee", "5550001");
        Device.addContact("Bo Lim", "5550002");
        Device.startApp(false);
        open();
        press(pad.btnTwo);
        assertEquals(List.of("Contact Ann Lee", "Contact Bo Lim"), rows());
        shadowOf(pad.resultListView).populateItems();
        pad.resultListView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550002", call.getDataString());
        assertTrue(activity.isFinishing());

        open();
        assertEquals(List.of("Contact Bo Lim", "Contact Ann Lee"), rows());
        Device.startApp(true);
        open();
        assertEquals("after a restart", List.of("Contact Bo Lim", "Contact Ann Lee"), rows());
    }
}
