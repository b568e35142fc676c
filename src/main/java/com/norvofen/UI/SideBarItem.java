/*
 * Immutable value for one side bar row. The icon is a drawable resource id, checked by the
 * @DrawableRes lint annotation.
 */
package com.norvofen.UI;

import androidx.annotation.DrawableRes;

/**
 * One entry of the side bar: a title and an icon. toString() is the title, which the side bar
 * shows and MainMenuActivity compares with its section names.
 */
public class SideBarItem {
    private final String title;
    @DrawableRes
    private final int imageRes;

    public SideBarItem(String title, @DrawableRes int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    @Override
    public String toString() {
        return title;
    }
}
