/*
 * Builds a dialog in the CustomDialog style. Its content layout, cancelability, window size and
 * gravity all come from constructor arguments, and it then hands off to the subclass through
 * initView. Because initView runs inside this constructor, a subclass's own field initializers and
 * constructor body have not run yet at that point.
 */
package com.milelix.junbanpt.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.milelix.junbanpt.R;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context, int res, boolean cancelable, int widthPX, int heightPX, int gravity) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initParams(res, cancelable, widthPX, heightPX, gravity);
        initView();
    }

    public void initParams(int res, boolean cancelable, int widthPX, int heightPX, int gravity) {
        setContentView(res);
        setCancelable(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams params = initWindowParams(widthPX, heightPX, gravity);
        window.setAttributes(params);

    }

    /**
     * Edits the window's current attributes object in place and returns it. Width and height are
     * plain ints, so LayoutParams constants such as MATCH_PARENT work as well as pixel sizes.
     */
    public WindowManager.LayoutParams initWindowParams(int widthPX, int heightPX, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = widthPX;
        params.height = heightPX;
        params.gravity = gravity;
        return params;
    }

    public abstract void initView();




}
