/*
 * Shows a store's evaluations as a paged list filtered by one of four tabs, along with the store's
 * score and the count for each tab. initLoad reads the store id from the intent and fetches the
 * counts once through getEvaluateCountByStore. It then either selects the tab passed as "pos" or
 * loads page 1 of the default tab. Tab clicks go through selectTag, which restyles the tabs,
 * stores the choice in evaluateTag and reloads from page 1; pull-to-refresh and load-more also end
 * in getEvaluate. getEvaluate appends each accepted page to records, the list the adapter draws
 * from, and uses listGeneration and loadedPage to drop answers that no longer match the current
 * list.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.RequestResult;
import com.milelix.junbanpt.module.business.adapter.BusinessEvaluateAdapter;
import com.milelix.junbanpt.module.business.bean.EvaluateCountBean;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodStarView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EvaluateAllActivity extends BaseActivity {
    /**
     * Type sent with the list request: the tv_four tab selects "0", and the other tabs send "1" to
     * "3".
     */
    private String evaluateTag = "0";
    BusinessEvaluateAdapter evaluateAdapter;
    @BindView(R.id.rv_evaluation)
    RecyclerView rv_evaluation;
    @BindView(R.id.bottomStarView)
    FoodStarView evaluateStarView;
    @BindView(R.id.bottomScore)
    TextView bottomScore;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page most recently requested. getEvaluate receives it as a parameter, so each response
     * handler checks its own copy and not this field.
     */
    private int pageIndex = 1;
    // Bumped by every page-1 request, so responses that belong to an older list are ignored.
    private int listGeneration;
    // Last page that was actually added to records for the current list generation.
    private int loadedPage;
    @BindView(R.id.title)
    TextView tv_title;
    private String id;
    private String storeName;
    /**
     * Shared with evaluateAdapter, so it is cleared and filled in place and then announced with
     * notifyDataSetChanged; replacing the list object would leave the adapter drawing the old one.
     */
    private List<EvaluateListBean> records = new ArrayList<>( );
    /**
     * Launches the screen with no extras, so initLoad reads null for id, storeName and pos.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EvaluateAllActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_all;
    }

    @Override
    public void initView() {
        rv_evaluation.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            evaluateAdapter = new BusinessEvaluateAdapter(R.layout.item_business_evaluation,records);

        rv_evaluation.setAdapter(evaluateAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load-more off, the next page is requested only when the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex=1;
                        getEvaluate(pageIndex);
                // finishRefresh runs right after the request is sent, so the header closes without
                // waiting for the response.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues from the last page that was really added, not the last one requested.
                // If page 2 was requested but its answer was dropped, loadedPage is still 1 and
                // page 2 is asked for again.
                pageIndex = loadedPage + 1;
                        getEvaluate(pageIndex);
                        if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });


    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        storeName = getIntent().getStringExtra("storeName");
        tv_title.setText(storeName);
        getEvaluateCountByStore(id);
        // A "pos" extra picks the starting tab, and selectTag then loads page 1 itself; without it
        // the default tab "0" loads directly.
        if(getIntent().getStringExtra("pos")!=null) {
            evaluateTag = getIntent().getStringExtra("pos");
            selectTag(evaluateTag);
        }else{
            pageIndex = 1;
            getEvaluate(pageIndex);
        }
    }

    @OnClick({R.id.rlBack, R.id.tv_four, R.id.tv_one, R.id.tv_three, R.id.tv_two})
    public void onClick(View view) {
        // Button-to-type mapping: tv_four sends "0", tv_one "1", tv_two "2", tv_three "3".
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_four:
                selectTag("0");
                break;
            case R.id.tv_one:
                selectTag("1");
                break;
            case R.id.tv_three:
                selectTag("3");
                break;
            case R.id.tv_two:
                selectTag("2");
                break;
        }
    }

    /**
     * Gives the chosen tab the FF5000 text and ffe5d9 background, and the other three the ff3333
     * text and f5f5f5 background. A flag outside "0" to "3" changes no styles but is still stored
     * and requested.
     */
    private void selectTag(String flag) {
        if (flag.equals("0")) {
            tv_one.setTextColor(getResources().getColor(R.color.ff3333));
            tv_one.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_two.setTextColor(getResources().getColor(R.color.ff3333));
            tv_two.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_three.setTextColor(getResources().getColor(R.color.ff3333));
            tv_three.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_four.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_four.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
        } else if (flag.equals("1")) {
            tv_one.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_one.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            tv_two.setTextColor(getResources().getColor(R.color.ff3333));
            tv_two.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_three.setTextColor(getResources().getColor(R.color.ff3333));
            tv_three.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_four.setTextColor(getResources().getColor(R.color.ff3333));
            tv_four.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
        } else if (flag.equals("2")) {
            tv_one.setTextColor(getResources().getColor(R.color.ff3333));
            tv_one.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_two.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_two.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            tv_three.setTextColor(getResources().getColor(R.color.ff3333));
            tv_three.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_four.setTextColor(getResources().getColor(R.color.ff3333));
            tv_four.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
        } else if (flag.equals("3")) {
            tv_one.setTextColor(getResources().getColor(R.color.ff3333));
            tv_one.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_two.setTextColor(getResources().getColor(R.color.ff3333));
            tv_two.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
            tv_three.setTextColor(getResources().getColor(R.color.color_FF5000));
            tv_three.setBackgroundResource(R.drawable.bg_color_ffe5d9_4);
            tv_four.setTextColor(getResources().getColor(R.color.ff3333));
            tv_four.setBackgroundResource(R.drawable.bg_color_f5f5f5_4);
        }
        // The tag must be set before getEvaluate, which reads evaluateTag when it builds the URL.
        evaluateTag = flag;
        pageIndex = 1;
        getEvaluate(pageIndex);
    }

    //请求详情-4个标签的数量
    private void getEvaluateCountByStore(String id) {
        // Fetches the counts for the picture, low-score and high-score tabs plus the overall
        // score, always with type 0 whatever tab is selected. Views change only when code is 1;
        // other codes and failures leave the labels as laid out.
        String getCategoryUrl = CommonService.getEvaluateCountByStore + "?type=0" + "&companyId=" + id;
        Type resultType = new TypeToken<RequestResult<EvaluateCountBean>>() {
        }.getType();
        RetrofitManager.sendGetRequest(getCategoryUrl, resultType, new RetrofitManager.AbstractResultHandler<RequestResult<EvaluateCountBean>>(context) {
            @Override
            public void onResult(RequestResult<EvaluateCountBean> result) {
                if (1 == result.code) {
                    EvaluateCountBean data = result.data;
                    tv_one.setText("晒图评价 "+data.getPictureEvaluate());
                    tv_two.setText("低分评价 "+data.getLowEvaluate());
                    tv_three.setText("优分评价 "+data.getHighEvaluate());
                    tv_four.setText("全部 ");
                    // getNum feeds both the star view and the number shown beside it.
                    evaluateStarView.setScore(data.getNum());
                    bottomScore.setText(String.valueOf(data.getNum()));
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
    //请求评价详情
    private void requestDetailInfo() {
        String getCategoryUrl = CommonService.getEvaluateCountByStore + "?type=0" + "&companyId=" + id;
        Type resultType = new TypeToken<BaseRequestResult<EvaluateCountBean>>() {
        }.getType();
        RetrofitManager.sendGetRequest(getCategoryUrl, resultType, new RetrofitManager.AbstractResultHandler<BaseRequestResult<EvaluateCountBean>>(context) {
            @Override
            public void onResult(BaseRequestResult<EvaluateCountBean> result) {
                if (1 == result.code) {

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
    //不同标签评价列表
    private void getEvaluate(int pageIndex) {
        // Page 1 starts a new list. The generation counter moves on, so any answer still pending
        // for the old list fails the check below, and loadedPage resets to 0 so only page 1 is
        // accepted next.
        if (pageIndex == 1) {
            listGeneration++;
            loadedPage = 0;
        }
        // Captured per request so the handler can tell whether the list was restarted after this
        // request was sent.
        final int generation = listGeneration;
        // Pages hold 10 items, and "current" is the 1-based page number.
        String getCategoryUrl = CommonService.getEvaluateByStore + "?type=" + evaluateTag + "&companyId=" + id + "&current=" + pageIndex + "&size=" + 10 ;
        Type resultType = new TypeToken<RequestResult<BasePageResult<EvaluateListBean>>>() {
        }.getType();
        RetrofitManager.sendGetRequest(getCategoryUrl, resultType, new RetrofitManager.AbstractResultHandler<RequestResult<BasePageResult<EvaluateListBean>>>(context) {
            @Override
            public void onResult(RequestResult<BasePageResult<EvaluateListBean>> result) {
                if (1 == result.code) {
                    // Drops stale or repeated answers. Example: load-more sends page 2 with
                    // generation 1, then a refresh sends page 1 with generation 2; when page 2
                    // arrives, its generation 1 differs from 2, so it is skipped. If two
                    // load-mores both ask for page 2, the first answer sets loadedPage to 2 and
                    // the second fails because 2 is not 3.
                    if (generation != listGeneration || pageIndex != loadedPage + 1)
                        return;
                    loadedPage = pageIndex;
                    // Clearing waits for the page 1 answer, so the old items stay on screen until
                    // the new ones are ready.
                    if(pageIndex==1)
                    records.clear();
                    records.addAll(result.data.records);
                    // When the list is empty after this page, it is hidden and tvResult is shown
                    // instead.
                    if(records.size()==0){
                        rv_evaluation.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    }else{
                        rv_evaluation.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    }
                    evaluateAdapter.notifyDataSetChanged();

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
