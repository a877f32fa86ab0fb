/*
 * Pairs an int drawableId with a text item. Both are set once in the constructor and have no
 * setters, so they cannot change afterwards.
 */
package com.al.serviceappqa.models;

public class NavPojo {

    private int drawableId;

    private String item;

    public NavPojo(int drawableId, String item) {
        this.drawableId = drawableId;
        this.item = item;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getItem() {
        return item;
    }
}
