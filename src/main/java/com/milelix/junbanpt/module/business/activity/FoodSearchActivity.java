/*
 * Runs a store search screen for the current city and province. Each typed query goes to doSearch,
 * which fills the relation list. Empty input, an empty history or zero matches all lead to
 * showEmpty, which also loads a recommended store list. A confirmed query, or a tapped history
 * tag, is recorded in a history of at most 10 strings, newest first, kept as JSON in SpUtils under
 * SEARCH_HISTORY, and opens FoodSearchResultActivity. Tapping a matched store first fetches its
 * details, because its bizType decides which screen opens. getSearchHistory, run from initLoad,
 * reaches getTuijian through showEmpty, and getTuijian uses suggistAdapter, so the adapters built
 * in initView must already exist.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.adapter.FoodListAdapter;
import com.milelix.junbanpt.module.business.adapter.SearchHisAdapter;
import com.milelix.junbanpt.module.business.adapter.SearchRelationAdapter;
import com.milelix.junbanpt.module.business.bean.SearchContent;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FoodSearchActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.searchView)
    CommonSearchView searchView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.del)
    ImageView del;
    @BindView(R.id.hisFlow)
    FoodTagFlowLayout hisFlow;
    @BindView(R.id.relaGroup)
    Group relaGroup;
    @BindView(R.id.hisGroup)
    Group hisGroup;
    @BindView(R.id.relaContent)
    TextView relaContent;
    @BindView(R.id.relaCount)
    TextView relaCount;
    @BindView(R.id.relationRecycler)
    RecyclerView relationRecycler;
    @BindView(R.id.emptyGroup)
    Group emptyGroup;
    @BindView(R.id.emptyText)
    TextView emptyText;
    @BindView(R.id.suggistRecycler)
    RecyclerView suggistRecycler;

    /**
     * Preference key for the history list. clearHistory writes an empty string to it, which
     * getSearchHistory reads as having no history.
     */
    public static final String SEARCH_HISTORY = "searchHistory";
    private SearchRelationAdapter adapter;
    private FoodListAdapter suggistAdapter;
    private SearchHisAdapter flowAdapter;
    /**
     * Latest text from searchView. It is what doSearch sends and what store taps record in the
     * history.
     */
    private String searchContent;
    private String type;
    private String city;
    private String province;
    private double lat;
    private double longt;
    /**
     * Newest entry at index 0, at most 10 entries. getSearchHistory replaces this list with the
     * parsed one, and showSearchHistory then points flowAdapter at it.
     */
    private List<String> historyDatas = new ArrayList<>();
    private boolean isVoice;

    /**
     * Puts every argument into the Intent under its own parameter name, and initView reads them
     * back under the same keys.
     */
    public static void start(Context context, double lat, double longt, String province, String city
            , String type
            , boolean isVoice
    ) {
        context.startActivity(new Intent(context, FoodSearchActivity.class)
                .putExtra("lat", lat)
                .putExtra("type", type)
                .putExtra("longt", longt)
                .putExtra("province", province)
                .putExtra("city", city)
                .putExtra("isVoice", isVoice)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_search;
    }

    @Override
    public void initView() {
        // Missing coordinates read as 0. These values feed only doSearch, while the other requests
        // read coordinates from SpUtils.
        lat = getIntent().getDoubleExtra("lat", 0);
        longt = getIntent().getDoubleExtra("longt", 0);
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        type = getIntent().getStringExtra("type");
        isVoice = getIntent().getBooleanExtra("isVoice", false);
        // Cancel closes the screen without recording anything.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        relationRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The store's bizType is only known after the detail request, so the target screen is
        // chosen in the callback. The store is taken from adapter.getList() when it is tapped, and
        // the text that matched it is recorded.
        adapter = new SearchRelationAdapter(context, (view, position) -> {
            final StoreDetailBean item = adapter.getList().get(position);
            // Records the typed query, not the store name, before the detail request runs.
            updateSearchHistory(searchContent);
            // Uses the latitude and longitude strings saved in SpUtils, not the lat and longt
            // extras. A missing value gives an empty parameter.
            RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + item.getCompanyId()
                    + "&userLatitude=" + SpUtils.getString(context, "latitude", "") +
                    "&userLongitude=" + SpUtils.getString(context, "longitude", "")
                    , new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                    }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                        @Override
                        public void onResult(BaseRequestResult<StoreDetailBean> baseRequestResult) {
                            // Only code 1 leads anywhere. Any other code, and any failure, leaves
                            // the user on this screen.
                            if (1 == baseRequestResult.code) {
                                // Each listed bizType string maps to MarketMenuActivity or
                                // HairdressDetailActivity with a fixed category label.
                                // MarketMenuActivity also receives the store name. Any other
                                // bizType opens the general BusinessDetailActivity.
                                if (baseRequestResult.data.getBizType().equals("12")) {
                                    MarketMenuActivity.start(context, item.getCompanyId(),
                                            item.getStoreName(), "超市/便利店", baseRequestResult.data.getBizType());

                                } else if (baseRequestResult.data.getBizType().equals("13")) {
                                    HairdressDetailActivity.start(context, item.getCompanyId(),
                                            baseRequestResult.data.getBizType(), "美容美发");
                                } else if (baseRequestResult.data.getBizType().equals("14")) {
                                    MarketMenuActivity.start(context, item.getCompanyId(),
                                            item.getStoreName(), "日杂百货", baseRequestResult.data.getBizType());
                                } else if (baseRequestResult.data.getBizType().equals("16")) {
                                    HairdressDetailActivity.start(context, item.getCompanyId(),
                                            baseRequestResult.data.getBizType(), "养生按摩");
                                } else if (baseRequestResult.data.getBizType().equals("15")) {
                                    HairdressDetailActivity.start(context, item.getCompanyId(),
                                            baseRequestResult.data.getBizType(), "洗浴汗蒸");
                                } else if (baseRequestResult.data.getBizType().equals("17")) {
                                    HairdressDetailActivity.start(context, item.getCompanyId(),
                                            baseRequestResult.data.getBizType(), "休闲娱乐");
                                } else {
                                    BusinessDetailActivity.start(context, item.getCompanyId());
                                }
                            }

                        }

                        // Failure and pre-result hooks do nothing, so a failed request shows no
                        // change here.
                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });
        });
        relationRecycler.setAdapter(adapter);
        suggistRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Recommended stores open BusinessDetailActivity directly, with no bizType lookup, and
        // then record the current query.
        suggistAdapter = new FoodListAdapter(context, (view, i) -> {
            BusinessDetailActivity.start(context, suggistAdapter.getItem(i).getCompanyId());
            updateSearchHistory(searchContent);
        }, new FoodListAdapter.CLickListListener() {
            @Override
            public void showTip(int pos) {
                FoodHomeTipActivity.start(context);
            }

            @Override
            public void toReserve(int pos) {
                // Passes false to the reservation screen and uses the tapped row's companyId.
                BusiReserveSelectTimeActivity.start(context, suggistAdapter.getItem(pos).getCompanyId(), false);
            }

            @Override
            public void toTakeOut(int pos) {
                // Opens the shop menu for the tapped row's store with fixed arguments false and 3.
                StoreDetailBean data = suggistAdapter.getItem(pos);
                ShopMenuActivity.start(context, data.getCompanyId(), data.getStoreName(), false, 3);
            }
        }, FoodListAdapter.SHOW_TYPE.SHOW_AS_FOODHOME);
        suggistAdapter.getLable( "1");
        suggistRecycler.setAdapter(suggistAdapter);

        searchView.setHintText("输入商家名、商品名");
        if (isVoice) {
            searchView.setPlayVoice();
        }
        // Every emission overwrites searchContent first. makesureAction false marks live typing,
        // which searches, or shows history once the text is cleared. true marks a confirmation.
        searchView.searchContentLiveData.observe(this, searchContent -> {
            FoodSearchActivity.this.searchContent = searchContent.content;
            if (!searchContent.makesureAction) {          //搜索匹配结果
                if (!TextUtils.isEmpty(FoodSearchActivity.this.searchContent)) {
                    doSearch();
                } else {
                    // Clearing the text hides both the results and the empty state, so history, or
                    // the no-history message, takes their place.
                    relaGroup.setVisibility(View.GONE);
                    emptyGroup.setVisibility(View.GONE);
                    showSearchHistory();
                }
            } else {
                // A query enters the history when it is confirmed (or a store it found is opened),
                // not while it is being typed.
                updateSearchHistory(FoodSearchActivity.this.searchContent);
                SpUtils.get(context, "latitude", "");
                SpUtils.get(context, "longitude", "");
                // city and province are the codes the opener made of adCode (empty when it has
                // fewer than 4 characters), as doSearch sends them.
                FoodSearchResultActivity.start(context, FoodSearchActivity.this.searchContent, "?cityCode="+city+"&provinceCode="+province+"&userLatitude="+SpUtils.get(context, "latitude", "") + "&userLongitude="+SpUtils.get(context, "longitude", ""), type);
            }
        });
        // History is cleared only when the dialog reports true to onMakeSure.
        del.setOnClickListener(view -> MakesureDialog.create(context, "确认删除全部历史记录？", new MakesureDialog.OnMakeSureListener() {
            @Override
            public void onMakeSure(boolean ski) {
                if (ski) {
                    clearHistory();
                }
            }
        }, "",false).show());
    }

    @Override
    public void initLoad() {
        // Loads saved history. With none saved, only hisGroup is hidden, and neither the empty
        // message nor recommendations appear yet.
        getSearchHistory();
    }

    //搜索商家
    private void doSearch() {
        String name;
        try {
            // Only the name is URL-encoded, so spaces or non-ASCII text arrive intact. If UTF-8
            // were unsupported, the raw text would be sent.
            name = URLEncoder.encode(searchContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = searchContent;
        }
        RetrofitManager.sendGetRequest(CommonService.searchStores + "?cityCode=" + city + "&provinceCode=" + province + "&userLatitude=" + lat +
                        "&userLongitude=" + longt + "&name=" + name
                , new TypeToken<BaseRequestResult<BasePageResult<StoreDetailBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<StoreDetailBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<BasePageResult<StoreDetailBean>> baseRequestResult) {
                        if (baseRequestResult.code == 1) {
                            // A total below 1, that is 0, shows the no-match message and loads
                            // recommendations. The adapter still gets the returned records below.
                            if (baseRequestResult.data.total < 1) {
                                showEmpty(true);
                            } else {
                                emptyGroup.setVisibility(View.GONE);
                                relaGroup.setVisibility(View.VISIBLE);
                                relaContent.setText(searchContent);
                                // Shows an approximate count. For example, a total of 37 displays
                                // as 约37个结果.
                                relaCount.setText("约" + baseRequestResult.data.total + "个结果");
                            }
                            // Replaces the relation list whether or not there were matches.
                            adapter.setDatas(baseRequestResult.data.records);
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

    //更新文本搜索历史
    private void updateSearchHistory(String content) {
        // Null or empty queries never enter the history.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Returning right after the remove avoids further iteration over the list just changed
        // inside the for-each loop. The duplicate is moved to the front, and the size stays the
        // same.
        for (String his : historyDatas) {
            if (his.equals(content)) {
                historyDatas.remove(his);
                historyDatas.add(0,content);
                SpUtils.put(context, SEARCH_HISTORY, new Gson().toJson(historyDatas));
                return;
            }
        }
        historyDatas.add(0, content);
        // Caps the list at 10 entries. With 10 stored, a new query makes 11, and the oldest one,
        // now last, is dropped.
        if (historyDatas.size() > 10) {
            historyDatas.remove(historyDatas.size() - 1);
        }
        showSearchHistory();
        SpUtils.put(context, SEARCH_HISTORY, new Gson().toJson(historyDatas));
    }

    private void getSearchHistory() {
        // Reads the stored JSON string. An empty value means nothing has been saved or the history
        // was cleared.
        String hisStr = (String) SpUtils.get(context, SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(hisStr)) {
            hisGroup.setVisibility(View.GONE);
        } else {
            try {
                // Replaces the field with a new list. showSearchHistory then builds flowAdapter on
                // it, or points an existing adapter at it.
                historyDatas = new Gson().fromJson(hisStr, new TypeToken<List<String>>() {
                }.getType());
                showSearchHistory();
            } catch (Exception e) {
                // Unparseable stored JSON hides the history section instead of crashing.
                hisGroup.setVisibility(View.GONE);
            }
        }
    }

    private void clearHistory() {
        // Persists the empty string before clearing memory. showSearchHistory then shows the
        // no-history message and recommendations.
        SpUtils.put(context, SEARCH_HISTORY, "");
        historyDatas.clear();
        showSearchHistory();
    }

    private void showSearchHistory() {
        // With no history, the empty state shows the no-history message and loads recommendations.
        if (historyDatas.isEmpty()) {
            showEmpty(false);
        } else {
            // The tag adapter is built once. Later calls only repoint its datas, because
            // historyDatas may have been replaced by getSearchHistory.
            if (null == flowAdapter) {
                flowAdapter = new SearchHisAdapter(context, historyDatas);
                flowAdapter.setOnItemClickListener((view, position) -> {
                    String content = historyDatas.get(position);
                    searchView.setSearchContent(content);
                    // Posts a confirmed SearchContent, so the observer records this tag as the
                    // newest entry and opens the result screen, exactly as a typed confirmation
                    // would.
                    searchView.searchContentLiveData.postValue(new SearchContent(content, true));
                });
            } else {
                flowAdapter.datas = this.historyDatas;
            }
            // Re-setting the adapter makes the flow layout redraw the current tags.
            hisFlow.setAdapter(flowAdapter);
            hisGroup.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides history and results in every case. isEmpty true means a search found nothing, and
     * false means there is no history.
     */
    private void showEmpty(boolean isEmpty) {
        hisGroup.setVisibility(View.GONE);
        relaGroup.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);
        if (isEmpty) {
            emptyText.setText("暂时没有搜到匹配结果，请换个词试试");
        } else {
            emptyText.setText("暂无搜索记录");
        }
        // Both empty states request recommendations, so the suggestion list refreshes each time
        // one appears.
        getTuijian();
    }

    //热门推荐
    private void getTuijian() {
        // Requests the first page of up to 30 stores with bizType 11, using coordinates saved in
        // SpUtils.
        RetrofitManager.sendGetRequest(CommonService.getFoodHomeList + "?current=1&bizType=11&size=30&userLatitude=" + SpUtils.get(context, "latitude", "") +
                "&userLongitude=" + SpUtils.get(context, "longitude", "")
                , new TypeToken<BaseRequestResult<BasePageResult<StoreDetailBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<StoreDetailBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<BasePageResult<StoreDetailBean>> baseRequestResult) {
                        if (baseRequestResult.code == 1) {
                            // Clears and refills the adapter's own list in place, then hands it
                            // back through setDatas. This keeps list and adapter as one object.
                            List<StoreDetailBean> list = suggistAdapter.getList();
                            list.clear();
                            list.addAll(baseRequestResult.data.records);
                            suggistAdapter.setDatas(list);
                        }

                    }

                    // On failure the previous recommendations stay on screen.
                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
}
