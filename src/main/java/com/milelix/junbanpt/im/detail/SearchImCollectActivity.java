/*
 * Searches the user's collection for a typed word and lists the matches. The search button and the
 * keyboard's search action both call search. It trims and URL-encodes the word and sends one GET
 * request for up to 100 matches. The reply replaces the contents of beans, the list the adapter
 * was built on, and an empty-state view is shown when nothing came back.
 */
package com.milelix.junbanpt.im.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.ImCollectList;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Searching the user's collection by a word; the found items show as in the collection.
 */
public class SearchImCollectActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private final List<ImCollectList.DataBean.RecordsBean> beans = new ArrayList<>();
    private MyCollectAdapter adapter;
    private EditText et;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_im_collect;
    }

    @Override
    public void initView() {
        et = findViewById(R.id.et);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        et.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action; other editor actions return false so
            // their default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectAdapter(this, beans);
        rv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
    }

    private void search() {
        String word = et.getText().toString().trim();
        // Blank or whitespace-only input sends no request and leaves the previous results on
        // screen.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        String encoded;
        try {
            // Encoding keeps spaces, '&' and non-ASCII text from breaking the query string; for
            // example "a&b" becomes "a%26b". UTF-8 is always supported by Java, so the fallback
            // only satisfies the checked exception.
            encoded = URLEncoder.encode(word, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            encoded = word;
        }
        // Only page 1, with 100 items in descending order, is requested; matches beyond the first
        // 100 are not fetched.
        RetrofitManager.sendGetRequest(CommonService.queryMyCollectionList + "?businessType=1&current=1&size=100&order=desc&searchContent=" + encoded,
                ImCollectList.class, new RetrofitManager.AbstractResultHandler<ImCollectList>(this) {
                    @Override
                    public void onResult(ImCollectList list) {
                        // Clearing first makes each search replace the list rather than append to
                        // it; a null data or records object leaves it empty and shows the empty
                        // view.
                        beans.clear();
                        if (list.getData() != null && list.getData().getRecords() != null) {
                            beans.addAll(list.getData().getRecords());
                        }
                        adapter.notifyDataSetChanged();
                        findViewById(R.id.tv_empty).setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfterFailure() {
                        ToastUtils.show(SearchImCollectActivity.this, "网络连接失败");
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
    }
}
