/*
 * Shows a store's photo and video album in a two-column grid with three tabs: all, images, videos.
 * The store id comes from the "id" intent extra. One detail request parses the image and video
 * JSON lists into three backing lists, and the tabs copy one of them into beans, the list the
 * adapter displays. Tapping an item collects the URLs of the current tab, posts them as a sticky
 * ImageEvent, and opens NewShowImageActivity at the tapped position.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.adapter.ShopImageAdapter;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopImageActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_all_number)
    TextView tv_all_number;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_image_number)
    TextView tv_image_number;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_video_number)
    TextView tv_video_number;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.rv)
    RecyclerView rv;

    String id = "";
    ShopImageAdapter shopImageAdapter;
    /**
     * The adapter keeps this exact list instance, so tab switches and results refill it in place
     * and call notifyDataSetChanged rather than replacing it.
     */
    List<FilePicBean> beans = new ArrayList<>();
    /**
     * allbeans holds images followed by videos, while imagebeans and videobeans hold each kind
     * alone. All three are only filled from a successful detail response.
     */
    List<FilePicBean> allbeans = new ArrayList<>();
    List<FilePicBean> imagebeans = new ArrayList<>();
    List<FilePicBean> videobeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_image2;
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void initView() {
        // The store id sent as companyId in the detail request is read here from the intent.
        id = getIntent().getStringExtra("id");
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        shopImageAdapter = new ShopImageAdapter(R.layout.rv_item_shop_image, beans);
        rv.setAdapter(shopImageAdapter);
        // The request is asynchronous, so the grid starts empty and fills when onResult runs.
        requestDetailInfo();

        shopImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans, which holds whichever tab is showing, so preview opens
                // within that tab's items.
                previewImage(position);
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.ll_all, R.id.ll_image, R.id.ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Each tab refills beans from its backing list. view1, view2 and view3 act as
            // underline markers, with exactly one visible for the chosen tab.
            case R.id.ll_all:
                beans.clear();
                beans.addAll(allbeans);
                shopImageAdapter.notifyDataSetChanged();
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case R.id.ll_image:
                beans.clear();
                beans.addAll(imagebeans);
                shopImageAdapter.notifyDataSetChanged();
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case R.id.ll_video:
                beans.clear();
                beans.addAll(videobeans);
                shopImageAdapter.notifyDataSetChanged();
                view3.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    private void requestDetailInfo() {
        // Builds the query from the store id and the stored latitude and longitude strings. The
        // result is parsed into BaseRequestResult wrapping StoreDetailBean.
        RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + id + "&userLatitude=" + SpUtils.getString(context, "latitude", "") + "&userLongitude=" + SpUtils.getString(context, "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
            @Override
            public void onResult(BaseRequestResult<StoreDetailBean> result) {
                // Only code 1 is handled. Any other code leaves the lists, counts and title
                // unchanged, so the screen stays empty.
                if (1 == result.code) {
                    title.setText("商家相册");
                    String instoreImage = result.data.getInstoreImage();
                    // instoreImage and instoreVideo are JSON array strings parsed into FilePicBean
                    // lists. Either result may be null, which the checks below handle.
                    List<FilePicBean> imageBeans = new Gson().fromJson(instoreImage, new TypeToken<List<FilePicBean>>() {
                    }.getType());

                    String instoreVideo = result.data.getInstoreVideo();
                    List<FilePicBean> videoBeans = new Gson().fromJson(instoreVideo, new TypeToken<List<FilePicBean>>() {
                    }.getType());

                    // The instance initializer of this anonymous ArrayList appends images first,
                    // then videos, skipping null or empty lists. For example, 3 images and 2
                    // videos give 5 items, with the images at positions 0 to 2.
                    List<FilePicBean> imageBean = new ArrayList<FilePicBean>() {
                        {
                            if (imageBeans != null && !imageBeans.isEmpty()) {
                                addAll(imageBeans);
                            }
                            if (videoBeans != null && !videoBeans.isEmpty()) {
                                addAll(videoBeans);
                            }
                        }

                    };
                    beans.clear();
                    // allbeans, imagebeans and videobeans are appended to, not cleared, before
                    // being filled.
                    allbeans.addAll(imageBean);

                    if (imageBeans != null && !imageBeans.isEmpty()) {
                        imagebeans.addAll(imageBeans);
                    }
                    if (videoBeans != null && !videoBeans.isEmpty()) {
                        videobeans.addAll(videoBeans);
                    }
                    // The all tab is what shows first. beans is cleared above and refilled from
                    // allbeans, which matches view1 as the initial marker.
                    beans.addAll(allbeans);
                    // Each tab label shows its count in parentheses. With the example above, that
                    // gives "(5)", "(3)" and "(2)".
                    tv_all_number.setText("(" + allbeans.size() + ")");
                    tv_image_number.setText("(" + imagebeans.size() + ")");
                    tv_video_number.setText("(" + videobeans.size() + ")");
                    shopImageAdapter.notifyDataSetChanged();
                }
            }

            // Failure and pre-result callbacks do nothing, so a failed request leaves the empty
            // grid and zero-filled labels as the layout set them.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * With an empty current tab, nothing is posted and no preview opens.
     */
    private void previewImage(int position) {
        List<String> list = new ArrayList<>();
        if (beans.size()>0) {
            for (FilePicBean b : beans) {
                list.add(b.getUrl());
            }
            // The URL list is posted as a sticky event before the preview starts, so it stays
            // available when NewShowImageActivity looks for it. position and the "isTurnOn" flag
            // go along as intent extras.
            EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", list));
            startActivity(new Intent(context, NewShowImageActivity.class).putExtra("position", position).putExtra("isTurnOn","yes"));
        }
    }
}
