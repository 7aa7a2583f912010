/*
 * Turns a photo into a translated picture. Each language side has a display name and a code, which
 * can be swapped or chosen from a server list that is cached in languages after the first fetch. A
 * gallery pick is resolved to a file path. A camera shot is saved as a JPEG in the cache
 * directory. Either way the picture is previewed and uploaded at once with the current codes. A
 * successful reply becomes a history row and opens PicResultActivity, and this screen then
 * finishes.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.UrlFileUtils;
import com.milelix.junbanpt.module.ai.bean.LanguageListBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Picture translation: a photo taken with the camera or picked from the gallery is sent with the
 * two languages to the picture translation service. The translated picture is added to the
 * translation history and shown on PicResultActivity.
 */
public class TranslatePicActivity extends BaseActivity {
    /**
     * Tells onActivityResult whether a reply comes from the gallery picker or from the camera.
     */
    private static final int REQUEST_ALBUM = 101;
    private static final int REQUEST_CAMERA = 102;

    private TextView tvName;
    private TextView tvWord;
    private ImageView iv;
    /**
     * Name and code of a side always change together: swapping exchanges both pairs, and a list
     * choice sets both from one entry.
     */
    private String originStr = "中文";
    private String targetStr = "英文";
    private String originCode = "zh-CHS";
    private String targetCode = "en";
    /**
     * Empty until the first successful fetch; after that, chooseLanguage opens the dialog without
     * another request.
     */
    private final List<LanguageListBean.DataBean> languages = new ArrayList<>();
    private DbController dbController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_pic;
    }

    @Override
    public void initView() {
        // Obtained here for showResult, the only place it is used.
        dbController = DbController.getInstance(this);
        tvName = findViewById(R.id.tv_name);
        tvWord = findViewById(R.id.tv_word);
        iv = findViewById(R.id.iv);
        tvName.setText(originStr);
        tvWord.setText(targetStr);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = originStr;
                String code = originCode;
                originStr = targetStr;
                originCode = targetCode;
                targetStr = str;
                targetCode = code;
                tvName.setText(originStr);
                tvWord.setText(targetStr);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage(true);
            }
        });
        tvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage(false);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output Uri, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the "data" extra. onActivityResult saves that thumbnail to a file.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can take a photo. Starting the intent
                // would then throw, so a toast is shown instead.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    ToastUtils.show(TranslatePicActivity.this, "无法打开相机");
                    return;
                }
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
    }

    @Override
    public void initLoad() {
    }

    /**
     * Lets the user pick the source (origin true) or the target language from the server's list.
     */
    private void chooseLanguage(boolean origin) {
        // The first tap waits for the network reply before the dialog opens; later taps use the
        // cache.
        if (!languages.isEmpty()) {
            showLanguages(origin);
            return;
        }
        RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/1", LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(this) {
            @Override
            public void onResult(LanguageListBean bean) {
                // Only code 1 with data fills the cache. For any other reply this handler shows
                // nothing, and the next tap fetches again because the list is still empty.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    languages.clear();
                    languages.addAll(bean.getData());
                    showLanguages(origin);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
            }
        });
    }

    private void showLanguages(boolean origin) {
        // Rows follow list order, so the clicked index maps straight back to the same entry in
        // languages.
        String[] names = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            names[i] = languages.get(i).getLan();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the tapped side changes, so both sides may end up with the same language.
                if (origin) {
                    originStr = languages.get(which).getLan();
                    originCode = languages.get(which).getCode();
                    tvName.setText(originStr);
                } else {
                    targetStr = languages.get(which).getLan();
                    targetCode = languages.get(which).getCode();
                    tvWord.setText(targetStr);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns a non-OK code and nothing happens.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // path stays empty unless a branch yields a file. The single check below therefore covers
        // a failed Uri lookup, a missing extra, a non-Bitmap extra and a failed save.
        String path = "";
        if (requestCode == REQUEST_ALBUM) {
            Uri uri = data.getData();
            path = UrlFileUtils.getFPUriToPath(this, uri);
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            Object photo = data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                path = savePhoto((Bitmap) photo);
            }
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtils.show(this, "无法读取图片");
            return;
        }
        // Preview and upload start together; the preview stays if the upload fails.
        Glide.with(this).load(new File(path)).into(iv);
        pictureTranslation(new File(path));
    }

    private String savePhoto(Bitmap bitmap) {
        // The file is named by the current time in milliseconds, so consecutive shots get separate
        // files.
        File file = new File(getCacheDir(), "translate_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from opening or closing the stream returns "", which onActivityResult
            // reports as an unreadable picture.
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Sends the picture as the form field "file" with "from" and "to" as text parts.
     */
    private void pictureTranslation(File file) {
        // The dialog is closed in both onResult and onAfterFailure.
        showDialog();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("from", RequestBody.create(MediaType.parse("multipart/form-data"), originCode));
        params.put("to", RequestBody.create(MediaType.parse("multipart/form-data"), targetCode));
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStreamWithParams(CommonService.pictureTranslation, files, "file", params, PicTranslateBean.class, new RetrofitManager.AbstractResultHandler<PicTranslateBean>(this) {
            @Override
            public void onResult(PicTranslateBean bean) {
                dissDialog();
                // Success needs code 1, data and a non-empty url. Otherwise the server's msg is
                // shown, or a fallback when msg is empty.
                if (bean.getCode() == 1 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUrl())) {
                    showResult(file, bean.getData());
                } else {
                    ToastUtils.showShort(getApplicationContext(), TextUtils.isEmpty(bean.getMsg()) ? "翻译结果为空，请重试！" : bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.showShort(getApplicationContext(), "翻译失败，请重试！");
            }
        });
    }

    /**
     * Adds the picture translation to the history (type "2", keyed by a new fileKey) and opens
     * it.
     */
    private void showResult(File file, PicTranslateBean.DataBean data) {
        // The translated picture fills in when no side-by-side URL is given. Since url was checked
        // non-empty, comparison is never empty.
        String comparison = TextUtils.isEmpty(data.getComparisonUrl()) ? data.getUrl() : data.getComparisonUrl();
        // The service returns no key for pictures, so one is built locally from "pic" followed by
        // the current milliseconds.
        String fileKey = "pic" + System.currentTimeMillis();
        TranslateHistoryBean bean = new TranslateHistoryBean();
        bean.set_id(null);
        bean.setType("2");
        bean.setState(false);
        bean.setFileKey(fileKey);
        bean.setPicContent(file.getAbsolutePath());
        // Each URL is written twice, into the field without and the field with the "1" suffix.
        bean.setPicResult(data.getUrl());
        bean.setPicResult1(data.getUrl());
        bean.setPicGeoge(comparison);
        bean.setPicGeoge1(comparison);
        bean.setFromLanguage(originCode);
        bean.setToLanguage(targetCode);
        bean.setFromLanguageCode(originCode);
        bean.setToLanguageCode(targetCode);
        bean.setFromLanguageStr(originStr);
        bean.setToLanguageStr(targetStr);
        // Stored as text with a space and a colon between date and time, matching the document
        // translation rows.
        bean.setFileResult(new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss").format(new Date()));
        dbController.insertTranslateHistory(bean);

        // The original's local path goes under both "localPath" and "file", next to the two URLs
        // and the new key. "type" and "internet_collect" are passed as the literal values shown.
        Intent intent = new Intent(this, PicResultActivity.class);
        intent.putExtra("tarfile", data.getUrl());
        intent.putExtra("comFile", comparison);
        intent.putExtra("localPath", file.getAbsolutePath());
        intent.putExtra("file", file.getAbsolutePath());
        intent.putExtra("fileKey", fileKey);
        intent.putExtra("type", false);
        intent.putExtra("internet_collect", "false");
        startActivity(intent);
        // Finishing here means going back from the result screen skips this one.
        finish();
    }

    /**
     * Reply of a picture translation: url is the translated picture, comparisonUrl the original
     * and the translation side by side (may be empty).
     */
    public static class PicTranslateBean {
        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String url;
            private String comparisonUrl;

            public String getUrl() {
                return url;
            }

            public String getComparisonUrl() {
                return comparisonUrl;
            }
        }
    }
}
