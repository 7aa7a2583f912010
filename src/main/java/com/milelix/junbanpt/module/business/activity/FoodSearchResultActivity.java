/*
 * Shows store search results for a query passed in the Intent, pages through a store search
 * endpoint as the user scrolls, and falls back to a recommended list when nothing matches.
 * initView reads the extras and wires the search view so each new query resets paging through
 * refresh. It also sets up two lists: search results and suggestions. refresh and loadmore both
 * lead into requestList, which shares page, noMore, loading and requestSeq with its response
 * handler. Tapping a result fetches that store's detail and picks the next screen from its
 * business type code.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.adapter.FoodListAdapter;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;

public class FoodSearchResultActivity extends BaseActivity {


    /**
     * Starts the screen with the query, the pre-built URL parameters and a type; initView reads
     * the extras back under these same keys.
     */
    public static void start(Context context, String content, String paramses, String type) {
        context.startActivity(new Intent(context, FoodSearchResultActivity.class)
                .putExtra("content", content)
                .putExtra("type", type)
                .putExtra("paramses", paramses));
    }

    @BindView(R.id.searchView)
    CommonSearchView searchView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Backs the result list; requestList changes its list and sets it back on the adapter.
     */
    private FoodListAdapter adapter;
    private String paramses;
    private String type;

    /**
     * Static, so every instance of this screen shares one query. Each new search writes to it.
     */
    public static String content = "";
    /**
     * This screen's own query, read by requestList when building the URL.
     */
    private String query = "";
    @BindView(R.id.emptyGroup)
    LinearLayout emptyGroup;
    @BindView(R.id.emptyText)
    TextView emptyText;
    @BindView(R.id.suggistRecycler)
    RecyclerView suggistRecycler;

    /**
     * Backs the recommendation list shown with the empty state; only getTuijian fills it.
     */
    private FoodListAdapter suggistAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_foodsearchresult;
    }

    @Override
    public void initView() {
        // The static content and the instance query both start from the Intent extra; later
        // searches update both in the observer below.
        content = getIntent().getStringExtra("content");
        query = content;
        paramses = getIntent().getStringExtra("paramses");
        type = getIntent().getStringExtra("type");
        searchView.setType("1");
        searchView.setSearchContent(content);
        searchView.setHintText("输入商家名、商品名");
        // Every emitted search replaces both query holders before refresh, so requestList reads
        // the new text and restarts from page 1.
        searchView.searchContentLiveData.observe(this, content -> {
            FoodSearchResultActivity.content = content.content;
            query = content.content;
            refresh();
        });

        suggistRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Suggestion rows: tapping a row opens the store detail, the reserve action opens time
        // selection for that company, and the take-out action opens the shop menu with the store's
        // id and name.
        suggistAdapter = new FoodListAdapter(context, (view, position) -> {
            BusinessDetailActivity.start(context, suggistAdapter.getItem(position).getCompanyId());
        }, new FoodListAdapter.CLickListListener() {
            @Override
            public void showTip(int postion) {
                FoodHomeTipActivity.start(context);
            }

            @Override
            public void toReserve(int postion) {
                BusiReserveSelectTimeActivity.start(context, suggistAdapter.getItem(postion).getCompanyId(), false);
            }

            @Override
            public void toTakeOut(int position) {
                StoreDetailBean storeDetailBean = suggistAdapter.getItem(position);
                ShopMenuActivity.start(context, storeDetailBean.getCompanyId(), storeDetailBean.getStoreName(), false, 3);
            }
        }, FoodListAdapter.SHOW_TYPE.SHOW_AS_FOODHOME);
        suggistAdapter.getLable("1");
        suggistRecycler.setAdapter(suggistAdapter);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new FoodListAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // Reads the tapped store from the adapter's list, then asks for its full detail
                // with the user's saved latitude and longitude, which fall back to empty strings
                // when not stored.
                final StoreDetailBean item = adapter.getList().get(position);
                RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + item.getCompanyId() + "&userLatitude="+ SpUtils.getString(context, "latitude", "") +"&userLongitude="+SpUtils.getString(context, "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        // Only a response code of 1 leads anywhere; other codes leave the user
                        // here. Business type codes 12 and 14 open MarketMenuActivity, codes 13,
                        // 15, 16 and 17 open HairdressDetailActivity with a category label, and
                        // any other code opens BusinessDetailActivity.
                        if (1 == result.code) {
                            if (result.data.getBizType().equals("12")){
                                MarketMenuActivity.start(context, item.getCompanyId(), item.getStoreName(), "超市/便利店",result.data.getBizType());
                            } else if (result.data.getBizType().equals("13")){
                                HairdressDetailActivity.start(context, item.getCompanyId(), result.data.getBizType(), "美容美发");
                            } else if (result.data.getBizType().equals("14")){
                                MarketMenuActivity.start(context, item.getCompanyId(), item.getStoreName(), "日杂百货",result.data.getBizType());
                            } else if (result.data.getBizType().equals("16")){
                                HairdressDetailActivity.start(context, item.getCompanyId(), result.data.getBizType(), "养生按摩");
                            } else if (result.data.getBizType().equals("15")){
                                HairdressDetailActivity.start(context, item.getCompanyId(), result.data.getBizType(), "洗浴汗蒸");
                            }else if (result.data.getBizType().equals("17")){
                                HairdressDetailActivity.start(context, item.getCompanyId(), result.data.getBizType(), "休闲娱乐");
                            } else {
                                BusinessDetailActivity.start(context, item.getCompanyId());
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
            }
        }, null, FoodListAdapter.SHOW_TYPE.SHOW_AS_SEARCHRESULT);
        recycler.setAdapter(adapter);

        // canScrollVertically(1) is false once the list cannot move further down. Such a scroll
        // callback advances the page by one when no request is pending and more results remain.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(1)) {
                    //到达底部
                    loadmore();
                }
            }
        });
    }

    /**
     * Left empty; the first request comes from the search view observer in initView.
     */
    @Override
    public void initLoad() {

    }

    /**
     * Paging state shared by refresh, loadmore and the requestList handlers: page is the 1-based
     * page last requested, loading blocks overlapping load-more calls, noMore stops paging once
     * all results are shown, and requestSeq tags each request so only the newest response is
     * applied.
     */
    private int page = 1;
    private int size = 20;
    private boolean loading = false;
    private boolean noMore = false;
    private int requestSeq = 0;

    /**
     * Starts a new search from page 1 without checking loading: an in-flight request is superseded
     * through requestSeq rather than awaited.
     */
    private void refresh() {
        page = 1;
        noMore = false;
        requestList();
    }

    /**
     * Ignored while a request is pending or after the last page; otherwise moves page forward
     * before requesting, which the failure paths undo.
     */
    private void loadmore() {
        if (loading || noMore) return;
        page++;
        requestList();
    }

    private void requestList() {
        // Keeps the requested page at 1 or higher, since the failure paths decrement page.
        if (page < 1) page = 1;
        // Capturing the incremented counter lets the handler tell whether a newer request has been
        // sent since this one.
        final int seq = ++requestSeq;
        loading = true;
        // paramses is concatenated directly after the base URL and is followed by "&current=", so
        // it must already carry the "?" and at least one parameter. The query is URL-encoded.
        // Example: page 3 adds "&current=3&size=20&name=" plus the query.
        RetrofitManager.sendGetRequest(CommonService.searchStores1 + paramses + "&current=" + page + "&size=" + size + "&name=" + Uri.encode(query), new TypeToken<BaseRequestResult<BasePageResult<StoreDetailBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<StoreDetailBean>>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<BasePageResult<StoreDetailBean>> result) {
                // A response to an older request is dropped without touching loading; the newer
                // request's handler clears it. Example: a new search typed while page 2 of the old
                // query is loading raises requestSeq from 2 to 3, so the late page 2 reply, tagged
                // 2, is ignored.
                if (seq != requestSeq) return;
                loading = false;
                if (result.code == 1) {
                    // A total below 1 means no store matched: paging stops and the empty state
                    // with recommendations is shown.
                    if (result.data.total < 1) {
                        noMore = true;
                        showEmpty(true);
                    } else {
                        recycler.setVisibility(View.VISIBLE);
                        emptyGroup.setVisibility(View.GONE);
                        List<StoreDetailBean> beans = adapter.getList();
                        // Page 1 replaces the previous query's rows; later pages append.
                        if (page == 1) {
                            beans.clear();
                        }
                        beans.addAll(result.data.records);
                        // Paging ends when the collected rows reach the server total or a page
                        // comes back empty. Example with total 45 and size 20: page 1 gives 20
                        // rows, page 2 gives 40, page 3 gives 45, so noMore becomes true.
                        noMore = beans.size() >= result.data.total || result.data.records.isEmpty();
                        adapter.setDatas(beans);
                    }
                } else {
                    // Stepping page back lets the next load-more ask for the same page again; the
                    // server message is shown as a toast.
                    page--;
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // A failed request also rolls page back, so the same page is asked for on the next
                // scroll to the bottom.
                if (seq != requestSeq) return;
                loading = false;
                page--;
            }
        });

    }

    /**
     * Hides the results list and shows the empty group with one of two messages chosen by
     * isNoMatch, reloading the recommendations each time.
     */
    private void showEmpty(boolean isNoMatch) {
        recycler.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);
        if (isNoMatch) {
            emptyText.setText("暂时没有搜到匹配结果，请换个词试试");
        } else {
            emptyText.setText("暂无搜索记录");
        }

        getTuijian();
    }

    private void getTuijian() {
        // Requests the first 30 entries of the home list for bizType 11 near the saved location;
        // on code 1 their records replace the suggestion list's contents, and other outcomes leave
        // it unchanged.
        RetrofitManager.sendGetRequest(CommonService.getFoodHomeList + "?current=1&bizType=11&size=30&userLatitude=" + SpUtils.get(context, "latitude", "") + "&userLongitude=" + SpUtils.get(context, "longitude", ""), new TypeToken<BaseRequestResult<BasePageResult<StoreDetailBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<StoreDetailBean>>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<BasePageResult<StoreDetailBean>> result) {
                if (result.code == 1) {
                    List<StoreDetailBean> beans = suggistAdapter.getList();
                    beans.clear();
                    beans.addAll(result.data.records);
                    suggistAdapter.setDatas(beans);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
