/*
 * Maps ResourceBean objects to the 34-column SQLite table RESOURCE_BEAN for greenDAO's
 * AbstractDao. The key is a nullable Long in _id, SQLite's row id, generated on insert when left
 * unset and written back by updateKeyAfterInsert. Most fields are nullable Strings, bound only
 * when non-null and read behind an isNull test. The four int fields, ORDERID, ISCOMMENT, ISSEARCH
 * and FROM_TOP_MENU, are NOT NULL, so they are always bound and read directly. One column order
 * ties everything together: Properties ordinal n is parameter n + 1 in bindValues and cursor
 * column offset + n in the read methods.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESOURCE_BEAN".
*/
public class ResourceBeanDao extends AbstractDao<ResourceBean, Long> {

    /**
     * Must equal the literal RESOURCE_BEAN name in createTable and dropTable.
     */
    public static final String TABLENAME = "RESOURCE_BEAN";

    /**
     * Properties of entity ResourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in createTable. Here _id is ordinal 0 and the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Resourceid is an ordinary nullable text column in this table, not a key, so several rows
         * may share a value.
         */
        public final static Property Resourceid = new Property(1, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Resourcename = new Property(2, String.class, "resourcename", false, "RESOURCENAME");
        public final static Property Resourcetype = new Property(3, String.class, "resourcetype", false, "RESOURCETYPE");
        public final static Property Commontype = new Property(4, String.class, "commontype", false, "COMMONTYPE");
        public final static Property Inventtype = new Property(5, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongtype = new Property(6, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(7, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Parid = new Property(8, String.class, "parid", false, "PARID");
        public final static Property Channelid = new Property(9, String.class, "channelid", false, "CHANNELID");
        public final static Property Cateid = new Property(10, String.class, "cateid", false, "CATEID");
        public final static Property Spec = new Property(11, String.class, "spec", false, "SPEC");
        public final static Property Lightapptype = new Property(12, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property Lightappurl = new Property(13, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Cateimgurl = new Property(14, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Islogin = new Property(15, String.class, "islogin", false, "ISLOGIN");
        public final static Property Bannerid = new Property(16, String.class, "bannerid", false, "BANNERID");
        /**
         * First of the four primitive ints. Ordinal 17 means parameter 18 in bindValues and cursor
         * column offset + 17 in readEntity.
         */
        public final static Property Orderid = new Property(17, int.class, "orderid", false, "ORDERID");
        public final static Property Weibotype = new Property(18, String.class, "weibotype", false, "WEIBOTYPE");
        /**
         * Iscomment (ordinal 19) and Issearch (ordinal 20) are adjacent int columns, bound at
         * parameters 20 and 21.
         */
        public final static Property Iscomment = new Property(19, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Issearch = new Property(20, int.class, "issearch", false, "ISSEARCH");
        public final static Property Time = new Property(21, String.class, "time", false, "TIME");
        public final static Property Isshowtopview = new Property(22, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Showtype = new Property(23, String.class, "showtype", false, "SHOWTYPE");
        public final static Property IsShow = new Property(24, String.class, "isShow", false, "IS_SHOW");
        public final static Property Applayout = new Property(25, String.class, "applayout", false, "APPLAYOUT");
        public final static Property HasChild = new Property(26, String.class, "hasChild", false, "HAS_CHILD");
        public final static Property TopTitle = new Property(27, String.class, "topTitle", false, "TOP_TITLE");
        public final static Property ZtId = new Property(28, String.class, "ztId", false, "ZT_ID");
        /**
         * The last int column, ordinal 29, bound at parameter 30.
         */
        public final static Property FromTopMenu = new Property(29, int.class, "fromTopMenu", false, "FROM_TOP_MENU");
        public final static Property ComponentType = new Property(30, String.class, "componentType", false, "COMPONENT_TYPE");
        public final static Property ComponentStyleType = new Property(31, String.class, "componentStyleType", false, "COMPONENT_STYLE_TYPE");
        public final static Property IconPath = new Property(32, String.class, "iconPath", false, "ICON_PATH");
        /**
         * The highest ordinal, 33, so the table has 34 columns and bindValues uses parameters 1
         * through 34.
         */
        public final static Property JumpUrl = new Property(33, String.class, "jumpUrl", false, "JUMP_URL");
    }


    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is passed to the base class with the config.
     */
    public ResourceBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true, an existing RESOURCE_BEAN is left as it is, even if its columns
        // differ. If it is false, execSQL throws when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. Only _id and the four int columns carry constraints;
        // all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RESOURCEID\" TEXT ," + // 1: resourceid
                "\"RESOURCENAME\" TEXT ," + // 2: resourcename
                "\"RESOURCETYPE\" TEXT ," + // 3: resourcetype
                "\"COMMONTYPE\" TEXT ," + // 4: commontype
                "\"INVENTTYPE\" TEXT ," + // 5: inventtype
                "\"HUDONGTYPE\" TEXT ," + // 6: hudongtype
                "\"HUDONGURL\" TEXT ," + // 7: hudongurl
                "\"PARID\" TEXT ," + // 8: parid
                "\"CHANNELID\" TEXT ," + // 9: channelid
                "\"CATEID\" TEXT ," + // 10: cateid
                "\"SPEC\" TEXT ," + // 11: spec
                "\"LIGHTAPPTYPE\" TEXT ," + // 12: lightapptype
                "\"LIGHTAPPURL\" TEXT ," + // 13: lightappurl
                "\"CATEIMGURL\" TEXT ," + // 14: cateimgurl
                "\"ISLOGIN\" TEXT ," + // 15: islogin
                "\"BANNERID\" TEXT ," + // 16: bannerid
                "\"ORDERID\" INTEGER NOT NULL ," + // 17: orderid
                "\"WEIBOTYPE\" TEXT ," + // 18: weibotype
                "\"ISCOMMENT\" INTEGER NOT NULL ," + // 19: iscomment
                "\"ISSEARCH\" INTEGER NOT NULL ," + // 20: issearch
                "\"TIME\" TEXT ," + // 21: time
                "\"ISSHOWTOPVIEW\" TEXT ," + // 22: isshowtopview
                "\"SHOWTYPE\" TEXT ," + // 23: showtype
                "\"IS_SHOW\" TEXT ," + // 24: isShow
                "\"APPLAYOUT\" TEXT ," + // 25: applayout
                "\"HAS_CHILD\" TEXT ," + // 26: hasChild
                "\"TOP_TITLE\" TEXT ," + // 27: topTitle
                "\"ZT_ID\" TEXT ," + // 28: ztId
                "\"FROM_TOP_MENU\" INTEGER NOT NULL ," + // 29: fromTopMenu
                "\"COMPONENT_TYPE\" TEXT ," + // 30: componentType
                "\"COMPONENT_STYLE_TYPE\" TEXT ," + // 31: componentStyleType
                "\"ICON_PATH\" TEXT ," + // 32: iconPath
                "\"JUMP_URL\" TEXT );"); // 33: jumpUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping an absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // Clearing first matters with 34 parameters. Any field skipped as null below must store
        // NULL, not a value bound when this statement last served another entity.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable String follows this pattern: bind at ordinal + 1 when non-null, otherwise
        // leave the cleared NULL.
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(3, resourcename);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(4, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(5, commontype);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(6, inventtype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(7, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(8, hudongurl);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(9, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(10, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(11, cateid);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(12, spec);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(13, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(14, lightappurl);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(16, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(17, bannerid);
        }
 
        // Bound without a null check because getOrderid returns a primitive int. Parameter 18
        // matches ordinal 17.
        stmt.bindLong(18, entity.getOrderid());
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
 
        // Parameter 20 is ordinal 19, the ISCOMMENT column.
        stmt.bindLong(20, entity.getIscomment());
 
        // Parameter 21 is ordinal 20, the ISSEARCH column, which directly follows ISCOMMENT.
        stmt.bindLong(21, entity.getIssearch());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(22, time);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(24, showtype);
        }
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(25, isShow);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(26, applayout);
        }
 
        String hasChild = entity.getHasChild();
        if (hasChild != null) {
            stmt.bindString(27, hasChild);
        }
 
        String topTitle = entity.getTopTitle();
        if (topTitle != null) {
            stmt.bindString(28, topTitle);
        }
 
        String ztId = entity.getZtId();
        if (ztId != null) {
            stmt.bindString(29, ztId);
        }
 
        // Parameter 30 is ordinal 29, the last int column.
        stmt.bindLong(30, entity.getFromTopMenu());
 
        String componentType = entity.getComponentType();
        if (componentType != null) {
            stmt.bindString(31, componentType);
        }
 
        String componentStyleType = entity.getComponentStyleType();
        if (componentStyleType != null) {
            stmt.bindString(32, componentStyleType);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(33, iconPath);
        }
 
        // The final field. Parameter 34 matches ordinal 33, the last column created.
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(34, jumpUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        // Clears the parameters as in the other overload, so skipped nulls are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(3, resourcename);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(4, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(5, commontype);
        }
 
        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(6, inventtype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(7, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(8, hudongurl);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(9, parid);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(10, channelid);
        }
 
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(11, cateid);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(12, spec);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(13, lightapptype);
        }
 
        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(14, lightappurl);
        }
 
        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(15, cateimgurl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(16, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(17, bannerid);
        }
 
        // The int fields use the same indexes as the other overload: 18, 20, 21 and 30.
        stmt.bindLong(18, entity.getOrderid());
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(19, weibotype);
        }
 
        stmt.bindLong(20, entity.getIscomment());
 
        stmt.bindLong(21, entity.getIssearch());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(22, time);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(23, isshowtopview);
        }
 
        String showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindString(24, showtype);
        }
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(25, isShow);
        }
 
        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(26, applayout);
        }
 
        String hasChild = entity.getHasChild();
        if (hasChild != null) {
            stmt.bindString(27, hasChild);
        }
 
        String topTitle = entity.getTopTitle();
        if (topTitle != null) {
            stmt.bindString(28, topTitle);
        }
 
        String ztId = entity.getZtId();
        if (ztId != null) {
            stmt.bindString(29, ztId);
        }
 
        stmt.bindLong(30, entity.getFromTopMenu());
 
        String componentType = entity.getComponentType();
        if (componentType != null) {
            stmt.bindString(31, componentType);
        }
 
        String componentStyleType = entity.getComponentStyleType();
        if (componentStyleType != null) {
            stmt.bindString(32, componentStyleType);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(33, iconPath);
        }
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(34, jumpUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table. _id sits at offset + 0, and NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        // Arguments run in column order 0 to 33 and must match the ResourceBean constructor's
        // parameter order exactly. The four int columns (17, 19, 20, 29) are read with getInt and
        // no isNull test because they are NOT NULL.
        ResourceBean entity = new ResourceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourcename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcetype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commontype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inventtype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hudongtype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hudongurl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // channelid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cateid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // spec
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lightapptype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lightappurl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cateimgurl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // islogin
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bannerid
            cursor.getInt(offset + 17), // orderid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // weibotype
            cursor.getInt(offset + 19), // iscomment
            cursor.getInt(offset + 20), // issearch
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // time
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isshowtopview
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // showtype
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // isShow
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // applayout
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hasChild
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // topTitle
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ztId
            cursor.getInt(offset + 29), // fromTopMenu
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // componentType
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // componentStyleType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // iconPath
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // jumpUrl
        );
        // Returns a new object; the three-argument readEntity below fills an existing one instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        // Rewrites each field of the given entity from the row at offset, so the caller keeps the
        // same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourcename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcetype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommontype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInventtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHudongtype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChannelid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCateid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpec(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLightapptype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLightappurl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCateimgurl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIslogin(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBannerid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // ORDERID at offset + 17 is read directly, since the column cannot hold NULL.
        entity.setOrderid(cursor.getInt(offset + 17));
        entity.setWeibotype(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // ISCOMMENT and ISSEARCH at offset + 19 and offset + 20 are also NOT NULL ints.
        entity.setIscomment(cursor.getInt(offset + 19));
        entity.setIssearch(cursor.getInt(offset + 20));
        entity.setTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsshowtopview(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShowtype(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsShow(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setApplayout(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHasChild(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTopTitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setZtId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // FROM_TOP_MENU at offset + 29 is the last int column.
        entity.setFromTopMenu(cursor.getInt(offset + 29));
        entity.setComponentType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setComponentStyleType(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIconPath(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // JUMP_URL, the last column, is at offset + 33; with offset 0 that is cursor column 33.
        entity.setJumpUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ResourceBean entity, long rowId) {
        // Stores the row id SQLite generated, which is the _id value, so the entity can be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ResourceBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResourceBean entity) {
        // Dereferences entity, so callers must pass a non-null one. False means the resource has
        // not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks ResourceBean as mutable for AbstractDao. The key write-back and the in-place
        // readEntity both depend on writing into existing entities.
        return true;
    }
    
}
