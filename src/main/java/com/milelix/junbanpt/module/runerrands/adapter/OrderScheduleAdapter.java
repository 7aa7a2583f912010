/*
 * Renders an order's progress timeline from DeliveryCalculateBean records, each row holding a
 * title, a time and a detail text, plus a line and icon marker. Detail text with '$' markers
 * becomes HTML with the marked part colored. Plain text goes to one of two detail views, chosen by
 * the record's mark.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryCalculateBean;

import java.util.List;

public class OrderScheduleAdapter extends BaseQuickAdapter<DeliveryCalculateBean.DataDTO.RecordOutputDTOS, BaseViewHolder> {

    public OrderScheduleAdapter(int layoutResId, @Nullable List<DeliveryCalculateBean.DataDTO.RecordOutputDTOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryCalculateBean.DataDTO.RecordOutputDTOS item) {
        TextView tv_detail = helper.getView(R.id.tv_detail);
        TextView tv_detail2 = helper.getView(R.id.tv_detail2);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // Content like "Paid $5.00$ more" splits into ["Paid ", "5.00", " more"] and the middle
        // part is colored. A single '$', even at the very end, gives two parts, since the limit
        // keeps trailing empty strings.
        if (item.getContent().contains("$")) {
            // The two detail views are exclusive. Each branch shows one and hides the other,
            // because recycled rows would otherwise keep a previous row's visibility.
            tv_detail2.setVisibility(View.GONE);
            tv_detail.setVisibility(View.VISIBLE);
            String[] s = item.getContent().split("\\$", -1);
            String str = "";
            // Mark "2" colors the marked span blue. Any other mark, including "1", colors it red.
            if (item.getMark().equals("2")) {//蓝色字体说明
                if (s.length == 2) {
                    // Only the part before the first '$' has its newlines converted to <br> before
                    // Html.fromHtml parses the string.
                    str = s[0].replace("\n", "<br>") + "<font color ='#387AF5'>" + s[1] + "</font>";
                } else if (s.length == 3) {
                    str = s[0].replace("\n", "<br>") + "<font color ='#387AF5'>" + s[1] + "</font>" + s[2];
                }
            } else {
                if (s.length == 2) {
                    str = s[0].replace("\n", "<br>") + "<font color ='#FF5A47'>" + s[1] + "</font>";
                } else if (s.length == 3) {
                    str = s[0].replace("\n", "<br>") + "<font color ='#FF5A47'>" + s[1] + "</font>" + s[2];
                }
            }
            // Content with three or more '$' splits into four or more parts, so str stays empty
            // and the detail shows blank.
            helper.setText(R.id.tv_detail, Html.fromHtml(str));
        } else {
            // Both detail views get the default color_3 text color in the plain-text path.
            tv_detail2.setTextColor(mContext.getResources().getColor(R.color.color_3));
            tv_detail.setTextColor(mContext.getResources().getColor(R.color.color_3));
            // Mark "1" shows the plain content in tv_detail2. Any other mark uses tv_detail.
            if (item.getMark().equals("1")) {
                tv_detail2.setVisibility(View.VISIBLE);
                tv_detail.setVisibility(View.GONE);
                tv_detail2.setText(item.getContent());
            } else {
                helper.getView(R.id.tv_detail2).setVisibility(View.GONE);
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(item.getContent());
            }
        }

        // The last-row styling applies when the layout position equals the data size, one past the
        // highest data index. Layout position counts any header row, so with a single header the
        // final record matches.
        if (helper.getLayoutPosition() == mData.size()) {
            helper.getView(R.id.iv_line).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FF5A47));
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_run_payback2);
        } else {
            helper.getView(R.id.iv_line).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_E8E8E8));
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_run_payback);
        }


    }


}
