/*
 * These tests drive the property screens in Robolectric, one screen after another. Each step taps
 * a view with click, takes the intent that tap started, and builds the next activity from that
 * intent, so the extras the previous screen set are passed on. The door-service path goes from the
 * catalogue list to the service details, then to the order, and ends when the order screen
 * finishes. The second-hand path goes from the item details to its order and ends the same way.
 */
package com.milelix.junbanpt.module.Property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.Property.activity.DoorServiceActivity;
import com.milelix.junbanpt.module.Property.activity.DoorServiceDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.SecondDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.SecondOrderActivity;
import com.milelix.junbanpt.module.Property.activity.SureOrderActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Property home services: door-to-door catalogue and a second-hand order. */
@RunWith(RobolectricTestRunner.class)
public class PropertyServicesTest {

    @Test
    public void doorServiceIsOrderedFromTheCatalogue() {
        DoorServiceActivity catalogue = Robolectric.buildActivity(DoorServiceActivity.class).setup().get();
        RecyclerView list = catalogue.findViewById(R.id.lv_product_list);
        // Runs the work posted to the main thread during setup, so the adapter's rows exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // the banner header, then the ten services
        assertEquals(11, list.getAdapter().getItemCount());
        // Position 1 is the first service, because position 0 holds the banner header.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        Intent toDetails = click(catalogue, row.findViewById(R.id.ivClick));
        assertEquals(DoorServiceDetailsActivity.class.getName(), toDetails.getComponent().getClassName());

        DoorServiceDetailsActivity details = Robolectric.buildActivity(DoorServiceDetailsActivity.class, toDetails).setup().get();
        Intent toOrder = click(details, details.findViewById(R.id.ivQuxiadan));
        assertEquals(SureOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        SureOrderActivity order = Robolectric.buildActivity(SureOrderActivity.class, toOrder).setup().get();
        // The started intent is ignored here; the test only checks that the finish button closes
        // the order screen.
        click(order, order.findViewById(R.id.tvFinish));
        assertTrue(order.isFinishing());
    }

    @Test
    public void secondHandItemIsOrdered() {
        // SecondDetailsActivity is bound by the binding ButterKnife's processor writes at build time
        SecondDetailsActivity details = Robolectric.buildActivity(SecondDetailsActivity.class).setup().get();
        Intent toOrder = click(details, details.findViewById(R.id.tvXiadan));
        assertEquals(SecondOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        SecondOrderActivity order = Robolectric.buildActivity(SecondOrderActivity.class, toOrder).setup().get();
        click(order, order.findViewById(R.id.tvFinish));
        assertTrue(order.isFinishing());
    }

    /** Clicks the view and returns the screen it started. */
    private static Intent click(Activity activity, View view) {
        // Idling after the tap lets any start that the click posted reach the shadow before it is
        // read.
        AppRun.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest start recorded on this activity's shadow and removes it from the queue,
        // or returns null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
