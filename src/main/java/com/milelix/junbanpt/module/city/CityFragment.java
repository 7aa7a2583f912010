/*
 * Lets the user choose a city. On init it fetches the city list from the server, gives each city a
 * pinyin sort letter, sorts the list and groups it into letter sections for a ListView with a side
 * letter bar and a floating overlay that flashes the current letter. It also starts a one-shot
 * location request that updates the current-city label. Typed text, or a voice recognition result,
 * is matched against each city's label and pinyin, and the hits appear in a RecyclerView. A pick
 * from the label, a section or the hits is delivered by the same routing as the tvNowlocation
 * listener, and then the Activity finishes, while the overlay window exists only between
 * initOverlay and onDestroyView.
 */
package com.milelix.junbanpt.module.city;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.city.adapter.CityListAdapter;
import com.milelix.junbanpt.module.city.adapter.SearchCityAdapter;
import com.milelix.junbanpt.module.city.bean.CityBean;
import com.milelix.junbanpt.module.city.bean.CityEntity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnScrollListener for lv so that scrolling the list can flash the current section
 * title in the overlay window.
 */
public class CityFragment extends BaseFragment implements AbsListView.OnScrollListener {
    LetterListView letterListView;
    RecyclerView recyclerView;
    ListView lv;
    EditText et;
    ImageView ivSearchClose;
    ImageView ivVoice;
    TextView tvNowlocation;
    private CityListAdapter adapter;
    private boolean mReady = false;
    private TextView overlay;
    private Handler handler;
    private OverlayThread overlayThread;
    private LocationUtil locationUtil;
    /**
     * True only while the user drags or flings lv; a letter-bar touch clears it so the scroll
     * caused by setSelection does not replace the touched letter in the overlay.
     */
    private boolean isScroll = false;
    /**
     * One entry per letter of b, in b's order, filled once by load; each entry holds the cities of
     * that letter.
     */
    private List<CityEntity.CityBean> beanList = new ArrayList<>();
    /**
     * Maps each letter of b to its index in beanList, which the letter bar passes to
     * lv.setSelection; it stays empty until the server response arrives, so letter touches do
     * nothing before then.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * Section letters in display order; I, O, U and V are absent, so cities whose sort letter is
     * one of them or "#" get no section and can be reached only through search.
     */
    public String[] b = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "J",
            "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Flat list of all cities with their sort letters, sorted by PinyinCityComparator; searchCity
     * scans this list.
     */
    List<CityBean.DataBean> mSortList = new ArrayList<>();
    /**
     * Current search hits; the same list instance is handed to SearchCityAdapter and read by its
     * click handler, so clearing it also empties what the adapter holds.
     */
    List<CityBean.DataBean> searchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    protected void init(View view) {
        // Order matters: initViewData creates the views, handler and overlayThread that later
        // steps use, and setIat creates iatUtil before the voice button can call starIat; load is
        // asynchronous, so the list and alphaIndexer fill in later.
        initViewData(view);
        setIat();
        load();
        initListener();
        initOverlay();
        setLocation();
    }

    @Override
    protected void loadData() {

    }

    private void initViewData(View view) {
        letterListView = (LetterListView) view.findViewById(R.id.letterListView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        lv = (ListView) view.findViewById(R.id.lv);
        et = (EditText) view.findViewById(R.id.et);
        et.setHint("北京/beijing/bj");
        ivSearchClose = (ImageView) view.findViewById(R.id.iv_search_close);
        ivVoice = (ImageView) view.findViewById(R.id.iv_voice);
        tvNowlocation = (TextView) view.findViewById(R.id.tv_nowlocation);
        // Shows the city last stored under "city" in SpUtils, or nothing if there is none, until
        // setLocation's callback replaces it.
        tvNowlocation.setText("当前定位：" + (String) SpUtils.get(getActivity(), "city", ""));
        characterParser = CharacterParser.getInstance();
        handler = new Handler();
        overlayThread = new OverlayThread();
    }


    private void initListener() {
        tvNowlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting Activity's Intent picks the delivery: with extra "type" an EventBus
                // MsgEvent "arroundCityName" is posted, with "other" result code 200 is set with
                // the name under "city", and otherwise MsgEvent "cityName" is posted; the Activity
                // then finishes.
                if (getActivity().getIntent().hasExtra("type")) {
                    EventBus.getDefault().post(new MsgEvent("arroundCityName", (String) SpUtils.get(getActivity(), "city", "")));
                } else if (getActivity().getIntent().hasExtra("other")) {
                    Intent intent = new Intent();
                    intent.putExtra("city", (String) SpUtils.get(getActivity(), "city", ""));
                    getActivity().setResult(200, intent);
                } else {
                    EventBus.getDefault().post(new MsgEvent("cityName", (String) SpUtils.get(getActivity(), "city", "")));
                }
                getActivity().finish();
            }
        });
        letterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
        lv.setOnScrollListener(this);
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() first requests coarse and fine location and audio recording permissions
                // and starts only if all of them are granted, while ok() starts straight away.
                // Either way popWindow is created before starIat, because the recognizer callbacks
                // in setIat fill or dismiss it.
                CommonUtil.permissionBefore(getActivity(), "8", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(getActivity(), et);
                                        popWindow = new VoicePopWindow(getActivity(), R.layout.activity_arround_main2);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusePermissions) {
                                        CommonUtil.refusePermission(getActivity(), refusePermissions, "8");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(getActivity(), et);
                        popWindow = new VoicePopWindow(getActivity(), R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });

            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("charSequence", "charSequence11111===" + s);
                // Every change clears the hits and hides the RecyclerView, so emptying the field
                // leaves no results; non-empty text runs a new search, and a miss shows the
                // not-found toast on that keystroke.
                searchList.clear();
                recyclerView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(s)) {
                    Log.e("charSequence", "charSequence===" + s);
                    searchCity(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setLocation() {
        // Requests one location fix. On error code 0 the label and the SpUtils keys poiName, city,
        // lat and lng are updated, so a later tap on tvNowlocation delivers this city; code 4
        // shows a toast, and any other code is ignored.
        locationUtil = new LocationUtil();
        //是否单次定位否是多次定位
        locationUtil.isOnceLocation(true);
        //开始定位
        locationUtil.startLocate(getActivity());
        //定位回调
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String city, double lat, double lng, AMapLocation bdLocation) {
                if (bdLocation.getErrorCode() == 0) {
                    tvNowlocation.setText("当前定位：" + bdLocation.getCity());
                    SpUtils.put(getActivity(), "poiName", bdLocation.getPoiName());
                    SpUtils.put(getActivity(), "city", bdLocation.getCity());
                    SpUtils.put(getActivity(), "lat", bdLocation.getLatitude());
                    SpUtils.put(getActivity(), "lng", bdLocation.getLongitude());
                } else if (bdLocation.getErrorCode() == 4) {
                    ToastUtils.show(getActivity(), "发送请求失败，请检查网络连接");
                }
            }
        });
    }

    private void searchCity(CharSequence s) {
        searchList.clear();
        boolean isGo = false;
        for (CityBean.DataBean dataBean : mSortList) {
            Log.e("dataBean", "dataBean===" + dataBean.getDictLabel());
            Log.e("dataBean", "dataBean===" + getPin(dataBean.getDictLabel()));
            // A city matches when the query is a case-sensitive substring of its lowercase
            // toneless pinyin or of its label: "jing" hits 北京 through "beijing", while "Jing"
            // matches neither form.
            isGo = getPin(dataBean.getDictLabel()).contains(s.toString()) || dataBean.getDictLabel().contains(s.toString());
            if (isGo) {
                Log.e("dataBean", "getPin===");
                searchList.add(dataBean);
            }
        }
        // An empty result only shows a toast; the RecyclerView stays hidden.
        if (searchList.size() == 0) {
            ToastUtils.show(getActivity(), "未找到相应城市请重新输入");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and a new SearchCityAdapter are set on every search that finds
            // something; item clicks use the same routing as tvNowlocation.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            Log.e("searchList", "searchList===" + searchList.size());
            SearchCityAdapter searchCityAdapter = new SearchCityAdapter(R.layout.rv_item_searchallcity, searchList);
            recyclerView.setAdapter(searchCityAdapter);
            searchCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e("type", "type===" + getActivity().getIntent().hasExtra("type"));
                    if (getActivity().getIntent().hasExtra("type")) {
                        EventBus.getDefault().post(new MsgEvent("arroundCityName", searchList.get(position).getDictLabel()));
                    } else if (getActivity().getIntent().hasExtra("other")) {
                        Log.e("====", "other=========" + getActivity().getIntent().hasExtra("other"));
                        Intent intent = new Intent();
                        intent.putExtra("city", searchList.get(position).getDictLabel());
                        getActivity().setResult(200, intent);
                    } else {
                        EventBus.getDefault().post(new MsgEvent("cityName", searchList.get(position).getDictLabel()));
                    }
                    getActivity().finish();
                }
            });
        }

    }

    private IatUtil iatUtil;
    private VoicePopWindow popWindow;

    /**
     * Recognizer results go to printResult, and onError closes the popup, which relies on the
     * voice button having created popWindow before recognition started.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(getActivity());
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult result, boolean isLst) {
                printResult(result, isLst);
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }
        });
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback brings one partial result. Its text is stored under the result's "sn"
        // field, so a repeated sn replaces the earlier text, and the insertion-ordered map joins
        // the parts in arrival order; a JSON parse failure leaves sn null, which the map accepts
        // as a key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Only the last result acts: the map is cleared for the next session, and text that is
        // empty after trimming just closes the popup.
        if (isLast) {
            mIatResults.clear();
            // A final result that is only "." or "。" is ignored, and the popup closes.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The recognized text stays in the popup for 1000 ms before it goes into the
                    // search field, and the field gets the untrimmed text. setText fires the
                    // TextWatcher, which clears and searches as well, and the explicit searchCity
                    // then rebuilds the same hits.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchList.clear();
                            et.setText(resultBuffer.toString());
                            et.setSelection(et.getText().length());
                            searchCity(resultBuffer.toString());
                            popWindow.dismiss();
                        }
                    }, 1000);


                } else {
                    popWindow.dismiss();
                }
            }
        }
    }

    /**
     * Keeps the sn keys in insertion order, which printResult relies on to rebuild the sentence.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Converts each Chinese character to its first toneless lowercase pinyin reading through
     * pinyin4j and joins them, so "北京" gives "beijing"; characters with no reading, such as Latin
     * letters or digits, add nothing. Null or empty input returns "", and an exception stops the
     * loop and returns what was built so far.
     */
    private static String getPin(String s) {
        StringBuffer pinyin = new StringBuffer();// создаем экземпляр StringBuffer
        String pingst = "";
        if (!TextUtils.isEmpty(s)) {//判断s是否为空
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();//форматирование китайского пиньинь
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            try {
                for (int i = 0; i < s.trim().toCharArray().length; i++) {
                    String[] res = PinyinHelper.toHanyuPinyinStringArray(
                            s.charAt(i), format);
                    if (res != null) {
                        pinyin.append(res[0]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pingst = pinyin.toString();
        }
        return pingst;
    }


    /**
     * Jumps lv to the touched letter's section and flashes the letter; letters missing from
     * alphaIndexer are ignored. Removing the pending OverlayThread before reposting it keeps the
     * overlay visible until 700 ms after the last letter change.
     */
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // 定位到指定位置
                lv.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 700);
            }

        }
    }

    private void load() {

        // GET request for the city list; onResult runs with the parsed CityBean, and this class
        // does nothing on failure, so the list stays empty.
        RetrofitManager.sendGetRequest((BaseUtil.ADMINBIZ) + "dict-data/listCitiesFromDict", CityBean.class, new RetrofitManager.AbstractResultHandler<CityBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CityBean cityBean) {
                // Replaces mSortList with copies that carry sort letters. Equal letters compare as
                // 0 and Collections.sort is stable, so cities that share a letter keep the
                // server's order.
                mSortList = filledData(cityBean.getData());
                //按照a-z进行排序源数据
                PinyinCityComparator pinyinComparator = new PinyinCityComparator();
                Collections.sort(mSortList, pinyinComparator);
                // Builds one section for every letter of b, even a letter with no cities, so
                // letter b[i] maps to beanList index i; for example "J" is at index 8 in b and
                // becomes section 8. A city goes into a section only when its sort letter equals
                // that letter, ignoring case.
                for (int i = 0; i < b.length; i++) {
                    CityEntity.CityBean cityBean1 = new CityEntity.CityBean();
                    cityBean1.setTitle(b[i]);
                    alphaIndexer.put(b[i], i);
                    List<CityEntity.CityBean.DataBean> list = new ArrayList<>();
                    for (int j = 0; j < mSortList.size(); j++) {
                        if (b[i].equalsIgnoreCase(mSortList.get(j).getSortLetters())) {
                            CityEntity.CityBean.DataBean dataBean = new CityEntity.CityBean.DataBean();
                            dataBean.setDictLabel(mSortList.get(j).getDictLabel());
                            dataBean.setDictValue(mSortList.get(j).getDictValue());
                            dataBean.setId(mSortList.get(j).getId());
                            dataBean.setSortLetters(mSortList.get(j).getSortLetters());
                            list.add(dataBean);
                        }
                    }

                    cityBean1.setLists(list);
                    beanList.add(cityBean1);
                    // The adapter is rebuilt and reattached on every pass of the loop, so the one
                    // left after the last pass covers all 22 sections; its item clicks use the
                    // same routing as tvNowlocation.
                    adapter = new CityListAdapter(getActivity(), beanList);
                    lv.setAdapter(adapter);


                    adapter.setOnItemClick(new CityListAdapter.OnItemClick() {
                        @Override
                        public void setOnItemClick(String cityName) {
                            if (getActivity().getIntent().hasExtra("type")) {
                                EventBus.getDefault().post(new MsgEvent("arroundCityName", cityName));
                            } else if (getActivity().getIntent().hasExtra("other")) {
                                Log.e("other", "other===" + getActivity().getIntent().hasExtra("other"));
                                Intent intent = new Intent();
                                intent.putExtra("city", cityName);
                                getActivity().setResult(200, intent);
                            } else {
                                EventBus.getDefault().post(new MsgEvent("cityName", cityName));
                            }
                            getActivity().finish();
                        }
                    });
                }

            }


            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Copies the label, value and id of each city and derives its sort letter from the first
     * character of characterParser.getSelling's output, uppercased: output that starts with "b"
     * gives "B", and output whose first character is not A–Z gives "#". The input list is left
     * unchanged.
     */
    private List<CityBean.DataBean> filledData(List<CityBean.DataBean> date) {
        List<CityBean.DataBean> mSortList = new ArrayList<CityBean.DataBean>();
        for (int i = 0; i < date.size(); i++) {
            CityBean.DataBean sortModel = new CityBean.DataBean();
            sortModel.setDictLabel(date.get(i).getDictLabel());
            sortModel.setDictValue(date.get(i).getDictValue());
            sortModel.setId(date.get(i).getId());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getDictLabel());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // isScroll becomes true only for finger drags and flings; any other state clears it.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
            isScroll = true;
        } else {
            isScroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (!isScroll) {
            return;
        }
        // mReady is set in initOverlay and cleared when the overlay is removed, which guards the use of overlay. firstVisibleItem
        // indexes beanList directly, one entry per letter section.
        if (mReady) {
            String text = getAlpha(beanList.get(firstVisibleItem).getTitle());
            overlay.setText(text);
            overlay.setVisibility(View.VISIBLE);
            handler.removeCallbacks(overlayThread);
            // 延迟后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 700);
        }
    }

    /**
     * Posted with a 700 ms delay; it hides the overlay unless a newer letter touch or scroll
     * removed it from the handler first.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the overlay as its own application window that can neither take focus nor receive
     * touches, so the list underneath keeps working; it starts invisible and is shown only by the
     * letter bar or by onScroll.
     */
    private void initOverlay() {
        mReady = true;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending hide and then removes the overlay window; setting overlay to null
        // makes a repeated call do nothing.
        if (overlay != null) {
            mReady = false;
            handler.removeCallbacks(overlayThread);
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(overlay);
            overlay = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns its argument unchanged, so the overlay shows the section title as it is.
     */
    private String getAlpha(String str) {
        return str;
    }


}
