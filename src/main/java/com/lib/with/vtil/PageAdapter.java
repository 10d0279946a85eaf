/*
 * Groups two page-binding callback types: Adapter.PageBinder is an ItemBinder called with onBind,
 * and Holder.Binder is AdapterKit's binder called with bind. PagerBinder.setItems has an overload
 * for each.
 */
package com.lib.with.vtil;

/**
 * The page bind callbacks of the pagers (PagerBinder, PagerWrap).
 */
public class PageAdapter {

    private PageAdapter() {
    }

    public static class Adapter {
        private Adapter() {
        }

        public interface PageBinder extends ItemAdapter.Adapter.ItemBinder {
        }
    }

    public static class Holder {
        private Holder() {
        }

        public interface Binder extends AdapterKit.Adapter.Binder {
        }
    }
}
