package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.Property.activity.MyAddressAddActivity;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.business.adapter.SelectAddrAdapter;
import com.milelix.junbanpt.module.business.adapter.SelectAddrAdapter2;

import java.util.List;

/**
 * Bottom dialog for the delivery address of a takeout order: the user's addresses inside the
 * store's delivery area (picking one reports it and closes the dialog), those outside it (shown,
 * not pickable) and a link to add an address.
 */
public class SelectAddrDialog extends BaseDialog {

    private ImageView close;
    private TextView unuseTitle, addAddr;
    private RecyclerView useRecycler, unuseRecycler;
    private SelectAddrAdapter useAdapter;
    private SelectAddrAdapter2 unuseAdapter;
    private OnSelectAddrListener selectAddrListener;

    public SelectAddrDialog(Context context, OnSelectAddrListener selectAddrListener) {
        super(context, R.layout.dialog_selectaddr, true, -1,
                context.getResources().getDisplayMetrics().heightPixels * 2 / 3, Gravity.BOTTOM);
        this.selectAddrListener = selectAddrListener;
    }

    @Override
    public void initView() {
        close = findViewById(R.id.close);
        unuseTitle = findViewById(R.id.unuseTitle);
        addAddr = findViewById(R.id.addAddr);
        useRecycler = findViewById(R.id.useRecycler);
        unuseRecycler = findViewById(R.id.unuseRecycler);

        useRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        unuseRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        useRecycler.setNestedScrollingEnabled(false);
        unuseRecycler.setNestedScrollingEnabled(false);

        useAdapter = new SelectAddrAdapter(context, (view, position) -> {
            useAdapter.selectPosition = position;
            useAdapter.notifyDataSetChanged();
            if (selectAddrListener != null) {
                selectAddrListener.onSelectAddr(useAdapter.getItem(position));
            }
            dismiss();
        });
        useRecycler.setAdapter(useAdapter);
        // Addresses outside the delivery area can only be edited, not picked.
        unuseAdapter = new SelectAddrAdapter2(context, (view, position) -> {
        });
        unuseRecycler.setAdapter(unuseAdapter);

        close.setOnClickListener(v -> dismiss());
        addAddr.setOnClickListener(v -> {
            context.startActivity(new Intent(context, MyAddressAddActivity.class).putExtra("type", "no"));
            dismiss();
        });
    }

    /**
     * Shows the addresses inside (canUse) and outside (cannotUse) the store's delivery area; the
     * outside part is hidden when there is none.
     */
    public void setAddr(List<MyAddressBean.Data> canUse, List<MyAddressBean.Data> cannotUse) {
        useAdapter.selectPosition = -1;
        useAdapter.setDatas(canUse);
        unuseAdapter.setDatas(cannotUse);
        int visibility = cannotUse == null || cannotUse.isEmpty() ? View.GONE : View.VISIBLE;
        unuseTitle.setVisibility(visibility);
        unuseRecycler.setVisibility(visibility);
    }

    public interface OnSelectAddrListener {
        void onSelectAddr(MyAddressBean.Data addr);
    }
}
