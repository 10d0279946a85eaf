/*
 * Converts between cell index lists and their comma text by way of WordUtil, which does the
 * splitting and joining.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Cell index lists in their text form "3,7,12". Entries that are not numbers are skipped.
 */
public class IndexUtil {

    private final ArrayList<Integer> indices;

    private IndexUtil(ArrayList<Integer> indices) {
        this.indices = indices;
    }

    public static IndexUtil parse(String text) {
        ArrayList<Integer> indices = new ArrayList<>();
        // WordUtil trims entries and drops empty ones, e.g. " 3, x ,,7" gives entries 3, x and 7,
        // and then the indices [3, 7].
        ArrayList<String> entries = WordUtil.parse(text).toList();
        for (int i = 0; i < entries.size(); i++) {
            try {
                // Values beyond the int range also throw NumberFormatException and are skipped
                // like words.
                indices.add(Integer.parseInt(entries.get(i)));
            } catch (NumberFormatException ex) {
                // not an index
            }
        }
        return new IndexUtil(indices);
    }

    public static IndexUtil fromText(String text) {
        return parse(text);
    }

    public static IndexUtil fromList(ArrayList<Integer> indices) {
        // Copies the list, so later changes to the caller's list don't reach this object; null
        // gives an empty list.
        return new IndexUtil(indices == null ? new ArrayList<Integer>() : new ArrayList<>(indices));
    }

    public static IndexUtil of(ArrayList<Integer> indices) {
        return fromList(indices);
    }

    public ArrayList<Integer> toList() {
        return new ArrayList<>(indices);
    }

    public String toText() {
        WordUtil.Builder builder = WordUtil.builder();
        // Each index is turned into its decimal text and joined with commas, e.g. [3, 7] gives
        // "3,7".
        for (int i = 0; i < indices.size(); i++) builder.add(String.valueOf(indices.get(i)));
        return builder.build();
    }

    public String join() {
        return toText();
    }
}
