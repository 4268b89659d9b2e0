package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttrDefBreadCrumbData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAttrDefBreadCrumbBase;
import com.garderen.cms.server.dao.AsAttrDefBreadCrumbRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * @see com.garderen.as.client.common.AttrDefBreadCrumbData
 * @see com.garderen.cms.server.dao.AsAttrDefBreadCrumbBase
 */
public class AsAttrDefBreadCrumbDao extends AsAttrDefBreadCrumbBase {
	
	/**
	 * Copy of Data instance data into Row instance data.
	 * @param data AttrDefBreadCrumbData for which table rows should be generated.
	 * @return AsAttrDefBreadCrumbRow mapped from the data.
	 */
	public static AsAttrDefBreadCrumbRow dataToRow(AttrDefBreadCrumbData data) {
		// Requires data.getParentData() to be non-null, because its id becomes the row's pathId. A
		// null id on either side maps to a null column, not an empty ObjectId.
		AsAttrDefBreadCrumbRow row = new AsAttrDefBreadCrumbRow();
		AppObjectId id = data.getId();
		row.setId((id==null)?null:new ObjectId(id.getId()));
		id = data.getParentData().getId();
		row.setPathId((id==null)?null:new ObjectId(id.getId()));
		row.setNodeId(ObjectId.asObjectId(data.getNodeId()));
		row.setOrdinal(data.getOrdinal());
		return row;
	}

	/**
	 *  Copy table row data into data instance.
	 * @param row AsAttrDefBreadCrumbRow to be mapped into data representation.
	 * @return AttrDefBreadCrumbData mapped from the row.
	 */
	public static AttrDefBreadCrumbData rowToData(AsAttrDefBreadCrumbRow row) {
		// The reverse mapping restores only id, node id and ordinal. pathId is not carried into
		// the data.
		AttrDefBreadCrumbData data = new AttrDefBreadCrumbData();
		ObjectId id = row.getId();
		if (id != null) {
			data.setId(new AppObjectId(id.getId()));
		}
		id = row.getNodeId();
		if (id != null) {
			data.setNodeId(id.getId());
		}
		data.setOrdinal(row.getOrdinal());
		return data;
	}
	

	/**
	 * Delete the child breadcrumb nodes associated with the specified path id.
	 * @param env EnvironBase to be used in completing the operation.
	 * @param pathId ObjectId whose children are to be removed.
	 */
	public static void removeByPathId(EnvironBase env, ObjectId pathId)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {

			stmt = conn.prepareStatement(
				"delete from vgnAsAttrDefBreadCrumb where pathId = ?"
			);
			// n tracks the 1-based JDBC parameter index.
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, pathId, true);
			stmt.executeUpdate();

		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}
	}
	
	/**
	 * Return the Array of AsAttrDefBreadCrumbRow representing the child nodes of the specified path.
	 * @param env EnvironBase to be used in completing the data retrieval.
	 * @param pathId ObjectId whose children are to be described.
	 */
	public static AsAttrDefBreadCrumbRow[] findByPathId(
		EnvironBase env, ObjectId pathId
	)
		throws SQLException
	{

		Connection conn = env.getConnection();
		// The statement is prepared before the try, so a failure here leaves nothing to close. The
		// connection stays open; only the statement and result set are closed.
		PreparedStatement stmt = conn.prepareStatement(
			"select id, pathId, nodeId, ordinal from "
				+ getTableName(env) + " "
				+ "where pathId = ?");

		ResultSet rs = null;
		try {
			
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, pathId);
			rs = stmt.executeQuery();

			// No order by is used, so rows come back in no set order. Sort on ordinal where order
			// matters. An empty result gives an empty array, never null.
			ArrayList<AsAttrDefBreadCrumbRow> rowList = new ArrayList<AsAttrDefBreadCrumbRow>();
			while (rs.next()) {
				// Column indexes restart at 1 for each row and must follow the select list order:
				// id, pathId, nodeId, ordinal.
				n = 1;
				AsAttrDefBreadCrumbRow row = new AsAttrDefBreadCrumbRow();
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setPathId(ServerObjectId.fromResultSet(rs, n++));
				row.setNodeId(ServerObjectId.fromResultSet(rs, n++));
				// An SQL NULL ordinal reads as 0.
				row.setOrdinal(rs.getInt(n++));
				row.clean();
				rowList.add(row);
			}

			return rowList.toArray(new AsAttrDefBreadCrumbRow[rowList.size()]);
		}
		finally {
			// Close errors are swallowed so they cannot hide an exception thrown from the try.
			if (rs != null) {try {rs.close();} catch (SQLException t) {}}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}

	}
}
