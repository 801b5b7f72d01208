/*
 * Maps RecemmendCacheBean objects to the RECEMMEND_CACHE_BEAN table and back. Each Properties
 * ordinal is also the column position: createTable declares the columns in ordinal order,
 * bindValues binds ordinal n at parameter n+1, and readEntity reads it at offset+n. greenDAO makes
 * the calls: bindValues on writes, readKey and readEntity on loads, updateKeyAfterInsert after an
 * insert, and getKey when it needs an entity's identity.
 */
package com.evvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evvalio.bean.RecemmendCacheBean;

// In the form greenDAO 1.3.7 generates.
/** 
 * DAO for table RECEMMEND_CACHE_BEAN. The key is the entity's Integer id, held as a Long as greenDAO's
 * identity scope expects.
*/
public class RecemmendCacheBeanDao extends AbstractDao<RecemmendCacheBean, Long> {

    /**
     * The SQL strings below spell this name out themselves, so a rename has to change them as
     * well.
     */
    public static final String TABLENAME = "RECEMMEND_CACHE_BEAN";

    /**
     * Properties of entity RecemmendCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in SQLite's _id column; ordinals 1 to 6 are text columns
         * whose order must match createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property ArName = new Property(1, String.class, "arName", false, "AR_NAME");
        public final static Property ArHotFlag = new Property(2, String.class, "arHotFlag", false, "AR_HOT_FLAG");
        public final static Property ArShortDesc = new Property(3, String.class, "arShortDesc", false, "AR_SHORT_DESC");
        public final static Property BigImgUrl = new Property(4, String.class, "bigImgUrl", false, "BIG_IMG_URL");
        public final static Property ArTypeFlag = new Property(5, String.class, "arTypeFlag", false, "AR_TYPE_FLAG");
        public final static Property CreateDate = new Property(6, String.class, "createDate", false, "CREATE_DATE");
    };


    public RecemmendCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RecemmendCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists decides between skipping and failing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the row id, so an insert that leaves it NULL receives
        // a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "'RECEMMEND_CACHE_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AR_NAME' TEXT," + // 1: arName
                "'AR_HOT_FLAG' TEXT," + // 2: arHotFlag
                "'AR_SHORT_DESC' TEXT," + // 3: arShortDesc
                "'BIG_IMG_URL' TEXT," + // 4: bigImgUrl
                "'AR_TYPE_FLAG' TEXT," + // 5: arTypeFlag
                "'CREATE_DATE' TEXT);"); // 6: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, the drop succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECEMMEND_CACHE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecemmendCacheBean entity) {
        // Needed because null fields are left unbound below; on a reused statement those
        // parameters would otherwise keep the previous entity's values.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // A null id stays unbound and is stored as NULL, so SQLite assigns the id.
            stmt.bindLong(1, id);
        }

        String arName = entity.getArName();
        if (arName != null) {
            // Ordinal 1 binds at parameter 2, since statement parameters count from 1.
            stmt.bindString(2, arName);
        }

        String arHotFlag = entity.getArHotFlag();
        if (arHotFlag != null) {
            stmt.bindString(3, arHotFlag);
        }

        String arShortDesc = entity.getArShortDesc();
        if (arShortDesc != null) {
            stmt.bindString(4, arShortDesc);
        }

        String bigImgUrl = entity.getBigImgUrl();
        if (bigImgUrl != null) {
            stmt.bindString(5, bigImgUrl);
        }

        String arTypeFlag = entity.getArTypeFlag();
        if (arTypeFlag != null) {
            stmt.bindString(6, arTypeFlag);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(7, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor; column offset+0
        // holds the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecemmendCacheBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a Java null only through the isNull check, since getInt has no way
        // to return null.
        RecemmendCacheBean entity = new RecemmendCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // arName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // arHotFlag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // arShortDesc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bigImgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // arTypeFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecemmendCacheBean entity, int offset) {
        // Uses the same column-to-field mapping as the constructor form, applied to an object
        // greenDAO already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setArName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArHotFlag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArShortDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBigImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArTypeFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecemmendCacheBean entity, long rowId) {
        // Copies SQLite's row id into the entity, narrowed to int, and returns the long as the
        // key.
        entity.setId((int) rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecemmendCacheBean entity) {
        // Null for a null entity or for one that still lacks an id.
        if(entity != null && entity.getId() != null) {
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Permits updates of stored entities through this DAO.
        return true;
    }
    
}
