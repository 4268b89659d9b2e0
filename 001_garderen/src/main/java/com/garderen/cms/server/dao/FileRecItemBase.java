/*
 * Reads and writes one file-record item, which is stored as three rows that share the same id: one
 * in vgnFileRecItem (fileSourceId, fileModTime, fileSize, placementPath), one in vgnRecord
 * (recordSource) and one in vgnCMSObject (the common object columns). A parallel set of tables
 * whose names end in "2" holds a snapshot copy of the same item, and the snapshot methods mirror
 * the live ones. The install and uninstall methods create and drop only the two file-record
 * tables; the vgnRecord and vgnCMSObject tables are used here but not created here. Each write
 * runs one statement per table in a fixed order on the environment's connection and never commits,
 * so the caller decides the transaction boundaries. Each read fills a FileRecItemRow by column
 * position and then calls clean(). Column types, blob handling, outer joins and row locks all come
 * from argEnviron.getDbms().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The class has only static members and keeps no instance state. Every method takes the
 * environment, which supplies both the connection and the dialect helper, so two calls with the
 * same environment share one connection and one transaction.
 */
public class FileRecItemBase
{
    /**
     * Name of the live table. The SQL below writes this name as a literal instead of using the
     * constant, so changing the constant alone would not change any statement.
     */
    public static final String TABLE_NAME = "vgnFileRecItem";
    /**
     * Snapshot table with the same columns as the live table. Only insertSnapshot, updateSnapshot,
     * removeSnapshot and findSnapshot use it.
     */
    public static final String SNAPSHOT_TABLE_NAME = "vgnFileRecItem2";
    /**
     * These column-name constants match the column lists that the statements below spell out by
     * hand.
     */
    public static final String COL_FILESOURCEID = "fileSourceId";
    public static final String COL_FILEMODTIME = "fileModTime";
    public static final String COL_FILESIZE = "fileSize";
    public static final String COL_PLACEMENTPATH = "placementPath";
    /**
     * id is the key that joins a file-record row to its vgnRecord and vgnCMSObject rows, and to
     * the "2" rows in a snapshot.
     */
    public static final String COL_ID = "id";
    
    /**
     * Creates the live and snapshot file-record tables with the same layout, in this order: create
     * table, add a unique constraint on id, then run the dialect's optional volatile statement.
     * Any SQLException reaches the caller, and the finally block closes the statement that failed.
     * Nothing created earlier is dropped, so a failure at the snapshot table leaves the live table
     * in place.
     */
    public static void install(EnvironBase argEnviron) throws SQLException
    {
        PreparedStatement statement = null;
        
        try
        {
            // The connection belongs to the environment and is not closed here. Only the
            // statements opened by this method are closed.
            Connection connection = argEnviron.getConnection();
            // create table vgnFileRecItem
            
            statement = connection.prepareStatement(
                new StringBuilder().append("create table vgnFileRecItem (").append(
                        "fileSourceId").append(" ").append(argEnviron.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(
                        "fileModTime").append(" ").append(argEnviron.getDbms().getStringType(80)).append(" ").append(argEnviron.getDbms().nullable()).append(", ").append(
                        "fileSize").append(" ").append(argEnviron.getDbms().getStringType(80)).append(" ").append(argEnviron.getDbms().nullable()).append(", ").append(
                        "placementPath").append(" ").append(argEnviron.getDbms().getStringType(255)).append(" ").append("not null").append(", ").append(
                        "id").append(" ").append(argEnviron.getDbms().getCharType(40)).append(" ").append("not null").append(")").toString()
                );
            // For the live table the built DDL reads "create table vgnFileRecItem (fileSourceId
            // <char 40> not null, fileModTime <string 80> <nullable>, fileSize <string 80>
            // <nullable>, placementPath <string 255> not null, id <char 40> not null)". The
            // dialect supplies each bracketed part, so the SQL type names depend on the database
            // in use.
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                // An error on close is ignored so that the remaining DDL steps still run.
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            // The variable is set to null after each close. If the next prepareStatement throws,
            // the finally block then sees null and does not close an already-closed statement.
            statement = null;            
            // The unique constraint allows one file-record row per object id. A second insert with
            // the same id fails at the database.
            statement = connection.prepareStatement("alter table vgnFileRecItem add unique (id)");
            statement.executeUpdate();
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            // The variable is reset again so that the optional volatile step below starts from a
            // null statement.
            statement = null;
            //  return the table to volatile mode, if necessary
            String vstr = argEnviron.getDbms().getVolatile("vgnFileRecItem");
            // getVolatile returns SQL text for the named table. A zero-length result skips this
            // step, so no statement is prepared in that case.
            if (vstr.length() > 0)
            {
                // execute the SQL string
                statement = connection.prepareStatement(vstr);
                // The dialect's text runs as it is, with no parameters bound.
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                // The statement is cleared here so that the snapshot DDL below starts from a null
                // statement.
                statement = null;
            }
            // create table vgnFileRecItem2
            statement = connection.prepareStatement(
                new StringBuilder().append("create table vgnFileRecItem2 (").append(
                        "fileSourceId").append(" ").append(argEnviron.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(
                        "fileModTime").append(" ").append(argEnviron.getDbms().getStringType(80)).append(" ").append(argEnviron.getDbms().nullable()).append(", ").append(
                        "fileSize").append(" ").append(argEnviron.getDbms().getStringType(80)).append(" ").append(argEnviron.getDbms().nullable()).append(", ").append(
                        "placementPath").append(" ").append(argEnviron.getDbms().getStringType(255)).append(" ").append("not null").append(", ").append(
                        "id").append(" ").append(argEnviron.getDbms().getCharType(40)).append(" ").append("not null").append(")").toString()
                );
            // Same column layout as the live table. Any change to either definition must also be
            // made in the other one and in the column lists of insert, insertSnapshot,
            // findByPrimaryKey and findSnapshot.
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;            
            // The snapshot table is also limited to one row per id, so insertSnapshot fails for an
            // id that already has a snapshot.
            statement = connection.prepareStatement("alter table vgnFileRecItem2 add unique (id)");
            statement.executeUpdate();
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            //  return the table to volatile mode, if necessary
            vstr = argEnviron.getDbms().getVolatile("vgnFileRecItem2");
            // Same optional volatile step, this time applied to the snapshot table.
            if (vstr.length() > 0)
            {
                // execute the SQL string
                statement = connection.prepareStatement(vstr);
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                statement = null;
            }
        }
        catch (SQLException sqle)
        {
            // The exception is passed on unchanged. The finally block still runs first and closes
            // any open statement.
            throw sqle;
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // At this point the only statement still open is one whose prepare or execute
                    // threw, because every successful step sets the variable to null.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Drops the live table, then the snapshot table. An SQLException is printed and not thrown, so
     * the caller cannot tell whether the drops succeeded. If the first drop fails, the second is
     * not tried, because both are in the same try block.
     */
    public static void uninstall(EnvironBase argEnviron)
    {
        PreparedStatement statement = null;
        try
        {
            Connection connection = argEnviron.getConnection();
            // drop table vgnFileRecItem
            statement = connection.prepareStatement(
                "drop table vgnFileRecItem");
            // The live table is dropped first. Its statement is closed and cleared before the
            // snapshot drop is prepared.
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;            
            
            // drop table vgnFileRecItem2
            statement = connection.prepareStatement(
               "drop table vgnFileRecItem2");
            // The snapshot statement is left open here and closed in the finally block.
            statement.executeUpdate();
        }
        catch (SQLException sqle)
        {
            // The stack trace goes to standard error and the method returns normally.
            sqle.printStackTrace();
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // Close errors are ignored here too, so an error from the drop itself is the
                    // only one reported.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Returns "vgnFileRecItem2" when argIsSnapshot is true and "vgnFileRecItem" when it is false.
     */
    public static String getTableName(boolean argIsSnapshot)
    {
        if (argIsSnapshot)
            return "vgnFileRecItem2";
        return "vgnFileRecItem";
    }
    
    /**
     * Returns the live table name for any environment. The argument is not read, and nothing in
     * the body throws SQLException even though the method declares it.
     */
    public static String getTableName(EnvironBase argEnviron) throws SQLException
    {
        return "vgnFileRecItem";
    }
    
    /**
     * Inserts into vgnFileRecItem, then vgnRecord, then vgnCMSObject, all with the row's id. This
     * method does not roll back, so if a later insert fails the earlier rows stay unless the
     * caller's transaction is rolled back. The file-record insert comes first, so a duplicate id
     * is rejected by its unique constraint before the other two tables are touched.
     */
    public static void insert(EnvironBase argEnviron, FileRecItemRow argRow) throws SQLException
    {
        Connection connection = argEnviron.getConnection();
        PreparedStatement statement = null;
        
        try
        {
            // Insert into base table vgnFileRecItem
            statement = connection.prepareStatement("insert into vgnFileRecItem (fileSourceId, fileModTime, fileSize, placementPath, id) values (?, ?, ?, ?, ?)");
            // JDBC parameter indexes start at 1. Each n++ binds the next '?', so the order of
            // these calls must match the column list in the SQL.
            int n = 1;
            // Object ids are bound through ServerObjectId.setParameter rather than a plain
            // setString.
            ServerObjectId.setParameter(statement, n++, argRow.getFileSourceId());
            statement.setString(n++, argRow.getFileModTime());
            statement.setString(n++, argRow.getFileSize());
            statement.setString(n++, argRow.getPlacementPath());
            ServerObjectId.setParameter(statement, n++, argRow.getId());
            // After this statement runs, the file-record row exists even if a later step fails.
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            // Insert into base table vgnRecord
            statement = connection.prepareStatement("insert into vgnRecord (recordSource, id) values (?, ?)");
            // A separate counter starts again at 1 for the two parameters of the vgnRecord insert.
            int p = 1;
            ServerObjectId.setParameter(statement, p++, argRow.getRecordSource());
            // The same id links this row to the file-record row inserted above.
            ServerObjectId.setParameter(statement, p++, argRow.getId());
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;            
            
            // Insert into base table vgnCMSObject
            boolean special_AccessControl = argEnviron.getDbms().isBlobSpecial(argRow.getAccessControl());
            // There are 21 columns. In the normal case there are 21 '?' marks and accessControl is
            // the 14th. In the special case the dialect's blob initializer replaces that 14th
            // mark, which leaves 20 '?' marks, and parentProjectId moves from index 15 to 14.
            statement = connection.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + ((special_AccessControl) ? argEnviron.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
            // This counter must end one past the number of '?' marks: 22 in the normal case, 21
            // when accessControl is special.
            int q = 1;
            ServerObjectId.setParameter(statement, q++, argRow.getId());
            // The row's type object is stored as an int through CMSObjectTypeMapDao.getValue.
            // findByPrimaryKey maps it back with getInstance.
            statement.setInt(q++, CMSObjectTypeMapDao.getValue(argEnviron, argRow.getType()));
            statement.setInt(q++, argRow.getDeploymentTypeId());
            statement.setString(q++, argRow.getName());
            statement.setString(q++, argRow.getLastModComment());
            // Dates go through the dialect's setDate rather than the JDBC setter directly.
            argEnviron.getDbms().setDate(statement, q++, argRow.getCreationTime());
            // The creator, lastModifier and lockOwner columns are stored as strings produced by
            // DaoUtil.getUid.
            statement.setString(q++, DaoUtil.getUid(argRow.getCreator()));
            argEnviron.getDbms().setDate(statement, q++, argRow.getLastModTime());
            statement.setString(q++, DaoUtil.getUid(argRow.getLastModifier()));
            statement.setInt(q++, argRow.getModCount());
            statement.setInt(q++, argRow.getLockCount());
            statement.setString(q++, DaoUtil.getUid(argRow.getLockOwner()));
            argEnviron.getDbms().setDate(statement, q++, argRow.getLockTime());
            // In the special case nothing is bound and q is not incremented. This keeps every
            // later parameter aligned with the shortened placeholder list.
            if (!special_AccessControl) statement.setObject(q++, argRow.getAccessControl());
            ServerObjectId.setParameter(statement, q++, argRow.getParentProjectId());
            // The boolean is bound through the dialect, which decides how it is stored.
            argEnviron.getDbms().setBoolean(statement, q++, argRow.getAutoChangeHistoryTracking());
            statement.setInt(q++, argRow.getPubModCount1());
            statement.setInt(q++, argRow.getPubModCount2());
            // pubModTime is a long, bound with setLong. The two pubModCount columns above are
            // ints.
            statement.setLong(q++, argRow.getPubModTime());
            ServerObjectId.setParameter(statement, q++, argRow.getLocaleId());
            // translationGroupId is the 21st column and the last one bound.
            ServerObjectId.setParameter(statement, q++, argRow.getTranslationGroupId());
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            // special handling of blob objects
            if (special_AccessControl)
            {
                Object[] keys = new Object[1];
                // The single key value is the id as a string. It fills the one '?' in the "where
                // id = ?" clause passed to updateBlobColumn.
                keys[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(connection, "vgnCMSObject", "accessControl", "where id = ?", keys, argRow.getAccessControl());
            }
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // Only a statement that failed is still open at this point, since each
                    // successful step clears the variable.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }

    /**
     * Returns without running any SQL when the row reports no modifications. Otherwise, for each
     * of the three tables it builds a SET clause from only the fields whose modified flag is on,
     * and it skips any table with nothing to set. For example, if only fileSize and name are
     * modified, it runs "update vgnFileRecItem set fileSize = ? where id = ?" with the id at index
     * 2, skips vgnRecord, then runs "update vgnCMSObject set name = ? where id = ?". This method
     * does not call argRow.clean().
     */
    public static void updateByPrimaryKey(EnvironBase argEnviron, FileRecItemRow argRow) throws SQLException
    {
        if (!argRow.modified())
            return;
        
        Connection connection = argEnviron.getConnection();
        // One buffer is used for all three tables. It is emptied before each table's statement is
        // built.
        StringBuffer updateStatement = new StringBuffer();
        // comma is empty before the first assignment and "," after it, so the list never starts
        // with a comma. With two fields the clause reads "fileModTime = ?,fileSize = ?".
        String   comma     = "";
        PreparedStatement statement = null;
        int n = 1;
        boolean statementNeeded = false;

        try
        {
            // Update base table vgnFileRecItem
            comma = "";
            statementNeeded = false;
            // Clearing the buffer is what lets the same buffer be reused for each table.
            updateStatement.delete(0, updateStatement.length());
            updateStatement.append("update vgnFileRecItem set ");
            if (argRow.modFileSourceId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "fileSourceId = ?");
                comma = ",";
            }
            if (argRow.modFileModTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "fileModTime = ?");
                comma = ",";
            }
            if (argRow.modFileSize())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "fileSize = ?");
                comma = ",";
            }
            if (argRow.modPlacementPath())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "placementPath = ?");
                comma = ",";
            }
            // The where clause is added only when at least one column was set. This avoids
            // producing "update ... set  where".
            if (statementNeeded)
            {
                updateStatement.append(" where id = ?");
                // prepare the statement
                statement = connection.prepareStatement(updateStatement.toString());
                // The binding below tests the same flags in the same order as the SET building
                // above. The two sequences must be kept in step, or values would be bound to the
                // wrong columns.
                n = 1;
                if (argRow.modFileSourceId())
                    ServerObjectId.setParameter(statement, n++, argRow.getFileSourceId());
                if (argRow.modFileModTime())
                    statement.setString(n++, argRow.getFileModTime());
                if (argRow.modFileSize())
                    statement.setString(n++, argRow.getFileSize());
                if (argRow.modPlacementPath())
                    statement.setString(n++, argRow.getPlacementPath());
                // The id always takes the last index, which is the number of modified columns here
                // plus one.
                ServerObjectId.setParameter(statement, n++, argRow.getId());
                // execute the statement
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                // Clearing the statement lets the vgnRecord step start from null, so the finally
                // block will not close this statement a second time.
                statement = null;
            }
            
            // Update base table vgnRecord
            comma = "";
            statementNeeded = false;
            updateStatement.delete(0, updateStatement.length());
            // vgnRecord has one updatable column, so this statement is either "update vgnRecord
            // set recordSource = ? where id = ?" or is not run at all.
            updateStatement.append("update vgnRecord set ");
            if (argRow.modRecordSource())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "recordSource = ?");
                comma = ",";
            }
            if (statementNeeded)
            {
                updateStatement.append(" where id = ?");
                // prepare the statement
                statement = connection.prepareStatement(updateStatement.toString());
                n = 1;
                if (argRow.modRecordSource())
                    ServerObjectId.setParameter(statement, n++, argRow.getRecordSource());
                // With recordSource modified, the id is bound at index 2.
                ServerObjectId.setParameter(statement, n++, argRow.getId());
                // execute the statement
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                statement = null;
            }
            
            // Update base table vgnCMSObject
            boolean special_AccessControl = argEnviron.getDbms().isBlobSpecial(argRow.getAccessControl());
            comma = "";
            statementNeeded = false;
            updateStatement.delete(0, updateStatement.length());
            updateStatement.append("update vgnCMSObject set ");
            // The vgnCMSObject update covers the 20 non-key columns in the same order as the
            // insert. Each one is added only when its flag is on.
            if (argRow.modType())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "typeField = ?");
                comma = ",";
            }
            if (argRow.modDeploymentTypeId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "deploymentTypeId = ?");
                comma = ",";
            }
            if (argRow.modName())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "name = ?");
                comma = ",";
            }
            if (argRow.modLastModComment())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lastModComment = ?");
                comma = ",";
            }
            if (argRow.modCreationTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "creationTime = ?");
                comma = ",";
            }
            if (argRow.modCreator())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "creator = ?");
                comma = ",";
            }
            if (argRow.modLastModTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lastModTime = ?");
                comma = ",";
            }
            if (argRow.modLastModifier())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lastModifier = ?");
                comma = ",";
            }
            if (argRow.modModCount())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "modCount = ?");
                comma = ",";
            }
            if (argRow.modLockCount())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lockCount = ?");
                comma = ",";
            }
            if (argRow.modLockOwner())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lockOwner = ?");
                comma = ",";
            }
            if (argRow.modLockTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lockTime = ?");
                comma = ",";
            }
            // When accessControl is special it is never placed in the SET clause, even if it was
            // modified. It is written by the blob step at the end instead.
            if (!special_AccessControl && argRow.modAccessControl())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "accessControl = ?");
                comma = ",";
            }
            if (argRow.modParentProjectId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "parentProjectId = ?");
                comma = ",";
            }
            if (argRow.modAutoChangeHistoryTracking())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "autoChangeHistoryTracking = ?");
                comma = ",";
            }
            if (argRow.modPubModCount1())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "pubModCount1 = ?");
                comma = ",";
            }
            if (argRow.modPubModCount2())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "pubModCount2 = ?");
                comma = ",";
            }
            if (argRow.modPubModTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "pubModTime = ?");
                comma = ",";
            }
            if (argRow.modLocaleId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "localeId = ?");
                comma = ",";
            }
            if (argRow.modTranslationGroupId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "translationGroupId = ?");
                comma = ",";
            }
            // If only accessControl was modified and it is special, no SET clause is built and
            // this statement is skipped. The blob step below still runs.
            if (statementNeeded)
            {
                updateStatement.append(" where id = ?");
                // prepare the statement
                statement = connection.prepareStatement(updateStatement.toString());
                // The parameter counter starts again at 1 and follows the same flag order as the
                // SET clause.
                n = 1;
                if (argRow.modType())
                    statement.setInt(n++, CMSObjectTypeMapDao.getValue(argEnviron, argRow.getType()));
                if (argRow.modDeploymentTypeId())
                    statement.setInt(n++, argRow.getDeploymentTypeId());
                if (argRow.modName())
                    statement.setString(n++, argRow.getName());
                if (argRow.modLastModComment())
                    statement.setString(n++, argRow.getLastModComment());
                if (argRow.modCreationTime())
                    argEnviron.getDbms().setDate(statement, n++, argRow.getCreationTime());
                if (argRow.modCreator())
                    statement.setString(n++, DaoUtil.getUid(argRow.getCreator()));
                if (argRow.modLastModTime())
                    argEnviron.getDbms().setDate(statement, n++, argRow.getLastModTime());
                if (argRow.modLastModifier())
                    statement.setString(n++, DaoUtil.getUid(argRow.getLastModifier()));
                if (argRow.modModCount())
                    statement.setInt(n++, argRow.getModCount());
                if (argRow.modLockCount())
                    statement.setInt(n++, argRow.getLockCount());
                if (argRow.modLockOwner())
                    statement.setString(n++, DaoUtil.getUid(argRow.getLockOwner()));
                if (argRow.modLockTime())
                    argEnviron.getDbms().setDate(statement, n++, argRow.getLockTime());
                // This condition must match the one used in the SET building above, or the
                // parameter count and the placeholder count would differ.
                if (!special_AccessControl && argRow.modAccessControl())
                    statement.setObject(n++, argRow.getAccessControl());
                if (argRow.modParentProjectId())
                    ServerObjectId.setParameter(statement, n++, argRow.getParentProjectId());
                if (argRow.modAutoChangeHistoryTracking())
                    argEnviron.getDbms().setBoolean(statement, n++, argRow.getAutoChangeHistoryTracking());
                if (argRow.modPubModCount1())
                    statement.setInt(n++, argRow.getPubModCount1());
                if (argRow.modPubModCount2())
                    statement.setInt(n++, argRow.getPubModCount2());
                if (argRow.modPubModTime())
                    statement.setLong(n++, argRow.getPubModTime());
                if (argRow.modLocaleId())
                    ServerObjectId.setParameter(statement, n++, argRow.getLocaleId());
                if (argRow.modTranslationGroupId())
                    ServerObjectId.setParameter(statement, n++, argRow.getTranslationGroupId());
                // The id goes last, after however many modified columns were bound.
                ServerObjectId.setParameter(statement, n++, argRow.getId());
                // execute the statement
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                statement = null;
            }
            // special handling of blob columns
            if (special_AccessControl)
            {
                Object[] keys = new Object[1];
                keys[0] = argRow.getId().toString();
                // The blob is written by id, using the same key form as in insert.
                argEnviron.getDbms().updateBlobColumn(connection, "vgnCMSObject", "accessControl", "where id = ?", keys, argRow.getAccessControl());
            }
            
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // Only a statement left open by a failed step is closed here.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Deletes the rows with this id from vgnFileRecItem, then vgnRecord, then vgnCMSObject. The
     * delete counts are not checked, so an id that exists in none of the tables is not an error. A
     * failure partway leaves the later tables untouched until the caller's transaction is rolled
     * back or committed.
     */
    public static void removeByPrimaryKey(EnvironBase argEnviron, ObjectId  argId) throws SQLException
    {
        Connection connection = argEnviron.getConnection();
        PreparedStatement statement = null;

        int Q = 1;

        try
        {
            // delete from table vgnFileRecItem
            statement = connection.prepareStatement("delete from vgnFileRecItem where id = ?");
            // Each delete has one parameter, so Q is reset to 1 before each bind.
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            
            // delete from table vgnRecord
            statement = connection.prepareStatement("delete from vgnRecord where id = ?");
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            
            // delete from table vgnCMSObject
            statement = connection.prepareStatement("delete from vgnCMSObject where id = ?");
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // A close error is ignored so that an error from the delete itself is the one
                    // that propagates.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Checks only the live file-record table, with count(*). The result is true when the count is
     * nonzero, and the unique constraint on id keeps that count at 0 or 1. This method does not
     * look at vgnRecord or vgnCMSObject, or at the snapshot tables.
     */
    public static boolean existsByPrimaryKey(EnvironBase argEnviron, ObjectId  argId) throws SQLException
    {
        boolean result   = false;
        Connection connection = argEnviron.getConnection();
        // The statement is prepared before the try block. If prepareStatement throws, the
        // exception propagates directly because there is nothing yet to close.
        PreparedStatement statement = connection.prepareStatement("select count(*) from vgnFileRecItem where id = ?");
        ResultSet resultSet  = null;

        int Q = 1;

        try
        {
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            resultSet = statement.executeQuery();
            if (!resultSet.next())
                return false;
            // The first column of the result holds the count.
            result = (resultSet.getInt(1) != 0);
        }
        finally
        {
            // close the ResultSet
            if (resultSet != null)
            {
                try
                {
                    // The ResultSet is closed before its statement, so both are released even when
                    // the method returned false early.
                    resultSet.close();
                }
                catch (SQLException e) { }
            }
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
        
        return result;        
    }

    /**
     * Loads one item with a single select. It joins vgnFileRecItem (x0), vgnRecord (x1) and
     * vgnCMSObject (x2) on id, and outer-joins vgnProject (x3) on x3.id = x2.parentProjectId.
     * Because of the outer join, an object whose parent project row is missing is still found,
     * with NULL in the project column. The 27 selected columns are copied into argRow by position.
     * The method returns false, leaving argRow unchanged, when nothing matches.
     */
    public static boolean findByPrimaryKey(EnvironBase argEnviron, FileRecItemRow argRow, ObjectId  argId) throws SQLException
    {
        Connection connection = argEnviron.getConnection();
        // The numbers 3 and 2 passed to the outer-join helpers must match the x3 and x2 aliases
        // used in the select list. The from clause lists only x0 and x1 itself; the dialect's
        // fragment adds vgnCMSObject and vgnProject.
        PreparedStatement statement = connection.prepareStatement(
            "select " +
            "x0.fileSourceId, " +
            "x0.fileModTime, " +
            "x0.fileSize, " +
            "x0.placementPath, " +
            "x1.recordSource, " +
            "x2.id, " +
            "x2.typeField, " +
            "x2.deploymentTypeId, " +
            "x2.name, " +
            "x2.lastModComment, " +
            "x2.creationTime, " +
            "x2.creator, " +
            "x2.lastModTime, " +
            "x2.lastModifier, " +
            "x2.modCount, " +
            "x2.lockCount, " +
            "x2.lockOwner, " +
            "x2.lockTime, " +
            "x2.accessControl, " +
            "x2.parentProjectId, " +
            "x2.autoChangeHistoryTracking, " +
            "x2.pubModCount1, " +
            "x2.pubModCount2, " +
            "x2.pubModTime, " +
            "x2.localeId, " +
            "x2.translationGroupId, " +
            "x3.path " +
            
            "from vgnFileRecItem x0, vgnRecord x1, " + argEnviron.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 3, 2) + "  " +

            "where x2.id = ? " 
            + " AND x0.id = x2.id"
            + " AND x1.id = x2.id"
            + " AND " + argEnviron.getDbms().getOuterJoinWhere(3, 2, "id", "parentProjectId")
            + " ");
        ResultSet resultSet  = null;

        // n is used first to bind the single id parameter and then again to read the columns.
        int n = 1;

        try
        {
            n = 1;
            ServerObjectId.setParameter(statement, n++, argId);
            // execute the statement
            resultSet = statement.executeQuery();
            // When no row matches, the method returns before any setter runs.
            if (!resultSet.next())
                return false;
            
            // The counter starts again at 1 for reading. The setters below must follow the select
            // list exactly: 4 file-record columns, recordSource, 21 object columns, then the
            // project path.
            n = 1;
            argRow.setFileSourceId(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setFileModTime(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setFileSize(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setPlacementPath(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setRecordSource(ServerObjectId.fromResultSet(resultSet, n++));
            // The id comes from x2, the vgnCMSObject row, which the where clause ties to the
            // file-record and record rows.
            argRow.setId(ServerObjectId.fromResultSet(resultSet, n++));
            // The stored int is mapped back to a type object, the reverse of getValue in insert.
            argRow.setType(CMSObjectTypeMapDao.getInstance(argEnviron, resultSet.getInt(n++)));
            argRow.setDeploymentTypeId(resultSet.getInt(n++));
            argRow.setName(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setLastModComment(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setCreationTime(argEnviron.getDbms().getDate(resultSet, n++));
            // User columns are read as strings and passed through DaoUtil.getUid, the same helper
            // used when writing.
            argRow.setCreator(DaoUtil.getUid(argEnviron.getDbms().getString(resultSet, n++)));
            argRow.setLastModTime(argEnviron.getDbms().getDate(resultSet, n++));
            argRow.setLastModifier(DaoUtil.getUid(argEnviron.getDbms().getString(resultSet, n++)));
            argRow.setModCount(resultSet.getInt(n++));
            argRow.setLockCount(resultSet.getInt(n++));
            argRow.setLockOwner(DaoUtil.getUid(argEnviron.getDbms().getString(resultSet, n++)));
            argRow.setLockTime(argEnviron.getDbms().getDate(resultSet, n++));
            // accessControl is read with the dialect's getBlobParameter, whatever path was used to
            // write it.
            argRow.setAccessControl(argEnviron.getDbms().getBlobParameter(resultSet, n++));
            argRow.setParentProjectId(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setAutoChangeHistoryTracking(argEnviron.getDbms().getBoolean(resultSet, n++));
            argRow.setPubModCount1(resultSet.getInt(n++));
            argRow.setPubModCount2(resultSet.getInt(n++));
            argRow.setPubModTime(resultSet.getLong(n++));
            argRow.setLocaleId(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setTranslationGroupId(ServerObjectId.fromResultSet(resultSet, n++));
            // parentProjectPath comes only from the joined vgnProject row. None of the insert or
            // update methods write it.
            argRow.setParentProjectPath(argEnviron.getDbms().getString(resultSet, n++));
            
           
            // clean the row
            argRow.clean();
            
            return true;
        }
        finally
        {
            // close the ResultSet
            if (resultSet != null)
            {
                try
                {
                    resultSet.close();
                }
                catch (SQLException e) { }
            }
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }


    /**
     * When auto-commit is off, first runs a locking select on the live file-record row, built from
     * the dialect's getWithRowLock and getForRowLock fragments, and then loads the item with
     * findByPrimaryKey. Any lock taken is held by the caller's open transaction. Only the
     * vgnFileRecItem row is locked, not the vgnRecord or vgnCMSObject rows. When auto-commit is
     * on, the locking select is skipped and only the plain read runs.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase argEnviron, FileRecItemRow argRow, ObjectId  argId) throws SQLException
    {          
        Connection connection = argEnviron.getConnection(); 
        if (!connection.getAutoCommit())
        {
            // getWithRowLock goes right after the table name and getForRowLock goes at the end of
            // the statement, so either dialect style of locking fits in the same template.
            PreparedStatement statement = connection.prepareStatement("select " + 
                "id " +
                "from vgnFileRecItem " +
                argEnviron.getDbms().getWithRowLock() + " " +
                "where id = ? "
                + " " + argEnviron.getDbms().getForRowLock("id"));
            ResultSet resultSet  = null;
            
            try
            {
                int n = 1;
                ServerObjectId.setParameter(statement, n++, argId);
                resultSet = statement.executeQuery();
                // If the id is not found, the method returns false here without running the full
                // join.
                if (!resultSet.next()) return false;
            }
            finally
            {
                // close the ResultSet
                if (resultSet != null)
                {
                    try
                    {
                        resultSet.close();
                    }
                    catch (SQLException e) { }
                }
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
            }
        }
        // This read also runs after the lock query, within the same transaction. It runs directly
        // when auto-commit is on.
        return findByPrimaryKey(argEnviron, argRow, argId);
    }
    
    /**
     * Takes the same row lock as findByPrimaryKeyWithLock but loads nothing. It returns true only
     * when auto-commit is off and a vgnFileRecItem row with this id exists. It returns false both
     * when auto-commit is on and when the row is missing, so the caller cannot tell these two
     * cases apart from the result.
     */
    public static boolean lockRowForUpdate(EnvironBase argEnviron, ObjectId argId) throws SQLException
    {
        PreparedStatement statement = null;
        Connection connection = null;
        ResultSet resultSet  = null;

        int Q = 1;

        try
        {
            // The connection is fetched inside the try block, so an exception from getConnection
            // still passes through the finally block, where both resources are still null.
            connection = argEnviron.getConnection(); 
            if (!connection.getAutoCommit())
            {
                statement = connection.prepareStatement("select " + 
                    "id " +
                    "from vgnFileRecItem " +
                    argEnviron.getDbms().getWithRowLock() + " " +
                    "where id = ? "
                    + " " + argEnviron.getDbms().getForRowLock("id"));
                Q = 1;
                ServerObjectId.setParameter(statement, Q++, argId);
                resultSet = statement.executeQuery();
                // A matching row means the lock was requested for it.
                if (!resultSet.next()) return false;
                return true;
            }
            // When auto-commit is on, no statement is prepared and no lock is taken.
            return false;
        }
        finally
        {
            // close the ResultSet
            if (resultSet != null)
            {
                try
                {
                    resultSet.close();
                }
                catch (SQLException e) { }
            }
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Copies the row into the snapshot tables vgnFileRecItem2, vgnRecord2 and vgnCMSObject2, in
     * that order. It works like insert, except that vgnCMSObject2 has no lockCount, lockOwner or
     * lockTime columns. The unique id on vgnFileRecItem2 makes a second snapshot of the same id
     * fail at the first insert.
     */
    public static void insertSnapshot(EnvironBase argEnviron, FileRecItemRow argRow) throws SQLException
    {
        Connection connection = argEnviron.getConnection();
        PreparedStatement statement = null;
        
        // A single counter is reused for all three statements and reset to 1 before each one.
        int n = 1;
        
        try
        {
            // Insert into base table vgnFileRecItem2
            statement = connection.prepareStatement("insert into vgnFileRecItem2 (fileSourceId, fileModTime, fileSize, placementPath, id) values (?, ?, ?, ?, ?)");
            n = 1;
            ServerObjectId.setParameter(statement, n++, argRow.getFileSourceId());
            statement.setString(n++, argRow.getFileModTime());
            statement.setString(n++, argRow.getFileSize());
            statement.setString(n++, argRow.getPlacementPath());
            ServerObjectId.setParameter(statement, n++, argRow.getId());
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;            
            // Insert into base table vgnRecord2
            statement = connection.prepareStatement("insert into vgnRecord2 (recordSource, id) values (?, ?)");
            n = 1;
            ServerObjectId.setParameter(statement, n++, argRow.getRecordSource());
            ServerObjectId.setParameter(statement, n++, argRow.getId());
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;            
            
            // Insert into base table vgnCMSObject2
            boolean special_AccessControl = argEnviron.getDbms().isBlobSpecial(argRow.getAccessControl());
            // There are 18 columns, with accessControl as the 11th. When accessControl is special,
            // the initializer replaces the 11th '?', which leaves 17 marks, and parentProjectId is
            // bound at 11 instead of 12.
            statement = connection.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + ((special_AccessControl) ? argEnviron.getDbms().getBlobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?)");
            n = 1;
            ServerObjectId.setParameter(statement, n++, argRow.getId());
            statement.setInt(n++, CMSObjectTypeMapDao.getValue(argEnviron, argRow.getType()));
            statement.setInt(n++, argRow.getDeploymentTypeId());
            statement.setString(n++, argRow.getName());
            statement.setString(n++, argRow.getLastModComment());
            argEnviron.getDbms().setDate(statement, n++, argRow.getCreationTime());
            statement.setString(n++, DaoUtil.getUid(argRow.getCreator()));
            argEnviron.getDbms().setDate(statement, n++, argRow.getLastModTime());
            statement.setString(n++, DaoUtil.getUid(argRow.getLastModifier()));
            // modCount is followed directly by accessControl because the lock columns are absent
            // from the snapshot table.
            statement.setInt(n++, argRow.getModCount());
            // Skipping both the bind and the increment keeps the later parameters aligned with the
            // shortened placeholder list.
            if (!special_AccessControl) statement.setObject(n++, argRow.getAccessControl());
            ServerObjectId.setParameter(statement, n++, argRow.getParentProjectId());
            argEnviron.getDbms().setBoolean(statement, n++, argRow.getAutoChangeHistoryTracking());
            statement.setInt(n++, argRow.getPubModCount1());
            statement.setInt(n++, argRow.getPubModCount2());
            statement.setLong(n++, argRow.getPubModTime());
            ServerObjectId.setParameter(statement, n++, argRow.getLocaleId());
            ServerObjectId.setParameter(statement, n++, argRow.getTranslationGroupId());
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            // special handling of blob objects
            if (special_AccessControl)
            {
                Object[] keys = new Object[1];
                keys[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(connection, "vgnCMSObject2", "accessControl", "where id = ?", keys, argRow.getAccessControl());
            }
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // A close error is ignored so that any earlier exception is the one reported.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
  
    /**
     * Works like updateByPrimaryKey on the "2" tables, without the three lock columns, and returns
     * immediately when nothing is modified. The connection is fetched only when a statement or
     * blob write is about to run, so a call that ends up updating nothing never asks the
     * environment for one. This method does not call argRow.clean().
     */
    public static void updateSnapshot(EnvironBase argEnviron, FileRecItemRow argRow) throws SQLException
    {
        if (!argRow.modified())
            return;
        
        StringBuffer updateStatement = new StringBuffer();
        String   comma     = "";
        // The connection starts as null and is set by the first step that needs it. The later
        // steps reuse it.
        Connection connection = null;
        PreparedStatement statement = null;
        int n = 1;
        boolean statementNeeded = false;

        try
        {
            // Update base table vgnFileRecItem2
            comma = "";
            statementNeeded = false;
            updateStatement.delete(0, updateStatement.length());
            updateStatement.append("update vgnFileRecItem2 set ");
            if (argRow.modFileSourceId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "fileSourceId = ?");
                comma = ",";
            }
            if (argRow.modFileModTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "fileModTime = ?");
                comma = ",";
            }
            if (argRow.modFileSize())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "fileSize = ?");
                comma = ",";
            }
            if (argRow.modPlacementPath())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "placementPath = ?");
                comma = ",";
            }
            if (statementNeeded)
            {
                updateStatement.append(" where id = ?");
                // prepare the statement
                if (connection == null) connection = argEnviron.getConnection();
                statement = connection.prepareStatement(updateStatement.toString());
                n = 1;
                if (argRow.modFileSourceId())
                    ServerObjectId.setParameter(statement, n++, argRow.getFileSourceId());
                if (argRow.modFileModTime())
                    statement.setString(n++, argRow.getFileModTime());
                if (argRow.modFileSize())
                    statement.setString(n++, argRow.getFileSize());
                if (argRow.modPlacementPath())
                    statement.setString(n++, argRow.getPlacementPath());
                // The id is bound last, after the modified file-record columns.
                ServerObjectId.setParameter(statement, n++, argRow.getId());
                // execute the statement
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                statement = null;
                
            }
            // Update base table vgnRecord2
            comma = "";
            statementNeeded = false;
            updateStatement.delete(0, updateStatement.length());
            updateStatement.append("update vgnRecord2 set ");
            if (argRow.modRecordSource())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "recordSource = ?");
                comma = ",";
            }
            if (statementNeeded)
            {
                updateStatement.append(" where id = ?");
                // prepare the statement
                if (connection == null) connection = argEnviron.getConnection();
                statement = connection.prepareStatement(updateStatement.toString());
                n = 1;
                if (argRow.modRecordSource())
                    ServerObjectId.setParameter(statement, n++, argRow.getRecordSource());
                ServerObjectId.setParameter(statement, n++, argRow.getId());
                // execute the statement
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                statement = null;
                
            }
            // Update base table vgnCMSObject2
            boolean special_AccessControl = argEnviron.getDbms().isBlobSpecial(argRow.getAccessControl());
            comma = "";
            statementNeeded = false;
            updateStatement.delete(0, updateStatement.length());
            updateStatement.append("update vgnCMSObject2 set ");
            if (argRow.modType())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "typeField = ?");
                comma = ",";
            }
            if (argRow.modDeploymentTypeId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "deploymentTypeId = ?");
                comma = ",";
            }
            if (argRow.modName())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "name = ?");
                comma = ",";
            }
            if (argRow.modLastModComment())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lastModComment = ?");
                comma = ",";
            }
            if (argRow.modCreationTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "creationTime = ?");
                comma = ",";
            }
            if (argRow.modCreator())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "creator = ?");
                comma = ",";
            }
            if (argRow.modLastModTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lastModTime = ?");
                comma = ",";
            }
            if (argRow.modLastModifier())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "lastModifier = ?");
                comma = ",";
            }
            if (argRow.modModCount())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "modCount = ?");
                comma = ",";
            }
            // As in the live update, a special accessControl value is left out of the SET clause
            // and written by the blob step.
            if (!special_AccessControl && argRow.modAccessControl())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "accessControl = ?");
                comma = ",";
            }
            if (argRow.modParentProjectId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "parentProjectId = ?");
                comma = ",";
            }
            if (argRow.modAutoChangeHistoryTracking())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "autoChangeHistoryTracking = ?");
                comma = ",";
            }
            if (argRow.modPubModCount1())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "pubModCount1 = ?");
                comma = ",";
            }
            if (argRow.modPubModCount2())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "pubModCount2 = ?");
                comma = ",";
            }
            if (argRow.modPubModTime())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "pubModTime = ?");
                comma = ",";
            }
            if (argRow.modLocaleId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "localeId = ?");
                comma = ",";
            }
            if (argRow.modTranslationGroupId())
            {
                // there is a modified field in this table
                statementNeeded = true;
                updateStatement.append(comma + "translationGroupId = ?");
                comma = ",";
            }
            if (statementNeeded)
            {
                updateStatement.append(" where id = ?");
                // prepare the statement
                if (connection == null) connection = argEnviron.getConnection();
                statement = connection.prepareStatement(updateStatement.toString());
                n = 1;
                if (argRow.modType())
                    statement.setInt(n++, CMSObjectTypeMapDao.getValue(argEnviron, argRow.getType()));
                if (argRow.modDeploymentTypeId())
                    statement.setInt(n++, argRow.getDeploymentTypeId());
                if (argRow.modName())
                    statement.setString(n++, argRow.getName());
                if (argRow.modLastModComment())
                    statement.setString(n++, argRow.getLastModComment());
                if (argRow.modCreationTime())
                    argEnviron.getDbms().setDate(statement, n++, argRow.getCreationTime());
                if (argRow.modCreator())
                    statement.setString(n++, DaoUtil.getUid(argRow.getCreator()));
                if (argRow.modLastModTime())
                    argEnviron.getDbms().setDate(statement, n++, argRow.getLastModTime());
                if (argRow.modLastModifier())
                    statement.setString(n++, DaoUtil.getUid(argRow.getLastModifier()));
                if (argRow.modModCount())
                    statement.setInt(n++, argRow.getModCount());
                // This must use the same condition as the SET clause above so that the number of
                // bound values matches the number of placeholders.
                if (!special_AccessControl && argRow.modAccessControl())
                    statement.setObject(n++, argRow.getAccessControl());
                if (argRow.modParentProjectId())
                    ServerObjectId.setParameter(statement, n++, argRow.getParentProjectId());
                if (argRow.modAutoChangeHistoryTracking())
                    argEnviron.getDbms().setBoolean(statement, n++, argRow.getAutoChangeHistoryTracking());
                if (argRow.modPubModCount1())
                    statement.setInt(n++, argRow.getPubModCount1());
                if (argRow.modPubModCount2())
                    statement.setInt(n++, argRow.getPubModCount2());
                if (argRow.modPubModTime())
                    statement.setLong(n++, argRow.getPubModTime());
                if (argRow.modLocaleId())
                    ServerObjectId.setParameter(statement, n++, argRow.getLocaleId());
                if (argRow.modTranslationGroupId())
                    ServerObjectId.setParameter(statement, n++, argRow.getTranslationGroupId());
                // The id is bound last, at the number of modified object columns plus one.
                ServerObjectId.setParameter(statement, n++, argRow.getId());
                // execute the statement
                statement.executeUpdate();
                // close the PreparedStatement
                if (statement != null)
                {
                    try
                    {
                        statement.close();
                    }
                    catch (SQLException e) { }
                }
                statement = null;
                
            }
            // special handling of blob columns
            if (special_AccessControl)
            {
                // When only the blob step runs, the connection is fetched here.
                if (connection == null) connection = argEnviron.getConnection();
                Object[] keys = new Object[1];
                keys[0] = argRow.getId().toString();
                argEnviron.getDbms().updateBlobColumn(connection, "vgnCMSObject2", "accessControl", "where id = ?", keys, argRow.getAccessControl());
            }
            
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Deletes the snapshot rows with this id from vgnFileRecItem2, then vgnRecord2, then
     * vgnCMSObject2. It ignores how many rows each delete removed, and it does not touch the live
     * tables.
     */
    public static void removeSnapshot(EnvironBase argEnviron, ObjectId  argId) throws SQLException
    {
        Connection connection = argEnviron.getConnection();
        PreparedStatement statement = null;

        int Q = 1;

        try
        {
            // delete from table vgnFileRecItem2
            statement = connection.prepareStatement("delete from vgnFileRecItem2 where id = ?");
            // Each delete binds only the id, so the counter is reset to 1 each time.
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            // delete from table vgnRecord2
            statement = connection.prepareStatement("delete from vgnRecord2 where id = ?");
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
            
            // delete from table vgnCMSObject2
            statement = connection.prepareStatement("delete from vgnCMSObject2 where id = ?");
            Q = 1;
            ServerObjectId.setParameter(statement, Q++, argId);
            // execute the statement
            statement.executeUpdate();
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
            statement = null;
        }
        finally
        {
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    // A close error is ignored so that any error from a delete is the one that
                    // propagates.
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
    
    /**
     * Loads a snapshot with an inner join of the three "2" tables on id. There is no project join,
     * so parentProjectPath is not set, and the lock fields are not read because the snapshot table
     * does not have them. The 23 columns are copied by position, and the method returns false with
     * argRow unchanged when there is no snapshot for the id.
     */
    public static boolean findSnapshot(EnvironBase argEnviron, FileRecItemRow argRow, ObjectId  argId) throws SQLException
    {
        Connection connection = argEnviron.getConnection();
        // Only the id column is qualified with a table name because id exists in all three tables
        // and would otherwise be ambiguous. The other column names each appear in only one of the
        // tables.
        PreparedStatement statement = connection.prepareStatement(
            "select fileSourceId, fileModTime, fileSize, placementPath, recordSource, vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId from vgnFileRecItem2, vgnRecord2, vgnCMSObject2 where vgnCMSObject2.id = ? " + " AND vgnFileRecItem2.id = vgnCMSObject2.id AND vgnRecord2.id = vgnCMSObject2.id");
        ResultSet resultSet  = null;

        int n = 1;

        try
        {
            n = 1;
            ServerObjectId.setParameter(statement, n++, argId);
            // execute the statement
            resultSet = statement.executeQuery();
            // Without a matching snapshot, the method returns before argRow is changed.
            if (!resultSet.next())
                return false;
            
            // The setter order must follow the select list: 4 file-record columns, recordSource,
            // then 18 object columns without the lock fields.
            n = 1;
            argRow.setFileSourceId(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setFileModTime(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setFileSize(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setPlacementPath(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setRecordSource(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setId(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setType(CMSObjectTypeMapDao.getInstance(argEnviron, resultSet.getInt(n++)));
            argRow.setDeploymentTypeId(resultSet.getInt(n++));
            argRow.setName(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setLastModComment(argEnviron.getDbms().getString(resultSet, n++));
            argRow.setCreationTime(argEnviron.getDbms().getDate(resultSet, n++));
            argRow.setCreator(DaoUtil.getUid(argEnviron.getDbms().getString(resultSet, n++)));
            argRow.setLastModTime(argEnviron.getDbms().getDate(resultSet, n++));
            argRow.setLastModifier(DaoUtil.getUid(argEnviron.getDbms().getString(resultSet, n++)));
            // The snapshot table has no lock columns, so the next column read after modCount is
            // accessControl.
            argRow.setModCount(resultSet.getInt(n++));
            argRow.setAccessControl(argEnviron.getDbms().getBlobParameter(resultSet, n++));
            argRow.setParentProjectId(ServerObjectId.fromResultSet(resultSet, n++));
            argRow.setAutoChangeHistoryTracking(argEnviron.getDbms().getBoolean(resultSet, n++));
            argRow.setPubModCount1(resultSet.getInt(n++));
            argRow.setPubModCount2(resultSet.getInt(n++));
            argRow.setPubModTime(resultSet.getLong(n++));
            argRow.setLocaleId(ServerObjectId.fromResultSet(resultSet, n++));
            // translationGroupId is the 23rd and last column in this select.
            argRow.setTranslationGroupId(ServerObjectId.fromResultSet(resultSet, n++));
           
            // clean the row
            argRow.clean();
            
            return true;
        }
        finally
        {
            // close the ResultSet
            if (resultSet != null)
            {
                try
                {
                    // The result set is closed before its statement, on both the found and the
                    // not-found path.
                    resultSet.close();
                }
                catch (SQLException e) { }
            }
            // close the PreparedStatement
            if (statement != null)
            {
                try
                {
                    statement.close();
                }
                catch (SQLException e) { }
            }
        }
    }
}
