/*
 * Drives the dial pad under Robolectric. Contacts and launcher apps are set up through Device and
 * the app is started. Then DialPadActivity is built and its DialPadFragment is found in
 * R.id.container. Keys are clicked and the main looper is idled so that searches, animations and
 * list updates finish. rows() reads the adapter back as "type name" strings. The tests cover
 * searching, clearing, launching, calling, ranking, theming, row images and the settings menu, and
 * they check side effects through started intents and stored preferences.
 */
package com.calvario.lua.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.calvario.lua.Device;
import com.calvario.lua.R;
import com.calvario.lua.service.FloatingService;
import com.calvario.lua.ui.activity.DialPadActivity;
import com.calvario.lua.ui.model.ISearchResultModel;
import com.calvario.lua.utils.CommonUtils;
import com.calvario.lua.utils.PreferenceUtils;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialPadFragmentTest {
    /**
     * Set by open() and replaced each time it runs, so a second open in one test points at the new
     * activity.
     */
    private DialPadActivity activity;
    private DialPadFragment pad;

    /**
     * Builds a resumed activity, then idles one second so that the restored query and start-up
     * work settle before the test reads any views.
     */
    private void open() {
        activity = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        pad = (DialPadFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks every key first and idles only once afterwards, so queued search work has run before
     * the caller checks the field or the list.
     */
    private void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lays the list out and waits for each shown row's image, so that no load outlives the test. */
    private List<String> rows() throws InterruptedException {
        // Lays out the list's rows so that the loop below has child views whose images it can wait
        // on.
        shadowOf(pad.resultListView).populateItems();
        for (int i = 0; i < pad.resultListView.getChildCount(); i++) {
            ImageView image = pad.resultListView.getChildAt(i).findViewById(R.id.ic);
            Device.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        }
        List<String> rows = new ArrayList<>();
        // The list is read from the adapter, one "type name" string per row, such as "App Music
        // Box".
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
        // 6 is the key for M, so Music Box and Mo match while Anna does not, and the app row comes
        // before the contact.
        press(pad.btnSix);
        assertEquals("6", pad.editText.getText().toString());
        assertEquals(List.of("App Music Box", "Contact Mo"), rows());
        // The settings button is hidden while results show. It returns to full alpha once the
        // query 61 matches nothing.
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
        // A tap at the field's far right edge, down and then up at the same point, clears both the
        // text and the results.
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
        // Launch starts the top row's package, finishes the activity and stores the query 6 under
        // pref_key_last_launched.
        Intent started = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals("com.example.maps", started.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
        assertEquals("6", PreferenceUtils.getString("pref_key_last_launched", ""));

        // Opening again reruns the stored query with no key press. After 1 is typed no row
        // matches, so launch starts nothing but still finishes the activity.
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
        // Row 1 is Bo Lim. Clicking it places a call to that contact's number and closes the pad.
        pad.resultListView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550002", call.getDataString());
        assertTrue(activity.isFinishing());

        open();
        // The picked contact now ranks first for the same query. It still does after
        // Device.startApp(true), so the choice outlives a restart.
        assertEquals(List.of("Contact Bo Lim", "Contact Ann Lee"), rows());
        Device.startApp(true);
        open();
        assertEquals("after a restart", List.of("Contact Bo Lim", "Contact Ann Lee"), rows());
    }

    @Test
    public void dialPadOpensThemedWithEveryViewBoundAndStartsTheService() throws Exception {
        Device.startApp(false);
        // Built without open() so that the launch button can be checked before any idling: it
        // starts at scale 0 and reaches 1 after two seconds.
        activity = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        pad = (DialPadFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        assertEquals(R.style.DialPadTheme, activity.getThemeResId());
        for (View view : new View[]{pad.btnOne, pad.btnTwo, pad.btnThree, pad.btnFour, pad.btnFive, pad.btnSix,
                pad.btnSeven, pad.btnEight, pad.btnNine, pad.btnZero, pad.btnLaunch, pad.resultListView,
                pad.editText, pad.btnSettingMenu, pad.btnKeyboard, pad.layoutDialPad}) {
            assertTrue(view.isShown());
        }
        assertEquals(0f, pad.btnLaunch.getScaleX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, pad.btnLaunch.getScaleX(), 0f);
        assertEquals(1f, pad.resultListView.getAlpha(), 0f);
        Intent service = shadowOf(Device.app()).getNextStartedService();
        assertEquals(FloatingService.class.getName(), service.getComponent().getClassName());

        // The light theme is read when the activity is created, so it takes effect on the next
        // open.
        PreferenceUtils.putBoolean("pref_key_use_light_theme", true);
        open();
        assertEquals(R.style.DialPadTheme_Light, activity.getThemeResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsShowAppIconsAndContactInitials() throws Exception {
        Device.addStyledLauncherApp("Clock", "com.example.clock");
        Device.addLauncherApp("Mail", "com.example.mail");
        Device.addLauncherApp("Maps", "com.example.maps");
        Device.addContact("Mo", "5550001");
        Device.startApp(false);
        // Mail is removed after the app has indexed it, so it still matches 6 but has no icon left
        // to load.
        Device.removeLauncherApp("com.example.mail");
        open();
        press(pad.btnSix);
        assertEquals(List.of("App Mail", "App Maps", "Contact Mo"), rows());
        ImageView goneImage = pad.resultListView.getChildAt(0).findViewById(R.id.ic);
        Bitmap gone = ((BitmapDrawable) goneImage.getDrawable()).getBitmap();
        // The gone app's image keeps its gray fill, read at the bitmap's center.
        assertEquals("an app gone since the index keeps the gray", 0xff9e9e9e, gone.getPixel(gone.getWidth() / 2, gone.getHeight() / 2));
        View appRow = pad.resultListView.getChildAt(1);
        View contactRow = pad.resultListView.getChildAt(2);
        // The view R.id.icon is hidden on the app row and shown on the contact row.
        assertEquals(View.GONE, appRow.findViewById(R.id.icon).getVisibility());
        assertEquals(View.VISIBLE, contactRow.findViewById(R.id.icon).getVisibility());
        ImageView appImage = appRow.findViewById(R.id.ic);
        ImageView contactImage = contactRow.findViewById(R.id.ic);
        Bitmap app = ((BitmapDrawable) appImage.getDrawable()).getBitmap();
        assertTrue("the icon is drawn over the gray", app.getPixel(app.getWidth() / 2, app.getHeight() / 2) != 0xff9e9e9e);
        Bitmap contact = ((BitmapDrawable) contactImage.getDrawable()).getBitmap();
        // The contact image's background is checked at its top-left pixel, and its white first
        // letter is found by scanning the middle row of pixels.
        assertEquals(0xff00796b, contact.getPixel(0, 0));
        boolean letter = false;
        for (int x = 0; x < contact.getWidth(); x++) {
            letter |= contact.getPixel(x, contact.getHeight() / 2) == Color.WHITE;
        }
        assertTrue("the first letter is drawn in white", letter);
    }

    @Test
    public void settingsMenuSwitchesLaunchModeAndThemeAndOpensFeedback() throws Exception {
        Device.startApp(false);
        open();
        // Drains the service start made by open(), so each later getNextStartedService reads only
        // what a menu choice starts.
        shadowOf(Device.app()).getNextStartedService();
        pad.btnSettingMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener click = shadowOf(menu).getOnMenuItemClickListener();

        // Swing sets launch mode 1 and rotate sets 0, and each choice starts FloatingService
        // again.
        click.onMenuItemClick(menu.getMenu().findItem(R.id.btnSwing));
        assertEquals(1, CommonUtils.getLaunchMode());
        assertEquals(FloatingService.class.getName(), shadowOf(Device.app()).getNextStartedService().getComponent().getClassName());
        click.onMenuItemClick(menu.getMenu().findItem(R.id.btnRotate));
        assertEquals(0, CommonUtils.getLaunchMode());
        assertEquals(FloatingService.class.getName(), shadowOf(Device.app()).getNextStartedService().getComponent().getClassName());

        click.onMenuItemClick(menu.getMenu().findItem(R.id.btnFeedback));
        assertEquals(FeedbackAgent.ACTION_FEEDBACK, shadowOf(Device.app()).getNextStartedActivity().getAction());

        // Changing the theme stores the light-theme preference, finishes this activity and starts
        // a new DialPadActivity.
        click.onMenuItemClick(menu.getMenu().findItem(R.id.btnChangeTheme));
        assertTrue(PreferenceUtils.getBoolean("pref_key_use_light_theme", false));
        assertTrue(activity.isFinishing());
        assertEquals(DialPadActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
