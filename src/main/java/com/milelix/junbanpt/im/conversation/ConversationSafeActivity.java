/*
 * Hosts one ConversationFragment in a window marked FLAG_SECURE, which keeps its contents out of
 * screenshots, screen recording and non-secure displays. onCreate reads uid, phone and image from
 * the launching intent and adds the fragment. It then waits for the IM service status LiveData to
 * report true, at which point init() loads the Conversation extra into the fragment; onNewIntent
 * repeats that load when the instance is reused. While resumed, the activity holds a screen-bright
 * wake lock and listens on the default EventBus: call events become CallMessageContent messages
 * with safe mode "2", and an "audioFinish" event rebuilds the screen. The ivSafe control switches
 * to ConversationActivity, while the back key and the header back controls send two finish
 * broadcasts.
 */
package com.milelix.junbanpt.im.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.IMServiceStatusViewModel;
import com.milelix.junbanpt.im.conversation.message.viewholder.MessageContentViewHolder;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.MessageEventfive;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationSafeActivity extends BaseMainActivity {
    private Conversation conversation;
    private ConversationFragment conversationFragment;
    /**
     * Guards init() so the conversation is set up only on the first true status from the IM
     * service LiveData, even if the status later drops and returns.
     */
    private boolean isInitialized = false;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Public and static, so it refers to the unread badge of whichever instance ran onCreate last;
     * setSafe hides it.
     */
    public static TextView unreadSafeTv;

    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivSafe)
    TextView ivSafe;
    /**
     * Empty by default and replaced only when the intent carries a "phone" extra; image is
     * replaced at the same time and becomes null if there is no image extra.
     */
    public String phone = "";
    /**
     * Read once in onCreate and forwarded unchanged to ConversationActivity and to the rebuilt
     * instance in onMoonEvent.
     */
    public String uid;
    public String image="";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Created in onCreate, acquired on every onResume, and released in onPause and onDestroy if
     * held; the acquire has no timeout, so the lock lasts only while the activity is in the
     * foreground.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_activity_safe);
        Log.e("onCreate====", "onCreate====safe======");
        // Set to true before afterViews creates the fragment.
        ConversationFragment.isSafe=true;
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Binding must follow setContentView so the annotated views can be found; the ivMore and
        // ivSafe calls below rely on it.
        ButterKnife.bind(this);
        unreadSafeTv = findViewById(R.id.tv_count);
        ivMore.setVisibility(View.GONE);
        ivSafe.setVisibility(View.VISIBLE);
        uid = getIntent().getStringExtra("uid");
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }
        // Adds the fragment and registers with EventBus; the isRegistered check in onResume keeps
        // that second path from registering twice.
        afterViews(this);
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE resets the user-activity timer on release, so the screen stays on a
        // little longer after onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "MyApp:WakeLockTag");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the release in onPause, so each resume-and-pause cycle takes and drops one
        // reference.
        wakeLock.acquire();
        // setSafe unregisters before leaving, so this re-registration restores event delivery when
        // the user comes back.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Refreshes phone and image from the current intent, which onNewIntent may have replaced.
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }


    }

    @OnClick(R.id.ivSafe)
    void setSafe(){
        // Stops any text-to-speech playback held statically by the message view holder, so it does
        // not continue into ConversationActivity.
        if (MessageContentViewHolder.mSpechUtils != null && MessageContentViewHolder.mSpechUtils.mTextToSpeech.isSpeaking()){
            MessageContentViewHolder.mSpechUtils.mTextToSpeech.stop();
        }
        // Stops call and audioFinish events reaching this instance while it is hidden; onResume
        // registers it again.
        EventBus.getDefault().unregister(this);
        ConversationSafeActivity.unreadSafeTv.setVisibility(View.GONE);
            // Opens the normal conversation screen with the same conversation and relationType
            // "1"; this activity is not finished here.
            Intent intent1 = new Intent(ConversationSafeActivity.this, ConversationActivity.class);
            intent1.putExtra("conversation",conversation);
            intent1.putExtra("name",getIntent().getStringExtra("name"));
            intent1.putExtra("phone",phone);
            intent1.putExtra("image",image);
            intent1.putExtra("relationType","1");
            intent1.putExtra("uid",uid);
            startActivity(intent1);
    }
    /**
     * The observer is attached before the fragment is created, but LiveData only delivers once
     * this activity is started, so init() always finds conversationFragment already set.
     */
    protected void afterViews(Activity activity) {
        IMServiceStatusViewModel imServiceStatusViewModel = ViewModelProviders.of(this).get(IMServiceStatusViewModel.class);
        imServiceStatusViewModel.imServiceStatusLiveData().observe(this, status -> {
            if(!isInitialized && status) {
                init();
                isInitialized = true;
            }
        });

        conversationFragment = new ConversationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.containerFrameLayout, conversationFragment, "contentsafe")
                .commit();

        setConversationBackground();

        // onCreate runs once per instance, so this is the first registration and needs no
        // isRegistered check.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        // Both the release and the unregister are guarded, because onPause or setSafe may already
        // have undone them.
        super.onDestroy();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        Log.e("activity", "activity==onDestroy=========");
    }

    /**
     * The soft keyboard is closed through the focused view's window token; with no focused view
     * nothing happens.
     */
    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key is consumed here; repeated key events fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            sendFinishActivityBroadcast(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends "action_a" and then "action_b" as plain broadcasts; this method does not call finish
     * itself.
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent intent = new Intent("action_a");
        context.sendBroadcast(intent);
        intent = new Intent("action_b");
        context.sendBroadcast(intent);
    }

    private void setConversationBackground() {
    }

    public ConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    @Override
    public void onBackPressed() {
        // The fragment gets first chance at the back press, and the activity handles it normally
        // only when the fragment returns false.
        boolean isHandled = conversationFragment.onBackPressed();
        if (!isHandled) {
            super.onBackPressed();
        }
    }

    private void showConversationInfo() {
        Intent intent = new Intent(this, ConversationInfoActivity.class);
        // If ChatManager returns no info for the current conversation, a toast is shown and no
        // screen opens.
        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        if (conversationInfo == null) {
            Toast.makeText(this, "获取会话信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("conversationInfo", conversationInfo);
        intent.putExtra("phone", phone);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Read from the new intent. setIntent is called, so getIntent() below also returns it.
        conversation = intent.getParcelableExtra("conversation");
        Log.e("onNewIntent", "onNewIntent===============" + conversationFragment.isInLayout());
        // A reused instance whose new intent has no conversation closes, instead of keeping the
        // previous conversation.
        if (conversation == null) {
            finish();
            return;
        }
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }
        conversation = intent.getParcelableExtra("conversation");
        // Forced to chat type 2, as init() also does.
        conversation.chatType=2;

        String title = intent.getStringExtra("conversationTitle");
        long toFocusMessageId = intent.getLongExtra("toFocusMessageId", -1);
        // buildConversationIntent writes its title argument under "channelPrivateChatUser", so for
        // intents built there title is null and the value arrives through this extra instead.
        String channelPrivateChatUser = intent.getStringExtra("channelPrivateChatUser");

        conversationFragment.setupConversation(conversation, title, toFocusMessageId, channelPrivateChatUser);
    }

    /**
     * Runs once, from the IM status observer, when the service first reports true; it needs
     * conversationFragment to have been added already.
     */
    private void init() {
        Log.e("","conversation==="+conversation);
        Log.e("onCreate","phone"+getIntent().getStringExtra("phone"));
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }

        Intent intent = getIntent();
        conversation = intent.getParcelableExtra("conversation");
        // A missing conversation extra finishes the activity before the fragment receives
        // anything.
        if(conversation == null) {
            finish();
            return;
        }
        conversation.chatType=2;

        String title = intent.getStringExtra("conversationTitle");
        long toFocusMessageId = intent.getLongExtra("toFocusMessageId", -1);

        // Unlike onNewIntent, this passes no channel private chat user.
        conversationFragment.setupConversation(conversation, title, toFocusMessageId, null);
    }

    /**
     * Every overload ends in the four-argument builder. For example, (ctx, type, "t", 0) builds
     * Conversation(type, "t", 0, 2) with a null title and toFocusMessageId -1, the same default
     * that init() reads back.
     */
    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line) {
        return buildConversationIntent(context, type, target, line, -1);
    }

    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line, long toFocusMessageId) {
        return buildConversationIntent(context, new Conversation(type, target, line, 2),null, toFocusMessageId);
    }

    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line, String channelPrivateChatUser) {
        return buildConversationIntent(context, new Conversation(type, target, line, 2), channelPrivateChatUser, -1);
    }

    public static Intent buildConversationIntent(Context context, Conversation conversation, String conversationTitle, long toFocusMessageId) {
        Intent intent = new Intent(context, ConversationSafeActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("toFocusMessageId", toFocusMessageId);
        // The title is stored under "channelPrivateChatUser" rather than "conversationTitle", so
        // init() reads a null title from these intents.
        intent.putExtra("channelPrivateChatUser", conversationTitle);
        return intent;
    }
    @OnClick({R.id.iv_back,R.id.tv_name,R.id.ll_back})
    void back(){
        // Three header controls share this handler, and it only broadcasts.
        sendFinishActivityBroadcast(this);
    }
    @OnClick(R.id.ivMore)
    void setMore(){
        // ivMore is hidden in onCreate, so this runs only if the view is made visible again.
        showConversationInfo();
    }

    /**
     * 下面消息通知是 MsgEvent 类型,这里是EventBus的接收的写法,
     * threadMode = ThreadMode.MAIN 是让方法在主线程中运行
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Reopens this activity with the same conversation and finishes the current one. uid is
        // copied into the new intent.
        if (event.getType().equals("audioFinish")){
            Log.e("onMoonEvent","onMoonEvent==="+event.getType());
            Intent intent = new Intent(ConversationSafeActivity.this, ConversationSafeActivity.class);
            intent.putExtra("conversation",conversation);
            // If the name extra is null or empty, the phone extra is used as the display name
            // instead.
            if (TextUtils.isEmpty(getIntent().getStringExtra("name"))){
                intent.putExtra("name",getIntent().getStringExtra("phone"));
            }else {
                intent.putExtra("name",getIntent().getStringExtra("name"));
            }

            intent.putExtra("phone",phone);
            intent.putExtra("image",image);
            intent.putExtra("uid",uid);
            startActivity(intent);
            // Finishing after startActivity lets the old instance release its wake lock and
            // EventBus registration in onPause and onDestroy.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventfive event) {
        // Every MessageEventfive is sent with safe mode "2".
        sendAudioOrVideo(event, "2");
    }
    /**
     * Sends a message only when type is "audio" or "video" and typeChoose is "boda"; any other
     * combination sends nothing. The event's phone value goes into status and contectPostion goes
     * into time. For example, type "video" with "boda" sends audioOnly false to the current
     * conversation.
     */
    private void sendAudioOrVideo(MessageEventfive event, String safeMode) {
        Log.e("event===","event==="+event.isConnect());
        // The ViewModel is scoped to this activity, so repeated events reuse the same
        // MessageViewModel instance.
        MessageViewModel messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        switch (event.getType()) {
            case "audio":
            if (event.getTypeChoose().equals("boda")){
                CallMessageContent callMessageContent = new CallMessageContent(event.getTypeChoose());
                callMessageContent.setAudioOnly(true);
                callMessageContent.setStatus(event.getPhone());
                callMessageContent.setTime(event.getContectPostion());
                callMessageContent.setSafeMode(safeMode);
                callMessageContent.setConnect(event.isConnect());
                messageViewModel.sendMessage(conversation, callMessageContent);
            }
                break;
            case "video":
            if (event.getTypeChoose().equals("boda")){
                CallMessageContent callMessageContent = new CallMessageContent(event.getTypeChoose());
                callMessageContent.setAudioOnly(false);
                callMessageContent.setStatus(event.getPhone());
                callMessageContent.setTime(event.getContectPostion());
                callMessageContent.setSafeMode(safeMode);
                callMessageContent.setConnect(event.isConnect());
                messageViewModel.sendMessage(conversation, callMessageContent);
            }
                break;
        }
    }
}
