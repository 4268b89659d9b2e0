/*
 * Manages the vgnAllInfo database view, which joins endpoint, endpoint state, CDS and stage tables
 * into one row per endpoint, and reads a summary from it. install first drops any existing view,
 * then creates it with the DBMS's string concatenation operator substituted in. uninstall drops
 * the view only when it is present. getStandardEpInfo reads the qualified name, state and
 * offline-pending flag of every row, ordered by qualified name. Every call runs on the connection
 * held by the environment passed in, and none of them closes that connection.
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

    private final static ContextLogger logger = LoggingManager.getContextLogger(AllEpInfoDao.class);        

    public final static String TABLE_NAME = "vgnAllInfo";
    public final static String COL_EPID = "epId";
    public final static String COL_EPNAME = "epName";
    public final static String COL_EPSTATE = "epState";
    public final static String COL_EPOFFLINEPENDING = "epOfflinePending";
    public final static String COL_CDSID = "cdsId";
    public final static String COL_CDSNAME = "cdsName";
    public final static String COL_STAGEID = "stageId";
    public final static String COL_STAGENAME = "stageName";
    /**
     * qName is built by the view's CASE: stage "live", CDS "web", endpoint "ep1" gives
     * "live.web.ep1"; stage "web", CDS "web" gives "web.ep1"; when all three names are equal it is
     * just "ep1".
     */
    public final static String COL_QNAME = "qName";

    /**
     * Placeholder in the view SQL; it must not otherwise occur in the statement, because every
     * occurrence is replaced.
     */
    final static String TOKEN_APPEND = "#APPEND#";
    
    // TOKEN_APPEND is replaced with the DBMS-specific string concatenation operator
    final static String SQL_CreateAllEpInfoView =
        "create view vgnAllInfo ( epId, epName, epState, epOfflinePending, cdsId, cdsName, stageId, stageName, qName )  as select ep.id, ep.name, eps.state, eps.offlinePending, cds.id, cds.name, s.id, s.name, (case when s.name <> cds.name then s.name #APPEND# '.' #APPEND# cds.name #APPEND# '.' #APPEND# ep.name when cds.name <> ep.name then cds.name #APPEND# '.' #APPEND# ep.name else ep.name end) from vgnEpInfo ep, vgnEpState eps, vgnCDSInfo cds, vgnStageInfo s where ep.id = eps.epId and ep.cdsId = cds.id and cds.stageId = s.id";

    final static String SQL_DropAllInfoView = "drop view " + TABLE_NAME;
    
    /**
     * The column order here (qName, epState, epOfflinePending) is the order getStandardEpInfo
     * reads by index, so both must change together.
     */
    private final static String SQL_StandardEpInfo = 
    	"select " +
    	COL_QNAME + ", " +
    	COL_EPSTATE + ", " +
    	COL_EPOFFLINEPENDING +
    	" from " +
    	TABLE_NAME +
    	" order by " +
    	COL_QNAME;
    
    public AllEpInfoDao() {
        super();
    }

    public static void install(EnvironBase env)
        throws SQLException {

        // Any failure while checking for or dropping an old view is ignored; if the old view
        // really is still there, the create below fails and that error reaches the caller.
        try {
            if (InstallDao.isInstalled(env, TABLE_NAME)) {
                uninstall(env);
            }
        } catch (Exception ignore) {
        
        }
        
        // A failed create is rethrown, so install returns normally only when the view now exists.
        try {
            installView(env);            
        } catch (SQLException epDaoEx) {
            throw epDaoEx;
        }
    }
    
    private static void installView(EnvironBase env)
        throws SQLException {
        PreparedStatement stmt = null;
        try {
            // "||" is the standard SQL concatenation operator; SQL Server needs "+", so "s.name
            // #APPEND# '.'" becomes "s.name + '.'" there and "s.name || '.'" elsewhere.
            String appendExpr = "||";
            
            if (env.getDbms() instanceof MssqlDbms) {
                appendExpr = "+";                
            }
            
            String sqlStr = StringUtil.replace(SQL_CreateAllEpInfoView,
                                               TOKEN_APPEND,
                                               appendExpr);
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement(sqlStr);
            stmt.executeUpdate();
            
            if (logger.isDebugEnabled()) {
                logger.debug("Created " + TABLE_NAME + " view.");
            }
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                } finally {
                    stmt = null;
                }
            }
        }         
    }
    
    /**
     * Does nothing when the view is absent; a failed drop is silently discarded and never reported
     * to the caller.
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;
        try {
            if (InstallDao.isInstalled(env, TABLE_NAME)) {
                Connection conn = env.getConnection();
                stmt = conn.prepareStatement(SQL_DropAllInfoView);
                stmt.executeUpdate();

                if (logger.isDebugEnabled()) {
                    logger.debug("Removed " + TABLE_NAME + " view.");
                }
            }
        } catch (SQLException e) {
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                } finally {
                    stmt = null;
                }
            }
        }
    }

	public static EpStandardInfo[] getStandardEpInfo(EnvironBase env)
		throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// The connection is taken before the try and belongs to the environment, so only the
		// statement and result set are closed here.
		Connection conn = env.getConnection();
		ArrayList results = new ArrayList();

		try {
			stmt = conn.prepareStatement(SQL_StandardEpInfo);
			rs = stmt.executeQuery();
	
			while (rs.next()) {
				EpStandardInfo row = new EpStandardInfo();
                // Columns are read by position, starting at 1, in the order of SQL_StandardEpInfo.
                int n = 1;
                row.setQName(rs.getString(n++));
                row.setEpState(rs.getString(n++));
                // Under JDBC rules a SQL NULL in offlinePending is read as false.
                row.setEpOfflinePending(rs.getBoolean(n++));                
				results.add(row);
			}
		}
		finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
		// With no rows in the view this returns an empty array, never null.
		return (EpStandardInfo[])(EpStandardInfo[]) results.toArray(new EpStandardInfo[results.size()]);
	}    
}
