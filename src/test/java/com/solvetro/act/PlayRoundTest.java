/*
 * Plays whole rounds on GameAct started from MainAct's Start, with the shipped stage data. Each
 * check reads the stage row that ScoreBook points at to learn the answer, grid size, hints and
 * bonus word. Cells are looked up by the resource name groGrid plus column count plus index; the
 * centre row shows the word being built, with vowel cards above it and final cards below. Every
 * tap and wait goes through idle, which moves the main looper's clock on so animations and delayed
 * steps finish, and dialogs are read through the latest one shown.
 */
package com.solvetro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.base.cont.Flags;
import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.base.main.MainAct;
import com.lib.with.ctil.LetterUtil;
import com.lib.with.ctil.WordSplitter;
import com.mcu.game.cho.choice.free.R;
import com.solvetro.score.GoldStore;
import com.solvetro.score.ScoreBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Plays rounds of the game screen as started from MainAct's Start, on the shipped stage data. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
    private GameAct game;
    private View decor;
    /**
     * Refreshed by readStage after every stage change; cell lookups depend on its column count.
     */
    private GameDatabase.GameRecord record;

    private static void idle(double seconds) {
        // Seconds are turned into whole milliseconds, dropping any fraction below one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** MainAct → Start → GameAct, then lets the round reach user input. */
    private void startGame() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // idle(0) runs only the tasks already due, so MainAct's setup work is done before Start is
        // clicked.
        idle(0);
        main.getWindow().getDecorView().findViewById(R.id.groStart).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GameAct.class.getName(), intent.getComponent().getClassName());
        game = Robolectric.buildActivity(GameAct.class, intent).setup().get();
        decor = game.getWindow().getDecorView();
        // Two seconds lets the round's opening finish before any card is tapped.
        idle(2);
        readStage();
    }

    private void readStage() {
        ScoreBook.Entry current = ScoreBook.get(game).current();
        record = RecordStore.get(game).stages().findRecord(current.getGroup(), current.getStage());
    }

    private TextView cell(int i) {
        int cols = record.getCols();
        // With 5 columns, cell 12 is groGrid512; a name the layout lacks gives id 0 and a null
        // view.
        return decor.findViewById(game.getResources().getIdentifier("groGrid" + cols + i, "id", game.getPackageName()));
    }

    private void tap(View v) {
        v.performClick();
        // A tenth of a second lets the tap's response run before the next step.
        idle(0.1);
    }

    /** The cell of column c, in rows from..to-1, that shows text. */
    private TextView card(int c, int from, int to, String text) {
        // Scans one column from top to bottom and returns the first cell with the text, failing
        // with the card named if none has it.
        for (int r = from; r < to; r++) {
            if (cell(r * record.getCols() + c).getText().toString().equals(text)) return cell(r * record.getCols() + c);
        }
        throw new AssertionError("no card " + text + " in column " + c);
    }

    private TextView centre(int c) {
        // rows / 2 uses integer division, so with 5 rows the centre is row 2.
        return cell(record.getRows() / 2 * record.getCols() + c);
    }

    private String centreRow() {
        StringBuilder b = new StringBuilder();
        for (int c = 0; c < record.getCols(); c++) b.append(centre(c).getText());
        return b.toString();
    }

    /** Taps each syllable's vowel card (rows above the centre) and final card (rows below). */
    private void build(String word) {
        int rows = record.getRows();
        ArrayList<String> syllables = WordSplitter.split(word).getSyllables();
        for (int c = 0; c < syllables.size(); c++) {
            LetterUtil.Parts parts = LetterUtil.split(syllables.get(c));
            tap(card(c, 0, rows / 2, parts.getSecond()));
            if (parts.getThird() != null && !parts.getThird().isEmpty()) tap(card(c, rows / 2 + 1, rows, parts.getThird()));
        }
    }

    private static String text(View root, int group, int child) {
        return ((TextView) root.findViewById(group).findViewById(child)).getText().toString();
    }

    private static boolean shows(View v, String text) {
        // Searches depth-first for any TextView whose text contains the given text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    /** The ending page once its entrance has finished and it takes input. */
    private static Dialog ending() {
        // Eight seconds covers the end page's entrance; groNext being there proves the dialog is
        // the end page.
        idle(8);
        Dialog d = dialog();
        assertNotNull(d.findViewById(R.id.groNext));
        return d;
    }

    private String initials() {
        // The answer's initial consonants, which the centre row shows at the start of a round.
        return WordSplitter.split(record.getWord()).getFirstLetters();
    }

    @Test
    public void roundIsPlayedToTheEndAndNextStartsTheNextStage() {
        startGame();
        assertEquals(1, record.getStage());
        // Read before the round so the reward can be checked as exactly 20 gold.
        int gold = GoldStore.get(game).getGold();
        // The centre row shows only the answer's initial consonants.
        assertEquals(initials(), centreRow());

        // A final card needs a vowel first; a wrong vowel is undone by tapping the centre.
        int rows = record.getRows();
        // The first cell of the bottom row is a final card; with no vowel placed it changes
        // nothing.
        tap(cell((rows - 1) * record.getCols()));
        assertEquals(initials(), centreRow());
        String first = WordSplitter.split(record.getWord()).getSyllables().get(0);
        String vowel = LetterUtil.split(first).getSecond();
        // Picks a vowel card in column 0 that is not the answer's vowel: cell 0, or the cell one
        // row below it when cell 0 holds the right vowel.
        TextView wrong = cell(0).getText().toString().equals(vowel) ? cell(record.getCols()) : cell(0);
        tap(wrong);
        assertFalse(centreRow().equals(initials()));
        tap(centre(0));
        assertEquals(initials(), centreRow());

        build(record.getWord());
        assertEquals(record.getWord(), centreRow());
        Dialog end = ending();
        // A clean round scores 100 and pays 20 gold, which shows on the page and in the balance
        // and is stored as stage 1's best.
        assertEquals("100", text(end.getWindow().getDecorView(), R.id.groRank, R.id.txtMain));
        assertEquals("+20", text(end.getWindow().getDecorView(), R.id.groGold, R.id.txtMain));
        assertEquals(gold + 20, GoldStore.get(game).getGold());
        assertEquals("Score: 100", text(decor, R.id.groScore, R.id.txtMain));
        assertEquals(100, RecordStore.get(game).stages().findRecord(1, 1).getBest());

        // Next closes the end page and loads stage 2 into the same GameAct.
        tap(end.findViewById(R.id.groNext));
        idle(2);
        assertFalse(end.isShowing());
        readStage();
        assertEquals(2, record.getStage());
        assertEquals(initials(), centreRow());
        assertEquals("St.2", text(decor, R.id.groStage, R.id.txtMain));
    }

    @Test
    public void hintsRevealTheirTextsAndChargeGold() {
        startGame();
        GoldStore gold = GoldStore.get(game);
        // The category hint shows from the start.
        assertEquals(record.getWordCate(), text(decor, R.id.groHintCate, R.id.txtSub));

        tap(decor.findViewById(R.id.groHint1));
        tap(decor.findViewById(R.id.groHint1));
        assertEquals(record.getHint1(), text(decor, R.id.groHint1, R.id.txtSub));
        // After two taps on the first hint, its text shows and the round's score reads -50.
        assertEquals("Score: -50", text(decor, R.id.groScore, R.id.txtMain));

        int before = gold.getGold();
        tap(decor.findViewById(R.id.groHint2));
        assertEquals(record.getHint2(), text(decor, R.id.groHint2, R.id.txtSub));
        tap(decor.findViewById(R.id.groHintMean));
        assertTrue(shows(dialog().getWindow().getDecorView(), record.getMean1()));
        dialog().dismiss();
        tap(decor.findViewById(R.id.groHint));
        assertTrue(shows(dialog().getWindow().getDecorView(), record.getWord()));
        dialog().dismiss();
        // The second hint, the meaning and the answer together take 60 gold.
        assertEquals(before - 20 - 10 - 30, gold.getGold());

        // Short of gold: nothing is taken or shown, the gold dialog opens instead.
        gold.setGold(5);
        tap(decor.findViewById(R.id.groHintMean));
        assertEquals(5, gold.getGold());
        View shown = dialog().getWindow().getDecorView();
        assertFalse(shows(shown, record.getMean1()));
        assertTrue(shows(shown, "골드가 부족합니다."));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void starBoxCoversNoCardAndGoldCaptionsShowWhole() {
        startGame();
        Rect star = new Rect();
        decor.findViewById(R.id.groStarBack).getGlobalVisibleRect(star);
        for (int i = 0; i < record.getRows() * record.getCols(); i++) {
            Rect card = new Rect();
            cell(i).getGlobalVisibleRect(card);
            // No card may overlap the area the stars fall through.
            assertFalse(Rect.intersects(star, card));
        }
        for (int id : new int[] {R.id.groHintMean, R.id.groHint}) {
            TextView caption = decor.findViewById(id).findViewById(R.id.txtSub);
            // The caption's text layout must fit inside its padded height, so no line is cut off.
            assertTrue(caption.getLayout().getHeight() <= caption.getHeight() - caption.getPaddingTop() - caption.getPaddingBottom());
        }
    }

    @Test
    public void backOnStarBonusPaysTenGoldAndMovesToTheNextWord() {
        startGame();
        // Building the bonus word instead of the answer drops a new star as the last child of
        // groStarBack.
        build(record.getWordCom());
        assertEquals(record.getWordCom(), centreRow());
        // The match drops a new star; catch it.
        ViewGroup sky = decor.findViewById(R.id.groStarBack);
        View star = sky.getChildAt(sky.getChildCount() - 1);
        assertTrue(star instanceof ImageView);
        tap(star);
        Dialog bonus = dialog();
        int gold = GoldStore.get(game).getGold();
        // Backing out of the bonus dialog still pays 10 gold and resets the centre row to the
        // initials.
        bonus.onBackPressed();
        idle(0.1);
        assertFalse(bonus.isShowing());
        assertEquals(gold + 10, GoldStore.get(game).getGold());
        assertEquals(initials(), centreRow());

        // The answer still ends the round.
        build(record.getWord());
        assertTrue(shows(ending().getWindow().getDecorView(), "Your score is"));
    }

    @Test
    public void tapEffectStillAnswersTheTap() {
        startGame();
        // The flag is static and shared by every test, so finally resets it even when an assert
        // fails.
        Flags.tapEffects = true;
        try {
            LetterUtil.Parts parts = LetterUtil.split(WordSplitter.split(record.getWord()).getSyllables().get(0));
            tap(card(0, 0, record.getRows() / 2, parts.getSecond()));
            idle(2);
            // After the vowel tap, the first centre cell shows the syllable made from the initial
            // and vowel, with no final.
            assertEquals(LetterUtil.join(parts.getFirst(), parts.getSecond(), "").toText(), centre(0).getText().toString());
        } finally {
            Flags.tapEffects = false;
        }
    }

    @Test
    public void settingsRestartResetAndQuit() {
        startGame();
        tap(decor.findViewById(R.id.groSetting));
        Dialog menu = dialog();
        Switch music = menu.findViewById(R.id.groMusic).findViewById(R.id.swToggle);
        // Music starts on, and tapping its row turns the switch off.
        assertTrue(music.isChecked());
        tap(menu.findViewById(R.id.groMusic));
        assertFalse(music.isChecked());
        // The switch is kept: a new menu shows it off.
        SettingsMenuFactory.SettingsMenu again = SettingsMenuFactory.create(game);
        again.open();
        assertFalse(((Switch) dialog().findViewById(R.id.groMusic).findViewById(R.id.swToggle)).isChecked());
        again.close();

        // Restart ends the round as failed; Retry plays the same stage again.
        tap(menu.findViewById(R.id.groNo));
        Dialog end = ending();
        assertEquals("0", text(end.getWindow().getDecorView(), R.id.groRank, R.id.txtMain));
        tap(end.findViewById(R.id.groRetry));
        idle(2);
        // Retry keeps stage 1 current and resets the board to the initials.
        assertEquals(1, ScoreBook.get(game).current().getStage());
        assertEquals(initials(), centreRow());

        // The reset button ends the round too; Close leaves the game.
        tap(decor.findViewById(R.id.groReset));
        tap(ending().findViewById(R.id.groClose));
        // Close finishes GameAct.
        assertTrue(game.isFinishing());
    }

    @Test
    public void backOpensTheMenuAndQuitLeaves() {
        startGame();
        // Back opens the menu, and its yes finishes the activity.
        game.onBackPressed();
        tap(dialog().findViewById(R.id.groYes));
        assertTrue(game.isFinishing());
    }

    @Test
    public void endingGetFiveAddsTheAdGold() {
        startGame();
        tap(decor.findViewById(R.id.groReset));
        Dialog end = ending();
        // The end page offers 300 gold for the ad; a tap and one second add exactly that amount.
        assertEquals("+300", text(end.getWindow().getDecorView(), R.id.groAd, R.id.txtSub));
        int gold = GoldStore.get(game).getGold();
        tap(end.findViewById(R.id.groAd));
        idle(1);
        assertEquals(gold + 300, GoldStore.get(game).getGold());
    }
}
