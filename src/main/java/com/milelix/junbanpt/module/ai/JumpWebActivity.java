/*
 * Shows, inside a WebView, the web page whose address arrives in the launching Intent's "url"
 * extra, with a back icon that closes the screen. initView hides the location label and sets up
 * the WebView. initLoad reads the URL, starts loading it and attaches two clients. The chrome
 * client calls dissDialog once progress reaches 100. The view client keeps http and https links
 * inside the WebView and hands every other scheme to the system as an ACTION_VIEW intent.
 */
package com.milelix.junbanpt.module.ai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class JumpWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.wb)
    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        tvLocation.setVisibility(View.GONE);
        WebSettings webSettings = wb.getSettings();
        //支持javaScript
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays the page out at its declared viewport
        // width, then zooms out so that whole width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Built-in zoom turns on pinch zooming, and the next line hides the on-screen zoom
        // buttons, so pinching is the only way to zoom.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, even an expired one; the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置网页内容的编码
    }

    @Override
    public void initLoad() {
        // The caller must supply the "url" extra; getStringExtra returns null when it is absent.
        String url = getIntent().getStringExtra("url");
        wb.loadUrl(url);

        // 设置WebChromeClient
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 当加载进度完成时（也就是加载完成时），移除ProgressDialog
                if (newProgress == 100) {
                    dissDialog();
                }
            }
        });
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //非http/https的scheme(如tel协议)交给系统处理
                Log.i("TAG===", url);
                try {
                    if (url.startsWith("http:") ||
                            url.startsWith("https:")) {
                        wb.loadUrl(url);
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }
                    // Returning true tells the WebView this method has handled the URL, so the
                    // WebView does not load it again by itself.
                    return true;
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jump_web;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
