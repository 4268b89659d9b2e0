package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAttrDefBreadCrumbPathBase;
import com.garderen.cms.server.dao.AsAttrDefBreadCrumbPathRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @see com.garderen.as.client.common.AttrDefBreadCrumbPathData
 * @see com.garderen.cms.server.dao.AsAttrDefBreadCrumbPathBase
 */
public class AsAttrDefBreadCrumbPathDao extends AsAttrDefBreadCrumbPathBase {
	
	/**
	 * Copy of Data instance data into Row instance data.
	 * @param data AttrDefBreadCrumbPathData for which table rows should be generated.
	 * @return AsAttrDefBreadCrumbPathRow mapped from the data.
	 */
	public static AsAttrDefBreadCrumbPathRow dataToRow(AttrDefBreadCrumbPathData data) {

		// Requires data.getParentData() to be non-null, because the parent's id becomes
		// attrDefMapId. A null id maps to a null column.
		AsAttrDefBreadCrumbPathRow row = new AsAttrDefBreadCrumbPathRow();
		AppObjectId id = data.getId();
		row.setId((id==null)?null:new ObjectId(id.getId()));
		id = data.getParentData().getId();
		row.setAttrDefMapId((id==null)?null:new ObjectId(id.getId()));	
		return row;
	}

	/**
	 *  Copy table row data into data instance.
	 * @param row AsAttrDefBreadCrumbPathRow to be mapped into data representation.
	 * @return AttrDefBreadCrumbPathData mapped from the row.
	 */
	public static AttrDefBreadCrumbPathData rowToData(AsAttrDefBreadCrumbPathRow row) {
		// Only the id is restored. attrDefMapId is not carried into the data.
		AttrDefBreadCrumbPathData data = new AttrDefBreadCrumbPathData();
		ObjectId id = row.getId();
		if (id != null) {
			data.setId(new AppObjectId(id.getId()));
		}
		return data;
	}
	
	/**
	 * Remove the database row with the specified ObjectId as the parent id.
	 * @param env EnvironBase to be used in completing the operation.
	 * @param attrDefMapId ObjectId of the attribute definition map whose path is to be removed.
	 */
	public static void removeByAttrDefMapId(
		EnvironBase env, ObjectId attrDefMapId
	)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {

			stmt = conn.prepareStatement(
				"delete from vgnAsAttrDefBreadCrumbPath "
					+ "where attrDefMapId = ?");

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, attrDefMapId, true);

			stmt.executeUpdate();

		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}
	}
	
	/**
	 * Retrieve the row with the specified ObjectId as the parent id. null if not found.
	 * @param env EnvironBase to be used in completing the operation.
	 * @param attrDefMapId ObjectId of the attribute definition map whose path is to be returned.
	 * @return AsAttrDefBreadCrumbPathRow data describing the parent path of breadcrumbs.
	 */
	public static AsAttrDefBreadCrumbPathRow findByAttrDefMapId(
		EnvironBase env, ObjectId attrDefMapId
	)
		throws SQLException
	{

		Connection conn = env.getConnection();
		// This is prepared outside the try, so a failed prepare leaves no statement to close. The
		// connection is left open.
		PreparedStatement stmt = conn.prepareStatement(
			"select id, attrDefMapId from "
				+ getTableName(env) + " "
				+ "where attrDefMapId = ?");

		ResultSet rs = null;
		try {

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, attrDefMapId);

			rs = stmt.executeQuery();

			// Only the first matching row is read, and any further rows for the same attrDefMapId
			// are ignored. No match returns null.
			if (!rs.next()) return null;

			n = 1;
			AsAttrDefBreadCrumbPathRow row = new AsAttrDefBreadCrumbPathRow();
			// Indexes follow the select list: id, then attrDefMapId.
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setAttrDefMapId(ServerObjectId.fromResultSet(rs, n++));
			row.clean();

			return row;
		}
		finally {
			// Close failures are ignored so an exception from the query is not masked.
			if (rs != null) {try {rs.close();} catch (SQLException t) {}}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}

	}
}
