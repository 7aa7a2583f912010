/*
 * Shows the stored nickname and a QR code built from the stored nickname and user name. initLoad
 * wires the back row and calls shareContacts, which reads both values from SpUtils and passes them
 * to setQr. On a GlobalThreadPools worker, setQr turns the two values into JSON and encodes a QR
 * bitmap. It then moves to the UI thread and hands that bitmap to Glide for ivIcon.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.sacn.QRCodeEncoder;

import java.util.HashMap;
import java.util.Map;

public class MyQRCodeActivity extends BaseActivity {

    private LinearLayout llBack;
    TDialog tDialog;
    private TextView tv_nick_name;
    /**
     * Written on the worker thread in setQr and read in the UI-thread callback that setQr posts
     * right after writing it.
     */
    private Bitmap bitmap = null;
    private ImageView ivIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView() {
        ivIcon=findViewById(R.id.ivIcon);
        llBack = findViewById(R.id.llBack);
        tv_nick_name=findViewById(R.id.tv_nick_name);
    }

    @Override
    public void initLoad() {
        llBack.setOnClickListener(v -> finish());
        shareContacts();
    }
    private void shareContacts(){
        // The "" default leaves the label empty when no nickname is stored.
        tv_nick_name.setText((String) SpUtils.get(context,"nickName",""));
        // Both values are concatenated onto "" so that a stored non-string value still reaches
        // setQr as text.
        setQr(""+SpUtils.get(context,"nickName",""),""+SpUtils.get(context,"userName",""),ivIcon);
    }
    private void setQr(String nickName, String username, View view){
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The keys nickName and username become the JSON field names Gson writes, e.g.
                // {"nickName":"A","username":"b"}, in HashMap iteration order.
                Map map =new HashMap(16);
                map.put("nickName",nickName);
                map.put("username",username);
                String json=new Gson().toJson(map);
                // The output of AESUtils.encrypt, prefixed with the literal tsqkj:, is encoded at
                // 100 dp converted to pixels, still off the UI thread.
                bitmap = QRCodeEncoder.syncEncodeQRCode("tsqkj:"+AESUtils.encrypt(json),
                        AbScreenUtils.dp2px(context,100));
                // Views may only be touched on the UI thread, so the bitmap is handed to Glide
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).asBitmap().load(bitmap).into((ImageView) view);
                    }
                });
            }
        });
    }

}
