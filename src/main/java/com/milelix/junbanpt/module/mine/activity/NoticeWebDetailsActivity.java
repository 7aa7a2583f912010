/*
 * Opens a web page inside the shared web-view screen using the "url" and "title" Intent extras. If
 * url is missing, loadUrl is not called; if title is missing, setHeadName is skipped.
 */
package com.milelix.junbanpt.module.mine.activity;

import com.milelix.junbanpt.base.BaseWebViewActivity;

public class NoticeWebDetailsActivity extends BaseWebViewActivity {

    @Override
    protected void onInitView() {
        setTitle();
        if (getIntent().getStringExtra("title") != null) {
            setHeadName(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("url") != null) {
            loadUrl(getIntent().getStringExtra("url"));
        }
        back();
    }
}
