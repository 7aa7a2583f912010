/*
 * Shows the user's blacklist and lets the user pick entries to remove. getNetContacts loads
 * contacts with foeFlag=1, turns them into ContactBeans sorted by PinyinComparator, and rebuilds
 * the adapter. The right button has two steps: the first click enters selection mode and shows the
 * select-all bar; the second click runs save, which posts the chosen ids for batch deletion and
 * reloads the list on success. After that reload, setAdapter puts the screen back into normal
 * mode. The datas list is shared by the adapter, save and onEvent, and each row's selection is
 * read from its isaBoolean flag.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.adapter.BlackListAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.utils.PinyinComparator;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//黑名单界面
public class BlackListActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.ivXuan)
    ImageView ivXuan;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tvXuan)
    TextView tvXuan;
    @BindView(R.id.llXuan)
    LinearLayout llXuan;
    private BlackListAdapter mAdapter;
    /**
     * Rows shown in the list. The list is cleared and refilled in place on each load.
     */
    private List<ContactBean> datas = new ArrayList<>();
    /**
     * True in normal mode. False in selection mode, where the right button reads 完成 and submits.
     */
    private boolean type = true;
    /**
     * True when the next llXuan click should select all rows, false when it should clear them.
     */
    private boolean type1 = true;
    /**
     * Filled by save with the contact ids (getId) of the selected rows. These are ids, not phone
     * numbers.
     */
    private List<String> phone = new ArrayList<>();
    /**
     * Scratch list used only in onEvent to count the selected rows.
     */
    List<String> strings = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        title.setText("黑名单");
        rightBtn.setText("移出");
        rightBtn.setBackground(getResources().getDrawable(R.drawable.bg_color_777ce3_20dp));
        rightBtn.setTextColor(getResources().getColor(R.color.FFFFFF));
        // The button stays hidden until a load returns at least one contact.
        rightBtn.setVisibility(View.GONE);
        getNetContacts();
    }

    @Override
    public void initLoad() {
        disCollent(icon);
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.llXuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llXuan:
                // The select-all branch passes "0" to RefreshChoose1 and the clear branch passes
                // "1". Flipping type1 makes the next click do the opposite.
                if (type1) {
                    type1 = false;
                    ivXuan.setImageResource(R.mipmap.zu8);
                    mAdapter.RefreshChoose1(datas, "0");
                    tvXuan.setTextColor(getResources().getColor(R.color.a777CE3));
                    tvXuan.setText("取消全选");
                } else {
                    ivXuan.setImageResource(R.mipmap.zu9);
                    tvXuan.setText("全选");
                    tvXuan.setTextColor(getResources().getColor(R.color.black));
                    mAdapter.RefreshChoose1(datas, "1");
                    type1 = true;
                }
                break;
            case R.id.right_btn:
                // Only the first click switches mode here. Leaving selection mode happens in
                // setAdapter after a reload, so a save that sends nothing keeps the screen in
                // selection mode.
                if (type) {
                    type = false;
                    mAdapter.RefreshChoose(datas, "0");
                    rightBtn.setText("完成");
                    llXuan.setVisibility(View.VISIBLE);
                } else {
                    save();
                }
                break;
            default:
                break;
        }
    }

    private void save() {
        // Cleared first so ids from an earlier save are not sent again.
        phone.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isaBoolean()) {
                phone.add(datas.get(i).getId());
            }
        }
        // With no row selected, no request is made and the screen stays in selection mode.
        if (phone.size() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("contactIdList", phone);
        // The ids are posted as JSON under contactIdList. The server message is shown as a toast
        // whatever the code, but only code 1 triggers a reload. The failure handler is empty, so
        // on failure the screen stays as it is.
        RetrofitManager.sendPostRequestJson(Constant.BATCHDELETEBLACK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult data) {
                ToastUtils.showShort(context, data.getMsg());
                if (data.getCode() == 1) {
                    getNetContacts();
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

    private void getNetContacts() {

        RetrofitManager.sendGetRequest(Constant.CONTACTLIST + "?foeFlag=1", ContsctsBean.class, new RetrofitManager.AbstractResultHandler<ContsctsBean>(context) {
            @Override
            public void onResult(ContsctsBean data) {
                if (data.getCode() == 1) {

                    // An empty list hides the remove button and shows tvResult instead.
                    if (data.getData().size() == 0) {
                        rightBtn.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        rightBtn.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    }
                    datas.clear();
                    for (int i = 0; i < data.getData().size(); i++) {
                        List<String> phones = new ArrayList<>();
                        // Each contact gets a one-element phone list. It holds the phone, or the
                        // JunBanNumber when the phone is an empty string.
                        if (data.getData().get(i).getPhone().equals("")) {
                            phones.add(data.getData().get(i).getJunBanNumber());
                        } else {
                            phones.add(data.getData().get(i).getPhone());
                        }
                        ContactBean bean = new ContactBean();
                        bean.setId(data.getData().get(i).getId());
                        bean.setName(data.getData().get(i).getDummyName());
                        bean.setPhone(phones);
                        bean.setAvatarPath(data.getData().get(i).getAvatarPath());
                        bean.setFoeFlag(data.getData().get(i).getFoeFlag());
                        datas.add(bean);
                    }

                    // The rows are sorted before the adapter is built, so the list appears in
                    // PinyinComparator order.
                    Collections.sort(datas, new PinyinComparator());
                    setAdapter();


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


    private void setAdapter() {
        // The adapter setup is posted to the UI thread, and a new adapter is built over datas on
        // each load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter = new BlackListAdapter(datas, context);
                schoolFriendMember.setAdapter(mAdapter);
                dissDialog();
                // type is false only when this load follows a save. In that case the adapter, the
                // button text and the select-all bar are reset to normal, unselected mode.
                if (!type) {
                    type = true;
                    mAdapter.RefreshChoose(datas, "1");
                    rightBtn.setText("移出");
                    llXuan.setVisibility(View.GONE);
                    type1 = true;
                    ivXuan.setImageResource(R.mipmap.zu9);
                    tvXuan.setText("全选");
                    tvXuan.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
    }

    /**
     * 接收处理信息
     *
     * @param messageEvent
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Keeps the select-all bar in step with rows toggled one by one. For example, with 3 rows
        // and all 3 selected, the counts match and the bar shows 取消全选 with type1 false. With only
        // 2 of 3 selected, it shows 全选 and type1 is true.
        if (messageEvent.getType().equals("BlackListActivity全选")) {
            strings.clear();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isaBoolean()) {
                    strings.add("1");
                }
            }
            if (strings.size() == datas.size()) {
                type1 = false;
                ivXuan.setImageResource(R.mipmap.zu8);
                tvXuan.setText("取消全选");
                tvXuan.setTextColor(getResources().getColor(R.color.a777CE3));
            } else {
                ivXuan.setImageResource(R.mipmap.zu9);
                tvXuan.setText("全选");
                tvXuan.setTextColor(getResources().getColor(R.color.black));
                type1 = true;
            }

        }
    }

}
