// Stand-in for LQREmojiLibrary (com.lqr.emoji.MoonUtils): shows text with its emoji. The stand-in's
// emoji are Unicode characters that the font draws, so no emoticon codes are swapped for images.
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

public class MoonUtils {

    /** Shows value in the TextView; alignment is the image-span alignment of picture emoticons. */
    public static void identifyFaceExpression(Context context, TextView textView, String value, int alignment) {
        textView.setText(value);
    }

    /** Leaves the Unicode emoji in editable as they are; there are no picture emoticons to insert. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
