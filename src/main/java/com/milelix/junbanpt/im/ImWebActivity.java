/*
 * Opens a web page whose url, and optional header title, come from the launching intent, then sets
 * up the back control.
 */
package com.milelix.junbanpt.im;

import com.milelix.junbanpt.base.BaseWebViewActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;

public class ImWebActivity extends BaseWebViewActivity {

    @Override
    protected void onInitView() {
        setTitle();
        if (getIntent().getStringExtra("title")!=null){
            setHeadName(getIntent().getStringExtra("title"));
        }
        String  url = getIntent().getStringExtra("url");
         if (url!=null){
             // Invite-share pages get the stored userName as phone plus os=user; both start with
             // "&", so they assume the url already carries a query.
             if (url.contains(BaseUtil.SHARE_INVITE_URL)) {
               url += "&phone=" + SpUtils.get(context, "userName", "")+"&os=user";
             }
             loadUrl(url);
         }

         back();
    }

}
