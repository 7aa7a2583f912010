/*
 * Robolectric tests of three restaurant screens that only hold fixed blank content. The seat
 * screen must show ten entries in each of its four lists. The shop-picture fragment must still
 * show ten pictures after its view is torn down and built again. The dine-in order fragment's
 * pager must have four pages and the expected third title. Tapping a picture must start the shop
 * detail activity, which is read from the hosting activity's shadow.
 */
package com.milelix.junbanpt.module.delicacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.fragment.PicFragment;
import com.milelix.junbanpt.module.delicacyorder.fragment.ForHereFragment;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The restaurant prototypes: the seat booking screen, the order tabs and the shop pictures,
 * as far as they go: the lists hold blank entries, a picture opens the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class DelicacyPrototypesTest {

    @Test
    public void theSeatScreenListsItsFourChoices() {
        // setup() drives the activity through create, start and resume, so the adapters exist on
        // return.
        SelectSeatActivity seats = Robolectric.buildActivity(SelectSeatActivity.class).setup().get();
        // each of the four lists has ten blank entries of its own
        for (int id : new int[] {R.id.rv_seat, R.id.rv_num, R.id.rv_date, R.id.rv_time}) {
            assertEquals(10, ((RecyclerView) seats.findViewById(id)).getAdapter().getItemCount());
        }
    }

    @Test
    public void theShopPicturesMadeAgainAreStillTen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PicFragment pictures = new PicFragment();
        // commitNow applies each transaction at once, so getView() is usable right after and the
        // three steps run strictly in order.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pictures).commitNow();
        // Detaching destroys the fragment's view while keeping the fragment instance.
        host.getSupportFragmentManager().beginTransaction().detach(pictures).commitNow();
        // Attaching builds the view again; if the same instance added its ten blank items a second
        // time to the same list, the count below would read 20 instead of 10.
        host.getSupportFragmentManager().beginTransaction().attach(pictures).commitNow();
        // getView() now returns the view built on re-attach, not the first one.
        RecyclerView grid = pictures.getView().findViewById(R.id.rv);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void theOrderPagesHaveTheirTabsAndAShopPictureOpensTheShop() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment orders = new ForHereFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        ViewPager pages = orders.getView().findViewById(R.id.viewpager);
        // Four tabs; index 2 is the third page.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("待上餐", pages.getAdapter().getPageTitle(2).toString());

        PicFragment pictures = new PicFragment();
        // The pictures fragment is added to the same content container, on top of the orders
        // fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pictures).commitNow();
        RecyclerView grid = pictures.getView().findViewById(R.id.rv);
        assertEquals(10, grid.getAdapter().getItemCount());
        // The grid gets an exact 720 by 1280 pixel size and a layout pass, because a RecyclerView
        // creates its view holders only during layout; without this,
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        // Position 3 is one of the ten blank pictures; it fits in the 720 by 1280 layout.
        AppRun.tap(grid.findViewHolderForAdapterPosition(3).itemView);
        // The fragment starts the activity through its host, so the started intent is recorded on
        // the host's shadow.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
