// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push.AndroidPopupActivity): the
// Activity that push notifications open. Without a push service no notification arrives, so
// onSysNoticeOpened never fires.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    /** Called when the user opens a system notification sent through the push service. */
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
