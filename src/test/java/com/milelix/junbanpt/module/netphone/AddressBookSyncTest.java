/*
 * Tests the contacts fragment in a bare FragmentActivity, with the phone's contacts faked by a
 * cursor set on the shadow content resolver. The first test syncs two contacts and checks both the
 * shown names and the backend's copy, whose numbers are reduced to digits. The second keeps a
 * saved contact, holds the AsyncTask work in a list, runs it by hand, and checks that the
 * ListView's count still matches its adapter's.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.ContactsFragment;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Syncing my address book: 开启通讯录 reads the phone's contacts, uploads them (C.BATCHSAVE) and the
 * address book lists them as the backend keeps them; the new ones join the shown list on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookSyncTest {

    @Test
    public void syncingShowsThePhonesContactsAndKeepsThem() throws Exception {
        NetRun.signIn("13800880101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // the phone's address book: two contacts
        MatrixCursor rows = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
        // Numbers with spaces and dashes; the backend check expects digits only, such as
        // 13800880102.
        rows.addRow(new Object[]{"1", "张三", "138 0088 0102"});
        rows.addRow(new Object[]{"2", "李四", "138-0088-0103"});
        phoneBook(rows);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        tap(host.findViewById(R.id.tvClick));
        ListView list = host.findViewById(R.id.school_friend_member);
        // Header rows come before contacts, so the wait is for exactly two rows beyond the
        // headers.
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2);
        List<String> shown = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contact_title)).getText().toString());
        }
        // The list shows 李四 before 张三, the reverse of the cursor order.
        assertEquals(List.of("李四", "张三"), shown);

        ContsctsBean kept = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST, ContsctsBean.class, h));
        List<String> backend = new ArrayList<>();
        for (ContsctsBean.Data c : kept.getData()) {
            backend.add(c.getDummyName() + " " + c.getPhone());
        }
        // The backend keeps the cursor order, with each number reduced to its digits.
        assertEquals(List.of("张三 13800880102", "李四 13800880103"), backend);
    }

    @Test
    public void aSyncChangesTheShownListOnlyOnTheMainThread() throws Exception {
        NetRun.signIn("13800880111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MatrixCursor rows = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
        rows.addRow(new Object[]{"1", "王五", "138 0088 0112"});   // new on the phone
        phoneBook(rows);
        ContactBean kept = new ContactBean();   // a contact the address book already keeps
        kept.setId("c1");
        kept.setName("赵六");
        kept.setPhone(new ArrayList<>(List.of("13800880113")));
        // Saved straight into the local database, so the list starts with one contact before any
        // sync.
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(kept);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment contacts = new ContactsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        contacts.setUserVisibleHint(true);   // the address book tab comes into view
        ListView list = host.findViewById(R.id.school_friend_member);
        // One row beyond the headers: the saved contact.
        assertEquals(list.getHeaderViewsCount() + 1, list.getCount());

        List<Runnable> background = new ArrayList<>();   // the sync's scan of the phone, run when the test says
        // The executor only collects AsyncTask work, so the sync's background part runs only when
        // the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        tap(host.findViewById(R.id.tvClick));
        // Runs main-looper tasks one at a time, up to 50, until background work is queued; if none
        // is queued, get(0) throws.
        for (int i = 0; i < 50 && background.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        background.get(0).run();
        // ListView's count changes only when its adapter notifies it, so a difference here means
        // the data changed off the main thread without a notification.
        assertEquals("rows changed without the list being told", list.getCount(), list.getAdapter().getCount());
    }

    /** The phone's address book holds these rows. */
    private static void phoneBook(MatrixCursor rows) {
        // The fake cursor forwards only moveToNext, getString and close to the MatrixCursor, so
        // reads use its column order: contact_id, display_name, data1.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
                    @Override
                    public boolean moveToNext() {
                        return rows.moveToNext();
                    }

                    @Override
                    public String getString(int column) {
                        return rows.getString(column);
                    }

                    @Override
                    public void close() {
                        rows.close();
                    }
                });
    }
}
