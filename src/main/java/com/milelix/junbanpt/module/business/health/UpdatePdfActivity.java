/*
 * Shows a document from a path with TbsReaderView and, when opened with type "local", runs a
 * three-step server chain on it. initView reads the url and type extras. For "local" it starts a
 * scanning animation. upLoading then posts the file, healthreport sends the returned URL for
 * parsing, and save stores the parsed report, after which the detail screen opens and this one
 * finishes. Other types only display the file and post a sticky "isClickpdf" event. onDestroy
 * clears all sticky events on the default bus.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.bean.ExamArchivesBean;
import com.milelix.junbanpt.module.business.bean.FileUpdateBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UpdatePdfActivity extends BaseActivity implements TbsReaderView.ReaderCallback{


    /**
     * Created in initView and added to tbsView; displayFile and onDestroy both need it set.
     */
    TbsReaderView mTbsReaderView;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_scan_image)
    ImageView iv_scan_image;
    @BindView(R.id.bg)
    ImageView bg;
    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pdf;
    }

    @Override
    public void initLoad() {



    }
    /**
     * Filled from the "url" extra. For type "local" it is the file-system path chosen on the
     * previous screen.
     */
    String url="";
    @Override
    public void initView() {
        mTbsReaderView = new TbsReaderView(this, this);
        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTbsReaderView.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
         url=getIntent().getStringExtra("url");
        if("local".equals(getIntent().getStringExtra("type"))){
            iv_scan_image.setVisibility(View.VISIBLE);
            bg.setVisibility(View.VISIBLE);
            // The scan line and its backdrop are shown only for local files, while the upload
            // chain runs.
            iv_scan_image.setAnimation(moveToViewBottom());
            title.setText("报告识别中");
            displayFile(url);
            upLoading( url);
        }else {

            displayFile(url);
            EventBus.getDefault().postSticky(new MsgEvent("isClickpdf",""));

        }

    }
    /**
     * Moves the view from its own top down by five times its own height over 2000 ms and restarts
     * 10000 times. That is about 2000 × 10001 ms, roughly five and a half hours, unless the view
     * goes away first.
     */
    public  TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 5.0f);
        mHiddenAction.setDuration(2000);
        mHiddenAction.setRepeatCount(10000);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        return mHiddenAction;
    }
    /**
     * Posts the file as a stream to Constant.FILEUPLOAD. Only a response with code 1 continues to
     * healthreport, with the stored file's URL; any other code ends the chain here. Within this
     * method, dissDialog is called only on failure.
     */
    private void upLoading(String url) {
        File file = new File(url);
        RetrofitManager.postStreamSingle(Constant.FILEUPLOAD, file, FileUpdateBean.class, new RetrofitManager.AbstractResultHandler<FileUpdateBean>(context) {
            @Override
            public void onResult(FileUpdateBean fluxBean) {

                if (fluxBean.getCode() == 1) {

                    Log.e("getUrl", "getUrl===" + fluxBean.getData().getUrl());
                    healthreport(fluxBean.getData().getUrl());

                }

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Sends the uploaded URL, URL-encoded and appended to CommonService.healthReport, with an
     * empty JSON body. A response with null data ends the chain; otherwise save receives the
     * parsed bean and the same URL.
     */
    private void healthreport(String pictureUrlThumb) {
        HashMap<String, String> map = new HashMap();
        RetrofitManager.sendPostRequestJson(CommonService.healthReport + URLEncoder.encode(pictureUrlThumb), map, ExamArchivesBean.class, new RetrofitManager.AbstractResultHandler<ExamArchivesBean>(context) {
            @Override
            public void onResult(ExamArchivesBean bean) {

                if (bean.getData() != null) {
                    save(bean,pictureUrlThumb);
                }


            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Builds the archive record from the parsed report. createTime is the current local time as
     * "yyyy-MM-dd HH:mm:ss", and examDetail is the whole bean. The other exam fields come from its
     * data, and userId is read from SpUtils with "" as the default.
     */
    private void save(ExamArchivesBean bean, String url) {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HashMap<String, Object> map = new HashMap<>();
        map.put("createTime", dateFormat.format(now));
        map.put("examDate", bean.getData().getDate());
        map.put("examDetail", bean);
        map.put("examName", bean.getData().getName());
        map.put("examOrg", bean.getData().getApartment());
        map.put("examResult", bean.getData().getSummary());
        map.put("examUrl", url);
        map.put("userId", SpUtils.get(context, "userId", ""));

        Log.e("map", "map===" + map);
        RetrofitManager.sendPostRequestJson(CommonService.saveExamArchives, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
            @Override
            public void onResult(SuccessBean bean2) {

                // Opening the next screen needs both code 1 and a true data flag. The report
                // reaches that screen as a sticky ExamArchives event holding the bean as JSON, and
                // then this activity finishes.
                if (1 == bean2.getCode()) {
                    if (bean2.getData()) {
                        startActivity(new Intent(context, MedicalReportDetailActivity.class).
                                putExtra("type", "update").
                                putExtra("url", url));
                        EventBus.getDefault().postSticky(new MsgEvent("ExamArchives",  GsonUtils.toJson(bean)));
                        finish();
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

    }

    /**
     * Makes sure a TBS folder exists under external storage for the reader's temp path; mkdir
     * creates only that one level, and a failure is only logged. preOpen is asked about the file's
     * extension, and openFile runs only if it returns true, so an unsupported extension leaves the
     * view empty.
     */
    private void displayFile(String url) {
        String bsReaderTemp = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/TBS";
        File bsReaderTempFile = new File(bsReaderTemp);
        if (!bsReaderTempFile.exists()) {
            LogUtils.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTempFile.mkdir();
            if (!mkdir) {
                LogUtils.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath",url);
        bundle.putString("tempPath",Environment.getExternalStorageDirectory().getAbsolutePath()+"/TBS");
        boolean result = mTbsReaderView.preOpen(parseFormat(parseName(url)),false);
        LogUtils.d("print", "查看文档---"+result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot, for example "pdf" from "report.pdf". With no dot,
     * lastIndexOf gives -1 and the whole name is returned.
     */
    private String parseFormat(String fileName){
        return fileName.substring(fileName.lastIndexOf(".")+1);
    }
    /**
     * Takes the text after the last slash, so "/sdcard/Download/report.pdf" gives "report.pdf". An
     * empty result, as for a url ending in "/", is replaced by the current time in milliseconds.
     * The finally block does not catch exceptions, so a null url still throws.
     */
    private  String parseName(String url) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/")+1);
        }finally {
            if (TextUtils.isEmpty(fileName))
                fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }

    @OnClick(R.id.rlBack)
    public void onClick(View v){
        finish();
    }

    /**
     * Stops the reader view and removes every sticky event on the default EventBus, including
     * events posted by other screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTbsReaderView.onStop();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
