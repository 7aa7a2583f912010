/*
 * Shows the file messages of one conversation, received through the conversation intent extra,
 * with search by name and speech input for the search box. reloadMessage observes the
 * conversation's messages and keeps the file messages in allList. showFiles rebuilds messageList,
 * the list the adapter was built with, from allList on every load and every edit of the search
 * field. Speech results are written into that same field, so they filter the list through the text
 * watcher just as typing does. Tapping a row opens the local copy of the file, downloading it
 * first when it is absent.
 */
package com.milelix.junbanpt.im.conversation.file;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.WfcUIKit;
import com.milelix.junbanpt.im.conversation.ConversationViewModel;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.utils.DownloadManager;
import com.milelix.junbanpt.im.utils.FileUtils;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.utils.SoftKeyBoardListener;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileRecordActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The list handed to FileAdapter. It is changed in place and followed by notifyDataSetChanged,
     * so assigning a new list here would leave the adapter showing the old one.
     */
    List<UiMessage> messageList = new ArrayList<>();
    /**
     * Every file message from the latest emission, in getMessages order. Each search and each
     * reset starts from this list.
     */
    List<UiMessage> allList = new ArrayList<>();
    /**
     * Scratch list for the matches of the current term, cleared at the start of every showFiles.
     */
    List<UiMessage> searchList = new ArrayList<>();
    FileAdapter adapter;
    @BindView(R.id.tipTextView)
    TextView tipTextView;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    protected MessageViewModel messageViewModel;
    Conversation conversation;
    private ConversationViewModel conversationViewModel;
    private IatUtil iatUtil;
    /**
     * Partial speech results keyed by their sn field. The LinkedHashMap keeps first-insertion
     * order, so joined text follows arrival order and a repeated sn replaces its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Created anew for each recognition session and dismissed by the recognizer callbacks, so it
     * has to be assigned before starIat is called.
     */
    private VoicePopWindow popWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        setIat();
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        // The adapter is attached before messages are loaded, so the observer's first emission
        // already has an adapter to notify.
        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        adapter = new FileAdapter(R.layout.file_record_item, messageList,this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        conversation = getIntent().getParcelableExtra("conversation");
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        reloadMessage();

        // 软键盘是否显示
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("==keyBoardShow=======", "keyBoardShow===" + height);
                llVoice.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);

                // Lifts the voice bar above the keyboard by giving it a bottom margin equal to the
                // reported keyboard height. The cast assumes llVoice sits in a RelativeLayout. On
                // hide, the bar is hidden and the margin reset to 0, while the cancel text stays
                // visible.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llVoice.getLayoutParams();
                params.bottomMargin = height;
                llVoice.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {

                llVoice.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llVoice.getLayoutParams();
                params.bottomMargin = 0;
                llVoice.setLayoutParams(params);

            }

        });


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including the setText from a finished speech result, so the
            // list always reflects the field's current text.
            @Override
            public void afterTextChanged(Editable s) {
                showFiles();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes messageList, the list the adapter shows, so it points at the
                // tapped row in both the full view and the filtered view. A null file from
                // mediaMessageContentFile ends the click with no action.
                final File targetFile = messageViewModel.mediaMessageContentFile(messageList.get(position));
                FileMessageContent fileMessageContent=   (FileMessageContent) messageList.get(position).message.content;
                if (targetFile == null) {
                    return;
                }
                if (targetFile.exists()) {
                    openFile(targetFile,fileMessageContent);
                } else {
                    MediaMessageContent content = (MediaMessageContent) messageList.get(position).message.content;
                    // The download goes to the target's directory under the target name plus .tmp
                    // and is renamed only on success. As a result, exists() above turns true only
                    // once a download has finished. A failed download just logs, and a later tap
                    // tries again.
                    DownloadManager.download(content.remoteUrl, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            file.renameTo(targetFile);
                            openFile(targetFile,fileMessageContent);
                        }

                        @Override
                        public void onFail() {
                            Log.e("AudioMessageContentViewHolder", "download failed: ");
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }
            }
        });
    }

    private void openFile(File targetFile,FileMessageContent fileMessageContent ) {
        // The whole path is lower-cased and tested with contains, so the check ignores case and a
        // fragment anywhere in the path counts; for example, Report.PDF matches .pdf. Matching
        // files open in FileWebViewActivity with the local path, remote URL, name and a safe flag
        // of 1. Other files go to an external app.
        String s = targetFile.toString().toLowerCase();
        if(s.contains(".doc")|| s.contains(".docx")|| s.contains(".pdf")|| s.contains(".ppt")|| s.contains(".pptx")|| s.contains(".xls")|| s.contains(".xlsx")|| s.contains(".txt")|| s.contains(".xml")){
            Intent intent = new Intent(FileRecordActivity.this, FileWebViewActivity.class);
            intent.putExtra("file", targetFile.getAbsolutePath());
            intent.putExtra("url", fileMessageContent.remoteUrl);
            intent.putExtra("name", fileMessageContent.getName());
            intent.putExtra("safe", "1");
            startActivity(intent);

        }else{
            // 使用第三方应用打开
            Intent intent = FileUtils.getViewIntent(FileRecordActivity.this, targetFile);
            // Without this check, startActivity would throw when no installed app handles the view
            // intent; here the user gets a toast instead.
            if (intent.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(FileRecordActivity.this, "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(intent);
        }




    }

    /**
     * Each emission replaces both lists. allList is copied before the reverse, so it keeps
     * getMessages order while messageList shows that order reversed, or only the matches in
     * allList order while a search term is set.
     */
    private void reloadMessage() {
        Log.e("reloadMessage","reloadMessage==========");
        // The observer is tied to this activity's lifecycle, so every later emission, not only the
        // first, reruns the filter.
        conversationViewModel.getMessages(conversation, null).observe(this, uiMessages -> {
            messageList.clear();
            allList.clear();
            for (int i = 0; i < uiMessages.size(); i++) {
                // Only FileMessageContent messages are kept, which lets showFiles and the adapter
                // cast content to FileMessageContent without a check.
                if (uiMessages.get(i).message.content instanceof FileMessageContent) {
                    messageList.add(uiMessages.get(i));
                }
            }
            allList.addAll(messageList);
            showFiles();
        });
    }

    /**
     * Shows the files of allList that match the search term, or all of them, newest first, while
     * the term is empty.
     */
    private void showFiles() {
        // Every edit rebuilds the matches from allList, so matches keep allList's order.
        // An empty field restores allList in full, reversed as on load.
        searchList.clear();
        // The match is a case-sensitive substring test on the file name. For example, the term rep
        // matches report.pdf but not Report.pdf.
        if(!TextUtils.isEmpty(et.getText().toString())){
            for (UiMessage uiMessage:allList){
                if(((FileMessageContent) uiMessage.message.content).getName().contains(et.getText().toString())){
                    searchList.add(uiMessage);
                }
            }

            messageList.clear();
            messageList.addAll(searchList);
            // The adapter gets the same term, so the highlighted parts are exactly what the filter
            // matched on.
            adapter.setSearch(et.getText().toString());
            adapter.notifyDataSetChanged();
            // With no match, the list is hidden and the tip text takes its place. The branch below
            // does the same when the conversation has no files.
            if (searchList.size() > 0) {
                rv.setVisibility(View.VISIBLE);
                tipTextView.setVisibility(View.GONE);
            } else {
                rv.setVisibility(View.GONE);
                tipTextView.setVisibility(View.VISIBLE);
            }
        }else{
            messageList.clear();
            messageList.addAll(allList);
            Collections.reverse(messageList);
            adapter.setSearch("");
            adapter.notifyDataSetChanged();
            rv.setVisibility(messageList.isEmpty() ? View.GONE : View.VISIBLE);
            tipTextView.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle, R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:

                break;
            case R.id.tv_voice:
            case R.id.iv_voice:
                // Both voice controls start speech input. The apply callback requests RECORD_AUDIO
                // first and starts recognition only when it is granted, passing refusals to
                // refusePermission. The ok callback starts recognition right away without that
                // request. Either way, the keyboard is hidden and a new popup is created before
                // starIat.
                CommonUtil.permissionBefore(FileRecordActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(FileRecordActivity.this, et);
                                popWindow = new VoicePopWindow(FileRecordActivity.this, R.layout.activity_arround_main2);
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(FileRecordActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(FileRecordActivity.this, et);
                        popWindow = new VoicePopWindow(FileRecordActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });


                break;
            // Cancel closes the whole screen rather than only clearing the search.
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * Connects recognizer events to this screen: each result goes to printResult, and an error
     * closes the popup.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Each partial result is stored under its sn. On the last result, the joined text is shown,
     * unless it is only "." or "。". Such text, or empty text, just closes the popup.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // parseIatResult gives this partial result's text, and the sn read below is the key it is
        // stored under.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns an empty string when sn is absent. If the JSON itself fails to
            // parse, sn stays null and the text is stored under a null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // All stored parts are joined in map order on every call, but only the last result uses
        // the joined text. For example, hello under sn 1 and world under sn 2 give helloworld.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // Cleared on the last result so the next session does not start with this one's parts.
            mIatResults.clear();
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The popup shows the recognized text for one second before it is written into
                    // the search field. That setText fires the text watcher, which filters the
                    // list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            et.setFocusable(true);
                            et.requestFocus();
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
    public int getLayoutId() {
        return R.layout.activity_file_record;
    }

    @Override
    public void initLoad() {

    }
}
