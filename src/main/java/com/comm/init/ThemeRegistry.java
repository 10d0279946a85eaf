/*
 * Restyles view handles for the current theme, both at once and again on every later theme change.
 * apply styles text through TextStyler, then maps each colour and drawable resource to its
 * unsuffixed name and asks ViewKeys' resolver for the version that fits the theme. add also keeps
 * a weak reference to the handle in a static list. A single preferences listener, installed by
 * whichever constructor runs first, calls restyleAll when "theme" changes.
 */
package com.comm.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.lib.with.vtil.Views;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Styles view handles for the current theme and keeps the ones added to it, so they are restyled
 * when the theme changes (ViewKeys.setTheme writes "theme" to AppSettings). Styling = the app text
 * style (TextStyler) plus the handle's colour and background resources resolved again for the
 * current theme (key_w / key_b / key_y / key_c, then key). ThemeApplier and ViewInitializer are the
 * same registry under other names.
 */
public class ThemeRegistry {

    /**
     * Static and shared by every instance and subclass. Weak references let handles be collected,
     * and cleared entries are pruned during restyleAll.
     */
    private static final ArrayList<WeakReference<Views.Item>> held = new ArrayList<>();
    /**
     * Kept in a static field because SharedPreferences holds its listeners only weakly; without
     * this strong reference the listener could be collected and theme changes would stop arriving.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener themeListener;
    private static SharedPreferences watched;

    protected final Context context;

    protected ThemeRegistry(Context context) {
        this.context = context;
        // Every construction calls this, but after the first call it returns early as long as the
        // preferences object is the same one.
        watchTheme(context);
    }

    public static ThemeRegistry of(Context context) {
        return new ThemeRegistry(context);
    }

    /** Styles the handle now and restyles it on every theme change. */
    public ThemeRegistry add(Views.Item item) {
        if (item == null) return this;
        // The handle is styled before it is registered, so it already matches the current theme
        // when it is added.
        apply(item);
        synchronized (held) {
            held.add(new WeakReference<>(item));
        }
        return this;
    }

    public ThemeRegistry register(Views.Item item) {
        return add(item);
    }

    /** Styles the handles once for the current theme. */
    public ThemeRegistry apply(Views.Item... items) {
        ViewKeys.ViewResolver resolver = ViewKeys.get(context);
        for (Views.Item item : items) {
            if (item == null) continue;
            TextStyler.of(context).style(item);
            // Each resource id goes through plainKey and then the resolver. For drawables, a
            // result of R.drawable.empty means no themed match was found, so the original id is
            // kept.
            item.restyle(id -> resolver.color(plainKey(id)), id -> {
                int found = resolver.drawable(plainKey(id));
                return found == com.mcu.game.cho.choice.free.R.drawable.empty ? id : found;
            });
        }
        return this;
    }

    /** The resource's name without a theme suffix, e.g. theme_text_b → theme_text. */
    private String plainKey(int resId) {
        String name;
        try {
            // An unknown id yields "" rather than an exception, and "" is then passed on to the
            // resolver.
            name = context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
        // Suffixes are tested in the order W, B, Y, C, and the first one that matches is removed.
        for (String theme : new String[]{ViewKeys.THEME_W, ViewKeys.THEME_B, ViewKeys.THEME_Y, ViewKeys.THEME_C}) {
            if (name.endsWith("_" + theme)) return name.substring(0, name.length() - theme.length() - 1);
        }
        return name;
    }

    /**
     * Live handles are copied out under the lock, and styling happens after the lock is released,
     * so the lock is never held while views are being changed.
     */
    private void restyleAll() {
        ArrayList<Views.Item> alive = new ArrayList<>();
        synchronized (held) {
            Iterator<WeakReference<Views.Item>> it = held.iterator();
            while (it.hasNext()) {
                Views.Item item = it.next().get();
                if (item == null) it.remove();
                else alive.add(item);
            }
        }
        apply(alive.toArray(new Views.Item[0]));
    }

    /**
     * Static and synchronized, so concurrent constructions install at most one listener for a
     * given preferences object.
     */
    private static synchronized void watchTheme(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(AppSettings.PREFS, Context.MODE_PRIVATE);
        // Watched once per application: a new one (as each Robolectric test makes) is watched anew.
        if (themeListener != null && prefs == watched) return;
        watched = prefs;
        themeListener = (preferences, key) -> {
            // The ThemeRegistry built here calls watchTheme again, which returns early because the
            // preferences object is unchanged.
            if ("theme".equals(key)) new ThemeRegistry(app).restyleAll();
        };
        watched.registerOnSharedPreferenceChangeListener(themeListener);
    }
}
