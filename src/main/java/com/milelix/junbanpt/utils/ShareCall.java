package com.milelix.junbanpt.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * Exposed to web pages as "tsqShare": a page asks to share a link and the system share sheet
 * opens with its title, text and url.
 */
public class ShareCall {

    private final Context context;

    public ShareCall(Context context) {
        this.context = context;
    }

    /**
     * json: {"title": "...", "content": "...", "url": "..."}; any field may be missing.
     */
    @JavascriptInterface
    public void share(String json) {
        String title = "";
        String content = "";
        String url = "";
        try {
            JSONObject object = new JSONObject(json);
            title = object.optString("title");
            content = object.optString("content", object.optString("description"));
            url = object.optString("url", object.optString("webpageUrl"));
        } catch (Exception e) {
            url = json;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) text.append('\n');
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, TextUtils.isEmpty(title) ? "分享" : title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
