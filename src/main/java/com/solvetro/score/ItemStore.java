/*
 * Reads and writes per-item counts in one SharedPreferences file, and pairs each count with a
 * fixed price, pack size, icon and title chosen by id. item(id) builds a new immutable Item on
 * every call, so an Item is a snapshot: after add or setCount, an Item taken earlier still shows
 * the old count. Every write goes through setCount, which calls apply. add and purchase read the
 * stored count first and then store the sum.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.SharedPreferences;

import com.mcu.game.cho.choice.free.R;

/**
 * The player's one stock of hints and items, kept in SharedPreferences, plus the fixed price
 * list. Item 1 is the answer hint, 3 the letter hint, 4 the word meaning.
 * HintStore, HintStock and HintPrices are other names for this store.
 */
public class ItemStore {
    /**
     * Every subclass uses this file name and key prefix, so HintStore, HintStock and any other
     * store built on this class see the same counts.
     */
    static final String PREFS = "item_store";
    static final String KEY_COUNT = "count_";

    public static final int ANSWER = 1;
    public static final int LETTER = 3;
    public static final int MEANING = 4;
    /** Price of an id the list does not name. */
    static final int DEFAULT_PRICE = 30;
    /** How many of an item one purchase in the shop gives. */
    static final int PACK_AMOUNT = 5;

    protected final Context context;
    private final SharedPreferences prefs;

    protected ItemStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ItemStore get(Context context) {
        return new ItemStore(context);
    }

    /** The item with its stored count and its price-list entry. */
    public Item item(int id) {
        // The key is "count_" plus the id, e.g. "count_3" for the letter hint; an id that was
        // never written reads as 0.
        int count = prefs.getInt(KEY_COUNT + id, 0);
        switch (id) {
            case ANSWER:
                return new Item(id, count, 30, PACK_AMOUNT, R.drawable.game_bar_hint_b, "Hint");
            case LETTER:
                return new Item(id, count, 20, PACK_AMOUNT, R.drawable.game_bar_hint_w, "Letter");
            case MEANING:
                return new Item(id, count, 10, PACK_AMOUNT, R.drawable.game_hint_img, "Meaning");
            // An unknown id still gets an Item: it is priced at DEFAULT_PRICE, uses the answer
            // hint's icon and has a title such as "Item 7".
            default:
                return new Item(id, count, DEFAULT_PRICE, PACK_AMOUNT, R.drawable.game_bar_hint_b, "Item " + id);
        }
    }

    public Item get(int id) {
        return item(id);
    }

    public Item entry(int id) {
        return item(id);
    }

    public void setCount(int id, int count) {
        prefs.edit().putInt(KEY_COUNT + id, count).apply();
    }

    /**
     * Example: holding 2 and adding PACK_AMOUNT stores 7; a negative amount lowers the count, and
     * the result is stored as given.
     */
    public void add(int id, int amount) {
        setCount(id, item(id).count() + amount);
    }

    /** Gives a bought amount of the item (the caller has taken the payment). */
    public void purchase(int id, int amount) {
        // Only adds the amount to the stored count; no gold is taken here.
        add(id, amount);
    }

    /**
     * Immutable snapshot of one item; the copy constructor lets subclasses such as HintStock.Entry
     * wrap it.
     */
    public static class Item {
        private final int id;
        private final int count;
        private final int price;
        private final int amount;
        private final int icon;
        private final String title;

        Item(int id, int count, int price, int amount, int icon, String title) {
            this.id = id;
            this.count = count;
            this.price = price;
            this.amount = amount;
            this.icon = icon;
            this.title = title;
        }

        protected Item(Item other) {
            this(other.id, other.count, other.price, other.amount, other.icon, other.title);
        }

        public int id() {
            return id;
        }

        /** How many the player holds. */
        public int count() {
            return count;
        }

        /**
         * getCount returns the same field as count(), and getCost the same as price().
         */
        public int getCount() {
            return count;
        }

        /** Gold one use costs when none is held. */
        public int price() {
            return price;
        }

        public int getCost() {
            return price;
        }

        /** How many one purchase in the shop gives. */
        public int amount() {
            return amount;
        }

        public int icon() {
            return icon;
        }

        public String title() {
            return title;
        }

        public String priceText() {
            return "" + price;
        }

        /** "x3" while some are held, else the price. */
        public String getLabel() {
            // Example: a count of 3 gives "x3", while a count of 0 or less gives the price, e.g.
            // "20" for the letter hint.
            return count > 0 ? "x" + count : priceText();
        }
    }
}
