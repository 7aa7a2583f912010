/*
 * Opens a document from the intent extras. The local file is resolved first, and if it is missing
 * the screen loads the url in the WebView instead. An existing text or markup file is rendered in
 * the WebView. Any other existing file hides the WebView and shows a panel whose button hands the
 * file to another app through a view intent.
 */
package com.milelix.junbanpt.im.conversation.file;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.utils.FileUtils;

import java.io.File;
import java.util.Locale;

/**
 * Shows a document: text and markup in the page itself, other kinds (Word, PDF, slides, sheets) offered to an
 * app that can open them. Extras "file" (the local path), "url" (where it came from), "name" (the title),
 * "safe" ("1": from a burn-after-reading chat, the screen cannot be captured).
 */
public class FileWebViewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_webview;
    }

    @Override
    public void initView() {
        if ("1".equals(getIntent().getStringExtra("safe"))) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("file");
        File file = TextUtils.isEmpty(path) ? null : new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        String name = getIntent().getStringExtra("name");
        // The title falls back to the file name only when no name extra is given.
        if (TextUtils.isEmpty(name) && file != null) {
            name = file.getName();
        }
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        WebView webView = findViewById(R.id.webView);
        if (file == null || !file.exists()) {
            String url = getIntent().getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Lowercased with Locale.ROOT, so "REPORT.TXT" also matches and the result does not depend
        // on the device locale.
        String lower = file.getName().toLowerCase(Locale.ROOT);
        if (lower.endsWith(".txt") || lower.endsWith(".xml") || lower.endsWith(".html") || lower.endsWith(".htm")) {
            webView.getSettings().setAllowFileAccess(true);
            webView.loadUrl(Uri.fromFile(file).toString());
        } else {
            webView.setVisibility(View.GONE);
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_file_name)).setText(file.getName());
            File finalFile = file;
            findViewById(R.id.btn_open).setOnClickListener(v -> {
                Intent intent = FileUtils.getViewIntent(this, finalFile);
                // Checked before starting, so a type that no installed app handles gives a toast
                // instead of an ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(this, "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(intent);
            });
        }
    }

    @Override
    public void initLoad() {
    }
}
