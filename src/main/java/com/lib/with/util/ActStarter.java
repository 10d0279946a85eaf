/*
 * Thin Navigator front. of() sets the target, start() launches it with no mode extra, and
 * startWithMode() first adds the int "mode" extra.
 */
package com.lib.with.util;

import android.content.Context;

/** Navigator under the names ActStarter.of(ctx, C).start() / startWithMode(m). */
public class ActStarter extends Navigator {

    private ActStarter(Context context, Class<?> target) {
        super(context, target);
    }

    public static ActStarter of(Context context, Class<?> target) {
        return new ActStarter(context, target);
    }

    public void start() {
        go();
    }

    public void startWithMode(int mode) {
        setMode(mode).go();
    }
}
