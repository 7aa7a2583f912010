// Stand-in for LQREmojiLibrary (com.lqr.emoji.EmotionLayout): an emoji panel with two tabs. 表情: a grid of
// Unicode emoji (U+1F600..U+1F64F) with a delete key at the end; a tap reports the code point ("0x1F600") or
// "/DEL" to the IEmotionSelectedListener. 贴图: a grid of stickers, each a PNG in the kit's sticker folder
// (placeholder art, one solid shape each, drawn there when missing); a tap reports its category, name and file.
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Builds both grids and the tab bar in the constructor, which also gives LQREmotionKit its
 * application context from the first layout made. The real library gets that context from
 * LQREmotionKit.init instead.
 */
public class EmotionLayout extends LinearLayout {
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;
    private static final String DELETE_KEY = "/DEL";
    private static final String STICKER_CATEGORY = "shapes";
    private static final String[] STICKERS = {"circle", "square", "triangle", "diamond"};
    private static final int[] STICKER_COLORS = {0xffe8684a, 0xff5b8ff9, 0xff5ad8a6, 0xfff6bd16};
    private static final int STICKER_SIZE = 160;

    private IEmotionSelectedListener emotionSelectedListener;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LQREmotionKit.setContext(context.getApplicationContext());
        setOrientation(VERTICAL);
        GridView emoji = grid(8, new Cells(LAST_EMOJI - FIRST_EMOJI + 2) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setPadding(0, dp(6), 0, dp(6));
                String key = key(position);
                cell.setText(DELETE_KEY.equals(key) ? "\u232B" : new String(Character.toChars(Integer.decode(key))));
                return cell;
            }
        });
        emoji.setOnItemClickListener((parent, view, position, id) -> {
            if (emotionSelectedListener != null) {
                emotionSelectedListener.onEmojiSelected(key(position));
            }
        });
        GridView stickers = grid(4, new Cells(STICKERS.length) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                cell.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, dp(72)));
                cell.setPadding(dp(8), dp(8), dp(8), dp(8));
                cell.setImageBitmap(BitmapFactory.decodeFile(stickerFile(position).getPath()));
                return cell;
            }
        });
        stickers.setOnItemClickListener((parent, view, position, id) -> {
            if (emotionSelectedListener != null) {
                emotionSelectedListener.onStickerSelected(STICKER_CATEGORY, STICKERS[position], stickerFile(position).getPath());
            }
        });
        LinearLayout tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        tab(tabs, "表情", emoji, stickers);
        tab(tabs, "贴图", stickers, emoji);
        tabs.getChildAt(0).performClick();
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        emotionSelectedListener = listener;
    }

    private GridView grid(int columns, BaseAdapter adapter) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(columns);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(adapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return grid;
    }

    /** A tab of the bar that shows page and hides other; the selected tab is white, the other grey. */
    private void tab(LinearLayout tabs, String title, View page, View other) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(0xff333333);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setOnClickListener(v -> {
            page.setVisibility(VISIBLE);
            other.setVisibility(GONE);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).setBackgroundColor(tabs.getChildAt(i) == v ? 0xffffffff : 0xffdddddd);
            }
        });
        tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String key(int position) {
        int codePoint = FIRST_EMOJI + position;
        return codePoint > LAST_EMOJI ? DELETE_KEY : "0x" + Integer.toHexString(codePoint).toUpperCase();
    }

    /** The sticker's PNG in the kit's sticker folder, drawn there first when it is not there yet. */
    private static File stickerFile(int position) {
        File file = new File(LQREmotionKit.getStickerPath(), STICKER_CATEGORY + "/" + STICKERS[position] + ".png");
        if (file.exists() || (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs())) {
            return file;
        }
        Bitmap bitmap = Bitmap.createBitmap(STICKER_SIZE, STICKER_SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(STICKER_COLORS[position]);
        Path shape = new Path();
        int s = STICKER_SIZE;
        switch (STICKERS[position]) {
            case "circle":
                shape.addCircle(s / 2f, s / 2f, s * 0.4f, Path.Direction.CW);
                break;
            case "square":
                shape.addRect(s * 0.15f, s * 0.15f, s * 0.85f, s * 0.85f, Path.Direction.CW);
                break;
            case "triangle":
                shape.moveTo(s / 2f, s * 0.1f);
                shape.lineTo(s * 0.9f, s * 0.85f);
                shape.lineTo(s * 0.1f, s * 0.85f);
                break;
            default:
                shape.moveTo(s / 2f, s * 0.05f);
                shape.lineTo(s * 0.95f, s / 2f);
                shape.lineTo(s / 2f, s * 0.95f);
                shape.lineTo(s * 0.05f, s / 2f);
                break;
        }
        shape.close();
        new Canvas(bitmap).drawPath(shape, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
        return file;
    }

    /** The cells of a grid, one a position. */
    private abstract static class Cells extends BaseAdapter {
        private final int count;

        Cells(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
