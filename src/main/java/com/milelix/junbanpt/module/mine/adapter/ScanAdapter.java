/*
 * Backs an AdapterView of language pairs taken from TranLanListBean. getView inflates
 * item_show_language once per row view, caches its views in an ItemViewHolder stored as the view's
 * tag, and rebinds both language texts on every call. Tapping a row's ll_select1 passes that
 * position's pair and codes to the LanSelectListener given at construction.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.TranLanListBean;

import java.util.List;

public class ScanAdapter extends BaseAdapter {
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private List<TranLanListBean.DataBean> items;
    private Context mcontext;
    private View mAnimTargetView;
    /**
     * May be null, and clicks are then ignored.
     */
    LanSelectListener listener;


    public interface LanSelectListener {
        /**
         * Called with the pair's getFromLan and getToLan values as the first two arguments and
         * getFromCode and getToCode as the last two.
         */
        void onSelect(String sLanCode, String tLanCode, String sLanStandardCode, String tLanStandardCode);
    }

    public ScanAdapter(Context context, List<TranLanListBean.DataBean> datas, LanSelectListener listener) {
        this.mInflater = LayoutInflater.from(context);
        items = datas;
        mcontext = context;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return items.size();//required, 返回信息的个数。
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);//required, 返回对应下标的信息
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;//required
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ItemViewHolder holder;
        if (view == null) {
            // Inflated without a parent and not attached; the list itself adds the returned view.
            view = mInflater.inflate(R.layout.item_show_language, null, false);
            holder = new ItemViewHolder();
            holder.tv_language1 = (TextView) view.findViewById(R.id.tv_language1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_language1.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            holder.tv_language1.setLayoutParams(layoutParams);
            holder.tv_language2 = (TextView) view.findViewById(R.id.tv_language2);
            holder.ll_select1 = (LinearLayout) view.findViewById(R.id.ll_select1);
            // Gravity is chosen only on first inflation: odd positions go right and even ones
            // left, so position 3 goes right. A reused view keeps the gravity it was created with.
            if (position % 2 != 0) {
                holder.ll_select1.setGravity(Gravity.RIGHT);
            } else {
                holder.ll_select1.setGravity(Gravity.LEFT);
            }
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        holder.tv_language1.setText(items.get(position).getFromLan());
        holder.tv_language2.setText(items.get(position).getToLan());
        // A new listener is set on each bind and replaces the one from the view's previous
        // position, so a tap always reports the position now shown.
        holder.ll_select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onSelect(items.get(position).getFromLan(), items.get(position).getToLan(), items.get(position).getFromCode(), items.get(position).getToCode());
                }


            }
        });


        return view;
    }

    class ItemViewHolder {
        TextView tv_language1;
        TextView tv_language2;
        LinearLayout ll_select1;
        LinearLayout ll_select2;
        TextView tv_language3;
        TextView tv_language4;
        TextView tv_change;


    }
}
