/*
 * Holds one live set of the eleven DAOs over a shared database, built from the configs a DaoMaster
 * registered. The constructor clones each config from the map, gives the clone an identity scope
 * of the requested type, builds the DAO on that clone with this session as owner, and registers it
 * under its entity class. Because each session owns its cloned configs, two sessions from one
 * master cache entities separately, and clear empties only this session's caches. The getters
 * return the same DAO instances for the session's whole life.
 */
package com.milelix.junbanpt.module.arround.dao;

import com.milelix.junbanpt.module.mine.bean.ScanHistoryBean;
import com.milelix.junbanpt.module.mine.bean.ScanHistoryBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned per session so the identity scope set on them belongs to this session alone and is
     * the one clear() empties.
     */
    private final DaoConfig fileDaoDaoConfig;
    private final DaoConfig historyRoundDaoConfig;
    private final DaoConfig homeBannerCacheBeanDaoConfig;
    private final DaoConfig homeGridCacheBeanDaoConfig;
    private final DaoConfig lanNormalBeanDaoConfig;
    private final DaoConfig locationBeanDaoConfig;
    private final DaoConfig naviHistrotyBeanDaoConfig;
    private final DaoConfig searchRoundDaoConfig;
    private final DaoConfig translateHistoryBeanDaoConfig;
    private final DaoConfig userJunBanDaoConfig;
    private final DaoConfig scanHistoryBeanDaoConfig;

    /**
     * Final and built once in the constructor; every getter returns these same instances.
     */
    private final FileDaoDao fileDaoDao;
    private final HistoryRoundDao historyRoundDao;
    private final HomeBannerCacheBeanDao homeBannerCacheBeanDao;
    private final HomeGridCacheBeanDao homeGridCacheBeanDao;
    private final LanNormalBeanDao lanNormalBeanDao;
    private final LocationBeanDao locationBeanDao;
    private final NaviHistrotyBeanDao naviHistrotyBeanDao;
    private final SearchRoundDao searchRoundDao;
    private final TranslateHistoryBeanDao translateHistoryBeanDao;
    private final UserJunBanDao userJunBanDao;
    private final ScanHistoryBeanDao scanHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database that the base session uses for its generic entity calls and
        // transactions.
        super(db);

        // The lookup must find FileDaoDao registered by DaoMaster, or get() returns null and
        // clone() throws; cloning leaves the master's shared config untouched.
        fileDaoDaoConfig = daoConfigMap.get(FileDaoDao.class).clone();
        // With IdentityScopeType.None no cache is made, so every load builds a fresh entity; with
        // Session each key maps to one cached object.
        fileDaoDaoConfig.initIdentityScope(type);

        historyRoundDaoConfig = daoConfigMap.get(HistoryRoundDao.class).clone();
        historyRoundDaoConfig.initIdentityScope(type);

        homeBannerCacheBeanDaoConfig = daoConfigMap.get(HomeBannerCacheBeanDao.class).clone();
        homeBannerCacheBeanDaoConfig.initIdentityScope(type);

        homeGridCacheBeanDaoConfig = daoConfigMap.get(HomeGridCacheBeanDao.class).clone();
        homeGridCacheBeanDaoConfig.initIdentityScope(type);

        lanNormalBeanDaoConfig = daoConfigMap.get(LanNormalBeanDao.class).clone();
        lanNormalBeanDaoConfig.initIdentityScope(type);

        locationBeanDaoConfig = daoConfigMap.get(LocationBeanDao.class).clone();
        locationBeanDaoConfig.initIdentityScope(type);

        naviHistrotyBeanDaoConfig = daoConfigMap.get(NaviHistrotyBeanDao.class).clone();
        naviHistrotyBeanDaoConfig.initIdentityScope(type);

        searchRoundDaoConfig = daoConfigMap.get(SearchRoundDao.class).clone();
        searchRoundDaoConfig.initIdentityScope(type);

        translateHistoryBeanDaoConfig = daoConfigMap.get(TranslateHistoryBeanDao.class).clone();
        translateHistoryBeanDaoConfig.initIdentityScope(type);

        userJunBanDaoConfig = daoConfigMap.get(UserJunBanDao.class).clone();
        userJunBanDaoConfig.initIdentityScope(type);

        scanHistoryBeanDaoConfig = daoConfigMap.get(ScanHistoryBeanDao.class).clone();
        scanHistoryBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready, since each takes its config, with its
        // identity scope, at construction.
        fileDaoDao = new FileDaoDao(fileDaoDaoConfig, this);
        historyRoundDao = new HistoryRoundDao(historyRoundDaoConfig, this);
        homeBannerCacheBeanDao = new HomeBannerCacheBeanDao(homeBannerCacheBeanDaoConfig, this);
        homeGridCacheBeanDao = new HomeGridCacheBeanDao(homeGridCacheBeanDaoConfig, this);
        lanNormalBeanDao = new LanNormalBeanDao(lanNormalBeanDaoConfig, this);
        locationBeanDao = new LocationBeanDao(locationBeanDaoConfig, this);
        naviHistrotyBeanDao = new NaviHistrotyBeanDao(naviHistrotyBeanDaoConfig, this);
        searchRoundDao = new SearchRoundDao(searchRoundDaoConfig, this);
        translateHistoryBeanDao = new TranslateHistoryBeanDao(translateHistoryBeanDaoConfig, this);
        userJunBanDao = new UserJunBanDao(userJunBanDaoConfig, this);
        // ScanHistoryBeanDao comes from another package but is wired exactly like the others.
        scanHistoryBeanDao = new ScanHistoryBeanDao(scanHistoryBeanDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic methods, such as insert
        // or load of an entity, can find the right DAO by the object's class.
        registerDao(FileDao.class, fileDaoDao);
        registerDao(HistoryRound.class, historyRoundDao);
        registerDao(HomeBannerCacheBean.class, homeBannerCacheBeanDao);
        registerDao(HomeGridCacheBean.class, homeGridCacheBeanDao);
        registerDao(LanNormalBean.class, lanNormalBeanDao);
        registerDao(LocationBean.class, locationBeanDao);
        registerDao(NaviHistrotyBean.class, naviHistrotyBeanDao);
        registerDao(SearchRound.class, searchRoundDao);
        registerDao(TranslateHistoryBean.class, translateHistoryBeanDao);
        registerDao(UserJunBan.class, userJunBanDao);
        registerDao(ScanHistoryBean.class, scanHistoryBeanDao);
    }
    
    public void clear() {
        // Empties only this session's caches; entities already held by callers stay usable
        // objects, but later loads create new instances instead of returning them.
        fileDaoDaoConfig.clearIdentityScope();
        historyRoundDaoConfig.clearIdentityScope();
        homeBannerCacheBeanDaoConfig.clearIdentityScope();
        homeGridCacheBeanDaoConfig.clearIdentityScope();
        lanNormalBeanDaoConfig.clearIdentityScope();
        locationBeanDaoConfig.clearIdentityScope();
        naviHistrotyBeanDaoConfig.clearIdentityScope();
        searchRoundDaoConfig.clearIdentityScope();
        translateHistoryBeanDaoConfig.clearIdentityScope();
        userJunBanDaoConfig.clearIdentityScope();
        scanHistoryBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Plain accessors: each returns the DAO made in the constructor, bound to this session's
     * identity scopes.
     */
    public FileDaoDao getFileDaoDao() {
        return fileDaoDao;
    }

    public HistoryRoundDao getHistoryRoundDao() {
        return historyRoundDao;
    }

    public HomeBannerCacheBeanDao getHomeBannerCacheBeanDao() {
        return homeBannerCacheBeanDao;
    }

    public HomeGridCacheBeanDao getHomeGridCacheBeanDao() {
        return homeGridCacheBeanDao;
    }

    public LanNormalBeanDao getLanNormalBeanDao() {
        return lanNormalBeanDao;
    }

    public LocationBeanDao getLocationBeanDao() {
        return locationBeanDao;
    }

    public NaviHistrotyBeanDao getNaviHistrotyBeanDao() {
        return naviHistrotyBeanDao;
    }

    public SearchRoundDao getSearchRoundDao() {
        return searchRoundDao;
    }

    public TranslateHistoryBeanDao getTranslateHistoryBeanDao() {
        return translateHistoryBeanDao;
    }

    public UserJunBanDao getUserJunBanDao() {
        return userJunBanDao;
    }

    public ScanHistoryBeanDao getScanHistoryBeanDao() {
        return scanHistoryBeanDao;
    }

}
