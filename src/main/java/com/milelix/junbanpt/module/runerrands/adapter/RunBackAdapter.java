/*
 * Renders a refund progress timeline from RefundDetailBean records, each row holding a title, a
 * date and a detail. The detail comes from the refund reason when it is non-empty, otherwise from
 * the creation content. Text holding '$' markers is rebuilt as HTML with the marked part in red.
 * The top row gets the highlighted icon and line. changeColorText colors the text between '$'
 * signs with spans instead of HTML.
 */
package com.milelix.junbanpt.module.runerrands.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.runerrands.bean.RefundDetailBean;

import java.util.List;

public class RunBackAdapter extends BaseQuickAdapter<RefundDetailBean.DataDTO.DeliveryRefundRecordListOutputDTO, BaseViewHolder> {

    public RunBackAdapter(int layoutResId, @Nullable List<RefundDetailBean.DataDTO.DeliveryRefundRecordListOutputDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDetailBean.DataDTO.DeliveryRefundRecordListOutputDTO item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateDate());
        TextView view = helper.getView(R.id.tv_detail);
        // getRefundReason() must be non-null here, since isEmpty is called on it directly.
        if (item.getRefundReason().isEmpty()) {
            if (item.getCreateContent().contains("$")) {
                String[] s = item.getCreateContent().split("\\$", -1);
                String str = "";
                // "Refund $12$ done" splits into three parts. A single '$' yields two, even at the
                // very end, since the limit keeps trailing empty strings. The else branch expects three.
                if (s.length == 2) {
                    // Only the part before the first '$' has its newlines converted to <br>.
                    str = s[0].replace("\n", "<br>") + "<font color ='#FF5A47'>" + s[1] + "</font>";
                } else {
                    // With four or more parts only the first three are used: "a$b$c$d" renders as
                    // a, a red b, then c, and d is dropped.
                    str = s[0].replace("\n", "<br>") + "<font color ='#FF5A47'>" + s[1] + "</font>" + s[2];
                }
                helper.setText(R.id.tv_detail, Html.fromHtml(str));
            } else {
                helper.setText(R.id.tv_detail, item.getCreateContent());
            }
        } else {
            // The refund reason goes through the same splitting and red coloring as the creation
            // content above.
            if (item.getRefundReason().contains("$")) {
                String[] s = item.getRefundReason().split("\\$", -1);
                String str = "";
                if (s.length == 2) {
                    str = s[0].replace("\n", "<br>") + "<font color ='#FF5A47'>" + s[1] + "</font>";
                } else {
                    str = s[0].replace("\n", "<br>") + "<font color ='#FF5A47'>" + s[1] + "</font>" + s[2];
                }
                helper.setText(R.id.tv_detail, Html.fromHtml(str));
            } else {
                helper.setText(R.id.tv_detail, item.getRefundReason());
            }

        }

        //是否是当前位置
        if (helper.getLayoutPosition() == 0) {
            // Position 0 gets the highlighted icon and red line. Every other row is reset to the
            // grey line and plain icon, because holders are recycled.
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_run_payback2);
            helper.getView(R.id.iv_line).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FF5A47));
        } else {
            helper.getView(R.id.iv_line).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_E8E8E8));
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_run_payback);
        }


    }

    /**
     * Colors the text between the first '$' and a later one red and deletes both signs, working on
     * spans rather than HTML.
     */
    private void changeColorText(TextView textView, String text) {
        int index = 0;
        int index2 = 0;
        //字符串变成可操作的SpannableStringBuilder
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(text);
        // The first '$' sets index, and each later '$' overwrites index2, so with three or more
        // signs the span runs to the last one.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '$') {
                if (index == 0) {
                    index = i;
                } else {
                    index2 = i;
                }
            }
        }
        //直接改变字符串中某一段字符串
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5A47"));
        //设置颜色的开始位置和结束位置
        mSpannableStringBuilder.setSpan(span, index + 1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Deleting the first '$' shifts later text left by one, which is why the second removal
        // uses index2 - 1. The span moves with its text, so "ab12$c" becomes "ab12c" with "12"
        // colored.
        mSpannableStringBuilder.replace(index, index + 1, "");
        mSpannableStringBuilder.replace(index2 - 1, index2, "");//去掉两个$
        textView.setText(mSpannableStringBuilder);

    }
}
