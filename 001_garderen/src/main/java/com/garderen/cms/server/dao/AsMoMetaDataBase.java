/*
 * Creates, drops, reads and writes the vgnAsMoMetaData table through static JDBC helpers keyed by
 * the contentMgmtId column. Writes take their values from an AsMoMetaDataRow, and reads copy each
 * column into a row and then clean it, so a later updateByPrimaryKey sends only fields changed
 * after loading. Every method takes its connection from the EnvironBase and closes only its own
 * statements and result sets in finally blocks; none commits or closes the connection. The column
 * order in the insert, the select lists and the extraction code is the same, and the index-based
 * binding and reading depend on it.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsMoMetaDataBase {

    /*
     * The name of the table
     */
    public static final String TABLE_NAME = "vgnAsMoMetaData";
    /**
     * Column names shared by the DDL, insert and select strings; the unique constraint and the
     * update SET fragments spell the names out literally, so renaming a column here does not
     * change those.
     */
    public static final String COL_CONTENTMGMTID = "contentMgmtId";
    public static final String COL_NAME = "name";
    public static final String COL_STATUS = "status";
    public static final String COL_ISMODIFIED = "isModified";
    public static final String COL_OBJECTTYPEID = "objectTypeId";
    public static final String COL_LOGICALPATH = "logicalPath";
    public static final String COL_MODCOUNT = "modCount";
    public static final String COL_PUBLISHDATE = "publishDate";
    public static final String COL_UNPUBLISHDATE = "unpublishDate";
    public static final String COL_LASTPUBLISHDATE = "lastPublishDate";
    public static final String COL_LASTUNPUBLISHDATE = "lastUnpublishDate";
    public static final String COL_LOCALE = "locale";
    public static final String COL_TRANSLATIONGROUPID = "translationGroupId";
    public static final String COL_ASSETEXTERNALIDENTIFIER = "assetExternalIdentifier";
    public static final String COL_ASSETEXTERNALMODDATE = "assetExternalModDate";
    public static final String COL_SHARABLETRANSLATION = "sharableTranslation";
    public static final String COL_FURLNAME = "furlName";
    public static final String COL_TARGETINGRULEID = "targetingRuleId";

    /**
     * Builds the CREATE TABLE text from the dbms type helpers, then adds a unique constraint on
     * contentMgmtId and, when the dbms supplies one, a volatile-table statement. contentMgmtId,
     * name and the five bigint columns are declared not null; the rest use the dialect's nullable
     * keyword. A failure at any step is rethrown, and nothing here undoes an earlier step.
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // The connection belongs to env; this method closes its statements but leaves the
            // connection open.
            Connection conn = env.getConnection();
            /*
             * Create a table
             */
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_CONTENTMGMTID
                    + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_NAME + " "
                    + env.getDbms().getAsciiStringType(512) + " " + "not null" + ", " + COL_STATUS + " "
                    + env.getDbms().getAsciiStringType(50) + " " + env.getDbms().nullable() + ", " + COL_ISMODIFIED + " "
                    + env.getDbms().getAsciiStringType(1) + " " + env.getDbms().nullable() + ", " + COL_OBJECTTYPEID
                    + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_LOGICALPATH + " "
                    + env.getDbms().getAsciiStringType(1024) + " " + env.getDbms().nullable() + ", " + COL_MODCOUNT + " "
                    + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", " + COL_PUBLISHDATE + " "
                    + env.getDbms().getBigIntType() + " " + "not null" + ", " + COL_UNPUBLISHDATE + " "
                    + env.getDbms().getBigIntType() + " " + "not null" + ", " + COL_LASTPUBLISHDATE + " "
                    + env.getDbms().getBigIntType() + " " + "not null" + ", " + COL_LASTUNPUBLISHDATE
                    + " " + env.getDbms().getBigIntType() + " " + "not null" + ", " + COL_LOCALE + " "
                    + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_TRANSLATIONGROUPID
                    + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", "
                    + COL_ASSETEXTERNALIDENTIFIER + " " + env.getDbms().getAsciiStringType(255) + " "
                    + env.getDbms().nullable() + ", " + COL_ASSETEXTERNALMODDATE + " "
                    + env.getDbms().getBigIntType() + " " + "not null" + ", " + COL_SHARABLETRANSLATION
                    + " " + env.getDbms().getBitType() + " " + env.getDbms().nullable() + ", " + COL_FURLNAME + " "
                    + env.getDbms().getAsciiStringType(1024) + " " + env.getDbms().nullable() + ", "
                    + COL_TARGETINGRULEID + " " + env.getDbms().getCharType(40) + " "
                    + env.getDbms().nullable() + ")");
            // Runs the DDL; closing and nulling stmt right after lets the same variable carry the
            // next statement while the finally block closes only whatever is still open.
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
            stmt = null;
            /*
             * Add a unique constraint to the table.
             */
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (contentMgmtId)");
            // The constraint is added in a separate statement once the table exists, naming the
            // key column literally rather than through COL_CONTENTMGMTID.
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
            stmt = null;
            // An empty string from getVolatile means no extra statement is run.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                        /*
                         * ignore
                         */
                    }
                }
                stmt = null;
            }
        } catch (SQLException ex) {
            // Rethrown unchanged so the caller sees the failure; the finally block still closes
            // any statement left open.
            throw ex;
        } finally {
        
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /**
     * Drops the table; any SQLException, such as one for a missing table, is printed and not
     * passed on, so the caller cannot tell whether the drop happened.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
        
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        } catch (SQLException ex) {
        
            ex.printStackTrace();
        } finally {
        
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /**
     * isSnapshot does not affect the result: both overloads return TABLE_NAME, and every query
     * here gets its table name through the env overload.
     */
    public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
    }

    /**
     * env is not used; this forwards to getTableName(false).
     */
    public static String getTableName(EnvironBase env) throws SQLException {
        return getTableName(false);
    }

    /*
     * Inserts a row into the table.
     */
    public static void insert(EnvironBase env, AsMoMetaDataRow row) throws SQLException {
        // Writes all eighteen columns regardless of the row's modification flags. The n counter
        // binds parameters in the exact order of the column list, so a new column must be added to
        // both the list and the binding sequence at the same position.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
        
            stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_CONTENTMGMTID
                    + ", " + COL_NAME + ", " + COL_STATUS + ", " + COL_ISMODIFIED + ", "
                    + COL_OBJECTTYPEID + ", " + COL_LOGICALPATH + ", " + COL_MODCOUNT + ", "
                    + COL_PUBLISHDATE + ", " + COL_UNPUBLISHDATE + ", " + COL_LASTPUBLISHDATE + ", "
                    + COL_LASTUNPUBLISHDATE + ", " + COL_LOCALE + ", " + COL_TRANSLATIONGROUPID + ", "
                    + COL_ASSETEXTERNALIDENTIFIER + ", " + COL_ASSETEXTERNALMODDATE + ", "
                    + COL_SHARABLETRANSLATION + ", " + COL_FURLNAME + ", " + COL_TARGETINGRULEID
                    + ") " + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int n = 1;
            // The key is bound through the two-argument setParameter; the id columns declared
            // nullable in install use the three-argument form with true.
            ServerObjectId.setParameter(stmt, n++, row.getContentMgmtId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getStatus());
            stmt.setString(n++, row.getIsModified());
            ServerObjectId.setParameter(stmt, n++, row.getObjectTypeId(), true);
            stmt.setString(n++, row.getLogicalPath());
            stmt.setInt(n++, row.getModCount());
            stmt.setLong(n++, row.getPublishDate());
            stmt.setLong(n++, row.getUnpublishDate());
            stmt.setLong(n++, row.getLastPublishDate());
            stmt.setLong(n++, row.getLastUnpublishDate());
            ServerObjectId.setParameter(stmt, n++, row.getLocale(), true);
            ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId(), true);
            stmt.setString(n++, row.getAssetExternalIdentifier());
            stmt.setLong(n++, row.getAssetExternalModDate());
            // The boolean is stored as 1 or 0; findByPrimaryKey and extractRow read it back with
            // getBoolean.
            stmt.setInt(n++, row.getSharableTranslation() ? 1 : 0);
            stmt.setString(n++, row.getFurlName());
            ServerObjectId.setParameter(stmt, n++, row.getTargetingRuleId(), true);
            // A duplicate contentMgmtId breaks the unique constraint from install and surfaces as
            // an SQLException; the row's flags are left as they were, since insert does not clean
            // the row.
            stmt.executeUpdate();
        } finally {
        
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /*
     * Update a row with a specified primary key in the table.
     */
    public static void updateByPrimaryKey(EnvironBase env, AsMoMetaDataRow row) throws SQLException {
        /*
         * First, check if the row is modified or not.
         */
        if (!row.modified()) {
        
            /*
             * Row is not modified.
             */
            return;
        }
        // Reached only for a modified row; an unmodified row returns above without touching the
        // database. The SET list is built from the modification flags, with sep empty before the
        // first assignment and a comma after it.
        Connection conn = env.getConnection();
        StringBuffer buf = new StringBuffer();
        String sep = "";
        buf.append("update " + getTableName(env) + " set ");
        // Example: with only name and modCount flagged, the text becomes update vgnAsMoMetaData
        // set name = ?,modCount = ? where contentMgmtId = ?, with three parameters.
        if (row.modName()) {
        
            buf.append(sep + "name = ?");
            sep = ",";
        }
        if (row.modStatus()) {
        
            buf.append(sep + "status = ?");
            sep = ",";
        }
        if (row.modIsModified()) {
        
            buf.append(sep + "isModified = ?");
            sep = ",";
        }
        if (row.modObjectTypeId()) {
        
            buf.append(sep + "objectTypeId = ?");
            sep = ",";
        }
        if (row.modLogicalPath()) {
        
            buf.append(sep + "logicalPath = ?");
            sep = ",";
        }
        if (row.modModCount()) {
        
            buf.append(sep + "modCount = ?");
            sep = ",";
        }
        if (row.modPublishDate()) {
        
            buf.append(sep + "publishDate = ?");
            sep = ",";
        }
        if (row.modUnpublishDate()) {
        
            buf.append(sep + "unpublishDate = ?");
            sep = ",";
        }
        if (row.modLastPublishDate()) {
        
            buf.append(sep + "lastPublishDate = ?");
            sep = ",";
        }
        if (row.modLastUnpublishDate()) {
        
            buf.append(sep + "lastUnpublishDate = ?");
            sep = ",";
        }
        if (row.modLocale()) {
        
            buf.append(sep + "locale = ?");
            sep = ",";
        }
        if (row.modTranslationGroupId()) {
        
            buf.append(sep + "translationGroupId = ?");
            sep = ",";
        }
        if (row.modAssetExternalIdentifier()) {
        
            buf.append(sep + "assetExternalIdentifier = ?");
            sep = ",";
        }
        if (row.modAssetExternalModDate()) {
        
            buf.append(sep + "assetExternalModDate = ?");
            sep = ",";
        }
        if (row.modSharableTranslation()) {
        
            buf.append(sep + "sharableTranslation = ?");
            sep = ",";
        }
        if (row.modFurlName()) {
        
            buf.append(sep + "furlName = ?");
            sep = ",";
        }
        if (row.modTargetingRuleId()) {
        
            buf.append(sep + "targetingRuleId = ?");
            sep = ",";
        }
        /*
         * Append the 'where'.
         */
        buf.append(" where " + COL_CONTENTMGMTID + " = ?");
        // If preparing fails, stmt stays null and the finally block has nothing to close.
        PreparedStatement stmt = null;
        try {
        
            // Parameters are bound by re-checking the same flags in the same order the SET list
            // was built, so n lines up with the placeholders; in the example above name gets 1,
            // modCount 2 and the key 3. Reordering one block without the matching one shifts every
            // later value.
            stmt = conn.prepareStatement(buf.toString());
            int n = 1;
            if (row.modName()) {
                stmt.setString(n++, row.getName());
            }
            if (row.modStatus()) {
                stmt.setString(n++, row.getStatus());
            }
            if (row.modIsModified()) {
                stmt.setString(n++, row.getIsModified());
            }
            if (row.modObjectTypeId()) {
                ServerObjectId.setParameter(stmt, n++, row.getObjectTypeId(), true);
            }
            if (row.modLogicalPath()) {
                stmt.setString(n++, row.getLogicalPath());
            }
            if (row.modModCount()) {
                stmt.setInt(n++, row.getModCount());
            }
            if (row.modPublishDate()) {
                stmt.setLong(n++, row.getPublishDate());
            }
            if (row.modUnpublishDate()) {
                stmt.setLong(n++, row.getUnpublishDate());
            }
            if (row.modLastPublishDate()) {
                stmt.setLong(n++, row.getLastPublishDate());
            }
            if (row.modLastUnpublishDate()) {
                stmt.setLong(n++, row.getLastUnpublishDate());
            }
            if (row.modLocale()) {
                ServerObjectId.setParameter(stmt, n++, row.getLocale(), true);
            }
            if (row.modTranslationGroupId()) {
                ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId(), true);
            }
            if (row.modAssetExternalIdentifier()) {
                stmt.setString(n++, row.getAssetExternalIdentifier());
            }
            if (row.modAssetExternalModDate()) {
                stmt.setLong(n++, row.getAssetExternalModDate());
            }
            if (row.modSharableTranslation()) {
                stmt.setInt(n++, row.getSharableTranslation() ? 1 : 0);
            }
            if (row.modFurlName()) {
                stmt.setString(n++, row.getFurlName());
            }
            if (row.modTargetingRuleId()) {
                ServerObjectId.setParameter(stmt, n++, row.getTargetingRuleId(), true);
            }
            // The key fills the where placeholder last, and its value is read from the row whether
            // or not its own flag is set.
            ServerObjectId.setParameter(stmt, n++, row.getContentMgmtId());
            // Zero matched rows is not reported, and the flags stay set afterwards because clean
            // is not called here.
            stmt.executeUpdate();
        } finally {
        
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /*
     * Deletes a single row from the table.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argContentMgmtId)
            throws SQLException {
        // Deletes by key; a missing row is not reported, since the update count is discarded.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
        
            stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where "
                    + COL_CONTENTMGMTID + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            stmt.executeUpdate();
        } finally {
        
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /*
     * Returns true if a single row exists.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argContentMgmtId)
            throws SQLException {
        /*
         * Initialize the return code.
         */
        boolean result = false;
        // Counts rows with the given key and reports true for any nonzero count; with the unique
        // constraint that count is 0 or 1. The statement is prepared before the try, so a failure
        // there leaves nothing to close.
        Connection conn = env.getConnection();
        /*
         * Create the PreparedStatement
         */
        PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
                + "where " + COL_CONTENTMGMTID + " = ?");
        ResultSet rs = null;
        try {
        
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            /*
             * Execute the query.
             */
            rs = stmt.executeQuery();
            // count(*) without grouping yields one row, so this branch is a guard only.
            if (!rs.next()) {
                return false;
            } else {
                // Example: a count of 1 gives true, 0 gives false.
                result = (rs.getInt(1) != 0);
            }
            return result;
        } finally {
        
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /*
     * Finds a single row and sets the given Row.
     */
    public static boolean findByPrimaryKey(EnvironBase env, AsMoMetaDataRow row, ObjectId argContentMgmtId)
            throws SQLException {
        // Selects every column for the key and, on a hit, copies them into row in select-list
        // order, then cleans it so it reads as freshly loaded. On a miss the row is left untouched
        // and false is returned.
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement("select " + COL_CONTENTMGMTID + ", " + COL_NAME + ", "
                + COL_STATUS + ", " + COL_ISMODIFIED + ", " + COL_OBJECTTYPEID + ", " + COL_LOGICALPATH + ", "
                + COL_MODCOUNT + ", " + COL_PUBLISHDATE + ", " + COL_UNPUBLISHDATE + ", " + COL_LASTPUBLISHDATE
                + ", " + COL_LASTUNPUBLISHDATE + ", " + COL_LOCALE + ", " + COL_TRANSLATIONGROUPID + ", "
                + COL_ASSETEXTERNALIDENTIFIER + ", " + COL_ASSETEXTERNALMODDATE + ", " + COL_SHARABLETRANSLATION
                + ", " + COL_FURLNAME + ", " + COL_TARGETINGRULEID + " " + "from " + getTableName(env) + " "
                + "where " + COL_CONTENTMGMTID + " = ?");
        ResultSet rs = null;
        try {
        
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            /*
             * Execute the query.
             */
            rs = stmt.executeQuery();
            if (!rs.next()) {
                /*
                 * No row matched on the primary key.
                 */
                return false;
            } else {
                n = 1;
                // Indices run 1 to 18 and must follow the select list above; ids go through
                // ServerObjectId.fromResultSet and strings through the dbms getString helper.
                row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStatus(env.getDbms().getString(rs, n++));
                row.setIsModified(env.getDbms().getString(rs, n++));
                row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
                row.setLogicalPath(env.getDbms().getString(rs, n++));
                row.setModCount(rs.getInt(n++));
                row.setPublishDate(rs.getLong(n++));
                row.setUnpublishDate(rs.getLong(n++));
                row.setLastPublishDate(rs.getLong(n++));
                row.setLastUnpublishDate(rs.getLong(n++));
                row.setLocale(ServerObjectId.fromResultSet(rs, n++));
                row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
                row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
                row.setAssetExternalModDate(rs.getLong(n++));
                // The 1 or 0 written by insert comes back as true or false here.
                row.setSharableTranslation(rs.getBoolean(n++));
                row.setFurlName(env.getDbms().getString(rs, n++));
                row.setTargetingRuleId(ServerObjectId.fromResultSet(rs, n++));
                // Clears the modification flags after filling the row, so updateByPrimaryKey on
                // this row sends only changes made after the load.
                row.clean();
                return true;
            }
        } finally {
        
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /*
     * Finds a single row with a lock and sets the given Row. A lock will be obtained only if autocommit is off for this environment
     *  
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsMoMetaDataRow row, 
            ObjectId argContentMgmtId)
            throws SQLException {
        // Same read as findByPrimaryKey, but when autocommit is off it adds the dialect's row-lock
        // text: one string after the table name and one after the where clause. With autocommit on
        // both strings stay empty and the query is an ordinary select.
        Connection conn = env.getConnection();
        String withRowLockSql = new String();
        String forRowLockSql = new String();
        // Under autocommit each statement ends its own transaction, so the lock text is only added
        // when a transaction spans more than this query.
        if (!conn.getAutoCommit()) {
            withRowLockSql = env.getDbms().getWithRowLock();
            forRowLockSql = env.getDbms().getForRowLock();
        }
        // The spaces around the lock strings keep the SQL valid when they are empty, leaving only
        // doubled spaces.
        PreparedStatement stmt = conn.prepareStatement("select " + COL_CONTENTMGMTID + ", " + COL_NAME + ", "
                + COL_STATUS + ", " + COL_ISMODIFIED + ", " + COL_OBJECTTYPEID + ", " + COL_LOGICALPATH + ", "
                + COL_MODCOUNT + ", " + COL_PUBLISHDATE + ", " + COL_UNPUBLISHDATE + ", " + COL_LASTPUBLISHDATE
                + ", " + COL_LASTUNPUBLISHDATE + ", " + COL_LOCALE + ", " + COL_TRANSLATIONGROUPID + ", "
                + COL_ASSETEXTERNALIDENTIFIER + ", " + COL_ASSETEXTERNALMODDATE + ", " + COL_SHARABLETRANSLATION
                + ", " + COL_FURLNAME + ", " + COL_TARGETINGRULEID + " " + "from " + getTableName(env) + " "
                + withRowLockSql + " " + "where " + COL_CONTENTMGMTID + " = ? " + forRowLockSql);
        ResultSet rs = null;
        try {
        
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argContentMgmtId);
            /*
             * Execute the query.
             */
            rs = stmt.executeQuery();
            if (!rs.next()) {
                /*
                 * No row matched on the primary key.
                 */
                return false;
            } else {
                // Column reading repeats findByPrimaryKey line for line; a column change must be
                // made there, here and in extractRow alike.
                n = 1;
                row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
                row.setName(env.getDbms().getString(rs, n++));
                row.setStatus(env.getDbms().getString(rs, n++));
                row.setIsModified(env.getDbms().getString(rs, n++));
                row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
                row.setLogicalPath(env.getDbms().getString(rs, n++));
                row.setModCount(rs.getInt(n++));
                row.setPublishDate(rs.getLong(n++));
                row.setUnpublishDate(rs.getLong(n++));
                row.setLastPublishDate(rs.getLong(n++));
                row.setLastUnpublishDate(rs.getLong(n++));
                row.setLocale(ServerObjectId.fromResultSet(rs, n++));
                row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
                row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
                row.setAssetExternalModDate(rs.getLong(n++));
                row.setSharableTranslation(rs.getBoolean(n++));
                row.setFurlName(env.getDbms().getString(rs, n++));
                row.setTargetingRuleId(ServerObjectId.fromResultSet(rs, n++));
                row.clean();
                return true;
            }
        } finally {
        
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                    /*
                     * ignore
                     */
                }
            }
        }
    }

    /*
     * Extracts data from current row in ResultSet to Row.
     */
    public static void extractRow(EnvironBase env, AsMoMetaDataRow row, ResultSet rs) throws SQLException {
        // Reads the current row of a result set the caller has already positioned with next,
        // assuming the same 18-column order the select lists here use; it neither advances nor
        // closes rs.
        int n = 1;
        row.setContentMgmtId(ServerObjectId.fromResultSet(rs, n++));
        row.setName(env.getDbms().getString(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        row.setIsModified(env.getDbms().getString(rs, n++));
        row.setObjectTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setLogicalPath(env.getDbms().getString(rs, n++));
        row.setModCount(rs.getInt(n++));
        row.setPublishDate(rs.getLong(n++));
        row.setUnpublishDate(rs.getLong(n++));
        row.setLastPublishDate(rs.getLong(n++));
        row.setLastUnpublishDate(rs.getLong(n++));
        row.setLocale(ServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
        row.setAssetExternalModDate(rs.getLong(n++));
        row.setSharableTranslation(rs.getBoolean(n++));
        row.setFurlName(env.getDbms().getString(rs, n++));
        row.setTargetingRuleId(ServerObjectId.fromResultSet(rs, n++));
        // Leaves the row unmodified so it can be edited and passed to updateByPrimaryKey.
        row.clean();
    }

}
