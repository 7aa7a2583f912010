/*
 * Checks EmojiFilter.containsEmoji on the same Chinese text twice: it returns false for the plain
 * text and true once an emoji written as a surrogate pair is appended.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milelix.junbanpt.im.conversation.util.EmojiFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Telling text with an emoji in it from plain text. */
@RunWith(RobolectricTestRunner.class)
public class EmojiFilterTest {

    @Test
    public void onlyTextWithAnEmojiContainsOne() {
        assertFalse(EmojiFilter.containsEmoji("明天见"));
        assertTrue(EmojiFilter.containsEmoji("明天见\uD83D\uDE00"));
    }
}
