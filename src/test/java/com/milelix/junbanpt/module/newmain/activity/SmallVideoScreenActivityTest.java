package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.milelix.junbanpt.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a small video full screen from its web address.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoScreenActivityTest {

    @Test
    public void anAddressThatCannotBeReadStillPlaysInTheStandardPlayer() throws InterruptedException {
        String address = "http://127.0.0.1:9/gone.mp4";
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(address, new HashMap<>()),
                new IllegalArgumentException("unreachable"));
        SmallVideoScreenActivity screen = Robolectric.buildActivity(SmallVideoScreenActivity.class,
                new Intent().putExtra("address", address)).setup().get();
        View jz = screen.findViewById(R.id.jz);
        waitFor(() -> jz.getVisibility() == View.VISIBLE);
        assertFalse(screen.isShow());
    }
}
