/*
 * Locates the device, then has the shared PoiItemSearchTask fill the list with places near that
 * point. A tap marks one LocationBean as checked, and send returns it to the caller. Sending with
 * nothing picked only shows a toast.
 */
package com.milelix.junbanpt.im.third.location.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.location.ui.adapter.PoiItemAdapter;
import com.milelix.junbanpt.im.third.location.ui.view.PoiItemSearchTask;
import com.milelix.junbanpt.module.ai.bean.LocationBean;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;

/**
 * Picks a place to send: finds where the user is, lists the places around, and answers with the one picked
 * ("lat", "lng", "title", "address").
 */
public class MyLocationActivity extends AppCompatActivity {
    private final LocationUtil locationUtil = new LocationUtil();
    private PoiItemAdapter adapter;
    /**
     * The one checked item; each tap unchecks the previous one first, so at most one bean carries
     * the check flag.
     */
    private LocationBean picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        ((TextView) findViewById(R.id.tv_name)).setText("位置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        ListView listView = findViewById(R.id.lv_poi);
        adapter = new PoiItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (picked != null) {
                picked.setCheck(false);
            }
            picked = (LocationBean) adapter.getItem(position);
            picked.setCheck(true);
            adapter.notifyDataSetChanged();
        });
        // Asks LocationUtil for a single fix; the callback then searches with an empty keyword in
        // the fix's city, around its coordinates.
        locationUtil.isOnceLocation(true);
        locationUtil.setLocationCallBack((address, latitude, longitude, location) ->
                PoiItemSearchTask.getInstance(getApplicationContext()).setAdapter(adapter)
                        .onSearch("", location.getCity(), latitude, longitude));
        locationUtil.startLocate(this);
    }

    private void send() {
        if (picked == null) {
            Toast.makeText(this, "请选择位置", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("lat", picked.getLat());
        data.putExtra("lng", picked.getLon());
        data.putExtra("title", picked.getTitle());
        // The bean's content travels back as the "address" extra, and its lon as "lng".
        data.putExtra("address", picked.getContent());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        locationUtil.onDestroyLocation();
        // The search task is obtained as a shared instance, so its adapter is cleared here and it
        // no longer refers to this screen's list.
        PoiItemSearchTask.getInstance(this).setAdapter(null);
        super.onDestroy();
    }
}
