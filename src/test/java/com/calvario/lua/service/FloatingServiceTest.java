/*
 * Robolectric tests of the floating launcher service: the overlay windows it adds for the app in
 * front, dragging and edge snapping of the launch button, switching to a notification, the tick
 * across screen off and on, and when the index is rebuilt after contact changes. Each test starts
 * from a fresh app whose home app is set before the start, and steps the daemon or main looper
 * clock by hand.
 */
package com.calvario.lua.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calvario.lua.Device;
import com.calvario.lua.ui.activity.DialPadActivity;
import com.calvario.lua.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    @Before
    public void start() throws Exception {
        Device.setHomeApp("com.example.home");
        Device.startApp(false);
    }

    private static List<View> overlays() {
        WindowManager wm = (WindowManager) Device.app().getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists the views added to it, which the tests take as the
        // overlays shown.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void runDaemon(long millis) {
        // The daemon handler has its own looper, so its clock is moved and its due messages run
        // here; the main looper is not touched.
        shadowOf(FloatController.getInstance().getDaemonHandler().getLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launchButtonShowsOverHomeAndOpensDialPad() throws Exception {
        Device.setAppInFront("com.example.home");
        Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        Device.waitFor(() -> FloatController.getInstance().getDaemonHandler() != null);
        assertEquals(1, overlays().size());
        View pixel = overlays().get(0);
        assertTrue(pixel instanceof OnePixelFloatView);

        touch(pixel, MotionEvent.ACTION_DOWN, 0, 0);
        // A touch on the one-pixel view followed by a second of daemon time brings up the launch
        // button while the home app is in front.
        runDaemon(1000);
        LaunchFloatView button = FloatController.getInstance().getLaunchView();
        assertTrue(overlays().contains(button));

        button.performClick();
        Intent started = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(DialPadActivity.class.getName(), started.getComponent().getClassName());

        // With another app in front, the same touch and 500 ms of daemon time take the button away
        // again.
        Device.setAppInFront("com.example.other");
        touch(pixel, MotionEvent.ACTION_DOWN, 0, 0);
        runDaemon(500);
        assertFalse(overlays().contains(button));
    }

    @Test
    public void launchButtonDragsAndSnapsToNearerEdge() throws Exception {
        LaunchFloatView button = FloatController.getInstance().getLaunchView();
        WindowManager.LayoutParams params = button.createLayoutParams();
        int width = Device.app().getResources().getDisplayMetrics().widthPixels;
        button.show();
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 20, 20);
        // The move to (20,20) is about 14 px from the down point, inside the tap radius, so y
        // keeps its starting 1000.
        assertEquals("inside the tap radius it stays", 1000, params.y);
        touch(button, MotionEvent.ACTION_MOVE, 100, 300);
        // Past the radius the position is the pointer less the down point: 100 - 10 = 90 and 300 -
        // 10 = 290.
        assertEquals(90, params.x);
        assertEquals(290, params.y);
        touch(button, MotionEvent.ACTION_UP, width / 2 + 20, 300);
        // Released at width/2 + 20, in the right half, the button snaps to x = width.
        assertEquals(width, params.x);
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, width / 2, 400);
        // Released at exactly width/2 it goes to the left edge, and the up event alone still sets
        // y to 400 - 10 = 390.
        assertEquals(0, params.x);
        assertEquals(390, params.y);
    }

    @Test
    public void notificationModeReplacesTheOverlays() throws Exception {
        Device.setAppInFront("com.example.home");
        Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        Device.waitFor(() -> FloatController.getInstance().getDaemonHandler() != null);
        touch(overlays().get(0), MotionEvent.ACTION_DOWN, 0, 0);
        runDaemon(1000);
        assertEquals(2, overlays().size());

        // Launch mode 1 is the notification mode: the restarted command removes both overlays and
        // posts an ongoing notification that opens the dial pad.
        PreferenceUtils.putInt("pref_key_launch_mode", 1);
        Robolectric.buildService(FloatingService.class).create().startCommand(0, 2);
        assertEquals(0, overlays().size());
        NotificationManager nm = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1111);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DialPadActivity.class.getName(), open.getComponent().getClassName());

        // Back in mode 0 the notification is cancelled and one overlay is added again.
        PreferenceUtils.putInt("pref_key_launch_mode", 0);
        Robolectric.buildService(FloatingService.class).create().startCommand(0, 3);
        assertEquals(null, shadowOf(nm).getNotification(1111));
        assertEquals(1, overlays().size());
    }

    @Test
    public void screenOffStopsTheTickAndScreenOnRestartsIt() throws Exception {
        Device.setAppInFront("com.example.other");
        ServiceController<FloatingService> service = Robolectric.buildService(FloatingService.class).create();
        Device.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // idle delivers the broadcast on the main looper before the service command runs.
        shadowOf(Looper.getMainLooper()).idle();
        service.startCommand(0, 1);
        Device.waitFor(() -> FloatController.getInstance().getDaemonHandler() != null);
        Handler daemon = FloatController.getInstance().getDaemonHandler();
        touch(overlays().get(0), MotionEvent.ACTION_DOWN, 0, 0);
        // The touch schedules a tick on the daemon handler; screen off clears it and screen on
        // schedules it again.
        assertTrue(daemon.hasMessages(DaemonThread.MSG_TIME_TICK));

        Device.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(daemon.hasMessages(DaemonThread.MSG_TIME_TICK));

        Device.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(daemon.hasMessages(DaemonThread.MSG_TIME_TICK));
    }

    @Test
    public void contactsChangeRebuildsTheIndexAfterTheLastChange() throws Exception {
        Robolectric.buildService(FloatingService.class).create();
        // The test waits until an observer is registered on Phone.CONTENT_URI, so the changes
        // below are seen.
        Device.waitFor(() -> !shadowOf(Device.app().getContentResolver()).getContentObservers(Phone.CONTENT_URI).isEmpty());
        Device.addContact("Zoe", "5550001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Device.addContact("Zack", "5550002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Two seconds of main looper time after the second change, plus a short real sleep for
        // other threads, still leave key 9 with no names: the rebuild has not run 2000 ms after
        // the last change.
        Thread.sleep(200);
        assertEquals(List.of(), Device.names("9"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Another 500 ms lets the rebuild run; both contacts then match key 9, listed as Zack then
        // Zoe.
        Device.waitFor(() -> Device.names("9").equals(List.of("Zack", "Zoe")));
    }
}
