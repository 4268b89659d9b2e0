package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Operations on all the parameters of one scheduled operation, on the same table as the base
 * class.
 */
public class SchedOpParamsDao extends SchedOpParamsBase
{
	/**
	 * Removes every parameter row of the operation.
	 */
	public static void removeAllParams(EnvironBase env, ObjectId argOpId)
			throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
					+ "where "
					+ COL_OPID + " = ?");

			ServerObjectId.setParameter(stmt, 1, argOpId);

			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}
}
