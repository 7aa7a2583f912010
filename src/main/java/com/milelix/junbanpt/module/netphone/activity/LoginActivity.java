package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.adapter.RecyclerViewAdapter;
import com.milelix.junbanpt.module.netphone.bean.Model;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login of the developer call console: lists the nine test accounts ("张二1".."张二9"); tapping
 * one logs in as it (RecyclerViewAdapter stores "loginName" and "isFirst") and opens
 * CallPhoneActivity with the row's position, which drops that account from the callees. Once
 * logged in, this screen goes straight on to CallPhoneActivity.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<Model> mModelList = new ArrayList<>();

    /**
     * Samsung phones are asked to exempt the app from battery optimisation before a call.
     */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("true".equals(String.valueOf(SpUtils.get(this, "isFirst", "")))) {
            startActivity(new Intent(this, CallPhoneActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        for (int i = 1; i <= 9; i++) {
            mModelList.add(new Model("张二" + i));
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new RecyclerViewAdapter(mModelList, this));
    }
}
