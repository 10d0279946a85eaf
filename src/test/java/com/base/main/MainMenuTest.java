/*
 * Robolectric tests of the main menu dialog, opened from the top bar, and of the licence notice.
 * Each tap goes through tap(), which opens the menu afresh, clicks one entry, checks that the menu
 * closed and returns the next activity started. Results show up as intents, toasts, dialogs, the
 * banner fragment or rows of the review table. Purchase state is static and controlled by the
 * tests, so any test that changes it restores it in a finally block.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.cont.AppConfig;
import com.base.cont.RecordStore;
import com.comm.fire.VocRestorer;
import com.lib.google.inapp.InAppQuery;
import com.mcu.game.cho.choice.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main menu, opened from the top bar's menu button, and the licence notice. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private MainAct start() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // Runs posted main-thread work, so the screen, and the banner where there is one, is
        // ready.
        ShadowLooper.idleMainLooper();
        return act;
    }

    private static Dialog openMenu(MainAct act) {
        act.getWindow().getDecorView().findViewById(R.id.groMenu).performClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu;
    }

    private static String text(View group) {
        // Reads the label from the txtMain text inside a menu entry group.
        return ((TextView) group.findViewById(R.id.txtMain)).getText().toString();
    }

    /** Taps the menu entry and returns the activity the tap started. */
    private static Intent tap(MainAct act, int entry) {
        Dialog menu = openMenu(act);
        menu.findViewById(entry).performClick();
        ShadowLooper.idleMainLooper();
        // Every entry closes the menu when tapped.
        assertFalse(menu.isShowing());
        // Null when the tap started no activity.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void menuEntriesAreLabelledAndOpenTheStoreAndShare() {
        MainAct act = start();
        Dialog menu = openMenu(act);
        assertEquals(act.getString(R.string.mcu_5_star), text(menu.findViewById(R.id.groGood)));
        assertEquals(act.getString(R.string.mcu_send_opinion), text(menu.findViewById(R.id.groBad)));
        assertEquals(act.getString(R.string.mcu_best_apps), text(menu.findViewById(R.id.groApps)));
        assertEquals(act.getString(R.string.mcu_share), text(menu.findViewById(R.id.groShare)));
        assertEquals(act.getString(R.string.mcu_no_ads), text(menu.findViewById(R.id.groNoAd)));
        // Dismissed here because tap() opens its own menu for each entry.
        menu.dismiss();

        // Five stars opens the app's own store page, and best apps opens a store search.
        assertEquals("market://details?id=" + act.getPackageName(), tap(act, R.id.groGood).getDataString());
        assertTrue(tap(act, R.id.groApps).getDataString().startsWith("market://search?q="));
        assertEquals(Intent.ACTION_CHOOSER, tap(act, R.id.groShare).getAction());
    }

    @Test
    public void sentOpinionReachesTheReviewTable() {
        MainAct act = start();
        tap(act, R.id.groBad);
        Dialog opinion = ShadowDialog.getLatestDialog();
        assertTrue(opinion.isShowing());
        ((EditText) opinion.findViewById(R.id.groEdit).findViewById(R.id.txtMain)).setText("글자가 작아요");
        // Yes sends the text typed into the field inside groEdit and closes the dialog.
        opinion.findViewById(R.id.groYes).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(opinion.isShowing());

        // Calls restore() before reading the review table; the message only has to appear in some
        // row.
        VocRestorer.get(act).restore();
        boolean found = false;
        for (com.base.data.ReviewDatabase.ReviewRecord row : RecordStore.get(act).reviews().getAll()) {
            found |= "글자가 작아요".equals(row.getMsg());
        }
        assertTrue(found);
    }

    /** Billing answers "not bought": the failure toast shows and the banner stays. */
    @Test
    public void noAdsWithoutPaymentKeepsTheBanner() {
        MainAct act = start();
        // Without a purchase, the screen places the banner at start.
        assertNotNull(act.getFragmentManager().findFragmentById(R.id.frameAdview));
        tap(act, R.id.groNoAd);
        assertEquals(act.getString(R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes),
                ShadowToast.getTextOfLatestToast());
        // A failed purchase leaves the static flag false and the banner in place and visible.
        assertFalse(AppConfig.purchased);
        assertEquals(View.VISIBLE, act.findViewById(R.id.frameAdview).getVisibility());
        assertNotNull(act.getFragmentManager().findFragmentById(R.id.frameAdview));
    }

    /** Once bought, no banner is placed, and the no-ads entry says so and keeps the banner away. */
    @Test
    public void boughtNoAdsShowsNoBanner() {
        // Marked as owned before the screen starts, so the start-up query finds the purchase.
        InAppQuery.setOwnedForTest("inapp2990", true);
        try {
            MainAct act = start();
            assertTrue(AppConfig.purchased);
            // Once bought, the screen places no banner at all.
            assertNull(act.getFragmentManager().findFragmentById(R.id.frameAdview));
            tap(act, R.id.groNoAd);
            assertEquals(act.getString(R.string.mcu_you_have_already_purchased), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, act.findViewById(R.id.frameAdview).getVisibility());
        } finally {
            // Both the owned mark and the static flag are reset, so later tests start unbought.
            InAppQuery.setOwnedForTest("inapp2990", false);
            AppConfig.purchased = false;
        }
    }

    /** On a common phone, where the whole notice and its Yes button must fit on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void licenceShowsTheTextAndOnlyYesOpensTheSite() {
        // The config gives 360 by 640 dp at xxhdpi, three pixels per dp, which makes a 1080 by
        // 1920 pixel screen.
        MainAct act = start();
        View licence = act.getWindow().getDecorView().findViewById(R.id.groLicense);
        licence.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.groBody).findViewById(R.id.txtMain)).getText().toString().contains("우리말샘"));
        View window = dialog.getWindow().getDecorView();
        DisplayMetrics screen = act.getResources().getDisplayMetrics();
        // An exact screen width and an unspecified height give the dialog's natural height, which
        // must then fit within the screen height.
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(window.getMeasuredHeight() <= screen.heightPixels);
        // Close dismisses the notice and starts nothing.
        dialog.findViewById(R.id.groClose).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());

        licence.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Yes also dismisses the notice, then starts a view of the dictionary site.
        dialog.findViewById(R.id.groYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://opendict.korean.go.kr/main", shadowOf(act).getNextStartedActivity().getDataString());
    }
}
