/*
 * Drives the table-booking screen against a store from ShopRun.tables, whose hall holds tables of
 * 4, 2 and 8 seats, and checks what the screen offers and where submitting leads. Each test uses
 * its own phone number and store id. Each test follows the same path: booking screen loaded,
 * ShopRun.pick for party, tomorrow, time and hall, a table row tapped, seat-only chosen, then
 * submit. Results are read from the intent the screen started and from the ReserveShopCarHelper
 * singleton, which carries the choice to the confirmation.
 */
package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking a table: the party size offered goes up to the store's largest table; for the
 * party, time and area chosen only the tables that seat the party are offered, and a seat-only
 * booking goes on to the confirmation with the table chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTableTest {

    @Test
    public void aTableIsChosenForThePartyAndTime() throws Exception {
        AppRun.signIn("13900000106");
        ShopRun.tables("S106", "湖畔茶楼");

        BusiReserveSelectTimeActivity screen = ShopRun.booking("S106");
        // One row per party size, up to B1's 8 seats, so 8 rows.
        assertEquals(8, ((RecyclerView) screen.findViewById(R.id.peopleCountRecycler)).getAdapter().getItemCount());
        RecyclerView tables = ShopRun.pick(screen, "4位", "12:00");
        // For a party of 4 only A1 (4 seats) and B1 (8) qualify, so 2 rows.
        assertEquals(2, tables.getAdapter().getItemCount());   // A2 seats two only
        AppRun.tap(ShopRun.row(tables, "A1"));
        AppRun.tap(screen.findViewById(R.id.onlySit));
        AppRun.tap(screen.findViewById(R.id.submit));

        Intent next = ShopRun.started(screen);
        assertNotNull("the booking goes on to its confirmation", next);
        assertEquals(ReserveMakesureActivity.class.getName(), next.getComponent().getClassName());
        // The party size is kept as the bare number "4", not the row's text "4位".
        assertEquals("A1", ReserveShopCarHelper.getInstance().tableBean.getName());
        assertEquals("4", ReserveShopCarHelper.getInstance().peopleCount);
    }

    @Test
    public void changingTheTimeKeepsTheTableChosen() throws Exception {
        AppRun.signIn("13900002106");
        ShopRun.tables("S2106", "湖畔茶楼三店");
        BusiReserveSelectTimeActivity screen = ShopRun.booking("S2106");
        // pick returns the table list, so A1 is tapped straight from its result.
        AppRun.tap(ShopRun.row(ShopRun.pick(screen, "4位", "12:00"), "A1"));
        AppRun.tap(screen.findViewById(R.id.onlySit));
        AppRun.tap(screen.findViewById(R.id.submit));
        // The confirmation is built from the intent the booking screen started, which started
        // takes off the screen's queue.
        ReserveMakesureActivity sure = Robolectric.buildActivity(ReserveMakesureActivity.class, ShopRun.started(screen))
                .setup().visible().get();
        AppRun.tap(sure.findViewById(R.id.edit));

        // Edit opens the booking screen for a result, so the intent is taken from the for-result
        // queue, not from getNextStartedActivity.
        BusiReserveSelectTimeActivity edit = Robolectric.buildActivity(BusiReserveSelectTimeActivity.class,
                shadowOf(sure).getNextStartedActivityForResult().intent).setup().visible().get();
        RecyclerView tables = edit.findViewById(R.id.sitRecycler);
        AppRun.waitFor(() -> tables.getAdapter().getItemCount() > 0);
        // Submitted with nothing tapped: party, time and table must still be known from the first
        // booking.
        AppRun.tap(edit.findViewById(R.id.submit));
        assertEquals(202, shadowOf(edit).getResultCode());   // back to the confirmation, no table asked for again
        assertEquals("A1", ReserveShopCarHelper.getInstance().tableBean.getName());
    }

    /**
     * The checks run in a fixed order, party size first, then time, then table, each blocking
     * submit with its own toast.
     */
    @Test
    public void aBookingNeedsPartyTimeAndTable() throws Exception {
        AppRun.signIn("13900001106");
        ShopRun.tables("S1106", "湖畔茶楼二店");
        BusiReserveSelectTimeActivity screen = ShopRun.booking("S1106");
        AppRun.tap(screen.findViewById(R.id.onlySit));
        AppRun.tap(screen.findViewById(R.id.submit));
        assertEquals("请选择人数", ShadowToast.getTextOfLatestToast());
        // A party size alone gets past the first check only.
        AppRun.tap(ShopRun.row(screen.findViewById(R.id.peopleCountRecycler), "2位"));
        AppRun.tap(screen.findViewById(R.id.submit));
        assertEquals("请选择预定时间", ShadowToast.getTextOfLatestToast());
        // The hall's tables are loaded but none is tapped, so only the table is still missing.
        ShopRun.pick(screen, "2位", "12:00");
        AppRun.tap(screen.findViewById(R.id.submit));
        assertEquals("请选择桌位", ShadowToast.getTextOfLatestToast());
    }
}
