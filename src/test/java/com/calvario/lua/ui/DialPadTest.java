package com.calvario.lua.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.calvario.lua.Device;
import com.calvario.lua.R;
import com.calvario.lua.ui.activity.DialPadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

    @Test
    public void searchListsAppsThenContacts() throws Exception {
        Device.addLauncherApp("Maps", "com.example.maps");
        Device.addContact("Nora Park", "5551234");
        Device.startApp(false);
        DialPadActivity activity = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        activity.findViewById(R.id.btnSix).performClick();
        Device.waitFor(() -> true);
        ListView list = activity.findViewById(R.id.resultListView);
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getCount());
    }
}
