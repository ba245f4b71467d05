/*
 * Test helpers that set device state through Robolectric's shadows and then restart the app on it.
 * Launcher and home entries go into the shadow package manager as ResolveInfo built by
 * resolveInfo, the front task into the shadow activity manager, and contacts into a provider
 * registered on first use. startApp clears the app's static singletons by reflection, reruns
 * Application.onCreate, and blocks until the single worker thread is idle and the search support
 * reports loaded. names queries that search, so it needs a finished startApp first.
 */
package com.calvario.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.SpannedString;


import com.calvario.lua.t9.T9MatchResult;
import com.calvario.lua.t9.T9SearchSupport;
import com.calvario.lua.t9.T9Utils;
import com.calvario.lua.utils.thread.ThreadPool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.contacts.PhoneContactsProvider;

/**
 * The device's part for runs under Robolectric: launcher apps, phone contacts (through the
 * contacts-provider stand-in), the task in front and the home app; and a fresh start of the
 * manifest's Application once they are set.
 */
public final class Device {
    private Device() {
    }

    public static Application app() {
        // RuntimeEnvironment holds the Application object built from the manifest; startApp reuses
        // this same object instead of making a new one.
        return (Application) RuntimeEnvironment.getApplication();
    }

    public static void addLauncherApp(String label, String packageName) {
        addLauncherApp(resolveInfo(packageName, label));
    }

    /** A launcher app whose label resource is styled text, so that loadLabel gives a Spanned. */
    public static void addStyledLauncherApp(String label, String packageName) {
        // The label is left null so that loading it falls through nonLocalizedLabel to labelRes.
        ResolveInfo info = resolveInfo(packageName, null);
        info.activityInfo.labelRes = 0x7f010001;
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = info.activityInfo.applicationInfo;
        shadowOf(app().getPackageManager()).installPackage(installed);
        Resources own = app().getResources();
        // The Resources given for this package answer getText with the label as a SpannedString
        // for any id, which is what makes the loaded label styled text.
        ShadowPackageManager.resources.put(packageName,
                new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
                    @Override
                    public CharSequence getText(int id) {
                        return new SpannedString(label);
                    }
                });
        addLauncherApp(info);
    }

    private static void addLauncherApp(ResolveInfo info) {
        // removeLauncherApp builds the same MAIN plus LAUNCHER intent, so entries added here are
        // the ones it can remove.
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(main, info);
    }

    public static void removeLauncherApp(String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).removeResolveInfosForIntent(main, packageName);
    }

    public static void setHomeApp(String packageName) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The home entry is added for a MAIN plus HOME intent, with the fixed label Home.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(home, resolveInfo(packageName, "Home"));
    }

    public static void setAppInFront(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // setTasks replaces the whole task list, so the given package becomes the only running
        // task and so the one in front.
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static ResolveInfo resolveInfo(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The activity is named packageName plus .Main, the same component name that setAppInFront
        // puts in the top activity.
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }

    /** Registers the contacts stand-in once, then adds one phone row a contact. */
    public static void addContact(String name, String number) {
        ContentProviderClient client = app().getContentResolver().acquireContentProviderClient(ContactsContract.AUTHORITY);
        // acquireContentProviderClient gives null while no provider is registered for the contacts
        // authority; otherwise the probe client is only closed.
        if (client == null) {
            Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        } else {
            client.close();
        }
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        app().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /**
     * Starts the app as a new process would, on the device state set so far: the singletons are
     * dropped, then the manifest's Application runs onCreate and the index is loaded.
     * With keepDatabase the index comes back from the table, else it is built anew.
     */
    public static void startApp(boolean keepDatabase) throws Exception {
        // The worker is drained first so that a task left from an earlier start does not run on
        // the database closed below.
        awaitWorker();
        if (T9Utils.database != null) {
            T9Utils.database.close();
        }
        T9Utils.database = null;
        // The statements are cleared along with the database they belong to, so the next onCreate
        // finds none of them set.
        T9Utils.insertStatement = T9Utils.updateStatement = T9Utils.deleteStatement = null;
        for (String[] singleton : new String[][]{
                {"com.calvario.lua.t9.T9SearchSupport", "instance"},
                {"com.calvario.lua.service.FloatController", "instance"},
                {"com.calvario.lua.utils.ContactsSyncHelper", "instance"},
                {"com.calvario.lua.receiver.ScreenStatusReceiver", "instance"},
                {"com.calvario.lua.t9.util.HanziToPinyin", "instance"},
                {"com.calvario.lua.t9.util.HanziToPinyinHelper", "instance"},
                {"de.greenrobot.event.EventBus", "defaultInstance"},
                {"com.squareup.picasso.Picasso", "singleton"}}) {
            // Each static field is set to null so that the next start builds new objects instead
            // of holding on to those of the earlier start.
            field(singleton[0], singleton[1]).set(null, null);
        }
        ((Map<?, ?>) field("com.calvario.lua.AppInfoCache", "appInfoMap").get(null)).clear();
        if (!keepDatabase) {
            // Deleting the database file makes onCreate build the index anew; with keepDatabase
            // the file stays and the index is read back from its table.
            app().deleteDatabase("t9_lookup.db");
        }
        app().onCreate();
        awaitIndex();
    }

    /** The display names that the app's search lists for the keys, best match first. */
    public static List<String> names(String keys) {
        List<String> names = new ArrayList<>();
        for (Object result : T9SearchSupport.getInstance().search(keys).getResults(true)) {
            names.add(((T9MatchResult) result).getItem().displayName);
        }
        return names;
    }

    /** Waits until the worker has run what was handed to it and the index is loaded. */
    private static void awaitIndex() throws Exception {
        awaitWorker();
        // getInstance can give null until the start's work has made the search support, so both
        // checks run on each poll.
        waitFor(() -> T9SearchSupport.getInstance() != null && loaded());
    }

    private static boolean loaded() {
        try {
            // loaded is read by reflection, and the checked exception is wrapped so that the
            // method fits a BooleanSupplier.
            return field("com.calvario.lua.t9.T9SearchSupport", "loaded").getBoolean(T9SearchSupport.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void awaitWorker() throws InterruptedException {
        ThreadPool.init();
        CountDownLatch done = new CountDownLatch(1);
        // The executor runs tasks one at a time in order, so the countdown runs only after every
        // task handed in before it. The result of await is not checked, so after 20 seconds the
        // caller goes on.
        ThreadPool.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
    }

    /** Runs the main looper, the clock going on, until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each turn sleeps 10 ms of real time for background threads and moves the main
            // looper's clock 10 ms, running what falls due; a message posted 2000 ms ahead runs
            // after about 200 turns.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    public static Field field(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        // setAccessible lets private and static fields of the app and its libraries be read and
        // set.
        field.setAccessible(true);
        return field;
    }
}
