/*
 * On initialize, Linkify scans text that has no URL spans. On each down or up touch, the touch
 * point is mapped to a character offset and a clickable span is looked up there. A down selects
 * that span's range as press feedback. An up first offers URL spans to the listener and falls back
 * to the span's own onClick. A touch outside any span clears the selection and is left to the text
 * view.
 */
package com.milelix.junbanpt.im.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes web addresses and phone numbers in a message text tappable and hands the tapped link to the listener
 * instead of opening it directly. Touches elsewhere fall through to the text view (so the message row still
 * gets its clicks and long presses).
 */
public class LinkTextViewMovementMethod extends LinkMovementMethod {
    /**
     * May be null, in which case every tapped link runs its own onClick.
     */
    private final LinkClickListener listener;

    public LinkTextViewMovementMethod(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        super.initialize(widget, text);
        // Text that already has URL spans is left alone, so existing links are neither doubled nor
        // replaced by Linkify's matches.
        if (text.getSpans(0, text.length(), URLSpan.class).length == 0) {
            Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Only down and up are claimed. Any other action returns false so the text view handles
        // it.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts view coordinates into layout coordinates. For example, a touch at x=50 with
        // 10px of left padding and no scroll becomes x=40.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            // Removes the highlight that an earlier down on a link may have left.
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When spans overlap at the offset, only the first one found is used.
            ClickableSpan link = links[0];
            boolean handled = link instanceof URLSpan && listener != null
                    && listener.onLinkClick(((URLSpan) link).getURL());
            if (!handled) {
                link.onClick(widget);
            }
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
        }
        return true;
    }
}
