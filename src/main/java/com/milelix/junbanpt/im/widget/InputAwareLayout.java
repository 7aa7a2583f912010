package com.milelix.junbanpt.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The root of an input area that switches between the soft keyboard and panels of the same height (emoji,
 * extensions). It measures the keyboard whenever the window shrinks for it and remembers the height.
 */
public class InputAwareLayout extends LinearLayout {
    private static final String PREFS = "im_input";
    private static final String KEY_HEIGHT = "keyboard_height";

    /**
     * A panel shown in place of the keyboard.
     */
    public interface InputView {
        void show(int height);

        void hide();

        boolean isShowing();
    }

    private InputView current;
    private int keyboardHeight;
    private final Rect visible = new Rect();

    public InputAwareLayout(Context context) {
        this(context, null);
    }

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int fallback = (int) (250 * context.getResources().getDisplayMetrics().density);
        keyboardHeight = prefs.getInt(KEY_HEIGHT, fallback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureKeyboard();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void measureKeyboard() {
        getRootView().getWindowVisibleDisplayFrame(visible);
        int screen = getRootView().getHeight();
        int diff = screen - visible.bottom;
        int minimum = (int) (100 * getResources().getDisplayMetrics().density);
        if (diff > minimum && diff != keyboardHeight) {
            keyboardHeight = diff;
            getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, diff).apply();
        }
    }

    /**
     * The height of the soft keyboard as last measured (or a default before it was ever shown).
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * The panel showing now, null while the keyboard (or nothing) is up.
     */
    public InputView getCurrentInput() {
        return current;
    }

    /**
     * Hides the keyboard and shows panel in its place.
     */
    public void show(EditText editText, InputView panel) {
        if (current != null && current != panel) {
            current.hide();
        }
        hideSoftkey(editText);
        panel.show(keyboardHeight);
        current = panel;
    }

    /**
     * Hides the panel showing and brings up the keyboard for editText.
     */
    public void showSoftkey(EditText editText) {
        hideCurrentInput(editText);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Hides the panel showing, and the keyboard.
     */
    public void hideCurrentInput(EditText editText) {
        if (current != null) {
            current.hide();
            current = null;
        }
        hideSoftkey(editText);
    }

    private void hideSoftkey(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else if (getContext() instanceof Activity && ((Activity) getContext()).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
        }
    }
}
