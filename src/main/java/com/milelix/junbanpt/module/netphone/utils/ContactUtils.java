/*
 * Queries the contacts provider's phone rows, sorted by contact id, and folds them into one bean
 * per contact id. A LinkedHashMap keeps the beans in query order. Each row adds at most one
 * cleaned number, and the first row of a contact sets its name.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.milelix.junbanpt.module.netphone.bean.ContactBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's address book (needs READ_CONTACTS): one ContactBean per contact with its
 * display name and all its numbers, spaces and dashes removed. Returns an empty list when the
 * address book cannot be read.
 */
public class ContactUtils {

    public static List<ContactBean> getAllContacts(Context context) {
        // Keyed by contact id, so several phone rows of one contact merge into one bean.
        Map<String, ContactBean> contacts = new LinkedHashMap<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            if (cursor == null) {
                return new ArrayList<>();
            }
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(0);
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                // Rows with no number, or with only spaces and dashes, are skipped, so a contact
                // with no usable number never appears.
                if (number == null) {
                    continue;
                }
                number = number.replace(" ", "").replace("-", "");
                if (number.isEmpty()) {
                    continue;
                }
                ContactBean bean = contacts.get(contactId);
                if (bean == null) {
                    bean = new ContactBean();
                    // A contact without a display name is listed under its first number.
                    bean.setName(name == null ? number : name);
                    contacts.put(contactId, bean);
                }
                // The duplicate check runs after cleaning, so "138 0000" and "138-0000" become
                // "1380000" and are stored once.
                if (!bean.getPhone().contains(number)) {
                    bean.getPhone().add(number);
                }
            }
        } catch (Exception e) {
            // An exception part way through still returns the contacts read up to that point.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
