/*
 * Reuses TakeoutOrderActivity's screen and adds a launcher that passes the order id, plus a
 * cooking view built once the parent setup has run.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;

import com.milelix.junbanpt.module.business.view.TakeoutCookingView;

public class TakeoutCookingActivity extends TakeoutOrderActivity {

    private TakeoutCookingView cookingView;
 public static void start(Context context, String orderid){
        context.startActivity(new Intent(context,TakeoutCookingActivity.class)
                .putExtra("orderid",orderid));
 }
    @Override
    public void initView() {
        // The parent setup runs before the cooking view is built.
        super.initView();
        cookingView = new TakeoutCookingView(context);
    }
}
