/*
 * Declares a subtype of ItemAdapter's ItemBinder, so a lambda written for it implements onBind and
 * can be passed anywhere an ItemBinder is taken.
 */
package com.lib.with.vtil;

/**
 * ItemAdapter's bind callback under the name AdapterUtil.ItemAdapter.Binder.
 */
public class AdapterUtil {

    private AdapterUtil() {
    }

    public static class ItemAdapter {
        private ItemAdapter() {
        }

        public interface Binder extends com.lib.with.vtil.ItemAdapter.Adapter.ItemBinder {
        }
    }
}
