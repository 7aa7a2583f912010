/*
 * Maps LocationBean objects to rows of the LOCATION_BEAN SQLite table through greenDAO's
 * AbstractDao, which calls these hooks during inserts, updates and queries. createTable and
 * dropTable build the schema. bindValues copies an entity's fields into a prepared statement,
 * readEntity and readKey copy a cursor row back, and updateKeyAfterInsert stores the new row id in
 * the entity. Properties, the CREATE TABLE column list, the bind indexes and the cursor indexes
 * all share one column order, so a column added or moved in one of them must be changed in all
 * four.
 */
package com.milelix.junbanpt.module.arround.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCATION_BEAN" (A place picked on the map (address history)).
*/
public class LocationBeanDao extends AbstractDao<LocationBean, Long> {

    public static final String TABLENAME = "LOCATION_BEAN";

    /**
     * Properties of entity LocationBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, and the statement bind index is the ordinal
         * plus one: LatLng has ordinal 7, binds at 8 and is read at offset + 7.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Province = new Property(3, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property CityCode = new Property(5, String.class, "cityCode", false, "CITY_CODE");
        public final static Property District = new Property(6, String.class, "district", false, "DISTRICT");
        public final static Property LatLng = new Property(7, double.class, "latLng", false, "LAT_LNG");
        public final static Property LontLng = new Property(8, double.class, "lontLng", false, "LONT_LNG");
    }


    public LocationBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to AbstractDao along with the table config.
     */
    public LocationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "LOCATION_BEAN",
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two coordinate columns are NOT NULL, matching their primitive double fields.
        // The text columns accept NULL, which is what an unbound parameter becomes.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"PROVINCE\" TEXT," + // 3: province
                "\"CITY\" TEXT," + // 4: city
                "\"CITY_CODE\" TEXT," + // 5: cityCode
                "\"DISTRICT\" TEXT," + // 6: district
                "\"LAT_LNG\" REAL NOT NULL," + // 7: latLng
                "\"LONT_LNG\" REAL NOT NULL);"); // 8: lontLng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationBean entity) {
        // Clearing first makes every parameter NULL. A null field that is skipped below is then
        // stored as NULL rather than keeping a value left from an earlier entity on a reused
        // statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null id leaves parameter 1 NULL, and the INTEGER PRIMARY KEY AUTOINCREMENT column then
        // picks a new id larger than any used before, e.g. 8 after ids up to 7.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(6, cityCode);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(7, district);
        }

        // Coordinates are primitives and are always bound, which satisfies the NOT NULL columns.
        stmt.bindDouble(8, entity.getLatLng());

        stmt.bindDouble(9, entity.getLontLng());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationBean entity) {
        // Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement.
        // The two must stay identical, or rows would differ depending on which statement type is
        // in use.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(6, cityCode);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(7, district);
        }

        stmt.bindDouble(8, entity.getLatLng());

        stmt.bindDouble(9, entity.getLontLng());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocationBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, as when its columns
        // follow another table's in one row. NULL text columns become null, while the doubles are
        // read directly because their columns are NOT NULL.
        LocationBean entity = new LocationBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // province
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cityCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // district
            cursor.getDouble(offset + 7), // latLng
            cursor.getDouble(offset + 8) // lontLng
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocationBean entity, int offset) {
        // Overwrites every field of an existing bean in place, in the same column order as the
        // constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCityCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDistrict(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatLng(cursor.getDouble(offset + 7));
        entity.setLontLng(cursor.getDouble(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocationBean entity, long rowId) {
        // Called with the row id SQLite returned for the insert; writing it back lets the same
        // bean be updated or deleted later.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocationBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationBean entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. A true result means the
        // bean already has a row.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh existing rows of this table.
        return true;
    }
    
}
