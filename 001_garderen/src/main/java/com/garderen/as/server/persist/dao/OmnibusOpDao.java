/*
 * Stores and reads records of long-running operations in one database table, with one row per
 * operation keyed by its opId. install creates the table, an index on opId and an optional
 * dialect-specific volatile setting, and uninstall drops the table. Methods that take an
 * EnvironBase work on that environment's connection and leave it open for the caller, while the
 * overloads without one get a connection from DaoUtil and close it themselves. Each row's
 * Properties travel through CMSBigBytes as blob bytes, and getOpInfo maps a selected row back to
 * an OmnibusOpInfo by column position. insertEntry starts a row in the processing state with both
 * counters at zero, and updateOp and incrementLockCount then adjust those counters in SQL.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpInfo;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class OmnibusOpDao
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(OmnibusOpDao.class);

    /**
     * install, uninstall and insertEntry build their SQL from this constant, but the SQL strings
     * below spell the table name out literally, so a rename has to touch both.
     */
    public static final String TABLE_NAME                = "vgnOmnibusOp";

    public static final String INDEX_NAME                = "vgnOOOpIdIdx";

    public static final String COL_OPID                  = "opId";

    public static final String COL_REQUESTER             = "requester";

    public static final String COL_HANDLERINFOKEY        = "handlerInfoKey";

    public static final String COL_DONECOUNT             = "doneCount";

    public static final String COL_PROPS                 = "props";

    /**
     * The stored column name is creationData, and the select strings below repeat that literal
     * name rather than this constant.
     */
    public static final String COL_CREATION_DATE         = "creationData";

    public static final String COL_LASTACTIVITY         = "lastActivity";

    public static final String COL_LOCKCOUNT             = "lockCount";

    public static final String COL_STATE                 = "state";

    /**
     * doneCount is increased by the bound amount instead of being overwritten, so each call adds
     * to the running total; the parameters are increment, date, state and opId, in the order
     * updateOp binds them.
     */
    static final String   SQL_UpdateOp                   = "update vgnOmnibusOp set doneCount = (doneCount + ?), lastActivity = ?, state = ? where opId = ?";

    static final String   SQL_RemoveEntry                = "delete from vgnOmnibusOp where opId = ?";

    /**
     * The database computes the new value itself, so no read of the current lockCount is needed
     * before the update.
     */
    static final String   SQL_IncrementLockCount         = " update vgnOmnibusOp set lockCount = (lockCount + 1) where opId = ?";

    /**
     * The column order here fixes the positions getOpInfo reads: opId, requester, doneCount,
     * creationData, lastActivity, state, handlerInfoKey, props. lockCount is never selected, so
     * OmnibusOpInfo does not carry it.
     */
    private static final String SQL_InfoForOpId          = "select opId, requester, doneCount, creationData, lastActivity, state, handlerInfoKey, props from vgnOmnibusOp where opId = ?";

    private static final String SQL_OpInfoForAll         = "select opId, requester, doneCount, creationData, lastActivity, state, handlerInfoKey, props from vgnOmnibusOp";

    private static final String SQL_OpInfoForUser        = "select opId, requester, doneCount, creationData, lastActivity, state, handlerInfoKey, props from vgnOmnibusOp where requester = ?";


    /**
     * Creates the table, then the index, then the optional volatile setting, all on the
     * environment's connection, which is left open. An SQLException from any step is rethrown
     * after the finally block closes whichever statement is still open.
     */
    public static void install(EnvironBase env) throws SQLException
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();
            // Column types come from the Dbms so the DDL fits the database dialect: a 40-character
            // opId, an 80-character requester, a 20-character state and a 32-character ascii
            // handler key. Every column is not null, so an insert must supply all nine values,
            // props included.
            stmt = conn.prepareStatement(
                 "create table " + TABLE_NAME + " (" +
                 COL_OPID       + " " + env.getDbms().getCharType(40)   + " " + "not null" + ", " +
                 COL_REQUESTER  + " " + env.getDbms().getStringType(80) + " " + "not null" + ", " +
                 COL_DONECOUNT  + " " + env.getDbms().getIntType()                                    + " " + "not null" + ", " +
                 COL_CREATION_DATE + " " + env.getDbms().getDateType()                                 + " " + "not null" + ", " +
                 COL_LASTACTIVITY  + " " + env.getDbms().getDateType()                                 + " " + "not null" + ", " +
                 COL_STATE      + " " + env.getDbms().getStringType(20) +" "+"not null"+ ", " +
                 COL_LOCKCOUNT  + " " + env.getDbms().getIntType()                                    + " " + "not null" + ", " +
                 COL_HANDLERINFOKEY + " " + env.getDbms().getAsciiStringType(32) + " " + "not null" + ", " +
                 COL_PROPS      + " " + env.getDbms().getBlobType()      + " " + "not null" +
                 ")");
            stmt.executeUpdate();
            // Each statement is closed and set to null before the next is prepared, so if a later
            // step throws, the finally block closes only the statement still open.
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }

            stmt = null;
            String[] columns = new String[]{ COL_OPID };
            // The index covers only the opId column, which is the column every single-row
            // statement in this class filters on.
            String indexSQL = env.getDbms().getIndexSQL(INDEX_NAME, TABLE_NAME, columns, true, true);
            stmt = conn.prepareStatement(indexSQL);
            stmt.executeUpdate();
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }

            stmt = null;
            // An empty string from getVolatile means the dialect needs no extra statement, and
            // this step is skipped.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0)
            {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
                stmt = null;
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
        }
    }

    /**
     * Drops the table on the environment's connection. A failure is printed and swallowed, so
     * callers get no exception, for example when the table does not exist.
     */
    public static void uninstall(EnvironBase env)
    {
        PreparedStatement stmt = null;

        try
        {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
        }
        catch (SQLException ex)
        {
             ex.printStackTrace();
        }
        finally
        {
            if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) { } }
        }
    }

    /**
     * Inserts a new operation row in the PROCESSING state, using a connection
     * obtained from DaoUtil.
     *
     * @param opDef OmnibusOpDef
     *
     * @throws SQLException
     * @throws CMSException
     */
    public static void insertEntry(OmnibusOpDef opDef) throws SQLException, CMSException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        try
        {
            // This connection belongs to the method and is released in the finally block whether
            // or not the insert succeeds.
            conn = DaoUtil.getDbConnection();
            byte[] blobBytes = getBytesFromProperties(opDef.getProps());
            // When the Dbms treats these bytes as a special blob, the insert puts the dialect's
            // blob initializer in the props slot and writes the real bytes afterward. Otherwise
            // the bytes are bound as the ninth parameter.
            boolean bBlobSpecial = conn.getDbms().isBlobSpecial(blobBytes);

            String SQL_InsertEntry = "insert into " + TABLE_NAME + " ("
                                   + COL_OPID       + ", "
                                   + COL_REQUESTER  + ", "
                                   + COL_DONECOUNT  + ", "
                                   + COL_CREATION_DATE + ", "
                                   + COL_LASTACTIVITY  + ", "
                                   + COL_STATE      + ", "
                                   + COL_LOCKCOUNT  + ", "
                                   + COL_HANDLERINFOKEY + ", "
                                   + COL_PROPS      + ") "
                                   + "values ("
                                   + " ?,?,?,?,?,?,?,?, " + (bBlobSpecial ? conn.getDbms().getBlobInitializer() : "?") + ")";

            stmt = conn.getConnection().prepareStatement(SQL_InsertEntry);
            Date now = new Date();

            // Parameter positions run 1 opId, 2 requester, 3 doneCount, 4 creation date, 5 last
            // activity, 6 state, 7 lockCount, 8 handler key, 9 props, the same order as the column
            // list above.
            int n = 1;
            stmt.setString(n++,opDef.getOpId().getId());
            stmt.setString(n++,opDef.getRequester());
            // doneCount starts at zero, and both dates get the same instant, so a new row shows
            // creation and last activity as equal.
            stmt.setInt(n++,0);
            conn.getDbms().setDate(stmt, n++, now);
            conn.getDbms().setDate(stmt, n++, now);
            stmt.setString(n++,OmnibusOpState.PROCESSING_STR);
            // lockCount also starts at zero, the base that incrementLockCount adds to.
            stmt.setInt(n++,0);
            stmt.setString(n++,opDef.getOpHandlerLookupKey());
            if (!bBlobSpecial)
            {
                stmt.setObject(n++,blobBytes);
            }
            stmt.executeUpdate();

            // The follow-up blob write locates the row by opId, so it can only run after
            // executeUpdate has inserted that row.
            if (bBlobSpecial)
            {
                Object[] params = new Object[]{ opDef.getOpId().getId() };
                conn.getDbms().updateBlobColumn(conn.getConnection(), TABLE_NAME, COL_PROPS, "where " + COL_OPID + " = ?", params, blobBytes);
            }
        }
        finally
        {
            if (stmt != null) { try { stmt.close(); } catch (Exception ignore) { } }
            if (conn != null) { try { conn.closeConnection(); } catch (Exception ignore) { } }
        }
    }


    /**
     * Adds countIncrement to doneCount, sets the state and stamps lastActivity with the current
     * time, using the caller's connection without closing it. For example, a row at doneCount 5
     * updated with an increment of 3 ends at 8. The result is true only when exactly one row
     * changed.
     */
    public static boolean updateOp(EnvironBase env, ObjectId opId, int countIncrement, String state) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;

        try
        {
            stmt = conn.prepareStatement(SQL_UpdateOp);

            int n = 1;
            stmt.setInt(n++, countIncrement);
            env.getDbms().setDate(stmt, n++, new Date());
            stmt.setString(n++, state);
            stmt.setString(n++, opId.getId());

            result = stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        // An opId with no row yields 0 updated rows and therefore false.
        return (result == 1);
    }

    /**
     * Deletes the row on the caller's connection and leaves that connection open. It returns true
     * only when exactly one row was deleted, so an unknown opId gives false.
     */
    public static boolean removeEntry(EnvironBase env, ObjectId opId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;

        try
        {
            stmt = conn.prepareStatement(SQL_RemoveEntry);

            int n = 1;
            stmt.setString(n++, opId.getId());

            result = stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close();  } catch (Exception ignore) { }
            }
        }
        return (result == 1);
    }

    /**
     * Removes the operation row, using a connection obtained from DaoUtil.
     *
     * @param opId ObjectId
     *
     * @return boolean
     *
     * @throws SQLException
     */
    public static boolean removeEntry(ObjectId opId) throws SQLException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        int result = 0;

        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL_RemoveEntry);
            int n = 1;
            stmt.setString(n++, opId.getId());

            result = stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (conn != null)
            {
                try
                {
                    conn.closeConnection();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        // As in the EnvironBase overload, false means no row matched the opId.
        return (result == 1);
    }

    /**
     * Adds one to lockCount on the caller's connection. The update count is not checked, so an
     * unknown opId changes nothing and raises no error.
     */
    public static void incrementLockCount(EnvironBase env, ObjectId opId) throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SQL_IncrementLockCount);

            stmt.setString(1, opId.getId());

            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
    }

    /**
     * Reads the row for opId on the caller's connection, which stays open. The environment's Dbms
     * decodes the dates and the blob, and the method returns null when no row matches.
     */
    public static OmnibusOpInfo getOmnibusOpInfo(EnvironBase env, ObjectId opId) throws SQLException, CMSException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection conn = env.getConnection();
        OmnibusOpInfo opInfo = null;

        try
        {
            stmt = conn.prepareStatement(SQL_InfoForOpId);
            stmt.setString(1, opId.getId());
            rs = stmt.executeQuery();
            // Only the first row is read, which is enough because opId identifies a single
            // operation.
            if (rs.next())
            {
                opInfo = getOpInfo(rs, env.getDbms());
            }
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        return opInfo;
    }

    /**
     * Looks up a single operation, using a connection obtained from DaoUtil.
     *
     * @param opId ObjectId
     *
     * @return OmnibusOpInfo, or null if there is no such operation
     *
     * @throws SQLException
     * @throws CMSException
     */
    public static OmnibusOpInfo getOmnibusOpInfo(ObjectId opId) throws SQLException, CMSException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        OmnibusOpInfo opInfo = null;

        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL_InfoForOpId);
            stmt.setString(1, opId.getId());
            rs = stmt.executeQuery();
            // Only the first matching row is read, and null is returned when none exists.
            if (rs.next())
            {
                opInfo = getOpInfo(rs, conn.getDbms());
            }
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (conn != null) { try { conn.closeConnection(); } catch (Exception ignore) { } }
        }
        return opInfo;
    }

    /**
     * Looks up all operations, using a connection obtained from DaoUtil.
     *
     * @return OmnibusOpInfo[]
     *
     * @throws SQLException
     * @throws CMSException
     */
    public static OmnibusOpInfo[] getOmnibusOpInfo() throws SQLException, CMSException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Collects one OmnibusOpInfo per row, so an empty table yields an empty array rather than
        // null.
        ArrayList results = new ArrayList();

        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL_OpInfoForAll);
            rs = stmt.executeQuery();
            // Every row is decoded through getOpInfo with this connection's Dbms, so a single row
            // with an unrecognised state aborts the whole listing with an SQLException.
            while (rs.next())
            {
                results.add(getOpInfo(rs,conn.getDbms()));
            }
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (conn != null) { try { conn.closeConnection(); } catch (Exception ignore) { } }
        }
        return (OmnibusOpInfo[]) results.toArray(new OmnibusOpInfo[results.size()]);
    }

    /**
     * Works like the full listing but keeps only rows whose requester exactly equals user. A user
     * with no operations gets an empty array.
     */
    public static OmnibusOpInfo[] getOmnibusOpInfoForUser(String user) throws SQLException, CMSException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();

        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL_OpInfoForUser);
            stmt.setString(1, user);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                results.add(getOpInfo(rs,conn.getDbms()));
            }
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (Exception ignore)
                {
                }
            }
            if (conn != null) { try { conn.closeConnection(); } catch (Exception ignore) { } }
        }
        return (OmnibusOpInfo[]) results.toArray(new OmnibusOpInfo[results.size()]);
    }
    
    /**
     * Reads the current row by position, so it depends on the column order that all three select
     * strings share. Changing that order in one place without the other breaks the mapping. A
     * state string that OmnibusOpState.getInstance rejects is turned into an SQLException that
     * names the bad value.
     */
    private static OmnibusOpInfo getOpInfo(ResultSet rs, Dbms dbms) throws SQLException, CMSException
    {
        OmnibusOpInfo opInfo = new OmnibusOpInfo();
        int n = 1;
        // ServerObjectId builds the id from the first column, which is the opId.
        opInfo.setOpId(ServerObjectId.fromResultSet(rs, n++));
        opInfo.setRequester(rs.getString(n++));
        opInfo.setDoneCount(rs.getInt(n++));
        opInfo.setCreationDate(dbms.getDate(rs, n++));
        opInfo.setLastActivity(dbms.getDate(rs, n++));
        String state = rs.getString(n++);
        try
        {
            opInfo.setState(OmnibusOpState.getInstance(state));
        }
        catch (Exception ex)
        {
            throw new SQLException("illegal OmnibusOpState value: " + state);
        }
        opInfo.setOpHandlerLookupKey(rs.getString(n++));
        // The blob bytes are decoded by CMSBigBytes and cast to Properties, so a blob holding any
        // other type would throw ClassCastException here.
        opInfo.setProps(getPropertiesFromBytes(dbms.getBlobParameter(rs, n++)));
        return opInfo;
    }

    /**
     * Converts the properties into the byte form stored in the props column;
     * getPropertiesFromBytes performs the reverse conversion when a row is read.
     */
    private static byte[] getBytesFromProperties(Properties props) throws CMSException
    {
        return CMSBigBytes.toBLOBBytes(props);
    }
    private static Properties getPropertiesFromBytes(byte[] bytes) throws CMSException
    {
        Object blobObj = CMSBigBytes.fromBLOBBytes(bytes);
        return (Properties) blobObj;
    }
}
