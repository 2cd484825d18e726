/*
 * An immutable pair of ints with no behaviour; MenuLoad numbers the ids from 1 in list order.
 */
package com.prirara.picture.frames.photo.editor_effect.model;

/**
 * One bottom menu item: its id, which the screen acts on, and its image resource.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;

    public BottomMenuModel(int itemId, int image) {
        this.itemId = itemId;
        this.image = image;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }
}
