/*
 * Shows a list of spec groups, each as a title over a three-column grid of options drawn by
 * FoodNormsChildAdapter. A click on an option reports the group's position and the option's index
 * to SelectNormsListener, then moves the highlight inside that group. The highlight lives only in
 * the child adapter; this class does not write the choice back into the group data, so after a
 * rebind the grid shows whatever isSelected flags the data holds.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;

public class FoodNormsFatherAdapter extends BaseAdapter<StoreFoodListBean.SkuSpecList, FoodNormsFatherAdapter.FoodNormsFatherHolder> {

    private SelectNormsListener selectNormsListener;

    public FoodNormsFatherAdapter(Context context, OnItemClickListener onItemClickListener, SelectNormsListener selectNormsListener) {
        super(context, onItemClickListener);
        this.selectNormsListener = selectNormsListener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_foodnormsfather;
    }

    @Override
    public FoodNormsFatherHolder createVH(View view) {
        return new FoodNormsFatherHolder(view);
    }

    public class FoodNormsFatherHolder extends BaseViewHolder<StoreFoodListBean.SkuSpecList> {

        TextView titleText;
        RecyclerView recyclerView;
        FoodNormsChildAdapter childAdapter;

        public FoodNormsFatherHolder(View view) {
            super(view);
            titleText = getView(R.id.title);
            recyclerView = getView(R.id.recycler);
            // The layout manager is set once per holder, since holders are reused across binds
            // while the child adapter is replaced on each one.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        }

        @Override
        public void setData(int position, StoreFoodListBean.SkuSpecList o) {
            super.setData(position, o);
            titleText.setText(o.getName());
            // A new child adapter is made on every bind. Its click lambda captures this bind's
            // group position and reads the childAdapter field when clicked. With no listener, a
            // click changes nothing, not even the highlight.
            childAdapter = new FoodNormsChildAdapter(context, (view, pos) -> {
                if (selectNormsListener != null) {
                    selectNormsListener.onSelectNomrs(position, pos);
                    //刷新当前选中的position
                    childAdapter.refreshSelect(pos);
                }
            });
            recyclerView.setAdapter(childAdapter);
            childAdapter.setDatas(o.getChildren());
            // Every bind highlights the option selected in this group's data, or the first option if
            // none is, and the listener is not told about this default.
            int selected = 0;
            // The first flagged option wins: flags false, true, true give index 1. An empty child
            // list leaves 0, which then highlights nothing.
            for (int i = 0; i < o.getChildren().size(); i++) {
                if (o.getChildren().get(i).isSelected()) {
                    selected = i;
                    break;
                }
            }
            childAdapter.refreshSelect(selected);
        }
    }

    public interface SelectNormsListener {
        /**
         * parenPos is the group's adapter position at bind time, and childPos is the option's
         * index within that group's children.
         */
        void onSelectNomrs(int parenPos, int childPos);
    }
}
