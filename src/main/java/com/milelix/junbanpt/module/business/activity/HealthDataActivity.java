/*
 * Shows the user's health summary: name, sex and age, avatar, a BMI category, blood-pressure and
 * blood-sugar tips, special-disease tags and counts of exam archives and reports. initLoad loads
 * nothing; each onResume calls getHealth, which sends three independent GET requests whose
 * callbacks fill their own views. The health-record callback passes its special-disease string to
 * getData. getData fetches the disease dictionary, refills the tag list shared with
 * HealthOtherAdapter and derives the pressure and sugar tips from the matched labels. Clicks on
 * the header areas and on tags only open other screens.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.adapter.HealthOtherAdapter;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.business.bean.HealthReportListBean;
import com.milelix.junbanpt.module.business.health.HealthHistoryActivity;
import com.milelix.junbanpt.module.business.health.HealthInfoActivity;
import com.milelix.junbanpt.module.business.health.MedicalReportActivity;
import com.milelix.junbanpt.module.business.health.UpdateMedicalActivity;
import com.milelix.junbanpt.module.business.health.UpdatePicMainActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class HealthDataActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.weightValue)
    TextView weightValue;
    @BindView(R.id.pressValue)
    TextView pressValue;
    @BindView(R.id.sugarValue)
    TextView sugarValue;
    @BindView(R.id.weightTip)
    TextView weightTip;
    @BindView(R.id.pressTip)
    TextView pressTip;
    @BindView(R.id.sugarTip)
    TextView sugarTip;
    @BindView(R.id.pic)
    CircleImageView pic;
    @BindView(R.id.taga)
    TextView taga;
    @BindView(R.id.tagb)
    TextView tagb;

    @BindView(R.id.tagc)
    TextView title;
    @BindView(R.id.reportNum)
    TextView reportNum;
    @BindView(R.id.medicalreportNum)
    TextView medicalreportNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Disease labels shown as tags. The adapter holds this same list, so getData clears and
     * refills it in place and then notifies the adapter. getData's parameter is also named type,
     * which is why it reaches this field through HealthDataActivity.this.
     */
    List<String> type = new ArrayList<>();
    HealthOtherAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_data2;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {

        // Tags flow left to right, wrap onto a new line when a row is full, and each line is
        // pushed to the end edge.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW); //主轴方向
        manager.setFlexWrap(FlexWrap.WRAP);            //换行方式
        manager.setJustifyContent(JustifyContent.FLEX_END);  //主轴对齐方式

        rv.setLayoutManager(manager);


        adapter = new HealthOtherAdapter(R.layout.rv_item_health_data2, type);


        rv.setAdapter(adapter);

        // Every tag opens HealthInfoActivity; the position is not used.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, HealthInfoActivity.class));
            }
        });

    }

    /**
     * Each bound view id maps to one action: back closes this screen, and each other id starts one
     * health screen with no extras.
     */
    @OnClick({R.id.back, R.id.llImport, R.id.llread, R.id.medicalreportNum, R.id.reportNum, R.id.topbg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llImport:
                startActivity(new Intent(context, UpdateMedicalActivity.class));
                break;
            case R.id.llread:
                startActivity(new Intent(context, UpdatePicMainActivity.class));
                break;

            case R.id.medicalreportNum:
                startActivity(new Intent(context, MedicalReportActivity.class));
                break;
            case R.id.reportNum:
                startActivity(new Intent(context, HealthHistoryActivity.class));
                break;
            case R.id.topbg:
                startActivity(new Intent(context, HealthInfoActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initLoad reloads the summary each time this screen returns
        // to the foreground, such as after any screen opened from onClick closes.
        getHealth();
    }

    private void getHealth() {
        //你的健康数据

        RetrofitManager.sendGetRequest(CommonService.detailHealthRecord, HealthDetailBean.class, new RetrofitManager.AbstractResultHandler<HealthDetailBean>(context) {
            @Override
            public void onResult(HealthDetailBean bean) {
                // Only code 1 updates the views; other codes leave the previous text in place.
                if (1 == bean.getCode()) {
                    name.setText(bean.getData().getUserName());
                    // The birth year is the first four characters of the birthday, so the birthday
                    // must start with a four-digit year or parseInt throws. The age ignores month
                    // and day, so a user whose birthday is still ahead this year is shown one year
                    // older.
                    String year = bean.getData().getBirthday().substring(0, 4);
                    Log.e("year==", "year===" + year);
                    int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year);
                    // A sex value of 1 selects the first label; any other value selects the
                    // second.
                    if (1 == bean.getData().getUserSex()) {
                        desc.setText("男" + "  " + age + "岁");
                    } else {
                        desc.setText("女" + "  " + age + "岁");

                    }
                    // An avatar saved under headerIcon is loaded when it is non-empty; otherwise
                    // the bundled default header image is shown.
                    if (!SpUtils.get(context, "headerIcon", "").equals("")) {
                        Glide.with(context).load(SpUtils.get(context, "headerIcon", "")).into(pic);
                    } else {
                        Glide.with(context).load(R.mipmap.mine_header).into(pic);
                    }
                    // BMI arrives as a string. The bands are below 18.5, from 18.5 up to 24, from
                    // 24 up to 28, and 28 or more, each with its own label. Because each test is
                    // strictly less-than, 23.9 falls in the second band and exactly 24.0 in the
                    // third.
                    double bmi = Double.parseDouble(bean.getData().getBmi());
                    if (bmi < 18.5) {
                        weightTip.setText("低体重");
                    } else if (bmi < 24) {
                        weightTip.setText("正常");
                    } else if (bmi < 28) {
                        weightTip.setText("超重");
                    } else {
                        weightTip.setText("肥胖");
                    }
                    weightValue.setText(Utils.formate(Double.parseDouble(bean.getData().getBmi())));
                    //特殊病
                    getData(bean.getData().getSpecialDiseases());

                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });

        //体检档案

        RetrofitManager.sendGetRequest(CommonService.listExamArchives, HealthReportListBean.class, new RetrofitManager.AbstractResultHandler<HealthReportListBean>(context) {
            @Override
            public void onResult(HealthReportListBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData() != null) {
                        // The archive count is the size of the list and is written only when the
                        // list is present.
                        medicalreportNum.setText("共" + bean.getData().size() + "份体检档案");
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });

        //健康报告

        RetrofitManager.sendGetRequest(CommonService.listExamReport, HealthReportListBean.class, new RetrofitManager.AbstractResultHandler<HealthReportListBean>(context) {
            @Override
            public void onResult(HealthReportListBean bean) {
                if (1 == bean.getCode()) {
                    // The report count is likewise the size of the returned list.
                    reportNum.setText("共" + bean.getData().size() + "份报告");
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

    private void getData(String type) {

        // Loads the whole disease_type dictionary, whose name is appended to the endpoint, and
        // checks each entry's value against the special-disease string from the health record.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "disease_type", DiseaseListBean.class, new RetrofitManager.AbstractResultHandler<DiseaseListBean>(context) {
            @Override
            public void onResult(DiseaseListBean bean) {
                // The response arrives some time after the request, so a screen that is already
                // finishing skips all view updates.
                if (isFinishing()) {
                    return;
                }
                if (1 == bean.getCode()) {
                    // Clearing first keeps tags from piling up, since getData runs again on every
                    // onResume.
                    HealthDataActivity.this.type.clear();
                    // For a disease string such as 3,12, the entries with values 3 and 12 match,
                    // while those with 1 or 2 do not.
                    for (DiseaseListBean.DataDTO dto : bean.getData()) {
                        // Matching finds the dict value in the server string only where no digit
                        // sits beside it. A dict value "1" is therefore not found in "10".
                        if (Pattern.compile("(?<!\\d)" + Pattern.quote(dto.getDictValue()) + "(?!\\d)").matcher(type).find()) {
                            // Matched entries labelled 无 are dropped, so they never show as a tag
                            // and never affect the tips below.
                            if (!dto.getDictLabel().equals("无")) {
                                HealthDataActivity.this.type.add(dto.getDictLabel());
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The tips read the filtered labels, so they depend on the dictionary's label
                    // text. Pressure is high only for 高血压, sugar is high for 高血糖 or 糖尿病, and every
                    // other case shows normal.
                    if (HealthDataActivity.this.type.contains("高血压")) {
                        pressTip.setText("偏高");
                    } else {
                        pressTip.setText("正常");
                    }
                    if (HealthDataActivity.this.type.contains("高血糖") || HealthDataActivity.this.type.contains("糖尿病")) {
                        sugarTip.setText("偏高");
                    } else {
                        sugarTip.setText("正常");
                    }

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
}
