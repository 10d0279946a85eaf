/*
 * Maps a resource id to the id its value finally refers to, using Resources.getValue with
 * reference resolution. Each answer is cached in one static SparseIntArray shared by every Mapper.
 * A Mapper carries only the context used for the lookup, and the cache outlives it.
 */
package com.base.cont;

import android.content.Context;
import android.util.SparseIntArray;
import android.util.TypedValue;

/**
 * Resolves resource ids that refer to other resources (e.g. a colour defined as @color/white) to
 * the id they finally point to, and remembers each answer.
 */
public class ResourceCache {

    private static final SparseIntArray resolved = new SparseIntArray();

    private ResourceCache() {
    }

    public static Mapper getMapper(Context context) {
        return new Mapper(context);
    }

    public static class Mapper {
        private final Context context;

        private Mapper(Context context) {
            this.context = context;
        }

        /**
         * The final resource id behind resId; resId itself when it refers to nothing else.
         */
        public int resolve(int resId) {
            synchronized (resolved) {
                // 0 stands for "not cached", so an id whose answer is 0 is never served from the
                // cache and is looked up again on every call.
                int cached = resolved.get(resId, 0);
                if (cached != 0) return cached;
            }
            int result = resId;
            try {
                TypedValue value = new TypedValue();
                context.getResources().getValue(resId, value, true);
                if (value.resourceId != 0) result = value.resourceId;
            } catch (Exception ex) {
                // not a resource value: keep the id
            }
            synchronized (resolved) {
                resolved.put(resId, result);
            }
            return result;
        }
    }
}
