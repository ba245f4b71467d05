/*
 * Checks a start against device data. Launcher apps and contacts added before startApp are found
 * by key 6, and a launch intent is cached for the app label. A second start that keeps the
 * database shows the rows of the first. A contact after one with an empty name is still stored,
 * with a null number when its own is empty.
 */
package com.calvario.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.calvario.lua.t9.T9Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startBuildsTheIndexThenLoadsItFromTheTable() throws Exception {
        Device.addLauncherApp("Maps", "com.example.maps");
        Device.addContact("Nora Park", "5551234");
        Device.startApp(false);
        assertEquals(List.of("Maps", "Nora Park"), Device.names("6"));
        assertEquals("com.example.maps",
                AppInfoCache.getLaunchIntent(Device.app(), "Maps").getComponent().getPackageName());

        Device.addContact("Nina", "5550003");
        // Nina was added after the first start and is missing from the results, which shows that
        // the index came back from the table and not from the contacts.
        Device.startApp(true);
        assertEquals("loaded from the table", List.of("Maps", "Nora Park"), Device.names("6"));
    }

    @Test
    public void startTakesStyledLabelsAndContactsWithoutNameOrNumber() throws Exception {
        Device.addStyledLauncherApp("Maps", "com.example.maps");
        Device.addContact("Nora Park", "5551234");
        Device.addContact("", "5550009");
        Device.addContact("Ada", "");
        Device.startApp(false);
        assertEquals(List.of("Maps", "Nora Park"), Device.names("6"));
        assertEquals("com.example.maps",
                AppInfoCache.getLaunchIntent(Device.app(), "Maps").getComponent().getPackageName());
        try (Cursor ada = T9Utils.database.rawQuery("SELECT phone_number FROM t9_lookup WHERE display_name = ?",
                new String[]{"Ada"})) {
            assertTrue("a contact after one without a name is stored", ada.moveToFirst());
            assertTrue("no number of the row before", ada.isNull(0));
        }
    }
}
