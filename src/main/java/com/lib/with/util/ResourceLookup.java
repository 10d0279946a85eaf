/*
 * Finds a resource id by name and type in the app's own package, for drawable and colour names.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * Resource ids by name in the app's package; 0 when there is none.
 */
public class ResourceLookup {

    private final Context context;

    private ResourceLookup(Context context) {
        this.context = context;
    }

    public static ResourceLookup getInstance(Context context) {
        return new ResourceLookup(context);
    }

    public int getDrawableId(String name) {
        return lookup(name, "drawable");
    }

    /** A colour resource id (theme colours are looked up by key). */
    public int getColorId(String name) {
        return lookup(name, "color");
    }

    private int lookup(String name, String type) {
        // A null or empty name gives 0 without a lookup, the same value getIdentifier returns when
        // no resource has the name.
        if (name == null || name.isEmpty()) return 0;
        // getIdentifier searches by name on every call, which is slower than using a compiled R
        // id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
