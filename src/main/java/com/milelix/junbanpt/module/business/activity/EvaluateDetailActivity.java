/*
 * Shows one evaluation received as a JSON string in the "data" intent extra: author avatar, name,
 * time, score, text, recommended dishes and a grid of pictures. initLoad parses the extra into
 * EvaluateListBean and closes the screen if nothing could be parsed. The picture list is itself
 * JSON inside the bean. Tapping a picture posts all its URLs as a sticky ImageEvent and opens
 * NewShowImageActivity at the tapped position.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.adapter.EvaluatePicAdapter;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.business.bean.UrlBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.view.FoodStarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateDetailActivity extends BaseActivity {

    private String data;
    private EvaluateListBean evaluateListBean;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.suggist)
    TextView suggist;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.starView)
    FoodStarView starView;
    EvaluatePicAdapter picAdapter;

    @BindView(R.id.title)
    TextView tv_title;
    public static void start(Context context) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("评价详情");
    }

    @Override
    public void initLoad() {
        data= getIntent().getStringExtra("data");
        evaluateListBean=  new Gson().fromJson(data, EvaluateListBean.class);
        // Gson returns null for a null or empty string, so a missing extra ends the screen here
        // before any field is read.
        if (evaluateListBean == null) {
            finish();
            return;
        }
        ImageUtils.loadImage(context,ImageUtils.getImageByJson(evaluateListBean.getHeadPortrait()).getPreimage(),pic);
        name.setText(evaluateListBean.getNickname());
        date.setText(evaluateListBean.getEvaluateTime());
        starView.setScore(evaluateListBean.getGrade());
        content.setText(evaluateListBean.getContent());
        // The recommend line is hidden when the value is null or empty, and otherwise shown after
        // its label.
        if(evaluateListBean.getRecommend()==null||evaluateListBean.getRecommend().isEmpty()){
            suggist.setVisibility(View.GONE);

        }else{
            suggist.setVisibility(View.VISIBLE);
            suggist.setText("推荐菜："+evaluateListBean.getRecommend());
        }

        // Pictures are laid out three to a row.
        rv_image.setLayoutManager(new GridLayoutManager(context,3,RecyclerView.VERTICAL,false));
         // The lambda reads picAdapter only when a picture is tapped, and by then the field has
         // been assigned.
         picAdapter = new EvaluatePicAdapter(context, (v, position) -> {
                    List<String> list1 = new ArrayList<>();
                    if (picAdapter.getList().size() > 0) {
                        for (UrlBean s : picAdapter.getList()) {
                            list1.add(s.getUrl());
                        }
                        // A sticky event stays stored after posting, so a subscriber that
                        // registers after this call still receives the URL list; the position
                        // extra tells which URL to open on.
                        EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", list1));
                        context.startActivity(new Intent(context, NewShowImageActivity.class).putExtra("position",position));

            }
        });
        rv_image.setAdapter(picAdapter);
        String pictureUrl = evaluateListBean.getPictureUrl();
       // pictureUrl must be a JSON array of UrlBean. If parsing throws, the grid is hidden and the
       // rest of the screen stays.
       try{
           if(!TextUtils.isEmpty( pictureUrl)){
               rv_image.setVisibility(View.VISIBLE);
               List<UrlBean> list = new Gson().fromJson(pictureUrl, new TypeToken<List<UrlBean>>() {}.getType());
               picAdapter.setDatas(list);
           }else{
               rv_image.setVisibility(View.GONE);
           }

       }catch (Exception e){
           rv_image.setVisibility(View.GONE);

       }
    }
    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
