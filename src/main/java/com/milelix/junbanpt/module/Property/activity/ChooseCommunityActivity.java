/*
 * Lets the user pick a community from one shared list shown twice, as a vertical list and a
 * three-column grid. The user can also search by typing or by voice, or open city selection.
 * initLoad calls setIat first, so the recognizer exists before any voice tap, and a text watcher
 * switches the clear icon and the rl1 panel as the search text changes. A voice tap goes through a
 * permission step, clears earlier partial results, creates a VoicePopWindow and starts
 * recognition. Each result reaches printResult, which joins the pieces kept in mIatResults and, on
 * the last piece, writes the text into the search box and closes the popup.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.SelectCommunityAdapter;
import com.milelix.junbanpt.module.Property.adapter.SelectCommunityAdapter1;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.city.SelectCityActivity;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCommunityActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.tv_nowlocation)
    TextView tvNowlocation;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_relocation)
    TextView tvRelocation;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    /**
     * Both adapters read this one list, so the vertical list and the grid show the same entries.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private SelectCommunityAdapter adapter;
    private SelectCommunityAdapter1 adapter1;
    /**
     * Replaced with a new popup on each voice tap; the recognizer callbacks dismiss whichever
     * popup is current.
     */
    private VoicePopWindow voicePopWindow;
    /**
     * Created in setIat; voice taps call starIat on it, so setIat must run before any voice tap.
     */
    private IatUtil iatUtil;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_community;
    }

    @Override
    public void initLoad() {
        // Runs first so the recognizer and its callback exist before the user can tap the voice
        // control.
        setIat();
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The grid lays items out three per row, so eight entries fill three rows (3 + 3 + 2).
        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        adapter1 = new SelectCommunityAdapter1(R.layout.choosecommunity_item, list);
        rv1.setAdapter(adapter1);
        adapter = new SelectCommunityAdapter(R.layout.choosecommunity_item1, list);
        rv.setAdapter(adapter);
        // One object is added eight times, so all positions in both views share a single instance.
        TobeusedBean.DataBean.RecordsBean recordsBean = new TobeusedBean.DataBean.RecordsBean();
        recordsBean.setCouponCode("00");
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);

        // Only the vertical list's adapter is notified here.
        adapter.notifyDataSetChanged();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims before comparing, so a box holding only spaces counts as empty: the clear
                // icon hides and rl1 shows again.
                if (!et.getText().toString().trim().equals("")) {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Any non-blank text hides the rl1 panel and shows the clear icon.
                    rl1.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.GONE);
                    rl1.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void initView() {
        title.setText("选择社区");

    }


    @OnClick({R.id.rlBack, R.id.tv_nowlocation, R.id.tv_location_address, R.id.tv_relocation, R.id.iv_search_close, R.id.iv_voice})
    public void onClick(View view) {
        // The click IDs are matched to pick an action. The two location text IDs are matched but
        // start no action.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_nowlocation:
                break;
            case R.id.tv_location_address:
                break;
            case R.id.tv_relocation:
                // Opens city selection as a new activity, and this screen stays on the stack
                // beneath it.
                startActivity(new Intent(context, SelectCityActivity.class));
                break;
            case R.id.iv_search_close:
                // Clearing the text also fires the text watcher, which shows rl1 again; the icon
                // is hidden here as well.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                // Both callbacks clear earlier results before starting recognition, because
                // printResult joins everything in mIatResults and old pieces would otherwise be
                // added to the new text.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // Asks for the RECORD_AUDIO permission. The popup and recognition start
                        // only after the permission is granted.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Closes the dialog that CommonUtil may have shown before
                                        // asking for the permission.
                                        CommonUtil.dissmissDialog();
                                        mIatResults.clear();
                                        voicePopWindow = new VoicePopWindow(ChooseCommunityActivity.this, R.layout.activity_select_address);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // A refusal is passed to CommonUtil along with the same
                                        // "1" key given to permissionBefore.
                                        CommonUtil.refusePermission(ChooseCommunityActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // This path starts recognition without the RECORD_AUDIO request.
                        mIatResults.clear();
                        voicePopWindow = new VoicePopWindow(ChooseCommunityActivity.this, R.layout.activity_select_address);
                        iatUtil.starIat();
                    }
                });
                break;
        }
    }

    /**
     * Creates the recognizer and sends every result to printResult; begin events are ignored, and
     * an error closes the popup.
     */
    private void setIat() {
        // The recognizer is set up with this activity before the callback is registered.
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                // Closes the popup when recognition fails, leaving the search box as it was.
                voicePopWindow.dismiss();
            }
        });
    }

    /**
     * Each call adds one recognizer result and rebuilds the full text from every piece kept so
     * far. Only the last result changes the search box.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Extracts the recognized words from the raw JSON result string.
        String text = JsonParser.parseIatResult(results.getResultString());

        // The sn value identifies this piece. If parsing fails it stays null, and the text is
        // stored under the null key, which LinkedHashMap allows.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Insertion order is kept, so pieces join in arrival order. A repeated sn replaces its
        // text but keeps its original place: pieces 1 "main" and 2 " street" give "main street",
        // and a new text for piece 1 changes only the first part.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Joins the text of every piece stored since the map was last cleared, in insertion order.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // A final result that is only a punctuation mark leaves the search box unchanged and
        // closes the popup
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A last result that is blank after trimming leaves the search box unchanged, but the
            // popup below still closes.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // Setting the text also fires the text watcher, which hides rl1 for non-blank
                // input.
                et.setText(resultBuffer.toString());
                ivSearchClose.setVisibility(View.VISIBLE);
            }
            voicePopWindow.dismiss();
        } else if (isLast) {
            // A last result that is only a full stop, in either the ASCII or the full-width form,
            // just closes the popup.
            voicePopWindow.dismiss();
        }

    }
}
