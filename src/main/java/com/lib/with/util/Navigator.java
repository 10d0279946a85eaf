/*
 * Collects a target activity, launch flags and an optional mode, then go() turns them into one
 * Intent and starts it. Setters return this so calls can chain. Nothing is sent before go(), and
 * each go() builds a fresh Intent from the current fields.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.main.MainAct;

/**
 * Starts one of the app's activities, with the int extra "mode" when a mode is set.
 * ActStarter, ActNav and AppHelper hand on to this.
 */
public class Navigator {

    /** Name of the int extra that carries the mode to the started activity. */
    static final String EXTRA_MODE = "mode";

    final Context context;
    private final Class<?> target;
    private int flags;
    /**
     * Separates "no mode" from mode 0, so the extra is sent only after setMode has been called.
     */
    private boolean hasMode;
    private int mode;

    Navigator(Context context, Class<?> target) {
        this.context = context;
        this.target = target;
    }

    public static Navigator to(Context context, Class<?> target) {
        return new Navigator(context, target);
    }

    /** The main screen, brought back to the top of the task. */
    public static Navigator home(Context context) {
        // CLEAR_TOP together with SINGLE_TOP closes the screens above a running MainAct and hands
        // it the new intent instead of creating another one.
        return to(context, MainAct.class).clearTop().singleTop();
    }

    public Navigator clearTop() {
        flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
        return this;
    }

    public Navigator singleTop() {
        flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
        return this;
    }

    public Navigator setMode(int mode) {
        this.mode = mode;
        this.hasMode = true;
        return this;
    }

    public void go() {
        Intent intent = new Intent(context, target);
        if (hasMode) intent.putExtra(EXTRA_MODE, mode);
        int launchFlags = flags;
        // NEW_TASK is added only to this launch's copy, so flags stays as the caller set it.
        if (!(context instanceof Activity)) launchFlags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.addFlags(launchFlags);
        context.startActivity(intent);
    }
}
