/*
 * Maps InfoBean objects to and from rows of the SQLite table INFO_BEAN for greenDAO's AbstractDao,
 * which calls the overridden methods here when it inserts, updates and loads entities. The
 * Properties constants, the CREATE TABLE text, both bindValues overloads and both readEntity
 * methods all describe the same 33 columns in one shared order: property ordinal n is cursor
 * column offset + n and statement parameter n + 1. On insert, bindValues fills the statement,
 * SQLite assigns a row id when id is null, and updateKeyAfterInsert writes that id back onto the
 * object. Adding, removing or reordering a column means changing every one of these places
 * together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INFO_BEAN".
*/
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    /**
     * Name of the table; createTable and dropTable spell "INFO_BEAN" as literals instead of using
     * this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "INFO_BEAN";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must equal the column's position in createTable and its cursor index
         * relative to offset. Id is the only one flagged as primary key, and it maps to the column
         * "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mark = new Property(1, String.class, "mark", false, "MARK");
        public final static Property ResourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(3, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property InfoId = new Property(4, String.class, "infoId", false, "INFO_ID");
        public final static Property InfoTitle = new Property(5, String.class, "infoTitle", false, "INFO_TITLE");
        public final static Property TitleSubText = new Property(6, String.class, "titleSubText", false, "TITLE_SUB_TEXT");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        /**
         * orderId, topId, commentCount and isComment are the only primitive int properties; they
         * pair with the INTEGER NOT NULL columns and are bound and read without a null check,
         * while every other non-key property is a nullable String stored as TEXT.
         */
        public final static Property OrderId = new Property(9, int.class, "orderId", false, "ORDER_ID");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        public final static Property TopId = new Property(12, int.class, "topId", false, "TOP_ID");
        public final static Property PoiLocation = new Property(13, String.class, "poiLocation", false, "POI_LOCATION");
        public final static Property PoiType = new Property(14, String.class, "poiType", false, "POI_TYPE");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property InfoType = new Property(16, String.class, "infoType", false, "INFO_TYPE");
        public final static Property InfoContentType = new Property(17, String.class, "infoContentType", false, "INFO_CONTENT_TYPE");
        public final static Property ListType = new Property(18, String.class, "listType", false, "LIST_TYPE");
        public final static Property ZtId = new Property(19, String.class, "ztId", false, "ZT_ID");
        public final static Property Zname = new Property(20, String.class, "zname", false, "ZNAME");
        public final static Property CommentCount = new Property(21, int.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property IsComment = new Property(22, int.class, "isComment", false, "IS_COMMENT");
        public final static Property AudioTime = new Property(23, String.class, "audioTime", false, "AUDIO_TIME");
        public final static Property AudioUrl = new Property(24, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property VideoUrl = new Property(25, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property TagName = new Property(26, String.class, "tagName", false, "TAG_NAME");
        public final static Property TagColor = new Property(27, String.class, "tagColor", false, "TAG_COLOR");
        public final static Property SourceUrl = new Property(28, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property ShareUrl = new Property(29, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property Author = new Property(30, String.class, "author", false, "AUTHOR");
        public final static Property Keyword = new Property(31, String.class, "keyword", false, "KEYWORD");
        /**
         * Summary is the last property, at ordinal 32, giving 33 columns; a new column would take
         * ordinal 33, cursor index offset + 33 and bind parameter 34.
         */
        public final static Property Summary = new Property(32, String.class, "summary", false, "SUMMARY");
    }


    /**
     * Builds the DAO from configuration alone, with no session passed to the base class.
     */
    public InfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the configuration.
     */
    public InfoBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "INFO_BEAN", so
        // running it against an existing table does nothing; with false, SQLite fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so inserting
        // NULL there gets a fresh id assigned; the numbers in the trailing comments are property
        // ordinals, not bind positions.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MARK\" TEXT ," + // 1: mark
                "\"RESOURCE_ID\" TEXT ," + // 2: resourceId
                "\"RESOURCE_NAME\" TEXT ," + // 3: resourceName
                "\"INFO_ID\" TEXT ," + // 4: infoId
                "\"INFO_TITLE\" TEXT ," + // 5: infoTitle
                "\"TITLE_SUB_TEXT\" TEXT ," + // 6: titleSubText
                "\"TIME\" TEXT ," + // 7: time
                "\"SOURCE\" TEXT ," + // 8: source
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 9: orderId
                "\"IMAGE_URL\" TEXT ," + // 10: imageUrl
                "\"URL\" TEXT ," + // 11: url
                "\"TOP_ID\" INTEGER NOT NULL ," + // 12: topId
                "\"POI_LOCATION\" TEXT ," + // 13: poiLocation
                "\"POI_TYPE\" TEXT ," + // 14: poiType
                "\"ADDRESS\" TEXT ," + // 15: address
                "\"INFO_TYPE\" TEXT ," + // 16: infoType
                "\"INFO_CONTENT_TYPE\" TEXT ," + // 17: infoContentType
                "\"LIST_TYPE\" TEXT ," + // 18: listType
                "\"ZT_ID\" TEXT ," + // 19: ztId
                "\"ZNAME\" TEXT ," + // 20: zname
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 21: commentCount
                "\"IS_COMMENT\" INTEGER NOT NULL ," + // 22: isComment
                "\"AUDIO_TIME\" TEXT ," + // 23: audioTime
                "\"AUDIO_URL\" TEXT ," + // 24: audioUrl
                "\"VIDEO_URL\" TEXT ," + // 25: videoUrl
                "\"TAG_NAME\" TEXT ," + // 26: tagName
                "\"TAG_COLOR\" TEXT ," + // 27: tagColor
                "\"SOURCE_URL\" TEXT ," + // 28: sourceUrl
                "\"SHARE_URL\" TEXT ," + // 29: shareUrl
                "\"AUTHOR\" TEXT ," + // 30: author
                "\"KEYWORD\" TEXT ," + // 31: keyword
                "\"SUMMARY\" TEXT );"); // 32: summary
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQLite error; true makes
        // the drop do nothing in that case. When the table exists, all its rows are lost either
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies every InfoBean field into the insert or update statement; parameters are 1-based, so
     * property ordinal n lands at parameter n + 1, for example summary (ordinal 32) goes to
     * parameter 33. Null object fields are simply left unbound, which SQLite stores as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Clearing first matters because a String that is null below is skipped rather than bound;
        // without this, a statement used earlier for another entity would still carry that
        // entity's value in the skipped slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the row goes in with a NULL _id and SQLite picks the row id,
        // which updateKeyAfterInsert then copies back; a non-null id is written as that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(2, mark);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(5, infoId);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(6, infoTitle);
        }
 
        String titleSubText = entity.getTitleSubText();
        if (titleSubText != null) {
            stmt.bindString(7, titleSubText);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        // Primitive ints cannot be null, so they are bound unconditionally, widened to long, which
        // keeps the NOT NULL constraint on ORDER_ID satisfied.
        stmt.bindLong(10, entity.getOrderId());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        stmt.bindLong(13, entity.getTopId());
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(14, poiLocation);
        }
 
        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(15, poiType);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(17, infoType);
        }
 
        String infoContentType = entity.getInfoContentType();
        if (infoContentType != null) {
            stmt.bindString(18, infoContentType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(19, listType);
        }
 
        String ztId = entity.getZtId();
        if (ztId != null) {
            stmt.bindString(20, ztId);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(21, zname);
        }
 
        // commentCount and isComment are both ints and take parameters 22 and 23 back to back;
        // isComment is stored as a plain integer, not a boolean.
        stmt.bindLong(22, entity.getCommentCount());
 
        stmt.bindLong(23, entity.getIsComment());
 
        String audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindString(24, audioTime);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(25, audioUrl);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(26, videoUrl);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(27, tagName);
        }
 
        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(28, tagColor);
        }
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(29, sourceUrl);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(30, shareUrl);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(31, author);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(32, keyword);
        }
 
        // Parameter 33 is the last one and must stay in step with the 33 columns declared in
        // createTable.
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(33, summary);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two must stay identical in parameter order and null handling, or rows written through one
     * path would read back shifted through readEntity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // As in the other overload, every parameter must start out as NULL before the nullable
        // fields below are skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(2, mark);
        }
 
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(3, resourceId);
        }
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(4, resourceName);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(5, infoId);
        }
 
        String infoTitle = entity.getInfoTitle();
        if (infoTitle != null) {
            stmt.bindString(6, infoTitle);
        }
 
        String titleSubText = entity.getTitleSubText();
        if (titleSubText != null) {
            stmt.bindString(7, titleSubText);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        stmt.bindLong(10, entity.getOrderId());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
 
        stmt.bindLong(13, entity.getTopId());
 
        String poiLocation = entity.getPoiLocation();
        if (poiLocation != null) {
            stmt.bindString(14, poiLocation);
        }
 
        String poiType = entity.getPoiType();
        if (poiType != null) {
            stmt.bindString(15, poiType);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String infoType = entity.getInfoType();
        if (infoType != null) {
            stmt.bindString(17, infoType);
        }
 
        String infoContentType = entity.getInfoContentType();
        if (infoContentType != null) {
            stmt.bindString(18, infoContentType);
        }
 
        String listType = entity.getListType();
        if (listType != null) {
            stmt.bindString(19, listType);
        }
 
        String ztId = entity.getZtId();
        if (ztId != null) {
            stmt.bindString(20, ztId);
        }
 
        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(21, zname);
        }
 
        stmt.bindLong(22, entity.getCommentCount());
 
        stmt.bindLong(23, entity.getIsComment());
 
        String audioTime = entity.getAudioTime();
        if (audioTime != null) {
            stmt.bindString(24, audioTime);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(25, audioUrl);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(26, videoUrl);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(27, tagName);
        }
 
        String tagColor = entity.getTagColor();
        if (tagColor != null) {
            stmt.bindString(28, tagColor);
        }
 
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(29, sourceUrl);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(30, shareUrl);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(31, author);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(32, keyword);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(33, summary);
        }
    }

    /**
     * Reads only the primary key, from column offset; a NULL there yields a null key. With offset
     * 0 the key comes from the first column of the row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because a NULL key must become null rather than whatever number
        // getLong would produce for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh InfoBean from the 33 columns starting at offset. The offset lets this
     * entity's columns sit after other columns in a wider row: with offset 5, id comes from column
     * 5 and summary from column 37.
     */
    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor in ordinal order, which must match its parameter
        // order. isNull is tested first because what getLong or getString returns for a NULL
        // column is left to the cursor implementation; the four int columns skip the test since
        // createTable declares them NOT NULL.
        InfoBean entity = new InfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mark
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // infoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // infoTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // titleSubText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.getInt(offset + 9), // orderId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // url
            cursor.getInt(offset + 12), // topId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // poiLocation
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // poiType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // infoType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // infoContentType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // listType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ztId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // zname
            cursor.getInt(offset + 21), // commentCount
            cursor.getInt(offset + 22), // isComment
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // audioTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // audioUrl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // videoUrl
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tagName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // tagColor
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // sourceUrl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // shareUrl
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // author
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // keyword
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // summary
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset instead of allocating a
     * new one, so an object already held elsewhere shows the stored values; it must read the same
     * columns in the same order as the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Even the id is replaced, so after this call the entity carries whatever key the row
        // holds, including null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInfoTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitleSubText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // orderId and topId are read straight with getInt; if those columns were ever made
        // nullable, these lines would need isNull checks like the String columns.
        entity.setOrderId(cursor.getInt(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTopId(cursor.getInt(offset + 12));
        entity.setPoiLocation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPoiType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInfoType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInfoContentType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setListType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setZtId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setZname(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCommentCount(cursor.getInt(offset + 21));
        entity.setIsComment(cursor.getInt(offset + 22));
        entity.setAudioTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAudioUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVideoUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTagName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTagColor(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSourceUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setShareUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAuthor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setKeyword(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSummary(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /**
     * Called after an insert with the row id SQLite returned; the id is stored on the entity and
     * also returned as its key. For example, inserting with a null id into a table whose largest
     * _id is 41 normally yields rowId 42, so getId() then returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of throwing, and an entity that has never
     * been inserted and has no id also gives null.
     */
    @Override
    public Long getKey(InfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; it returns true only once an id is set, either by the caller or
     * by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(InfoBean entity) {
        return entity.getId() != null;
    }

    /**
     * Fixed at true: InfoBean exposes setters for every column, including id, which
     * updateKeyAfterInsert and the in-place readEntity both use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
