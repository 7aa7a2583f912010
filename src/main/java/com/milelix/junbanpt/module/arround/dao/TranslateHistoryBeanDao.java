/*
 * Maps TranslateHistoryBean objects to the 27-column TRANSLATE_HISTORY_BEAN table through
 * greenDAO's AbstractDao, which calls these methods while inserting, updating, loading and
 * refreshing rows. createTable and dropTable manage the schema. The two bindValues overloads copy
 * a bean into a prepared statement for inserts and updates, readEntity and readKey copy a cursor
 * row back, and updateKeyAfterInsert writes the generated id into the bean. Each column has one
 * position shared by Properties, the CREATE TABLE list, the bind indexes and the cursor reads.
 * Adding or moving a column therefore means editing all of them, including both bindValues
 * overloads and both readEntity forms, in the same order.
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
 * DAO for table "TRANSLATE_HISTORY_BEAN" (A translation (text, picture or file) kept in the history).
*/
public class TranslateHistoryBeanDao extends AbstractDao<TranslateHistoryBean, Long> {

    /**
     * Same string as the quoted name in createTable and dropTable; renaming it here alone does not
     * change that SQL.
     */
    public static final String TABLENAME = "TRANSLATE_HISTORY_BEAN";

    /**
     * Properties of entity TranslateHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives a column's ordinal, Java type, field name, primary-key flag and
         * column name. Query builders use these to name columns, and ordinal n matches cursor
         * position offset + n and bind index n + 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Result = new Property(2, String.class, "result", false, "RESULT");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * State is a boolean.class property stored in an INTEGER column as 1 or 0.
         */
        public final static Property State = new Property(4, boolean.class, "state", false, "STATE");
        public final static Property FromLanguage = new Property(5, String.class, "fromLanguage", false, "FROM_LANGUAGE");
        public final static Property ToLanguage = new Property(6, String.class, "toLanguage", false, "TO_LANGUAGE");
        public final static Property FromLanguageCode = new Property(7, String.class, "fromLanguageCode", false, "FROM_LANGUAGE_CODE");
        public final static Property ToLanguageCode = new Property(8, String.class, "toLanguageCode", false, "TO_LANGUAGE_CODE");
        public final static Property FromLanguageStr = new Property(9, String.class, "fromLanguageStr", false, "FROM_LANGUAGE_STR");
        public final static Property ToLanguageStr = new Property(10, String.class, "toLanguageStr", false, "TO_LANGUAGE_STR");
        /**
         * FileKey, ordinal 11, binds at 12 and is read at offset + 11, the same off-by-one pattern
         * as every column.
         */
        public final static Property FileKey = new Property(11, String.class, "fileKey", false, "FILE_KEY");
        public final static Property FileResult = new Property(12, String.class, "fileResult", false, "FILE_RESULT");
        public final static Property FileStatus = new Property(13, String.class, "fileStatus", false, "FILE_STATUS");
        public final static Property FileSize = new Property(14, String.class, "fileSize", false, "FILE_SIZE");
        public final static Property ShowType = new Property(15, String.class, "showType", false, "SHOW_TYPE");
        public final static Property SourceFile = new Property(16, String.class, "sourceFile", false, "SOURCE_FILE");
        public final static Property SourceFileTitle = new Property(17, String.class, "sourceFileTitle", false, "SOURCE_FILE_TITLE");
        public final static Property SourceFileType = new Property(18, String.class, "sourceFileType", false, "SOURCE_FILE_TYPE");
        public final static Property TargetFile = new Property(19, String.class, "targetFile", false, "TARGET_FILE");
        public final static Property TargetFileTitle = new Property(20, String.class, "targetFileTitle", false, "TARGET_FILE_TITLE");
        public final static Property TargetFileType = new Property(21, String.class, "targetFileType", false, "TARGET_FILE_TYPE");
        public final static Property PicContent = new Property(22, String.class, "picContent", false, "PIC_CONTENT");
        public final static Property PicGeoge = new Property(23, String.class, "picGeoge", false, "PIC_GEOGE");
        public final static Property PicGeoge1 = new Property(24, String.class, "picGeoge1", false, "PIC_GEOGE1");
        public final static Property PicResult = new Property(25, String.class, "picResult", false, "PIC_RESULT");
        /**
         * PicResult1 is the last column, ordinal 26, so bind indexes run from 1 to 27 and the
         * cursor reads offset to offset + 26.
         */
        public final static Property PicResult1 = new Property(26, String.class, "picResult1", false, "PIC_RESULT1");
    }


    public TranslateHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the config and session straight to AbstractDao.
     */
    public TranslateHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL is CREATE TABLE IF NOT EXISTS "TRANSLATE_HISTORY_BEAN"
        // (...), which leaves an existing table and its rows untouched; with false the call fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STATE is the only column declared NOT NULL, matching its primitive boolean field. Every
        // TEXT column accepts NULL, which is how null fields are kept.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATE_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CONTENT\" TEXT," + // 1: content
                "\"RESULT\" TEXT," + // 2: result
                "\"TYPE\" TEXT," + // 3: type
                "\"STATE\" INTEGER NOT NULL," + // 4: state
                "\"FROM_LANGUAGE\" TEXT," + // 5: fromLanguage
                "\"TO_LANGUAGE\" TEXT," + // 6: toLanguage
                "\"FROM_LANGUAGE_CODE\" TEXT," + // 7: fromLanguageCode
                "\"TO_LANGUAGE_CODE\" TEXT," + // 8: toLanguageCode
                "\"FROM_LANGUAGE_STR\" TEXT," + // 9: fromLanguageStr
                "\"TO_LANGUAGE_STR\" TEXT," + // 10: toLanguageStr
                "\"FILE_KEY\" TEXT," + // 11: fileKey
                "\"FILE_RESULT\" TEXT," + // 12: fileResult
                "\"FILE_STATUS\" TEXT," + // 13: fileStatus
                "\"FILE_SIZE\" TEXT," + // 14: fileSize
                "\"SHOW_TYPE\" TEXT," + // 15: showType
                "\"SOURCE_FILE\" TEXT," + // 16: sourceFile
                "\"SOURCE_FILE_TITLE\" TEXT," + // 17: sourceFileTitle
                "\"SOURCE_FILE_TYPE\" TEXT," + // 18: sourceFileType
                "\"TARGET_FILE\" TEXT," + // 19: targetFile
                "\"TARGET_FILE_TITLE\" TEXT," + // 20: targetFileTitle
                "\"TARGET_FILE_TYPE\" TEXT," + // 21: targetFileType
                "\"PIC_CONTENT\" TEXT," + // 22: picContent
                "\"PIC_GEOGE\" TEXT," + // 23: picGeoge
                "\"PIC_GEOGE1\" TEXT," + // 24: picGeoge1
                "\"PIC_RESULT\" TEXT," + // 25: picResult
                "\"PIC_RESULT1\" TEXT);"); // 26: picResult1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw; once the table is dropped, its
        // rows are gone either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATE_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslateHistoryBean entity) {
        // Clearing sets every parameter to NULL first. Each null field skipped below is then
        // written as NULL instead of keeping a value bound for an earlier bean on a reused
        // statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // Without an id, parameter 1 stays NULL and AUTOINCREMENT assigns a new id higher than any
        // the table has used.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        // Strings bind at their ordinal plus one: content, ordinal 1, goes to parameter 2.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }

        // type is bound as text, so a code such as "1" is stored as the string "1", not the
        // integer 1.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        // The boolean has no null case, so it is always bound, as 1 for true and 0 for false,
        // which satisfies the NOT NULL column.
        stmt.bindLong(5, entity.getState() ? 1L: 0L);

        // From here to the end, each String is bound only when non-null, at parameters 6 through
        // 27.
        String fromLanguage = entity.getFromLanguage();
        if (fromLanguage != null) {
            stmt.bindString(6, fromLanguage);
        }

        String toLanguage = entity.getToLanguage();
        if (toLanguage != null) {
            stmt.bindString(7, toLanguage);
        }

        String fromLanguageCode = entity.getFromLanguageCode();
        if (fromLanguageCode != null) {
            stmt.bindString(8, fromLanguageCode);
        }

        String toLanguageCode = entity.getToLanguageCode();
        if (toLanguageCode != null) {
            stmt.bindString(9, toLanguageCode);
        }

        String fromLanguageStr = entity.getFromLanguageStr();
        if (fromLanguageStr != null) {
            stmt.bindString(10, fromLanguageStr);
        }

        String toLanguageStr = entity.getToLanguageStr();
        if (toLanguageStr != null) {
            stmt.bindString(11, toLanguageStr);
        }

        // fileKey is ordinal 11, so it is parameter 12.
        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(12, fileKey);
        }

        String fileResult = entity.getFileResult();
        if (fileResult != null) {
            stmt.bindString(13, fileResult);
        }

        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(14, fileStatus);
        }

        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(15, fileSize);
        }

        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(16, showType);
        }

        String sourceFile = entity.getSourceFile();
        if (sourceFile != null) {
            stmt.bindString(17, sourceFile);
        }

        String sourceFileTitle = entity.getSourceFileTitle();
        if (sourceFileTitle != null) {
            stmt.bindString(18, sourceFileTitle);
        }

        String sourceFileType = entity.getSourceFileType();
        if (sourceFileType != null) {
            stmt.bindString(19, sourceFileType);
        }

        String targetFile = entity.getTargetFile();
        if (targetFile != null) {
            stmt.bindString(20, targetFile);
        }

        String targetFileTitle = entity.getTargetFileTitle();
        if (targetFileTitle != null) {
            stmt.bindString(21, targetFileTitle);
        }

        String targetFileType = entity.getTargetFileType();
        if (targetFileType != null) {
            stmt.bindString(22, targetFileType);
        }

        // The five pic columns take parameters 23 to 27. A column appended after them would take
        // 28 and must also be added to the other bindValues.
        String picContent = entity.getPicContent();
        if (picContent != null) {
            stmt.bindString(23, picContent);
        }

        String picGeoge = entity.getPicGeoge();
        if (picGeoge != null) {
            stmt.bindString(24, picGeoge);
        }

        String picGeoge1 = entity.getPicGeoge1();
        if (picGeoge1 != null) {
            stmt.bindString(25, picGeoge1);
        }

        String picResult = entity.getPicResult();
        if (picResult != null) {
            stmt.bindString(26, picResult);
        }

        String picResult1 = entity.getPicResult1();
        if (picResult1 != null) {
            stmt.bindString(27, picResult1);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslateHistoryBean entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement.
        // AbstractDao may call either, so both must match index for index.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        // Same 1/0 encoding as the other overload.
        stmt.bindLong(5, entity.getState() ? 1L: 0L);

        String fromLanguage = entity.getFromLanguage();
        if (fromLanguage != null) {
            stmt.bindString(6, fromLanguage);
        }

        String toLanguage = entity.getToLanguage();
        if (toLanguage != null) {
            stmt.bindString(7, toLanguage);
        }

        String fromLanguageCode = entity.getFromLanguageCode();
        if (fromLanguageCode != null) {
            stmt.bindString(8, fromLanguageCode);
        }

        String toLanguageCode = entity.getToLanguageCode();
        if (toLanguageCode != null) {
            stmt.bindString(9, toLanguageCode);
        }

        String fromLanguageStr = entity.getFromLanguageStr();
        if (fromLanguageStr != null) {
            stmt.bindString(10, fromLanguageStr);
        }

        String toLanguageStr = entity.getToLanguageStr();
        if (toLanguageStr != null) {
            stmt.bindString(11, toLanguageStr);
        }

        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(12, fileKey);
        }

        String fileResult = entity.getFileResult();
        if (fileResult != null) {
            stmt.bindString(13, fileResult);
        }

        String fileStatus = entity.getFileStatus();
        if (fileStatus != null) {
            stmt.bindString(14, fileStatus);
        }

        String fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindString(15, fileSize);
        }

        String showType = entity.getShowType();
        if (showType != null) {
            stmt.bindString(16, showType);
        }

        String sourceFile = entity.getSourceFile();
        if (sourceFile != null) {
            stmt.bindString(17, sourceFile);
        }

        String sourceFileTitle = entity.getSourceFileTitle();
        if (sourceFileTitle != null) {
            stmt.bindString(18, sourceFileTitle);
        }

        String sourceFileType = entity.getSourceFileType();
        if (sourceFileType != null) {
            stmt.bindString(19, sourceFileType);
        }

        String targetFile = entity.getTargetFile();
        if (targetFile != null) {
            stmt.bindString(20, targetFile);
        }

        String targetFileTitle = entity.getTargetFileTitle();
        if (targetFileTitle != null) {
            stmt.bindString(21, targetFileTitle);
        }

        String targetFileType = entity.getTargetFileType();
        if (targetFileType != null) {
            stmt.bindString(22, targetFileType);
        }

        String picContent = entity.getPicContent();
        if (picContent != null) {
            stmt.bindString(23, picContent);
        }

        String picGeoge = entity.getPicGeoge();
        if (picGeoge != null) {
            stmt.bindString(24, picGeoge);
        }

        String picGeoge1 = entity.getPicGeoge1();
        if (picGeoge1 != null) {
            stmt.bindString(25, picGeoge1);
        }

        String picResult = entity.getPicResult();
        if (picResult != null) {
            stmt.bindString(26, picResult);
        }

        String picResult1 = entity.getPicResult1();
        if (picResult1 != null) {
            stmt.bindString(27, picResult1);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TranslateHistoryBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from the row starting at column offset, passing the columns in
        // constructor order. Each text column is checked with isNull, so SQL NULL becomes Java
        // null rather than being read as a string.
        TranslateHistoryBean entity = new TranslateHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // result
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getShort(offset + 4) != 0, // state
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fromLanguage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toLanguage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromLanguageCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // toLanguageCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromLanguageStr
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // toLanguageStr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fileKey
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fileResult
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fileStatus
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fileSize
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // showType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sourceFile
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sourceFileTitle
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sourceFileType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // targetFile
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // targetFileTitle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // targetFileType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // picContent
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // picGeoge
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // picGeoge1
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // picResult
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // picResult1
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TranslateHistoryBean entity, int offset) {
        // Refills an existing bean in place, in the same column order as the constructor form, so
        // every field is overwritten, including with null.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any nonzero STATE reads as true, so the 1 and 0 written by bindValues come back as true
        // and false.
        entity.setState(cursor.getShort(offset + 4) != 0);
        entity.setFromLanguage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToLanguage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromLanguageCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToLanguageCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFromLanguageStr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setToLanguageStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFileKey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileResult(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFileStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileSize(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShowType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSourceFile(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSourceFileTitle(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSourceFileType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTargetFile(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTargetFileTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTargetFileType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPicContent(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPicGeoge(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPicGeoge1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPicResult(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Reads offset + 26, so the cursor must hold all 27 columns from offset onward.
        entity.setPicResult1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TranslateHistoryBean entity, long rowId) {
        // Receives the row id of the insert and stores it in the bean, so a later save of the same
        // bean updates this row instead of inserting a copy.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TranslateHistoryBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslateHistoryBean entity) {
        // Dereferences entity, so callers must pass a non-null bean; true means it already has a
        // row id.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates and refreshes on this table.
        return true;
    }
    
}
