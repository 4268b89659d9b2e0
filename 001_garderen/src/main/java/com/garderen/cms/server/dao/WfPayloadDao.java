/*
 * Static queries over the workflow payload table: looking up a payload id by process id, listing a
 * definition's payloads whose finalState is outside three fixed codes (optionally limited to those
 * linked to one asset), picking payloads in those same three codes created before a cutoff, and
 * finding the preferred process for an asset. Each method gets its connection from the EnvironBase
 * and prepares one statement. It closes only its ResultSet and statement in finally and leaves the
 * connection open. Close errors are swallowed so they cannot replace the query's own exception.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WfPayloadDao extends WfPayloadBase {

	private static final ContextLogger log =LoggingManager.getContextLogger(WfPayloadDao.class);
	private static String CLASS_NAME = "WfPayloadDao";
	  
    /**
     * Finds payload Id based on process Id.
     */
    public static ObjectId findIdByProcessId(
            EnvironBase env,
            WfId        id)
    throws SQLException {
    	String query ="select id from vgnWfPayload where processId=?";
    	Connection conn = env.getConnection();
    	PreparedStatement stmt = conn.prepareStatement(query);
    	ResultSet rs = null;
    	try {
    		stmt.setString(1, id.getId());
    		rs = stmt.executeQuery();
    		ObjectId oid = null;
    		// Only the first matching row is read; any further rows with the same process id are
    		// ignored.
    		if (rs.next()) {
    			oid = ServerObjectId.fromResultSet(rs, 1);
    			if (log.isDebugEnabled()) {
    				log.debug("findIdByProcessId finds " +oid);
    			}
    		}
    		else {
    			// With no match a newly constructed ObjectId is returned instead of null, so
    			// callers always get a non-null value and must tell the two cases apart from the
    			// ObjectId itself.
    			oid = new ObjectId();
    			if (log.isDebugEnabled()) {
    				log.debug("findIdByProcessId finds none");
    			}
    		}
    		return oid;
    	} finally {
    		if (rs != null) {
    			try { rs.close(); } catch (SQLException ignore) {}
    		}
    		if (stmt != null) {
    			try { stmt.close(); } catch (SQLException ignore) {}
    		}
    	}
    }

    /**
     * Finds list of active payloads for Asset and Definition.
     */
    public static ObjectId[]
        findActivePayloadsForObject(
            EnvironBase env,
            ObjectId    defId,
            ObjectId    assetId)
        throws SQLException {
        Connection  conn;
        PreparedStatement stmt = null;
        ResultSet         rs = null;

        conn = env.getConnection();
        // The join keeps only payloads under defId that have a link row for assetId; there is no
        // distinct, so a payload with two link rows for the same asset would be listed twice.
        stmt = conn.prepareStatement(
            "select t1.id from " +
            getTableName(env) + " t1, " +
            WfPayloadAssetsDao.getTableName(false) + " t2 " +
            " where t1.definitionId = ? and " +
            "t1.id=t2.payloadId" +
            " and t2.assetId = ? " +
            " and t1.finalState <> ? and t1.finalState <> ? and t1.finalState <> ?"
       );
        try {
            // Placeholders are bound in SQL order: definition id, asset id, then the three
            // excluded state codes.
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, defId);
            ServerObjectId.setParameter(stmt, n++, assetId);
            // final state codes excluded from the active set
            stmt.setInt(n++, 9);
            stmt.setInt(n++, 7);
            stmt.setInt(n++, 8);
            rs = stmt.executeQuery();
            List<ObjectId> result = new ArrayList<ObjectId>();
            while (rs.next()) {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            // A presized array is handed to toArray so it is filled and returned; with no rows the
            // result is an empty array, never null.
            ObjectId array[] = new ObjectId[result.size()];
            return result.toArray(array);
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Finds list of active payloads for Definition.
     */
    public static ObjectId[]
        findActivePayloads(
            EnvironBase env,
            ObjectId    defId)
        throws SQLException {
        Connection  conn;
        PreparedStatement stmt = null;
        ResultSet         rs = null;

        conn = env.getConnection();
        // Same filter as findActivePayloadsForObject without the asset join, so every payload of
        // the definition outside the three codes is returned.
        stmt = conn.prepareStatement(
            "select id from " +
            getTableName(env) + " where " +
            "definitionId = ? " +
            "and finalState <> ? " +
            "and finalState <> ? " +
            "and finalState <> ?"
       );
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, defId);
            // final state codes excluded from the active set
            stmt.setInt(n++, 9);
            stmt.setInt(n++, 7);
            stmt.setInt(n++, 8);
            rs = stmt.executeQuery();
            List<ObjectId> result = new ArrayList<ObjectId>();
            while (rs.next()) {
                ObjectId x = ServerObjectId.fromResultSet(rs, 1);
                result.add(x);
            }
            ObjectId array[] = new ObjectId[result.size()];
            return result.toArray(array);
        }
        finally {
            if (rs != null) {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
        }
    }

    //
    // Extended Methods
    //
    
    public static WfPayloadBundle[] findForPurge(EnvironBase env, Date threshold, int max) throws SQLException {
    	// Selects payloads whose finalState is one of the three codes the active-payload queries
    	// exclude and whose CMS object was created before threshold; creationTime lives in
    	// vgnCMSObject, hence the join on id.
    	String SQL = "select vgnWfPayload.id,vgnWfPayload.processId"+
    		" from vgnWfPayload,vgnCMSObject"+
    		" where vgnWfPayload.id = vgnCMSObject.id"+
    		" and vgnCMSObject.creationTime < ?"+
    		" and (vgnWfPayload.finalState = ? or vgnWfPayload.finalState = ? or vgnWfPayload.finalState = ? )";
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	try {
    		conn = env.getConnection();
    		stmt = conn.prepareStatement(SQL);
        	int n = 1;
        	// The date is bound through the DBMS helper, which chooses the date conversion for the
        	// database in use.
        	env.getDbms().setDate(stmt, n++, threshold);
        	stmt.setInt(n++, 9);
        	stmt.setInt(n++, 7);
        	stmt.setInt(n++, 8);
        	rs = stmt.executeQuery();
        	List <WfPayloadBundle> result = new ArrayList <WfPayloadBundle>();
    		// The limit is applied while reading, not in SQL: the loop stops once max bundles are
    		// kept. rs.next() runs before the size check, so the cursor moves one row past the
    		// last kept row; with max 0 or less the result is an empty array.
    		while (rs.next() && result.size()<max) {
    			WfPayloadBundle bundle = new WfPayloadBundle();
    			bundle.setId(ServerObjectId.fromResultSet(rs, 1));
    			bundle.setProcessId(new WfId(rs.getString(2)));
    			result.add(bundle);
    		}
    		return result.toArray(new WfPayloadBundle[result.size()]);
    	}
    	finally {
    		if (rs != null) {
    			try { rs.close(); } catch (SQLException ignore) {}
    		}
    		if (stmt != null) {
    			try { stmt.close(); } catch (SQLException ignore) {}
    		}
    	}
    }

    /**
     * Returns the process of the asset's payload that sorts first: lowest finalState, then newest
     * creationTime. For example, with payloads (state 0, created earlier), (state 0, created
     * later) and (state 2, created latest), the second one's process is returned. Returns null
     * when no payload is linked to the asset.
     */
    public static WfProcessId getLastProcessId(EnvironBase env, ObjectId assetId) throws SQLException {
    	String SQL = "select vgnWfPayload.processId"+
    	" from vgnWfPayload, vgnWfPayloadAssets, vgnCMSObject"+
    	" where vgnWfPayload.id=vgnCMSObject.id"+
    	" and vgnWfPayload.id=vgnWfPayloadAssets.payloadId"+
    	" and vgnWfPayloadAssets.assetId=?";
    	SQL=SQL+	" order by "+
    		"finalState asc , "+
    		"creationTime desc";
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
    	try {
    		conn = env.getConnection();
    		stmt = conn.prepareStatement(SQL);
    		// setMaxRows(1) limits the driver to the top row of the ordering, which is the only
    		// row read.
    		stmt.setMaxRows(1);
    		ServerObjectId.setParameter(stmt, 1, assetId);
    		rs = stmt.executeQuery();
    		if (rs.next()) {
    			return WfProcessId.getOne(new WfId(rs.getString(1)));
    		}
    		return null;
    	}
    	finally {
    		if (rs != null) {
    			try { rs.close(); } catch (SQLException ignore) {}
    		}
    		if (stmt != null) {
    			try { stmt.close(); } catch (SQLException ignore) {}
    		}
    	}
    }  
}
