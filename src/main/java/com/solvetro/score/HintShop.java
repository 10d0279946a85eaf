/*
 * Decides whether a hint may be shown by taking one held item or else its gold price, and reports
 * one of three codes through a listener. The listener is called synchronously, once per call,
 * before use returns.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Using and buying hints: a held item is used up first; with none held the hint is paid in gold.
 * Results: 0 the hint may be shown, 1 gold was short (the gold dialog opens), 2 none held and
 * buying was not allowed.
 * HintUse and HintPurchase are other names for this.
 */
public class HintShop {
    public static final int USED = 0;
    public static final int SHORT_OF_GOLD = 1;
    public static final int NOT_HELD = 2;

    protected HintShop() {
    }

    public static Shop with(Context context) {
        return new Shop(context);
    }

    /**
     * Holds only the context; ItemStore and GoldStore are looked up afresh on each use.
     */
    public static class Shop {
        private final Context context;

        Shop(Context context) {
            this.context = context;
        }

        /**
         * @param id        the hint item (ItemStore ids)
         * @param canBuy    with none held, pay the item's price in gold
         * @param shown     the hint is already open: nothing is taken and 0 is reported
         * @param listener  hears the result
         */
        public void use(int id, boolean canBuy, boolean shown, ResultListener listener) {
            int result;
            // An already open hint costs nothing, so reopening it never takes a second item or
            // more gold.
            if (shown) {
                result = USED;
            } else {
                ItemStore stock = ItemStore.get(context);
                ItemStore.Item item = stock.item(id);
                // Held items go first even when canBuy is true; for example a count of 2 becomes 1
                // and the result is USED.
                if (item.count() > 0) {
                    stock.setCount(id, item.count() - 1);
                    result = USED;
                } else if (!canBuy) {
                    result = NOT_HELD;
                } else if (GoldStore.get(context).spend(item.price())) {
                    result = USED;
                } else {
                    result = SHORT_OF_GOLD;
                    // Short of gold: the charge dialog offers gold.
                    com.base.main.GoldDialog.create(context).build().show();
                }
            }
            if (listener != null) listener.onResult(result);
        }

        /** Uses a held item or pays the hint in gold. */
        public void buy(int id, ResultListener listener) {
            use(id, true, false, listener);
        }

        public interface ResultListener {
            void onResult(int result);
        }
    }
}
