/*
 * Builds a full-width dialog pinned under the tapped title and fills a four-column grid of tags
 * from the server. The beans list is the adapter's data, so the two network calls only change it
 * in place and notify. With a real category id the tags are fetched at once; otherwise a first
 * request finds the category by title and hands its id to the same loader. A tapped tag starts the
 * matching list screen with the category title, tag id, tag label and city, then closes the
 * dialog.
 */
package com.milelix.junbanpt.module.arround.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.ArroundBusActivity;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.adapter.SelectAllAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "更多" of a category: every tag under it, shown or not on the category grid, in a dialog at the
 * top of the screen. A tag opens its place list (the bus screen for 地铁站 and 公交站), like a tile
 * of the grid. id is the category's tag id; callers that do not know it pass "id", and the
 * category is then found among the top-level tags by its title.
 */
public class SelectAllDialog extends Dialog {

    private final Activity activity;
    private final TextView anchor;
    private final String title;
    private final String id;
    private final String cityName;
    /**
     * The same list object is given to SelectAllAdapter, so it must be cleared and refilled, never
     * replaced.
     */
    private final List<ArroundTypeBean.DataBean> beans = new ArrayList<>();
    private SelectAllAdapter adapter;

    public SelectAllDialog(Activity activity, TextView anchor, String title, String id, String cityName) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.anchor = anchor;
        this.title = title;
        this.id = id;
        this.cityName = cityName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_all);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;
            // Just below the title the dialog was opened from.
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // With top gravity, y is the offset from the top. An anchor whose top is at 200 px and
            // which is 48 px tall puts the dialog's top at 248 px.
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new SelectAllAdapter(R.layout.rv_item_select_all, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions come from the adapter built on beans, so they index this list
                // directly.
                ArroundTypeBean.DataBean bean = beans.get(position);
                Intent intent;
                // The literal comes first, so a tag without a label goes to LableMainActivity
                // instead of throwing.
                if ("地铁站".equals(bean.getLabel()) || "公交站".equals(bean.getLabel())) {
                    intent = new Intent(activity, ArroundBusActivity.class);
                } else {
                    intent = new Intent(activity, LableMainActivity.class);
                }
                // name carries the category title, tname the tapped tag's own label.
                intent.putExtra("name", title);
                intent.putExtra("id", bean.getId());
                intent.putExtra("tname", bean.getLabel());
                intent.putExtra("cityName", cityName);
                activity.startActivity(intent);
                dismiss();
            }
        });
        // Either branch ends in loadTags, the only place the grid is filled; until it answers, the
        // grid is empty.
        if ("id".equals(id)) {
            findCategory();
        } else {
            loadTags(id);
        }
    }

    /**
     * Finds the top-level category titled title and loads its tags.
     */
    private void findCategory() {
        // Asks for the top-level tags of type biz_category. Only the first whose label equals
        // title is used; with no match, an error code or no data, nothing more is requested.
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByTypeCode?level=0&typeCode=biz_category",
                ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(activity) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ArroundTypeBean bean) {
                        if (1 == bean.getCode() && bean.getData() != null) {
                            for (ArroundTypeBean.DataBean category : bean.getData()) {
                                if (title.equals(category.getLabel())) {
                                    loadTags(category.getId());
                                    return;
                                }
                            }
                        }
                    }

                    // Nothing is shown on failure; the grid stays as it was.
                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void loadTags(String rootId) {
        // Requests the tags under rootId with level=2; each entry of the response data becomes one
        // grid cell.
        RetrofitManager.sendGetRequest(CommonService.ARROUNDLABEL + "tag/treeByRootId?level=2&rootId=" + rootId,
                ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(activity) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ArroundTypeBean bean) {
                        if (1 == bean.getCode() && bean.getData() != null) {
                            // Cleared first so a repeated load replaces the cells instead of
                            // appending duplicates. A response with another code or no data leaves
                            // the grid unchanged.
                            beans.clear();
                            beans.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
}
