/*
 * Defines the list-item model, a plain holder for a list of items and a builder that appends items
 * carrying a string or an int value. Items change through their setters, and getItems returns the
 * live list rather than a copy, so changes made through it show up in the list itself.
 */
package com.zalvitia.list;

import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

/**
 * The one list-item model of the list dialogs and list screens. ItemList.Item and ListData.Item
 * are other names for ListItems.Item.
 */
public class ListItems {
    private ListItems() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Item {
        private String title;
        private String sub;
        private String extra;
        private int id;
        private int iconRes;
        /**
         * Every new item starts with the empty drawable as its image.
         */
        private int imageRes = R.drawable.empty;
        private boolean selected;
        private String stringValue;
        private int intValue;

        public Item(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            // getText returns the title, the same value as getTitle.
            return title;
        }

        public int getImageRes() {
            return imageRes;
        }

        public boolean hasIcon() {
            // An icon id of 0 means no icon; 0 is the default for a new item.
            return iconRes != 0;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * getIcon returns the same field as getIconRes.
         */
        public int getIcon() {
            return iconRes;
        }

        public void setIcon(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getStringValue() {
            return stringValue;
        }

        public int getIntValue() {
            return intValue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** The items a list dialog shows. */
    public static class ItemList {
        /**
         * Package-visible so that Builder can append to it directly; getItems hands out this same
         * list.
         */
        final ArrayList<Item> items = new ArrayList<>();

        public ArrayList<Item> getItems() {
            return items;
        }
    }

    /** Builds an item list; each item carries a string or an int value. */
    public static class Builder extends ItemList {
        /**
         * stringValue is set by direct field access because Item has no setter for it; intValue
         * stays 0.
         */
        public Builder addString(String title, String value) {
            Item item = new Item(title);
            item.stringValue = value;
            items.add(item);
            return this;
        }

        /**
         * For an item added this way, stringValue stays null.
         */
        public Builder addInt(String title, int value) {
            Item item = new Item(title);
            item.intValue = value;
            items.add(item);
            return this;
        }
    }
}
