/*
 * Runs a search screen with a text field, voice input, a stored search history, a placeholder
 * recommendation list and four tabbed fragment pages. The history is a JSON array kept in SpUtils
 * under "SearchDelicacyHistory". Each change writes that array and then re-reads it into beanList,
 * which setAdapter then renders as collapsed or expanded chips. Typed searches (IME search
 * action), history clicks and final voice results all go through sousuo or the same move-to-front
 * logic before opening SearchDelicacyDetailActivity with the "search" extra. Voice input needs the
 * RECORD_AUDIO permission and shows a VoicePopWindow while recognition runs. printResult joins the
 * partial results and then searches them.
 */
package com.milelix.junbanpt.module.delicacy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.iflytek.cloud.RecognizerResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.delicacy.adapter.Historyapter;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;
import com.milelix.junbanpt.module.delicacy.bean.SearchDelicacyHistoryBean;
import com.milelix.junbanpt.module.delicacy.fragment.SearchDelicacyFragment;
import com.milelix.junbanpt.module.delicacy.util.PagerItemAdapter;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDelicacyActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rv_recomend)
    RecyclerView rvRecomend;
    @BindView(R.id.sliding_tabs)
    SmartTabLayout slidingTabs;
    @BindView(R.id.vg)
    ViewPager vg;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    /**
     * Four empty BaiduSearchBean objects that only fill the recommendation list; nothing else
     * reads or changes them.
     */
    private List<BaiduSearchBean> beans = new ArrayList<>();
    /**
     * Full search history, newest first; after every write it is rebuilt from the stored JSON so
     * it matches SpUtils.
     */
    private List<SearchDelicacyHistoryBean> beanList = new ArrayList<>();
    /**
     * Scratch buffer holding the first 6 or 30 history entries when the list is truncated; it is
     * cleared and refilled on each truncating setAdapter call.
     */
    private List<SearchDelicacyHistoryBean> beanList1 = new ArrayList<>();


    /**
     * A new adapter is built on every setAdapter call rather than reused and notified.
     */
    private Historyapter historyapter;
    /**
     * One-shot flag for sousuo: false after an existing history entry was moved to the front, so
     * no duplicate is prepended; sousuo then resets it to true.
     */
    private boolean inPut = true;
    /**
     * True while the history is collapsed (6 entries max), false while expanded (30 max); the
     * ivClick handler reads it to toggle.
     */
    private boolean type = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Chips flow left to right, wrap onto new lines and are packed at the start of each line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置子item的摆放方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvHistory.setLayoutManager(flexboxLayoutManager);
        // History is parsed only when the key exists, so a first launch leaves beanList empty and
        // the delete row stays as laid out.
        if (SpUtils.contains(context, "SearchDelicacyHistory")) {
            beanList.addAll(JSON.parseArray(SpUtils.getString(context,
                    "SearchDelicacyHistory", ""), SearchDelicacyHistoryBean.class));
            setAdapter(beanList, "");
        }

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        //设置子item的摆放方式
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        rvRecomend.setLayoutManager(flexboxLayoutManager2);
        // Four placeholder items give the recommendation list a fixed size of four.
        for (int i = 0; i < 4; i++) {
            BaiduSearchBean baiduSearchBean = new BaiduSearchBean();
            beans.add(baiduSearchBean);
        }
        TestAdapter testAdapter = new TestAdapter(R.layout.item_delicacy_search, beans);
        rvRecomend.setAdapter(testAdapter);
        // All four tabs use the same fragment class and differ only in title.
        PagerItemAdapter adapter1 = new PagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("餐饮娱乐", SearchDelicacyFragment.class)
                        .add("智慧医疗", SearchDelicacyFragment.class)
                        .add("智慧生活", SearchDelicacyFragment.class)
                        .add("智慧出行", SearchDelicacyFragment.class)
                        .create());
        vg.setAdapter(adapter1);
        // A limit of 4 covers every other page, so none of the four fragments is destroyed while
        // swiping.
        vg.setOffscreenPageLimit(4);
        slidingTabs.setViewPager(vg);
    }

    /**
     * An empty all selects collapsed mode, and any other string selects expanded mode. Example:
     * with 10 entries, collapsed shows 6 and shows ivClick; with 5 entries it shows all 5 and
     * hides ivClick. Expanded shows at most 30.
     */
    private void setAdapter(List<SearchDelicacyHistoryBean> beanList, String all) {
        if (all.equals("")) {
            type = true;
            ivClick.setImageResource(R.mipmap.shou2);
            if (beanList.size() > 6) {
                // Clearing first keeps an earlier prefix from being appended to again.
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
                // In expanded mode the toggle stays visible even when every entry fits, so the
                // user can always collapse again.
                ivClick.setVisibility(View.VISIBLE);
                historyapter = new Historyapter(R.layout.rv_item_delicacy_search, beanList);
            }
        }
        rvHistory.setAdapter(historyapter);
        // The delete row and its header appear only when there is at least one history entry.
        if (beanList.size() > 0) {
            llDel.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        } else {
            llDel.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        }
        // position indexes beanList directly. This matches the chip shown because the displayed
        // list is always a prefix of beanList.
        historyapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchDelicacyHistoryBean searchDelicacyHistoryBean = new SearchDelicacyHistoryBean();
                searchDelicacyHistoryBean.setContact(beanList.get(position).getContact());
                startActivity(new Intent(context, SearchDelicacyDetailActivity.class)
                        .putExtra("search", beanList.get(position).getContact()));
                // Moves the tapped entry to the front. Example: [a, b, c] with b tapped becomes
                // [b, a, c].
                beanList.remove(position);
                beanList.add(0, searchDelicacyHistoryBean);
                // The list is persisted and then reloaded from storage, so memory and SpUtils hold
                // the same order before redrawing in collapsed mode.
                SpUtils.put(context, "SearchDelicacyHistory", JSON.toJSON(beanList));

                beanList.clear();
                beanList.addAll(JSON.parseArray(SpUtils.getString(context,
                        "SearchDelicacyHistory", ""), SearchDelicacyHistoryBean.class));
                setAdapter(beanList, "");
            }
        });
    }

    @Override
    public void initLoad() {
        // Recognition results go to printResult. An error only closes the voice popup.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult, b);
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

        // The clear icon shows only while the trimmed text is non-empty.
        et.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!SearchDelicacyActivity.this.et.getText().toString().trim().equals("")) {
                    SearchDelicacyActivity.this.ivSearchClose.setVisibility(View.VISIBLE);
                } else {
                    SearchDelicacyActivity.this.ivSearchClose.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It returns true even when isDoubleClick
                // throttles it, so the keyboard does not treat the action as unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!BaseActivity.isDoubleClick()) {
                        // Only ASCII spaces are removed; "a b" is searched as "ab".
                        String searchText = et.getText().toString().replace(" ", "");
                        sousuo(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close,
            R.id.iv_voice, R.id.ll_del, R.id.ivClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                //搜索关闭
                et.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                //语音输入
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                // The "1" passed here is also passed to refusePermission on denial. The apply path
                // requests RECORD_AUDIO first, while ok starts listening at once. Both paths
                // create the popup before starting recognition.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                // 一次检查一个权限
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        popWindow = new VoicePopWindow(context, R.layout.activity_search_delicacy);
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
                        popWindow = new VoicePopWindow(context, R.layout.activity_search_delicacy);
                        mIatUtil.starIat();
                    }
                });

                break;
            case R.id.ll_del:
                //清除搜索历史
                beanList.clear();
                setAdapter(beanList, "");
                llDel.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                SpUtils.put(context, "SearchDelicacyHistory", JSON.toJSON(beanList));
                break;
            case R.id.ivClick:
                //收展关键词
                if (type) {
                    setAdapter(beanList, "all");
                } else {
                    setAdapter(beanList, "");
                }
                break;
            default:
                break;
        }
    }


    //**********************************讯飞科大识别语音***********************************
    private VoicePopWindow popWindow;
    private IatUtil mIatUtil;

    /**
     * Insertion order is kept, so segments concatenate in arrival order; a repeated sn overwrites
     * its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Collects partial recognition results keyed by `sn` and acts only on the last one. A final
     * text of just "." or "。", or blank text, only closes the popup. Otherwise the text is shown
     * in the popup, then after 1000 ms it is written into the field and searched.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Final so the delayed Runnable below can read the joined text.
        final StringBuffer resultBuffer;
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives "" when sn is absent. If the JSON fails to parse, sn stays null and
            // the text is stored under the null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        resultBuffer = new StringBuffer();
        // Example: segments "play" and " music" under two sn keys join to "play music".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // Clearing on the last segment makes the next utterance start with an empty map.
            mIatResults.clear();
            // A result that is only a full stop (ASCII or CJK) or blank is treated as no speech
            // and just closes the popup.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The field is emptied first, so the delayed insert below replaces any earlier
                    // text.
                    et.setText("");
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The recognized text stays visible in the popup for 1000 ms before it is
                    // inserted and searched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index = et.getSelectionStart();
                            Editable editable = et.getEditableText();
                            // After the field was emptied, index is usually 0 and length is 0, so
                            // the text is appended; insert runs only when the caret sits inside
                            // existing text.
                            if (index < 0 || index >= editable.length()) {
                                editable.append(resultBuffer.toString());
                            } else {
                                editable.insert(index, resultBuffer.toString());
                            }
                            String searchText = et.getText().toString().replace(" ", "");
                            sousuo(searchText);
                            popWindow.dismiss();
                        }
                    }, 1000);

                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }

    /**
     * An empty query only shows a toast. Otherwise an existing matching entry is moved to the
     * front, the detail screen opens, and a new query is prepended to history. Example: with
     * history [a, b], searching b gives [b, a], while searching c gives [c, a, b].
     */
    private void sousuo(String searchText) {
        if (searchText.equals("")) {
            ToastUtils.show(context, "请输入搜索内容");
        } else {
            // Matching compares the whole string exactly with each entry's contact.
            for (int i = 0; i < beanList.size(); i++) {
                if (searchText.equals(beanList.get(i).getContact())) {
                    SearchDelicacyHistoryBean searchDelicacyHistoryBean = new SearchDelicacyHistoryBean();
                    searchDelicacyHistoryBean.setContact(searchText);
                    beanList.remove(i);
                    beanList.add(0, searchDelicacyHistoryBean);
                    SpUtils.put(context, "SearchDelicacyHistory", JSON.toJSON(beanList));
                    beanList.clear();
                    beanList.addAll(JSON.parseArray(SpUtils.getString(context,
                            "SearchDelicacyHistory", ""), SearchDelicacyHistoryBean.class));
                    setAdapter(beanList, "");
                    inPut = false;
                }
            }

            // The detail screen opens for both new and repeated queries.
            startActivity(new Intent(context, SearchDelicacyDetailActivity.class)
                    .putExtra("search", searchText));//跳转到搜索详情页面

            if (inPut) {
                SearchDelicacyHistoryBean searchDelicacyHistoryBean = new SearchDelicacyHistoryBean();
                searchDelicacyHistoryBean.setContact(searchText);
                beanList.add(0, searchDelicacyHistoryBean);
                SpUtils.put(context, "SearchDelicacyHistory", JSON.toJSON(beanList));

                beanList.clear();
                beanList.addAll(JSON.parseArray(SpUtils.getString(context,
                        "SearchDelicacyHistory", ""), SearchDelicacyHistoryBean.class));
                setAdapter(beanList, "");

            } else {
                // Restores the default so the next search is treated as new unless it matches
                // again.
                inPut = true;
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listening is stopped and the recognizer released only if it was created.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }


    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; the same id is also passed to VoicePopWindow.
        return R.layout.activity_search_delicacy;
    }

}
