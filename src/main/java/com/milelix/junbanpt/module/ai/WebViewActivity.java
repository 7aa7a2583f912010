/*
 * Shows web content in a WebView, either an HTML string from the content extra or a page from the
 * url extra, with an image that closes the activity. initView configures settings and starts the
 * load. initLoad shows a progress dialog and installs clients that hide it at full progress. Those
 * clients also hand non-http links to outside apps and clear cookies and web storage on every
 * request. The WebView is resumed, paused and destroyed along with the activity.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ShareCall;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;

public class WebViewActivity extends BaseActivity {

    private WebView wb;
    private ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        isImmersionBarEnabled();
        wb = (WebView) findViewById(R.id.wb);
        iv = (ImageView) findViewById(R.id.iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings set = wb.getSettings();
        set.setJavaScriptEnabled(true);
        // An HTML string in content wins; it loads with an empty base URL, and none of the zoom,
        // cache or script-bridge settings of the url branch apply.
        if (getIntent().hasExtra("content")) {
            String data = getIntent().getStringExtra("content");
            wb.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
        } else {
            // 视口与缩放控制
            set.setUseWideViewPort(true);
            set.setLoadWithOverviewMode(true);
            set.setSupportZoom(true);
            set.setBuiltInZoomControls(true);
            set.setDisplayZoomControls(false);

            set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            set.setAllowFileAccess(true);
            set.setJavaScriptCanOpenWindowsAutomatically(true);
            set.setLoadsImagesAutomatically(true);
            set.setDefaultTextEncodingName("utf-8");
            set.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Exposes ShareCall to page scripts under the name tsqShare, which depends on
            // JavaScript being enabled above.
            wb.addJavascriptInterface(new ShareCall(context), "tsqShare");
            // Without content the url extra is required, since contains is called on it directly.
            String url = getIntent().getStringExtra("url");
            // For invite pages the stored user name is appended as phone plus os=user; the leading
            // & assumes the url already has a query string.
            if (url.contains(BaseUtil.SHARE_INVITE_URL)) {
                url += "&phone=" + SpUtils.get(context, "userName", "") + "&os=user";
            }
            Log.e("url===", "url===" + url);
            wb.loadUrl(url);
        }
    }

    @Override
    public void initLoad() {
        showDialog();
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //监听网页加载
                if (newProgress == 100) {
                    dissDialog();
                }
            }
        });
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("TAG===", url);
                try {
                    // Schemes other than http and https go to an ACTION_VIEW intent; if no app
                    // handles it, startActivity throws and the exception is only logged.
                    if ((!url.startsWith("http:")) && (!url.startsWith("https:"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        wb.loadUrl(url);
                        view.loadUrl(url);
                    }
                    // Returning true on every path means the WebView never navigates on its own;
                    // http links are loaded explicitly above.
                    return true;

                } catch (Exception e) {
                    Log.w("TAG===", "no handler for " + url, e);
                }
                return true;

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // 每次请求时清除 Cookie 和网页存储
                CookieManager.getInstance().removeAllCookies(null);
                WebStorage.getInstance().deleteAllData();
                return super.shouldInterceptRequest(view, request);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        wb.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the WebView must not be used again.
        wb.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wb.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }


}
