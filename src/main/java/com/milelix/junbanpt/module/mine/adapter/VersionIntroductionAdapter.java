/*
 * Lists version notes: app name plus version, a trimmed release date, and content cut short with
 * an ellipsis. After layout, a posted check shows the tvZhankai label only when the last line is
 * ellipsized. Tapping the label removes the ellipsis and hides it.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.VersionIntroductionBean;

import java.util.List;

public class VersionIntroductionAdapter extends BaseQuickAdapter<VersionIntroductionBean.DataBean.RecordsBean, BaseViewHolder> {

    public VersionIntroductionAdapter(int layoutResId, List<VersionIntroductionBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Flipped by a click in any row. A click reads the tapped row's own ellipsis, not this flag.
     */
    private boolean isShowDes = true;//显示简介内容  默认 true 显示，false 不显示 内容

    @Override
    protected void convert(BaseViewHolder helper, VersionIntroductionBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tvName, item.getAppName() + item.getVersion());
       // Drops the last 9 characters, so a 19-character value keeps its first 10; a value of 9 or
       // fewer characters leaves tvTime as it was. getReleaseDate must be non-null.
       if(item.getReleaseDate().length()>9){
           helper.setText(R.id.tvTime, item.getReleaseDate().substring(0, item.getReleaseDate().length() - 9));
       }


        TextView tvZhankai = helper.itemView.findViewById(R.id.tvZhankai);
        TextView tvMineSay = helper.itemView.findViewById(R.id.tvMineSay);

        tvMineSay.setText(item.getContent());
        // The ellipsis is reapplied on each bind, so a reused row starts truncated.
        tvMineSay.setEllipsize(TextUtils.TruncateAt.END);

        helper.setOnClickListener(R.id.tvZhankai, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding also clears single-line mode, so the full text wraps.
                if (tvMineSay.getEllipsize() != null) {
                    tvMineSay.setEllipsize(null);
                    tvMineSay.setSingleLine(false);
                    tvZhankai.setVisibility(View.GONE);
                } else {
                    tvMineSay.setEllipsize(TextUtils.TruncateAt.END);
                }
                isShowDes = !isShowDes;
            }
        });

        // Posted so the count runs once tvMineSay has a layout; getEllipsisCount on the last line
        // is above 0 only when that line was cut.
        tvZhankai.post(new Runnable() {
            @Override
            public void run() {
                int ellipsisCount = tvMineSay.getLayout().getEllipsisCount(tvMineSay.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    tvZhankai.setVisibility(View.VISIBLE);
                } else {
                    tvZhankai.setVisibility(View.GONE);
                }
            }
        });

    }
}
