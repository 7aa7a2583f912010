/*
 * Binds each string in the list to a grid cell's image view through Glide, so the cell shows the
 * loaded picture or the placeholder drawable until loading finishes.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

public class CheckImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CheckImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string goes straight to Glide's load as its path or URL, with no check for null
        // or empty.
        RequestBuilder b = Glide.with(mContext)
                .load(item).placeholder(R.mipmap.mine_header);

        b.into((ImageView) helper.getView(R.id.iv));

    }
}
