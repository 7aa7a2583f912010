// Stand-in for BGATransformersTip (cn.bingoogolapple.transformerstip.TransformersTip): a popup tip
// anchored to a view. The app's layout sits in a rounded bubble with a shadow and an arrow; the
// subclass wires the layout up in initView.
//
// Gravity values combine one vertical and one horizontal flag:
//   vertical:   0x01 above the anchor, 0x02 top edges aligned, 0x04 centred, 0x08 bottom edges
//               aligned, 0x10 below the anchor;
//   horizontal: 0x20 left of the anchor, 0x40 left edges aligned, 0x80 centred, 0x100 right edges
//               aligned, 0x200 right of the anchor.
// For the tip they place the bubble against the anchor (144 = centred below it). For the arrow the
// outside flag picks the bubble's edge (0x01 top, 0x10 bottom, 0x20 left, 0x200 right) and the other
// flag the place along that edge (257 = top edge, at the right end).
package cn.bingoogolapple.transformerstip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class TransformersTip extends PopupWindow {
    private static final int TO_TOP = 0x01;
    private static final int ALIGN_TOP = 0x02;
    private static final int CENTER_VERTICAL = 0x04;
    private static final int ALIGN_BOTTOM = 0x08;
    private static final int TO_BOTTOM = 0x10;
    private static final int TO_LEFT = 0x20;
    private static final int ALIGN_LEFT = 0x40;
    private static final int CENTER_HORIZONTAL = 0x80;
    private static final int ALIGN_RIGHT = 0x100;
    private static final int TO_RIGHT = 0x200;

    private final View anchor;
    private final TipFrame frame;
    private int tipGravity = CENTER_HORIZONTAL | TO_BOTTOM;
    private int arrowGravity = CENTER_HORIZONTAL | TO_TOP;
    private int arrowHeight;
    private int arrowOffsetX;
    private int tipOffsetX;
    private int tipOffsetY;
    private int bgColor = Color.WHITE;
    private int shadowColor = 0x55000000;
    private boolean backgroundDimEnabled = true;

    public TransformersTip(View anchor, int layoutRes) {
        super(anchor.getContext());
        this.anchor = anchor;
        Context context = anchor.getContext();
        frame = new TipFrame(context);
        View content = LayoutInflater.from(context).inflate(layoutRes, frame, false);
        frame.addView(content);
        arrowHeight = dp(6);
        setContentView(frame);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setDismissOnTouchOutside(true);
        initView(content);
    }

    /** Finds and wires up the views of the tip's layout. */
    protected abstract void initView(View contentView);

    public TransformersTip setTipGravity(int gravity) {
        tipGravity = gravity;
        return this;
    }

    public TransformersTip setArrowGravity(int gravity) {
        arrowGravity = gravity;
        return this;
    }

    /** 0 draws no arrow. */
    public TransformersTip setArrowHeightDp(int heightDp) {
        arrowHeight = dp(heightDp);
        return this;
    }

    public TransformersTip setArrowOffsetXDp(int offsetDp) {
        arrowOffsetX = dp(offsetDp);
        return this;
    }

    public TransformersTip setTipOffsetXDp(int offsetDp) {
        tipOffsetX = dp(offsetDp);
        return this;
    }

    public TransformersTip setTipOffsetYDp(int offsetDp) {
        tipOffsetY = dp(offsetDp);
        return this;
    }

    public TransformersTip setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public TransformersTip setShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        backgroundDimEnabled = enabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        setFocusable(dismiss);
        setOutsideTouchable(dismiss);
        return this;
    }

    public TransformersTip show() {
        frame.updatePadding();
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        int widthSpec = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        frame.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int tipWidth = frame.getMeasuredWidth();
        int tipHeight = frame.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = horizontal(tipGravity, location[0], anchor.getWidth(), tipWidth) + tipOffsetX;
        int y = vertical(tipGravity, location[1], anchor.getHeight(), tipHeight) + tipOffsetY;
        if (getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            x = 0;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (backgroundDimEnabled) {
            dimBehind();
        }
        return this;
    }

    public void dismissTip() {
        dismiss();
    }

    private static int horizontal(int gravity, int anchorX, int anchorWidth, int width) {
        if ((gravity & TO_LEFT) != 0) {
            return anchorX - width;
        } else if ((gravity & ALIGN_LEFT) != 0) {
            return anchorX;
        } else if ((gravity & ALIGN_RIGHT) != 0) {
            return anchorX + anchorWidth - width;
        } else if ((gravity & TO_RIGHT) != 0) {
            return anchorX + anchorWidth;
        }
        return anchorX + (anchorWidth - width) / 2;
    }

    private static int vertical(int gravity, int anchorY, int anchorHeight, int height) {
        if ((gravity & TO_TOP) != 0) {
            return anchorY - height;
        } else if ((gravity & ALIGN_TOP) != 0) {
            return anchorY;
        } else if ((gravity & ALIGN_BOTTOM) != 0) {
            return anchorY + anchorHeight - height;
        } else if ((gravity & TO_BOTTOM) != 0) {
            return anchorY + anchorHeight;
        }
        return anchorY + (anchorHeight - height) / 2;
    }

    /** Dims the window under the tip (the popup's own window gets FLAG_DIM_BEHIND). */
    private void dimBehind() {
        View root = frame.getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.4f;
            WindowManager windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(root, params);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                anchor.getResources().getDisplayMetrics());
    }

    /** Holds the content and draws the bubble, its shadow and the arrow around it. */
    private class TipFrame extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bubble = new RectF();
        private final Path arrow = new Path();
        private final int shadow;
        private final int radius;

        TipFrame(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            shadow = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        }

        /** Room for the shadow on every side and for the arrow on its edge. */
        void updatePadding() {
            int edge = arrowEdge();
            setPadding(shadow + (edge == TO_LEFT ? arrowHeight : 0), shadow + (edge == TO_TOP ? arrowHeight : 0),
                    shadow + (edge == TO_RIGHT ? arrowHeight : 0), shadow + (edge == TO_BOTTOM ? arrowHeight : 0));
        }

        private int arrowEdge() {
            if (arrowHeight <= 0) {
                return 0;
            } else if ((arrowGravity & TO_TOP) != 0) {
                return TO_TOP;
            } else if ((arrowGravity & TO_BOTTOM) != 0) {
                return TO_BOTTOM;
            } else if ((arrowGravity & TO_LEFT) != 0) {
                return TO_LEFT;
            } else if ((arrowGravity & TO_RIGHT) != 0) {
                return TO_RIGHT;
            }
            return 0;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            bubble.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            paint.setColor(bgColor);
            paint.setShadowLayer(shadow, 0, 0, shadowColor);
            canvas.drawRoundRect(bubble, radius, radius, paint);
            paint.clearShadowLayer();
            int edge = arrowEdge();
            if (edge == 0) {
                return;
            }
            float half = arrowHeight;
            float inset = radius + half;
            arrow.reset();
            if (edge == TO_TOP || edge == TO_BOTTOM) {
                float x;
                if ((arrowGravity & (ALIGN_LEFT | TO_LEFT)) != 0) {
                    x = bubble.left + inset;
                } else if ((arrowGravity & (ALIGN_RIGHT | TO_RIGHT)) != 0) {
                    x = bubble.right - inset;
                } else {
                    x = bubble.centerX();
                }
                x = Math.max(bubble.left + inset, Math.min(bubble.right - inset, x + arrowOffsetX));
                float base = edge == TO_TOP ? bubble.top : bubble.bottom;
                float tip = edge == TO_TOP ? base - arrowHeight : base + arrowHeight;
                arrow.moveTo(x - half, base);
                arrow.lineTo(x, tip);
                arrow.lineTo(x + half, base);
            } else {
                float y;
                if ((arrowGravity & ALIGN_TOP) != 0) {
                    y = bubble.top + inset;
                } else if ((arrowGravity & ALIGN_BOTTOM) != 0) {
                    y = bubble.bottom - inset;
                } else {
                    y = bubble.centerY();
                }
                float base = edge == TO_LEFT ? bubble.left : bubble.right;
                float tip = edge == TO_LEFT ? base - arrowHeight : base + arrowHeight;
                arrow.moveTo(base, y - half);
                arrow.lineTo(tip, y);
                arrow.lineTo(base, y + half);
            }
            arrow.close();
            canvas.drawPath(arrow, paint);
        }
    }
}
