package com.milelix.junbanpt.module.city;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milelix.junbanpt.R;

/**
 * City picker screen holding CityFragment. How the choice goes back depends on the extras the
 * caller passed: "type" posts an "arroundCityName" event, "other" returns result code 200 with
 * the "city" extra, and otherwise a "cityName" event is posted.
 */
public class SelectCityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new CityFragment())
                    .commit();
        }
    }
}
