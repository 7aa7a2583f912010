/*
 * Shows a food business screen made of a banner carousel, a grid of category tiles and a list of
 * stores. initView fills the store list with five sample stores. initLoad gets the DbController
 * and starts two GET requests. On success, the banner response downloads each image on a worker
 * thread into JPEG files on external storage, records the image count in the database, and starts
 * the banner; clicks then open the coupon screen or a web page. The grid response keeps enabled
 * labels up to a cap, may add a "more" tile, caches the labels and icons, and shows the tiles.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.JumpWebActivity;
import com.milelix.junbanpt.module.arround.adapter.ArroundTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.HomeBannerCacheBean;
import com.milelix.junbanpt.module.arround.dao.HomeGridCacheBean;
import com.milelix.junbanpt.module.delicacy.MainCouponActivity;
import com.milelix.junbanpt.module.deliciousfood.adapter.CommerceAndTradeListAdapter;
import com.milelix.junbanpt.module.deliciousfood.bean.CommerceAndTradeStoreBean;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.newmain.bean.BannerBean;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CommerceAndTradeActivity extends BaseActivity {

    /**********************     声明大后台更换的资源       ***************************************/
    @BindView(R.id.commerce_and_trade_banner)
    Banner commerce_and_trade_banner;
    /**
     * Category tile grid, given its adapter only after the label request succeeds.
     */
    @BindView(R.id.commerce_and_trade_grid_rv)
    RecyclerView commerce_and_trade_grid_rv;
    @BindView(R.id.commerce_and_trade_list_rv)
    RecyclerView commerce_and_trade_list_rv;
    private static final String TAG = "CommerceAndTradeActivity";
    /**
     * Sample stores shown in the list; built once in initView.
     */
    private List<CommerceAndTradeStoreBean> commerceAndTradeStoreBeanList;


    private CommerceAndTradeListAdapter commerceAndTradeListAdapter;
    private ArroundTypeAdapter arroundTypeAdapter;
    /**
     * Banner image URLs, index-aligned with jumpPath so a click position picks the matching link.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    /**
     * Link or code for each banner, read at click time by position.
     */
    private List<String> jumpPath = new ArrayList<>();
    /**
     * Grid tiles taken from the label response, plus an optional trailing "more" tile.
     */
    private List<ArroundTypeBean.DataBean> gridBean = new ArrayList<>();
    /**
     * Starts at 1 and rises by one per enabled label, so n enabled labels give n + 1; for example
     * 9 enabled labels make it 10, which passes the count > 9 test.
     */
    private int count = 1;
    /**
     * Set when any label has status "0", which also forces the "more" tile.
     */
    private boolean isVisibility;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_and_trade;
    }

    @Override
    public void initView() {

        // Five stores, each with the same address and name, are added below.
        commerceAndTradeStoreBeanList = new ArrayList<>();
        /******       测试数据模型         *******/
        for (int i = 0; i < 5; i++) {
            CommerceAndTradeStoreBean bean = new CommerceAndTradeStoreBean();
            bean.setStoreAddress("西安大路|<500m");
            bean.setStoreName("香格里拉大饭店");
            List<CommerceAndTradeStoreBean.ChildDataOne> list = new ArrayList<>();
            // The same ChildDataOne object is added four times, so all four child rows share one
            // instance and changing it changes all of them.
            CommerceAndTradeStoreBean.ChildDataOne dataOne = new CommerceAndTradeStoreBean.ChildDataOne();
            dataOne.setChildName("韩式烤肉");
            list.add(dataOne);
            list.add(dataOne);
            list.add(dataOne);
            list.add(dataOne);
            bean.setDataOne(list);
            commerceAndTradeStoreBeanList.add(bean);
        }
        commerceAndTradeListAdapter = new CommerceAndTradeListAdapter(this,commerceAndTradeStoreBeanList);
        commerce_and_trade_list_rv.setAdapter(commerceAndTradeListAdapter);
    }

    /**********************     添加缓存相关资源       ***************************************/
    DbController dbController;
    FileOutputStream out;
    /**
     * Set by saveBitmap to the path of the last image written; saveBitmap runs on the download
     * worker threads.
     */
    String filePath;
    @Override
    public void initLoad() {
        // Must be assigned before the requests start, because both result handlers write cache
        // rows through it.
        dbController = DbController.getInstance(this);
        getAdMain();
        getGridData();
    }

    /**********************     获取网络轮播图       ***************************************/
    private void getAdMain() {
        RetrofitManager.sendGetRequest(Constant.rotationChat + "?type=1", BannerBean.class, new RetrofitManager.AbstractResultHandler<BannerBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(final BannerBean bannerBean) {
                // Only code 1 counts as success; any other code leaves the banner untouched.
                if (1 == bannerBean.getCode()) {
                    Log.e("wahaha DeliciousFoodBanner", bannerBean.getData().size() + "");
                    // The blocking downloads in returnBitMap run off the main thread. The files
                    // are named by index: for example, three banners produce
                    // DeliciousFoodBanner0.jpg through DeliciousFoodBanner2.jpg.
                    new Thread() {
                        @Override
                        public void run() {
                            for (int i = 0; i < bannerBean.getData().size(); i++) {
                                Bitmap bitmap = returnBitMap(bannerBean.getData().get(i).getUrl());

                                saveBitmap(bitmap, "DeliciousFoodBanner" + i);
                            }
                        }
                    }.start();


                    // The cache row stores only the count as a string, such as "3", which matches
                    // the index-based file names.
                    HomeBannerCacheBean bean = new HomeBannerCacheBean();
                    bean.setKey("DeliciousFoodBanner");
                    bean.setImageSize(bannerBean.getData().size() + "");
                    dbController.insertHomeBanner(bean);

                    // Both lists are cleared together so that the indices stay aligned after a
                    // refill.
                    listPath.clear();
                    jumpPath.clear();
                    for (int i = 0; i < bannerBean.getData().size(); i++) {
                        listPath.add(bannerBean.getData().get(i).getUrl());
                        jumpPath.add(bannerBean.getData().get(i).getUrlLink());
                    }
                    // With no images the banner is not configured or started.
                    if (listPath.size() > 0) {
                        commerce_and_trade_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        //设置图片加载器
                        commerce_and_trade_banner.setImageLoader(new MyLoader());
                        //设置图片集合
                        commerce_and_trade_banner.setImages(listPath);
                        //设置轮播时间
                        commerce_and_trade_banner.setDelayTime(3000);
                        //设置自动轮播，默认为true
                        commerce_and_trade_banner.isAutoPlay(true);
                        //设置指示器的位置，小点点，左中右
                        commerce_and_trade_banner.setIndicatorGravity(BannerConfig.CENTER);
                        //banner设置方法全部调用完毕时最后调用
                        commerce_and_trade_banner.start();

                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
        //open url
        commerce_and_trade_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Without a network connection only a toast is shown.
                if (NetworkUtil.isNetDisconnected(CommerceAndTradeActivity.this)) {
                    ToastUtils.showShort(CommerceAndTradeActivity.this, "网络连接失败");
                } else {
                    Log.e("position===", "position====" + position + "jumpPath" + jumpPath.size() + jumpPath.get(0) + "" + 1);

                    // Login is recognised only when the stored flag is the string "true"; the
                    // default "" sends the user to the login prompt.
                    if (!SpUtils.get(CommerceAndTradeActivity.this, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(CommerceAndTradeActivity.this);
                    } else {
                        Log.e("position===", "position====" + position + "jumpPath" + jumpPath.size() + jumpPath.get(position));
                        // The codes "001" and "002" both open MainCouponActivity with type "001".
                        // Any other non-empty value opens JumpWebActivity with that value as the
                        // url, and a null or empty value does nothing.
                        if (jumpPath.get(position) != null && (jumpPath.get(position).equals("001") || jumpPath.get(position).equals("002"))) {
                            Intent intent = new Intent(CommerceAndTradeActivity.this, MainCouponActivity.class);
                            intent.putExtra("type", "001");
                            startActivity(intent);
                        } else if (jumpPath.get(position) != null && !jumpPath.get(position).equals("")) {
                            Intent intent = new Intent(CommerceAndTradeActivity.this, JumpWebActivity.class);
                            intent.putExtra("url", jumpPath.get(position));
                            startActivity(intent);
                        }
                    }

                }
            }
        });
    }

    /**
     * 自定义图片加载器
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is one of the URL strings from listPath; it is center-cropped first so that the
            // 4 px rounded corners fall on the visible edges.
            GlideApp.with(context)
                    .load((String) path)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(4)))
                    .into(imageView);
        }
    }

    /**
     * A null bitmap from a failed download returns at once. Files go to the junban folder on
     * external storage, which is created if missing. IO errors are printed and swallowed.
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        try {

            String dir = Environment.getExternalStorageDirectory() + "/junban/";

            File dirFile = new File(dir);

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File file = new File(dir, path + ".jpg");
            // The name can come from a server-supplied label in getGridData. A name containing
            // parent segments like ../ would resolve outside the folder, so such a file is
            // rejected and nothing is written.
            if (!isInsideDir(dirFile, file)) {
                return;
            }

            FileOutputStream out = new FileOutputStream(file);
            // The image is redrawn on a white ARGB_8888 canvas because JPEG has no alpha, so
            // transparent pixels end up white rather than black.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Quality 100 is the maximum JPEG quality.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Log.e("saveBitMap", "saveBitmap: 图片保存到" + Environment.getExternalStorageDirectory() + "/junban/" + path + ".jpg");

            filePath = Environment.getExternalStorageDirectory() + "/junban/" + path + ".jpg";

            out.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling
        // folder from matching, so "/x/junban2/a.jpg" does not start with "/x/junban/".
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Blocking download of one image. It returns null for a malformed URL, on an IOException, or
     * when BitmapFactory cannot decode the stream.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**********************     网络获取栏目类别Grid图标       ***************************************/
    private void getGridData() {
        // Requests level-2 labels of type biz_food.
        RetrofitManager.sendGetRequest(Constant.getLabel + "?level=2&typeCode=biz_food", ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ArroundTypeBean arroundTypeBean) {
                List<ArroundTypeBean.DataBean> dataBean = arroundTypeBean.getData();

                // A null data list only shows a toast asking the user to contact the
                // administrator.
                if (dataBean != null) {

                    for (int i = 0; i < dataBean.size(); i++) {
                        // Constant-first equals tolerates a null status. "1" marks an enabled
                        // label, "0" only requests the "more" tile, and other values are skipped.
                        if ("1".equals(dataBean.get(i).getStatus())) {
                            count = count + 1;
                            Log.e("gridBean", "getStatus========" + count);
                            // Labels are added while the size is 0 to 8, so at most nine are kept;
                            // for example, 12 enabled labels give 9 tiles and a count of 13.
                            if (gridBean.size() <= 8) {

                                ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                                bean.setLabel(dataBean.get(i).getLabel());
                                bean.setIcon(dataBean.get(i).getIcon());
                                bean.setId(dataBean.get(i).getId());
                                Log.e("gridBean", "gridBean========" + gridBean.size());
                                gridBean.add(bean);

                            }

                        } else if ("0".equals(dataBean.get(i).getStatus())) {
                            isVisibility = true;
                        }

                    }

                    // The appended "more" tile has id "0", bringing the grid to at most ten tiles.
                    if (isVisibility || count > 9) {
                        ArroundTypeBean.DataBean bean = new ArroundTypeBean.DataBean();
                        bean.setLabel("更多");
                        bean.setIcon("更多");
                        bean.setId("0");
                        gridBean.add(bean);
                    }

                    HomeBannerCacheBean bean = new HomeBannerCacheBean();
                    bean.setKey("DeliciousFoodGrid");
                    bean.setImageSize(gridBean.size() + "");
                    for (int i = 0; i < gridBean.size(); i++) {

                        HomeGridCacheBean homeGridCacheBean = new HomeGridCacheBean();

                        // Cache keys follow the tile index: DeliciousFood0, DeliciousFood1, and so
                        // on.
                        homeGridCacheBean.setKey("DeliciousFood" + i);


                        // Index 9 is where the "more" tile lands when nine labels are kept, so
                        // that row is stored under the name 更多.
                        if (i != 9) {
                            homeGridCacheBean.setImageName(gridBean.get(i).getLabel());
                        } else {
                            homeGridCacheBean.setImageName("更多");
                        }

                        dbController.insertHomeGrid(homeGridCacheBean);

                    }

                    // Only indices below 9 are downloaded. If the "more" tile sits lower, its icon
                    // text is not a URL, so returnBitMap returns null and saveBitmap skips it.
                    new Thread() {
                        @Override
                        public void run() {
                            for (int i = 0; i < gridBean.size(); i++) {

                                if (i < 9) {
                                    Bitmap bitmap = returnBitMap(gridBean.get(i).getIcon());

                                    // Each file name is the label followed by its index, so the
                                    // label at index 2 becomes that label plus "2.jpg".
                                    saveBitmap(bitmap, gridBean.get(i).getLabel() + i);
                                }
                            }
                        }
                    }.start();

                    arroundTypeAdapter = new ArroundTypeAdapter(R.layout.gv_item_arround_type, gridBean);
                    commerce_and_trade_grid_rv.setAdapter(arroundTypeAdapter);
                    // Every tile, including "more", opens DeliciousFoodHomeActivity; the position
                    // is not used.
                    arroundTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(CommerceAndTradeActivity.this,DeliciousFoodHomeActivity.class));
                        }
                    });
                } else {
                    ToastUtils.showShort(CommerceAndTradeActivity.this, "请联系管理员，数据为null");
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

}
