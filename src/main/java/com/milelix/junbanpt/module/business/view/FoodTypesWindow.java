/*
 * A two-pane drop-down for choosing a food category: the left list holds top-level categories and
 * the right list shows the children of the selected one. setDatas fills both lists after
 * construction and prepends a "全部" entry whose children are every sub category. Tapping a left
 * entry stores its code in the static fatherCode and swaps the right list. Tapping a right entry
 * posts that child on selectLivedata and dismisses.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.adapter.FoodCategoryContentAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodTypesTitleAdapter;
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  美食分类view
 */
public class FoodTypesWindow extends PopupWindow {

    /**
     * Because this field is static, every instance shares it, and it keeps the last tapped
     * top-level code after the window closes.
     */
    public static String fatherCode = "";

    public MutableLiveData<BusiCategoryBean> selectLivedata = new MutableLiveData();

    private RecyclerView titleRecycler, contentRecycler;
    FoodTypesTitleAdapter titleAdapter;
    FoodCategoryContentAdapter contentAdapter;

    public FoodTypesWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_food_alltypes, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight((int) (ScreenUtils.getScreenHeight(context) * 0.4));

        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        titleRecycler = contentView.findViewById(R.id.titleRecycler);
        contentRecycler = contentView.findViewById(R.id.contentRecycler);

        titleRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        contentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        titleRecycler.setAdapter(titleAdapter = new FoodTypesTitleAdapter(context, (v, pos) -> {
            titleAdapter.selectPosition = pos;
            titleAdapter.notifyDataSetChanged();
            // The content selection is cleared before the new children are swapped in, because a
            // kept index would highlight an unrelated row of the new list.
            contentAdapter.selectPosition = -1;
            BusiCategoryBean item = titleAdapter.getItem(pos);
            fatherCode = item.getCode();
            contentAdapter.setDatas(item.getChildren());
            TextUtils.isEmpty(item.getId());
        }));

        contentRecycler.setAdapter(contentAdapter = new FoodCategoryContentAdapter(context, (v, pos) -> {
            contentAdapter.selectPosition = pos;
            contentAdapter.notifyDataSetChanged();
            selectLivedata.postValue(contentAdapter.getItem(pos));
            dismiss();
        }));
    }

    /**
     * Holds the flattened children of every top-level category and is rebuilt by each setDatas
     * call.
     */
    List<BusiCategoryBean> beans = new ArrayList<>();

    /**
     * Sets each top-level count to its number of children, and adds each child's own count plus
     * the number of children to total; two parents with 2 and 3 children whose counts are all 0
     * give a total of 5. The passed list gains an entry at index 0, so it must be mutable, and
     * every children list must be non-null.
     */
    public void setDatas(List<BusiCategoryBean> datas) {
        int total =0;
        for (BusiCategoryBean bean : datas) {
            bean.setCount(bean.getChildren().size());
            if(bean.getChildren().size()>0){
                for (BusiCategoryBean b1 : bean.getChildren()) {
                    total += b1.getCount();
                }
            }
            total += bean.getChildren().size();
        }
        beans.clear();
        for (BusiCategoryBean bean : datas) {
            for (BusiCategoryBean bean1 : bean.getChildren()) {
                beans.add(bean1);
            }
        }
        // leading "all" entry holding every sub category
        BusiCategoryBean bean = new BusiCategoryBean(total, "全部");
        // The "all" entry gets its own copy, so clearing the field on the next setDatas call does
        // not empty this entry's children.
        List<BusiCategoryBean> beans = new ArrayList<>();
        beans.addAll(this.beans);
        bean.setChildren(beans);
        datas.add(0,bean);
        titleAdapter.setDatas(datas);
        // The right list starts with every sub category, taken from the new leading entry.
        contentAdapter.setDatas(datas.get(0).getChildren());
    }

    public List<BusiCategoryBean> getData(){
        return titleAdapter.getList();
    }

}
