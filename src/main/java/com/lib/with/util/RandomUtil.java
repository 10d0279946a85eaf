/*
 * Holds one java.util.Random behind a static instance and builds every helper on it. The helpers
 * cover bounded ints, stepped ints, doubles in a range, a 1-in-n chance, picking from a list and a
 * shuffled index list.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The app's one shared random source. get(), getInstance() and instance() all give it.
 */
public class RandomUtil {

    private static final RandomUtil INSTANCE = new RandomUtil();

    private final Random random = new Random();

    private RandomUtil() {
    }

    public static RandomUtil get() {
        return INSTANCE;
    }

    public static RandomUtil getInstance() {
        return get();
    }

    public static RandomUtil instance() {
        return get();
    }

    /** 0 (inclusive) to bound (exclusive). */
    public int nextInt(int bound) {
        // Random.nextInt throws for a bound of 0 or less, unlike the two-argument form.
        return random.nextInt(bound);
    }

    /** min (inclusive) to max (exclusive); min when the range is empty. */
    public int nextInt(int min, int max) {
        if (max <= min) return min;
        // nextInt(3, 7) gives 3, 4, 5 or 6.
        return min + random.nextInt(max - min);
    }

    /** min plus a whole number of steps, below max; min when the range is empty. */
    public int nextIntBy(int min, int max, int step) {
        if (step < 1) step = 1;
        // steps rounds up the count of reachable values below max. With min 0, max 10 and step 3,
        // steps is 4, so the result is 0, 3, 6 or 9.
        int steps = (max - min + step - 1) / step;
        if (steps <= 0) return min;
        return min + step * random.nextInt(steps);
    }

    /** min (inclusive) to max (exclusive). */
    public double nextDouble(double min, double max) {
        // With max below min the result lies in (max, min], since the random factor starts at 0
        // and stays below 1.
        return min + random.nextDouble() * (max - min);
    }

    public double between(double min, double max) {
        return nextDouble(min, max);
    }

    /** True with probability 1/n (always for n of 1 or less). */
    public boolean chance(int n) {
        if (n <= 1) return true;
        // chance(4) is true when the draw from 0 to 3 is 0, one time in four.
        return random.nextInt(n) == 0;
    }

    /** A random item, or null for a null or empty list. */
    public <T> T pick(List<T> items) {
        if (items == null || items.isEmpty()) return null;
        return items.get(random.nextInt(items.size()));
    }

    public <T> T pickRandom(List<T> items) {
        return pick(items);
    }

    /** 0 to n-1 in random order. */
    public ArrayList<Integer> indices(int n) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(i);
        // Shuffles with the shared source; an n of 0 or less gives an empty list.
        Collections.shuffle(list, random);
        return list;
    }
}
