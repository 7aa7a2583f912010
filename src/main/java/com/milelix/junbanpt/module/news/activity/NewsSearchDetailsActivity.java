/*
 * Runs a news search screen with three parts: a text box seeded from the "search" intent extra, a
 * tab strip whose tabs and pages come from a news-type list fetched from the server, and voice
 * input. A keyboard search action or a finished voice result calls searchResult. That posts the
 * query, with its spaces removed, on EventBus and moves it to the front of a search history stored
 * as JSON in SpUtils under "NewsSearchActivity". The selected tab's classification code and the
 * current query are kept in the public fields getClassificationCode and search. Voice input first
 * needs RECORD_AUDIO, then shows a VoicePopWindow and feeds pieces of the result through
 * printResult. Video playback through Jzvd follows the activity's resume, pause, destroy and
 * back-key events.
 */
package com.milelix.junbanpt.module.news.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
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
import com.milelix.junbanpt.module.delicacy.bean.SearchDelicacyHistoryBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.news.adapter.TabFragmentAdapter;
import com.milelix.junbanpt.module.news.bean.QueryNewsTypeListBean;
import com.milelix.junbanpt.module.news.fragment.NewsSearchDetailsFragment;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯搜索详情
 */
public class NewsSearchDetailsActivity extends BaseActivity {


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    TextView ivBack;


    /**
     * Classification code of the current tab; it stays "redian" until a tab is selected, then
     * comes from list at that tab's position.
     */
    public String getClassificationCode = "redian";

    /**
     * Tab titles in server order, copied from stringArrayList once the news types arrive.
     */
    private String[] titles;
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Current query; it comes from the intent extra and is refreshed from the text box on each tab
     * selection.
     */
    public String search = "";
    /**
     * Flag for sousuo: set false when the query is already in the history, so the prepend branch
     * is skipped; then set back to true for the next call.
     */
    private boolean inPut = true;
    /**
     * Search history, newest first, reloaded from the stored JSON after every write so it always
     * matches what was saved.
     */
    private List<SearchDelicacyHistoryBean> beanList = new ArrayList<>();

    /**
     * News types from the server; an index here equals a tab position because tabs and fragments
     * are built from the same response list.
     */
    List<QueryNewsTypeListBean.Data> list = new ArrayList<>();
    /**
     * Popup shown during voice input; a new one is created each time recognition starts.
     */
    private VoicePopWindow popWindow;
    private IatUtil mIatUtil;
    /**
     * Pieces of the current voice result keyed by their "sn" value; LinkedHashMap keeps insertion
     * order, so joining the values follows arrival order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public void initView() {

    }


    @Override
    public void initLoad() {

        // Replaces the default empty query only when an extra was passed, so search is never null
        // when it reaches et.setText.
        if (getIntent().getStringExtra("search") != null) {
            search = getIntent().getStringExtra("search");
        }


        //讯飞
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        // Recognition results go to printResult. onBegin does nothing, and a failed recognition
        // closes the popup.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

        et.setText(search);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the box has text; spaces alone count as text
                // here, unlike in searchResult.
                if (et.getText().toString().equals("")) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and any other action gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult();
                    return true;
                }
                return false;
            }
        });

        // Asynchronous; the tabs appear only when onResult sets the pager adapter.
        queryNewsTypeList();

        // 将TabLayout与ViewPager绑定在一起, before the listener below is added: TabLayout calls
        // the listeners added last first, so the page's classification is set before the pager
        // shows (and loads) the page.
        tablayout.setupWithViewPager(viewPager);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("NewsSearchDetailsActivity", "come ");
                // Copies the text box into search on every tab change, so the new page sees the
                // current query.
                search = et.getText().toString();
                // Tabs made by setupWithViewPager start with no custom view, so tab_layout_text1
                // is attached on first use; its text1 view is then restyled to mark a tab as
                // selected or unselected.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text1);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextAppearance(context, R.style.TabLayoutTextSize1);
                // Stops any playing video when the user switches pages.
                Jzvd.releaseAllVideos();
                getClassificationCode = list.get(tab.getPosition()).getClassificationCode();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_layout_text1);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextAppearance(context, R.style.TabLayoutTextSize_two1);
            }
        });

        // The first argument is the normal text color and the second the selected one, so the
        // selected tab's text is gray.
        tablayout.setTabTextColors(getResources().getColor(R.color.color_3), Color.GRAY);

        beanList.clear();
        // Loads the saved history so sousuo can find repeats on the first search.
        beanList.addAll(JSON.parseArray(SpUtils.getString(context, "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
    }

    private void searchResult() {
        // Removes every space, not only leading and trailing ones, so "a b" searches "ab"; a query
        // made only of spaces searches nothing.
        if (et.getText().toString().replace(" ", "").equals("")) {
            ivSearchClose.setVisibility(View.GONE);
        } else {
            ivSearchClose.setVisibility(View.VISIBLE);
            doSearchContanct(et.getText().toString().replace(" ", ""));
        }
    }


    /**
     * 搜索访问
     *
     * @param string
     */
    private void sousuo(String string) {

        if (string.equals("")) {
            ToastUtils.show(context, "请输入搜索内容");
        } else {

            // A query already in the history is moved to the front, saved and reloaded; for
            // example [x, y, z] searched with "z" becomes [z, x, y].
            for (int i = 0; i < beanList.size(); i++) {
                if (string.equals(beanList.get(i).getContact())) {
                    SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                    bean.setContact(string);
                    beanList.remove(i);
                    beanList.add(0, bean);
                    SpUtils.put(context, "NewsSearchActivity", JSON.toJSON(beanList));
                    beanList.clear();
                    beanList.addAll(JSON.parseArray(SpUtils.getString(context, "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
                    inPut = false;
                }
            }

            // A new query is put at the front, for example [x, y] with "w" gives [w, x, y]; the
            // list has no size limit.
            if (inPut) {
                SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                bean.setContact(string);
                beanList.add(0, bean);
                SpUtils.put(context, "NewsSearchActivity", JSON.toJSON(beanList));
                beanList.clear();
                beanList.addAll(JSON.parseArray(SpUtils.getString(context, "NewsSearchActivity", ""), SearchDelicacyHistoryBean.class));
            } else {
                inPut = true;
            }
        }
    }

    /**
     * 关键词搜索访问
     *
     * @param contact
     */
    private void doSearchContanct(String contact) {

        // Toggles the soft keyboard before the results arrive.
        DeviceUtil.startOrCloseKeyboard(et);
        // Subscribers tell this search apart by the event type string; the payload is the query
        // with spaces removed.
        EventBus.getDefault().post(new MessageEvent("关键词检索新闻", contact));

        // Reads the text box again rather than using contact; both have spaces removed the same
        // way, so the history gets the searched value.
        sousuo(et.getText().toString().replace(" ", ""));
    }

    private void queryNewsTypeList() {
        RetrofitManager.sendGetRequest(Constant.QUERYNEWSTYPELIST,  QueryNewsTypeListBean.class, new RetrofitManager.AbstractResultHandler<QueryNewsTypeListBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(QueryNewsTypeListBean response) {
                // Only code 1 builds tabs; any other code, or a failed request, leaves the pager
                // with no adapter.
                if (response.getCode() == 1) {
                    list.clear();
                    list.addAll(response.getData());
                    List<Fragment> fragmentArrayList = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        // One new NewsSearchDetailsFragment per news type, added in the same order
                        // as its title, so title i labels fragment i.
                        stringArrayList.add(response.getData().get(i).getClassificationName());
                        fragmentArrayList.add(new NewsSearchDetailsFragment());
                    }

                    titles = stringArrayList.toArray(new String[stringArrayList.size()]);

                    // 给ViewPager设置适配器
                    viewPager.setAdapter(new TabFragmentAdapter(fragmentArrayList, titles, getSupportFragmentManager(), context));
                }
            }

            @Override
            public void onAfterFailure() {
            }

        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_search_details;
    }


    @OnClick({R.id.iv_back, R.id.iv_search_close,
            R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                et.setText("");
                break;
            case R.id.iv_voice:
                // Both callbacks end the same way: hide the keyboard, create the popup and start
                // recognition. apply first requests RECORD_AUDIO and starts only if it is granted.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance()
                                .checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.RECORD_AUDIO),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] permissions) {
                                                //申请的权限全部允许
                                                CommonUtil.dissmissDialog();
                                                HideSoftKeyboard.hideSoftKeyboard(NewsSearchDetailsActivity.this, et);
                                                // The popup must exist before starIat, because the
                                                // recognizer callbacks call dismiss and setContent
                                                // on it.
                                                popWindow = new VoicePopWindow(context, R.layout.activity_news_search_details);
                                                mIatUtil.starIat();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] permissions) {
                                                CommonUtil.refusePermission(context, permissions, "1");
                                            }
                                        });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(NewsSearchDetailsActivity.this, et);
                        popWindow = new VoicePopWindow(context, R.layout.activity_news_search_details);
                        mIatUtil.starIat();
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    private void printResult(RecognizerResult results, boolean isLast) {

        // The box is cleared on every result piece, so the recognized text replaces the typed text
        // instead of adding to it.
        et.setText("");
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // sn gives each piece its key; if parsing fails, sn stays null and the piece is stored
            // under a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // Joins all pieces so far in arrival order; for example pieces "hello" and " world" give
        // "hello world".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Cleared after joining, so the next voice session starts empty while this call still uses
        // the full text.
        if (isLast) {
            mIatResults.clear();
        }

        // A final result of only "." or "。" counts as no speech. This branch and any non-final
        // piece both close the popup through the else branch.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            //最后一句了
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The recognized text stays in the popup for one second (1000 ms) before it goes
                // into the box and the search runs.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int cursor = et.getSelectionStart();
                        Editable editable = et.getEditableText();
                        // Inserts at the cursor when it sits inside the text, otherwise appends;
                        // after the clear above the box is empty, so this normally appends.
                        if (cursor >= 0 && cursor < editable.length()) {
                            editable.insert(cursor, resultBuffer.toString());
                        } else {
                            editable.append(resultBuffer.toString());
                        }
                        // Searches straight away with the inserted text, the same as pressing the
                        // search key.
                        searchResult();
                        popWindow.dismiss();
                    }
                }, 1000);

            }

        } else {
            popWindow.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        // Stops listening before destroy so that no recognition stays running after the activity
        // closes.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }


    /**
     * 通过EventBus传递事件
     *
     * @param event 传递的消息实体
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("新闻搜索没有结果")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        if (event.getType().equals("新闻搜索有结果")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
    }
}
