package com.milelix.junbanpt.im.detail;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * A collected picture: who sent it, when, the picture (its thumbnail until the file has loaded). "More"
 * deletes it from the collection. Extras "id", "name", "time", "url", "data" (the thumbnail, Base64).
 */
public class ImImgActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_img;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("详情");
        ((TextView) findViewById(R.id.tv_collect_author)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_collect_date)).setText(getIntent().getStringExtra("time"));
        ImageView iv = findViewById(R.id.iv);
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this).load(getIntent().getStringExtra("url"));
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            request = request.thumbnail(Glide.with(this).load(Base64.decode(data, Base64.DEFAULT)));
        }
        request.error(R.mipmap.img_error).into(iv);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ivMore).setOnClickListener(v -> CollectDetailDelete.delete(this, getIntent().getStringExtra("id"), this::finish));
    }

    @Override
    public void initLoad() {
    }
}
