/*
 * Makes a vertical list whose rows can be dragged left to show up to 100 dp past their right edge,
 * then snap fully open or shut when the finger lifts. On each down, onInterceptTouchEvent closes
 * the row dragged before and records the row under the finger in itemRoot and itemRootLast.
 * onTouchEvent then scrolls that row's content sideways once a move is mostly horizontal, keeping
 * the offset between 0 and the limit. On up it starts the Scroller toward 0 or the limit.
 * computeScroll applies the Scroller's current position to the row on each frame.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.utils.LogUtils;

public class LeftSlideRecyclerView extends RecyclerView {
    /**
     * Last touch position, used to compute the change between consecutive move events.
     */
    private int mlastY = 0;
    private int mlastX = 0;
    private final int MAX_WIDTH =100;


    //回弹所需要的
    private Scroller mScroller;
    private Context mContext;
    private LinearLayout itemRoot;
    private LinearLayout itemRootLast;

    private OnItemClickListener mOnItemClickListener;
    private float mInitX;
    private float mInitY;
    /**
     * Once a drag counts as horizontal it stays so until up, so later small or slanted moves keep
     * following the finger.
     */
    private boolean scrollHorizontal = false;

    public LeftSlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        //1.初始化Scroller并自定义一个interpolator的匀速
        mScroller = new Scroller(context, new LinearInterpolator(context, null));
    }



    //2.按下时关闭上一个展开的item，并记录当前按下的item
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //关闭上一个展开的item
                if (itemRootLast != null){
                    // Snaps the previous row shut at once, with no animation.
                    itemRootLast.scrollTo(0,0);
                    invalidate();
                }
                View view = findChildViewUnder(ev.getX(), ev.getY());
                // A down on empty space stops any snap in progress and clears itemRoot, so the
                // following move and up events return false early.
                if (view == null) {
                    mScroller.abortAnimation();
                    itemRoot = null;
                    return false;
                }
                // The pressed row's holder must be a MessageListAdapter.SystemMessageVH and its
                // itemView a LinearLayout, or these casts throw.
                MessageListAdapter.SystemMessageVH vh = (MessageListAdapter.SystemMessageVH) getChildViewHolder(view);

                LogUtils.i("sliderecyclerview","downPosition:"+vh.getAdapterPosition());

                // Scrolling this root view shifts its content, which shows whatever is laid out
                // beyond the row's width.
                itemRoot = (LinearLayout) vh.itemView;
                itemRootLast = itemRoot;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    //3.滑动跟随手指
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The limit in pixels, e.g. at density 2.625: 100 * 2.625 + 0.5 = 263.0, so 263 px.
        final int MAX_WIDTH = dipToPx(mContext, 100);

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (itemRoot == null) {
                    return false;
                }
                // Positive when the finger moves left, which raises scrollX and opens the row;
                // last x 300 and now 280 gives 20.
                int delta_x = mlastX - x;

                int deltaX = Math.abs(mlastX - x);
                int deltaY = Math.abs(mlastY - y);

                // The drag must move more than 3 px on some axis and more sideways than
                // vertically: dx 5, dy 2 qualifies; dx 3, dy 1 does not.
                if (scrollHorizontal || (deltaX > 0 && (deltaX > 3 || deltaY > 3) && deltaX > deltaY) ) {
                    scrollHorizontal = true;
                    int newScrollX = itemRoot.getScrollX() + delta_x ;
                    int newY = 0;

                    //4.将滑动距离限制在0到MAX_WIDTH之间
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > MAX_WIDTH) {
                        newScrollX = MAX_WIDTH;
                    }
                    itemRoot.scrollTo(newScrollX, newY);
                    mlastX = x;
                    mlastY = y;
                    // Returning here skips super, so the list does not also scroll vertically, and
                    // the position is saved above because the shared update below is never
                    // reached.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.i("sliderecyclerview", "up");
                scrollHorizontal = false;

                if (itemRoot == null) {
                    return false;
                }
                int scrollX = itemRoot.getScrollX();
                int desX = MAX_WIDTH;
                // With a 263 px limit, half is 131: an offset of 131 snaps shut and 132 snaps
                // open.
                if (scrollX <= MAX_WIDTH / 2) {
                    desX = 0;
                }
                mScroller.startScroll(scrollX, 0, desX - scrollX, 0);
                invalidate();
                break;
        }
        // The last position is stored for every action except the early returns above when no row is pressed.
        mlastX = x;
        mlastY = y;
        return super.onTouchEvent(event);
    }

    //将dp转为px
    private int dipToPx(Context context, int dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //5.略滞后，用于执行回弹和关闭等操作时执行平滑滑动
    @Override
    public void computeScroll() {
        // While the animation runs, each call moves the row to the interpolated x.
        if (mScroller.computeScrollOffset()) {
            itemRoot.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            if (itemRootLast != null){
                itemRootLast.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            }
        }
        invalidate();
    }

    public void setOnItemClickListenre(OnItemClickListener listenre) {
        mOnItemClickListener = listenre;
    }


    public interface OnItemClickListener {
        void onDelete(View view1, int position);

        void onClick(View view, int possition);
    }

}
