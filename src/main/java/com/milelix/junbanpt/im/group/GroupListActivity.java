/*
 * Lists the user's chat groups from ChatManager, lets the user filter them by typing or by speech,
 * and opens a group conversation on tap. Each onResume reloads the groups into two lists: allBean
 * keeps every group, and beanList holds what the RecyclerView shows. The text watcher rebuilds
 * beanList from allBean whenever the search field changes. Voice input starts after an audio
 * permission step, collects recognizer segments in mIatResults, and writes the final text into the
 * search field, which then filters the list like typed text.
 */
package com.milelix.junbanpt.im.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.GroupListBean;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.group.adapter.NewGroupListAdapter;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组列表
 */
public class GroupListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Rows currently shown and clicked. The filter clears and refills this same list in place and
     * then notifies the adapter, so positions in click callbacks index into it.
     */
    private List<GroupListBean.DataBean> beanList = new ArrayList<>();
    /**
     * Every group from the last load. The filter always reads from here, never from beanList.
     */
    private List<GroupListBean.DataBean> allBean = new ArrayList<>();
    /**
     * Scratch list that holds the matches of one filter pass before they are copied into beanList.
     */
    private List<GroupListBean.DataBean> searchBean = new ArrayList<>();

    /**
     * Copies target, name, portrait and member count into a new DataBean. A null GroupInfo yields
     * null.
     */
    private GroupListBean.DataBean convertProtoGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        GroupListBean.DataBean groupInfo1 = new GroupListBean.DataBean();
        groupInfo1.setGroupId(groupInfo.target);
        groupInfo1.setName(groupInfo.name);
        groupInfo1.setPortrait(groupInfo.portrait);
        groupInfo1.setMemberCount(groupInfo.memberCount);
        return groupInfo1;
    }

    /**
     * Replaced by a new adapter on every successful load that returns at least one group.
     */
    NewGroupListAdapter adapter;

    protected void afterViews() {
        // Runs on each onResume, so returning to this screen refreshes the group list and rebuilds
        // the adapter.
        ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                // Both lists are cleared first so repeated loads don't accumulate duplicates.
                beanList.clear();
                allBean.clear();
                if (groupInfos != null) {
                    for (GroupInfo groupInfo : groupInfos) {
                        beanList.add(convertProtoGroupInfo(groupInfo));
                        // Converting twice gives allBean its own objects rather than instances
                        // shared with beanList.
                        allBean.add(convertProtoGroupInfo(groupInfo));
                    }
                }

                // An empty or null result shows tvResult instead of the list.
                if (beanList.size() > 0) {
                    tvResult.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    adapter = new NewGroupListAdapter(R.layout.rv_item_group_list, beanList);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Group, beanList.get(position).getGroupId(), 0);
                            Intent intent = new Intent(GroupListActivity.this, ConversationActivity.class);
                            intent.putExtra("conversation", conversation);
                            intent.putExtra("name", "");
                            intent.putExtra("phone", "");
                            intent.putExtra("image", "");
                            intent.putExtra("uid", "");
                            startActivity(intent);
                            // After the group conversation is opened, a "createConversation" event
                            // is posted on EventBus and this screen finishes, so going back skips
                            // the picker.
                            EventBus.getDefault().post(new MsgEvent("createConversation", ""));
                            finish();
                        }
                    });
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
                // Setting the same query again fires the text watcher, which reapplies the filter
                // to the freshly loaded allBean. Without this, a search kept across onResume would
                // show the full list under a non-empty query. setSelection keeps the cursor at the
                // end.
                String query = et.getText().toString();
                if (!TextUtils.isEmpty(query)) {
                    et.setText(query);
                    et.setSelection(query.length());
                }

            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {

            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_groupr_list;
    }

    @Override
    public void initView() {
        tvName.setText("选择群聊");
        rv.setLayoutManager(new LinearLayoutManager(this));
        et.setHint("搜索群名");
        // Returning false leaves every key event to the EditText's default handling.
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        afterViews();
    }

    @Override
    public void initLoad() {

        //语音
        setIat();
        // Filters on every change to the text. Matching is a case-sensitive substring test on the
        // group name. For the names "Team A" and "Alpha team", the query "team" keeps only "Alpha
        // team", while "Te" keeps only "Team A".
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("CharSequence", "CharSequence====" + s);
                if (!TextUtils.isEmpty(s.toString())) {

                    searchBean.clear();
                    for (GroupListBean.DataBean item : allBean) {
                        if (item.getName().contains(s)) {
                            Log.e("s", "s====" + s);
                            searchBean.add(item);
                        }
                    }
                    beanList.clear();
                    beanList.addAll(searchBean);
                    // adapter stays null until a load with at least one group has finished, so
                    // typing before that only updates the lists.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Visibility follows the match count: zero matches hide the list and show
                    // tvResult.
                    if (searchBean.size() == 0) {
                        rv.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    }
                } else {

                    // An empty query, including the one set by the clear button, restores every
                    // loaded group.
                    beanList.clear();
                    beanList.addAll(allBean);
                    Log.e("beanList", "allBean====" + allBean.size() + "beanList====" + beanList.size());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text goes through the watcher's empty-query branch, which restores
                // the full list.
                et.setText("");
                break;
            case R.id.iv_voice:
                // Both callbacks end in the same start sequence: hide the keyboard, open a new
                // VoicePopWindow, drop segments from any earlier session, then start recognition.
                // apply() first requests RECORD_AUDIO and dismisses CommonUtil's dialog once the
                // permission is granted.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(GroupListActivity.this, et);
                                popWindow = new VoicePopWindow(GroupListActivity.this, R.layout.activity_arround_main2);
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // A refusal leaves recognition unstarted and passes the refused
                                // permissions to CommonUtil.
                                CommonUtil.refusePermission(GroupListActivity.this, refusedPermissions, "1");
                            }
                        });

                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(GroupListActivity.this, et);
                        popWindow = new VoicePopWindow(GroupListActivity.this, R.layout.activity_arround_main2);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });

                break;

        }
    }

    /**
     * Recreated for each voice session. The recognizer callbacks and printResult update or dismiss
     * whichever window is current.
     */
    private VoicePopWindow popWindow;

    /***************************************************科大讯飞语音识别***************************************************************/
    private IatUtil iatUtil;
    /**
     * Keyed by each result's "sn" value. The linked map keeps insertion order, so joining its
     * values rebuilds the spoken text in the order the segments arrived, and a repeated sn
     * overwrites that segment's earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Must run before any voice session, since the voice click handler calls iatUtil.starIat();
     * initLoad calls it once.
     */
    private void setIat() {
        //初始化语音识别
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Every result, partial or final, goes through printResult. Only the final one can
                // change the search field.
                printResult(results,isLast);
            }

            @Override
            public void onError() {
                // A recognizer error only closes the popup and writes nothing to the search field.
                popWindow.dismiss();
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }
        });
    }

    private void printResult(RecognizerResult results,boolean isLast) {
        String resultText = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the result JSON cannot be parsed, sn stays null and the text is stored under the
            // null key, which LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, resultText);
        StringBuffer resultBuffer = new StringBuffer();
        // Example: segments with sn "1" → "group" and sn "2" → " chat" join to "group chat".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // A final result that is only a full stop, ASCII or Chinese, leaves the field untouched and
        // only closes the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if(!TextUtils.isEmpty(resultBuffer.toString().trim())){
                popWindow.setContent(resultBuffer.toString().trim());
                // The trimmed text is first shown in the popup. After 1000 ms it is copied into
                // the search field, which triggers the filter, and the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // et becomes null once the view binding is unbound, so the delayed task
                        // skips the field if the screen was torn down in the meantime.
                        if (et != null) {
                            et.setText(resultBuffer.toString().trim());
                            et.setSelection(et.getText().length());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            }else{
                popWindow.dismiss();
            }


        }else if(isLast){
            // A final result that is only a full stop still closes the popup. Non-final results
            // leave it open.
            popWindow.dismiss();
        }
    }

}
