/*
 * Lists coupons that can be grabbed, with one action image per row whose background and tap
 * behaviour both follow the record's status string. A tap on status "1" posts the coupon id to the
 * receive endpoint through RetrofitManager, and the reply's data code picks a toast. On success
 * the image is hidden and a FoodEvent is posted on the default EventBus. The image's tag ties the
 * asynchronous reply back to the row that sent the request.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.MainCardActivity;
import com.milelix.junbanpt.module.delicacy.bean.CouponBean;
import com.milelix.junbanpt.module.delicacy.bean.FoodEvent;
import com.milelix.junbanpt.module.delicacy.bean.MaiCouponBean;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FoodHuodongItemAdapter extends BaseQuickAdapter<MaiCouponBean.Data.Records, BaseViewHolder> {
    public FoodHuodongItemAdapter(int layoutResId, List<MaiCouponBean.Data.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaiCouponBean.Data.Records item) {
        final ImageView tvCounpGo = helper.getView(R.id.tv_counp_go);
        // The image is made visible on every bind because a successful grab hides it. Otherwise a
        // recycled view would stay hidden for the next record.
        tvCounpGo.setVisibility(View.VISIBLE);
        // The coupon id stored as the tag lets getCoupon check, when the reply arrives, that this
        // possibly recycled view still shows the same coupon before hiding it.
        tvCounpGo.setTag(item.getId());
        TextView tvType = helper.getView(R.id.tv_invite_time);
        TextView tvContent = helper.getView(R.id.tv_discount);

        // Each status from "1" to "6" maps to one background image, and the same status strings
        // decide the tap action below.
        if (item.getStatus().equals("1")) {
            tvCounpGo.setBackgroundResource(R.mipmap.icon_delicacy_goto);
        } else if (item.getStatus().equals("2")) {
            tvCounpGo.setBackgroundResource(R.mipmap.icon_delicacy_get);
        } else if (item.getStatus().equals("3")) {
            tvCounpGo.setBackgroundResource(R.mipmap.icon_delicacy_nothing);
        } else if ("4".equals(item.getStatus())) {
            helper.setBackgroundRes(R.id.tv_counp_go,R.mipmap.icon_delicacy_nothing4);
        } else if ("5".equals(item.getStatus())) {
            helper.setBackgroundRes(R.id.tv_counp_go,R.mipmap.icon_delicacy_nothing5);
        } else if ("6".equals(item.getStatus())) {
            helper.setBackgroundRes(R.id.tv_counp_go,R.mipmap.icon_delicacy_nothing6);
        }
        // The status is read when the tap happens, not at bind time. Status "2" opens
        // MainCardActivity, "4" to "6" only show toasts, and "3" or any unmatched status falls
        // through to the sold-out-for-today toast.
        tvCounpGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus().equals("1")) {
                    getCoupon(item.getId(), tvCounpGo);
                    // This runs right after the request is sent, before any reply, so it happens
                    // whether or not the grab succeeds.
                    Collection.getCollection(mContext, "sum_rush_buy");
                } else if (item.getStatus().equals("2")) {
                    Intent intent = new Intent(mContext, MainCardActivity.class);
                    mContext.startActivity(intent);
                } else if (item.getStatus().equals("4")) {
                    ToastUtils.show(mContext, "未到抢券时间");
                } else if (item.getStatus().equals("5")) {
                    ToastUtils.show(mContext, "未到抢券时间");
                } else if (item.getStatus().equals("6")) {
                    ToastUtils.show(mContext, "7月12日抢券活动开始");
                } else {
                    ToastUtils.show(mContext, "今日已抢空，明天再来");
                }
            }
        });

        tvContent.setText(item.getContent());
        // Types "2" and "3" both show the discount label. Any other type sets no label on this
        // bind.
        if(item.getDiscountType().equals("1")){
            tvType.setText("满减券");
        }else if(item.getDiscountType().equals("2")){
            tvType.setText("折扣券");
        }else if(item.getDiscountType().equals("3")){
            tvType.setText("折扣券");
        }
    }

    /**
     * Sends disId as a form POST and turns the reply into one toast. The before-result and
     * after-failure hooks are left empty here.
     */
    private void getCoupon(final String disId, final ImageView tvCounpGo) {
        Map<String, Object> params = new HashMap<>();
        params.put("disId", disId);
        RetrofitManager.sendPostRequestFrom(CommonService.receiveDis, params, CouponBean.class,
                new RetrofitManager.AbstractResultHandler<CouponBean>(mContext) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(CouponBean bean) {
                        // Code 1 means the outcome is in data, read as a string: "0" is success
                        // and "1" to "6" each have their own refusal toast. Any other data value,
                        // or any code besides 1 and 6, shows the generic failure. Code 6 shows the
                        // server's own message.
                        if (bean.getCode() == 1) {
                            if (bean.getData().toString().equals("0")) {
                                // Hides the image only if the view still carries this coupon's id.
                                // If it has been rebound to another record meanwhile, that
                                // record's button stays untouched.
                                if (disId.equals(tvCounpGo.getTag())) {
                                    tvCounpGo.setVisibility(View.GONE);
                                }
                                // Posted only on success, with a fixed text and a null payload.
                                EventBus.getDefault().post(new FoodEvent("MainShopDetailActivity抢券刷新", null));
                                ToastUtils.show(mContext, "领取成功！");
                            } else if (bean.getData().toString().equals("1")) {
                                ToastUtils.show(mContext, "没有查到券");
                            } else if (bean.getData().toString().equals("2")) {
                                ToastUtils.show(mContext, "券已抢完");
                            } else if (bean.getData().toString().equals("3")) {
                                ToastUtils.show(mContext, "已领取");
                            } else if (bean.getData().toString().equals("4")) {
                                ToastUtils.show(mContext, "今日抢券数量已达上限");
                            } else if (bean.getData().toString().equals("5")) {
                                ToastUtils.show(mContext, "未到抢券时间");
                            } else if (bean.getData().toString().equals("6")) {
                                ToastUtils.show(mContext, "您已被限制抢券，3天后可正常使用");
                            } else {
                                ToastUtils.show(mContext, "领取失败");
                            }
                        } else if (bean.getCode() == 6) {
                            ToastUtils.show(mContext, bean.getMsg());
                        } else {
                            ToastUtils.show(mContext, "领取失败");
                        }
                    }
                }
        );
    }
}
