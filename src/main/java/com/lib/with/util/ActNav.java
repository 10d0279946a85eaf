/*
 * Wraps Navigator to start a target activity with a mode. It can also find the Activity behind any
 * Context by unwrapping it.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Navigator under the names ActNav.to(ctx, C).start(mode); of(ctx).activity() is the activity behind a context. */
public class ActNav extends Navigator {

    private ActNav(Context context, Class<?> target) {
        super(context, target);
    }

    public static ActNav of(Context context) {
        // A navigator with no target, meant for reaching activity().
        return new ActNav(context, null);
    }

    public static ActNav to(Context context, Class<?> target) {
        return new ActNav(context, target);
    }

    public void start(int mode) {
        setMode(mode).go();
    }

    /** The activity the context belongs to, or null when it is not an activity's. */
    public Activity activity() {
        Context c = context;
        // Follows base contexts through wrapper layers until an Activity turns up. A context that
        // is not a wrapper ends the walk with null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
