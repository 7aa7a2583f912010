/*
 * Shows a list of labels for one life category, chosen by the typeCode intent extra. initLoad
 * reads typeCode and sets the title from it, then reads cityName and fetches labels from
 * Constant.getLabel with typeCode as a query parameter. The response handler builds a
 * LifeTypeAdapter from the first data entry's children, the current title text and cityName, and
 * installs it on rv. Tapping the back icon or the title closes the screen.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.newmain.adapter.LifeTypeAdapter;
import com.milelix.junbanpt.module.newmain.bean.LifeTypeBean;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class LifeTypeActivity extends BaseActivity {
    private static final String TAG = "LifeTypeActivity";

    @BindView(R.id.tv_life_title_name)
    TextView tvLifeTitleName;

    private LifeTypeAdapter adapter;
    /**
     * Starts empty, so a response with no data still yields an adapter over an empty list;
     * otherwise it is replaced by the first entry's children.
     */
    private List<LifeTypeBean.Data.Children> gridBean = new ArrayList<>();
    private String typeCode = "";
    private String cityName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_type;
    }
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initLoad() {
        typeCode = getIntent().getStringExtra("typeCode");

        // Only these three codes set a title. Any other value keeps whatever text the layout gives
        // tvLifeTitleName, and that text is what later reaches the adapter.
        if (typeCode.equals("biz_food")){
            tvLifeTitleName.setText("美食");
        }else if (typeCode.equals("biz_life")){
            tvLifeTitleName.setText("生活");
        }else if (typeCode.equals("biz_travel")){
            tvLifeTitleName.setText("出行");
        }

        // Read before getGridData so that the adapter built in the response handler receives the
        // city.
        cityName = getIntent().getStringExtra("cityName");
        getGridData();
    }

    @OnClick({R.id.iv_life_type_back, R.id.tv_life_title_name})
    public void onViewClicked(View view) {
        // Both ids fall through to finish, so the title acts as a second back button; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_life_type_back:
            case R.id.tv_life_title_name:
                finish();
                break;
        }
    }

    private void getGridData() {
        Log.e(TAG, "getGridData");

        // Sent without a token; typeCode is appended to the URL exactly as it was read from the
        // intent.
        RetrofitManager.sendGetNoTokenRequest(Constant.getLabel+"?typeCode="+typeCode, LifeTypeBean.class, new RetrofitManager.AbstractResultHandler<LifeTypeBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(LifeTypeBean result) {
                // Only the first data entry is used. For example, data with two entries holding 5
                // and 3 children hands the adapter those 5 children and ignores the other 3.
                if (!result.getData().isEmpty()) {
                    gridBean = result.getData().get(0).getChildren();
                    Log.e(TAG, "getGridData" + result.getData().size() + result.getData().get(0).getChildren().size());
                }
                Log.e(TAG, "getGridData" + result.toString());
                // A new adapter is built on every response. The title is read from the TextView at
                // this moment, so it reflects the typeCode mapping done in initLoad.
                adapter = new LifeTypeAdapter(LifeTypeActivity.this, gridBean, tvLifeTitleName.getText().toString(), cityName);
                rv.setAdapter(adapter);
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
