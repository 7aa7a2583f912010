/*
 * Lets the user choose one document and submit it for translation. initLoad starts DocScannerTask,
 * and its callback appends the found files to docs. A file from the system picker is inserted
 * first and selected. At most one DocBean is checked at a time, and it is tracked in chosen. The
 * translate button uploads chosen with the current language codes. A successful reply is written
 * to the history before the key is returned and the screen closes.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.UrlFileUtils;
import com.milelix.junbanpt.module.ai.bean.DocBean;
import com.milelix.junbanpt.module.ai.bean.FileBean;
import com.milelix.junbanpt.module.ai.translate.adapter.FileItemAdapter;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Document translation: the documents on the device (.docx, .pdf, .txt, found by DocScannerTask)
 * are listed, or one is picked with the system's file picker. The chosen one is sent from Chinese
 * to the target language (switchable) to the file translation service, which answers with the
 * key of the translation job. The job is added to the translation history (type "3", "翻译中")
 * and the key is returned to the caller as result 2.
 */
public class FileTranslateActivity extends BaseActivity {
    /**
     * Lets onActivityResult recognise the picker's reply.
     */
    private static final int REQUEST_PICK = 101;

    /**
     * Backs the adapter directly, so each change is followed by notifyDataSetChanged.
     */
    private final List<DocBean> docs = new ArrayList<>();
    private FileItemAdapter adapter;
    private TextView tvName;
    private TextView tvWord;
    private TextView tvEmpty;
    /**
     * Each side has a display name and a service code. The swap button exchanges both pairs
     * together, so names and codes stay matched.
     */
    private String originStr = "中文";
    private String targetStr = "英文";
    private String originCode = "zh-CHS";
    private String targetCode = "en";
    /**
     * Null until a row is tapped or a file is picked; the translate button does nothing but toast
     * while it is null.
     */
    private DocBean chosen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_translate;
    }

    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_name);
        tvWord = findViewById(R.id.tv_word);
        tvEmpty = findViewById(R.id.tv_empty);
        tvName.setText(originStr);
        tvWord.setText(targetStr);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileItemAdapter(R.layout.rv_item_translate_doc, docs);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecking every row before checking the tapped one keeps a single selection,
                // like a radio group.
                for (DocBean doc : docs) {
                    doc.setCheck(false);
                }
                docs.get(position).setCheck(true);
                chosen = docs.get(position);
                adapter.notifyDataSetChanged();
            }
        });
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
        findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "text/plain",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        findViewById(R.id.tv_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen == null) {
                    ToastUtils.show(FileTranslateActivity.this, "请选择要翻译的文件");
                    return;
                }
                translationFile(chosen);
            }
        });
    }

    @Override
    public void initLoad() {
        // The scan finishes later and appends its results after anything already in docs. A file
        // picked before then therefore stays at the top. The empty hint shows only when the list
        // is still empty.
        new DocScannerTask(this, new FileResultCallback<DocBean>() {
            @Override
            public void onResultCallback(List<DocBean> files) {
                docs.addAll(files);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(docs.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picker returns a content Uri. It is turned into a filesystem path because upload
            // and history both build a File from it. An empty path stops here with a toast.
            String path = UrlFileUtils.getFPUriToPath(this, data.getData());
            if (TextUtils.isEmpty(path)) {
                ToastUtils.show(this, "无法读取文件");
                return;
            }
            DocBean doc = new DocBean(new File(path).getName(), path);
            // The picked file is always prepended and checked, even if the same path is already
            // listed, so it can then appear twice.
            for (DocBean other : docs) {
                other.setCheck(false);
            }
            doc.setCheck(true);
            docs.add(0, doc);
            chosen = doc;
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the document as the form field "file" with "from" and "to" as text parts.
     */
    private void translationFile(DocBean doc) {
        // The file is checked again at send time. A path that no longer exists gives a toast and
        // nothing is sent.
        File file = new File(doc.getPath());
        if (!file.exists()) {
            ToastUtils.show(this, "文件不存在");
            return;
        }
        showDialog();
        Map<String, RequestBody> params = new HashMap<>();
        // from and to carry the service codes such as zh-CHS or en, not the display names.
        params.put("from", RequestBody.create(MediaType.parse("multipart/form-data"), originCode));
        params.put("to", RequestBody.create(MediaType.parse("multipart/form-data"), targetCode));
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStreamWithParams(CommonService.translationFile, files, "file", params, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
            @Override
            public void onResult(FileBean bean) {
                dissDialog();
                // Success needs code 1 and a non-empty job key. Otherwise the server's msg is
                // shown, or a generic message when msg is empty.
                if (bean.getCode() == 1 && !TextUtils.isEmpty(bean.getData())) {
                    addHistory(doc, file, bean.getData());
                    // The caller gets result code 2 with the key under "fileKey"; the history row
                    // is already written at this point.
                    setResult(2, new Intent().putExtra("fileKey", bean.getData()));
                    finish();
                } else {
                    ToastUtils.showShort(getApplicationContext(), TextUtils.isEmpty(bean.getMsg()) ? "文件翻译失败，请重试！" : bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.showShort(getApplicationContext(), "文件翻译失败，请重试！");
            }
        });
    }

    /**
     * The job's history row: its key, the source document (path, name, type, size) and showType
     * "1" for documents (.docx, .pdf) or "2" for plain text, which picks the screen that shows
     * the translation.
     */
    private void addHistory(DocBean doc, File file, String fileKey) {
        String name = doc.getTitle();
        // The suffix is the text after the last dot: "report.final.PDF" gives "PDF". A title
        // without a dot gives "", which counts as a document (showType "1").
        int dot = name.lastIndexOf('.');
        String suffix = dot >= 0 ? name.substring(dot + 1) : "";
        TranslateHistoryBean bean = new TranslateHistoryBean();
        bean.set_id(null);
        bean.setType("3");
        bean.setState(false);
        bean.setFileKey(fileKey);
        // The job starts unfinished ("翻译中"). Target title and type are set to the source's own
        // values.
        bean.setFileStatus("翻译中");
        bean.setSourceFile(file.getAbsolutePath());
        bean.setSourceFileTitle(name);
        bean.setSourceFileType(suffix);
        bean.setTargetFileTitle(name);
        bean.setTargetFileType(suffix);
        // Size in bytes as a decimal string.
        bean.setFileSize(String.valueOf(file.length()));
        // equalsIgnoreCase makes "TXT" select the plain text screen as well.
        bean.setShowType("txt".equalsIgnoreCase(suffix) ? "2" : "1");
        bean.setFromLanguage(originCode);
        bean.setToLanguage(targetCode);
        bean.setFromLanguageCode(originCode);
        bean.setToLanguageCode(targetCode);
        bean.setFromLanguageStr(originStr);
        bean.setToLanguageStr(targetStr);
        // The creation time is stored in fileResult as text. A space and a colon separate the date
        // from the time, so anything parsing this field must expect that layout.
        bean.setFileResult(new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss").format(new Date()));
        DbController.getInstance(this).insertTranslateHistory(bean);
    }
}
