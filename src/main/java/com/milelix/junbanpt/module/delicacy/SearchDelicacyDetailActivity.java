/*
 * Shows stored contacts whose first phone number or name contains the text in the search box, and
 * lets the user fill that box by speech. initLoad reads the starting query from the "search"
 * extra, sets up the speech recognizer and list adapter, and runs searchResult once; after that it
 * runs again on every edit of the box. Speech pieces arrive in printResult, which joins them by
 * their sn key and, on the last piece, writes the text into the box after one second, which starts
 * a new search. The header text opens a web search for the starting query in HelpDetailsActivity.
 */
package com.milelix.junbanpt.module.delicacy;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.netphone.adapter.ContactAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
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

public class SearchDelicacyDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    /**
     * Voice popup, created in both permission paths just before recognition starts; recognizer
     * errors and final results dismiss it.
     */
    private VoicePopWindow popWindow;
    ContactAdapter adapter;
    List<ContactBean> mDatas;
    /**
     * Set false by sousuo when the query is already in the history, so the new-entry branch is
     * skipped; it is reset to true right after.
     */
    private boolean inPut = true;
    /**
     * Starting query from the launching intent; stays empty when the extra is absent, and later
     * edits in the box do not change it.
     */
    private String search = "";
    /**
     * Search history, newest first, mirrored from the JSON stored under the
     * "SearchDelicacyHistory" preference key.
     */
    private List<SearchDelicacyHistoryBean> beanList = new ArrayList<>();

    /**
     * Records a query in the history and opens a new instance of this screen for it. A query
     * already present is moved to the front; a new one is inserted at the front. After each save
     * the list is rebuilt by parsing the stored JSON, so beanList matches what was persisted.
     * Example: history [b, a] and query "a": at i=1 "a" is removed and re-added at 0, giving [a,
     * b].
     */
    private void sousuo(String search) {
        if (search.equals(""))
            ToastUtils.show(context, "请输入搜索内容");
        else {
            for (int i = 0; i < beanList.size(); i++) {
                if (search.equals(beanList.get(i).getContact())) {
                    SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                    bean.setContact(search);
                    beanList.remove(i);
                    beanList.add(0, bean);
                    SpUtils.put(context, "SearchDelicacyHistory", JSON.toJSON(beanList));
                    beanList.clear();
                    beanList.addAll(JSON.parseArray(SpUtils.getString(context, "SearchDelicacyHistory", ""), SearchDelicacyHistoryBean.class));
                    inPut = false;
                }
            }
            startActivity(new Intent(context, SearchDelicacyDetailActivity.class).putExtra("search", search));
            // Only a query that matched no history entry reaches this branch.
            if (inPut) {
                SearchDelicacyHistoryBean bean = new SearchDelicacyHistoryBean();
                bean.setContact(search);
                beanList.add(0, bean);
                SpUtils.put(context, "SearchDelicacyHistory", JSON.toJSON(beanList));
                beanList.clear();
                beanList.addAll(JSON.parseArray(SpUtils.getString(context, "SearchDelicacyHistory", ""), SearchDelicacyHistoryBean.class));
            } else {
                inPut = true;
            }
        }
    }

    @Override
    public void initLoad() {
        if (getIntent().getStringExtra("search") != null) {
            search = getIntent().getStringExtra("search");
        }
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                // A recognition error closes the popup and leaves the box unchanged.
                popWindow.dismiss();
            }
        });
        mDatas = new ArrayList<>();
        adapter = new ContactAdapter(mDatas, this, false);
        schoolFriendMember.setAdapter(adapter);
        tvSearch.setText(search);
        et.setText(search);
        // The box text is set before the watcher is added, so this explicit call runs the first
        // search.
        searchResult();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchResult();
            }
        });
    }

    /**
     * Input made only of spaces counts as blank: it hides the clear button, empties the list and
     * shows tvResult. Any other input shows the clear button and filters with the raw text, spaces
     * included, so " a" and "a" search differently.
     */
    private void searchResult() {
        if (et.getText().toString().replace(" ", "").equals("")) {
            ivSearchClose.setVisibility(View.GONE);
            mDatas.clear();
            adapter.notifyDataSetChanged();
            tvResult.setVisibility(View.VISIBLE);
        } else {
            ivSearchClose.setVisibility(View.VISIBLE);
            doSearchContanct(et.getText().toString());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_voice, R.id.iv_search_close, R.id.tvSearch})
    public void onViewClicked(View view) {
        // Back closes the screen; voice hides the keyboard and asks for microphone permission;
        // clear empties the box, which through the watcher clears the results; the header opens a
        // web page.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                // Both the apply path, after permission is granted, and the ok path build the
                // popup before starting recognition, because printResult and the error callback
                // use popWindow.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] permissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow(context, R.layout.activity_search_delicacy_detail);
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
                        popWindow = new VoicePopWindow(context, R.layout.activity_search_delicacy_detail);
                        mIatUtil.starIat();
                    }
                });
                break;
            case R.id.iv_search_close:
                et.setText("");
                break;

            case R.id.tvSearch:
                // Uri.encode percent-encodes the query so spaces and non-ASCII text are valid in
                // the URL; the URL uses the starting query, not the current box text.
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "详情").putExtra("url", "http://www.baidu.com/s?wd=" + Uri.encode(search)));
                break;
        }
    }

    /**
     * Loads every stored contact and keeps those whose first phone number or name contains input
     * as a case-sensitive substring. Matches go to the adapter with input and a highlight colour;
     * with no match the list is hidden and tvResult shown. Example: input "138" keeps a contact
     * whose first number starts with "138" even if the name lacks it.
     */
    private void doSearchContanct(String input) {
        mDatas.clear();
        List<ContactBean> allContacts = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();

        for (ContactBean bean : allContacts) {
            // Only the first entry of getPhone is checked, so each contact needs at least one
            // phone entry.
            if (bean.getPhone().get(0).contains(input) || bean.getName().contains(input)) {
                mDatas.add(bean);
            }
        }

        if (mDatas.size() > 0) {
            schoolFriendMember.setVisibility(View.VISIBLE);
            adapter.Refresh(mDatas, input.toString(), "#7880E6");
            tvResult.setVisibility(View.GONE);
        } else {
            schoolFriendMember.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Speech recognizer wrapper created in initLoad; onDestroy reads it, so initLoad must have run
     * first.
     */
    private IatUtil mIatUtil;

    /**
     * Stores each partial result under its sn value, then rebuilds the whole text from all stored
     * pieces in arrival order. On the last piece the map is cleared for the next session.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the result JSON fails to parse, sn stays null and the text goes under the null key,
        // which a LinkedHashMap accepts.
        mIatResults.put(sn, text);

        // Example: pieces with sn "1" = "hello" and sn "2" = " world" give "hello world"; a
        // repeated sn replaces its earlier piece instead of adding a copy.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // The buffer is already built, so clearing here keeps the final text.
            mIatResults.clear();
        }

        // Acts only on the final piece. A result that is only "." or "。" just closes the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // With the box emptied, the index is 0 and not below length 0, so the append
                // branch below runs unless the user types during the delay.
                et.setText("");
                popWindow.setContent(resultBuffer.toString().trim());
                // The recognized text stays in the popup for one second before it is put into the
                // box and the popup closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        int index = et.getSelectionStart();// 获取光标所在位置
                        Editable edit = et.getEditableText();
                        if (index < 0 || index >= edit.length()) {
                            edit.append(resultBuffer.toString());
                        } else {
                            edit.insert(index, resultBuffer.toString());
                        }
                        // The edit above also fires the watcher, so this searches a second time
                        // with the same text.
                        searchResult();
                        popWindow.dismiss();
                        return;
                    }
                }, 1000);

            }else {
                popWindow.dismiss();
            }
        }else if (isLast) {
            popWindow.dismiss();
        }
    }

    /**
     * Built as a LinkedHashMap, so iteration follows the order in which each sn first arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mIat can be null; stops listening before releasing the engine.
        if (null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_delicacy_detail;
    }

    @Override
    public void initView() {

    }
}
