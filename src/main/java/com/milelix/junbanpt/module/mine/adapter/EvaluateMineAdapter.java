/*
 * Shows each of the user's reviews with a rating bar and a text that the tvZhankai toggle can fold
 * or expand. After each bind, a posted check finds whether tvMineSay's last line is cut off with
 * an ellipsis, and shows the toggle only then. A tap picks its direction from the text view's
 * current ellipsize setting.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.EvaluateMineBean;

import java.util.List;

public class EvaluateMineAdapter extends BaseQuickAdapter<EvaluateMineBean.DataBean.RecordsBean, BaseViewHolder> {


    public EvaluateMineAdapter(int layoutResId, List<EvaluateMineBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);

    }

    /**
     * Flipped by a tap in any row. A tap reads the tapped row's own ellipsis, not this flag.
     */
    private boolean isShowDes;

    @Override
    protected void convert(BaseViewHolder helper, EvaluateMineBean.DataBean.RecordsBean item) {
        RatingBar ratingBar = helper.itemView.findViewById(R.id.ratingBar);
        TextView tvZhankai = helper.itemView.findViewById(R.id.tvZhankai);
        TextView tvMineSay = helper.itemView.findViewById(R.id.tvMineSay);
        // Posted so it runs after layout; before layout getLayout can be null and the line count
        // unknown.
        tvZhankai.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvMineSay.getLayout();
                // A count above zero on the last displayed line means text was cut, e.g. a long
                // review ending in "…" gets a visible toggle, while a short one hides it.
                int ellipsisCount = layout.getEllipsisCount(tvMineSay.getLineCount()-1);
                if (ellipsisCount>0){
                    //说明已经省略了
                    tvZhankai.setVisibility(View.VISIBLE);
                }else {
                    tvZhankai.setVisibility(View.GONE);
                }
            }
        });

        helper.setOnClickListener(R.id.tvZhankai, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null ellipsize marks the expanded state, so this folds the text to three lines
                // ending in an ellipsis; otherwise it removes the ellipsis and lets the text wrap
                // freely.
                if (tvMineSay.getEllipsize() == null) {
                    tvMineSay.setEllipsize(TextUtils.TruncateAt.END);
                    tvMineSay.setLines(3);
                } else {
                    tvMineSay.setEllipsize(null);
                    tvMineSay.setSingleLine(false);
                }
                isShowDes = !isShowDes;
            }
        });

        // Only the star count is set here, four per bind; the rating value is not set from the
        // item.
        ratingBar.setNumStars(4);

    }
}
