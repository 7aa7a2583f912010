/*
 * Builds a sectioned menu. Each MainListItemBean becomes a row with its title and a nested
 * four-column vertical grid of its labels, shown through a TalkFragmentClickAdapter. The divider
 * above each row is hidden only for the row at adapter position 0.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.netphone.bean.MainListItemBean;

import java.util.List;

public class TalkFragmentAdapter extends BaseQuickAdapter<MainListItemBean, BaseViewHolder> {

    /**
     * Hides BaseQuickAdapter's own mContext inside this class; the grid layout managers are built
     * with this constructor-supplied context.
     */
    private Context mContext;

    public TalkFragmentAdapter(Context context, List<MainListItemBean> data) {
        super(R.layout.item_main_list, data);

        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainListItemBean bean) {
        helper.setText(R.id.title, bean.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // A fresh layout manager and child adapter are set on every bind, so a recycled row never
        // shows a previous section's labels.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new TalkFragmentClickAdapter(bean.getLabels()));

        // Both branches set the visibility, which keeps recycled rows correct.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.topLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.topLine).setVisibility(View.VISIBLE);
        }
    }

    public interface OnTalkFragmentItemClickListener {
        void onItemClick(String label);
    }
}
