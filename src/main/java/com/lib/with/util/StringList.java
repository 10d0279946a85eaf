/*
 * Builds a list of strings by chaining add() calls. build() returns a copy, so adding more later
 * does not change lists already built.
 */
package com.lib.with.util;

import java.util.ArrayList;

/**
 * Collects strings: StringList.builder().add(..).build().
 */
public class StringList {

    private StringList() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ArrayList<String> items = new ArrayList<>();

        private Builder() {
        }

        public Builder add(String text) {
            // Null strings are kept as entries.
            items.add(text);
            return this;
        }

        public ArrayList<String> build() {
            return new ArrayList<>(items);
        }
    }
}
