/*
 * Binds plain strings into a list, writing each into the tv_title view and passing it back through
 * an optional callback when that view is tapped. The host registers the callback with
 * setClickItemContent; until then taps do nothing.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import java.util.List;

public class VideoSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ClickItemContent clickItemContent;

    public VideoSearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        textView.setText(item);
        // A new listener is attached on every bind, so a recycled row reports the string it was
        // most recently bound to.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItemContent!=null){
                    clickItemContent.getContent(item);
                }
            }
        });
    }

    public void setClickItemContent(ClickItemContent clickItemContent) {
        this.clickItemContent = clickItemContent;
    }

    public interface ClickItemContent{
        void getContent(String title);
    }

}
