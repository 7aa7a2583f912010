// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): a badge drawn over the top-right corner of
// a target view (in the target's overlay): a red circle with the number ("99+" above 99), a plain dot
// for -1, nothing for 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View {
    /** The badge each target carries, so that a new QBadgeView on the same target replaces the old. */
    private static final Map<View, WeakReference<QBadgeView>> BADGES = new WeakHashMap<>();

    private final BadgeDrawable badge = new BadgeDrawable();
    private final View.OnLayoutChangeListener followTarget =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> badge.setBounds(0, 0, right - left, bottom - top);
    private View target;
    private int badgeNumber;
    private int backgroundColor = 0xFFE84E40;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        offsetX = dp(1);
        offsetY = dp(1);
    }

    /** Puts this badge on the target (moving it off any earlier one). */
    public QBadgeView bindTarget(View target) {
        // The badge is drawn in the target's overlay, where the library wraps the target in a
        // container in its parent, so the target's place in its layout is left as it was.
        if (this.target != target) {
            unbind();
            if (target != null) {
                WeakReference<QBadgeView> previous = BADGES.get(target);
                if (previous != null && previous.get() != null) {
                    previous.get().unbind();
                }
                BADGES.put(target, new WeakReference<>(this));
                this.target = target;
                badge.setBounds(0, 0, target.getWidth(), target.getHeight());
                target.getOverlay().add(badge);
                target.addOnLayoutChangeListener(followTarget);
            }
        }
        badge.setVisible(true, false);
        refresh();
        return this;
    }

    /** A count to show; -1 shows a dot without a number, 0 hides the badge. */
    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        badge.setVisible(true, false);
        refresh();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
        return this;
    }

    /** Distance of the badge from the target's top-right corner, in dp when isDpValue. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    public void hide(boolean animate) {
        // The animate flag is ignored and the badge just disappears, where the library plays its
        // dismiss animation when the flag is true.
        badge.setVisible(false, false);
        refresh();
    }

    private void unbind() {
        if (target != null) {
            target.getOverlay().remove(badge);
            target.removeOnLayoutChangeListener(followTarget);
            BADGES.remove(target);
            target.invalidate();
            target = null;
        }
    }

    private void refresh() {
        badge.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BadgeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF shape = new RectF();

        @Override
        public void draw(Canvas canvas) {
            if (!isVisible() || badgeNumber == 0) {
                return;
            }
            float right = getBounds().right - offsetX;
            float top = getBounds().top + offsetY;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            if (badgeNumber < 0) {
                float radius = dp(4);
                canvas.drawCircle(right - radius, top + radius, radius, paint);
                return;
            }
            String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
            paint.setTextSize(dp(11));
            float height = dp(16);
            float width = Math.max(height, paint.measureText(text) + dp(8));
            shape.set(right - width, top, right, top + height);
            canvas.drawRoundRect(shape, height / 2f, height / 2f, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(text, shape.centerX(), shape.centerY() - (metrics.ascent + metrics.descent) / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
