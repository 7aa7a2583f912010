/*
 * Final step of the health-record questionnaire. It loads disease types from the dictionary
 * service, lets the user toggle any number of them, and on submit posts a health record. That
 * record combines the checked values, the intent extras from earlier steps and stored user data.
 * The adapter's click handler, getData and save all share the beans list, so a toggled row is the
 * same object save later reads. After a successful save it opens HealthDataActivity, posts
 * healthFinish and finishes.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.utils.DoubleClickHelper;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.adapter.HealthStatusAdapter;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HealthSelectStatusActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.next)
    TextView submit;

    HealthStatusAdapter adapter;

    /**
     * Disease rows; getData appends to this list and the adapter shows it, so the click callback's
     * pos indexes it directly.
     */
    List<DiseaseListBean.DataDTO> beans = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_health_select_status;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // Each row tap flips isCheck on the row at pos and then redraws the whole list.
        adapter = new HealthStatusAdapter(context, (v, pos) -> {
            if (beans.get(pos).isCheck()) {
                beans.get(pos).setCheck(false);
            } else {
                beans.get(pos).setCheck(true);
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        DoubleClickHelper.click(submit, v -> {
            save();
        });
        // getData appends rather than replaces, so beans grows with each call.
        getData();
    }

    @Override
    public void initLoad() {

    }

    private void getData() {
        String url = CommonService.getDictDataListByDictType + "disease_type";
        RetrofitManager.sendGetRequest(url, DiseaseListBean.class, new RetrofitManager.AbstractResultHandler<DiseaseListBean>(HealthSelectStatusActivity.this.context) {

            @Override
            public void onResult(DiseaseListBean data) {
                // Only code 1 fills the list; any other code leaves it unchanged here.
                if (1 == data.getCode()) {
                    beans.addAll(data.getData());
                    adapter.setDatas(beans);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void save() {
        // Each checked value is prepended with a trailing comma. Checking A then B in list order
        // gives "B,A,", so values end up in reverse order.
        String deaseases = "";
        for (DiseaseListBean.DataDTO bean : beans) {
            if (bean.isCheck()) {
                LogUtils.d("===beans=====", "=beans=======" + bean.getDictValue());
                deaseases = bean.getDictValue() + "," + deaseases;
            }
        }
        // An empty string means nothing was checked, and returning here also ensures the substring
        // below has a comma to drop.
        if (TextUtils.isEmpty(deaseases)) {
            ToastUtils.show(context, "请选择您当前的身体健康状况");
            return;
        }
        // The weight text from the ruler screen, e.g. "60.0", is parsed here and later sent as
        // thousandths: 60.0 becomes 60000.
        double weight = Double.parseDouble(getIntent().getStringExtra("weight"));

        Map map = new HashMap();
        map.put("birthday", getIntent().getStringExtra("born"));
        map.put("height", getIntent().getStringExtra("height"));
        map.put("idNumber", "");
        // phone is taken from the stored userName key, and userName from nickName.
        map.put("phone", SpUtils.get(context, "userName", ""));
        // Drops the trailing comma: "B,A," becomes "B,A".
        map.put("specialDiseases", deaseases.substring(0, deaseases.length() - 1));
        map.put("userId", SpUtils.get(context, "userId", ""));
        map.put("userName", SpUtils.get(context, "nickName", ""));
        map.put("userSex", getIntent().getStringExtra("sex"));
        map.put("weight", (int) (weight * 1000));
        LogUtils.e("map","map=="+map);
        RetrofitManager.sendPostRequestJson(CommonService.saveHealthRecord, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(HealthSelectStatusActivity.this.context) {

            @Override
            public void onResult(SuccessBean data) {
                // Both code 1 and a true data flag are required; otherwise the user stays here
                // with the selection intact.
                if (1 == data.getCode() && data.getData()) {
                    startActivity(new Intent(HealthSelectStatusActivity.this.context, HealthDataActivity.class));
                    // Posted after starting the data screen so earlier screens handling
                    // healthFinish close beneath it.
                    EventBus.getDefault().post(new MsgEvent("healthFinish", ""));
                    finish();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
