/*
 * Provides ItemList.Item, a ListItems.Item built from a title that adds nothing else.
 */
package com.zalvitia.list;

/**
 * Holds ItemList.Item, another name for ListItems.Item.
 */
public class ItemList {
    private ItemList() {
    }

    public static class Item extends ListItems.Item {
        public Item(String title) {
            super(title);
        }
    }
}
