/*
 * Searches for nearby places by keyword. initView wires the search box, the voice button and a
 * wrapping history list, and initLoad opens the DbController, loads the history and prepares
 * dictation, so dbController is usable only after initLoad. Typed text, the IME search key, a
 * tapped history chip and finished dictation all go through search(), which trims the keyword,
 * records it, hands it on and finishes. Dictation parts are collected in mIatResults by
 * dictation(), and the joined text is shown in the popup before it is searched.
 */
package com.milelix.junbanpt.module.arround;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.iflytek.cloud.RecognizerResult;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.adapter.SearchHistoryAdapter;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.SearchRound;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search of nearby places: a keyword typed, spoken or picked from the earlier searches (kept on
 * the device, newest first) is saved and searched. Opened from the map ("map" extra) the keyword
 * goes back to it (result code 200, "name" extra); otherwise the place list of the keyword opens in
 * the city of the "cityName" extra.
 */
public class SearchHistoryActivity extends BaseActivity {

    private EditText et;
    private ImageView ivSearchClose;
    private View llHistory;
    private final List<SearchRound> histories = new ArrayList<>();
    private SearchHistoryAdapter adapter;
    private DbController dbController;
    private IatUtil iatUtil;
    private VoicePopWindow voicePopWindow;
    /**
     * Keyed by each part's "sn"; the linked map keeps parts in arrival order, and a repeated sn
     * replaces its text in place.
     */
    private final HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    public void initView() {
        et = findViewById(R.id.et);
        ivSearchClose = findViewById(R.id.iv_search_close);
        llHistory = findViewById(R.id.ll_history);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            HideSoftKeyboard.hideSoftKeyboard(this, et);
            finish();
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(et.getText().toString()));
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            // Reloading afterwards hides the history panel, since the list is now empty.
            dbController.deleteAll();
            loadHistory();
        });
        ivSearchClose.setOnClickListener(v -> et.setText(""));
        findViewById(R.id.iv_voice).setOnClickListener(v -> {
            HideSoftKeyboard.hideSoftKeyboard(this, et);
            // A new popup is created for each tap, and the recogniser callback works on whichever
            // popup was created last.
            voicePopWindow = new VoicePopWindow(this, R.layout.activity_search_history);
            iatUtil.starIat();
        });
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(et.getText().toString());
                return true;
            }
            return false;
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box has text.
                ivSearchClose.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rvHistory.setLayoutManager(manager);
        adapter = new SearchHistoryAdapter(R.layout.rv_item_search_history, histories);
        rvHistory.setAdapter(adapter);
        // Tapping a chip searches its name, which also records it again as the newest entry.
        adapter.setOnItemClickListener((a, view, position) -> search(histories.get(position).getName()));
    }

    @Override
    public void initLoad() {
        dbController = DbController.getInstance(this);
        loadHistory();
        setIat();
    }

    private void loadHistory() {
        histories.clear();
        histories.addAll(dbController.searchAll());
        adapter.notifyDataSetChanged();
        llHistory.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves the keyword as the newest search (an earlier equal one is dropped) and searches it.
     */
    void search(String keyword) {
        // Null, empty or whitespace-only input only shows a toast, and the screen stays open.
        String name = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入搜索内容");
            return;
        }
        // This runs before the branch below, so the keyword is recorded whichever way it is handed
        // on.
        dbController.delete(name);
        dbController.insert(new SearchRound(null, name));
        loadHistory();
        HideSoftKeyboard.hideSoftKeyboard(this, et);
        if (getIntent().hasExtra("map")) {
            // The map caller receives the trimmed keyword with result code 200.
            setResult(200, new Intent().putExtra("name", name));
        } else {
            Intent intent = new Intent(this, LableMainActivity.class);
            intent.putExtra("tname", name);
            // The keyword travels as "tname", and "name" carries the fixed title "周边".
            intent.putExtra("name", "周边");
            intent.putExtra("cityName", getIntent().getStringExtra("cityName"));
            startActivity(intent);
        }
        // Both branches finish, so this screen never stays behind after a search.
        finish();
    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                String result = dictation(results, isLast);
                // Null means more parts are still to come; a null popup means no dictation was
                // started from the voice button.
                if (result == null || voicePopWindow == null) {
                    return;
                }
                // A result that is only a full stop is not searched.
                if (TextUtils.isEmpty(result) || ".".equals(result) || "。".equals(result)) {
                    voicePopWindow.dismiss();
                    return;
                }
                voicePopWindow.setContent(result);
                // The recognised text stays in the popup for a second before it is searched.
                new Handler().postDelayed(() -> {
                    voicePopWindow.dismiss();
                    et.setText(result);
                    search(result);
                }, 1000);
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onError() {
                // On a recognition error the popup closes and nothing is searched.
                if (voicePopWindow != null) {
                    voicePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Joins the parts of one dictation in order (each carries its "sn"); null until the last part.
     */
    private String dictation(RecognizerResult results, boolean isLast) {
        String sn = null;
        try {
            // If the result is not valid JSON, sn stays null; the map accepts a null key, so such
            // parts share one entry and each replaces the one before.
            sn = new JSONObject(results.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, JsonParser.parseIatResult(results.getResultString()));
        if (!isLast) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String part : mIatResults.values()) {
            text.append(part);
        }
        // Cleared so the next dictation starts from no parts.
        mIatResults.clear();
        // Trimmed so a lone " 。" becomes "。", which the callback then filters out.
        return text.toString().trim();
    }
}
