/*
 * Web page for one help topic: it shows the "title" and "url" extras and sets the header or loads
 * the page only when each extra is present.
 */
package com.milelix.junbanpt.module.mine.activity;

import com.milelix.junbanpt.base.BaseWebViewActivity;

public class HelpDetailsActivity extends BaseWebViewActivity {

    @Override
    protected void onInitView() {
        setTitle();
        // If title is absent, the header keeps whatever setTitle gave it.
        if (getIntent().getStringExtra("title")!=null){
            setHeadName(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("url")!=null){
            loadUrl(getIntent().getStringExtra("url"));
        }
        back();
    }

}
