/*
 * Binds document entries to list rows: each row shows the title, a file-type icon chosen from the
 * title's extension, and a checkbox image that reflects the entry's check flag.
 */
package com.milelix.junbanpt.module.ai.translate.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.DocBean;

import java.util.List;

public class FileItemAdapter extends BaseQuickAdapter<DocBean, BaseViewHolder> {
    public FileItemAdapter(int layoutResId, @Nullable List<DocBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocBean item) {
        helper.setText(R.id.tv,item.getTitle());
        // The extension is found with a substring match in this order: Word (".doc" also matches
        // ".docx"), then PDF, then plain text. For example, "report.pdf" gets the PDF icon.
        if (item.getTitle().contains(".docx")||item.getTitle().contains(".doc")){
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_translate_word);
        }else if (item.getTitle().contains(".pdf")){
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_translate_pdf);
        }else if (item.getTitle().contains(".txt")){
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_txt);
        }
        // Both branches set the checkbox background, so a recycled row always shows this entry's
        // state.
        if (item.isCheck()){
            helper.getView(R.id.cb).setBackgroundResource(R.mipmap.icon_file_check_press);
        }else {
            helper.getView(R.id.cb).setBackgroundResource(R.mipmap.icon_file_check_normal);
        }
    }
}
