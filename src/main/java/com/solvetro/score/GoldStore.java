/*
 * Reads and writes one integer in a private preferences file. Every instance shares that file, so
 * a new store per call loses nothing. All changes go through setGold, which saves with apply.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's one gold balance, kept in SharedPreferences.
 * GoldManager, GoldBank and Wallet are other names for this store.
 */
public class GoldStore {
    static final String PREFS = "gold_store";
    static final String KEY_GOLD = "gold";
    /** Balance of a new player. */
    public static final int START_GOLD = 100;
    /** Gold one paid gold pack adds. */
    public static final int PAY_GOLD = 1000;

    protected final Context context;
    private final SharedPreferences prefs;

    protected GoldStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GoldStore of(Context context) {
        return new GoldStore(context);
    }

    public static GoldStore get(Context context) {
        return of(context);
    }

    public int getGold() {
        // A player with no saved value reads START_GOLD, and nothing is written until the balance
        // first changes.
        return prefs.getInt(KEY_GOLD, START_GOLD);
    }

    public void setGold(int gold) {
        prefs.edit().putInt(KEY_GOLD, gold).apply();
    }

    public void addGold(int gold) {
        setGold(getGold() + gold);
    }

    public void add(int gold) {
        addGold(gold);
    }

    /** Adds the gold of one paid gold pack. */
    public void addPayGold() {
        addGold(PAY_GOLD);
    }

    /** Takes price off the balance; false and no change when the balance is short. */
    public boolean spend(int price) {
        int gold = getGold();
        // A negative price is refused, so spend can never raise the balance. Example: with a
        // balance of 100, a price of 100 returns true and leaves 0, while 101 returns false.
        if (price < 0 || gold < price) return false;
        setGold(gold - price);
        return true;
    }
}
