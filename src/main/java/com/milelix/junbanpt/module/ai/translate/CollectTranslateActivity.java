/*
 * Shows the user's translation collection in two tabs backed by two lists: textList holds text and
 * file entries, picList holds pictures. getCollection fetches one page and sorts its records by
 * type into the two lists, with page 1 replacing both. Pull-to-refresh resets to page 1, and
 * load-more advances pageIndex, which is stepped back when that page fails. Both tabs share one
 * selection mode: switching tab or mode clears every check mark, and deleteChecked sends the
 * checked ids of the shown tab, updates local history and reloads from page 1.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.CancleBean;
import com.milelix.junbanpt.module.ai.bean.CollectListBean;
import com.milelix.junbanpt.module.ai.translate.adapter.CollecPicAdapter;
import com.milelix.junbanpt.module.ai.translate.adapter.CollectTextAdapter;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.HttpDown;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The translation collection: texts and files on the "文本" tab, pictures on the "图片" tab,
 * loaded page by page from the server. "管理" switches to selection, where the chosen entries
 * (or all of the tab) are removed from the collection. A text can be read aloud, a file opened,
 * a picture shown on PicResultActivity (where it can be uncollected too).
 */
public class CollectTranslateActivity extends BaseActivity {
    /**
     * The number of records asked for in each request.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Request code for PicResultActivity, matched in onActivityResult.
     */
    private static final int REQUEST_PIC = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.rv_item)
    RecyclerView rv;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.iv_delect)
    ImageView ivDelect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_deall)
    LinearLayout llDeall;

    /**
     * Both lists are given to their adapters once in initView and then changed in place. Every
     * change is followed by notifyDataSetChanged.
     */
    private final List<CollectListBean.DataBean.RecordsBean> textList = new ArrayList<>();
    private final List<CollectListBean.DataBean.RecordsBean> picList = new ArrayList<>();
    private CollectTextAdapter textAdapter;
    private CollecPicAdapter picAdapter;
    /**
     * True while the picture tab is shown.
     */
    private boolean isPic = false;
    /**
     * True while entries are being chosen for removal.
     */
    private boolean choose = false;
    /**
     * The 1-based page of the latest request. Both tabs share it because one request fills both
     * lists.
     */
    private int pageIndex = 1;
    private TextToSpeech mTextToSpeech;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_translate;
    }

    @Override
    public void initView() {
        tvName.setText("我的收藏");
        tvLocation.setText("管理");
        rv.setLayoutManager(new LinearLayoutManager(this));
        textAdapter = new CollectTextAdapter(this, textList, false);
        rv.setAdapter(textAdapter);
        textAdapter.setOnDeleteCallBack(new CollectTextAdapter.DeleteCallBack() {
            @Override
            public void delete(int position) {
                // Despite the callback's name, this only toggles the entry's check mark; the
                // actual removal happens in deleteChecked.
                textList.get(position).setCheck(!textList.get(position).isCheck());
                textAdapter.notifyDataSetChanged();
            }

            @Override
            public void allColect(int position) {
                // Every entry here is collected already; the adapter never reports this.
            }

            @Override
            public void textListening(int position) {
                String text = textList.get(position).getTargetWord();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(CollectTranslateActivity.this, "没有可播报的文字内容");
                    return;
                }
                // QUEUE_FLUSH cuts off any text still being read, so only the tapped entry is
                // heard.
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
            }
        });
        textAdapter.setOnFileCheckCallBack(new CollectTextAdapter.FileCheckCallBack() {
            @Override
            public void getTranslationFile(int position) {
                ToastUtils.show(CollectTranslateActivity.this, "文件翻译中，请稍后查看");
            }

            @Override
            public void downLoadFile(int position, String showType) {
                // showType comes from the adapter and decides which viewer openFile starts.
                openFile(textList.get(position), showType);
            }
        });

        rvGrid.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new CollecPicAdapter(R.layout.rv_item_translate_collect_pic, picList, false);
        rvGrid.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode a tap only toggles the check mark and does not open the
                // picture.
                if (choose) {
                    picList.get(position).setCheck(!picList.get(position).isCheck());
                    picAdapter.notifyDataSetChanged();
                    return;
                }
                CollectListBean.DataBean.RecordsBean bean = picList.get(position);
                Intent intent = new Intent(CollectTranslateActivity.this, PicResultActivity.class);
                intent.putExtra("tarfile", bean.getTargetImage());
                // Falls back to the target image when the record has no comparison image.
                intent.putExtra("comFile", TextUtils.isEmpty(bean.getComparisonImage()) ? bean.getTargetImage() : bean.getComparisonImage());
                intent.putExtra("localPath", bean.getSourceImage());
                intent.putExtra("file", bean.getSourceImage());
                // The collection id is passed as fileKey. A result code of 2 coming back from this
                // screen reloads the list.
                intent.putExtra("fileKey", bean.getId());
                intent.putExtra("type", true);
                intent.putExtra("internet_collect", "true");
                startActivityForResult(intent, REQUEST_PIC);
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a child view toggles the check mark whether or not selection mode is
                // on.
                picList.get(position).setCheck(!picList.get(position).isCheck());
                picAdapter.notifyDataSetChanged();
            }
        });

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all covers only the shown tab and leaves the other tab's marks alone;
                // both adapters are refreshed regardless.
                for (CollectListBean.DataBean.RecordsBean bean : currentList()) {
                    bean.setCheck(cb.isChecked());
                }
                textAdapter.notifyDataSetChanged();
                picAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which getCollection treats as replacing both
                // lists.
                pageIndex = 1;
                getCollection();
                // finishRefresh is called right after the request is sent, without waiting for its
                // result.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent. A failed reply steps it back, so the next
                // load-more asks for the same page again.
                pageIndex++;
                getCollection();
                refreshLayout.finishLoadMore();
            }
        });

        // The engine starts asynchronously, and the Chinese locale is set only when onInit reports
        // success.
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        // Starts on the text tab, which also runs setChoose(false) to leave selection mode and
        // reset both adapters.
        showTab(false);
    }

    @Override
    public void initLoad() {
        // Each call of initLoad loads again from page 1.
        pageIndex = 1;
        getCollection();
    }

    @OnClick({R.id.iv_back, R.id.tv_location, R.id.ll_text, R.id.ll_pic, R.id.ll_deall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                // "管理" toggles selection mode, and its label changes to "取消" while selecting.
                setChoose(!choose);
                break;
            case R.id.ll_text:
                showTab(false);
                break;
            case R.id.ll_pic:
                showTab(true);
                break;
            case R.id.ll_deall:
                deleteChecked();
                break;
        }
    }

    /**
     * The list of the shown tab; select-all and delete act only on this list.
     */
    private List<CollectListBean.DataBean.RecordsBean> currentList() {
        return isPic ? picList : textList;
    }

    private void showTab(boolean pic) {
        isPic = pic;
        rv.setVisibility(pic ? View.GONE : View.VISIBLE);
        rvGrid.setVisibility(pic ? View.VISIBLE : View.GONE);
        tvText.setTextColor(ContextCompat.getColor(this, pic ? R.color.color_9 : R.color.color_7880E6));
        tvPic.setTextColor(ContextCompat.getColor(this, pic ? R.color.color_7880E6 : R.color.color_9));
        // Any tab switch ends selection and clears all marks, so a delete never carries checks
        // over from the hidden tab.
        setChoose(false);
    }

    private void setChoose(boolean choose) {
        this.choose = choose;
        tvLocation.setText(choose ? "取消" : "管理");
        llDel.setVisibility(choose ? View.VISIBLE : View.GONE);
        // The select-all box is reset along with the marks, so it never shows as checked over
        // unchecked rows.
        cb.setChecked(false);
        for (CollectListBean.DataBean.RecordsBean bean : textList) {
            bean.setCheck(false);
        }
        for (CollectListBean.DataBean.RecordsBean bean : picList) {
            bean.setCheck(false);
        }
        // Both adapters receive the new mode, whichever tab is shown.
        textAdapter.collect(choose);
        picAdapter.collect(choose);
    }

    /**
     * Page pageIndex of the collection; the first page replaces what is shown.
     */
    private void getCollection() {
        RetrofitManager.sendGetRequest(CommonService.queryCollection + "?current=" + pageIndex + "&size=" + PAGE_SIZE, CollectListBean.class, new RetrofitManager.AbstractResultHandler<CollectListBean>(this) {
            @Override
            public void onResult(CollectListBean bean) {
                // On any code other than 1, or with no data, the lists are left as they are, and a
                // later page is stepped back. Example: if page 3 fails, pageIndex returns to 2,
                // and the next load-more asks for page 3 again.
                if (bean.getCode() != 1 || bean.getData() == null) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }
                // Page 1 clears both lists first, so a refresh replaces them; later pages append.
                if (pageIndex == 1) {
                    textList.clear();
                    picList.clear();
                }
                if (bean.getData().getRecords() != null) {
                    for (CollectListBean.DataBean.RecordsBean record : bean.getData().getRecords()) {
                        // Records of type "3" go to the picture tab. Every other type, including
                        // null, goes to the text tab.
                        if ("3".equals(record.getType())) {
                            picList.add(record);
                        } else {
                            textList.add(record);
                        }
                    }
                }
                // Both adapters are notified because one page can add rows to either list.
                textAdapter.notifyDataSetChanged();
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // A failed request steps the page back in the same way as a bad reply.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    /**
     * Removes the chosen entries of the shown tab from the collection; their history rows (found
     * by the collection id kept as fileKey) are marked uncollected.
     */
    private void deleteChecked() {
        List<String> ids = new ArrayList<>();
        // Only the checked entries of the shown tab are sent.
        for (CollectListBean.DataBean.RecordsBean bean : currentList()) {
            if (bean.isCheck()) {
                ids.add(bean.getId());
            }
        }
        if (ids.isEmpty()) {
            ToastUtils.show(this, "请选择要删除的收藏");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sent as a JSON body in which "ids" is the list of collection ids.
        params.put("ids", ids);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, params, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
            @Override
            public void onResult(CancleBean bean) {
                dissDialog();
                // On any code other than 1 the dialog closes but no message appears and the marks
                // stay in place.
                if (bean.getCode() == 1) {
                    DbController dbController = DbController.getInstance(CollectTranslateActivity.this);
                    for (String id : ids) {
                        // Looks up the history row by the collection id; ids with no local row are
                        // skipped.
                        TranslateHistoryBean history = dbController.searchTranslateBanFile(id);
                        if (history != null) {
                            history.setState(false);
                            dbController.updateTranslateBan(history);
                        }
                    }
                    ToastUtils.show(CollectTranslateActivity.this, "删除成功");
                    // Ends selection before reloading, so the reloaded rows arrive unchecked.
                    setChoose(false);
                    pageIndex = 1;
                    getCollection();
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.show(CollectTranslateActivity.this, "网络延迟请稍后");
            }
        });
    }

    /**
     * Downloads a collected file's translation into the app's files and opens it: showType "1"
     * in the document reader, otherwise as text.
     */
    private void openFile(CollectListBean.DataBean.RecordsBean bean, String showType) {
        String url = bean.getTargetFile();
        // Builds the local name by joining the last two path segments. For example,
        // ".../abc/report.pdf" gives "abcreport.pdf"; a url with no slash is used as it is.
        String[] parts = url.split("/");
        String name = parts.length >= 2 ? parts[parts.length - 2] + parts[parts.length - 1] : parts[parts.length - 1];
        String dir = getApplicationContext().getFilesDir().getAbsolutePath();
        showDialog();
        // The download runs off the main thread, and this handler brings the result back to the
        // main thread for the dialog and the next screen.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new HttpDown().download(url, dir, name);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dissDialog();
                        // Only the exact text "success" counts as a finished download.
                        if (!"success".equals(result)) {
                            ToastUtils.show(CollectTranslateActivity.this, "下载失败");
                            return;
                        }
                        Intent intent = new Intent(CollectTranslateActivity.this,
                                "1".equals(showType) ? FileResultActivity.class : FileResult2Activity.class);
                        intent.putExtra("filePath", bean.getSourceFile());
                        // Falls back to the target file's title when the entry has no source file.
                        intent.putExtra("sourceFile", TextUtils.isEmpty(bean.getSourceFile()) ? bean.getTargetFileTitle() : bean.getSourceFile());
                        // The path of the downloaded copy, built from the same dir and name the
                        // download used.
                        intent.putExtra("targetFile", dir + "/" + name);
                        intent.putExtra("isCollectTranslate", true);
                        intent.putExtra("fileKey", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture uncollected on its result screen comes back with 2.
        if (requestCode == REQUEST_PIC && resultCode == 2) {
            // Reloads from page 1 so that the grid matches the collection again.
            pageIndex = 1;
            getCollection();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any speech, releases the engine, and clears the field so the engine is not used
        // again.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }
}
