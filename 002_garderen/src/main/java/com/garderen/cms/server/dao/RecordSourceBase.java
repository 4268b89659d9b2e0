/*
 * Stores each record-source entry as two rows joined on id: one in a record-source table holding
 * its own three columns, and one in the shared vgnCMSObject table holding the common object
 * columns. A parallel snapshot pair whose names end in "2" holds copies. Each database method
 * takes its connection from the EnvironBase passed in and uses that environment's dbms helper for
 * column types, dates, blobs and row-lock clauses. Writes go to the record-source table first and
 * then to the object table, and reads join the two, so a find succeeds only when both rows exist.
 * None of the methods commits or rolls back.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * All members are static and hold no state, so every database method works inside whatever
 * transaction the environment's connection is in when it is called.
 */
public class RecordSourceBase
{
    /**
     * Live table for the record-source columns; its rows are matched by id with rows in
     * vgnCMSObject.
     */
    public final static String TABLE_NAME = "vgnRecordSource";
    /**
     * Snapshot table with the same column layout as TABLE_NAME, matched by id with vgnCMSObject2
     * instead of vgnCMSObject.
     */
    public final static String SNAPSHOT_TABLE_NAME = "vgnRecordSource2";
    /**
     * These column names are shared by both the live and snapshot tables; COL_ID is the join key
     * to the object table and carries a unique constraint in each table.
     */
    public final static String COL_DATASOURCE = "dataSource";
    public final static String COL_CHANGEDATE = "changeDate";
    public final static String COL_CHANGEPENDING = "changePending";
    public final static String COL_ID = "id";


    /**
     * Creates the live table and then the snapshot table, each followed by its unique constraint
     * and an optional volatile step. Steps run in order and stop at the first SQLException, which
     * is rethrown; the method itself undoes none of the steps that already ran.
     */
    public static void install(EnvironBase env)
        throws java.sql.SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();
            // Column types come from the dbms helper, so the same DDL fits each database: 80-wide
            // strings for dataSource and changePending, a date type for changeDate and a 40-wide
            // fixed char column for id, all four declared not null.
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("+COL_DATASOURCE + " " + env.getDbms().getStringType(80) + " " + "not null"+", "+COL_CHANGEDATE + " " + env.getDbms().getDateType()+ " " + "not null"+", "+COL_CHANGEPENDING + " " + env.getDbms().getStringType(80) + " " + "not null"+", "+COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null"+")");
            stmt.executeUpdate();
            // Each statement is closed and set to null right after use, so the finally block only
            // has to close the one statement that was still open when an exception was thrown.
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            // create a primary index
            stmt = conn.prepareStatement("alter table "+TABLE_NAME+" add unique ("+COL_ID+")");
            // This alter must come after the create table above because it changes the table just
            // made; the constraint keeps each id to at most one row.
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            // getVolatile may return extra DDL for the named table; when it returns an empty
            // string the database needs nothing more and the step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
                stmt = null;
            }


            // Repeats the same layout, unique constraint and optional volatile step for the
            // snapshot table, so it can hold a copy for each id in the live table.
            stmt = conn.prepareStatement("create table " + SNAPSHOT_TABLE_NAME + " ("+COL_DATASOURCE + " " + env.getDbms().getStringType(80) + " " + "not null"+", "+COL_CHANGEDATE + " " + env.getDbms().getDateType()+ " " + "not null"+", "+COL_CHANGEPENDING + " " + env.getDbms().getStringType(80) + " " + "not null"+", "+COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null"+")");
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            // create a primary index
            stmt = conn.prepareStatement("alter table "+SNAPSHOT_TABLE_NAME+" add unique ("+COL_ID+")");
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
                stmt = null;
            }


        }
        catch(java.sql.SQLException ex)
        {
            // Rethrown unchanged; the finally block still runs first and closes any statement left
            // open.
            throw ex;
        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     * Drops the live table and then the snapshot table. Unlike install it prints any SQLException
     * and returns normally, and because the exception jumps straight to the catch, a failed first
     * drop means the snapshot drop is never attempted.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();

            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

        }
        catch(java.sql.SQLException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     * Chooses between the two record-source tables: true gives the snapshot table, false the live
     * one. It names only the record-source table, never its paired object table.
     */
    public static String getTableName(boolean isSnapshot)
    {
        if (isSnapshot)
        {
            return SNAPSHOT_TABLE_NAME;
        }
        else
        {
            return TABLE_NAME;
        }
    }


    /**
     * The environment is not read and nothing is thrown; this overload always returns the live
     * table name.
     */
    public static String getTableName(EnvironBase env) throws java.sql.SQLException
    {
        return TABLE_NAME;
    }


    /**
     * Inserts a new entry as two rows, first into the record-source table and then into
     * vgnCMSObject, both keyed by row.getId(). If the second insert fails, the first row stays
     * written unless the caller rolls back.
     */
    public static void insert(EnvironBase env, RecordSourceRow row) throws java.sql.SQLException 
        
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try
        {

            // Parameter positions must match this column list: dataSource at 1, changeDate at 2,
            // changePending at 3 and id at 4.
            stmt = conn.prepareStatement("insert into "+TABLE_NAME+" ("+COL_DATASOURCE+", "+COL_CHANGEDATE+", "+COL_CHANGEPENDING+", "+COL_ID+") values (?, ?, ?, ?)");

            int n = 1;
            stmt.setString(n++, row.getDataSource());
            // Dates are bound through the dbms helper rather than directly on the statement, so
            // the helper decides how each database receives them.
            env.getDbms().setDate(stmt, n++, row.getChangeDate());
            // changePending is stored as its toString() form, or bound as a VARCHAR NULL when the
            // row has none.
            if (row.getChangePending() != null)
            {
                stmt.setString(n++, row.getChangePending().toString());
            }
            else
            {
                stmt.setNull(n++, java.sql.Types.VARCHAR);
            }
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            // Asks the dbms whether this access-control value must be written through its blob
            // routine instead of as an ordinary parameter; the answer shapes both the SQL text and
            // the parameter count below.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            // Eighteen columns in all; for a special blob the accessControl slot holds the dbms
            // blob initializer instead of a placeholder, which leaves seventeen parameters to
            // bind.
            stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2) values ("
 + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", "
 + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", "
 + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", "
 + "?" + ", "
 + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?")
 + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ")");

            // Indexes shift for a special blob: the accessControl bind below is skipped and n1 is
            // not advanced, so parentProjectId binds at 14 instead of 15 and pubModCount2 at 17
            // instead of 18.
            int n1 = 1;
            ServerObjectId.setParameter(stmt, n1++, row.getId());
            // typeField stores an integer code obtained from CMSObjectTypeMapDao rather than the
            // type object itself.
            stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n1++, row.getDeploymentTypeId());
            stmt.setString(n1++, row.getName());
            stmt.setString(n1++, row.getLastModComment());
            env.getDbms().setDate(stmt, n1++, row.getCreationTime());
            // creator, lastModifier and lockOwner all pass through DaoUtil.getUid before being
            // bound as strings; the find methods read them back through the same helper.
            stmt.setString(n1++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n1++, row.getLastModTime());
            stmt.setString(n1++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n1++, row.getModCount());
            stmt.setInt(n1++, row.getLockCount());
            stmt.setString(n1++, DaoUtil.getUid(row.getLockOwner()));
            env.getDbms().setDate(stmt, n1++, row.getLockTime());
            // Special blobs are written separately after the insert
            if (!special_AccessControl) stmt.setObject(n1++, row.getAccessControl());
            ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());
            // The boolean is stored as 1 or 0 in an integer column; the find methods read it back
            // with getBoolean.
            stmt.setInt(n1++, row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.setInt(n1++, row.getPubModCount1());
            stmt.setInt(n1++, row.getPubModCount2());
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            // The blob is written only after the object row exists, because updateBlobColumn
            // changes the row matched by "where id = ?" and receives the id in its string form.
            if (special_AccessControl)
            {
                Object[] params = { row.getId().toString() };
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
            }

        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     * Writes only the columns whose mod flags are set, building one update for each table. A row
     * with no changes returns before a connection is even requested.
     */
    public static void updateByPrimaryKey(EnvironBase env, RecordSourceRow row) throws java.sql.SQLException 
        
    {
        if (!row.modified()) return;

        Connection conn = env.getConnection();
        // One buffer is reused for both statements and is cleared before each one is built.
        StringBuffer buf = new StringBuffer();
        String sep = "";

        PreparedStatement stmt = null;
        int n = 1;
        boolean modified = false;

        try
        {

            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            // Example: with only modChangeDate set, this builds "update vgnRecordSource set
            // changeDate = ? where id = ?", binding the date at 1 and the id at 2.
            buf.append("update "+TABLE_NAME+" set ");

            if (row.modDataSource())
            {
                modified = true;
                // sep starts empty and becomes "," after the first column is added, so the set
                // list never begins with a comma.
                buf.append(sep+COL_DATASOURCE+" = ?");
                sep = ",";
            }
            if (row.modChangeDate())
            {
                modified = true;
                buf.append(sep+COL_CHANGEDATE+" = ?");
                sep = ",";
            }
            if (row.modChangePending())
            {
                modified = true;
                buf.append(sep+COL_CHANGEPENDING+" = ?");
                sep = ",";
            }
            // Only run the update when at least one column changed
            if (modified)
            {
                buf.append(" where "+COL_ID+" = ?");
                stmt = conn.prepareStatement(buf.toString());
                // Parameters are bound in the same order the columns were appended, checking the
                // same flags a second time, so both passes must stay in step whenever a column is
                // added or moved.
                n = 1;
                if (row.modDataSource()) stmt.setString(n++, row.getDataSource());
                if (row.modChangeDate()) env.getDbms().setDate(stmt, n++, row.getChangeDate());
                if (row.modChangePending())
                {
                    if (row.getChangePending() != null)
                    {
                        stmt.setString(n++, row.getChangePending().toString());
                    }
                    else
                    {
                        stmt.setNull(n++, java.sql.Types.VARCHAR);
                    }
                }
                // The id is always the last parameter, after however many changed columns came
                // before it.
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
                stmt = null;
            }

            // Whether the blob is special depends only on the current access-control value,
            // whether or not modAccessControl is set.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnCMSObject set ");

            // Example: with only modName and modModCount set, this becomes "update vgnCMSObject
            // set name = ?,modCount = ? where id = ?", binding the name at 1, modCount at 2 and
            // the id at 3.
            if (row.modType())
            {
                modified = true;
                buf.append(sep+"typeField = ?");
                sep = ",";
            }
            if (row.modDeploymentTypeId())
            {
                modified = true;
                buf.append(sep+"deploymentTypeId = ?");
                sep = ",";
            }
            if (row.modName())
            {
                modified = true;
                buf.append(sep+"name = ?");
                sep = ",";
            }
            if (row.modLastModComment())
            {
                modified = true;
                buf.append(sep+"lastModComment = ?");
                sep = ",";
            }
            if (row.modCreationTime())
            {
                modified = true;
                buf.append(sep+"creationTime = ?");
                sep = ",";
            }
            if (row.modCreator())
            {
                modified = true;
                buf.append(sep+"creator = ?");
                sep = ",";
            }
            if (row.modLastModTime())
            {
                modified = true;
                buf.append(sep+"lastModTime = ?");
                sep = ",";
            }
            if (row.modLastModifier())
            {
                modified = true;
                buf.append(sep+"lastModifier = ?");
                sep = ",";
            }
            if (row.modModCount())
            {
                modified = true;
                buf.append(sep+"modCount = ?");
                sep = ",";
            }
            if (row.modLockCount())
            {
                modified = true;
                buf.append(sep+"lockCount = ?");
                sep = ",";
            }
            if (row.modLockOwner())
            {
                modified = true;
                buf.append(sep+"lockOwner = ?");
                sep = ",";
            }
            if (row.modLockTime())
            {
                modified = true;
                buf.append(sep+"lockTime = ?");
                sep = ",";
            }
            // A special blob never goes into this set list; if it was the only changed object
            // column, modified stays false and this update is skipped.
            if (!special_AccessControl && row.modAccessControl())
            {
                modified = true;
                buf.append(sep+"accessControl = ?");
                sep = ",";
            }
            if (row.modParentProjectId())
            {
                modified = true;
                buf.append(sep+"parentProjectId = ?");
                sep = ",";
            }
            if (row.modAutoChangeHistoryTracking())
            {
                modified = true;
                buf.append(sep+"autoChangeHistoryTracking = ?");
                sep = ",";
            }
            if (row.modPubModCount1())
            {
                modified = true;
                buf.append(sep+"pubModCount1 = ?");
                sep = ",";
            }
            if (row.modPubModCount2())
            {
                modified = true;
                buf.append(sep+"pubModCount2 = ?");
                sep = ",";
            }
            // Only run the update when at least one column changed
            if (modified)
            {
                buf.append(" where id = ?");
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modType()) stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                if (row.modDeploymentTypeId()) stmt.setInt(n++, row.getDeploymentTypeId());
                if (row.modName()) stmt.setString(n++, row.getName());
                if (row.modLastModComment()) stmt.setString(n++, row.getLastModComment());
                if (row.modCreationTime()) env.getDbms().setDate(stmt, n++, row.getCreationTime());
                if (row.modCreator()) stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                if (row.modLastModTime()) env.getDbms().setDate(stmt, n++, row.getLastModTime());
                if (row.modLastModifier()) stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                if (row.modModCount()) stmt.setInt(n++, row.getModCount());
                if (row.modLockCount()) stmt.setInt(n++, row.getLockCount());
                if (row.modLockOwner()) stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
                if (row.modLockTime()) env.getDbms().setDate(stmt, n++, row.getLockTime());
                // Special blobs are written separately after the update
                if (!special_AccessControl && row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
                if (row.modParentProjectId()) ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                if (row.modAutoChangeHistoryTracking()) stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
                if (row.modPubModCount1()) stmt.setInt(n++, row.getPubModCount1());
                if (row.modPubModCount2()) stmt.setInt(n++, row.getPubModCount2());
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
                stmt = null;
            }

            // Runs whenever the value is special, even when modAccessControl is false, so such a
            // blob is written again on every call that gets past the modified() check.
            if (special_AccessControl)
            {
                Object[] params = { row.getId().toString() };
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
            }

        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     *   Deletes the row with the given primary key from vgnRecordSource and vgnCMSObject.
     **/
    public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws java.sql.SQLException 
        
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        int n = 1;

        try
        {

            // The record-source row is deleted before the object row; an id that matches nothing
            // deletes zero rows in each statement and raises no error.
            stmt = conn.prepareStatement("delete from "+TABLE_NAME+" where "+COL_ID+" = ?");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;


            stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;


        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }

    }


    /**
     *   Returns true if a row in database table vgnRecordSource exists with the 
     *   specified primary key.
     *   The row is found only if the isolation is such that it could be seen by this transaction
     **/
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws java.sql.SQLException 
        
    {
        boolean result = false;

        Connection conn = env.getConnection();

        // Prepared before the try, so the finally block closes it if binding or the query fails; a
        // failure in prepareStatement itself leaves nothing to close.
        PreparedStatement stmt = conn.prepareStatement("select count(*) from "+TABLE_NAME+" where "+COL_ID+" = ?");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();

            // A count(*) query without grouping returns one row, so this branch is only a
            // fallback. Only the record-source table is counted; the vgnCMSObject row is not
            // checked.
            if (!rs.next()) return false;
            result = (rs.getInt(1) != 0);
            return result;
        }
        finally
        {
            if (rs != null) try { rs.close(); }
            catch (java.sql.SQLException ignore) { }
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     * Fills row from the join of the live record-source and vgnCMSObject rows for argId and
     * returns true, or returns false with no setter called when either table lacks that id.
     */
    public static boolean findByPrimaryKey(
        EnvironBase env,
        RecordSourceRow row,
        ObjectId argId) throws java.sql.SQLException 
        
    {
        Connection conn = env.getConnection();

        // Twenty-one columns, the three record-source columns first and then the object columns.
        // The setters below read them by position, so this select list and the setter order must
        // change together.
        PreparedStatement stmt = conn.prepareStatement("select x0.dataSource, x0.changeDate, x0.changePending, x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2 from vgnRecordSource x0, vgnCMSObject x1 where x1.id = ?  AND x0.id = x1.id");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            
            if(!rs.next()) return false;

            n= 1;
            row.setDataSource(env.getDbms().getString(rs, n++));
            row.setChangeDate(env.getDbms().getDate(rs, n++));
            // changePending is read as a plain string and turned back into a RecordSourceChange,
            // the reverse of the toString() used when it is written.
            row.setChangePending(RecordSourceChange.getInstance(rs.getString(n++)));
            // The id is read through ServerObjectId.fromResultSet, the reading side of the
            // setParameter call used for every bind.
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            row.setLockCount(rs.getInt(n++));
            row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLockTime(env.getDbms().getDate(rs, n++));
            // accessControl is read through the dbms blob accessor, not a plain column getter, to
            // match how the write path may store it.
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            // clean() runs only after every setter; the early false return above skips it along
            // with them.
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null) try { rs.close(); }
            catch (java.sql.SQLException ignore) { }
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     * Returns false without reading when the locking select finds no row; otherwise the result is
     * that of findByPrimaryKey. In auto-commit mode the lock step is skipped and it only reads.
     */
    public static boolean findByPrimaryKeyWithLock(
        EnvironBase env,
        RecordSourceRow row,
        ObjectId argId) throws java.sql.SQLException 
        
    {
        // Inside a transaction, lock the row before reading it
        Connection conn = env.getConnection();
        if (! conn.getAutoCommit())
        {
            // The dbms helper gives the lock syntax in two pieces, one placed after the table name
            // and one after the where clause, so each database can put its lock clause where its
            // syntax needs it.
            PreparedStatement stmt = conn.prepareStatement("select "+COL_ID+" from "+TABLE_NAME+" "+env.getDbms().getWithRowLock()+" where "+COL_ID+" = ?  "+env.getDbms().getForRowLock(COL_ID));
            ResultSet rs = null;
            try
            {
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                // Only the record-source row is locked here; the object row is read later without
                // a lock.
                if(!rs.next()) return false;
            }
            finally
            {
                if (rs != null) try { rs.close(); }
                catch (java.sql.SQLException ignore) { }
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
            }
        }

        // Reached after the locking select found the row, or directly in auto-commit mode.
        if (findByPrimaryKey(env, row, argId))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Locks the record-source row for argId without reading the entry. It returns true only inside
     * a transaction when the row exists, and false both in auto-commit mode and when no row
     * matches, so a false result does not say which case occurred.
     */
    public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId) throws java.sql.SQLException 
        
    {
        // Locking is only possible inside a transaction

        PreparedStatement stmt = null;
        // conn comes from the environment and is not closed here; the finally block closes only
        // the statement and result set.
        Connection conn = null;
        ResultSet rs = null;
        try
        {
           conn = env.getConnection();
            if (! conn.getAutoCommit())
            {
                stmt = conn.prepareStatement("select "+COL_ID+" from "+TABLE_NAME+" "+env.getDbms().getWithRowLock()+" where "+COL_ID+" = ?  "+env.getDbms().getForRowLock(COL_ID));
                int n = 1;
                ServerObjectId.setParameter(stmt, n++, argId);
                rs = stmt.executeQuery();
                if(!rs.next()) return false;
                return true;
            }
            else
            {
                return false;
            }
        }
        finally
        {
            if (rs != null) try { rs.close(); }
            catch (java.sql.SQLException ignore) { }
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    ////////////////
    // SNAPSHOTS
    ////////////////

    public static void insertSnapshot(EnvironBase env, RecordSourceRow row) throws java.sql.SQLException 
        
    {
        // Copies an entry into the snapshot pair, vgnRecordSource2 first and then vgnCMSObject2,
        // using the same order and blob handling as insert.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        int n = 1;
        try
        {
            stmt = conn.prepareStatement("insert into "+SNAPSHOT_TABLE_NAME+" ("+COL_DATASOURCE+", "+COL_CHANGEDATE+", "+COL_CHANGEPENDING+", "+COL_ID+") values (?, ?, ?, ?)");

            n = 1;
            stmt.setString(n++, row.getDataSource());
            env.getDbms().setDate(stmt, n++, row.getChangeDate());
            if (row.getChangePending() != null)
            {
                stmt.setString(n++, row.getChangePending().toString());
            }
            else
            {
                stmt.setNull(n++, java.sql.Types.VARCHAR);
            }
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            // Fifteen columns: the snapshot object table has no lockCount, lockOwner or lockTime,
            // so those values are not copied. For a special blob the accessControl slot holds the
            // initializer and fourteen parameters are bound.
            stmt = conn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2) values ("
 + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", "
 + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ", "
 + "?" + ", " + "?" + ", "
 + (special_AccessControl ? env.getDbms().getBlobInitializer() : "?")
 + ", " + "?" + ", " + "?" + ", " + "?" + ", " + "?" + ")");

            // For a special blob the accessControl bind is skipped, so parentProjectId binds at 11
            // instead of 12 and pubModCount2 at 14 instead of 15.
            n = 1;
            ServerObjectId.setParameter(stmt, n++, row.getId());
            stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
            stmt.setInt(n++, row.getDeploymentTypeId());
            stmt.setString(n++, row.getName());
            stmt.setString(n++, row.getLastModComment());
            env.getDbms().setDate(stmt, n++, row.getCreationTime());
            stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
            env.getDbms().setDate(stmt, n++, row.getLastModTime());
            stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
            stmt.setInt(n++, row.getModCount());
            // Special blobs are written separately after the insert
            if (!special_AccessControl) stmt.setObject(n++, row.getAccessControl());
            ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
            stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
            stmt.setInt(n++, row.getPubModCount1());
            stmt.setInt(n++, row.getPubModCount2());
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;

            if (special_AccessControl)
            {
                Object[] params = { row.getId().toString() };
                // Targets vgnCMSObject2, so the blob goes into the snapshot row and not into the
                // live one.
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
            }

        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     * Works like updateByPrimaryKey but on the snapshot pair, and ignores the lock-field flags
     * because the snapshot object table has no lock columns. The connection is fetched lazily,
     * only when a statement or blob write actually runs.
     */
    public static void updateSnapshot(EnvironBase env, RecordSourceRow row) throws java.sql.SQLException 
        
    {
        if (!row.modified()) return;

        StringBuffer buf = new StringBuffer();
        String sep = "";

        Connection conn = null;
        PreparedStatement stmt = null;

        int n = 1;
        boolean modified = false;

        try
        {

            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update "+SNAPSHOT_TABLE_NAME+" set ");

            if (row.modDataSource())
            {
                modified = true;
                buf.append(sep+COL_DATASOURCE+" = ?");
                sep = ",";
            }
            if (row.modChangeDate())
            {
                modified = true;
                buf.append(sep+COL_CHANGEDATE+" = ?");
                sep = ",";
            }
            if (row.modChangePending())
            {
                modified = true;
                buf.append(sep+COL_CHANGEPENDING+" = ?");
                sep = ",";
            }
            // Only run the update when at least one column changed
            if (modified)
            {
                buf.append(" where "+COL_ID+" = ?");
                // The first step that needs a connection fetches it; the later null checks reuse
                // that same connection.
                if (conn == null) conn = env.getConnection();
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modDataSource()) stmt.setString(n++, row.getDataSource());
                if (row.modChangeDate()) env.getDbms().setDate(stmt, n++, row.getChangeDate());
                if (row.modChangePending())
                {
                    if (row.getChangePending() != null)
                    {
                        stmt.setString(n++, row.getChangePending().toString());
                    }
                    else
                    {
                        stmt.setNull(n++, java.sql.Types.VARCHAR);
                    }
                }
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
                stmt = null;
            }

            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
            sep = "";
            modified = false;
            buf.delete(0, buf.length());
            buf.append("update vgnCMSObject2 set ");

            if (row.modType())
            {
                modified = true;
                buf.append(sep+"typeField = ?");
                sep = ",";
            }
            if (row.modDeploymentTypeId())
            {
                modified = true;
                buf.append(sep+"deploymentTypeId = ?");
                sep = ",";
            }
            if (row.modName())
            {
                modified = true;
                buf.append(sep+"name = ?");
                sep = ",";
            }
            if (row.modLastModComment())
            {
                modified = true;
                buf.append(sep+"lastModComment = ?");
                sep = ",";
            }
            if (row.modCreationTime())
            {
                modified = true;
                buf.append(sep+"creationTime = ?");
                sep = ",";
            }
            if (row.modCreator())
            {
                modified = true;
                buf.append(sep+"creator = ?");
                sep = ",";
            }
            if (row.modLastModTime())
            {
                modified = true;
                buf.append(sep+"lastModTime = ?");
                sep = ",";
            }
            if (row.modLastModifier())
            {
                modified = true;
                buf.append(sep+"lastModifier = ?");
                sep = ",";
            }
            if (row.modModCount())
            {
                modified = true;
                buf.append(sep+"modCount = ?");
                sep = ",";
            }
            // As in the live update, a special blob stays out of this list and is written by
            // updateBlobColumn below.
            if (!special_AccessControl && row.modAccessControl())
            {
                modified = true;
                buf.append(sep+"accessControl = ?");
                sep = ",";
            }
            if (row.modParentProjectId())
            {
                modified = true;
                buf.append(sep+"parentProjectId = ?");
                sep = ",";
            }
            if (row.modAutoChangeHistoryTracking())
            {
                modified = true;
                buf.append(sep+"autoChangeHistoryTracking = ?");
                sep = ",";
            }
            if (row.modPubModCount1())
            {
                modified = true;
                buf.append(sep+"pubModCount1 = ?");
                sep = ",";
            }
            if (row.modPubModCount2())
            {
                modified = true;
                buf.append(sep+"pubModCount2 = ?");
                sep = ",";
            }
            // Only run the update when at least one column changed
            if (modified)
            {
                buf.append(" where id = ?");
                if (conn == null) conn = env.getConnection();
                stmt = conn.prepareStatement(buf.toString());
                n = 1;
                if (row.modType()) stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
                if (row.modDeploymentTypeId()) stmt.setInt(n++, row.getDeploymentTypeId());
                if (row.modName()) stmt.setString(n++, row.getName());
                if (row.modLastModComment()) stmt.setString(n++, row.getLastModComment());
                if (row.modCreationTime()) env.getDbms().setDate(stmt, n++, row.getCreationTime());
                if (row.modCreator()) stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
                if (row.modLastModTime()) env.getDbms().setDate(stmt, n++, row.getLastModTime());
                if (row.modLastModifier()) stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
                if (row.modModCount()) stmt.setInt(n++, row.getModCount());
                // Special blobs are written separately after the update
                if (!special_AccessControl && row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
                if (row.modParentProjectId()) ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
                if (row.modAutoChangeHistoryTracking()) stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
                if (row.modPubModCount1()) stmt.setInt(n++, row.getPubModCount1());
                if (row.modPubModCount2()) stmt.setInt(n++, row.getPubModCount2());
                ServerObjectId.setParameter(stmt, n++, row.getId());
                stmt.executeUpdate();
                if (stmt != null) try { stmt.close(); }
                catch (java.sql.SQLException ignore) { }
                stmt = null;
            }

            // Runs whenever the value is special, as in updateByPrimaryKey; the connection may be
            // fetched here for the first time when neither update statement ran.
            if (special_AccessControl)
            {
                if (conn == null) conn = env.getConnection();
                Object[] params = { row.getId().toString() };
                env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
            }

        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


    /**
     *   Deletes the row with the given primary key from vgnRecordSource2 and vgnCMSObject2.
     **/
    public static void removeSnapshot(EnvironBase env, ObjectId argId) throws java.sql.SQLException 
        
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = null;
        int n = 1;

        try
        {

            // The record-source snapshot row is deleted first and the object snapshot row second;
            // a delete that matches no row is not an error.
            stmt = conn.prepareStatement("delete from "+SNAPSHOT_TABLE_NAME+" where "+COL_ID+" = ?");

            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;


            stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
            n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            stmt.executeUpdate();
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
            stmt = null;


        }
        finally
        {
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }

    }


    /**
     * Same contract as findByPrimaryKey but reads the snapshot pair. It never sets the row's lock
     * fields, so any values already in row stay as they were.
     */
    public static boolean findSnapshot(
        EnvironBase env,
        RecordSourceRow row,
        ObjectId argId) throws java.sql.SQLException 
        
    {
        Connection conn = env.getConnection();

        // Eighteen columns; id is qualified because both joined tables have it. Positions must
        // match the setter order below.
        PreparedStatement stmt = conn.prepareStatement("select dataSource, changeDate, changePending, vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2 from vgnRecordSource2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND vgnRecordSource2.id = vgnCMSObject2.id");
        ResultSet rs = null;

        try
        {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argId);
            rs = stmt.executeQuery();
            
            if(!rs.next()) return false;

            n= 1;
            row.setDataSource(env.getDbms().getString(rs, n++));
            row.setChangeDate(env.getDbms().getDate(rs, n++));
            row.setChangePending(RecordSourceChange.getInstance(rs.getString(n++)));
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
            row.setDeploymentTypeId(rs.getInt(n++));
            row.setName(env.getDbms().getString(rs, n++));
            row.setLastModComment(env.getDbms().getString(rs, n++));
            row.setCreationTime(env.getDbms().getDate(rs, n++));
            row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setLastModTime(env.getDbms().getDate(rs, n++));
            row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
            row.setModCount(rs.getInt(n++));
            // With no lock columns, accessControl sits at position 14 here, against 17 in
            // findByPrimaryKey.
            row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
            row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
            row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
            row.setPubModCount1(rs.getInt(n++));
            row.setPubModCount2(rs.getInt(n++));
            row.clean();
            return true;
        }
        finally
        {
            if (rs != null) try { rs.close(); }
            catch (java.sql.SQLException ignore) { }
            if (stmt != null) try { stmt.close(); }
            catch (java.sql.SQLException ignore) { }
        }
    }


}
