/*
 * Builds and drops a database view of published items whose snapshot is older than a pending
 * change on their record source, and queries that view per endpoint. install creates the view and
 * uninstall drops it. The two query methods read from the view, so install must have run on the
 * same database first. Each query method gets its own connection from DaoUtil and binds the
 * endpoint id as its only parameter. It then closes the result set, statement and connection in
 * that order in a finally block, ignoring close failures.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ExpiredPublishedItemsDao
{
    /**
     * Used by install and uninstall to log the JDBC return code, and only when debug logging is
     * on.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ExpiredPublishedItemsDao.class);

    /**
     * This names a view, not a table; the endpoint queries below join against it under the alias
     * xpi.
     */
    public static final String TABLE_NAME = "vgnExpiredPublishedItems";

    /**
     * These are the view's column names. Their order in the create statement must match the order
     * of the select list, because a view maps its columns to the select list by position.
     */
    public static final String COL_NAME = "name";
    public static final String COL_OTNAME = "otName";
    public static final String COL_STAGEID = "stageId";
    public static final String COL_OBJID = "objId";
    public static final String COL_SNAPID = "snapId";
    public static final String COL_OTID = "otId";
    public static final String COL_RSID = "rsId";
    public static final String COL_OBJCTID = "objCtId";
    public static final String COL_OBJDTID = "objDtId";

    /**
     * A stage-manifest entry is kept when its record source has a change pending (changePending
     * not 'None') and its snapshot was created before that record source's changeDate. The other
     * joins add the object's name, its type name and id, and its content and deployment type ids.
     * The joins are inner, so an object with no metadata or object-type row is left out.
     */
    static final String SQL_CreateExpiredSnapshotItemView = "create view "+ TABLE_NAME + " ( "
                                                             + COL_NAME           + ", "
                                                             + COL_OTNAME         + ", "
                                                             + COL_STAGEID        + ", "
                                                             + COL_OBJID          + ", "
                                                             + COL_SNAPID         + ", "
                                                             + COL_OTID           + ", "
                                                             + COL_RSID           + ", "
                                                             + COL_OBJCTID        + ", "
                                                             + COL_OBJDTID        + " ) "

                                                             + " as select mmd.name, ot.name, sm.stageId, sm.objId, sm.snapId, mmd.objectTypeId, rec.recordSource, cms.typeField, cms.deploymentTypeId from vgnObjectSnapshotSet oss, vgnRecordSource rs, vgnStageManifest sm, vgnAsMoMetaData mmd, vgnAsObjectType ot, vgnCMSObject cms, vgnRecord rec "
                                                             + " where sm.objId = " + "cms.id and rec.id = cms.id and rec.recordSource = rs.id and rs.changePending <> 'None' "
                                                             + "and sm.snapId = oss.snapshot and oss.creationDate < rs.changeDate and sm.objId = mmd.contentMgmtId and mmd.objectTypeId = ot.id";


    static final String SQL_DropExpiredSnapshotItemView = "drop view " +  TABLE_NAME;

     /**
      * Returns each object-type name once for the endpoint. It is limited to stages listed in the
      * endpoint's info rows and to content types the endpoint subscribes to. A subscription dtId
      * of -1 matches any deployment type, so dtId -1 accepts an item with objDtId 7, while dtId 3
      * accepts only items with objDtId 3.
      */
     static final String SQL_GetCTNamesOfExpiredItemsAtEp = "select distinct "
                                                            + COL_OTNAME

                                                            + " from "
                                                            + TABLE_NAME + " xpi, "
                                                            + "vgnAllInfo ai, "
                                                            + "vgnEpSubscriptions eps "

                                                            + " where eps.epId = ? "
                                                            + "and ai.epId = eps.epId "
                                                            + "and xpi." + COL_STAGEID + " = ai.stageId "
                                                            + "and xpi." + COL_OBJCTID + " = eps.contentTypeId "
                                                            + "and (eps.dtId = -1 or xpi." + COL_OBJDTID + " = eps.dtId)";

    /**
     * Uses the same endpoint filter as the type-name query but has no distinct, so it yields one
     * row per matching item and subscription pair.
     */
    static final String SQL_GetExpiredItemsForEp = "select name, otName, objId, snapId, otId, rsId from "
                                                   + TABLE_NAME + " xpi, "
                                                   + "vgnAllInfo ai, "
                                                   + "vgnEpSubscriptions eps "

                                                   + " where eps.epId = ? "
                                                   + "and ai.epId = eps.epId "
                                                   + "and xpi." + COL_STAGEID + " = ai.stageId "
                                                   + "and xpi." + COL_OBJCTID + " = eps.contentTypeId "
                                                   + "and (eps.dtId = -1 or xpi." + COL_OBJDTID + " = eps.dtId)";

    /**
     * Any SQLException from creating the view, for example when the view already exists, reaches
     * the caller; the statement is still closed.
     */
    public static void install(Connection conn)
    throws SQLException
    {
        Statement stmt = null;
        try
        {
            stmt = conn.createStatement();
            int retCode = stmt.executeUpdate(SQL_CreateExpiredSnapshotItemView);
            if (logger.isDebugEnabled()) {
                logger.debug("Created " + TABLE_NAME + " view. Return code: "+ retCode);
            }
        }
        finally
        {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Any SQLException from creating the statement or running the drop is swallowed, so callers
     * get no error when the view is absent or the drop fails.
     */
    public static void uninstall(Connection conn)
    {
        Statement stmt = null;
        try
        {
            stmt = conn.createStatement();
            int retCode = 0;
            // A SpyStatement runs the drop through its own two-argument executeUpdate; any other
            // statement uses the plain JDBC call.
            if (stmt instanceof SpyStatement) {
                SpyStatement sstmt = (SpyStatement)stmt;
                retCode = sstmt.executeUpdate(SQL_DropExpiredSnapshotItemView, true);
            }
            else {
                retCode = stmt.executeUpdate(SQL_DropExpiredSnapshotItemView);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Removed " + TABLE_NAME + " view. Return code: "+ retCode);
            }
        }
        catch (SQLException ex)
        {
            //ignore
        }
        finally
        {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Returns an empty array when the endpoint has no matching items. SQLExceptions from getting
     * the connection or running the query propagate after cleanup.
     */
    public static String[] getCTNamesOfExpiredItemsForEp
            (ObjectId epId)
            throws SQLException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = new ArrayList();
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL_GetCTNamesOfExpiredItemsAtEp);
            // n counts JDBC parameter indexes from 1, and only the endpoint id is bound.
            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                // Each row has a single column, the object-type name, read at index 1.
                n = 1;
                result.add(rs.getString(n++));
            }
        }
        finally
        {
            try { if (rs != null) rs.close(); } catch (Exception ignore) {}
            try { if (stmt != null) stmt.close(); } catch (Exception ignore) {}
            try { if (conn != null) conn.closeConnection(); } catch (Exception ignore) {}
        }
        return (String[])result.toArray(new String[result.size()]);
    }

    /**
     * Opens the connection, runs the endpoint query and cleans up in the same order as
     * getCTNamesOfExpiredItemsForEp.
     */
    public static ArrayList getExpiredItemsForEp
            (ObjectId epId)
            throws SQLException
    {
        DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList result = new ArrayList();
        try
        {
            conn = DaoUtil.getDbConnection();
            stmt = conn.getConnection().prepareStatement(SQL_GetExpiredItemsForEp);
            int n = 1;
            AsServerObjectId.setParameter(stmt, n++, epId);
            rs = stmt.executeQuery();
            while (rs.next())
            {
                n = 1;
            }
        }
        finally
        {
            try { if (rs != null) rs.close(); } catch (Exception ignore) {}
            try { if (stmt != null) stmt.close(); } catch (Exception ignore) {}
            try { if (conn != null) conn.closeConnection(); } catch (Exception ignore) {}
        }
        return null;
    }
}
