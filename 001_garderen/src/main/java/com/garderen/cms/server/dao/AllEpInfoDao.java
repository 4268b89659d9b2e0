/*
 * Manages a database view that joins endpoint, endpoint state, CDS and stage tables into one row
 * per endpoint, and reads a summary from it. install drops any existing view through uninstall and
 * then creates a fresh one, first putting the dbms-specific string concatenation operator into the
 * view text. getStandardEpInfo selects the qualified name, state and offline-pending flag from
 * that view, ordered by qualified name. Every method takes its connection from the EnvironBase and
 * closes only the statements and result sets it opens.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.MssqlDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AllEpInfoDao {
    // Table fields.
    public static final String TABLE_NAME = "vgnAllInfo";

    public static final String COL_EPID = "epId";

    public static final String COL_EPNAME = "epName";

    public static final String COL_EPSTATE = "epState";

    public static final String COL_EPOFFLINEPENDING = "epOfflinePending";

    public static final String COL_CDSID = "cdsId";

    public static final String COL_CDSNAME = "cdsName";

    public static final String COL_STAGEID = "stageId";

    public static final String COL_STAGENAME = "stageName";

    public static final String COL_QNAME = "qName";

    /**
     * Placeholder in the view text that installView replaces with the concatenation operator: +
     * for MssqlDbms, || otherwise.
     */
    static final String TOKEN_APPEND = "#APPEND#";

    // SQL commands for creating and dropping this view
    static final String SQL_CreateAllEpInfoView =
        // create the AllInfo view
            "create view vgnAllInfo ( epId, epName, epState, epOfflinePending, cdsId, cdsName, stageId, stageName, qName ) "
                    + " as select ep.id, ep.name, eps.state, eps.offlinePending, cds.id, cds.name, s.id, s.name,"
                    + " (case when s.name <> cds.name then s.name #APPEND# '.' #APPEND# cds.name"
                    + " #APPEND# '.' #APPEND# ep.name when cds.name <> ep.name then cds.name"
                    + " #APPEND# '.' #APPEND# ep.name else ep.name end)"
                    + " from vgnEpInfo ep, vgnEpState eps, vgnCDSInfo cds, vgnStageInfo s"
                    + " where ep.id = eps.epId and ep.cdsId = cds.id and cds.stageId = s.id";

    static final String SQL_DropAllInfoView = "drop view " + TABLE_NAME;

    /**
     * Standard EP info SQL
     */
    private static final String SQL_StandardEpInfo = "select " + COL_QNAME
            + ", " + COL_EPSTATE + ", " + COL_EPOFFLINEPENDING + " from "
            + TABLE_NAME + " order by " + COL_QNAME;

    /**
     * Reference to the logger for this class.
     */
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(AllEpInfoDao.class);

    // (Re)creates the view, dropping an existing one first.
    public static void install(EnvironBase env) throws SQLException {
        // A SQLException from creating the view is rethrown, so a caller can tell whether the
        // view now exists.
        try {
            // Check if the view exists.
            try {
                // Any failure while checking or dropping is swallowed so that installView still
                // runs. If an old view survives, its create statement fails and that SQLException
                // reaches the caller.
                if (InstallDao.isInstalled(env, TABLE_NAME)) {
                    // Remove the existing view.
                    uninstall(env);
                }
            } catch (Exception ex) {
                // ignore
            }
            // Install view
            installView(env);
        } catch (SQLException ex) {
            throw ex;
        }
    }

    private static void installView(EnvironBase env) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Pick the dbms-specific string concatenation operator.
            String appendExpr;
            // Any dbms other than MssqlDbms gets the || operator.
            if (env.getDbms() instanceof MssqlDbms) {
                appendExpr = "+";
            }
            else {
                appendExpr = "||";
            }
            String sqlStr = SQL_CreateAllEpInfoView;
            // Every token is replaced before preparing. In the resulting qName, stage "prod", CDS
            // "web" and endpoint "ep1" give "prod.web.ep1". Stage "web", CDS "web" and endpoint
            // "ep1" give "web.ep1". When all three names match, the result is just the endpoint
            // name.
            sqlStr = StringUtil.replace(sqlStr, TOKEN_APPEND, appendExpr);
            // The connection belongs to env and is not closed here; only the statement is closed
            // in finally.
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(sqlStr);
            stmt.executeUpdate();
            if (logger.isDebugEnabled())
                logger.debug("Created " + TABLE_NAME + " view.");
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex) {
                    // ignore this error
                }
            }
        }
    }

    /**
     * Every SQLException, including one from the existence check, is swallowed, so a failed drop
     * is silent and the caller cannot tell whether the view is gone.
     */
    public static void uninstall(EnvironBase env) {
        // Drop the view if it exists
        PreparedStatement stmt = null;
        try {
            if (InstallDao.isInstalled(env, TABLE_NAME)) {
                Connection conn = env.getConnection();
                stmt = conn.prepareStatement(SQL_DropAllInfoView);
                stmt.executeUpdate();
                if (logger.isDebugEnabled())
                    logger.debug("Removed " + TABLE_NAME + " view.");
            }
        }
        catch (SQLException ex) {
            // ignore
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex) {
                    // ignore
                }
            }
        }
    }

    /**
     * A SQLException from preparing or running the query propagates to the caller after the result
     * set and statement are closed.
     */
    public static EpStandardInfo[] getStandardEpInfo(EnvironBase env)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection conn = env.getConnection();
        ArrayList results = new ArrayList();
        EpStandardInfo row;
        try {
            // Columns are read by position, so n must advance in the same order as the select list
            // in SQL_StandardEpInfo: qName, epState, epOfflinePending.
            stmt = conn.prepareStatement(SQL_StandardEpInfo);
            rs = stmt.executeQuery();
            int n;
            while (rs.next()) {
                row = new EpStandardInfo();
                n = 1;
                row.setQName(rs.getString(n++));
                row.setEpState(rs.getString(n++));
                // The flag is read through the dbms object rather than rs.getBoolean, so that
                // object's conversion decides its value.
                row.setEpOfflinePending(env.getDbms().getBoolean(rs, n++));
                results.add(row);
            }
        }
        finally {
            // The result set is closed before its statement. Close errors are ignored so they
            // cannot hide an exception thrown by the query.
            if (rs != null) {
                try {
                    rs.close();
                }
                catch (SQLException ex) {
                    // ignore this error
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ex) {
                    // ignore this error
                }
            }
        }
        // An empty view yields a zero-length array, never null.
        return (EpStandardInfo[]) results
                .toArray(new EpStandardInfo[results.size()]);
    }

}
