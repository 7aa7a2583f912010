/*
 * Shows a single marker at the coordinates in the extras, centred at zoom level 16, with the title
 * and address above the map. Missing coordinates default to 0, 0. The AMap MapView must receive
 * the activity's lifecycle calls, which the overrides forward.
 */
package com.milelix.junbanpt.im.third.location.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import com.milelix.junbanpt.R;

/**
 * A place sent in a chat, on the map with its name and address. Extras "Lat", "Long" (double), "title",
 * "address".
 */
public class ShowLocationActivity extends AppCompatActivity {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_name)).setText("位置");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        // The keys here are "Lat" and "Long", as sent by LocationMessageContentViewHolder.
        LatLng latLng = new LatLng(getIntent().getDoubleExtra("Lat", 0), getIntent().getDoubleExtra("Long", 0));
        mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate, with the saved state, before getMap is used.
        mapView.onCreate(savedInstanceState);
        AMap map = mapView.getMap();
        map.addMarker(new MarkerOptions().position(latLng).title(title));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its own state across recreation; onCreate hands that state back
        // through mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
