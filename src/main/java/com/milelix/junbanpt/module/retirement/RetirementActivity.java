/*
 * Shows the user's pension account screen (whether it is opened, its number, area, balance,
 * earning ratio and a list of records) and lets the user open an account or change its area.
 * initLoad and each pull-to-refresh call isKaitong, which sends three independent requests whose
 * responses fill separate views. The details response either loads the record list by account id
 * or, when its status is empty, draws a new account number through getYanglao. Opening and area
 * change share one bottom dialog whose tapped row opens a three-level province, city and area
 * picker. The picker's picks go into activity fields that saveKaitong posts before calling
 * isKaitong again, and EventBus events can trigger a reload or a forced logout.
 */
package com.milelix.junbanpt.module.retirement;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.Property.adapter.MyaddressaddAdapter;
import com.milelix.junbanpt.module.Property.adapter.MyaddressaddAdapter1;
import com.milelix.junbanpt.module.Property.adapter.MyaddressaddAdapter2;
import com.milelix.junbanpt.module.Property.bean.GetAddressBean;
import com.milelix.junbanpt.module.Property.utils.PinyinComparatorAddress;
import com.milelix.junbanpt.module.Property.utils.PinyinComparatorAddress1;
import com.milelix.junbanpt.module.Property.utils.PinyinComparatorAddress2;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.netphone.utils.Utility;
import com.milelix.junbanpt.module.retirement.activity.TransferActivity;
import com.milelix.junbanpt.module.retirement.adapter.RetirementAdapter;
import com.milelix.junbanpt.module.retirement.bean.RetireBiliBean;
import com.milelix.junbanpt.module.retirement.bean.RetirementIsChooseBean;
import com.milelix.junbanpt.module.retirement.bean.RetirementLiebiaoBean;
import com.milelix.junbanpt.module.retirement.bean.RetirmentDetailsBean;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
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

public class RetirementActivity extends BaseActivity implements View.OnClickListener{
    private ImageView rightBtnImage;
    private RecyclerView rv;
    /**
     * Created in initLoad over dataBeans. Its child click handler reads order numbers from that
     * same list, so list positions and rows must stay in step.
     */
    private RetirementAdapter adapter;
    TextView tvAddressDialog;
    EditText etName;
    /**
     * These six fields hold the current picker selection as display labels plus dictionary codes.
     * getData writes them, the confirm button checks adName, and saveKaitong sends all six. An
     * empty adName means no area has been picked yet.
     */
    private String province="";
    private String cityName="";
    private String adName="";
    /**
     * Pension account number, set either from the details response or from getYanglao's drawn
     * number. saveKaitong sends it as pensionNo only when opening a new account.
     */
    private String accout="";
    private String provinceCode="";
    private String cityNameCode="";
    private String adNameCode="";
    /**
     * Backing lists for the province, city and area levels of the picker. They are fields rather
     * than locals because click listeners created later index into them by position; each level is
     * cleared and refilled before its adapter is built.
     */
    List<GetAddressBean.Data.Children> list = new ArrayList<>();
    List<GetAddressBean.Data.Children.Children1> list1 = new ArrayList<>();
    List<GetAddressBean.Data.Children.Children1.Children2> list2 = new ArrayList<>();
    /**
     * Rows of the record list. getDataLiebiao refills this same list in place instead of replacing
     * it, so the adapter built over it keeps seeing the current rows.
     */
    private List<RetirementLiebiaoBean.DataBean.RecordsBean> dataBeans = new ArrayList<>();
    private LinearLayout llBg, ll1, llLiebiao, llJieshao;
    private RelativeLayout rlMainbg,rlBack;
    private TextView tvName, tvIsKaitong, tvAccount, tvAddress, tvBili, tvCheck, tvMonkey, tvZengsong, tvClickKaitong, title, rightBtn;
    private ImageView ivHeaderIcon, ivIsKaitong,ivImage;
    /**
     * Used only by the copy button, which puts the tapped row's order number on the clipboard.
     */
    private ClipboardManager cm;
    private ClipData mClipData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retirement;
    }

    /**
     * Unlike the other views, which are looked up with findViewById in initView, this one is
     * injected through the ButterKnife annotation.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void initView() {
        ivHeaderIcon = findViewById(R.id.ivHeaderIcon);
        llBg = findViewById(R.id.llBg);
        tvName = findViewById(R.id.tvName);
        ivIsKaitong = findViewById(R.id.ivIsKaitong);
        tvIsKaitong = findViewById(R.id.tvIsKaitong);
        tvAccount = findViewById(R.id.tvAccount);
        tvAddress = findViewById(R.id.tvAddress);
        tvBili = findViewById(R.id.tvBili);
        tvCheck = findViewById(R.id.tvCheck);
        tvMonkey = findViewById(R.id.tvMonkey);
        tvZengsong = findViewById(R.id.tvZengsong);
        tvClickKaitong = findViewById(R.id.tvClickKaitong);
        ll1 = findViewById(R.id.ll1);
        rv = findViewById(R.id.rv);
        llLiebiao = findViewById(R.id.llLiebiao);
        llJieshao = findViewById(R.id.llJieshao);
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        rlMainbg = findViewById(R.id.rlMainbg);
        // Setting a click listener also makes a view clickable, so tvZengsong accepts taps until
        // the open-or-not response sets it otherwise.
        tvCheck.setOnClickListener(this);
        tvZengsong.setOnClickListener(this);
        tvClickKaitong.setOnClickListener(this);
        rlBack.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initLoad() {
        // Starts the account requests before the list and refresh layout are set up. Their
        // responses arrive later on callbacks, after the setup has finished.
        isKaitong();
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; rows appear only once the details response yields an account
        // id and getDataLiebiao succeeds.
        adapter = new RetirementAdapter(R.layout.item_retirement, dataBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy button inside a row reacts; taps on other child views of the row
                // are ignored.
                if (view.getId() == R.id.tvFuzhi) {
                    cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    mClipData = ClipData.newPlainText("Label", "" + dataBeans.get(position).getOrderNo());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showShort(context, "复制成功");
                }
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Only pull-down refresh is used; both load-more options are switched off, so the footer
        // view is never triggered.
        refreshLayout.setEnableAutoLoadMore(false);//自动加载是否可用
        refreshLayout.setEnableLoadMore(false);//加载是否可用
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reruns all the account requests plus the avatar load.
                isKaitong();

                // finishRefresh is called right away, without waiting for the requests started
                // just above to answer.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });

    }

    // 获取养老列表
    private void getDataLiebiao(String yanglaoId) {
        // GETs the record page for the given account id. The id comes from the details response,
        // so this only runs for an account whose status is non-empty.
        RetrofitManager.sendGetRequest(Constant.CANCELPERSONALPAGE + "?id=" + yanglaoId, RetirementLiebiaoBean.class, new RetrofitManager.AbstractResultHandler<RetirementLiebiaoBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(RetirementLiebiaoBean data) {
                // Only code 1 counts as success here and in every other handler. Any other code
                // leaves the previously shown rows untouched.
                if (data.getCode() == 1) {
                    dataBeans.clear();
                    dataBeans.addAll(data.getData().getRecords());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
            }


        });


    }

    // 判断是否开通了养老账号
    private void isKaitong() {

        // Fetches the earning ratio. Its answer only fills the explanatory text, so it does not
        // depend on the other two requests.
        RetrofitManager.sendGetRequest(Constant.CANCELLATIONL, RetireBiliBean.class, new RetrofitManager.AbstractResultHandler<RetireBiliBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(RetireBiliBean data) {
                if (data.getCode() == 1) {
                    // The ratio is inserted as a percentage of the order's service fee; for
                    // example, a proportion of 5 gives the text ending in "*5%".
                    tvBili.setText("获取范围：美食服务/团购服务/上门服务，都可以获取到养老币。获取的比例为该笔订单的服务费*" + data.getData().getGetProportion() + "%");
                }
            }

            @Override
            public void onAfterFailure() {
            }


        });

        // 是否可以开通养老
        Map<String, Object> params = new HashMap<>();
        // userId is read from shared preferences, stored at login elsewhere; an absent value is
        // sent as an empty string.
        params.put("userId", SpUtils.getString(context, "userId", ""));
        // Asks whether the account is open and switches the layout between the opened state
        // (records, area, change button, transfer enabled) and the introduction with the open
        // button.
        RetrofitManager.sendPostRequestJson(Constant.OPENORNOT, params, RetirementIsChooseBean.class, new RetrofitManager.AbstractResultHandler<RetirementIsChooseBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(RetirementIsChooseBean data) {
                if (data.getCode() == 1) {
                    // A true result hides the introduction and the open button and restyles the
                    // badge and transfer button in the accent colour.
                    if (data.getData().isResult()) {
                        llLiebiao.setVisibility(View.VISIBLE);
                        llJieshao.setVisibility(View.GONE);
                        tvAddress.setVisibility(View.VISIBLE);
                        tvCheck.setVisibility(View.VISIBLE);
                        ivIsKaitong.setImageResource(R.mipmap.yanglao4);
                        tvIsKaitong.setText("已开通");
                        tvIsKaitong.setTextColor(getResources().getColor(R.color.color_f66037));
                        llBg.setBackgroundResource(R.drawable.bg_shape_f66037_20dp);
                        tvZengsong.setTextColor(getResources().getColor(R.color.white));
                        tvZengsong.setBackgroundResource(R.drawable.bg_color_f66037_4dp);
                        tvZengsong.setClickable(true);
                        tvClickKaitong.setVisibility(View.GONE);
                    } else {
                        tvClickKaitong.setVisibility(View.VISIBLE);
                        llJieshao.setVisibility(View.VISIBLE);
                        // setClickable(false) overrides the clickability that setOnClickListener
                        // in initView turned on, so the transfer button ignores taps while the
                        // account is not open.
                        tvZengsong.setClickable(false);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }


        });

        // 需要根据id获取详细信息

        Map<String, Object> params2 = new HashMap<>();
        params2.put("userId", SpUtils.get(context, "userId", ""));
        // Loads the account details. The branch taken on status decides whether an existing
        // account is shown or a fresh number is drawn.
        RetrofitManager.sendPostRequestJson(Constant.CANCELLATIONUSERDETAIL, params2, RetirmentDetailsBean.class, new RetrofitManager.AbstractResultHandler<RetirmentDetailsBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(RetirmentDetailsBean data) {
                if (data.getCode() == 1) {
                    // A non-empty status is treated as an existing account. An empty status falls
                    // through to getYanglao, which only fills the account number.
                    if (!data.getData().getStatus().equals("")) {
                        getDataLiebiao(data.getData().getId());
                        accout=data.getData().getPensionNo();
                        tvAccount.setText("养老账号: " + data.getData().getPensionNo());
                        tvAddress.setText("所属区域: " + data.getData().getProvince() + data.getData().getCity() + data.getData().getArea());
                        // The account id is also saved to shared preferences under yanglaoId, so
                        // it can be read outside this activity.
                        SpUtils.put(context,"yanglaoId",data.getData().getId());
                        // The balance string is trimmed before Double.parseDouble, because
                        // surrounding whitespace would otherwise make the parse fail; format2
                        // produces the shown text.
                        tvMonkey.setText(format2(Double.parseDouble(data.getData().getPensionMoney().trim())));
                        // A holder name equal to the not-opened marker hides the name row instead
                        // of printing that marker as a name.
                        if (data.getData().getName().equals("未开通")) {
                            tvName.setVisibility(View.GONE);
                        } else {
                            tvName.setVisibility(View.VISIBLE);
                            tvName.setText("持有者姓名: " + data.getData().getName());
                        }
                    } else {
                        // With no existing account, a number is drawn now so that accout is set
                        // before the user confirms opening.
                        getYanglao();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }


        });
        // The avatar URL comes from preferences. CenterCrop runs before RoundedCorners, so the
        // corners are rounded on the already cropped square image.
        GlideApp.with(context)
                .load(SpUtils.get(context, "headerIcon", ""))
                .apply(new RequestOptions().transforms(new CenterCrop(),
                        new RoundedCorners(40)))
                .into(ivHeaderIcon);
    }


    //随机获取养老账号
    private void getYanglao() {
        HashMap<String, Object> params = new HashMap<>();
        // POSTs an empty body; the returned data's toString() is taken as the drawn account number
        // and is both shown and kept for saveKaitong.
        RetrofitManager.sendPostRequestJson(Constant.SEARCHACCOUNTPAGEGETNUMBER, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }


            @Override
            public void onResult(ExampleResult data) {
                if (data.getCode() == 1) {
                    accout=data.getData().toString();
                    tvAccount.setText("养老账号: " + data.getData().toString());
                }

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }


        });

    }

    /**
     * Kept as a field so the cancel and confirm listeners built inside the dialog can dismiss it.
     */
    private TDialog tDialog2;

    //弹出对话，填写账号所属区域
    private void diaLogShow(String type) {
        // An empty type means opening a new account; "xiugai" means changing the area. The type is
        // passed unchanged to saveKaitong, which picks the endpoint and body from it.
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.retirment_dialog) // 设置dialog布局文件
                .setGravity(Gravity.BOTTOM) //显示的位置，底部
                .setDimAmount(0.6f) //设置背景色的灰度
                .setScreenWidthAspect(this,1.0f) //设置dialog宽度长度为屏幕的多少
                .setCancelOutside(false)    //点击dialog外是否可取消
                .setOnBindViewListener(new OnBindViewListener() {  //绑定dialog布局中的控件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // tvAddressDialog and etName are assigned only when this dialog binds. The
                        // picker and saveKaitong write or read them, so both must run after this
                        // dialog has been shown.
                        tvAddressDialog = viewHolder.getView(R.id.tvAddressDialog);
                        etName = viewHolder.getView(R.id.etName);
                        // The area row opens the picker dialog on top of this one; the picker's
                        // final pick writes the chosen text back into tvAddressDialog.
                        viewHolder.getView(R.id.llClick).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkSetData();
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming requires both an area and a name. Only then is the
                                // request sent and the dialog closed, so a failed check keeps the
                                // user's input.
                                if (adName.equals("")) {
                                    ToastUtils.show(context,"请选择开通地区");
                                } else if (etName.getText().toString().equals("")) {
                                    ToastUtils.show(context,"请输入您的真实姓名");
                                } else {
                                    saveKaitong(type);
                                    tDialog2.dismiss();
                                }
                            }
                        });
                    }
                })
                .create() // 创建dialog
                .show(); // 展示dialog
    }

    /**
     * Field for the picker dialog, so its back button and the final area click can dismiss it.
     */
    private TDialog tDialog;

    private void checkSetData() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd) // 设置dialog布局文件
                .setGravity(Gravity.BOTTOM) //显示的位置，底部
                .setDimAmount(0.6f) //设置背景色的灰度
                .setScreenWidthAspect(this,1.0f) //设置dialog宽度长度为屏幕的多少
                .setCancelOutside(false)    //点击dialog外是否可取消
                .setOnBindViewListener(new OnBindViewListener() {  //绑定dialog布局中的控件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        TextView tv1 = viewHolder.getView(R.id.tv1);

                        // The same RecyclerView is reused for all three levels; getData swaps its
                        // adapter at each step instead of opening new lists.
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));


                        // Filling starts with a network request, so the list stays empty until the
                        // dictionary tree arrives.
                        getData(rv, tv1);
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create() // 创建dialog
                .show(); // 展示dialog

    }

    //开通或修改所属区域并保存数据
    private void saveKaitong(String type) {
        // Both endpoints get the full area selection and the user id as id. Only opening adds the
        // name and pension number.
        String url;
        Map<String, Object> params = new HashMap<>();
        params.put("area", adName);
        params.put("areaCode", adNameCode);
        params.put("city", cityName);
        params.put("cityCode", cityNameCode);
        params.put("province", province);
        params.put("provinceCode", provinceCode);
        params.put("id", SpUtils.getString(context, "userId", ""));

        // An empty type selects the opening endpoint; any other value selects the area-change
        // endpoint.
        if (type.equals("")) {
            if (etName.getText().toString().equals("")) {
                // When the name field is empty, the stored nickname is sent in its place.
                params.put("name", SpUtils.getString(context, "nickName", ""));
            } else {
                params.put("name", etName.getText().toString());
            }
            // Sends the number obtained earlier from the details response or from getYanglao.
            params.put("pensionNo", accout);
            url=Constant.CONFIRMOPEN;
        } else {
            url=Constant.CONFIRMCHANGEADDRESS;
        }
        RetrofitManager.sendPostRequestJson(url, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult data) {
                if (data.getCode() == 1) {
                    // On success all account data is reloaded, so the new area or opened state
                    // appears without a manual refresh.
                    isKaitong();
                }
                // The server message is shown on success and on failure alike.
                ToastUtils.show(context,data.getMsg());

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }


        });

    }

    //获取数据
    private void getData(RecyclerView rv, TextView tv1) {
        // Loads the prefecture_group dictionary as a tree. Only the first root node is used, and
        // its children become the province level.
        RetrofitManager.sendGetRequest(Constant.GETDICTDATATREELISTBYDICTTYPE + "?dictType=prefecture_group", GetAddressBean.class, new RetrofitManager.AbstractResultHandler<GetAddressBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(GetAddressBean data) {
                if (data.getCode() == 1) {

                    list.clear();
                    // The tree is three deep below the root: province children hold cities, and
                    // city children hold areas.
                    list.addAll(data.getData().get(0).getChildren());
                    // 根据a-z进行排序源数据
                    Collections.sort(list, new PinyinComparatorAddress());
                    // Each level gets a new adapter over the shared field list. Click positions
                    // therefore index the list that was sorted just before the adapter was built.
                    MyaddressaddAdapter adapter = new MyaddressaddAdapter(R.layout.commend_item, list);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list1.clear();
                            // A province tap loads that province's cities, replacing any cities
                            // from an earlier pick.
                            list1.addAll(list.get(position).getChildren());
                            // 根据a-z进行排序源数据
                            Collections.sort(list1, new PinyinComparatorAddress1());
                            // The picks go province, then city, then area. Each step clears the
                            // levels below it, so an abandoned pick leaves no old city or area
                            // next to a new province.
                            province = list.get(position).getDictLabel();
                            provinceCode = list.get(position).getDictValue();
                            cityName = "";
                            cityNameCode = "";
                            adName = "";
                            adNameCode = "";
                            tv1.setText("请选择所在市");
                            MyaddressaddAdapter1 adapter1 = new MyaddressaddAdapter1(R.layout.commend_item, list1);
                            rv.setAdapter(adapter1);
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    list2.clear();
                                    // A city tap loads its areas. Taking the position from list1
                                    // relies on list1 still holding the sorted cities the adapter
                                    // shows.
                                    list2.addAll(list1.get(position).getChildren());
                                    // 根据a-z进行排序源数据
                                    Collections.sort(list2, new PinyinComparatorAddress2());
                                    cityName = list1.get(position).getDictLabel();
                                    cityNameCode = list1.get(position).getDictValue();
                                    adName = "";
                                    adNameCode = "";
                                    tv1.setText("请选择所在区");
                                    // The header text tv1 prompts for the next level; after the
                                    // area is picked there is no further level, so the dialog
                                    // closes.
                                    MyaddressaddAdapter2 adapter2 = new MyaddressaddAdapter2(R.layout.commend_item, list2);
                                    rv.setAdapter(adapter2);
                                    adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Picking an area completes the selection; only now
                                            // does adName become non-empty, which the confirm
                                            // button requires.
                                            adName = list2.get(position).getDictLabel();
                                            adNameCode = list2.get(position).getDictValue();
                                            // The full address is shown as province + city + area
                                            // labels joined with no separator.
                                            tvAddressDialog.setText(province + cityName + adName);
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            });

                        }
                    });
                }
            }

            @Override
            public void onAfterFailure() {
            }


        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // Handles the four views registered in initView; other ids are ignored.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvCheck:
                // "xiugai" opens the shared dialog in area-change mode.
                diaLogShow("xiugai");
                break;
                case R.id.tvZengsong:
                startActivity(new Intent(context, TransferActivity.class));
                break;
            case R.id.tvClickKaitong:
                // An empty type opens the shared dialog in open-account mode.
                diaLogShow("");
                break;


        }
    }
    /**
     * Runs on the main thread, so the handlers below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(PhoneMessageEvent event) {
        String action = event.getAction();
        switch (action) {
            // A refresh event after a transfer reruns isKaitong so the balance and records update.
            // Actions not listed here are ignored.
            case "转赠养老币数据刷新":
                isKaitong();
                break;
            case "该账号已被封停":
                Utility.stopAccount(this);
                break;
            case "您已在其他设备登录":
                Utility.logOutOther(this);
                break;
        }
    }


}
