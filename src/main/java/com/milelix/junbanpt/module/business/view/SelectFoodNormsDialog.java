/*
 * A bottom sheet half the screen tall where the user picks one option in each spec group of a food
 * item. show fills it from the item, marks the first option of every group and prints the price.
 * Tapping an option makes it the only selected child in its group and reprices. Done gathers the
 * selected children and hands them to the listener along with the caller's position. The spec
 * objects are the item's own list, so selection flags are written straight into the item passed to
 * show.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.adapter.FoodNormsFatherAdapter;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectFoodNormsDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private TextView title, price, type, done;
    private ImageView close;
    private FoodNormsFatherAdapter fatherAdapter;
    private List<StoreFoodListBean.SkuSpecList> datas;
    /**
     * Reused on every Done press: it is cleared, refilled and passed to the listener as this same
     * list instance.
     */
    private  List<StoreFoodListBean.SkuSpecList>selectedData = new ArrayList<>();
    /**
     * Stays -1 until show stores the caller's position, and is only echoed back through
     * onSelectNorms.
     */
    public int selectPosition = -1;
    StoreFoodListBean foodListBean;
    private SelectNormsListener selectNormsListener;
    public SelectFoodNormsDialog(Context context, SelectNormsListener selectNormsListener) {
        super(context, R.layout.dialog_selectfoodnorms, true,
                -1, ScreenUtils.getScreenHeight(context)/2,  Gravity.BOTTOM);
        this.selectNormsListener = selectNormsListener;

        // Gives radio behaviour within one group: every child of the tapped group except
        // childPosition is cleared, and other groups are left as they are.
        fatherAdapter = new FoodNormsFatherAdapter(context, null, (fatherPosition, childPosition) -> {
            StoreFoodListBean.SkuSpecList  fatherSkuspec = datas.get(fatherPosition);
            for (int i = 0; i < fatherSkuspec.getChildren().size(); i++) {
                fatherSkuspec.getChildren().get(i).setSelected(i == childPosition?true:false);
            }
            setPrice();
        });
        // recyclerView is assigned only in initView, so this call needs initView to have already
        // run during the super constructor.
        recyclerView.setAdapter(fatherAdapter);
    }


    private void setPrice(){
        // The price is the item's base sku price plus every selected child's price across all
        // groups; for example, a base of 20 with selected options 3 and 2 gives 25, which
        // Utils.formate turns into the text after the ￥ sign.
        double price = 0;
        for (StoreFoodListBean.SkuSpecList  skuSpecList : datas){
            for (StoreFoodListBean.SkuSpecList  children : skuSpecList.getChildren()){
                if (children.isSelected()){
                    price += children.getPrice();
                }
            }
        }
        price = foodListBean.getSkuPrice()+price;
        SelectFoodNormsDialog.this.price.setText("￥"+ Utils.formate(price));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        type = findViewById(R.id.type);
        done = findViewById(R.id.done);
        close = findViewById(R.id.close);
        type.setText("选择规格");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        close.setOnClickListener(v -> dismiss());
        done.setOnClickListener(v -> {
            selectedData.clear();
            // selectedData accumulates across groups. If it is still empty after a group, the
            // toast names that group, all flags are cleared and the dialog stays open.
            for (StoreFoodListBean.SkuSpecList  closestSpec : datas){
                for (StoreFoodListBean.SkuSpecList  children : closestSpec.getChildren()){
                    if (children.isSelected()){
                      selectedData.add(children);
                    }
                }
                if (selectedData.size() == 0){
                    ToastUtils.show(context, "请选择"+closestSpec.getName());
                    reset();
                   return;
                }
            }

            if (selectNormsListener != null){
                selectNormsListener.onSelectNorms(selectedData, selectPosition);
            }
            dismiss();
        });
    }

    /**
     * Clears the selected flag of every child in every group of the current datas, so show must
     * already have set datas.
     */
    private void reset(){
        for (StoreFoodListBean.SkuSpecList  closestSpec : datas){
            for (StoreFoodListBean.SkuSpecList  children : closestSpec.getChildren()){
                children.setSelected(false);
            }
        }
    }
    
    public void show(StoreFoodListBean item, int selectPosition){
        title.setText(item.getSkuName());
        datas = item.getSkuSpecList();
        foodListBean = item;
        this.selectPosition = selectPosition;

        //初始化选中
        reset();
        // Needs a non-empty group list with at least one child in each group; otherwise get(0)
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).getChildren().get(0).setSelected(true);
        }
        datas.get(0).getChildren().get(0).setSelected(true);

        fatherAdapter.setDatas(datas);
        // The price shown on open already includes the first option of each group.
        setPrice();
        show();
    }

    public interface SelectNormsListener{
        public void onSelectNorms(List<StoreFoodListBean.SkuSpecList > selectedData, int position);
    }
}
