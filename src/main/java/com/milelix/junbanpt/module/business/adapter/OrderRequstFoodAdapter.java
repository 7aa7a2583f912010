/*
 * Lists an order's dishes with a selection marker on each row, showing the image, name, spec text
 * from ShopCarContentBean.getSkuSpecString and the quantity. The isSelect flag set through getType
 * is shared by all rows and decides whether the marker is shown. Each item's own select field
 * picks the checked or unchecked icon.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.view.RadiuImageView;

public class OrderRequstFoodAdapter extends BaseAdapter<CreateOrderResultBean.OrderPayList.SkuList, OrderRequstFoodAdapter.OrderInfoFoodHolder> {
    /**
     * When true, every row hides its marker. The flag is only read on bind, so rows already shown
     * change only once they are bound again.
     */
    boolean isSelect = false;
    public OrderRequstFoodAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }
    /**
     * Stores the shared flag that every holder reads when it binds.
     */
    public void getType(boolean isSelect) {
        this.isSelect = isSelect;
    }
    @Override
    public OrderInfoFoodHolder createVH(View view) {
        return new OrderInfoFoodHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_orderinfo_food2;
    }




    public class OrderInfoFoodHolder extends BaseViewHolder<CreateOrderResultBean.OrderPayList.SkuList> {
        RadiuImageView pic = getView(R.id.pic);
        ImageView selectAll = getView(R.id.selectAll);
        TextView name = getView(R.id.name);
        TextView price = getView(R.id.price);
        TextView type = getView(R.id.type);
        TextView count = getView(R.id.count);

        public OrderInfoFoodHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, CreateOrderResultBean.OrderPayList.SkuList bean) {
            super.setData(position, bean);
            if(bean!=null){
                FilePicBean filePic = ImageUtils.getImageByJson(bean.skuMainImage);
                ImageUtils.loadImage(context,filePic.getPreimage(),pic);
                String nameStr =  bean.skuName;
                String typeStr = ShopCarContentBean.getSkuSpecString(bean.specList);
                name.setText(nameStr);
                type.setText(typeStr);
                count.setText("×"+bean.amount);
                // Both branches set visibility, so a recycled row never keeps the state of a
                // previous bind.
                if(isSelect){
                    selectAll.setVisibility(View.GONE);
                }else{
                    selectAll.setVisibility(View.VISIBLE);
                }
                // The icon is set even while the marker is hidden, so showing it later needs no
                // rebinding of the item's state.
                if(bean.select){
                    selectAll.setImageResource(R.drawable.icon_car_selected);
                }else {
                    selectAll.setImageResource(R.drawable.icon_car_unselect);
                }
            }
        }
    }


}
