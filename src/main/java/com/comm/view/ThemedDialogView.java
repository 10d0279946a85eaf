/*
 * Themes a dialog layout built by BaseDialogView. The constructor runs setup() and gives each
 * background group present in the layout its themed drawable. It then wires the close button and
 * title and tries to find the body, no and yes views, leaving any that fail as null. Callers reach
 * these views through the public Holder fields, and the body setters resize, align or pad the
 * body.
 */
package com.comm.view;

import android.content.Context;

import com.comm.init.ViewKeys;
import com.lib.view.views.BaseDialogView;
import com.lib.with.vtil.DisplayUtil;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

public class ThemedDialogView extends BaseDialogView {

    public ViewFinder.Holder mainGroup;
    public ViewFinder.Holder titleView;
    public ViewFinder.Holder closeButton;
    public ViewFinder.Holder bodyView;
    public ViewFinder.Holder yesButton;
    public ViewFinder.Holder noButton;

    public ThemedDialogView(Context c, int rows, int cols) {
        super(c, rows, cols);
        setup();
        ViewKeys.ViewResolver t = ViewKeys.get(c);

        // find can return null, so each background group is styled only when the layout has it.
        ViewFinder.Holder back17 = ViewFinder.find(c, root, R.id.groDit17Back);
        if (back17 != null) {
            back17.setBackground(t.getDrawable("dit_back_1600"));
        }

        ViewFinder.Holder back16 = ViewFinder.find(c, root, R.id.groDit16Back);
        if (back16 != null) {
            back16.setBackground(t.getDrawable("dit_back_1500"));
        }

        ViewFinder.Holder back14 = ViewFinder.find(c, root, R.id.groDit14Back);
        if (back14 != null) {
            back14.setBackground(t.getDrawable("dit_back_1300"));
        }

        ViewFinder.Holder back13 = ViewFinder.find(c, root, R.id.groDit13Back);
        if (back13 != null) {
            back13.setBackground(t.getDrawable("dit_back_1200"));
        }

        ViewFinder.Holder back11 = ViewFinder.find(c, root, R.id.groDit11Back);
        if (back11 != null) {
            back11.setBackground(t.getDrawable("dit_back_1000"));
        }

        ViewFinder.Holder back09 = ViewFinder.find(c, root, R.id.groDit09Back);
        if (back09 != null) {
            back09.setBackground(t.getDrawable("dit_back_800"));
        }

        mainGroup = ViewFinder.findGroup(c, root, R.id.groMain);
        // The close button and title chain calls on find's result with no null check, so the
        // layout must contain groClose and groTitle.
        closeButton = ViewFinder.find(c, root, R.id.groClose).clickEffect().setBackground(t.getDrawable("dit_btn_close"));
        titleView = ViewFinder.find(c, root, R.id.groTitle).setTheme(t.getIdForKey("theme_title"));
        // Any exception here is swallowed and bodyView stays null, so dialogs without a body still
        // build.
        try {
            bodyView = ViewFinder.find(c, root, R.id.groBody).setTheme(t.getIdForKey("theme_bodyContent"));
        } catch (Exception e) {
        }
        try {
            noButton = ViewFinder.find(c, root, R.id.groNo).pressEffect().setBackground(t.getDrawable("dit_btn_no")).setTheme(t.getIdForKey("theme_btnNo"));
        } catch (Exception e) {
        }
        // The no and yes buttons are optional in the same way, and a missing one leaves its field
        // null.
        try {
            yesButton = ViewFinder.find(c, root, R.id.groYes).pressEffect().setBackground(t.getDrawable("dit_btn_yes")).setTheme(t.getIdForKey("theme_btnYes"));
        } catch (Exception e) {
        }
    }

    /**
     * pos 1 sets the width and pos 2 the height, in dp. Other values do nothing.
     * This needs a layout with a body.
     */
    public void setBodyStyle(int pos, int dp) {
        if (pos == 1) {
            bodyView.setWidth(DisplayUtil.get(context).dpToPx(dp));
        } else if (pos == 2) {
            bodyView.setHeight(DisplayUtil.get(context).dpToPx(dp));
        }
    }

    /**
     * Like setBodyStyle, this dereferences bodyView, which is null when the body lookup failed.
     */
    public void setBodyGravity(int gr) {
        bodyView.setGravity(gr);
    }

    public void setBodyMargin(int margin) {
        bodyView.setMargin(margin);
    }

}
