package com.milelix.junbanpt.module.Property.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.EvaluateMineBean;

import java.util.List;

/**
 * Feedback rows whose content text collapses to three lines. An expand button appears only when
 * that text is cut off.
 */
public class MyFeedbackAdapter extends BaseQuickAdapter<EvaluateMineBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * 标识作用，是否展开显示所有文本Ture显示所有文本，False折叠文本
     */
    private boolean isShowDes = false;
    public MyFeedbackAdapter(int layoutResId, List<EvaluateMineBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateMineBean.DataBean.RecordsBean item) {
        //获取文本View
        final TextView tvZhankaishang=(TextView)helper.itemView.findViewById(R.id.tvZhankaishang);
        final TextView tvContentShang=(TextView)helper.itemView.findViewById(R.id.tvContentShang);
        //最后一行被省略时显示展开按钮
        tvZhankaishang.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tvContentShang.getLayout()
                        .getEllipsisCount(tvContentShang.getLineCount() - 1);
                // A non-zero ellipsis count on the last visible line means the text was truncated,
                // so the button is needed.
                if (lineCount > 0) {
                    tvZhankaishang.setVisibility(View.VISIBLE);
                } else {
                    tvZhankaishang.setVisibility(View.GONE);
                }
            }
        });
        //设置点击事件，或者在外面设置
        helper.setOnClickListener(R.id.tvZhankaishang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing restores end ellipsis and three lines. Expanding clears the ellipsis
                // and allows unlimited lines.
                if (tvContentShang.getEllipsize() == null) {
                    tvContentShang.setEllipsize(TextUtils.TruncateAt.END);
                    tvContentShang.setLines(3);
                } else {
                    tvContentShang.setEllipsize(null);
                    tvContentShang.setSingleLine(false);
                }
                isShowDes = !isShowDes;
            }
        });
    }
}
