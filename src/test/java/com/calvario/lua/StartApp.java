package com.calvario.lua;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calvario.lua.ui.activity.DialPadActivity;
import com.calvario.lua.ui.model.ISearchResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): sets launcher apps from -Dapps (labels), phone contacts from
 * -Dcontacts (name:number pairs), starts the app, clicks the digit keys in -Dkeys, prints the rows
 * shown and writes the screen to target/dialpad.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int[] KEYS = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour,
            R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};

    @Test
    public void start() throws Exception {
        for (String label : System.getProperty("apps", "").split(",")) {
            if (!label.isEmpty()) {
                Device.addLauncherApp(label, "com.example." + label.toLowerCase().replaceAll("[^a-z0-9]", ""));
            }
        }
        for (String contact : System.getProperty("contacts", "").split(",")) {
            int colon = contact.lastIndexOf(':');
            if (colon > 0) {
                Device.addContact(contact.substring(0, colon), contact.substring(colon + 1));
            }
        }
        Device.startApp(false);
        DialPadActivity activity = Robolectric.buildActivity(DialPadActivity.class).setup().get();
        for (char key : System.getProperty("keys", "").toCharArray()) {
            activity.findViewById(KEYS[key - '0']).performClick();
        }
        // the entrance animation, then the row images that Picasso loads on its own threads
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        ListView list = activity.findViewById(R.id.resultListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ISearchResultModel row = (ISearchResultModel) list.getAdapter().getItem(i);
            System.out.println(row.getType() + "\t" + row.getName());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/dialpad.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
