/*
 * Robolectric tests of the main screen started as a normal launch. They check which entries show
 * with and without the debug flag, that the help dictionary is filled, and how the app pager pages
 * a sample list and opens store pages. Pager checks first let the main looper run two seconds of
 * delayed work, because the list is filled after a delay. The first test also draws the decor view
 * into a bitmap and saves it as a PNG; the class runs in native graphics mode so that drawing
 * yields real pixels.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.cont.Flags;
import com.comm.fire.DialogManager;
import com.comm.fire.cloud.CloudStore;

import com.mcu.game.cho.choice.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as its launcher does and writes a picture of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActTest {

    @Test
    public void mainScreenShowsItsEntries() throws Exception {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        // Runs posted main-thread work, so the setup steps finish before the checks.
        ShadowLooper.idleMainLooper();
        MainAct act = controller.get();
        View root = act.getWindow().getDecorView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.groStart).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.groStage).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.groLicense).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.groMake).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.groTest).getVisibility());
        // InitManager ran: its three help entries are in the dictionary.
        assertEquals(3, CloudStore.get(act).readAll(DialogManager.DICT).size());
        // The app list has loaded into the pager (the fill waits a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Choice", appName(root, 0));

        File dir = new File("target/screens");
        // Passes if the folder exists or was just made; the path under target is relative to the
        // working directory.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        // The bitmap takes the laid-out size of the decor view, so the picture matches the screen
        // size of this configuration.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Sample list of 7 apps: pages of 3, 3 and 1; the arrows page; a tap opens the app's store page. */
    @Test
    public void appPagerPagesThreeAppsAndOpensTheStore() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = act.getWindow().getDecorView();
        View left = root.findViewById(R.id.groPagerLeft);
        View right = root.findViewById(R.id.groPagerRight);
        ViewGroup pager = root.findViewById(R.id.viewPager);
        // Seven apps at three per page make three pages, with app k on page k/3 in slot k%3. The
        // last one, app 6, therefore sits alone in slot 0 of page 2.
        assertEquals(3, pager.getChildCount());
        assertEquals("Sample app 2", appName(pager.getChildAt(0), 2));
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        right.performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("Sample app 3", appName(root, 0));
        right.performClick();
        // After two steps right, the last page shows and the right arrow hides.
        assertEquals(View.GONE, right.getVisibility());
        View last = pager.getChildAt(2);
        // Slots beyond the last app are hidden.
        assertEquals(View.GONE, last.findViewById(R.id.groApp1).getVisibility());

        last.findViewById(R.id.groApp0).performClick();
        assertEquals("market://details?id=com.example.sample.app6",
                shadowOf(act).getNextStartedActivity().getDataString());
        left.performClick();
        // One step left makes page 1 visible again.
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
    }

    @Test
    public void debugModeAlsoShowsMakeAndTest() {
        Flags.debugMode = true;
        // The flag is static, so the finally block clears it even when an assertion fails.
        try {
            View root = Robolectric.buildActivity(MainAct.class).setup().get().getWindow().getDecorView();
            assertEquals(View.VISIBLE, root.findViewById(R.id.groMake).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.groTest).getVisibility());
        } finally {
            Flags.debugMode = false;
        }
    }

    /** Name in app slot i of the given page, or of the shown page when given the screen. */
    private static String appName(View view, int i) {
        ViewGroup pager = view.findViewById(R.id.viewPager);
        View page = view;
        // Takes the last visible pager child as the shown page. When the given view holds no
        // pager, as a single page does, that view is used as it is.
        for (int p = 0; pager != null && p < pager.getChildCount(); p++) {
            if (pager.getChildAt(p).getVisibility() == View.VISIBLE) page = pager.getChildAt(p);
        }
        // The slot index must be 0 to 2; any other value throws from the array.
        View slot = page.findViewById(new int[]{R.id.groApp0, R.id.groApp1, R.id.groApp2}[i]);
        return ((TextView) slot.findViewById(R.id.txtMain)).getText().toString();
    }
}
