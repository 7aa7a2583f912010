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
import com.milelix.junbanpt.module.netphone.bean.ContsctsBean;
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

/**
 * Syncing my address book: 开启通讯录 reads the phone's contacts, uploads them (C.BATCHSAVE) and the
 * address book lists them as the backend keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookSyncTest {

    @Test
    public void syncingShowsThePhonesContactsAndKeepsThem() throws Exception {
        NetRun.signIn("13800880101");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // the phone's address book: two contacts
        MatrixCursor rows = new MatrixCursor(new String[]{"contact_id", "display_name", "data1"});
        rows.addRow(new Object[]{"1", "张三", "138 0088 0102"});
        rows.addRow(new Object[]{"2", "李四", "138-0088-0103"});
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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        tap(host.findViewById(R.id.tvClick));
        ListView list = host.findViewById(R.id.school_friend_member);
        waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + 2);
        List<String> shown = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contact_title)).getText().toString());
        }
        assertEquals(List.of("李四", "张三"), shown);

        ContsctsBean kept = call((RetrofitManager.AbstractResultHandler<ContsctsBean> h) ->
                RetrofitManager.sendGetRequest(Constant.CONTACTLIST, ContsctsBean.class, h));
        List<String> backend = new ArrayList<>();
        for (ContsctsBean.Data c : kept.getData()) {
            backend.add(c.getDummyName() + " " + c.getPhone());
        }
        assertEquals(List.of("张三 13800880102", "李四 13800880103"), backend);
    }
}
