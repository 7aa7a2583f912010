/*
 * Binds each String item to a tile, loading it as a centre-cropped image with the default avatar
 * as placeholder and showing the same string as the tile's text.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

public class GuanzhuChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GuanzhuChildAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        TextView tv_guanzhu_num = helper.getView(R.id.tv_guanzhu_num);
        Glide.with(imageView).load(item).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.avatar_def)).into(imageView);
        // The same string feeds both the image load and the text, so a label such as "i====2" is
        // also handed to Glide as the image source.
        tv_guanzhu_num.setText(item);
    }
}
