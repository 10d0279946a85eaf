/*
 * Walks a handle's view tree and gives every TextView in it the app font while keeping the view's
 * own bold or italic style. Every entry point builds a new styler and ends in style, which hands
 * the root view to the recursive styleTexts.
 */
package com.comm.init;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.with.vtil.Views;

/**
 * Gives the texts of view handles the app's text style: the app font (medium sans serif) without
 * the extra font padding. FontApplier and ViewSetup are the same styler under other names.
 */
public class TextStyler {

    /**
     * Created once and shared by every TextView this class styles.
     */
    private static final Typeface APP_FONT = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    protected final Context context;

    protected TextStyler(Context context) {
        this.context = context;
    }

    public static TextStyler of(Context context) {
        return new TextStyler(context);
    }

    public static TextStyler get(Context context) {
        return of(context);
    }

    /** Styles every text of the handle; a null handle (an optional view) is skipped. */
    public TextStyler style(Views.Item item) {
        if (item != null) styleTexts(item.getView());
        return this;
    }

    public TextStyler styleAll(Views.Item... items) {
        for (Views.Item item : items) style(item);
        return this;
    }

    /**
     * apply and applyAll are plain aliases of styleAll.
     */
    public TextStyler apply(Views.Item... items) {
        return styleAll(items);
    }

    public TextStyler applyAll(Views.Item... items) {
        return styleAll(items);
    }

    /**
     * This is a depth-first recursion through ViewGroups. Views that are neither TextView nor
     * ViewGroup are left alone, and Button and EditText are styled too because they extend
     * TextView.
     */
    private void styleTexts(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Typeface current = text.getTypeface();
            // Keeping the current style means a bold label stays bold in the new font; a view with
            // no typeface is treated as NORMAL.
            int style = current == null ? Typeface.NORMAL : current.getStyle();
            text.setTypeface(APP_FONT, style);
            text.setIncludeFontPadding(false);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) styleTexts(group.getChildAt(i));
        }
    }
}
