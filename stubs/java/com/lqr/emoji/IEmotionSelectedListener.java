// Stand-in for LQREmojiLibrary (com.lqr.emoji.IEmotionSelectedListener): what was picked in an
// EmotionLayout.
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    /** key: the emoji's code point as "0x1F600", or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    /** Sticker packs are not part of the stand-in panel, so this is never called. */
    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
