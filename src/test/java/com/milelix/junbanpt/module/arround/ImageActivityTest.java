/*
 * Checks that ImageActivity takes a place's photos from a sticky ShopEvent on the default EventBus
 * and opens its ViewPager at the index given by the "position" extra. The event is posted before
 * the activity is built, so it is already waiting during setup. The After method removes every
 * sticky event, so this place does not carry over into later tests.
 */
package com.milelix.junbanpt.module.arround;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A place's album opens at the photo tapped on its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @After
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void albumOpensAtTheTappedPhoto() {
        ArroundPlaceBean.DataBean place = new ArroundPlaceBean.DataBean();
        List<ArroundPlaceBean.DataBean.PhotosBean> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ArroundPlaceBean.DataBean.PhotosBean photo = new ArroundPlaceBean.DataBean.PhotosBean();
            photo.setUrl("http://127.0.0.1:18080/photo" + i + ".jpg");
            photos.add(photo);
        }
        place.setPhotos(photos);
        // Posted sticky with kind "image", so the event is still there when the activity is
        // created after it.
        EventBus.getDefault().postSticky(new ShopEvent("image", "", place));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("position", 1);
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, intent).setup();
        ImageActivity activity = controller.get();

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
        // Position 1 is the second of three photos. The counter shows the index plus one over the
        // count: 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        // Takes the activity through the rest of its lifecycle before the test ends.
        controller.destroy();
    }
}
