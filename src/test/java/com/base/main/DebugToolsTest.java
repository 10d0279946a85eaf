/*
 * Robolectric tests of the debug tools on the main screen: the test menu dialog, the Make screen
 * built on shipped star records, and the Sound screen. Each test starts MainAct with the static
 * debug flag on and drives views by clicks. After each click it idles the main looper, so posted
 * work and dialogs appear before the checks. Effects are read back from the score, gold, hint,
 * theme and star stores, and from toasts, tones and started intents. reset() clears the static
 * flags again because they outlive a test.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.base.cont.Flags;
import com.base.cont.RecordStore;
import com.base.data.StarData;
import com.brivodor.simmake.MakeAct;
import com.brivodor.sound.SoundAct;
import com.brivodor.sound.SoundPlayer;
import com.comm.init.ViewKeys;
import com.lib.with.util.AppHelper;
import com.mcu.game.cho.choice.free.R;
import com.solvetro.score.GoldStore;
import com.solvetro.score.HintStore;
import com.solvetro.score.ScoreStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;
import java.util.HashSet;

/** The debug tools reached from the main screen in a debug start: the test menu, Make and Sound. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    private MainAct main;

    @Before
    public void debugStart() {
        // Set before the activity is built, because the main screen shows Make and Test only when
        // the flag is on as it starts.
        Flags.debugMode = true;
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void reset() {
        Flags.debugMode = false;
        Flags.adsRemoved = false;
    }

    private void click(int id) {
        main.getWindow().getDecorView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps row i of the list in the dialog on top. */
    private static void tapRow(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        // Asks the adapter for a fresh row view instead of a laid-out child, so any row index
        // works. The tap goes to the row's groMain group, which carries the click handler.
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(R.id.groMain).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the test menu from the main screen, taps an entry and answers whether the menu came up again. */
    private boolean testEntry(int entry) {
        click(R.id.groTest);
        Dialog menu = ShadowDialog.getLatestDialog();
        tapRow(entry);
        // True only when a dialog other than the menu is the latest one and is showing, that is,
        // when the entry brought the menu or another dialog up again.
        return ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void testMenuEntriesDoWhatTheySay() {
        ScoreStore scores = ScoreStore.of(main);
        testEntry(0);
        // Entry 0 adds 1000 to score 3 on each tap: 1000 after the first, 2000 after the second.
        assertEquals(1000, scores.getScore(3));
        testEntry(0);
        assertEquals(2000, scores.getScore(3));

        GoldStore gold = GoldStore.of(main);
        testEntry(1);
        assertEquals(1000, gold.getGold());

        testEntry(2);
        assertEquals(10, HintStore.of(main).get(1).getCount());
        assertEquals("Hint: 10", ShadowToast.getTextOfLatestToast());

        scores.setScore(7, 55);
        // Entry 3 clears every score, both the 55 set on score 7 and score 3.
        testEntry(3);
        assertEquals(0, scores.getScore(3));
        assertEquals(0, scores.getScore(7));

        testEntry(4);
        // Entry 4 opens a theme list. Row 1 picks theme b, and the start entry's text takes that
        // theme's color at once.
        tapRow(1);
        assertEquals("b", ViewKeys.get(main).getTheme());
        TextView start = main.findViewById(R.id.groStart).findViewById(R.id.txtMain);
        assertEquals(main.getColor(R.color.theme_text_b), start.getCurrentTextColor());

        // entry 5 (Sound) opens the sound screen: soundScreenSwitchesTheGameSound

        assertTrue(testEntry(7)); // not signed in; the menu comes back

        testEntry(8);
        // Entry 8 leaves debug mode on.
        assertTrue(Flags.debugMode);
        assertEquals("Google Game Update score!", ShadowToast.getTextOfLatestToast());

        assertTrue(testEntry(9));
        // Entry 9 adds 1000 more gold to the 1000 from entry 1, making 2000.
        assertEquals(2000, gold.getGold());
        assertEquals("forGold_addPay1!", ShadowToast.getTextOfLatestToast());
    }

    /** The ads entry: a screen opened while ads are off has no banner, one opened after they are back has it. */
    @Test
    public void adsEntryHidesAndRestoresTheBanner() {
        testEntry(6);
        assertEquals("광고 제거", ShadowToast.getTextOfLatestToast());
        // A newly built screen is checked, because the banner is placed when a screen is set up.
        assertNull(banner(Robolectric.buildActivity(MainAct.class).setup().get()));
        testEntry(6);
        assertEquals("광고 활성화", ShadowToast.getTextOfLatestToast());
        assertNotNull(banner(Robolectric.buildActivity(MainAct.class).setup().get()));
    }

    private static Object banner(MainAct screen) {
        // Idles first, so any pending fragment transaction has placed the banner, or not, before
        // the lookup.
        ShadowLooper.idleMainLooper();
        return screen.getFragmentManager().findFragmentById(R.id.frameAdview);
    }

    /** The Make screen on the star records shipped for the app's key. */
    @Test
    public void makeScreenFillsSelectsAndBuilds() {
        click(R.id.groMake);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MakeAct.class.getName(), started.getComponent().getClassName());
        MakeAct make = Robolectric.buildActivity(MakeAct.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        View root = make.getWindow().getDecorView();
        ListView list = root.findViewById(R.id.listView);
        assertEquals(3, list.getChildCount()); // every shipped row is on screen
        assertEquals("도서관(0)", rowText(list, 0));
        assertEquals("대사관(0)", rowText(list, 2));

        make.findViewById(R.id.groTab2).performClick();
        make.onRefresh(); // the page refreshed: the list stays on the selected tab's slot
        assertEquals("무지개(0)", rowText(list, 1));
        StarData.StarTable stars = RecordStore.getInstance(main).stars();
        String key = AppHelper.of(main).getKey();
        int second = stars.findByKey(key).get(1).getId();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The selection holds one id per tab, with -1 for an unset slot. Choosing row 1 on tab 2
        // puts the second record's id in the third of five slots.
        assertEquals("-1,-1," + second + ",-1,-1", stars.findByKey(key).get(0).getSelection());
        ImageView check = list.getAdapter().getView(1, null, list).findViewById(R.id.imgIcon);
        // The chosen row now draws the check icon.
        assertEquals(R.drawable.dit_check, shadowOf(check.getDrawable()).getCreatedFromResId());

        make.findViewById(R.id.groBtn1).performClick();
        // Building while slots are still unset only shows a toast.
        assertEquals("star1 아직 설정되지 않았어요!", ShadowToast.getTextOfLatestToast());
        for (int tab : new int[]{R.id.groTab0, R.id.groTab1, R.id.groTab3, R.id.groTab4}) {
            make.findViewById(tab).performClick();
            // Choosing row 0 on each remaining tab fills the other four slots.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        make.findViewById(R.id.groBtn1).performClick(); // every slot set: shows the parts and two pools
        Dialog built = ShadowDialog.getLatestDialog();
        assertTrue(built.isShowing());
        ListView shown = built.findViewById(R.id.listView);
        // Seven rows: the five chosen words, then two rows of syllables.
        assertEquals(7, shown.getAdapter().getCount());
        String[] parts = {"도서관", "자동차", "무지개", "박물관", "호랑이"};
        for (int i = 0; i < 5; i++) assertEquals(parts[i], rowText(shown, i));
        // The key's five syllables and two new ones, then seven more new ones: fifteen distinct less index 7.
        assertTrue(rowText(shown, 5).startsWith("가,나,다,라,마,"));
        // Both syllable rows are split on commas into one set, so a syllable that appears in both
        // counts once.
        HashSet<String> syllables = new HashSet<>(Arrays.asList((rowText(shown, 5) + "," + rowText(shown, 6)).split(",")));
        assertEquals(14, syllables.size());
    }

    @Test
    public void soundScreenSwitchesTheGameSound() {
        testEntry(5);
        // Entry 5 starts the sound screen, and its intent is used to build SoundAct directly.
        Intent started = shadowOf(main).getNextStartedActivity();
        ViewGroup list = switches(Robolectric.buildActivity(SoundAct.class, started).setup().get());
        Switch music = (Switch) list.getChildAt(0);
        Switch sound = (Switch) list.getChildAt(1);
        assertTrue(music.isChecked());
        assertTrue(sound.isChecked());

        int played = ShadowToneGenerator.getPlayedTones().size();
        SoundPlayer.of(main).playClick();
        // With sound on, one click plays exactly one tone.
        assertEquals(played + 1, ShadowToneGenerator.getPlayedTones().size());
        sound.performClick();
        music.performClick();
        SoundPlayer.of(main).playClick();
        // With both switches off, another click adds no tone, and the count stays at played + 1.
        assertEquals(played + 1, ShadowToneGenerator.getPlayedTones().size());

        // A new sound screen reads the saved switches, which are both off now.
        list = switches(Robolectric.buildActivity(SoundAct.class, started).setup().get());
        assertFalse(((Switch) list.getChildAt(0)).isChecked());
        assertFalse(((Switch) list.getChildAt(1)).isChecked());
    }

    /** The sound screen's list: the music and sound switches, then the sound buttons. */
    private static ViewGroup switches(SoundAct screen) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Expects the content's first child to be a scroll view whose first child is the list; a
        // layout change there breaks these casts.
        return (ViewGroup) scroll.getChildAt(0);
    }

    private static String rowText(ListView list, int i) {
        // Reads the title text from a fresh row view of the adapter, so rows off screen can be
        // read too.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.groTitle).findViewById(R.id.txtMain)).getText().toString();
    }
}
