// Stand-in for com.noober.floatmenu (FloatMenu) MenuItem: one entry of a float menu: its text,
// icon and an action id for the owner.
package com.noober.floatmenu;

public class MenuItem {

    private String item;
    private int itemResId;
    private int itemActionId;

    public String getItem() {
        return item;
    }

    public MenuItem setItem(String item) {
        this.item = item;
        return this;
    }

    public int getItemResId() {
        return itemResId;
    }

    public MenuItem setItemResId(int itemResId) {
        this.itemResId = itemResId;
        return this;
    }

    public int getItemActionId() {
        return itemActionId;
    }

    public MenuItem setItemActionId(int itemActionId) {
        this.itemActionId = itemActionId;
        return this;
    }
}
