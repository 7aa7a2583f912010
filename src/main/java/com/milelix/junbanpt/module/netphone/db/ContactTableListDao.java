/*
 * Reads and writes contact rows in the SQLite table tab_contact_list, using the database that the
 * DBHelper passed to the constructor supplies on each call. Lookups take a phone number,
 * junbanNum, IM user id or row id, and map a matched row into a ContactBean whose phone list gets
 * that row's single phone column. Several methods choose between the phone and junbanNum columns
 * by whether the key starts with "1". Writes either replace a whole row from a ContactBean or
 * patch only the non-empty values passed in. Each method wraps at least part of its database work
 * in a try block whose catch prints or drops the exception and falls back to a default: "", "t",
 * false, null or a partial list. Three of the four list methods filter rows in Java and sort them
 * with PinyinComparator.
 */
package com.milelix.junbanpt.module.netphone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.utils.PinyinComparator;
import com.milelix.junbanpt.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人表操作
 */

public class ContactTableListDao {

    /**
     * The only state the class holds. Every method asks this helper for the database again instead
     * of caching a handle, so callers may share one DAO across calls in any order.
     */
    private DBHelper mHelper;

    public ContactTableListDao(DBHelper dbHelper) {

        mHelper = dbHelper;
    }

    /**
     * 根据联系人手机号获取联系备注名
     */
    public String getContactInfo(String number) {

        // A null or empty number returns "" without a query. That is the same value as a miss, so
        // callers cannot tell the two cases apart.
        if (number == null || number.equals("")) {

            return "";
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from tab_contact_list where  phone=? ", new String[]{number});
            ContactBean contactBean = new ContactBean();

            // Only the first matching row is read, and any later rows with the same phone are
            // ignored. A SQL NULL stored in dummyName comes back as null, not "".
            if (cursor.moveToNext()) {

                String dummyName = cursor.getString(cursor.getColumnIndex("dummyName"));
                cursor.close();

                return dummyName;
            }
            cursor.close();


        } catch (Exception e) {

            e.printStackTrace();
        }

        // Reached on a miss and after any exception, so "" covers a missing row, a failed query
        // and a missing column alike.
        return "";
    }

    /**
     * 通过君办号获取手机号
     */
    public String getPhoneByJunbanNum(String junbanNum){

        // Mirrors getContactInfo but is keyed on junbanNum and returns the phone column: blank
        // input, a miss and an exception all give "".
        if (junbanNum == null || junbanNum.equals("")) {

            return "";
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from tab_contact_list where  junbanNum=? ", new String[]{junbanNum});
            ContactBean contactBean = new ContactBean();

            // The first match wins, and its phone is returned as stored, including null if the
            // column holds NULL.
            if (cursor.moveToNext()) {

                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                cursor.close();

                return phone;
            }
            cursor.close();


        } catch (Exception e) {

            e.printStackTrace();
        }

        return "";
    }

    /**
     * 根据联系人手机号获取联系人ID
     */
    public String getContactPhoneid(String number) {

        // "t" is this method's marker for "no id". Blank input, a miss, a stored empty id and a
        // caught exception all produce it, and getAllContact skips ids beginning with "t".
        if (number == null || number.equals("")) {

            return "t";
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from tab_contact_list where  phone=? ", new String[]{number});

            if (cursor.moveToNext()) {

                String id = cursor.getString(cursor.getColumnIndex("id"));
                cursor.close();

                // Worked cases: a stored id "42" returns "42", a stored "" returns "t". A NULL id
                // makes equals throw NullPointerException, which the catch handles before the
                // method returns "t" at the end.
                return id.equals("") ? "t" : id;
            }
            cursor.close();


        } catch (Exception e) {

            e.printStackTrace();
        }

        return "t";
    }
    /**
     * 根据联系人君办号获取联系人ID
     */
    public String getContactPhoneidByJunnum(String jubanno) {

        // Same contract as getContactPhoneid, but the row is found by junbanNum instead of phone.
        if (jubanno == null || jubanno.equals("")) {

            return "t";
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from tab_contact_list where  junbanNum=? ", new String[]{jubanno});

            if (cursor.moveToNext()) {

                String id = cursor.getString(cursor.getColumnIndex("id"));
                cursor.close();

                // An empty stored id is mapped to "t" here too, so both id lookups answer a
                // missing id the same way.
                return id.equals("") ? "t" : id;
            }
            cursor.close();


        } catch (Exception e) {

            e.printStackTrace();
        }

        return "t";
    }

    /**
     * 修改黑名单标记
     * 根据手机号修改
     */
    public void updateIsFoeflag(String phone, String isFoeflag){

        // Only a null or empty flag is rejected. The phone is not checked, and every row carrying
        // that phone receives the new foeFlag.
        if (isFoeflag == null || isFoeflag.equals("")) {

            return;
        }

        SQLiteDatabase db = mHelper.getReadableDatabase();

        try {

            ContentValues cv = new ContentValues();

            cv.put("foeFlag", isFoeflag);

            // The count of changed rows that update returns is discarded, so a phone with no row
            // in the table passes without any signal.
            db.update("tab_contact_list", cv, "phone=?", new String[]{phone});

        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            // The finally block closes the database handle obtained above, whether the update
            // succeeded or threw.
            db.close();
        }
    }

    /**
     * 更新联系人表信息
     * 根据联系人ID修改，空字符串的字段不更新
     */
    public void updateContacts(String id, String phone, String name, String junbanNum, String isFoeflag, String avatarPath, String sex, String userId, String nickName, String relationType, String appNameCode, String addType) {

        // The id check sits outside the try, so a null id throws NullPointerException to the
        // caller while an empty id returns quietly.
        if (id.equals("")) {

            return;
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            // An empty string means "leave this column unchanged": only non-empty arguments reach
            // cv. Because each check calls equals on its argument, a null in any of them throws
            // inside the try and the whole update is dropped.
            ContentValues cv = new ContentValues();

            if (!phone.equals(""))
                cv.put("phone", phone);

            if (!junbanNum.equals(""))
                cv.put("junbanNum", junbanNum);

            if (!addType.equals(""))
                cv.put("addType", addType);

            if (!isFoeflag.equals(""))
                cv.put("foeFlag", isFoeflag);

            if (!avatarPath.equals(""))
                cv.put("avatarPath", avatarPath);

            if (!name.equals(""))
                cv.put("name", name);

            if (!sex.equals(""))
                cv.put("sex", sex);

            if (!userId.equals(""))
                cv.put("imUserId", userId);

            // nickName is written to dummyName and userId to imUserId, the same columns that
            // saveContact fills and the getters read back.
            if (!nickName.equals(""))
                cv.put("dummyName", nickName);

            if (!relationType.equals(""))
                cv.put("relationType", relationType);

            if (!appNameCode.equals(""))
                cv.put("appNameCode", appNameCode);

            // Example: id "7", name "X" and every other argument "" sets only name on the row
            // whose id is "7". If all optional arguments are empty, cv is empty and
            // SQLiteDatabase.update throws IllegalArgumentException, which the catch prints, and
            // no row changes.
            db.update("tab_contact_list", cv, "id=?", new String[]{id});

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void updateQYCompanyName(String userId,String companyName) {

        // The userId argument is matched against the id column, not imUserId. An empty value
        // returns early, and a null one throws before the try.
        if (userId.equals("")) {

            return;
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            ContentValues cv = new ContentValues();


            // With an empty companyName, cv stays empty and update throws
            // IllegalArgumentException, which is caught. This method can therefore set a company
            // name but never clear one.
            if (!companyName.equals(""))
                cv.put("companyName", companyName);

            db.update("tab_contact_list", cv, "id=?", new String[]{userId});

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 更新联系人表信息
     * 根据君办号修改，空字符串的字段不更新
     */
    public void updateIMContacts(String id, String name, String junbanNum, String phone, String isFoeflag, String avatarPath, String sex, String userId, String nickName, String relationType) {

        // Rows are located by junbanNum here, so the method returns early when it is empty, and a
        // null junbanNum throws NullPointerException before the try.
        if (junbanNum.equals("")) {

            return;
        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            ContentValues cv = new ContentValues();


            // Unlike updateContacts, the id column itself can be rewritten, because the row is
            // found by junbanNum rather than by id.
            if (!id.equals(""))
                cv.put("id", id);

            if (!isFoeflag.equals(""))
                cv.put("foeFlag", isFoeflag);

            if (!avatarPath.equals(""))
                cv.put("avatarPath", avatarPath);

            if (!name.equals(""))
                cv.put("name", name);

            if (!sex.equals(""))
                cv.put("sex", sex);

            if (!userId.equals(""))
                cv.put("imUserId", userId);

            if (!nickName.equals(""))
                cv.put("dummyName", nickName);

            if (!relationType.equals(""))
                cv.put("relationType", relationType);

            // Every row with this junbanNum receives the same values. If all optional arguments
            // are empty, update throws IllegalArgumentException, which is printed below.
            db.update("tab_contact_list", cv, "junbanNum=?", new String[]{junbanNum});

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
    /**
     * 保存联系人**替换
     * id-              联系人ID
     * name-            联系人姓名
     * dummyName/nick   联系人备注名称/昵称
     * phone-           联系人手机号
     * junbanNum-       联系人君办ID
     * imUserId-        联系人IM用户ID
     * sex-             联系人性别
     * avatarPath-      联系人头像
     * foeFlag-         联系人是否在通讯黑名单
     * relationType-    联系人关系
     * addType-         添加方式
     * friendFlag-      是否是好友
     */
    public void saveContact(ContactBean contactBean) {
        // A null bean is ignored. Null fields inside a non-null bean are stored as SQL NULL by
        // ContentValues.put.
        if (contactBean == null) {
            return;
        }
        try {
            LogUtils.v("保存单个联系人","");
            SQLiteDatabase db = mHelper.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("name", contactBean.getName());
            cv.put("junbanNum", contactBean.getJunbanNum());
            // Only the first entry of the bean's phone list is stored, in the single phone column.
            // An empty list throws IndexOutOfBoundsException, which is caught, and nothing is
            // saved.
            cv.put("phone", contactBean.getPhone().get(0));
            cv.put("id", contactBean.getId());
            cv.put("avatarPath", contactBean.getAvatarPath());
            cv.put("foeFlag",contactBean.getFoeFlag());
            cv.put("relationType",contactBean.getRelationType());
            cv.put("imUserId",contactBean.getUserId());
            cv.put("dummyName", contactBean.getNickName());
            cv.put("sex", contactBean.getSex());
            cv.put("addType",contactBean.getAddType());
            cv.put("appNameCode",contactBean.getAppNameCode());
            cv.put("employeeId",contactBean.getEmployeeId());
            cv.put("companyName",contactBean.getCompanyName());
            cv.put("friendFlag",contactBean.getFriendFlag());
            // replace inserts the row. On a unique-constraint conflict it removes the clashing row
            // first, so the result is rebuilt entirely from this bean, and any table column not
            // put above takes its default instead of keeping an old value.
            db.replace("tab_contact_list", null, cv);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * 保存联系人**替换
     * id-              联系人ID
     * name-            联系人姓名
     * dummyName/nick   联系人备注名称/昵称
     * phone-           联系人手机号
     * junbanNum-       联系人君办ID
     * imUserId-        联系人IM用户ID
     * sex-             联系人性别
     * avatarPath-      联系人头像
     * foeFlag-         联系人是否在通讯黑名单
     * relationType-    联系人关系
     * addType-         添加方式
     * friendFlag-      是否是好友
     */
    public void saveImContact(ContactBean contactBean) {
        // Same fifteen columns and the same replace as saveContact, so a row written by either
        // method reads back identically through the getters below.
        if (contactBean == null) {
            return;
        }
        try {

            LogUtils.v("保存单个联系人","");
            SQLiteDatabase db = mHelper.getReadableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("name", contactBean.getName());
            cv.put("junbanNum", contactBean.getJunbanNum());
            // As in saveContact, only getPhone().get(0) is kept, and an empty phone list aborts
            // the save inside the try.
            cv.put("phone", contactBean.getPhone().get(0));
            cv.put("id", contactBean.getId());
            cv.put("avatarPath", contactBean.getAvatarPath());
            cv.put("foeFlag",contactBean.getFoeFlag());
            cv.put("relationType",contactBean.getRelationType());
            cv.put("imUserId",contactBean.getUserId());
            cv.put("dummyName", contactBean.getNickName());
            cv.put("sex", contactBean.getSex());
            cv.put("addType",contactBean.getAddType());
            cv.put("appNameCode",contactBean.getAppNameCode());
            cv.put("employeeId",contactBean.getEmployeeId());
            cv.put("companyName",contactBean.getCompanyName());
            cv.put("friendFlag",contactBean.getFriendFlag());
            db.replace("tab_contact_list", null, cv);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 删除联系人信息：以1开头按手机号删除，否则按君办号删除
     */
    public void deleteContactByHxId(String mxCode) {

        // Blank codes are ignored, so the table is never emptied through this method.
        // deleteAllContact exists for that.
        if (mxCode == null || mxCode.equals("")) {

            return;
        }

        try {

            LogUtils.v("数据库-》删除联系人信息mxCode：", mxCode);
            SQLiteDatabase db = mHelper.getReadableDatabase();

            // Example: "13800000000" deletes by phone, while "abc" deletes by junbanNum. Any code
            // starting with "1", even a junbanNum that does, is matched against phone only.
            if(mxCode.startsWith("1")){
                db.delete("tab_contact_list", "phone=?", new String[]{mxCode});
            }else{
                db.delete("tab_contact_list", "junbanNum=?", new String[]{mxCode});
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    //根据联系人IM用户ID删除联系人表信息
    public void deleteContactByUserId(String userId) {
        // Removes every row with this imUserId, and blank input is ignored. It logs under the same
        // tag as deleteContactByHxId, so the two log lines read alike.
        if (userId == null || userId.equals("")) {
            return;
        }
        try {
            LogUtils.v("数据库-》删除联系人信息mxCode：", userId);
            SQLiteDatabase db = mHelper.getReadableDatabase();
            db.delete("tab_contact_list", "imUserId=?", new String[]{userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询联系人
     * @param num 以1开头为手机号，否则为君办号
     * @return 是否存在
     */
    public boolean queryContact(String num) {

        // A null or empty number answers false without a query.
        if (num == null || num.equals("")) {

            return false;

        }

        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            Cursor cursor;

            // Uses the same rule as deleteContactByHxId: a leading "1" means phone, anything else
            // means junbanNum.
            if(num.startsWith("1")){
                cursor = db.rawQuery("select * from tab_contact_list where  phone=? ", new String[]{num});
            }else{
                cursor = db.rawQuery("select * from tab_contact_list where  junbanNum=? ", new String[]{num});
            }

            if (cursor.moveToNext()) {

                cursor.close();
                return true;
            }

            cursor.close();
        } catch (Exception e) {

            // A failure reports false, the same answer as an absent contact.
            return false;
        }

        return false;
    }

    /**
     * 根据手机号（以1开头）或君办号获取联系人信息
     */
    public ContactBean getContactByPhone(String mxCode) {

        // Blank input returns null, the same value as a miss.
        if (mxCode == null || mxCode.equals("")) {

            return null;
        }

        // The database is opened and the query run before the try, so errors there reach the
        // caller instead of being swallowed.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor;

        if(mxCode.startsWith("1")){
            cursor = db.rawQuery("select * from tab_contact_list where  phone=? ", new String[]{mxCode});
        }else{
            cursor = db.rawQuery("select * from tab_contact_list where  junbanNum=? ", new String[]{mxCode});
        }

        ContactBean contactBean = null;

        try {

            // contactBean is replaced for every matching row, so with several matches the last row
            // read is returned. With no match it stays null.
            while (cursor.moveToNext()) {

                contactBean = new ContactBean();

                String name = cursor.getString(cursor.getColumnIndex("name"));
                contactBean.setName(name);

                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                // The row's phone is appended to the bean's phone list, which is where
                // saveContact's getPhone().get(0) reads it back from.
                contactBean.getPhone().add(phone);

                String id = cursor.getString(cursor.getColumnIndex("id"));
                contactBean.setId(id);

                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                contactBean.setSex(sex);

                String nickName = cursor.getString(cursor.getColumnIndex("dummyName"));
                contactBean.setNickName(nickName);

                String userId = cursor.getString(cursor.getColumnIndex("imUserId"));
                contactBean.setUserId(userId);

                String relationType = cursor.getString(cursor.getColumnIndex("relationType"));
                contactBean.setRelationType(relationType);

                String junbanNum = cursor.getString(cursor.getColumnIndex("junbanNum"));
                contactBean.setJunbanNum(junbanNum);

                String avatarPath = cursor.getString(cursor.getColumnIndex("avatarPath"));
                contactBean.setAvatarPath(avatarPath);

                String foeFlag = cursor.getString(cursor.getColumnIndex("foeFlag"));
                contactBean.setFoeFlag(foeFlag);

                String addtype=cursor.getString(cursor.getColumnIndex("addType"));
                contactBean.setAddType(addtype);

                String appNameCode=cursor.getString(cursor.getColumnIndex("appNameCode"));
                contactBean.setAppNameCode(appNameCode);

                String employeeId=cursor.getString(cursor.getColumnIndex("employeeId"));
                contactBean.setEmployeeId(employeeId);

                String companyName=cursor.getString(cursor.getColumnIndex("companyName"));
                contactBean.setCompanyName(companyName);

                String friendFlag=cursor.getString(cursor.getColumnIndex("friendFlag"));
                contactBean.setFriendFlag(friendFlag);
            }

            cursor.close();
        } catch (Exception ex) {

        }

        // The empty catch drops any read error, so a bean filled only up to the failing column can
        // be returned.
        return contactBean;
    }

    /**
     * 根据IM用户ID查询联系人信息
     */
    public ContactBean getContactByUserId(String userId) {

        // Only null is rejected. An empty userId runs the query and matches rows whose imUserId is
        // exactly ''.
        if (userId == null) {

            return null;
        }

        ContactBean contactBean = null;
        Cursor cursor = null;

        try {

            SQLiteDatabase db;
            db = mHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from tab_contact_list where  imUserId=? ", new String[]{userId});

            // As in getContactByPhone, each matching row overwrites contactBean, so the last one
            // read wins.
            while (cursor.moveToNext()) {

                contactBean = new ContactBean();

                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                contactBean.setSex(sex);

                String name = cursor.getString(cursor.getColumnIndex("name"));
                contactBean.setName(name);

                String nickName = cursor.getString(cursor.getColumnIndex("dummyName"));
                contactBean.setNickName(nickName);

                String userId1 = cursor.getString(cursor.getColumnIndex("imUserId"));
                contactBean.setUserId(userId1);

                String relationType = cursor.getString(cursor.getColumnIndex("relationType"));
                contactBean.setRelationType(relationType);

                String junbanNum = cursor.getString(cursor.getColumnIndex("junbanNum"));
                contactBean.setJunbanNum(junbanNum);

                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                contactBean.getPhone().add(phone);

                String id = cursor.getString(cursor.getColumnIndex("id"));
                contactBean.setId(id);

                String avatarPath = cursor.getString(cursor.getColumnIndex("avatarPath"));
                contactBean.setAvatarPath(avatarPath);

                String foeFlag = cursor.getString(cursor.getColumnIndex("foeFlag"));
                contactBean.setFoeFlag(foeFlag);

                String addtype=cursor.getString(cursor.getColumnIndex("addType"));
                contactBean.setAddType(addtype);

                String appNameCode=cursor.getString(cursor.getColumnIndex("appNameCode"));
                contactBean.setAppNameCode(appNameCode);

                String employeeId=cursor.getString(cursor.getColumnIndex("employeeId"));
                contactBean.setEmployeeId(employeeId);

                String companyName=cursor.getString(cursor.getColumnIndex("companyName"));
                contactBean.setCompanyName(companyName);

                String friendFlag=cursor.getString(cursor.getColumnIndex("friendFlag"));
                contactBean.setFriendFlag(friendFlag);

            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {

            // The finally block closes the cursor after both a normal read and a caught exception.
            // The null check covers a failure before rawQuery returned.
            if (cursor != null)
                cursor.close();
        }

        return contactBean;
    }


    /**
     * 删除全部联系人
     */
    public void deleteAllContact() {

        // Deletes every row unconditionally, and any failure is only printed.
        try {

            SQLiteDatabase db = mHelper.getReadableDatabase();
            db.delete("tab_contact_list", null, null);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 获取全部联系人（跳过ID以t开头的记录）
     */
    public List<ContactBean> getAllContact() {
        // The database is opened and the query run outside the try, so a failure here reaches the
        // caller rather than yielding an empty list.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from tab_contact_list", null);
        List<ContactBean> contacts = new ArrayList<>();

        try {

            while (cursor.moveToNext()) {

                ContactBean contactBean = new ContactBean();
                String id = cursor.getString(cursor.getColumnIndex("id"));

                // Rows whose id starts with "t" are left out. Example: ids "t", "t15" and "15"
                // give one bean, for "15". A NULL id throws here, and the catch returns only the
                // beans collected before that row.
                if (id.startsWith("t")) {

                } else {
                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    contactBean.setSex(sex);

                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    contactBean.setName(name);

                    String nickName = cursor.getString(cursor.getColumnIndex("dummyName"));
                    contactBean.setNickName(nickName);

                    String userId = cursor.getString(cursor.getColumnIndex("imUserId"));
                    contactBean.setUserId(userId);

                    String relationType = cursor.getString(cursor.getColumnIndex("relationType"));
                    contactBean.setRelationType(relationType);

                    String junbanNum = cursor.getString(cursor.getColumnIndex("junbanNum"));
                    contactBean.setJunbanNum(junbanNum);

                    String phone = cursor.getString(cursor.getColumnIndex("phone"));
                    contactBean.getPhone().add(phone);

                    contactBean.setId(id);

                    String avatarPath = cursor.getString(cursor.getColumnIndex("avatarPath"));
                    contactBean.setAvatarPath(avatarPath);

                    String foeFlag = cursor.getString(cursor.getColumnIndex("foeFlag"));
                    contactBean.setFoeFlag(foeFlag);

                    String addtype=cursor.getString(cursor.getColumnIndex("addType"));
                    contactBean.setAddType(addtype);

                    String appNameCode=cursor.getString(cursor.getColumnIndex("appNameCode"));
                    contactBean.setAppNameCode(appNameCode);

                    String employeeId=cursor.getString(cursor.getColumnIndex("employeeId"));
                    contactBean.setEmployeeId(employeeId);

                    String companyName=cursor.getString(cursor.getColumnIndex("companyName"));
                    contactBean.setCompanyName(companyName);

                    String friendFlag=cursor.getString(cursor.getColumnIndex("friendFlag"));
                    contactBean.setFriendFlag(friendFlag);

                    contacts.add(contactBean);

                }
            }
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Unlike the three lists below, this one is not sorted and keeps the order the query
        // returned.
        return contacts;
    }

    /**
     * 获取有IM用户ID且appNameCode为junban的联系人并按首字母排序
     */
    public List<ContactBean> getAllContactYes() {
        // Returns the rows that have an IM user id, do not have an id starting with "t", and have
        // appNameCode "junban". This query runs outside the try.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // The SQL already drops rows whose imUserId is NULL or ''. The id and appNameCode checks
        // below are done in Java.
        Cursor cursor = db.rawQuery("select * from tab_contact_list where imUserId!='' and imUserId is not null", null);
        List<ContactBean> contacts = new ArrayList<>();

        try {

            while (cursor.moveToNext()) {

                ContactBean contactBean = new ContactBean();
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String appNameCode=cursor.getString(cursor.getColumnIndex("appNameCode"));
                if (id.startsWith("t")) {

                } else {

                    // The comparison is exact and case-sensitive. A NULL appNameCode throws here,
                    // which ends the loop at that row.
                    if(appNameCode.equals("junban")) {

                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        contactBean.setSex(sex);

                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        contactBean.setName(name);

                        String nickName = cursor.getString(cursor.getColumnIndex("dummyName"));
                        contactBean.setNickName(nickName);

                        String userId = cursor.getString(cursor.getColumnIndex("imUserId"));
                        contactBean.setUserId(userId);

                        String relationType = cursor.getString(cursor.getColumnIndex("relationType"));
                        contactBean.setRelationType(relationType);

                        String junbanNum = cursor.getString(cursor.getColumnIndex("junbanNum"));
                        contactBean.setJunbanNum(junbanNum);

                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        contactBean.getPhone().add(phone);

                        contactBean.setId(id);

                        String avatarPath = cursor.getString(cursor.getColumnIndex("avatarPath"));
                        contactBean.setAvatarPath(avatarPath);

                        String foeFlag = cursor.getString(cursor.getColumnIndex("foeFlag"));
                        contactBean.setFoeFlag(foeFlag);

                        String addtype = cursor.getString(cursor.getColumnIndex("addType"));
                        contactBean.setAddType(addtype);

                        String appNameCode1 = cursor.getString(cursor.getColumnIndex("appNameCode"));
                        contactBean.setAppNameCode(appNameCode1);

                        String employeeId = cursor.getString(cursor.getColumnIndex("employeeId"));
                        contactBean.setEmployeeId(employeeId);


                        String companyName = cursor.getString(cursor.getColumnIndex("companyName"));
                        contactBean.setCompanyName(companyName);



                        String friendFlag = cursor.getString(cursor.getColumnIndex("friendFlag"));
                        contactBean.setFriendFlag(friendFlag);

                        contacts.add(contactBean);
                    }
                }
            }
            // The sort runs only after the loop finishes. If any row threw, the catch is reached
            // first and the beans gathered so far come back unsorted.
            Collections.sort(contacts, new PinyinComparator());
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return contacts;
    }
    /**
     * 获取有IM用户ID且appNameCode为shop_app的联系人并按首字母排序
     */
    public List<ContactBean> getAllContactYesQy() {
        // Same as getAllContactYes, except that the kept rows are those whose appNameCode is
        // "shop_app".
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from tab_contact_list where imUserId!='' and imUserId is not null", null);
        List<ContactBean> contacts = new ArrayList<>();

        try {

            while (cursor.moveToNext()) {

                ContactBean contactBean = new ContactBean();
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String appNameCode=cursor.getString(cursor.getColumnIndex("appNameCode"));
                if (id.startsWith("t")) {

                } else {

                    // Exact match on "shop_app". Rows with "junban" or any other value are
                    // skipped, and a NULL value throws and ends the loop.
                    if(appNameCode.equals("shop_app")) {

                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        contactBean.setSex(sex);

                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        contactBean.setName(name);

                        String nickName = cursor.getString(cursor.getColumnIndex("dummyName"));
                        contactBean.setNickName(nickName);

                        String userId = cursor.getString(cursor.getColumnIndex("imUserId"));
                        contactBean.setUserId(userId);

                        String relationType = cursor.getString(cursor.getColumnIndex("relationType"));
                        contactBean.setRelationType(relationType);

                        String junbanNum = cursor.getString(cursor.getColumnIndex("junbanNum"));
                        contactBean.setJunbanNum(junbanNum);

                        String phone = cursor.getString(cursor.getColumnIndex("phone"));
                        contactBean.getPhone().add(phone);

                        contactBean.setId(id);

                        String avatarPath = cursor.getString(cursor.getColumnIndex("avatarPath"));
                        contactBean.setAvatarPath(avatarPath);

                        String foeFlag = cursor.getString(cursor.getColumnIndex("foeFlag"));
                        contactBean.setFoeFlag(foeFlag);

                        String addtype = cursor.getString(cursor.getColumnIndex("addType"));
                        contactBean.setAddType(addtype);

                        String appNameCode1 = cursor.getString(cursor.getColumnIndex("appNameCode"));
                        contactBean.setAppNameCode(appNameCode1);

                        String employeeId = cursor.getString(cursor.getColumnIndex("employeeId"));
                        contactBean.setEmployeeId(employeeId);


                        String companyName = cursor.getString(cursor.getColumnIndex("companyName"));
                        contactBean.setCompanyName(companyName);



                        String friendFlag = cursor.getString(cursor.getColumnIndex("friendFlag"));
                        contactBean.setFriendFlag(friendFlag);

                        contacts.add(contactBean);
                    }
                }
            }
            // As above, an exception in the loop skips this sort and returns a partial, unsorted
            // list.
            Collections.sort(contacts, new PinyinComparator());
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return contacts;
    }


    /**
     * 获取没有IM用户ID的联系人并按首字母排序
     */
    public List<ContactBean> getAllContactNo() {
        // The database is opened and the query run outside the try, like the other list methods.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // In SQLite == is the same as =, so only rows whose imUserId is exactly '' match. Rows
        // where it is NULL compare as NULL, so they appear neither here nor in getAllContactYes.
        Cursor cursor = db.rawQuery("select * from tab_contact_list where imUserId==''", null);
        List<ContactBean> contacts = new ArrayList<>();

        try {

            while (cursor.moveToNext()) {

                // Only name, dummyName, phone, imUserId and id are copied into the bean, and ids
                // starting with "t" are not filtered here.
                ContactBean contactBean = new ContactBean();

                String name = cursor.getString(cursor.getColumnIndex("name"));
                contactBean.setName(name);

                String nickName = cursor.getString(cursor.getColumnIndex("dummyName"));
                contactBean.setNickName(nickName);

                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                contactBean.getPhone().add(phone);

                String userId = cursor.getString(cursor.getColumnIndex("imUserId"));
                contactBean.setUserId(userId);

                String id = cursor.getString(cursor.getColumnIndex("id"));
                contactBean.setId(id);

                contacts.add(contactBean);

            }
            // Sorted by PinyinComparator like the other filtered lists, and only when the loop
            // completes without an exception.
            Collections.sort(contacts, new PinyinComparator());
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return contacts;
    }


}
