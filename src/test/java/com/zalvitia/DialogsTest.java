/*
 * Robolectric tests that open each zalvitia dialog, plus the dalritix gold and web popups, over a
 * freshly set-up main activity. Each test acts on the newest dialog ShadowDialog has recorded. The
 * helpers find views in that dialog's decor view, click and then drain the main looper so posted
 * dismissals and callbacks finish before the asserts, and type by setting the txtMain text of an
 * edit group. The listener writes the button code followed by any returned values into got, so one
 * string comparison checks both which button fired and what came back.
 */
package com.zalvitia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.main.MainAct;
import com.dalritix.PopupFactory;
import com.dalritix.WebPopupFactory;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;
import com.zalvitia.edit.EditDialogFactory;
import com.zalvitia.edit.MultiEditDialogFactory;
import com.zalvitia.image.ImageDialogFactory;
import com.zalvitia.list.CheckListFactory;
import com.zalvitia.list.ListDialogFactory;
import com.zalvitia.list.ListItems;
import com.zalvitia.list.RadioListFactory;
import com.zalvitia.list.SelectListFactory;
import com.zalvitia.scroll.ScrollDialog;
import com.zalvitia.yesno.YesNoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** The zalvitia dialogs, each created inside the started main screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity act;
    /**
     * For example, "1abc" records code 1 with the text abc.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void start() {
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        // Drains setup's posted work so later idles run only what the dialog under test posts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every helper acts on this dialog, so once a test opens a second dialog, it works on the new
     * one.
     */
    private static Dialog shown() { return ShadowDialog.getLatestDialog(); }

    /**
     * The search runs through the window's decor view, so ids anywhere in the dialog's window are
     * found.
     */
    private static View find(int id) { return shown().getWindow().getDecorView().findViewById(id); }

    /**
     * Dialog parts are groups that keep their visible text in a txtMain child.
     */
    private static String text(View group) { return ((TextView) group.findViewById(R.id.txtMain)).getText().toString(); }

    private static void click(int id) {
        find(id).performClick();
        // Lets posted dismiss and listener calls run before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void type(int id, String text) { ((TextView) find(id).findViewById(R.id.txtMain)).setText(text); }

    @Test
    public void editDialogReturnsTextAndKeepsOpenWhenEmpty() {
        EditDialogFactory.create(act).setListener((w, t) -> got.add(w + t))
                .bindFields("Name", "Enter a name", "OK", null, "hint").show();
        // Yes with the field empty shows the please-enter toast, keeps the dialog open and calls
        // no listener.
        click(R.id.groYes);
        assertEquals(act.getString(R.string.mcu_please_enter_a_value), ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isShowing());
        assertTrue(got.isEmpty());
        type(R.id.groEdit, "abc");
        // With text entered, yes reports code 1 and the text, giving "1abc", and dismisses the
        // dialog.
        click(R.id.groYes);
        assertEquals("[1abc]", got.toString());
        assertFalse(shown().isShowing());
    }

    @Test
    public void multiEditDialogReturnsThreeValues() {
        MultiEditDialogFactory.create(act).setListener((w, a, b, c) -> got.add(w + a + b + c))
                .bindAllFields("T", "OK", "l1", "l2", "l3", "", "y", "z").show();
        // The first value was bound empty, so yes is refused until x is typed, and then "y" and
        // "z" follow it as "1xyz".
        click(R.id.groYes);
        assertTrue(shown().isShowing());
        type(R.id.groEdit1, "x");
        click(R.id.groYes);
        assertEquals("[1xyz]", got.toString());
        assertFalse(shown().isShowing());
    }

    private static ListItems.Builder items() {
        // Two rows, titled one and two, with string values "1" and "2".
        return ListItems.builder().addString("one", "1").addString("two", "2");
    }

    private static void tapRow(int i) {
        ListView list = (ListView) find(R.id.listView);
        // The row is built from the adapter, and its groMain child is clicked instead of using
        // ListView item clicks.
        View row = list.getAdapter().getView(i, null, list);
        row.findViewById(R.id.groMain).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listDialogsReportTheTappedItem() {
        // All three list kinds report code 1 with the tapped title; the plain list also closes.
        ListDialogFactory.create(act).setListener((item, w) -> got.add(w + item.getTitle())).setItems("L", items()).show();
        tapRow(1);
        assertFalse(shown().isShowing());
        RadioListFactory.create(act).setListener((item, w) -> got.add(w + item.getTitle())).setItems("R", items()).show();
        tapRow(0);
        SelectListFactory.create(act).setListener((item, w) -> got.add(w + item.getTitle())).setItems("S", items()).show();
        tapRow(1);
        assertEquals("[1two, 1one, 1two]", got.toString());
    }

    @Test
    public void checkListReportsTapAndStaysOpenUntilYes() {
        // A null item is written as an empty string, so yes shows as "1".
        CheckListFactory.create(act).setListener((w, item) -> got.add(w + (item == null ? "" : item.getStringValue())))
                .setItems("C", "Done", items()).show();
        // A tapped row reports code 3 with its value ("32") and stays open; yes then reports code
        // 1 and closes it.
        tapRow(1);
        assertTrue(shown().isShowing());
        click(R.id.groYes);
        assertEquals("[32, 1]", got.toString());
        assertFalse(shown().isShowing());
    }

    @Test
    public void imageDialogReportsYesAndNo() {
        ImageDialogFactory.create(act).setListener(w -> got.add("" + w)).setButtons("T", "msg", "Yes", "No").show();
        // No reports 2, and yes on the captioned image dialog reports 1.
        click(R.id.groNo);
        assertFalse(shown().isShowing());
        ImageDialogFactory.create(act).setListener(w -> got.add("" + w)).setContent("T", "msg", "cap", R.drawable.empty, "Get").show();
        click(R.id.groYes);
        assertEquals("[2, 1]", got.toString());
    }

    @Test
    public void yesNoAndScrollDialogsReportTheirButtons() {
        // singleButton hides groNo, and yes reports 1; the scroll dialog shows its text in the
        // body and reports 0 from groClose.
        YesNoDialog.create(act).setListener(w -> got.add("" + w)).singleButton().setWidth(80).setContent("T", "msg", "OK").show();
        assertEquals(View.GONE, find(R.id.groNo).getVisibility());
        click(R.id.groYes);
        assertFalse(shown().isShowing());
        ScrollDialog.create(act).setListener(w -> got.add("" + w)).setContent("Meaning", "long text").show();
        assertEquals("long text", text(find(R.id.groBody)));
        click(R.id.groClose);
        assertEquals("[1, 0]", got.toString());
    }

    @Test
    public void goldPopupOpensBelowItsAnchor() {
        View anchor = act.findViewById(R.id.groStart);
        PopupFactory.create(act, ViewKit.findLayout(act, anchor, R.id.groStart), R.id.groMain).build().show();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        WindowManager.LayoutParams params = shown().getWindow().getAttributes();
        // The popup's window y equals the anchor's screen top plus its height, so it opens
        // directly under the anchor.
        assertEquals(at[1] + anchor.getHeight(), params.y);
        assertEquals("Buy Gold", ((TextView) find(R.id.textTitle)).getText().toString());
        click(R.id.btnClose);
        assertFalse(shown().isShowing());
    }

    @Test
    public void webPopupLoadsTheDictionarySearchAndReportsItsClose() throws Exception {
        WebPopupFactory.WebPopup popup = WebPopupFactory.createForView(act, act.findViewById(R.id.groStart), Gravity.START)
                .searchWord("사과").setListener(() -> got.add("closed")).show();
        assertTrue(popup.isOpen());
        // The loaded address must begin with the fixed search path and the word, UTF-8
        // URL-encoded, followed by "&" before any further parameters.
        String url = Shadows.shadowOf((WebView) find(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://opendict.korean.go.kr/search/searchResult?query="
                + URLEncoder.encode("사과", "UTF-8") + "&"));
        // btnC closes the popup and calls the no-argument listener exactly once.
        click(R.id.btnC);
        assertFalse(popup.isOpen());
        assertEquals("[closed]", got.toString());
    }
}
