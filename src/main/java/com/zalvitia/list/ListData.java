/*
 * Provides ListData.Item, a ListItems.Item built from a text that adds nothing else.
 */
package com.zalvitia.list;

/**
 * Holds ListData.Item, another name for ListItems.Item.
 */
public class ListData {
    private ListData() {
    }

    public static class Item extends ListItems.Item {
        public Item(String text) {
            super(text);
        }
    }
}
