/*
 * Lists FileDao entries by the file name taken from each stored path, and logs the same name as
 * each row binds.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.FileDao;

import java.util.List;

public class FileManaAdapter extends BaseQuickAdapter<FileDao, BaseViewHolder> {

    public FileManaAdapter(int layoutResId, List<FileDao> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDao item) {
        helper.setText(R.id.tv_file, parseName(item.getName()));
        Log.e("getName", "getName======" + parseName(item.getName()));

    }

    /**
     * 从文件路径中获取文件名，为空时用当前时间戳代替
     */
    private String parseName(String pathandname) {
        // Keeps the text after the last "/"; with no slash lastIndexOf gives -1, so the whole
        // string is kept. A path ending in "/", e.g. "docs/", leaves an empty name and shows the
        // current time in milliseconds instead.
        String result = pathandname.substring(pathandname.lastIndexOf("/") + 1);
        return TextUtils.isEmpty(result) ? String.valueOf(System.currentTimeMillis()) : result;
    }

}
