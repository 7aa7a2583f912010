package com.milelix.junbanpt.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Lets the buyer pick how many sets of tableware come with a takeout order; the choice is handed
 * to the listener as shown, e.g. "2份" or "无需餐具".
 */
public class SelectDishCountDialog extends AlertDialog {

    public interface OnSelectDishCountListener {
        void onSelect(String count);
    }

    private static final String[] COUNTS = {"无需餐具", "1份", "2份", "3份", "4份", "5份", "6份", "7份",
            "8份", "9份", "10份", "10份以上"};

    public SelectDishCountDialog(Context context, OnSelectDishCountListener listener) {
        super(context);
        setTitle("餐具数量");
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        android.widget.ListView list = new android.widget.ListView(context);
        list.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, COUNTS));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSelect(COUNTS[position]);
            }
            dismiss();
        });
        setView(list);
    }
}
