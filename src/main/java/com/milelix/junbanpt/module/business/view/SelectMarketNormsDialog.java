/*
 * A half-screen bottom sheet for a market item whose specs appear in a three-column grid and are
 * selected one at a time. show points datas at the item's spec list, selects the first spec and
 * prints its price. A tap makes the tapped spec the only selected one and reprices. Done checks
 * the purchase limit and the summed stock against the item's count, then passes the selected spec
 * to the listener with the caller's position and closes. Selection flags live on the item's own
 * spec objects.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.adapter.FoodNormsChildAdapter;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectMarketNormsDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private TextView title, price, type, done, typeTitle;
    private ImageView close;
    private FoodNormsChildAdapter fatherAdapter;
    private List<StoreFoodListBean.SkuSpecList> datas;
    private  List<StoreFoodListBean.SkuSpecList>selectedData = new ArrayList<>();
    /**
     * Stays -1 until show stores the caller's position, and is only passed back to the listener.
     */
    public int selectPosition = -1;
    StoreFoodListBean foodListBean;
    private SelectNormsListener selectNormsListener;
    public SelectMarketNormsDialog(Context context, SelectNormsListener selectNormsListener) {
        super(context, R.layout.dialog_selectfoodnorms, true,
                -1, ScreenUtils.getScreenHeight(context)/2,  Gravity.BOTTOM);
        this.selectNormsListener = selectNormsListener;

        fatherAdapter = new FoodNormsChildAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                StoreFoodListBean.SkuSpecList  closestSpec = datas.get(position);
                // Every spec is cleared before the tapped one is handled, so after the tap it is
                // the only selected spec.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelected(false);
                }
                if (closestSpec.isSelected()){
                    datas.get(position).setSelected(false);
                }else {
                    datas.get(position).setSelected(true);
                }

                fatherAdapter.refreshSelect(position);
                setPrice();
            }
        });
        recyclerView.setAdapter(fatherAdapter);
    }


    /**
     * The price is the sum of the selected specs' own prices, with no base price added; with one
     * spec at 12.5 selected, the text is ￥ followed by Utils.formate(12.5).
     */
    private void setPrice(){
        double price = 0;
        for (StoreFoodListBean.SkuSpecList  closestSpec : datas){
            if (closestSpec.isSelected()){
                price += closestSpec.getPrice();
            }
        }

        foodListBean.getSkuPrice();
        SelectMarketNormsDialog.this.price.setText("￥"+Utils.formate(price));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler);
        title = findViewById(R.id.title);
        typeTitle = findViewById(R.id.typeTitle);
        price = findViewById(R.id.price);
        type = findViewById(R.id.type);
        done = findViewById(R.id.done);
        close = findViewById(R.id.close);
        typeTitle.setVisibility(View.VISIBLE);
        type.setText("选择规格");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        close.setOnClickListener(v -> dismiss());
        done.setOnClickListener(v -> {
            // The limit check is skipped when limitQuantity is 0. Otherwise, for example, a limit
            // of 2 with a count of 2 shows the limit toast and keeps the dialog open.
            if(foodListBean.getLimitQuantity() != 0 && foodListBean.getCount() >= foodListBean.getLimitQuantity()){
                ToastUtils.show(context, "此商品限购"+foodListBean.getLimitQuantity()+"份");
                return;
            }
            // Stock is summed over all specs, not just the selected one: stocks of 3 and 0 give 3,
            // so a count of 3 is refused. With a null or empty spec list, stock stays 0 and any
            // non-negative count is refused.
            int stock = 0;
            if(foodListBean.getSkuSpecList() != null && foodListBean.getSkuSpecList().size() != 0){
                for(int i =0; i < foodListBean.getSkuSpecList().size(); i++){
                    stock += foodListBean.getSkuSpecList().get(i).getStock();
                }
            }
            if(foodListBean.getCount() >= stock){
                ToastUtils.show(context, "此商品没有库存了");
                return;
            }

            // With single selection this collects one spec; if none is selected, a toast is shown
            // and the dialog stays open.
            selectedData.clear();
            for (StoreFoodListBean.SkuSpecList  closestSpec : datas){
                if (closestSpec.isSelected()){
                    selectedData.add(closestSpec);
                }

            }
            if (selectedData.size() == 0){
                ToastUtils.show(context, "请选择规格");
                reset();
               return;
            }

            //初始化选中
            reset();

            if (selectNormsListener != null){
                selectNormsListener.onSelectNorms(selectedData, selectPosition);
            }
            dismiss();
        });
    }

    /**
     * Clears only the specs held in selectedData, not all of datas; on the empty-selection path it
     * therefore changes nothing.
     */
    private void reset(){
        for (StoreFoodListBean.SkuSpecList  closestSpec : selectedData){
            closestSpec.setSelected(false);

            }
    }
    
    public void show(StoreFoodListBean item, int selectPosition){
        title.setText(item.getSkuName());
        this.foodListBean = item;
        datas = item.getSkuSpecList();
        this.selectPosition = selectPosition;


        // Requires a non-null spec list. The first spec becomes the default, matching
        // refreshSelect(0) below.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(i == 0);
        }


        fatherAdapter.setDatas(datas);
        fatherAdapter.refreshSelect(0);
        setPrice();
        show();
    }

    public interface SelectNormsListener{
        public void onSelectNorms(List<StoreFoodListBean.SkuSpecList > selectedData, int position);
    }
}
