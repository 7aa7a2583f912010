/*
 * Shows a recognition result passed in by intent on two tabs: an editable text view holding the
 * "data" extra, and a zoomable preview of the image at the "file" path. initView() must run before
 * initLoad(), because initLoad() uses the views and the DbController that initView() looks up. The
 * text tab offers copy, edit and save. Saving writes the text, its MD5 and the file path as a
 * scan-history row through DbController. It then either opens ScanHistoryActivity or closes the
 * screen, depending on the "type" extra.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.login.utils.EncryptionUtil;
import com.milelix.junbanpt.module.mine.bean.ScanHistoryBean;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.File;

public class ImageRecognitionActivity extends BaseActivity {
    private LinearLayout llBack;
    private PhotoView iv_image;
    private EditText tv_data;
    private TextView tv_copy;
    private LinearLayout ll_image;
    private LinearLayout ll_text;
    private LinearLayout ll_text_content;
    private TextView tv_Save;
    DbController dbController;
    private SmartRefreshLayout srl;
    private TextView tvEdit;
    /**
     * Copied from the "type" intent extra. Only the value "goList" changes what a successful save
     * does.
     */
    private String type="";

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        tvEdit = (TextView) findViewById(R.id.tv_Edit);
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        // Refresh and load-more are both off and only over-scroll drag stays on, so the layout
        // just gives its content elastic scrolling.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        srl.setEnableOverScrollDrag(true);//是否启用越界拖动
        tv_Save = (TextView) findViewById(R.id.tv_Save);
        iv_image = (PhotoView) findViewById(R.id.iv_image);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        ll_text_content = (LinearLayout) findViewById(R.id.ll_text_content);
        tv_data = (EditText) findViewById(R.id.tv_data);
        ll_text = (LinearLayout) findViewById(R.id.ll_text);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        // The image starts hidden, so the text tab is what the user sees first.
        iv_image.setVisibility(View.GONE);
        dbController = DbController.getInstance(this);
    }

    @Override
    public void initLoad() {
        String file = getIntent().getStringExtra("file");
        String data = getIntent().getStringExtra("data");
        Glide.with(this).load(new File(file)).into(iv_image);
        // An empty result only triggers a warning; the text field is still filled and the screen
        // stays open.
        if (data.equals("")){
            ToastUtils.showShort(this,"识别结果为空！");
        }
        tv_data.setText(data);
        // The text starts read-only. The edit button below makes it focusable again and opens the
        // keyboard.
        tv_data.setFocusable(false);
        tv_data.setFocusableInTouchMode(false);
        llBack.setOnClickListener(v -> {
            finish();
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_data.setFocusable(true);
                tv_data.setFocusableInTouchMode(true);
                tv_data.requestFocus();
                //打开键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(tv_data, 0);
            }
        });
        // Each tab row holds a label at child 0 and an indicator at child 1. Selecting a tab sets
        // its label to 20sp in black0 and shows its indicator. The other tab gets 16sp in color_9
        // and an INVISIBLE indicator, which still keeps its space.
        ll_text.setOnClickListener(v -> {
            ((TextView) ll_text.getChildAt(0)).setTextColor(getResources().getColor(R.color.black0));
            ll_text.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) ll_text.getChildAt(0)).setTextSize(20);
            ((TextView) ll_image.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_9));
            ll_image.getChildAt(1).setVisibility(View.INVISIBLE);
            ((TextView) ll_image.getChildAt(0)).setTextSize(16);
            iv_image.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            tv_copy.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            tv_Save.setVisibility(View.VISIBLE);
            currentIndex = 1;
        });
        tv_Save.setOnClickListener(v -> {
            // Text made only of whitespace counts as empty here, although the text that gets
            // stored is not trimmed.
            if(tv_data.getText().toString().trim().equals("")) {
                ToastUtils.showShort(this, "无内容可保存");
            }else{
                ScanHistoryBean scanHistoryBean = new ScanHistoryBean();
                scanHistoryBean.setHistoryContext(tv_data.getText().toString());
                scanHistoryBean.setMd5Key(EncryptionUtil.encryptMd5(tv_data.getText().toString()));
                scanHistoryBean.setDataSource(getIntent().getStringExtra("file"));
                // A return of zero or less is reported to the user as content that was already
                // saved.
                long l = dbController.insertScanHistory(scanHistoryBean);
                if (l>0) {
                    // With "goList", the history screen opens with type "take_photo" and this
                    // screen stays on the back stack. Otherwise this screen simply closes.
                    if (type.equals("goList")){
                        startActivity(new Intent(this, ScanHistoryActivity.class).putExtra("type","take_photo"));
                    }else {
                        finish();
                    }
                } else {
                    ToastUtils.showShort(this, "此内容已保存过");
                }
            }
        });
        // Mirror of the text-tab handler: the image tab hides copy, edit, save and the refresh
        // layout, and shows the photo.
        ll_image.setOnClickListener(v -> {
            ((TextView) ll_text.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_9));
            ll_text.getChildAt(1).setVisibility(View.INVISIBLE);
            ((TextView) ll_text.getChildAt(0)).setTextSize(16);
            ((TextView) ll_image.getChildAt(0)).setTextColor(getResources().getColor(R.color.black0));
            ll_image.getChildAt(1).setVisibility(View.VISIBLE);
            ((TextView) ll_image.getChildAt(0)).setTextSize(20);
            tv_copy.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tv_Save.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            currentIndex = 0;
        });
        tv_copy.setOnClickListener(view -> {
            // Unlike the save check, this one does not trim, so text made only of whitespace is
            // still copied.
            if (tv_data.getText().toString().length()==0){
                ToastUtils.showShort(getApplicationContext(), "无内容");
            }else{
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_data.getText());
                ToastUtils.showShort(getApplicationContext(), "复制成功");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_recognition;
    }

    private int currentIndex = 1;
}
