/*
 * Maps InfoReadBean objects to rows of the inforead table through greenDAO's AbstractDao, keyed by
 * the text column INFO_ID. createTable and dropTable manage the schema. The two bindValues
 * overloads copy the 28 fields into statement slots 1 to 28, and the two readEntity overloads read
 * them back from a cursor, starting at a column offset the caller gives. Properties, the CREATE
 * TABLE column list, the bind slots and the cursor offsets all share one order, so a field that is
 * added or moved must be changed in every one of them together. The key comes from the entity
 * itself, and updateKeyAfterInsert leaves it as it was.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.jst.bean.InfoReadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "inforead".
*/
public class InfoReadBeanDao extends AbstractDao<InfoReadBean, String> {

    /**
     * Table name for this DAO; createTable and dropTable spell it out literally instead of reading
     * this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "inforead";

    /**
     * Properties of entity InfoReadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and the cursor offset read
         * in readEntity, and is one less than the bind slot, so infoId is ordinal 0, column 0 and
         * slot 1. InfoId is the only property flagged as primary key.
         */
        public final static Property InfoId = new Property(0, String.class, "infoId", true, "INFO_ID");
        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Infotitle = new Property(3, String.class, "infotitle", false, "INFOTITLE");
        public final static Property TitleSubtext = new Property(4, String.class, "titleSubtext", false, "TITLE_SUBTEXT");
        public final static Property SubTilte = new Property(5, String.class, "subTilte", false, "SUB_TILTE");
        public final static Property Imageurl = new Property(6, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property ContentUrl = new Property(10, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property DownUrl = new Property(11, String.class, "downUrl", false, "DOWN_URL");
        public final static Property Poitype = new Property(12, String.class, "poitype", false, "POITYPE");
        public final static Property PoiLocation = new Property(13, String.class, "poiLocation", false, "POI_LOCATION");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property InfoType = new Property(15, String.class, "infoType", false, "INFO_TYPE");
        public final static Property ListType = new Property(16, String.class, "listType", false, "LIST_TYPE");
        public final static Property Ztid = new Property(17, String.class, "ztid", false, "ZTID");
        public final static Property Zname = new Property(18, String.class, "zname", false, "ZNAME");
        /**
         * Commentcount and Iscomment are primitive int, matching their INTEGER NOT NULL columns;
         * they have no null state, so a row always carries a number for them.
         */
        public final static Property Commentcount = new Property(19, int.class, "commentcount", false, "COMMENTCOUNT");
        public final static Property Iscomment = new Property(20, int.class, "iscomment", false, "ISCOMMENT");
        public final static Property Sendtime = new Property(21, String.class, "sendtime", false, "SENDTIME");
        public final static Property Tagid = new Property(22, String.class, "tagid", false, "TAGID");
        public final static Property Audiourl = new Property(23, String.class, "audiourl", false, "AUDIOURL");
        public final static Property Audiotime = new Property(24, String.class, "audiotime", false, "AUDIOTIME");
        public final static Property Tagcolor = new Property(25, String.class, "tagcolor", false, "TAGCOLOR");
        public final static Property Tagname = new Property(26, String.class, "tagname", false, "TAGNAME");
        /**
         * ReadTime is a primitive long, the third NOT NULL column, and it is bound and read
         * without any null check.
         */
        public final static Property ReadTime = new Property(27, long.class, "readTime", false, "READ_TIME");
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public InfoReadBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to an AppDaoSession, which is handed on to AbstractDao.
     */
    public InfoReadBeanDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the clause becomes IF NOT EXISTS, so calling createTable on a
        // database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions used by readKey and readEntity. INFO_ID is
        // a TEXT primary key that must be non-null, and only the three primitive fields are NOT
        // NULL, so every other text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"inforead\" (" + //
                "\"INFO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: infoId
                "\"RESOURCE_ID\" TEXT ," + // 1: resourceId
                "\"USER_ID\" TEXT ," + // 2: userId
                "\"INFOTITLE\" TEXT ," + // 3: infotitle
                "\"TITLE_SUBTEXT\" TEXT ," + // 4: titleSubtext
                "\"SUB_TILTE\" TEXT ," + // 5: subTilte
                "\"IMAGEURL\" TEXT ," + // 6: imageurl
                "\"SOURCE\" TEXT ," + // 7: source
                "\"TIME\" TEXT ," + // 8: time
                "\"URL\" TEXT ," + // 9: url
                "\"CONTENT_URL\" TEXT ," + // 10: contentUrl
                "\"DOWN_URL\" TEXT ," + // 11: downUrl
                "\"POITYPE\" TEXT ," + // 12: poitype
                "\"POI_LOCATION\" TEXT ," + // 13: poiLocation
                "\"ADDRESS\" TEXT ," + // 14: address
                "\"INFO_TYPE\" TEXT ," + // 15: infoType
                "\"LIST_TYPE\" TEXT ," + // 16: listType
                "\"ZTID\" TEXT ," + // 17: ztid
                "\"ZNAME\" TEXT ," + // 18: zname
                "\"COMMENTCOUNT\" INTEGER NOT NULL ," + // 19: commentcount
                "\"ISCOMMENT\" INTEGER NOT NULL ," + // 20: iscomment
                "\"SENDTIME\" TEXT ," + // 21: sendtime
                "\"TAGID\" TEXT ," + // 22: tagid
                "\"AUDIOURL\" TEXT ," + // 23: audiourl
                "\"AUDIOTIME\" TEXT ," + // 24: audiotime
                "\"TAGCOLOR\" TEXT ," + // 25: tagcolor
                "\"TAGNAME\" TEXT ," + // 26: tagname
                "\"READ_TIME\" INTEGER NOT NULL );"); // 27: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"inforead\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoReadBean entity) {
        // The statement may be reused across entities, and null fields below are skipped instead
        // of bound, so clearing first makes each skipped slot NULL rather than leaving the
        // previous entity's value in it.
        stmt.clearBindings();
 
        // Bind slots are one-based, so infoId goes to slot 1, the column at position 0. A null
        // infoId leaves slot 1 NULL, which the NOT NULL primary key rejects.
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(1, infoId);
        }
 
        // Each text field follows the same step: read the getter, skip binding when it is null,
        // else bind at ordinal plus one; resourceId, ordinal 1, lands in slot 2.
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(4, infotitle);
        }
 
        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(5, titleSubtext);
        }
 
        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(6, subTilte);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(7, imageurl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(11, contentUrl);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(12, downUrl);
        }
 
        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(13, poitype);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(14, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(16, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(17, listType);
        }
 
        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(18, ztid);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(19, zname);
        }
 
        // The int fields are widened to long and bound unconditionally, since they cannot be null;
        // a commentcount of 3 is stored as INTEGER 3 in slot 20.
        stmt.bindLong(20, entity.getCommentcount());
 
        stmt.bindLong(21, entity.getIscomment());
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(22, sendtime);
        }
 
        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(23, tagid);
        }
 
        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(24, audiourl);
        }
 
        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(25, audiotime);
        }
 
        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(26, tagcolor);
        }
 
        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(27, tagname);
        }
 
        // readTime fills the last slot, 28, matching the 28 columns of createTable.
        stmt.bindLong(28, entity.getReadTime());
    }

    /**
     * Same slot order and null handling as the DatabaseStatement overload, but for the platform
     * SQLiteStatement; the two overloads must stay identical so both paths write the same columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoReadBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL, not hold an earlier binding.
        stmt.clearBindings();
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(1, infoId);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String infotitle = entity.getInfotitle();
        if (infotitle != null) {
            stmt.bindString(4, infotitle);
        }
 
        String titleSubtext = entity.getTitleSubtext();
        if (titleSubtext != null) {
            stmt.bindString(5, titleSubtext);
        }
 
        String subTilte = entity.getSubTilte();
        if (subTilte != null) {
            stmt.bindString(6, subTilte);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(7, imageurl);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(11, contentUrl);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(12, downUrl);
        }
 
        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(13, poitype);
        }
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(14, poiLocation);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(16, infoType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(17, listType);
        }
 
        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(18, ztid);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(19, zname);
        }
 
        stmt.bindLong(20, entity.getCommentcount());
 
        stmt.bindLong(21, entity.getIscomment());
 
        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(22, sendtime);
        }
 
        String tagid = entity.getTagid();
        if (tagid != null) {
            stmt.bindString(23, tagid);
        }
 
        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(24, audiourl);
        }
 
        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(25, audiotime);
        }
 
        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(26, tagcolor);
        }
 
        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(27, tagname);
        }
 
        stmt.bindLong(28, entity.getReadTime());
    }

    /**
     * Reads only the key column. offset is where this table's columns start in the cursor, 0 for a
     * plain query, and a NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public InfoReadBean readEntity(Cursor cursor, int offset) {
        // Passes the columns to the constructor in column order, reading column offset + i for
        // property ordinal i; with offset 4, infoId comes from column 4 and readTime from column
        // 31. Text columns map NULL to null, while the int and long columns are read directly
        // because the schema declares them NOT NULL.
        InfoReadBean entity = new InfoReadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // infoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // infotitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // titleSubtext
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subTilte
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageurl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contentUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // poitype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // poiLocation
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // infoType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // listType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ztid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // zname
            cursor.getInt(offset + 19), // commentcount
            cursor.getInt(offset + 20), // iscomment
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sendtime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tagid
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // audiourl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // audiotime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tagcolor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tagname
            cursor.getLong(offset + 27) // readTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InfoReadBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, in the same column order as
        // the constructor form, so no field keeps an earlier value.
        entity.setInfoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfotitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitleSubtext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubTilte(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContentUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPoitype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPoiLocation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInfoType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setListType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setZtid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setZname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // commentcount and iscomment are read with getInt and no null check, since their columns
        // are NOT NULL.
        entity.setCommentcount(cursor.getInt(offset + 19));
        entity.setIscomment(cursor.getInt(offset + 20));
        entity.setSendtime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTagid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAudiourl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAudiotime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTagcolor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTagname(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // readTime is read with getLong from the last column, offset + 27.
        entity.setReadTime(cursor.getLong(offset + 27));
     }
    
    @Override
    protected final String updateKeyAfterInsert(InfoReadBean entity, long rowId) {
        // The key is the entity's own infoId text, not the SQLite row id, so rowId is ignored and
        // the entity is left unchanged.
        return entity.getInfoId();
    }
    
    @Override
    public String getKey(InfoReadBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getInfoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoReadBean entity) {
        // Unlike getKey this has no null guard, so a null entity throws NullPointerException; an
        // entity whose infoId is null reports that it has no key.
        return entity.getInfoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type can be refilled in place through the three-argument
        // readEntity.
        return true;
    }
    
}
