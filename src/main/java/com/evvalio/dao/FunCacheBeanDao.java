/*
 * Maps FunCacheBean objects to the FUN_CACHE_BEAN table and back. Properties gives each of the
 * seven fields an ordinal, and that ordinal is the column position: createTable lists the columns
 * in that order, bindValues binds field n at parameter n+1, and both readEntity methods read it at
 * offset+n. greenDAO calls bindValues when writing, readKey and readEntity when loading, and
 * updateKeyAfterInsert after an insert.
 */
package com.evvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evvalio.bean.FunCacheBean;

// In the form greenDAO 1.3.7 generates.
/** 
 * DAO for table FUN_CACHE_BEAN. The key is the entity's Integer id, held as a Long as greenDAO's
 * identity scope expects.
*/
public class FunCacheBeanDao extends AbstractDao<FunCacheBean, Long> {

    public static final String TABLENAME = "FUN_CACHE_BEAN";

    /**
     * Properties of entity FunCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary key flag maps id to _id; the ordinals 0 to 6 must stay
         * aligned with createTable and with the bind and read indices.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserLogo = new Property(2, String.class, "userLogo", false, "USER_LOGO");
        public final static Property ShowbigImgUrl = new Property(3, String.class, "showbigImgUrl", false, "SHOWBIG_IMG_URL");
        public final static Property UserShowDesc = new Property(4, String.class, "userShowDesc", false, "USER_SHOW_DESC");
        public final static Property CreationDate = new Property(5, String.class, "creationDate", false, "CREATION_DATE");
        /**
         * CreateDate is a separate column next to CreationDate; both are stored as plain text with
         * no conversion.
         */
        public final static Property CreateDate = new Property(6, String.class, "createDate", false, "CREATE_DATE");
    };


    public FunCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FunCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // False makes the CREATE fail if the table already exists; the fresh-database path in
        // DaoMaster passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the row id, so a row inserted with a NULL
        // id gets one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'FUN_CACHE_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'USER_LOGO' TEXT," + // 2: userLogo
                "'SHOWBIG_IMG_URL' TEXT," + // 3: showbigImgUrl
                "'USER_SHOW_DESC' TEXT," + // 4: userShowDesc
                "'CREATION_DATE' TEXT," + // 5: creationDate
                "'CREATE_DATE' TEXT);"); // 6: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, the drop is harmless when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FUN_CACHE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunCacheBean entity) {
        // The statement is reused between entities, and null fields are skipped below rather than
        // bound. Clearing first is what turns a null field into NULL instead of the last entity's
        // value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(3, userLogo);
        }

        String showbigImgUrl = entity.getShowbigImgUrl();
        if (showbigImgUrl != null) {
            stmt.bindString(4, showbigImgUrl);
        }

        String userShowDesc = entity.getUserShowDesc();
        if (userShowDesc != null) {
            stmt.bindString(5, userShowDesc);
        }

        String creationDate = entity.getCreationDate();
        if (creationDate != null) {
            stmt.bindString(6, creationDate);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            // Parameter 7 is ordinal 6 plus one, the last of the seven columns.
            stmt.bindString(7, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FunCacheBean readEntity(Cursor cursor, int offset) {
        // isNull guards each read because getInt returns a primitive and cannot report NULL; the
        // argument order must match the entity constructor's parameter order.
        FunCacheBean entity = new FunCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userLogo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // showbigImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userShowDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // creationDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunCacheBean entity, int offset) {
        // Overwrites every field of the given object, setting to null each field whose column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowbigImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserShowDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreationDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FunCacheBean entity, long rowId) {
        // Stores SQLite's new row id in the entity as an int and hands it back as the key.
        entity.setId((int) rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FunCacheBean entity) {
        // A null entity, or an entity without an id, has no key yet.
        if(entity != null && entity.getId() != null) {
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
