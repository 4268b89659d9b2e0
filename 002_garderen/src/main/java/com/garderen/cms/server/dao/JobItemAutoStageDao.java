/*
 * Adds an endpoint-specific lookup to the table operations inherited from JobItemAutoStageBase by
 * joining each job item stage row with the endpoint's entries in vgnEpSubscriptions.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JobItemAutoStageDao extends JobItemAutoStageBase {

	/**
	 * Matches a subscription for the given endpoint whose ctId equals the row's cType and whose
	 * dtId is either -1 or equal to the row's dType. Parameters bind as jobId, stageId, epId in
	 * that order. For example, a subscription with ctId 5 and dtId -1 matches a row with cType 5
	 * and any dType.
	 */
	static final String SQL_GetAutoJobItemRowForEndpoint = " select  vjis.jobId,  vjis.stageId,  vjis.itemId, vjis.envelope, vjis.deploymentOrder from  vgnJobItemAutoStage vjis, vgnEpSubscriptions vs where vjis.jobId = ? and vjis.stageId = ? and vs.epId = ? and vs.ctId = vjis.cType and (vs.dtId = -1         or       vs.dtId = vjis.dType     )";

	/**
	 * Fills the row from the first joined match and returns true, or returns false without
	 * touching the row. cType and dType are not selected, so those fields keep their earlier
	 * values, and clean() clears their flags as well.
	 */
	public static boolean getAutoDeploymentEntryForEP(EnvironBase env, JobItemAutoStageRow row, ObjectId argJobId, ObjectId argStageId, ObjectId argEpId) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(SQL_GetAutoJobItemRowForEndpoint);

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			ServerObjectId.setParameter(stmt, n++, argEpId);

			rs = stmt.executeQuery();
			if (rs.next()) {
				n = 1;
				row.setJobId(ServerObjectId.fromResultSet(rs, n++));
				row.setStageId(ServerObjectId.fromResultSet(rs, n++));
				row.setItemId(ServerObjectId.fromResultSet(rs, n++));
				row.setEnvelope(env.getDbms().getBlobParameter(rs, n++));
				row.setDeploymentOrder(rs.getInt(n++));
				row.clean();
			} else {
				return false; // no such instance
			}
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			;
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			;
		}
		return true;
	}
}
