package com.norvofen.UI;

/**
 * Callback on back button pressed
 */
public interface OnBackPressedListener {
    /**
     * Called when the user presses the Back button
     */
    boolean onBackPressed();
}
