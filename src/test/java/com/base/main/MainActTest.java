package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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

/** Starts the app as its launcher does and writes a picture of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActTest {

    @Test
    public void mainScreenShowsItsEntries() throws Exception {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        ShadowLooper.idleMainLooper();
        MainAct act = controller.get();
        View root = act.getWindow().getDecorView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.groStart).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.groStage).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.groLicense).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.groMake).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.groTest).getVisibility());

        File dir = new File("target/screens");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
