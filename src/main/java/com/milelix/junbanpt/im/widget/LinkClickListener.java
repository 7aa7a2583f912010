package com.milelix.junbanpt.im.widget;

/**
 * Told of a tap on a link in a message text.
 */
public interface LinkClickListener {
    /**
     * @return true when the tap was handled
     */
    boolean onLinkClick(String url);
}
