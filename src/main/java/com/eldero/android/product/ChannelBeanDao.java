/*
 * Maps ChannelBean objects to rows of the SQLite table CHANNEL_BEAN through greenDAO's
 * AbstractDao, keyed by the id string. There are 23 text columns. Properties numbers them 0 to 22,
 * createTable declares them in that order, the two bindValues methods fill parameters 1 to 23, and
 * the two readEntity methods read cursor columns offset+0 to offset+22. Only id is NOT NULL, so
 * every other field may be stored and read back as null. A field added to ChannelBean needs a
 * Property, a column, a bind in both bindValues methods and a read in both readEntity methods, all
 * at the same position. Unlike AppReadBeanDao, the session constructor takes any
 * AbstractDaoSession.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_BEAN".
*/
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with key flag true makes id the primary key; it binds at index 1 and reads at
         * offset+0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Havenew = new Property(1, String.class, "havenew", false, "HAVENEW");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Firstpic = new Property(3, String.class, "firstpic", false, "FIRSTPIC");
        public final static Property CompoundPic = new Property(4, String.class, "compoundPic", false, "COMPOUND_PIC");
        /**
         * Ordinal 5 pairs with bind index 6 and cursor offset+5. The same rule, bind index =
         * ordinal + 1 and cursor offset = offset + ordinal, holds for every property here.
         */
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Orderid = new Property(6, String.class, "orderid", false, "ORDERID");
        public final static Property Coltype = new Property(7, String.class, "coltype", false, "COLTYPE");
        /**
         * A plain column named TYPE, the same as its Java name in upper case.
         */
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Islogin = new Property(9, String.class, "islogin", false, "ISLOGIN");
        public final static Property Hudongtype = new Property(10, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(11, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Inventtype = new Property(12, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongname = new Property(13, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property Remark = new Property(14, String.class, "remark", false, "REMARK");
        public final static Property Cateimgurl = new Property(15, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Lightappurl = new Property(16, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Issearch = new Property(17, String.class, "issearch", false, "ISSEARCH");
        public final static Property Bannerid = new Property(18, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(19, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Commontype = new Property(20, String.class, "commontype", false, "COMMONTYPE");
        /**
         * The camel-case Java name becomes WEEX_OFFLINE, split with an underscore, just as
         * compoundPic becomes COMPOUND_PIC. Queries built from Properties use these column names.
         */
        public final static Property WeexOffline = new Property(21, String.class, "weexOffline", false, "WEEX_OFFLINE");
        /**
         * The last ordinal is 22, so the table has 23 columns and the binds run up to index 23.
         */
        public final static Property Weexurl = new Property(22, String.class, "weexurl", false, "WEEXURL");
    }


    /**
     * Builds the DAO without a session.
     */
    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO for any session type.
     */
    public ChannelBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the call does nothing on a database that already has the table instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL. Every other column is plain TEXT with no default, so an unbound
        // field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"HAVENEW\" TEXT ," + // 1: havenew
                "\"CHANNELTYPE\" TEXT ," + // 2: channeltype
                "\"FIRSTPIC\" TEXT ," + // 3: firstpic
                "\"COMPOUND_PIC\" TEXT ," + // 4: compoundPic
                "\"NAME\" TEXT ," + // 5: name
                "\"ORDERID\" TEXT ," + // 6: orderid
                "\"COLTYPE\" TEXT ," + // 7: coltype
                "\"TYPE\" TEXT ," + // 8: type
                "\"ISLOGIN\" TEXT ," + // 9: islogin
                "\"HUDONGTYPE\" TEXT ," + // 10: hudongtype
                "\"HUDONGURL\" TEXT ," + // 11: hudongurl
                "\"INVENTTYPE\" TEXT ," + // 12: inventtype
                "\"HUDONGNAME\" TEXT ," + // 13: hudongname
                "\"REMARK\" TEXT ," + // 14: remark
                "\"CATEIMGURL\" TEXT ," + // 15: cateimgurl
                "\"LIGHTAPPURL\" TEXT ," + // 16: lightappurl
                "\"ISSEARCH\" TEXT ," + // 17: issearch
                "\"BANNERID\" TEXT ," + // 18: bannerid
                "\"WEIBOTYPE\" TEXT ," + // 19: weibotype
                "\"COMMONTYPE\" TEXT ," + // 20: commontype
                "\"WEEX_OFFLINE\" TEXT ," + // 21: weexOffline
                "\"WEEXURL\" TEXT );"); // 22: weexurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clears the earlier values first, so a null field here leaves its parameter as SQL NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id binds nothing, and the NOT NULL primary key then rejects the row.
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            // Index 2 pairs with ordinal 1, havenew. Each later block follows the same pattern,
            // one index per field in Property order.
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String compoundPic = entity.getCompoundPic();
        if (compoundPic != null) {
            stmt.bindString(5, compoundPic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(7, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(8, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            // Index 10 is islogin at ordinal 9; an index that is off by one would store the value
            // in the wrong column.
            stmt.bindString(10, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(11, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(12, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(13, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(14, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(16, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(17, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            // Index 18 is issearch at ordinal 17.
            stmt.bindString(18, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(19, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(20, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(21, commontype);
        }
 
        String weexOffline = entity.getWeexOffline();
        if (weexOffline != null) {
            stmt.bindString(22, weexOffline);
        }
 
        String weexurl = entity.getWeexurl();
        if (weexurl != null) {
            // The last index, 23. No field is numeric, so every column, not just some, goes
            // through a null check.
            stmt.bindString(23, weexurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Same binding for the platform SQLiteStatement; both bodies must change together so both
        // statement types store the same row.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Index 1 is the key, as in the DatabaseStatement version.
            stmt.bindString(1, id);
        }
 
        String havenew = entity.getHavenew();
        if (havenew != null) {
            stmt.bindString(2, havenew);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }
 
        String firstpic = entity.getFirstpic();
        if (firstpic != null) {
            stmt.bindString(4, firstpic);
        }
 
        String compoundPic = entity.getCompoundPic();
        if (compoundPic != null) {
            stmt.bindString(5, compoundPic);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(7, orderid);
        }
 
        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(8, coltype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(10, islogin);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(11, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(12, hudongurl);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(13, inventtype);
        }
 
        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(14, hudongname);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(15, remark);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(16, cateimgurl);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(17, lightappurl);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(18, issearch);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(19, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(20, weibotype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(21, commontype);
        }
 
        String weexOffline = entity.getWeexOffline();
        if (weexOffline != null) {
            stmt.bindString(22, weexOffline);
        }
 
        String weexurl = entity.getWeexurl();
        if (weexurl != null) {
            // The last index, 23, as in the other bindValues.
            stmt.bindString(23, weexurl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column read, at offset itself; a null key column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean with the 23-argument constructor, whose argument order must match the
        // column order. offset lets these columns follow others in a wider query; for example,
        // with offset 5, id is read from column 5 and weexurl from column 27. isNull turns each
        // SQL NULL into null.
        ChannelBean entity = new ChannelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // havenew
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channeltype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstpic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // compoundPic
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coltype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // islogin
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hudongtype
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hudongurl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // inventtype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hudongname
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // remark
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cateimgurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lightappurl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // issearch
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bannerid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // weibotype
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // commontype
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // weexOffline
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // weexurl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Fills an existing bean in place from the same columns and the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHavenew(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstpic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompoundPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setColtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIslogin(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongtype(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHudongurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInventtype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHudongname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCateimgurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLightappurl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIssearch(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBannerid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeibotype(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCommontype(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeexOffline(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // The last column, offset+22; a cursor holding fewer columns after offset fails here.
        entity.setWeexurl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The key comes from the entity's id, so the SQLite row id passed in is not used.
        return entity.getId();
    }
    
    @Override
    public String getKey(ChannelBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
