// Stand-in for BGATransformersTip (cn.bingoogolapple.transformerstip.view.TransformersTipLinearLayout):
// a LinearLayout for the content of a tip. The bubble and its arrow are drawn by the TransformersTip
// that holds the content, so this one lays out its children like any LinearLayout.
package cn.bingoogolapple.transformerstip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransformersTipLinearLayout extends LinearLayout {

    public TransformersTipLinearLayout(Context context) {
        super(context);
    }

    public TransformersTipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
