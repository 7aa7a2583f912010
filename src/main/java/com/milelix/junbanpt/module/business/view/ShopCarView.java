/*
 * A bottom sheet showing the shopping cart: a list of cart items, a second list fed from
 * carDatasout, and a packing-fee line. The sheet starts hidden. open shows a gray backdrop and
 * slides the content up. close hides the backdrop at once and hides the content and the whole view
 * only when the slide-out animation ends. updateShopCar refills the lists, recomputes the fee and
 * records the store id and name that the fee links pass to PackFeeActivity. setListener forwards
 * the caller's item and edit listeners into the cart adapter and the clear button.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.activity.PackFeeActivity;
import com.milelix.junbanpt.module.business.adapter.ShopMenuContentAdapter2;
import com.milelix.junbanpt.module.business.adapter.ShopMenuSaleOutAdapter;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarView extends FrameLayout {

    private ImageView close;
    private TextView takeoutPrice;
    private ImageView shopcarTip;
    private RecyclerView shopcarRecycler;
    private ConstraintLayout contentCl;
    private ShopMenuContentAdapter2 shopcarAdapter;
    private ShopMenuSaleOutAdapter shopMenuSaleOutAdapter;
    private RecyclerView putRecycler;
    private View grayBg;
    private Layer clearShopCar;
    private ShopCarAddView.EditShopCarListener editShopCarListener;

    private Animation openAnim;
    private Animation closeAnim;
    private ShopCarHelper shopCarHelper = ShopCarHelper.getInstance();
    private Context context;
    /**
     * When true, updateShopCar hides the packing-fee line and tip whatever the price.
     */
    private boolean fromReserve;
    /**
     * id and name come from the last item in the latest updateShopCar list; before the first
     * update they are null in the PackFeeActivity extras.
     */
    private String id;
    private String name;
    private TextView tv_down;

    public ShopCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    /**
     * Backs putRecycler's adapter; the delete callback indexes into this list by adapter position.
     */
    List<ShopCarContentBean> carDatasout =new ArrayList<>();

    private void init(Context context) {
        this.context = context;
        View v = inflate(context, R.layout.view_shopcar, this);
        close = v.findViewById(R.id.shopcarClose);
        tv_down = v.findViewById(R.id.tv_down);
        takeoutPrice = v.findViewById(R.id.takeoutPrice);
        shopcarTip = v.findViewById(R.id.shopcarTip);
        grayBg = v.findViewById(R.id.grayBg);
        contentCl = v.findViewById(R.id.contentCl);
        // The content panel takes half the screen height, for example 960 px on a 1920 px tall
        // screen.
        contentCl.getLayoutParams().height = ScreenUtils.getScreenHeight(context) / 2;
        grayBg.setVisibility(View.GONE);
        contentCl.setVisibility(View.GONE);
        // Starting as GONE is what lets open's visibility check tell whether the sheet is already
        // shown.
        this.setVisibility(View.GONE);
        // An empty listener makes the backdrop clickable, so it takes taps instead of passing them
        // to views below; tapping it does not close the sheet.
        grayBg.setOnClickListener(v1 -> {
        });
        shopcarRecycler = v.findViewById(R.id.shopcarRecycler);
        putRecycler = v.findViewById(R.id.putRecycler);
        clearShopCar = v.findViewById(R.id.shopcarDelLayer);
        shopcarRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        putRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        shopcarAdapter = new ShopMenuContentAdapter2(context, null, null, true);
        shopcarRecycler.setAdapter(shopcarAdapter);
        shopMenuSaleOutAdapter = new ShopMenuSaleOutAdapter(context, null, new ShopMenuSaleOutAdapter.EditShopCarListener() {
            @Override
            public void onDelete(int list_position) {
                String cartId = carDatasout.get(list_position).getCartId();
            }
        }, true);

        putRecycler.setAdapter(shopMenuSaleOutAdapter);


        openAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
        closeAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
        // Hiding the views here, not in close, lets the slide-out animation play before the panel
        // disappears.
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (contentCl != null)
                    contentCl.setVisibility(View.GONE);
                if (grayBg != null)
                    grayBg.setVisibility(View.GONE);
                ShopCarView.this.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        close.setOnClickListener(v1 -> {
            close();
        });
        clearShopCar.setOnClickListener(v12 -> {
            if (editShopCarListener != null) {
                // Always passes position 0; the listener decides what clearing the cart means.
                editShopCarListener.onDelete(0);
            }
        });
        takeoutPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the fee text and the tip icon open the same screen with the current store
                // id and name.
                context.startActivity(new Intent(context, PackFeeActivity.class).putExtra("type","type").putExtra("id",id).putExtra("name",name));

            }
        });
        shopcarTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, PackFeeActivity.class).putExtra("type","type").putExtra("id",id).putExtra("name",name));
            }
        });




    }

    /**
     * The loop copies the list and overwrites id and name on each pass, so the last item's store
     * wins. An empty list keeps the previous id and name, and it gives a price of 0, which hides
     * the fee line.
     */
    public void updateShopCar(List<ShopCarContentBean> date) {
        List<ShopCarContentBean> carDatas = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
         id = date.get(i).getCompanyId();
         name = date.get(i).getCompanyName();
            carDatas.add(date.get(i));
        }
        shopcarAdapter.setShopCarDatas(carDatas);
        double price = 0.0;
        for (ShopCarContentBean bean : carDatas) {
            // Fee is the sum of package price times quantity, for example 2.5×2 + 1.0×3 = 8.0.
            price += bean.getFoodBean().getPackagePrice() * bean.getSkuCount();
        }
        // The second list and its header are made visible only when carDatasout has items; nothing
        // here hides them again.
        if (carDatasout != null && carDatasout.size() != 0) {
          putRecycler.setVisibility(View.VISIBLE);
          tv_down.setVisibility(View.VISIBLE);

        }
        shopMenuSaleOutAdapter.setShopCarDatas(carDatasout);
        if(!fromReserve){
        takeoutPrice.setText("打包费￥" + Utils.formate(price));
        // An exact zero total hides both the fee text and its tip.
        if (price == 0) {
            shopcarTip.setVisibility(View.GONE);
            takeoutPrice.setVisibility(View.GONE);
        } else {
            shopcarTip.setVisibility(View.VISIBLE);
            takeoutPrice.setVisibility(View.VISIBLE);

        }
        } else{
            shopcarTip.setVisibility(View.GONE);
            takeoutPrice.setVisibility(View.GONE);
        }
    }


    /**
     * Until this is called, the clear button does nothing and the cart rows have no listeners.
     */
    public void setListener(BaseAdapter.OnItemClickListener listener, ShopCarAddView.EditShopCarListener editShopCarListener) {
        this.editShopCarListener = editShopCarListener;
        shopcarAdapter.setOnItemClickListener(listener);
        shopcarAdapter.setEditShopCarListener(editShopCarListener);
    }

    public void setFromReserve(boolean fromReserve) {
        this.fromReserve = fromReserve;
    }

    public void open() {
        // Returns early when already visible, so the open animation does not restart.
        if (getVisibility() == View.VISIBLE) return;
        this.setVisibility(View.VISIBLE);
        grayBg.setVisibility(View.VISIBLE);
        contentCl.setVisibility(View.VISIBLE);
        contentCl.startAnimation(openAnim);
    }

    /**
     * The backdrop goes at once; the content and the view itself are hidden by closeAnim's end
     * listener.
     */
    public void close() {
        grayBg.setVisibility(View.GONE);
        contentCl.startAnimation(closeAnim);
    }
}
