// Stand-in for LQREmojiLibrary (com.lqr.emoji.EmotionLayout): an emoji panel. A grid of Unicode
// emoji (U+1F600..U+1F64F) with a delete key at the end; a tap reports the code point ("0x1F600")
// or "/DEL" to the IEmotionSelectedListener.
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmotionLayout extends LinearLayout {
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;
    private static final String DELETE_KEY = "/DEL";

    private IEmotionSelectedListener emotionSelectedListener;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LQREmotionKit.setContext(context.getApplicationContext());
        setOrientation(VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (emotionSelectedListener != null) {
                emotionSelectedListener.onEmojiSelected(key(position));
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        emotionSelectedListener = listener;
    }

    private static String key(int position) {
        int codePoint = FIRST_EMOJI + position;
        return codePoint > LAST_EMOJI ? DELETE_KEY : "0x" + Integer.toHexString(codePoint).toUpperCase();
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return LAST_EMOJI - FIRST_EMOJI + 2;
        }

        @Override
        public Object getItem(int position) {
            return key(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            cell.setPadding(0, pad, 0, pad);
            String key = key(position);
            cell.setText(DELETE_KEY.equals(key) ? "\u232B" : new String(Character.toChars(Integer.decode(key))));
            return cell;
        }
    }
}
