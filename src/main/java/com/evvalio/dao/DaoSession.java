/*
 * Holds one DAO per cache table, all sharing this session's database. The constructor takes the
 * configs that DaoMaster registered and clones each one, so the identity scope set here stays
 * local to this session. It then builds the DAOs from the clones and registers each by entity
 * class for the session's generic entity calls.
 */
package com.evvalio.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.evvalio.bean.RecemmendCacheBean;
import com.evvalio.bean.BrandCacheBean;
import com.evvalio.bean.FunCacheBean;

// In the form greenDAO 1.3.7 generates.
/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recemmendCacheBeanDaoConfig;
    private final DaoConfig brandCacheBeanDaoConfig;
    private final DaoConfig funCacheBeanDaoConfig;

    private final RecemmendCacheBeanDao recemmendCacheBeanDao;
    private final BrandCacheBeanDao brandCacheBeanDao;
    private final FunCacheBeanDao funCacheBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get returns null and clone throws;
        // DaoMaster's constructor registers all three.
        recemmendCacheBeanDaoConfig = daoConfigMap.get(RecemmendCacheBeanDao.class).clone();
        // Type Session keeps an entity cache for each session; type None turns the cache off.
        recemmendCacheBeanDaoConfig.initIdentityScope(type);

        brandCacheBeanDaoConfig = daoConfigMap.get(BrandCacheBeanDao.class).clone();
        brandCacheBeanDaoConfig.initIdentityScope(type);

        funCacheBeanDaoConfig = daoConfigMap.get(FunCacheBeanDao.class).clone();
        funCacheBeanDaoConfig.initIdentityScope(type);

        recemmendCacheBeanDao = new RecemmendCacheBeanDao(recemmendCacheBeanDaoConfig, this);
        brandCacheBeanDao = new BrandCacheBeanDao(brandCacheBeanDaoConfig, this);
        funCacheBeanDao = new FunCacheBeanDao(funCacheBeanDaoConfig, this);

        // Lets AbstractDaoSession route insert, load and delete calls by entity class to the
        // matching DAO.
        registerDao(RecemmendCacheBean.class, recemmendCacheBeanDao);
        registerDao(BrandCacheBean.class, brandCacheBeanDao);
        registerDao(FunCacheBean.class, funCacheBeanDao);
    }

    public RecemmendCacheBeanDao getRecemmendCacheBeanDao() {
        return recemmendCacheBeanDao;
    }

    public BrandCacheBeanDao getBrandCacheBeanDao() {
        return brandCacheBeanDao;
    }

    public FunCacheBeanDao getFunCacheBeanDao() {
        return funCacheBeanDao;
    }

}
