/*
 * Lists the sub-categories of one nearby category. initView sets up the list, and initLoad reads
 * the extras, attaches a FoodTypeAdapter over the shared types list, and chooses a path. A real id
 * goes straight to getTypes. The "id" sentinel first asks findCategory for the top-level tags and
 * passes the id of the tag whose label matches the title to getTypes. getTypes replaces the types
 * list in place and notifies the adapter, so the adapter must be attached before any response
 * arrives, which initLoad ensures.
 */
package com.milelix.junbanpt.module.arround;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.arround.adapter.FoodTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.bean.FoodTypeBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "更多" of a nearby category: every sub-category of the category ("id" extra, titled by "name")
 * with its tags; a tag opens its place list in the city of the "cityName" extra. Callers that do
 * not know the category's id pass "id", and the category is then found among the top-level tags
 * by its name.
 */
public class FoodTypeActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView rv;
    /**
     * Filled in place so the adapter created in initLoad always sees the current contents.
     */
    private final List<FoodTypeBean.DataBean> types = new ArrayList<>();
    private String name = "";
    private String cityName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_type;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_life_title_name);
        rv = findViewById(R.id.rv);
        findViewById(R.id.iv_life_type_back).setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initLoad() {
        name = getIntent().getStringExtra("name");
        cityName = getIntent().getStringExtra("cityName");
        tvTitle.setText(name);
        rv.setAdapter(new FoodTypeAdapter(this, types, name, cityName));
        String id = getIntent().getStringExtra("id");
        // The literal "id" is the sentinel for callers that only know the category's name.
        if ("id".equals(id)) {
            findCategory();
        } else {
            getTypes(id);
        }
    }

    private void findCategory() {
        // level=0 with typeCode=biz_category asks only for the top-level category tags.
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByTypeCode?level=0&typeCode=biz_category",
                ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ArroundTypeBean bean) {
                        if (1 == bean.getCode() && bean.getData() != null) {
                            for (ArroundTypeBean.DataBean category : bean.getData()) {
                                // The first label equal to the title wins. If none matches, or the
                                // code is not 1, nothing more is requested and the list stays
                                // empty.
                                if (category.getLabel() != null && category.getLabel().equals(name)) {
                                    getTypes(category.getId());
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * The tags under rootId down to the third level: each sub-category with its tags.
     */
    private void getTypes(String rootId) {
        // level=3 asks for the tree under rootId down to the third level, which the adapter shows
        // as sub-categories with their tags.
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByRootId?level=3&rootId=" + rootId,
                FoodTypeBean.class, new RetrofitManager.AbstractResultHandler<FoodTypeBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(FoodTypeBean bean) {
                        // A response whose code is not 1 leaves the current list as it is.
                        if (1 == bean.getCode() && bean.getData() != null) {
                            types.clear();
                            types.addAll(bean.getData());
                            // The adapter is non-null here because initLoad attaches it before
                            // either request is sent.
                            rv.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
}
