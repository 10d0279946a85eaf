/*
 * Adds keyboard handling to a PopupView dialog. closeKeyboard hides the soft input for the focused
 * view's window. focusInput finds the first EditText inside a binding's view, focuses it and asks
 * for the keyboard. The three init methods all run the same setup.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lib.with.vtil.ViewBinder;

/**
 * {@link PopupView} under the names the dialogs use: setup as {@link #setupDialog()},
 * {@link #initDialog()} or {@link #initViews()}, and the soft keyboard helpers.
 */
public class BaseDialogView extends PopupView {

    public BaseDialogView(Context context, int layoutRes, int mode) {
        super(context, layoutRes, mode);
    }

    public void setupDialog() {
        setup();
    }

    public void initDialog() {
        setup();
    }

    public void initViews() {
        setup();
    }

    /** Hides the soft keyboard. */
    public void closeKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = root.findFocus();
        // With nothing focused, the root's window token is used instead.
        View target = focused != null ? focused : root;
        if (manager != null) manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Puts the cursor into the input (or the first text field inside it) and shows the keyboard. */
    public void focusInput(ViewBinder.Binding input) {
        final View field = findEditText(input.getView());
        // When no text field is found, focus does not change and no keyboard is requested.
        if (field == null) return;
        field.requestFocus();
        // Posted so the keyboard request runs after the focus request has been processed.
        field.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Depth-first in child order: returns the view itself if it is an EditText, otherwise the
     * first EditText among its descendants, else null.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
