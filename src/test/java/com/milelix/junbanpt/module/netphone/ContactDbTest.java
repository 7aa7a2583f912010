/*
 * Saves two contacts through the address-book DAO, reads one back by phone, and checks the order
 * of the list of contacts without an account.
 */
package com.milelix.junbanpt.module.netphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.ContactTableListDao;
import com.milelix.junbanpt.module.netphone.db.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The address book in the app's own SQLite database: contacts saved through ContactTableListDao
 * come back by phone and, as contacts without an app account, in pinyin order.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDbTest {

    @Test
    public void savedContactsAreFoundAndListedInPinyinOrder() {
        // The model has to be initialised with the application before getDbManager is used; the
        // DAO is taken from that manager.
        Model.getInstance().init(RuntimeEnvironment.getApplication(), 4);
        ContactTableListDao dao = Model.getInstance().getDbManager().getContactTableListDao();

        // The contacts are saved in reverse of the expected order, so a pass shows the list is
        // sorted rather than returned as inserted: 李四 (li) comes before 王五 (wang) in pinyin.
        dao.saveContact(contact("2", "王五", "13900000002"));
        dao.saveContact(contact("1", "李四", "13900000001"));

        ContactBean found = dao.getContactByPhone("13900000002");
        assertNotNull(found);
        assertEquals("王五", found.getName());

        List<String> names = new ArrayList<>();
        for (ContactBean bean : dao.getAllContactNo()) {
            names.add(bean.getName());
        }
        assertEquals(Arrays.asList("李四", "王五"), names);
    }

    /**
     * Builds a contact with its single phone in a mutable list, since setPhone takes a list.
     */
    private static ContactBean contact(String id, String name, String phone) {
        ContactBean bean = new ContactBean();
        bean.setId(id);
        bean.setName(name);
        bean.setPhone(new ArrayList<>(Arrays.asList(phone)));
        return bean;
    }
}
