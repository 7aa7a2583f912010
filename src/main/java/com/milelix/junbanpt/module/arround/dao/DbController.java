/*
 * Gives the app one access point to the local database searcharround.db and wraps the session with
 * task-specific inserts, lookups and deletes. getInstance creates the controller once; its
 * constructor opens the database through DaoMaster.DevOpenHelper, starts a single session and
 * caches ten of its DAOs in fields that later methods use. Several inserts first look up an
 * existing row by a natural key such as Uid, Name, Key or Md5Key and then update, replace or skip
 * it. The list queries sort by _id descending, so higher ids come first.
 */
package com.milelix.junbanpt.module.arround.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.milelix.junbanpt.module.mine.bean.ScanHistoryBean;
import com.milelix.junbanpt.module.mine.bean.ScanHistoryBeanDao;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DbController {

   /**
    * Holds an application-wide instance that also keeps the Context given on first use.
    */
   @SuppressLint("StaticFieldLeak")
    private static DbController mDbController;
    /***
     * 辅助工具类
     */
    private DaoMaster.DevOpenHelper mHelper;
    /***
     * 数据库
     */
    private SQLiteDatabase db;
    /***
     * DaoMaster、DaoSession
     */
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Kept so the helper can be rebuilt later with the same database name.
     */
    private Context context;

    /**
     * Fetched once from mDaoSession; each shares that session's identity scope.
     */
    private SearchRoundDao searchRoundDao;

    private FileDaoDao fileDaoDao;

    private UserJunBanDao userJunBanDao;

    private LocationBeanDao locationBeanDao;

    private LanNormalBeanDao lanNormalBeanDao;

    private TranslateHistoryBeanDao translateHistoryBeanDao;

    private NaviHistrotyBeanDao naviHistrotyBeanDao;

    private ScanHistoryBeanDao scanHistoryBeanDao;

    private HomeBannerCacheBeanDao  homeBannerCacheBeanDao;

    private HomeGridCacheBeanDao  homeGridCacheBeanDao;


    /**
     * 获取单例
     */
    public static DbController getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from each building a controller. Later calls return
        // the first instance and ignore their own context.
        if (mDbController == null) {
            synchronized (DbController.class) {
                if (mDbController == null)
                    mDbController = new DbController(context);
            }
        }
        return mDbController;
    }

    public DbController(Context context) {
        this.context = context;
        // DevOpenHelper drops and recreates every table whenever SCHEMA_VERSION rises, so stored
        // history and caches do not survive such an upgrade.
        mHelper = new DaoMaster.DevOpenHelper(context, "searcharround.db", null);
        // Opening the writable database here runs any create or upgrade step before the session
        // and its DAOs are built.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        searchRoundDao = mDaoSession.getSearchRoundDao();
        fileDaoDao = mDaoSession.getFileDaoDao();
        userJunBanDao = mDaoSession.getUserJunBanDao();
        locationBeanDao = mDaoSession.getLocationBeanDao();
        lanNormalBeanDao = mDaoSession.getLanNormalBeanDao();
        translateHistoryBeanDao = mDaoSession.getTranslateHistoryBeanDao();
        naviHistrotyBeanDao = mDaoSession.getNaviHistrotyBeanDao();
        scanHistoryBeanDao = mDaoSession.getScanHistoryBeanDao();
        homeBannerCacheBeanDao= mDaoSession.getHomeBannerCacheBeanDao();
        homeGridCacheBeanDao= mDaoSession.getHomeGridCacheBeanDao();
    }

    /***
     * 获取只读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        // Rebuilds the helper with the same database name if the field is null before asking it
        // for a database.
        if (mHelper == null)
            mHelper = new DaoMaster.DevOpenHelper(context, "searcharround.db", null);
        return mHelper.getReadableDatabase();
    }

    /***
     * 获取可读写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null)
            mHelper = new DaoMaster.DevOpenHelper(context, "searcharround.db", null);
        return mHelper.getWritableDatabase();
    }

    public void insertOrReplace(SearchRound recommendSearchRound) {
        searchRoundDao.insertOrReplace(recommendSearchRound);
    }

    /**
     * insert returns the row id SQLite assigned; insertOrReplace above overwrites a row with the
     * same primary key instead of failing.
     */
    public long insert(SearchRound recommendSearchRound) {
        return searchRoundDao.insert(recommendSearchRound);
    }

    public long insertFile(FileDao recommendSearchRound) {
        return fileDaoDao.insert(recommendSearchRound);
    }


    public long insertLocation(LocationBean locationBean) {
        return locationBeanDao.insert(locationBean);
    }


    public long insertTranslateHistory(TranslateHistoryBean  translateHistoryBean) {
        return translateHistoryBeanDao.insert(translateHistoryBean);
    }

    public void insertUserJunBan(UserJunBan userJunBan) {
        // unique() returns null when no row has this Uid, leading to an insert; otherwise the
        // fields are copied onto the loaded entity so its own key is kept for update().
        UserJunBan  userJunBanBean=  userJunBanDao.queryBuilder()
                .where(UserJunBanDao.Properties.Uid.eq(userJunBan.getUid())).build().unique();
        if(userJunBanBean==null){
            userJunBanDao.insert(userJunBan);
        }else{
            userJunBanBean.setName(userJunBan.getName());
            userJunBanBean.setAvatarPath(userJunBan.getAvatarPath());
            userJunBanBean.setPhones(userJunBan.getPhones());
            userJunBanBean.setJunBanNumber(userJunBan.getJunBanNumber());
            userJunBanBean.setUid(userJunBan.getUid());
            userJunBanBean.setMyContactFlag(userJunBan.getMyContactFlag());
            userJunBanDao.update(userJunBanBean);
        }
    }

    public void insertNaviHistory(NaviHistrotyBean naviHistrotyBean) {
        // Removing the row with the same Name first leaves one row per name after the insert, as
        // long as names were unique before.
        NaviHistrotyBean naviHistrotyBeanArr =  naviHistrotyBeanDao.queryBuilder()
                .where(NaviHistrotyBeanDao.Properties.Name.eq(naviHistrotyBean.getName())).build().unique();//already in ,delete
        if(naviHistrotyBeanArr!=null){
            naviHistrotyBeanDao.delete(naviHistrotyBeanArr);
        }
        naviHistrotyBeanDao.insert(naviHistrotyBean);
    }

    public void deleteNaiHistory(String naviName) {
        // Deletes in SQL without detaching entities, so objects for these rows already cached in
        // the session's identity scope are not removed.
        DeleteQuery<NaviHistrotyBean> rebuild = naviHistrotyBeanDao.queryBuilder()
                .where(NaviHistrotyBeanDao.Properties.Name.eq(naviName)).buildDelete();
        rebuild.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Replaces by Name with a new row, then trims the table using the newest-first order from searchLanNormal.
     */
    public void insertLanNormalBan(LanNormalBean lanNormalBean) {
        LanNormalBean lanNormalBean2=   lanNormalBeanDao.queryBuilder()
                .where(LanNormalBeanDao.Properties.Name.eq(lanNormalBean.getName())).build().unique();
        if(lanNormalBean2==null){
            lanNormalBeanDao.insert(lanNormalBean);
        }else{
            lanNormalBean2.setName(lanNormalBean.getName());
            lanNormalBean2.setCode(lanNormalBean.getCode());
            lanNormalBean2.setIsCheck(lanNormalBean.getIsCheck());
            lanNormalBeanDao.delete(lanNormalBean2);
            lanNormalBeanDao.insert(lanNormalBean);
        }
        // keep fewer than three entries: drop the oldest one
        List<LanNormalBean> list = searchLanNormal();
        // Example: if after the insert the list holds _id 9, 7 and 4, size is 3, so the last
        // element, _id 4, is deleted and two rows remain.
        if(list.size()>=3){
            LanNormalBean lanNormalBeanArr =   list.get(list.size()-1);
            lanNormalBeanDao.delete(lanNormalBeanArr);
        }
    }


    public void updateTranslateBan(TranslateHistoryBean mTranslateBean) {
        TranslateHistoryBean translateHistoryBean2= translateHistoryBeanDao.queryBuilder()
                .where(TranslateHistoryBeanDao.Properties._id.eq(mTranslateBean.get_id())).build().unique();
        translateHistoryBeanDao.update(translateHistoryBean2);
    }


    public  TranslateHistoryBean searchTranslateBanPic(String namePic) {
        // A null name is replaced by an empty string before the FileKey comparison; unique()
        // returns null when nothing matches.
        TranslateHistoryBean translateHistoryBean2= translateHistoryBeanDao.queryBuilder()
                .where(TranslateHistoryBeanDao.Properties.FileKey.eq( namePic ==null?"":namePic)).build().unique();
        return translateHistoryBean2;
    }

    public  TranslateHistoryBean searchTranslateBanText(String nameText) {
        // Same FileKey lookup as searchTranslateBanPic, with the same null handling.
        TranslateHistoryBean translateHistoryBean222=  translateHistoryBeanDao.queryBuilder()
                .where(TranslateHistoryBeanDao.Properties.FileKey.eq(nameText==null?"":nameText)).build().unique();
        return translateHistoryBean222;
    }

    public  TranslateHistoryBean searchTranslateBanFile(String name) {
        Log.e("name","name===="+name);
        TranslateHistoryBean mTranslateHistoryBean=  translateHistoryBeanDao.queryBuilder()
                .where(TranslateHistoryBeanDao.Properties.FileKey.eq(name==null?"":name)).build().unique();
        return mTranslateHistoryBean;
    }


    public List<TranslateHistoryBean> searchTranslateHistoryList() {
        // Sorted by _id descending, so rows with higher ids come first; the other list queries
        // here use the same order.
        List<TranslateHistoryBean>  list = translateHistoryBeanDao.queryBuilder().orderDesc(TranslateHistoryBeanDao.Properties._id).list();
        return list;
    }

    public List<LanNormalBean> searchLanNormal() {
        List<LanNormalBean> list = lanNormalBeanDao.queryBuilder().orderDesc(LanNormalBeanDao.Properties._id).list();
        return list;
    }

    public List<NaviHistrotyBean> searchNaviHistroty() {
        List<NaviHistrotyBean> list = naviHistrotyBeanDao.queryBuilder().orderDesc(NaviHistrotyBeanDao.Properties._id).list();
        return list;
    }

    public  void deleteAllHistory(){
        naviHistrotyBeanDao.deleteAll();
    }


    /**
     * whereOr() joins the three like conditions with OR, so a row matching any of them is returned. like()
     * uses condition as given, so any % wildcards must already be in it.
     */
    public List<UserJunBan> searchUserJunBanHere(String condition) {
        QueryBuilder<UserJunBan> builder =
                userJunBanDao.queryBuilder()
                        .whereOr(UserJunBanDao.Properties.JunBanNumber.like(condition),
                                UserJunBanDao.Properties.Phones.like(condition),
                                UserJunBanDao.Properties.Name.like(condition));
        // Returns an empty list when no contact matches.
        List<UserJunBan> junBanHereBeans = builder.build().list();
        return junBanHereBeans;
    }

    public void deleteTranslate(long  id) {
        // Deletes by primary key inside a transaction; an id with no row deletes nothing.
        translateHistoryBeanDao.deleteByKeyInTx(id);
    }


    public void deleteAllTranslate() {
        translateHistoryBeanDao.deleteAll();
    }

    public void deleteUserJunBan(String uid) {
        DeleteQuery<UserJunBan> rebuild = userJunBanDao.queryBuilder()
                .where(UserJunBanDao.Properties.Uid.eq(uid)).buildDelete();
        rebuild.executeDeleteWithoutDetachingEntities();
    }


    public void updateUserJunBan(String junBanNumber,
                                 String name,
                                 String avatarPath,
                                 String phones,
                                 String uid,
                                 String groupAlia,
                                 int myContactFlag) {
        // Finds the contact by JunBanNumber rather than Uid, so the Uid can be changed through
        // this call.
        UserJunBan userJunBanBean =  userJunBanDao.queryBuilder()
                .where(UserJunBanDao.Properties.JunBanNumber.eq(junBanNumber)).build().unique();
        userJunBanBean.setName(name);
        userJunBanBean.setAvatarPath(avatarPath);
        userJunBanBean.setPhones(phones);
        userJunBanBean.setUid(uid);
        userJunBanBean.setGroupAlia(groupAlia);
        userJunBanBean.setMyContactFlag(myContactFlag);
        userJunBanDao.update(userJunBanBean);
    }


    public List<FileDao> searchFileAll() {
        List<FileDao>  list = fileDaoDao.queryBuilder().orderDesc(FileDaoDao.Properties._id).list();
        return list;
    }

    public List<LocationBean> searchLocationAll() {
        List<LocationBean> list = locationBeanDao.queryBuilder().orderDesc(LocationBeanDao.Properties._id).list();
        return list;
    }


    public List<SearchRound> searchAll() {
        List<SearchRound>  list = searchRoundDao.queryBuilder().orderDesc(SearchRoundDao.Properties._id).list();
        return list;
    }

    public  void deleteLocationAll(){
        locationBeanDao.deleteAll();
    }
    /**
     * 删除
     */
    public void delete(String search) {
        // Removes every SearchRound row whose Name equals search, without detaching cached
        // entities.
        DeleteQuery<SearchRound> rebuild = searchRoundDao.queryBuilder()
                .where(SearchRoundDao.Properties.Name.eq(search)).buildDelete();
        rebuild.executeDeleteWithoutDetachingEntities();
    }

    public void deleteFile(String md5) {
        // Matches the md5 argument against the Name column.
        DeleteQuery<FileDao> rebuild = fileDaoDao.queryBuilder()
                .where(FileDaoDao.Properties.Name.eq(md5)).buildDelete();
        rebuild.executeDeleteWithoutDetachingEntities();
    }



    /**
     * 删除
     */
    public void deleteAll() {
        searchRoundDao.deleteAll();
    }


    public long insertScanHistory(ScanHistoryBean scanHistoryBean) {
        // Returns the new row id from insert(), or -10 without writing when a row with the same
        // Md5Key is already stored.
        ScanHistoryBean scanHistoryBean1= scanHistoryBeanDao.queryBuilder()
                .where(ScanHistoryBeanDao.Properties.Md5Key.eq(scanHistoryBean.getMd5Key())).build().unique();
        if(scanHistoryBean1==null){
            return   scanHistoryBeanDao.insert(scanHistoryBean);
        }else{
           return -10;
        }
    }

    public List<ScanHistoryBean> searchHistoryBean() {
        List<ScanHistoryBean> list = scanHistoryBeanDao.queryBuilder().orderDesc(ScanHistoryBeanDao.Properties._id).list();
        return list;
    }


    public void deleteHistoryBean(String  md5Key) {
        DeleteQuery<ScanHistoryBean> rebuild2 = scanHistoryBeanDao.queryBuilder()
                .where(ScanHistoryBeanDao.Properties.Md5Key.eq(md5Key)).buildDelete();
        // Deletes all rows with this Md5Key, the same key insertScanHistory uses to reject
        // duplicates.
        rebuild2.executeDeleteWithoutDetachingEntities();
    }

    public void deleteAllHistoryBean() {
        scanHistoryBeanDao.deleteAll();

    }

    public void insertHomeBanner(HomeBannerCacheBean  homeBannerCacheBean) {
        // Replaces any row with the same Key by deleting it and inserting the new bean, keeping
        // one cache entry per Key.
        HomeBannerCacheBean homeBannerCacheBean2= homeBannerCacheBeanDao.queryBuilder()
                .where(HomeBannerCacheBeanDao.Properties.Key.eq(homeBannerCacheBean.getKey())).build().unique();
        if(homeBannerCacheBean2!=null){
            homeBannerCacheBeanDao.delete(homeBannerCacheBean2);
        }
        homeBannerCacheBeanDao.insert(homeBannerCacheBean);
    }

    public HomeBannerCacheBean  searchHomeBanner(String key) {
        // A null key becomes an empty string before the eq comparison; returns null when no cached
        // entry matches.
        HomeBannerCacheBean homeBannerCacheBean2= homeBannerCacheBeanDao.queryBuilder()
                .where(HomeBannerCacheBeanDao.Properties.Key.eq(key==null?"":key)).build().unique();
        return  homeBannerCacheBean2;
    }

    public void insertHomeGrid(HomeGridCacheBean homeGridCacheBean) {
        // Same delete-then-insert replacement as insertHomeBanner, keyed on the grid bean's Key.
        HomeGridCacheBean homeGridCacheBean2= homeGridCacheBeanDao.queryBuilder()
                .where(HomeGridCacheBeanDao.Properties.Key.eq(homeGridCacheBean.getKey())).build().unique();
        if(homeGridCacheBean2!=null){
            homeGridCacheBeanDao.delete(homeGridCacheBean2);
        }
        homeGridCacheBeanDao.insert(homeGridCacheBean);
    }

    public List<HomeGridCacheBean> searchHomeGrid(String key) {
        List<HomeGridCacheBean> list2= homeGridCacheBeanDao.queryBuilder()
                .where(HomeGridCacheBeanDao.Properties.Key.like(key)).build().list();
        return  list2;
    }
}
