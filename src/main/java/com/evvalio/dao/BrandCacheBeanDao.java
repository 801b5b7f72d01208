/*
 * Maps BrandCacheBean objects to rows of the BRAND_CACHE_BEAN SQLite table and back for greenDAO's
 * AbstractDao. Properties fixes each field's ordinal, and that ordinal is the column position used
 * everywhere: createTable declares the columns in that order, bindValues binds field n at
 * parameter n+1, and both readEntity methods read field n at offset+n. greenDAO calls bindValues
 * on insert or update, readKey and readEntity when loading, and updateKeyAfterInsert once a row id
 * exists. DaoSession builds this DAO with a cloned config that carries the session's identity
 * scope.
 */
package com.evvalio.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.evvalio.bean.BrandCacheBean;

// In the form greenDAO 1.3.7 generates.
/** 
 * DAO for table BRAND_CACHE_BEAN. The key is the entity's Integer id, held as a Long as greenDAO's
 * identity scope expects.
*/
public class BrandCacheBeanDao extends AbstractDao<BrandCacheBean, Long> {

    /**
     * The SQL strings below spell this table name out themselves, so a rename must change them as
     * well.
     */
    public static final String TABLENAME = "BRAND_CACHE_BEAN";

    /**
     * Properties of entity BrandCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks the primary key, mapped to SQLite's _id column; the
         * ordinals 0 to 10 must match the column order in createTable and the bind and read
         * indices.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, String.class, "goodsId", false, "GOODS_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property BrandName = new Property(3, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandbigImgUrl = new Property(4, String.class, "brandbigImgUrl", false, "BRANDBIG_IMG_URL");
        public final static Property ShopId = new Property(5, String.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(6, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopDesc = new Property(7, String.class, "shopDesc", false, "SHOP_DESC");
        public final static Property SmallImgUrl = new Property(8, String.class, "smallImgUrl", false, "SMALL_IMG_URL");
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");
        public final static Property CreateDate = new Property(10, String.class, "createDate", false, "CREATE_DATE");
    };


    /**
     * Builds the DAO without a DaoSession; DaoSession uses the second constructor.
     */
    public BrandCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BrandCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the CREATE skips an existing table; false makes it fail when the
        // table is already there, which is what DaoMaster.OpenHelper.onCreate passes on a fresh
        // database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert with a
        // null id gets a new row id.
        db.execSQL("CREATE TABLE " + constraint + "'BRAND_CACHE_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GOODS_ID' TEXT," + // 1: goodsId
                "'NAME' TEXT," + // 2: name
                "'BRAND_NAME' TEXT," + // 3: brandName
                "'BRANDBIG_IMG_URL' TEXT," + // 4: brandbigImgUrl
                "'SHOP_ID' TEXT," + // 5: shopId
                "'SHOP_NAME' TEXT," + // 6: shopName
                "'SHOP_DESC' TEXT," + // 7: shopDesc
                "'SMALL_IMG_URL' TEXT," + // 8: smallImgUrl
                "'DESC' TEXT," + // 9: desc
                "'CREATE_DATE' TEXT);"); // 10: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table was never made, which DevOpenHelper relies on
        // when it drops everything.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BRAND_CACHE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrandCacheBean entity) {
        // The statement is reused, and null fields are skipped below rather than bound. Clearing
        // first is what turns a skipped field into NULL; without it, the parameter would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite assigns the row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            // Parameters count from 1, so property ordinal n binds at n+1: goodsId, ordinal 1,
            // goes to parameter 2.
            stmt.bindString(2, goodsId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }

        String brandbigImgUrl = entity.getBrandbigImgUrl();
        if (brandbigImgUrl != null) {
            stmt.bindString(5, brandbigImgUrl);
        }

        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(6, shopId);
        }

        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(7, shopName);
        }

        String shopDesc = entity.getShopDesc();
        if (shopDesc != null) {
            stmt.bindString(8, shopDesc);
        }

        String smallImgUrl = entity.getSmallImgUrl();
        if (smallImgUrl != null) {
            stmt.bindString(9, smallImgUrl);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(11, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a wider row can hold them;
        // the key is column offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BrandCacheBean readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getInt returns a primitive and cannot give null, so
        // without the check a NULL id could not stay null; the argument order must match the
        // entity constructor.
        BrandCacheBean entity = new BrandCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandbigImgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shopId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shopDesc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // smallImgUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrandCacheBean entity, int offset) {
        // Fills an existing object instead of creating one, so greenDAO can refresh an entity it
        // already holds. It uses the same column-to-field order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setGoodsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandbigImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShopId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShopDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSmallImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BrandCacheBean entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, narrowed to int for the Integer
        // field, and returns it as the identity scope key.
        entity.setId((int) rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BrandCacheBean entity) {
        // A null entity, or an entity not yet saved and so without an id, yields null.
        if(entity != null && entity.getId() != null) {
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on these entities.
        return true;
    }
    
}
