// Stand-in for LQREmojiLibrary (com.lqr.emoji.IEmotionSelectedListener): what was picked in an
// EmotionLayout.
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    /** key: the emoji's code point as "0x1F600", or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    /** A sticker of the panel's sticker tab: its category, its name and the path of its image file. */
    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
