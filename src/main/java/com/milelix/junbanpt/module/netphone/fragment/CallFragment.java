/*
 * Drives the dial-and-history tab: it shows past calls from the local database, filters them and
 * the saved contacts as digits are typed on a custom keypad, and decides how to reach a number. A
 * tap or an action button sends the number to the server lookup in getUserInfoByUsername. Its
 * answer leads to an in-app call or chat, to the system dialer when the user is flagged, or to an
 * invite dialog when the number has no account. A long press first asks the server for the block
 * state, then opens a popup to copy, save, block or delete the entry. EventBus messages from other
 * screens reload or rewrite the history.
 */
package com.milelix.junbanpt.module.netphone.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.NetPhoneFragment;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.LoginActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.adapter.CallListAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContactDetailsBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The typed number is kept in the static inputString. The list fields are rebuilt from the two
 * DAOs reached through Model, the contact list and the call history, each time loadData,
 * refreshAdapter or onEvent runs.
 */
public class CallFragment extends BaseFragmentNow {
    @BindView(R.id.rv)
    RecyclerView rv;
    private CallListAdapter callListAdapter;
    /**
     * Call history rows from getContactTableDao. loadData and the "phoneDelete" event replace this
     * reference with the DAO's list. refreshAdapter instead clears and refills the same object.
     */
    private List<UserInfo> callListBeanList = new ArrayList<>();
    /**
     * Holds the keypad search hits. It is cleared and refilled on every key or delete press, so it
     * only holds matches for the current inputString.
     */
    private List<UserInfo> callListBeanList4Search = new ArrayList<>();
    private List<ContactBean> contactsList = new ArrayList<>();
    /**
     * The pool the keypad searches. It holds one entry per saved contact, built from that
     * contact's first number, followed by every history row. A number that is both a contact and
     * in the history can match twice.
     */
    private List<UserInfo> allList = new ArrayList<>();
    /**
     * Static, so the typed digits outlive a recreated fragment; onResume puts them back on screen
     * once they are longer than five characters.
     */
    public static String inputString = "";
    @BindView(R.id.tv_input)
    TextView tv_input;
    /**
     * The twelve keypad keys. Each is bound for clicks through onViewClicked and for touches
     * through listener_touch, so a downward swipe that starts on a key can still close the keypad.
     */
    @BindViews({R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour,
            R.id.llFive, R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine, R.id.llZero,
            R.id.llStar, R.id.llWell})
    List<LinearLayout> numbers;
    @BindView(R.id.llKeyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.iv_dissmis)
    ImageView iv_dissmis;
    @BindView(R.id.iv_shownumber)
    ImageView iv_shownumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call;
    }

    /**
     * Reloads history and the search pool from the database and redraws the current adapter. It is
     * called after a row is deleted and after the history-related events.
     */
    private void refreshAdapter() {
        // Shows the empty-history text when the history table has no rows. This query runs on the
        // calling thread, before the UI-thread block below.
        if (Model.getInstance().getDbManager().getContactTableDao().getAllContact().size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
        // The list edits and notifyDataSetChanged are posted to the UI thread, because the
        // RecyclerView adapter must only be touched there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refilled in place rather than reassigned, so any holder of this list object sees
                // the new rows.
                callListBeanList.clear();
                callListBeanList.addAll(Model.getInstance().getDbManager().getContactTableDao().getAllContact());
                contactsList = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
                allList.clear();
                for (int i = 0; i < contactsList.size(); i++) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setName(contactsList.get(i).getName());
                    // Takes only the first number of each contact, so further numbers of a contact
                    // are not searchable. Each contact must have at least one number, or get(0)
                    // throws.
                    userInfo.setPhone(contactsList.get(i).getPhone().get(0));
                    userInfo.setPhone_id(contactsList.get(i).getId());
                    allList.add(userInfo);
                }
                // Contacts come before history rows in the pool, so contact matches are listed
                // first in the search results.
                allList.addAll(callListBeanList);
                NoContactDetailsActivity.invertOrderList(callListBeanList);
                // Only redraws the adapter that setAdapter last built. If a search is showing, the
                // filtered list stays on screen.
                callListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * First load of the tab. It wires the keypad controls, then builds the history list and the
     * search pool the same way refreshAdapter does, but hands a new adapter to setAdapter.
     */
    @Override
    public void loadData() {
        // The keypad starts hidden and only opens through iv_shownumber.
        llKeyboard.setVisibility(View.GONE);
        iv_dissmis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick drops a second tap that arrives too soon, so the hide runs once.
                if (isDoubleClick()) {
                    return;
                }
                llKeyboard.setVisibility(View.GONE);
            }
        });
        iv_shownumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                // The login state is kept as the string "true" in SpUtils. Any other value,
                // including the empty default, sends the user to NetPhoneFragment.login instead of
                // opening the keypad.
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    NetPhoneFragment.login(getActivity());
                } else {
                    llKeyboard.setVisibility(View.VISIBLE);
                }
            }
        });
        // The swipe detector is attached to every key and to the keypad container, so a downward
        // drag anywhere on the pad can dismiss it.
        for (int i = 0; i < numbers.size(); i++) {
            numbers.get(i).setOnTouchListener(listener_touch);
        }
        llKeyboard.setOnTouchListener(listener_touch);

        callListBeanList = Model.getInstance().getDbManager().getContactTableDao().getAllContact();
        contactsList = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
        allList.clear();
        for (int i = 0; i < contactsList.size(); i++) {
            UserInfo userInfo = new UserInfo();
            userInfo.setName(contactsList.get(i).getName());
            userInfo.setPhone(contactsList.get(i).getPhone().get(0));
            userInfo.setPhone_id(contactsList.get(i).getId());
            allList.add(userInfo);
        }
        allList.addAll(callListBeanList);
        // The history shown is the result of NoContactDetailsActivity.invertOrderList on the raw
        // rows, while allList keeps the order the DAO returned.
        setAdapter(NoContactDetailsActivity.invertOrderList(callListBeanList));
    }

    /**
     * Each time this tab becomes visible, a "phone_show_button" event naming this fragment is
     * posted for other subscribers.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //fragment可见时
            EventBus.getDefault().post(new MessageEvent("phone_show_button", "CallFragment"));
        }
    }

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Builds a fresh adapter over the given list and wires its click handlers. It is called for
     * the full history, for search hits, and after each dialog action that resets the screen.
     */
    private void setAdapter(List<UserInfo> list) {
        // Note that the empty-history text depends on the history table alone. A search with no
        // hits still hides it when history exists.
        if (Model.getInstance().getDbManager().getContactTableDao().getAllContact().size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
        //设置适配器
        callListAdapter = new CallListAdapter(R.layout.call_list_item, list);

        // A new layout manager and adapter are set on each call, so scroll position resets
        // whenever the list changes, for example on every key press.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(callListAdapter);
        // Clearing first keeps repeated setAdapter calls from stacking several scroll listeners on
        // the same RecyclerView.
        rv.clearOnScrollListeners();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keypad as soon as the user starts dragging the list, so the rows under
                // it become reachable.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    llKeyboard.setVisibility(View.GONE);
                }
            }

        });
        // The listener captures the list passed to this call, so position indexes that list. It is
        // the search hits while searching and the history otherwise.
        callListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Audio and camera permissions are requested before any call path. If either is
                // refused, the tap does nothing.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // The double-tap check runs inside the permission callback, after
                                // any system permission prompt has closed.
                                if (isDoubleClick()) {
                                    return;
                                }
                                // On devices where LoginActivity.isSamsung is true, the
                                // battery-optimization exemption screen is opened before the call
                                // is set up.
                                if (LoginActivity.isSamsung()) {
                                    requestIgnoreBatteryOptimizations();
                                }
                                // Compares the stored login name with the row's number and refuses
                                // to call one's own number.
                                if (String.valueOf(SpUtils.get(getActivity(), "userName", "")).equals(list.get(position).getPhone())) {
                                    ToastUtils.showShort(getActivity(), "不能呼叫本机号码");
                                    return;
                                }
                                // An empty flag makes the lookup open the options sheet instead of
                                // going straight to a call or chat.
                                getUserInfoByUsername(list.get(position).getPhone(), "");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {

                            }
                        });
            }
        });
        // A long press starts the popup flow: highlight the row, remember the list, then fetch the
        // block state before setPopup runs.
        callListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the pressed row's background view in a field. The popup's dismiss listener
                // and the lookup's failure paths use it to restore white.
                llBg = view.findViewById(R.id.llBg);
                llBg.setBackgroundResource(R.color.EDEFF3);
                // setPopup reads this field, not a parameter, so the position it receives is
                // resolved against the same list the press came from.
                popupList = list;
                getUserInfoByUsernameBlack(view, position, list.get(position).getPhone());
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Each long press creates a new popup. The click lambdas call dismissTip on this field, so
     * they close the popup current at the moment of the click.
     */
    private TransformersTip transformersTip;
    /**
     * Shared by every confirmation and option dialog. Each new dialog overwrites it, and button
     * handlers read it when clicked, so only one of these dialogs can be tracked at a time.
     */
    TDialog tDialog;
    /**
     * Kept apart from tDialog so the share sheet, opened from inside the invite dialog, has its
     * own reference for its buttons to dismiss.
     */
    TDialog tDialogs;
    private LinearLayout llBg;
    private List<UserInfo> popupList;
    private ClipData mClipData;
    private ClipboardManager cm;

    /**
     * Builds and shows the long-press popup for one row, using popupList and foeFlag as left by
     * getUserInfoByUsernameBlack.
     */
    private void setPopup(View view, int position) {
        // A local that hides the field of the same name. All lambdas below refer to the popup's
        // list, not to the history field.
        List<UserInfo> callListBeanList = popupList;
        // A row whose name passes ValidationUtils.isPhone has a bare number instead of a contact
        // name, so this layout also offers an add-contact action.
        if (ValidationUtils.isPhone(callListBeanList.get(position).getName())) {
            transformersTip = new TransformersTip(view, R.layout.popup_call_more1) {
                @Override
                protected void initView(View inflatedView) {
                    TextView tvAddPerson = inflatedView.findViewById(R.id.tvAddPerson);
                    TextView tvFuZhi = inflatedView.findViewById(R.id.tvFuZhi);
                    TextView tvAddBlack = inflatedView.findViewById(R.id.tvAddBlack);
                    TextView tvDelAll = inflatedView.findViewById(R.id.tvDelAll);
                    // foeFlag "0" gives the add-to-blacklist label and action. Any other value
                    // gives the remove label and action.
                    if (foeFlag.equals("0")) {
                        tvAddBlack.setText("加入黑名单");
                    } else {
                        tvAddBlack.setText("移出黑名单");
                    }
                    // Opens contact creation prefilled with the row's number, then closes the
                    // popup.
                    tvAddPerson.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), CreatContactActivity.class);
                        intent.putExtra("phone", callListBeanList.get(position).getPhone());
                        startActivity(intent);
                        transformersTip.dismissTip();
                    });

                    // Copies the row's number to the system clipboard as plain text and confirms
                    // with a toast.
                    tvFuZhi.setOnClickListener(v -> {
                        //获取剪贴板管理器
                        cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        mClipData = ClipData.newPlainText("Label", callListBeanList.get(position).getPhone());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort(getContext(), "复制成功");
                        transformersTip.dismissTip();
                    });
                    tvAddBlack.setOnClickListener(v -> {
                        // Both block and unblock go through a confirmation dialog. Only the OK
                        // button runs the change.
                        if (foeFlag.equals("0")) {
                            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setScreenWidthAspect(getActivity(), 0.8f)
                                    .setCancelOutside(false)
                                    .setDimAmount(0.6f)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要加入黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // addBlack sends only foeImUserId, which the
                                                    // long-press lookup stored, so the row's own fields
                                                    // here only reach the call.
                                                    addBlack(callListBeanList.get(position).getPhone_id(), callListBeanList.get(position).getName(), callListBeanList.get(position).getPhone(), "0");
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();
                        } else {
                            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setScreenWidthAspect(getActivity(), 0.8f)
                                    .setCancelOutside(false)
                                    .setDimAmount(0.6f)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The unblock confirmation passes the row's number
                                                    // to removeBlack.
                                                    removeBlack(callListBeanList.get(position).getPhone());
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();
                        }
                        // The popup closes right after the dialog opens, so the dialog's handlers
                        // must not rely on the popup.
                        transformersTip.dismissTip();
                    });
                    // In this layout the history row is deleted by COL_ID at once, with no
                    // confirmation, and the list is reloaded from the database.
                    tvDelAll.setOnClickListener(v -> {
                        Model.getInstance().getDbManager().getContactTableDao().deleteContactByHxId(callListBeanList.get(position).getCOL_ID());
                        refreshAdapter();
                        transformersTip.dismissTip();
                    });
                }
            };
        } else {
            // Layout for rows that already carry a contact name. There is no add-contact entry,
            // and deletion asks for confirmation first.
            transformersTip = new TransformersTip(view, R.layout.popup_call_more) {
                @Override
                protected void initView(View inflatedView) {
                    TextView tvFuZhi = inflatedView.findViewById(R.id.tvFuZhi);
                    TextView tvAddBlack = inflatedView.findViewById(R.id.tvAddBlack);
                    TextView tvDelAll = inflatedView.findViewById(R.id.tvDelAll);
                    if (foeFlag.equals("0")) {
                        tvAddBlack.setText("加入黑名单");
                    } else {
                        tvAddBlack.setText("移出黑名单");
                    }
                    tvFuZhi.setOnClickListener(v -> {
                        //获取剪贴板管理器
                        cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        mClipData = ClipData.newPlainText("Label", callListBeanList.get(position).getPhone());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort(getContext(), "复制成功");
                        transformersTip.dismissTip();
                    });
                    tvAddBlack.setOnClickListener(v -> {
                        if (foeFlag.equals("0")) {
                            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setScreenWidthAspect(getActivity(), 0.8f)
                                    .setCancelOutside(false)
                                    .setDimAmount(0.6f)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要加入黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Same request as the other branch. The "1" argument
                                                    // differs, but addBlack sends only foeImUserId.
                                                    addBlack(callListBeanList.get(position).getPhone_id(), callListBeanList.get(position).getName(), callListBeanList.get(position).getPhone(), "1");
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();
                        } else {
                            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                    .setLayoutRes(R.layout.phone_dialog_more)
                                    .setGravity(Gravity.CENTER)
                                    .setScreenWidthAspect(getActivity(), 0.8f)
                                    .setCancelOutside(false)
                                    .setDimAmount(0.6f)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            viewHolder.setText(R.id.tvMsg, "确定要移出黑名单吗？");
                                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    tDialog.dismiss();
                                                }
                                            });
                                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    removeBlack(callListBeanList.get(position).getPhone());
                                                    tDialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .create();
                            tDialog.show();
                        }
                        transformersTip.dismissTip();
                    });
                    // Deleting from this layout goes through a confirmation dialog. The popup
                    // closes as soon as the dialog is shown.
                    tvDelAll.setOnClickListener(v -> {
                        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                .setLayoutRes(R.layout.phone_dialog_more)
                                .setGravity(Gravity.CENTER)
                                .setScreenWidthAspect(getActivity(), 0.8f)
                                .setCancelOutside(false)
                                .setDimAmount(0.6f)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "确定要删除通话记录吗？");
                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tDialog.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Deletes by the row's COL_ID, then refreshAdapter
                                                // reloads history and the search pool so the removed
                                                // row disappears from both.
                                                Model.getInstance().getDbManager().getContactTableDao().deleteContactByHxId(callListBeanList.get(position).getCOL_ID());
                                                refreshAdapter();
                                                tDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialog.show();
                        transformersTip.dismissTip();
                    });
                }
            };
        }
        // Shared styling and placement for both popup layouts, applied after the branch has chosen
        // the layout.
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowGravity(34);

        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setTipOffsetXDp(60);
        transformersTip.setTipOffsetYDp(-60);
        transformersTip.setBackgroundDimEnabled(true);
        // Touching outside closes the popup, which triggers the dismiss listener below.
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
        // Every way of closing the popup, by a button or by an outside touch, sets the pressed row
        // back to white.
        transformersTip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                llBg.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * Bottom sheet for a number that has an account and is not blocked. id is the server user id
     * and userName the phone number from the lookup.
     */
    private void showMsgDialogs(String id, String userName) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call4)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setDimAmount(0.6f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlShiPin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each option first rebuilds the list from the full history, so a
                                // search left on screen is dropped.
                                setAdapter(callListBeanList);
                                // Hands the call to HeartService with the "video" type, the user
                                // id and the number. The two trailing arguments are left empty.
                                HeartService.callPhone(getActivity(), "video", id, userName, "", "");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlYuYin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setAdapter(callListBeanList);
                                HeartService.callPhone(getActivity(), "audio", id, userName, "", "");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlMessage).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The message and phone options also clear the typed digits, hide
                                // the action row and restore the input hint.
                                inputString = "";
                                llChoose.setVisibility(View.GONE);
                                tv_input.setText("请输入电话号码");
                                setAdapter(callListBeanList);
                                sendMessage(id, userName);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inputString = "";
                                llChoose.setVisibility(View.GONE);
                                tv_input.setText("请输入电话号码");
                                setAdapter(callListBeanList);
                                // The system phone option needs CALL_PHONE. If it is refused,
                                // nothing happens beyond the reset done above.
                                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE, new CheckRequestPermissionListener() {
                                    @Override
                                    public void onPermissionOk(Permission permission) {
                                        callPhoneXiTong(userName);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission permission) {

                                    }
                                });
                                // The sheet closes right away. The permission callback runs later
                                // and still has userName captured.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Shown when the lookup returns no user id. It offers the system dialer, and a link inside the
     * text opens a share sheet for inviting the contact.
     */
    private void showYaoqing(String userName, String flag) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setDimAmount(0.6f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg);
                        String disStr;
                        // flag selects which feature the text says is unavailable. The empty flag
                        // from a tap or the dial button gets the generic text.
                        if (flag.equals("sendmessage")) {
                            disStr = "此电话号不是君办注册账号，不能进行聊天功能，您可以先邀请对方注册君办用户后再拨打，或者您可以直接拨打手机电话，是否拨打？";
                        } else if (flag.equals("audio")) {
                            disStr = "此电话号不是君办注册账号，不能进行语音通话，您可以先邀请对方注册君办用户后再拨打，或者您可以直接拨打手机电话，是否拨打？";
                        } else if (flag.equals("video")) {
                            disStr = "此电话号不是君办注册账号，不能进行视频通话，您可以先邀请对方注册君办用户后再拨打，或者您可以直接拨打手机电话，是否拨打？";
                        } else {
                            disStr = "此电话号不是君办注册账号，不能进行通话功能，您可以先邀请对方注册君办用户后再拨打，或者您可以直接拨打手机电话，是否拨打？";
                        }
                        // The click, underline and colour spans share one range: 26 characters
                        // from the start up to 32 characters from the end. Editing these texts
                        // moves the link.
                        SpannableStringBuilder style = new SpannableStringBuilder(disStr);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                        // Tapping the link closes this dialog and opens the share sheet held in
                        // tDialogs.
                        style.setSpan(new ClickableSpan() {
                                          @Override
                                          public void onClick(@NonNull View widget) {
                                              tDialog.dismiss();
                                              tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                                      .setLayoutRes(R.layout.phone_dialog_share_2)
                                                      .setGravity(Gravity.BOTTOM)
                                                      .setScreenWidthAspect(getActivity(), 1f)
                                                      .setCancelOutside(false)
                                                      .setDimAmount(0.6f)
                                                      .setOnBindViewListener(new OnBindViewListener() {
                                                          @Override
                                                          public void bindView(BindViewHolder viewHolder) {
                                                              viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      tDialogs.dismiss();
                                                                  }
                                                              });
                                                              viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      // The app icon is decoded as the thumbnail for the
                                                                      // shared web page.
                                                                      Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                                                      WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", "https://downloads.example:31587/download.html", "君办", "君办下载地址", thumb);
                                                                      tDialogs.dismiss();
                                                                  }
                                                              });
                                                              viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      // The second share button first checks, through
                                                                      // WxShareUtils, that its client app is installed.
                                                                      // Otherwise it shows a toast. Sharing also needs
                                                                      // storage permission.
                                                                      if (WxShareUtils.isQQClientAvailable(getActivity())) {
                                                                          SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                                                  Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                                                  new CheckRequestPermissionsListener() {
                                                                                      @Override
                                                                                      public void onAllPermissionOk(Permission[] allPermissions) {
                                                                                          WxShareUtils.qqShare(getActivity());
                                                                                      }

                                                                                      @Override
                                                                                      public void onPermissionDenied(Permission[] refusedPermissions) {

                                                                                      }
                                                                                  });
                                                                      } else {
                                                                          ToastUtils.showShort(getActivity(), "您还没有安装QQ");
                                                                      }
                                                                      // The share sheet closes whether or not the client
                                                                      // was found.
                                                                      tDialogs.dismiss();
                                                                  }
                                                              });
                                                          }
                                                      })
                                                      .create();
                                              tDialogs.show();
                                          }
                                      },
                                26, disStr.length() - 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        UnderlineSpan blueSpan = new UnderlineSpan();
                        style.setSpan(blueSpan, 26, disStr.length() - 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(colorSpan, 26, disStr.length() - 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // ClickableSpan only receives taps when the TextView uses
                        // LinkMovementMethod.
                        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        tvMsg.setText(style);
                        // A fully transparent highlight hides the default tint shown while the
                        // link is pressed.
                        tvMsg.setHighlightColor(Color.parseColor("#00000000"));
                        // Relabels the shared dialog's OK button so it hands the number to the
                        // system dialer.
                        viewHolder.setText(R.id.btnOk, "拨打");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks for CALL_PHONE before opening the system dialer. The dialog
                                // closes without waiting for the answer.
                                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE, new CheckRequestPermissionListener() {
                                    @Override
                                    public void onPermissionOk(Permission permission) {
                                        callPhoneXiTong(userName);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission permission) {

                                    }
                                });
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Shown when the lookup reports the user as flagged. It reuses the call2 layout, relabels tv2
     * and hides the voice option and its divider, leaving only the system-phone choice and cancel.
     */
    private void showLocalPhone(String userName) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setDimAmount(0.6f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv2, "本机电话");
                        viewHolder.setVisibility(R.id.rlYuYin, View.GONE);
                        viewHolder.setVisibility(R.id.v1, View.GONE);
                        viewHolder.getView(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE, new CheckRequestPermissionListener() {
                                    @Override
                                    public void onPermissionOk(Permission permission) {
                                        callPhoneXiTong(userName);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission permission) {

                                    }
                                });
                                // Clears the typed digits and goes back to the full history once
                                // the dialer is chosen, whatever the permission answer.
                                inputString = "";
                                llChoose.setVisibility(View.GONE);
                                tv_input.setText("请输入电话号码");
                                setAdapter(callListBeanList);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    // A downward swipe on the keypad hides it with an animation
    View.OnTouchListener listener_touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only the vertical distance between the down and up points is used; the swipe must
            // start and end on the same view.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    posX = event.getX();
                    posY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    curPosX = event.getX();
                    curPosY = event.getY();
                    // A drag of more than 90 pixels downward closes the pad. For example, down at
                    // y=100 and up at y=200 gives 100 and hides it, while up at y=180 gives 80 and
                    // does nothing.
                    if (curPosY - posY > 90) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
                        llKeyboard.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The keypad is set to GONE only after the slide-out animation
                                // ends, so the animation stays visible.
                                llKeyboard.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
            }
            // Returning false leaves the event unconsumed, so key taps still reach the OnClick
            // handlers.
            return false;
        }
    };

    /**
     * Set by listener_touch. The down position is kept between the down and up events of one
     * gesture.
     */
    float posX, posY, curPosX, curPosY;

    /**
     * ACTION_DIAL opens the dialer with the number filled in. The user still has to press call, so
     * no call starts from here.
     */
    private void callPhoneXiTong(String userName) {
        //启动系统拨号器
        Intent intent = new Intent(Intent.ACTION_DIAL); //action: android.intent.action.DIAL
        // The number is joined to "tel:" unencoded, so it should hold only dialable characters
        // such as digits, star and hash.
        Uri data = Uri.parse("tel:" + userName);    //data = tel: + "电话号码"
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Handles all twelve keys. It appends the key's label to inputString and filters the search
     * pool by it.
     */
    @OnClick({R.id.llOne, R.id.llTwo, R.id.llThree,
            R.id.llFour, R.id.llFive, R.id.llSix, R.id.llSeven,
            R.id.llEight, R.id.llNine, R.id.llZero, R.id.llStar,
            R.id.llWell})
    public void onViewClicked(View view) {
        // The length is checked before appending, so the action row appears as the sixth character
        // goes in. At 5 it shows, below 5 it hides, and from 6 to 10 it stays as it was.
        if (inputString.getBytes().length == 5) {
            llChoose.setVisibility(View.VISIBLE);
        } else if (inputString.getBytes().length < 6) {
            llChoose.setVisibility(View.GONE);
        }
        // Input is capped: a key press is ignored once 11 characters are typed, so the longest
        // number is 11 characters.
        if (inputString.getBytes().length < 11) {
            //更新字符串
            LinearLayout child = (LinearLayout) view;
            // Each key is a LinearLayout whose first child is the TextView holding the key's
            // character.
            TextView text = (TextView) child.getChildAt(0);
            inputString = inputString + text.getText();
            tv_input.setText(inputString);
            callListBeanList4Search.clear();
            // A plain substring match on each entry's number, in pool order, so typing 138 lists
            // every number that contains 138 anywhere.
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getPhone().contains(inputString)) {
                    callListBeanList4Search.add(allList.get(i));
                }
            }
            // Search hits are shown through a new adapter, so clicks and long presses on them
            // index callListBeanList4Search.
            setAdapter(callListBeanList4Search);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shown number and the action row when more than five characters were typed
        // before the fragment was paused.
        if (inputString.length() > 5) {
            tv_input.setText(inputString);
            llChoose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The delete key removes the last character. At one character or none it resets to the hint
     * and the full history.
     */
    @OnClick(R.id.tv_dell)
    public void onViewClicked() {
        if (inputString.getBytes().length < 2) {
            inputString = "";
            tv_input.setText("请输入电话号码");
            setAdapter(callListBeanList);
        } else {
            // getBytes length matches the character count only while the input is single-byte
            // text, which the keypad's digits, star and hash are.
            inputString = inputString.substring(0, inputString.getBytes().length - 1);
            tv_input.setText(inputString);
            callListBeanList4Search.clear();
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getPhone().contains(inputString)) {
                    callListBeanList4Search.add(allList.get(i));
                }
            }
            setAdapter(callListBeanList4Search);
        }
        // Checked after deleting. Going from "1234567" to "123456" shows the action row, and going
        // from "123456" to "12345" hides it.
        if (inputString.getBytes().length == 6) {
            llChoose.setVisibility(View.VISIBLE);
        } else if (inputString.getBytes().length < 6) {
            llChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current local time as yyyy/MM/dd HH:mm:ss. A new SimpleDateFormat is built on
     * each call.
     */
    public static String getTime() {
        Date d1 = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        return sdf.format(d1);
    }

    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvSavePhone)
    TextView tvSavePhone;
    @BindView(R.id.tvMessagePhone)
    TextView tvMessagePhone;
    @BindView(R.id.tvAddPhone)
    TextView tvAddPhone;
    @BindView(R.id.tvCallPhone)
    TextView tvCallPhone;
    @BindView(R.id.llChoose)
    LinearLayout llChoose;

    /**
     * Wires the action row shown under the typed number. Each button works on the static
     * inputString.
     */
    @Override
    public void init(View view) {

        tvMessagePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                // Chat needs no permissions, so only the double-tap and own-number checks run
                // before the lookup.
                if (String.valueOf(SpUtils.get(getActivity(), "userName", "")).equals(inputString)) {
                    ToastUtils.showShort(getActivity(), "不能呼叫本机号码");
                    return;
                }
                getUserInfoByUsername(inputString, "sendmessage");
            }
        });
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio and camera permissions are requested before the lookup, as for every call
                // path.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                if (isDoubleClick()) {
                                    return;
                                }
                                if (String.valueOf(SpUtils.get(getActivity(), "userName", "")).equals(inputString)) {
                                    ToastUtils.showShort(getActivity(), "不能呼叫本机号码");
                                    return;
                                }
                                // The "audio" flag makes the lookup start a voice call directly
                                // when the number has an account.
                                getUserInfoByUsername(inputString, "audio");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {

                            }
                        });
            }
        });
        // Despite its name, this button requests a video call: it passes the "video" flag to the
        // lookup.
        tvSavePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                if (isDoubleClick()) {
                                    return;
                                }
                                if (String.valueOf(SpUtils.get(getActivity(), "userName", "")).equals(inputString)) {
                                    ToastUtils.showShort(getActivity(), "不能呼叫本机号码");
                                    return;
                                }
                                getUserInfoByUsername(inputString, "video");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {

                            }
                        });
            }
        });

        // The main dial button. Unlike the action row, it checks the length and goes through the
        // options sheet.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                if (isDoubleClick()) {
                                    return;
                                }
                                if (LoginActivity.isSamsung()) {
                                    requestIgnoreBatteryOptimizations();
                                }
                                if (String.valueOf(SpUtils.get(getActivity(), "userName", "")).equals(inputString)) {
                                    ToastUtils.showShort(getActivity(), "不能呼叫本机号码");
                                    return;
                                }
                                // More than five characters goes to the lookup with an empty flag.
                                // No input shows a prompt to enter a number, and one to five
                                // characters shows a prompt for a valid number.
                                if (inputString.length() > 5) {
                                    getUserInfoByUsername(inputString, "");
                                } else if (inputString.length() == 0) {
                                    ToastUtils.showShort(getActivity(), "请输入手机号");
                                } else {
                                    ToastUtils.showShort(getActivity(), "请输入正确的手机号");
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {

                            }
                        });
            }
        });
        // Saves the typed number as a new contact unless the contact table already holds it.
        tvAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                // queryContact is asked with the raw typed string, so only an existing entry with
                // this exact number blocks the save.
                if (Model.getInstance().getDbManager().getContactTableListDao().queryContact(inputString)) {
                    ToastUtils.showShort(getContext(), "此联系人已存在！");
                } else {
                    Intent intent = new Intent(getActivity(), CreatContactActivity.class);
                    intent.putExtra("phone", inputString);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks the server who owns the number, then routes by the answer and by flag. It is the shared
     * entry for list taps, the dial button and the action row.
     */
    private void getUserInfoByUsername(String userName, String flag) {
        // The number is URI-encoded, so characters such as # from the keypad reach the server as
        // data.
        RetrofitManager.sendGetRequest(Constant.GETBYPHONE + "?username=" + Uri.encode(userName), ContactDetailsBean.class,
                new RetrofitManager.AbstractResultHandler<ContactDetailsBean>(getContext()) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(ContactDetailsBean result) {
                        // Answers with any other code, and failed requests, leave the screen as it
                        // was.
                        if (result.getCode() == 200) {
                            // A non-empty id means the number has an account. An empty id leads to
                            // the invite dialog.
                            if (!result.getData().getId().equals("")) {
                                // FoeFlag "0" lets the call or chat go ahead. Any other value
                                // shows a toast and offers the system phone instead.
                                if (result.getData().getFoeFlag().equals("0")) {
                                    // An empty flag opens the call options sheet,
                                    // "sendmessage" goes straight to the chat screen, and
                                    // "audio" or "video" places that call.
                                    if (flag.equals("")) {
                                        showMsgDialogs(result.getData().getId(), result.getData().getPhone());
                                    } else if (flag.equals("sendmessage")) {
                                        sendMessage(result.getData().getId(), result.getData().getPhone());
                                    } else {
                                        HeartService.callPhone(getActivity(), flag, result.getData().getId(), result.getData().getPhone(), "", "");
                                    }
                                } else {
                                    ToastUtils.showShort(getActivity(), "暂时无法接通");
                                    //调用本机电话
                                    showLocalPhone(userName);
                                }
                            } else {
                                // The original flag is passed on so the invite text names the
                                // feature the user tried to use.
                                showYaoqing(userName, flag);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the system screen asking to exempt this package from battery optimization. It is
     * called before calls on devices where LoginActivity.isSamsung is true.
     */
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        } catch (Exception e) {

            // Any failure to start the screen, such as no activity handling the intent, is only
            // logged, and the call flow goes on.
            e.printStackTrace();
        }


    }

    /**
     * Registration is tied to the view's lifetime and paired with onDestroyView, so a recreated
     * view does not register twice, which EventBus rejects.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // After a deletion elsewhere, history and the pool are rebuilt as in loadData, with a new
        // adapter over the reordered history.
        if (event.getType().equals("phoneDelete")) {
            callListBeanList = Model.getInstance().getDbManager().getContactTableDao().getAllContact();
            contactsList = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
            allList.clear();
            for (int i = 0; i < contactsList.size(); i++) {
                UserInfo userInfo = new UserInfo();
                userInfo.setName(contactsList.get(i).getName());
                userInfo.setPhone(contactsList.get(i).getPhone().get(0));
                userInfo.setPhone_id(contactsList.get(i).getId());
                allList.add(userInfo);
            }
            allList.addAll(callListBeanList);
            setAdapter(NoContactDetailsActivity.invertOrderList(callListBeanList));
        }
        // A history change made elsewhere only needs a reload through refreshAdapter.
        if (event.getType().equals("phoneLocationHistory")) {
            refreshAdapter();
        }
        // Rewrites history rows whose name is an 11-character number that now matches a saved
        // contact. Each such row is saved again with the contact's name and phone id, then the
        // list reloads.
        if (event.getType().equals("changePhoneLocation")) {
            for (int i = 0; i < callListBeanList.size(); i++) {
                // The 11-character test picks rows still named by a bare number. Rows already
                // carrying a contact name are left alone.
                if (callListBeanList.get(i).getName().length() == 11 && Model.getInstance().getDbManager().getContactTableListDao().queryContact(callListBeanList.get(i).getName())) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setName(Model.getInstance().getDbManager().getContactTableListDao().getContactInfo(callListBeanList.get(i).getName()));
                    userInfo.setPhone(callListBeanList.get(i).getPhone());
                    userInfo.setPhone_id(Model.getInstance().getDbManager().getContactTableListDao().getContactPhoneid(callListBeanList.get(i).getName()));
                    // The new record keeps the row's COL_ID and number; only the name and phone id
                    // come from the contact table.
                    userInfo.setCOL_ID(callListBeanList.get(i).getCOL_ID());
                    Model.getInstance().getDbManager().getContactTableDao().saveContact(userInfo);
                }
            }
            refreshAdapter();
        }
    }

    /**
     * Opens a one-to-one chat with the server user id. The title is the saved contact name if
     * there is one, else the phone number.
     */
    private void sendMessage(String uid, String userName) {
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, uid, 0);
        Intent intent1 = new Intent(getActivity(), ConversationActivity.class);
        intent1.putExtra("conversation", conversation);
        // An empty result from the contact table means no saved contact, so the number itself is
        // used as the title.
        String contactInfo = Model.getInstance().getDbManager().getContactTableListDao().getContactInfo(userName);
        if (TextUtils.isEmpty(contactInfo)) {
            intent1.putExtra("name", userName);
        } else {
            intent1.putExtra("name", contactInfo);
        }
        intent1.putExtra("phone", userName);
        getActivity().startActivity(intent1);
    }

    /**
     * Posts a blacklist request as form data. The server is given foeImUserId, set by the last
     * long-press lookup.
     */
    private void addBlack(String phoneID, String name, String phone, String ziFlag) {
        Map<String, Object> map = new HashMap<>(16);
        // The key is the IM user id, so the popup must have been opened by
        // getUserInfoByUsernameBlack for the same row.
        map.put("imUserId", foeImUserId);
        RetrofitManager.sendPostRequestFrom(Constant.SAVEBLACK, map, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(ExampleResult result) {
                        // Whatever message the server returns, success or not, is shown as a
                        // toast. The list is not reloaded.
                        ToastUtils.showShort(getContext(), result.getMsg());
                    }
                });
    }

    private void removeBlack(String phone) {

    }

    /**
     * Block state from the last long-press lookup. setPopup shows the block action for "0" and the
     * unblock action for any other value.
     */
    private String foeFlag = "";
    /** The IM user id from the same answer; the blacklist is keyed by it. */
    private String foeImUserId = "";

    /**
     * The popup opens only when the server answers with code 200. Other codes and failures show
     * nothing and set the pressed row back to white.
     */
    private void getUserInfoByUsernameBlack(View view, int position, String phone) {
        // The number goes into the query string as given, without encoding.
        RetrofitManager.sendGetRequest(Constant.GETFOEFLAGBYPHONE + "?phone=" + phone, CreatContactBean.class,
                new RetrofitManager.AbstractResultHandler<CreatContactBean>(getContext()) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request closes no popup because none was opened, so only the
                        // highlight is cleared.
                        llBg.setBackgroundResource(R.color.white);
                    }

                    @Override
                    public void onResult(CreatContactBean result) {
                        if (result.getCode() == 200) {
                            // Both values are stored before setPopup so the popup labels and the
                            // blacklist request use this row's answer.
                            foeFlag = result.getData().getFoeFlag();
                            foeImUserId = result.getData().getImUserId();
                            setPopup(view, position);
                        } else {
                            llBg.setBackgroundResource(R.color.white);
                        }
                    }
                });
    }
}
