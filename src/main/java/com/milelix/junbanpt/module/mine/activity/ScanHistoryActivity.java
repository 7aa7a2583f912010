/*
 * Shows the scan history stored through DbController as a vertical list, and lets the user copy,
 * edit, share or delete each entry, or clear them all. initLoad fills scanHistoryBeanList from the
 * database. When the list has entries, initLoad builds the adapter and wires its four callbacks;
 * otherwise it shows the empty-state text and hides both the list and the clear button. After a
 * delete, a clear-all or a resume, setAdapter rebuilds scanHistoryBeanList from the database, so
 * the callbacks' positions index the latest reload. Sharing opens a bottom dialog with three
 * routes: the in-app forward screen, a web share or a QQ share; the in-app and QQ routes first go
 * through storage-permission checks.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.adapter.IdentificationRecordAdapter;
import com.milelix.junbanpt.module.mine.bean.ScanHistoryBean;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanHistoryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ScanHistoryActivity";
    private RecyclerView rv;
    private TextView tv_right;
    private TextView tvResult;
    /**
     * Database access used for the initial read, every reload, single deletes and clear-all.
     */
    DbController dbController;
    private RelativeLayout rlBack;
    /**
     * Backing list given to the adapter; setAdapter clears and refills this same instance from the
     * database, so positions passed to the adapter callbacks index into it.
     */
    List<ScanHistoryBean> scanHistoryBeanList = new ArrayList<>();
    private IdentificationRecordAdapter adapter;
    /**
     * Holds the most recently built share dialog; every button handler inside it dismisses it
     * through this field.
     */
    TDialog tDialogs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_history;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        rv = findViewById(R.id.rv);
        tv_right = findViewById(R.id.tv_right);
        tvResult = findViewById(R.id.tvResult);
        rlBack.setOnClickListener(this);
        dbController = DbController.getInstance(this);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears the database, scanHistoryBeanList and the adapter, then shows the
                // empty state.
                dbController.deleteAllHistoryBean();
                setAdapter();
                tvResult.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initLoad() {
        // Cleared first so a repeated initLoad does not append a second copy of the stored
        // entries.
        scanHistoryBeanList.clear();
        // The database is queried once to test for entries and again to copy them in. With no
        // entries, the adapter is never created and only the placeholder text is shown.
        if (dbController.searchHistoryBean().size() > 0) {
            //有数据
            scanHistoryBeanList.addAll(dbController.searchHistoryBean());
            rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The adapter is created only on this branch, so it stays null when the history starts
            // empty; onResume relies on that to skip refreshing.
            adapter = new IdentificationRecordAdapter(this, scanHistoryBeanList);
            rv.setAdapter(adapter);
            adapter.setOnTextCallBack(new IdentificationRecordAdapter.TextCallBack() {

                @Override
                public void copyTextContext(int position) {
                    // An empty stored text only shows a "no content" toast. Any other text goes on
                    // the clipboard through android.text.ClipboardManager.setText and is confirmed
                    // with a "copied" toast.
                    if (scanHistoryBeanList.get(position).getHistoryContext().equals("")) {
                        ToastUtils.showShort(getApplicationContext(), "无内容");
                    } else {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(scanHistoryBeanList.get(position).getHistoryContext());
                        ToastUtils.showShort(getApplicationContext(), "复制成功");
                    }

                }

                @Override
                public void editTextContext(int position) {
                    // Opens the recognition screen with the stored text, its data source under
                    // "file" and type "fromList"; on return, onResume reloads the list, so any
                    // database change made there shows up.
                    startActivity(new Intent(ScanHistoryActivity.this, ImageRecognitionActivity.class)
                            .putExtra("data", scanHistoryBeanList.get(position).getHistoryContext())
                            .putExtra("file", scanHistoryBeanList.get(position).getDataSource())
                            .putExtra("type", "fromList"));
                }

                @Override
                public void shareTextContext(int position) {
                    // Bottom-anchored dialog at full screen width with 0.6 dim that does not close
                    // on an outside tap, so the user must pick a share target or Cancel.
                    tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.identification_dialog_share)
                            .setGravity(Gravity.BOTTOM)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect((Activity) ScanHistoryActivity.this, 1)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialogs.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The share is counted before any permission step, so
                                            // it is reported even if permission is later refused
                                            // or the share never starts.
                                            shareNum(context);
                                            // On API 30 and higher without all-files access, this
                                            // tap only requests that access and shares nothing;
                                            // the user has to tap share again after granting it.
                                            if (Build.VERSION.SDK_INT>=30){
                                                if (!Environment.isExternalStorageManager()) {//没有权限则申请
                                                    RequestPermission.request(ScanHistoryActivity.this);
                                                }else {
                                                    // Hands off to CommonUtil.permissionBefore with code
                                                    // "3". Its apply() path asks for read and write
                                                    // external storage and shares only when both are
                                                    // granted; its ok() path shares straight away.
                                                    CommonUtil.permissionBefore(ScanHistoryActivity.this, "3", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE
                                                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                    , new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            shareJunBan(scanHistoryBeanList.get(position).getHistoryContext());
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            // Refused permissions are passed back with the same
                                                                            // code "3" that started the flow.
                                                                            CommonUtil.refusePermission(ScanHistoryActivity.this, refusedPermissions, "3");
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            shareJunBan(scanHistoryBeanList.get(position).getHistoryContext());
                                                        }
                                                    });
                                                }
                                            }else {
                                                // Below API 30 there is no all-files access check,
                                                // so the flow goes straight to the same permission
                                                // helper.
                                                CommonUtil.permissionBefore(ScanHistoryActivity.this, "3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE
                                                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                , new CheckRequestPermissionsListener() {
                                                                    @Override
                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                        CommonUtil.dissmissDialog();
                                                                        shareJunBan(scanHistoryBeanList.get(position).getHistoryContext());
                                                                    }

                                                                    @Override
                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                        CommonUtil.refusePermission(ScanHistoryActivity.this, refusedPermissions, "3");
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        shareJunBan(scanHistoryBeanList.get(position).getHistoryContext());
                                                    }
                                                });
                                            }

                                            // Dismissed right after the flow starts; the
                                            // permission callbacks use position and
                                            // scanHistoryBeanList, not the dialog.
                                            tDialogs.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // This route asks for no storage permission. It counts
                                            // the share, decodes the launcher icon as a thumbnail
                                            // and hands the entry text to the web share together
                                            // with that thumbnail.
                                            shareNum(context);
                                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                            WxShareUtils.shareWeb(context, "YOUR_WX_APP_ID", "https://share-pre.example:31587/download.html", "君办", scanHistoryBeanList.get(position).getHistoryContext(), thumb);
                                            tDialogs.dismiss();

                                        }
                                    });
                                    viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Nothing is counted or shared unless a QQ client is
                                            // available; otherwise a toast says QQ is not
                                            // installed.
                                            if (WxShareUtils.isQQClientAvailable(context)) {
                                                // Same API 30 split as the in-app route, but here
                                                // shareNum runs only once permission is granted or
                                                // not needed, right before the QQ share.
                                                if (Build.VERSION.SDK_INT>=30){
                                                    if (!Environment.isExternalStorageManager()) {//没有权限则申请
                                                        RequestPermission.request(ScanHistoryActivity.this);
                                                    }else {
                                                        CommonUtil.permissionBefore(ScanHistoryActivity.this, "3", new CommonUtil.PermissionApply() {
                                                            @Override
                                                            public void apply() {
                                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE
                                                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                        , new CheckRequestPermissionsListener() {
                                                                            @Override
                                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                                CommonUtil.dissmissDialog();
                                                                                shareNum(context);
                                                                                WxShareUtils.qqShareContent(ScanHistoryActivity.this,scanHistoryBeanList.get(position).getHistoryContext());
                                                                            }

                                                                            @Override
                                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                                CommonUtil.refusePermission(ScanHistoryActivity.this, refusedPermissions, "3");
                                                                            }
                                                                        });
                                                            }

                                                            @Override
                                                            public void ok() {
                                                                shareNum(context);
                                                                WxShareUtils.qqShareContent(ScanHistoryActivity.this,scanHistoryBeanList.get(position).getHistoryContext());
                                                            }
                                                        });
                                                    }
                                                }else {
                                                    CommonUtil.permissionBefore(ScanHistoryActivity.this, "3", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE
                                                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                    , new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            shareNum(context);
                                                                            WxShareUtils.qqShareContent(ScanHistoryActivity.this,scanHistoryBeanList.get(position).getHistoryContext());
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            CommonUtil.refusePermission(ScanHistoryActivity.this, refusedPermissions, "3");
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            shareNum(context);
                                                            WxShareUtils.qqShareContent(ScanHistoryActivity.this,scanHistoryBeanList.get(position).getHistoryContext());
                                                        }
                                                    });
                                                }
                                            } else {
                                                ToastUtils.showShort(context, "您还没有安装QQ");
                                            }
                                            // Runs in every branch, including the missing-client
                                            // toast and the all-files access request.
                                            tDialogs.dismiss();
                                        }
                                    });
                                }
                            }).create();
                    tDialogs.show();

                }

                @Override
                public void deleteTextContext(int position) {
                    // Deletes by the entry's md5 key, then reloads the whole list from the
                    // database instead of removing the row locally.
                    dbController.deleteHistoryBean(scanHistoryBeanList.get(position).getMd5Key());
                    setAdapter();
                    // Once the last entry is gone, switches to the same empty state that initLoad
                    // shows for an empty database.
                    if (scanHistoryBeanList.isEmpty()) {
                        tvResult.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                    }

                }
            });


        } else {
            tvResult.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener; the clear button has its own
        // anonymous listener.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null when initLoad found no history, and setAdapter calls methods on it, so
        // the refresh runs only once the list has been built.
        if (adapter != null) {
            setAdapter();
        }
    }

    private void setAdapter() {
        scanHistoryBeanList.clear();
        // The adapter receives the same list instance plus a full notifyDataSetChanged, because a
        // reload can change any number of rows.
        scanHistoryBeanList.addAll(dbController.searchHistoryBean());
        adapter.setList(scanHistoryBeanList);
        adapter.notifyDataSetChanged();
        Log.e(TAG, "scanHistoryBeanList===" + scanHistoryBeanList.size());
    }


    /**
     * 上报分享次数
     */
    public static void shareNum(Context mContext) {
        // Only the endpoint is called, with an empty JSON body. All three callbacks are empty, so
        // the result and any failure are ignored.
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.ADDSHARENUM, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(mContext) {
            @Override
            public void onResult(ExampleResult result) {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void shareJunBan(String stringContent){
        // Wrapped in runOnUiThread so the activity start happens on the main thread, whichever
        // permission callback calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text becomes a chat text message with safe mode "1" inside a Message.
                // ForwardActivity receives it under "message" with the name "分享" (share).
                TextMessageContent textMessageContent = new TextMessageContent();
                textMessageContent.setContent(stringContent);
                textMessageContent.setSafeMode("1");
                Message message = new Message();
                message.setContent(textMessageContent);
                startActivity(new Intent(ScanHistoryActivity.this, ForwardActivity.class).putExtra("message", message).putExtra("name", "分享"));
            }
        });
    }
}
