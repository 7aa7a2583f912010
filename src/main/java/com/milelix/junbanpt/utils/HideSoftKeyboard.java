/*
 * Wraps InputMethodManager: one method closes the keyboard for a view's window, the other focuses
 * an edit text and asks for the keyboard on it.
 */
package com.milelix.junbanpt.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import android.view.inputmethod.InputMethodManager;

/**
 * Hides or shows the soft keyboard for a given view.
 */
public class HideSoftKeyboard {

    public static void hideSoftKeyboard(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing manager means nothing is done.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the edit text and opens the keyboard on it.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focusable must be set first, since requestFocus has no effect on a view that cannot take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Asks the window to show the keyboard once it has focus, in case showSoftInput below is
        // refused.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
