/*
 * Builds one page of the extension panel from a list of extensions, laid out in rows of COLUMNS
 * equal-width cells. setPageIndex must be called before updateExtViews, because each cell's
 * panel-wide index is computed and captured when the views are built. The listener, by contrast,
 * is read at click time, so it may be set before or after.
 */
package com.milelix.junbanpt.im.conversation.ext.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One page of the "+" panel: up to eight extensions in two rows of four, each its icon over its title.
 */
public class ConversationExtPageView extends LinearLayout {
    private static final int COLUMNS = 4;
    /**
     * Page size used to turn a page position into a panel-wide index; updateExtViews does not cut
     * the list to this size.
     */
    private static final int PER_PAGE = 8;

    public interface OnExtViewClickListener {
        /**
         * @param index the extension's place in the whole panel
         */
        void onClick(int index);
    }

    private int pageIndex;
    private OnExtViewClickListener listener;

    public ConversationExtPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setOnExtViewClickListener(OnExtViewClickListener listener) {
        this.listener = listener;
    }

    public void updateExtViews(List<ConversationExt> exts) {
        // Rebuilding from scratch lets the same page be refilled when its list changes.
        removeAllViews();
        Context context = getContext();
        int padding = dp(12);
        LinearLayout row = null;
        for (int i = 0; i < exts.size(); i++) {
            // A new row starts at positions 0, 4, 8 and so on.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                row.setPadding(0, padding, 0, 0);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ConversationExt ext = exts.get(i);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(ext.iconResId());
            item.addView(icon, new LayoutParams(dp(52), dp(52)));
            TextView title = new TextView(context);
            title.setText(ext.title(context));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // For example, page 1, position 3 gives 1 * 8 + 3 = 11.
            final int index = pageIndex * PER_PAGE + i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally among its cells.
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // keep the last row's items in their columns
        if (row != null) {
            // Six extensions leave 6 % 4 = 2, so blanks are added for i = 2 and 3 and each item
            // keeps a quarter width; a full row (remainder 0) or an empty list gets none.
            for (int i = exts.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                row.addView(new View(context), new LayoutParams(0, 1, 1));
            }
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the screen density and truncates; for example, 12 dp at
        // density 2.5 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
