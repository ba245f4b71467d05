package com.calvario.lua;

import static org.junit.Assert.assertEquals;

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
        Device.startApp(true);
        assertEquals("loaded from the table", List.of("Maps", "Nora Park"), Device.names("6"));
    }
}
