/*
 * Shows a small popup below an ImageView where the user picks one of two map options, and reports
 * each pick through OnSelectClickListener. The constructor reads the activity's window objects and
 * calls init. init inflates layout_map_overlay, builds the PopupWindow and wires three click
 * targets: ll_back closes the popup, rl selects the first option and calls onMapChange, and rl2
 * selects the second and calls onGooleChange. Each option handler restyles both rows, so only the
 * tapped one keeps the highlighted background. Callers then use show and dismiss.
 */
package com.milelix.junbanpt.module.arround.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;

public class SelectMapDialog {

    private OnSelectClickListener onSelectClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View anchor;
    private Window window = null;
    private String name;
    private String type;
    private ImageView iv;
    private LinearLayout ll;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    int yPoint;

    /**
     * The context must be an Activity, because its window manager, window and display are read
     * through casts. init runs here, so the popup already exists before show can be called.
     */
    public SelectMapDialog(Activity context, ImageView anchor, String type) {
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        windowManager = ((Activity) mContext).getWindowManager();
        window = ((Activity) mContext).getWindow();
        params = ((Activity) mContext).getWindow().getAttributes();
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Holds the display width in pixels minus 80; for example, a display 1080 pixels wide
        // gives 1000.
        yPoint = point.x - 80;
        init();
    }

    /**
     * Builds the popup and its handlers from type. The handlers capture the views looked up here,
     * not the fields with the same names.
     */
    public void init() {
        View contentView = mInflater
                .inflate(R.layout.layout_map_overlay, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Closing by an outside touch or the back key also goes through dismiss, which does
        // nothing once the popup is no longer showing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it, and setFocusable lets the popup take the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_map);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv_goole);
        RelativeLayout rl = (RelativeLayout) contentView.findViewById(R.id.rl);
        RelativeLayout rl2 = (RelativeLayout) contentView.findViewById(R.id.rl2);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll2);
        LinearLayout ll2 = (LinearLayout) contentView.findViewById(R.id.ll);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv_close);
        LinearLayout llBack = (LinearLayout) contentView.findViewById(R.id.ll_back);
        // For any type other than "normal", the rows start in the state a tap on rl2 produces, but
        // the listener is not called. For "normal" the layout's own styling is kept.
        if (!type.equals("normal")) {
            rl2.setBackgroundResource(R.drawable.bg_color_5b62cb_8dp);
            rl.setBackgroundResource(R.color.white);
            ll.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_5B62CB));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
        }
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // setOnSelectClickListener must have been called before either row is tapped, because both
        // handlers call the listener without a null check. This handler is the mirror of the rl2
        // one: rl gets the highlight, ll2 is shown and ll is hidden.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl.setBackgroundResource(R.drawable.bg_color_5b62cb_8dp);
                rl2.setBackgroundResource(R.color.white);
                ll2.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_5B62CB));
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                onSelectClickListener.onMapChange();
            }
        });

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl2.setBackgroundResource(R.drawable.bg_color_5b62cb_8dp);
                rl.setBackgroundResource(R.color.white);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.color_5B62CB));
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                onSelectClickListener.onGooleChange();
            }
        });

    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public void show() {
        // Places the popup below anchor with no offset, aligned by Gravity.CENTER.
        mPopupWindow.showAsDropDown(anchor, 0, 0, Gravity.CENTER);

    }

    public void dismiss() {
        // The guard makes repeated calls do nothing, including the call that comes from the
        // dismiss listener.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Each callback fires on every tap of its row, even when that row is already selected.
     */
    public interface OnSelectClickListener {
        void onMapChange();

        void onGooleChange();
    }

}
