/*
 * Displays a downloaded translation as plain text. initView wires the back button and titles the
 * screen with the source file's name, or a blank title when that extra is missing. initLoad reads
 * the whole target file as UTF-8 into the content view.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shows a translated plain text document: the downloaded "targetFile" as text; the title is the
 * source document's name ("sourceFile").
 */
public class FileResult2Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_result2;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String sourceFile = getIntent().getStringExtra("sourceFile");
        ((TextView) findViewById(R.id.tv_name)).setText(sourceFile == null ? "" : new File(sourceFile).getName());
    }

    @Override
    public void initLoad() {
        String targetFile = getIntent().getStringExtra("targetFile");
        try {
            // A null targetFile makes new File throw a NullPointerException, which the
            // RuntimeException branch catches. A missing extra and an unreadable file therefore
            // give the same toast.
            byte[] bytes = Files.readAllBytes(new File(targetFile).toPath());
            ((TextView) findViewById(R.id.tv_content)).setText(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            ToastUtils.show(this, "译文文件不存在");
        }
    }
}
