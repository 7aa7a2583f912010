/*
 * Runs a news search screen with three parts: a search history saved as a JSON array in shared
 * preferences under the key "NewsSearchActivity", a list of hot searches loaded from the server,
 * and a search box that takes typed or spoken input. Every search, whether typed, spoken or tapped
 * from the history, moves or inserts its query at the front of the history. The history is then
 * written back, reloaded from preferences and redrawn, and NewsSearchDetailsActivity is opened
 * with the query as the "search" extra. setAdapter is the single place that rebuilds the history
 * adapter and its collapse toggle. Speech segments build up in mIatResults until the last one
 * arrives; after a delay the text is written into the box and searched.
 */
package com.milelix.junbanpt.module.news.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.delicacy.adapter.Historyapter;
import com.milelix.junbanpt.module.delicacy.bean.SearchDelicacyHistoryBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.news.adapter.NewsSearchAdapter2;
import com.milelix.junbanpt.module.news.bean.NewsSearchBean;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsSearchActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.rv_recomend)
    RecyclerView rvRecomend;
    NewsSearchAdapter2 adapter2;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ivClick)
    ImageView ivClick;


    /**
     * Hot-search rows shown by adapter2; getData refills this same list in place, so the adapter's
     * reference to it stays valid.
     */
    private List<NewsSearchBean.Data> beans = new ArrayList<>();
    /**
     * Full search history, newest first, mirroring what is stored in preferences; every history
     * click position indexes into this list.
     */
    private List<SearchDelicacyHistoryBean> beanList = new ArrayList<SearchDelicacyHistoryBean>();
    /**
     * Holds the first 6 or 30 entries of beanList when the history is cut short; it is cleared and
     * refilled on each truncating setAdapter call.
     */
    private List<SearchDelicacyHistoryBean> beanList1 = new ArrayList<SearchDelicacyHistoryBean>();
    /**
     * True while the history is collapsed to at most 6 entries; the toggle in onViewClicked reads
     * it to choose the other mode.
     */
    private boolean type = true;
    /**
     * Set false by sousuo when the query already exists in the history, so no duplicate is added;
     * reset to true at the end of that same call.
     */
    private boolean inPut = true;
    private Historyapter historyapter;
    private VoicePopWindow popWindow;
    private IatUtil mIatUtil;//语音识别工具类


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    public void initView() {
        // A wrapping row layout, so history entries flow left to right like chips and break onto
        // new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);//子类按照row排列
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        // Parses only when the key exists, so a first run shows no history and the delete row
        // keeps its layout default.
        if (SpUtils.contains(context, "NewsSearchActivity")) {
            beanList.clear();
            beanList.addAll(JSON.parseArray(SpUtils.getString(context, "" +
                    "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
            setAdapter(beanList, "");
        }
        rvHistory.setLayoutManager(layoutManager);
        rvRecomend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter2 = new NewsSearchAdapter2(R.layout.rv_item_newssearch2, beans);
        rvRecomend.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into beans, because adapter2 displays that same list.
                context.startActivity(new Intent(context, NewsActivity.class)
                        .putExtra("id", "" + beans.get(position).getId()));
            }
        });
        getData();
    }

    /**
     * Rebuilds the history adapter. An empty type1 selects collapsed mode and any other value
     * selects expanded mode. Collapsed mode shows the first 6 entries and hides the toggle when
     * there are 6 or fewer. Expanded mode shows up to 30 entries and always keeps the toggle
     * visible. Example: with 10 entries, collapsed mode copies indices 0–5 into beanList1 and
     * shows the toggle, while expanded mode takes all 10, since 10 is not above 29.
     */
    private void setAdapter(List<SearchDelicacyHistoryBean> beanList, String type1) {
        if (type1.equals("")) {
            type = true;
            ivClick.setImageResource(R.mipmap.shou2);
            if (beanList.size() > 6) {
                beanList1.clear();
                for (int i = 0; i < 6; i++) {
                    beanList1.add(beanList.get(i));
                }
                ivClick.setVisibility(View.VISIBLE);
                historyapter = new Historyapter(R.layout.rv_item_delicacy_search, beanList1);

            } else {
                ivClick.setVisibility(View.GONE);
                historyapter = new Historyapter(R.layout.rv_item_delicacy_search, beanList);
            }

        } else {
            type = false;
            ivClick.setImageResource(R.mipmap.shou1);
            if (beanList.size() > 29) {
                beanList1.clear();
                for (int i = 0; i < 30; i++) {
                    beanList1.add(beanList.get(i));
                }
                ivClick.setVisibility(View.VISIBLE);
                historyapter = new Historyapter(R.layout.rv_item_delicacy_search, beanList1);
            } else {
                ivClick.setVisibility(View.VISIBLE);
                historyapter = new Historyapter(R.layout.rv_item_delicacy_search, beanList);
            }

        }
        rvHistory.setAdapter(historyapter);
        // The delete button and the header label appear only when there is history.
        if (beanList.size() > 0) {
            llDel.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        } else {
            llDel.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        }
        // The displayed entries are always a prefix of beanList, so position indexes beanList
        // directly. The tapped query is copied into a fresh bean before removal, then moved to
        // index 0, saved, reloaded and redrawn collapsed.
        historyapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                bean.setContact(beanList.get(position).getContact());
                startActivity(new Intent(context, NewsSearchDetailsActivity.class)
                        .putExtra("search", beanList.get(position).getContact()));
                beanList.remove(position);
                beanList.add(0, bean);
                SpUtils.put(context, "NewsSearchActivity", JSON.toJSON(beanList));
                beanList.clear();
                beanList.addAll(JSON.parseArray(SpUtils.getString(context, "" +
                        "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
                setAdapter(beanList, "");

            }
        });
    }


    /**
     * Requests ten hot searches. Only a response code of 1 replaces the rows; any other code, or a
     * failure, leaves the earlier rows unchanged.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.QUERYHOTSEARCHLIST + "?size=" + 10,
                NewsSearchBean.class, new RetrofitManager.AbstractResultHandler<NewsSearchBean>(context) {
                    @Override
                    public void onResult(NewsSearchBean newsBean) {
                        if (newsBean.getCode() == 1) {
                            beans.clear();
                            beans.addAll(newsBean.getData());
                            adapter2.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });

    }


    @Override
    public void initLoad() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only when the text has something other than whitespace.
                if (et.getText().toString().trim().equals("")) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, all spaces are removed before searching, so "a
                // b" becomes "ab". Returning true consumes the action even when isDoubleClick
                // suppresses a repeat.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!isDoubleClick()) {
                        String a = et.getText().toString().replace(" ", "");
                        sousuo(a);
                    }
                    return true;
                }
                return false;
            }
        });
        // The recognizer is set up once here. Its results go to printResult, and on an error only
        // the voice popup is closed.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });
    }

    /**
     * An empty query shows a toast and saves nothing. Otherwise the history is scanned for an
     * equal query; a match is moved to the front and saved, and inPut records that no new entry is
     * needed. The details screen opens in both cases, after which a new query is inserted at index
     * 0, saved and reloaded. Example: with history [x, y], searching "y" gives [y, x], and
     * searching "z" then gives [z, y, x].
     */
    private void sousuo(String s) {
        if (s.equals("")) {
            ToastUtils.show(context, "请输入搜索内容");
        } else {
            for (int i = 0; i < beanList.size(); i++) {
                if (s.equals(beanList.get(i).getContact())) {
                    SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                    bean.setContact(s);
                    beanList.remove(i);
                    beanList.add(0, bean);
                    SpUtils.put(context, "NewsSearchActivity", JSON.toJSON(beanList));
                    beanList.clear();
                    beanList.addAll(JSON.parseArray(SpUtils.getString(context, "" +
                            "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
                    setAdapter(beanList, "");
                    inPut = false;
                }
            }
            startActivity(new Intent(context, NewsSearchDetailsActivity.class).putExtra("search", "" + s));
            if (inPut) {
                SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                bean.setContact(s);
                beanList.add(0, bean);
                SpUtils.put(context, "NewsSearchActivity", JSON.toJSON(beanList));
                beanList.clear();
                beanList.addAll(JSON.parseArray(SpUtils.getString(context, "" +
                        "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
                setAdapter(beanList, "");
            } else {
                // Restores the flag so the next search starts out assuming a new query.
                inPut = true;
            }
        }
    }

    @OnClick({R.id.iv_voice, R.id.iv_search_close, R.id.ivClick,
            R.id.iv_back, R.id.ll_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When collapsed (type true), the toggle expands the list by passing "all"; otherwise
            // it collapses it again.
            case R.id.ivClick:
                if (type) {
                    setAdapter(beanList, "all");
                } else {
                    setAdapter(beanList, "");
                }
                break;
            case R.id.iv_search_close:
                // Clearing the text fires the watcher, which then hides this icon.
                et.setText("");
                break;
            case R.id.iv_voice:
                HideSoftKeyboard.hideSoftKeyboard(this, et);//隐藏键盘
                //请求麦克风权限后开始语音识别
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        popWindow = new VoicePopWindow(context, R.layout.activity_news_search);
                                        mIatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(context, R.layout.activity_news_search);
                        mIatUtil.starIat();
                    }
                });

                break;
            case R.id.iv_back:
                finish();

                break;
            case R.id.ll_del:
                // Empties the history, redraws it and saves an empty JSON array, so later reloads
                // in onResume and initView find no entries.
                beanList.clear();
                setAdapter(beanList, "");
                llDel.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                SpUtils.put(context, "NewsSearchActivity", JSON.toJSON(beanList));
                break;
        }
    }

    /**
     * Speech segments keyed by their "sn" value. The LinkedHashMap keeps arrival order, so joining
     * the values gives the segments in sequence; a repeated sn replaces its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * 获取语音识别的结果
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The box is cleared on every callback, so only the final joined text ends up in it.
        et.setText("");
        String result = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, result);
        // Joins all segments received so far; for example, sn 1 "news" and then sn 2 "today" give
        // "newstoday".
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // Cleared on the last segment so that the next utterance starts from an empty map.
            mIatResults.clear();
            // A result that is only a period, half-width or full-width, is ignored and closes the
            // popup.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                //只识别到标点时不处理
                popWindow.dismiss();
            } else {
                //判断一下当前语音识别结果,是否为空,为空就不需要填充到搜索框中了
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The popup shows the recognized text. After 1000 ms the text is placed in the
                    // box, spaces are stripped, the search runs and the popup closes.
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index = et.getSelectionStart();//获取光标位置
                            Editable editable = et.getEditableText();//获取EditText的文字
                            // With no cursor, or the cursor at the end (as after the clearing
                            // above), the text is appended; otherwise it is inserted at the
                            // cursor.
                            if (index < 0 || index >= editable.length()) {
                                editable.append(resultBuffer.toString());
                            } else {
                                editable.insert(index, resultBuffer.toString());//光标所在位置插入文字
                            }
                            String a = et.getText().toString().replace(" ", "");
                            sousuo(a);
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history from preferences each time the screen returns, so entries saved by
        // earlier searches appear, and redraws it collapsed.
        if (SpUtils.contains(context, "NewsSearchActivity")) {
            beanList.clear();
            beanList.addAll(JSON.parseArray(SpUtils.getString(context, "" +
                    "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
            setAdapter(beanList, "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
