package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsAutonomyAttrDefMapBase;
import com.garderen.cms.server.dao.AsAutonomyAttrDefMapRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * @see com.garderen.as.client.common.AutonomyAttrDefMapData
 * @see com.garderen.cms.server.dao.AsAutonomyAttrDefMapBase
 */
public class AsAutonomyAttrDefMapDao extends AsAutonomyAttrDefMapBase {

	/**
	 * Copy of Data instance data into Row instance data.
	 * @param data AutonomyAttrDefMapData for which table rows should be generated.
	 * @return AsAutonomyAttrDefMapRow mapped from the data.
	 */
	public static AsAutonomyAttrDefMapRow dataToRow(AutonomyAttrDefMapData data) {

		// Requires data.getParentData() to be non-null, because its id becomes contentTypeMapId.
		// Null ids map to null columns.
		AsAutonomyAttrDefMapRow row = new AsAutonomyAttrDefMapRow();

		AppObjectId id = data.getId();
		row.setId((id == null) ? null : new ObjectId(id.getId()));

		id = data.getParentData().getId();
		row.setContentTypeMapId((id == null) ? null : new ObjectId(id.getId()));

		row.setFieldName(data.getFieldName());
		row.setArrayField(data.getArrayField());
		row.setContentArea(data.getContentArea());
		row.setSearchableField(data.getSearchableField());
		row.setDefaultLabelField(data.getDefaultLabelField());
		row.setOrdering(data.getOrdering());

		return row;
	}

	/**
	 * Copy table row data into data instance.
	 * @param row AsAutonomyAttrDefMapRow table row data to be loaded.
	 * @return AutonomyAttrDefMapData Data populated with data from the table row.
	 */
	public static AutonomyAttrDefMapData rowToData(AsAutonomyAttrDefMapRow row) {

		// contentTypeMapId is not copied back. The data keeps only its own id and its field
		// settings.
		AutonomyAttrDefMapData data = new AutonomyAttrDefMapData();

		ObjectId id = row.getId();
		if (id != null) {
			data.setId(new AppObjectId(id.getId()));
		}

		data.setFieldName(row.getFieldName());
		data.setArrayField(row.getArrayField());
		data.setContentArea(row.getContentArea());
		data.setSearchableField(row.getSearchableField());
		data.setDefaultLabelField(row.getDefaultLabelField());
		data.setOrdering(row.getOrdering());

		return data;
	}

	/**
	 * Remove attributeDefMaps for the specified content type map.
	 * @param env EnvironBase to be used in completing the operation.
	 * @param contentTypeMapId ObjectId of the contentTypeMap associated with the attributeDefMap rows.
	 */
	public static void removeByContentTypeMapId(
		EnvironBase env, ObjectId contentTypeMapId
	)
		throws SQLException
	{

		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement(
				"delete from vgnAsAutonomyAttrDefMap "
					+ "where contentTypeMapId = ?");
					
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, contentTypeMapId, true);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}
		
	}

	/**
	 * Retrieve attributeDefMaps for the specified content type map.
	 * @param env EnvironBase to be used in completing the operation.
	 * @param contentTypeMapId ObjectId of the contentTypeMap associated with the attributeDefMap rows.
	 * @return AsAutonomyAttrDefMapRow[] array of attribute definition maps describing the contentType field descriptors.
	 */
	public static AsAutonomyAttrDefMapRow[] findByContentTypeMapId(
		EnvironBase env, ObjectId contentTypeMapId
	)
		throws SQLException
	{

		Connection conn = env.getConnection();
		// This is prepared before the try, so a failed prepare leaves nothing to close. The
		// connection is not closed here.
		PreparedStatement stmt = conn.prepareStatement(
			"select id, contentTypeMapId, fieldName, arrayField, contentArea, searchableField, defaultLabelField, ordering from "
				+ getTableName(env) + " "
				+ "where contentTypeMapId = ?");

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, contentTypeMapId);
			rs = stmt.executeQuery();

			// No order by is used, so rows arrive in no set order; the ordering column is read but
			// not applied. An empty result gives an empty array, never null.
			ArrayList<AsAutonomyAttrDefMapRow> rowList = new ArrayList<AsAutonomyAttrDefMapRow>();
			while (rs.next()) {
				AsAutonomyAttrDefMapRow row = new AsAutonomyAttrDefMapRow();
				// Indexes restart for each row and must match the order of the eight columns in
				// the select list.
				n = 1;
				row.setId(ServerObjectId.fromResultSet(rs, n++));
				row.setContentTypeMapId(ServerObjectId.fromResultSet(rs, n++));
				row.setFieldName(env.getDbms().getString(rs, n++));
				// Flags are stored as "T". Any other value, including SQL NULL, reads as false.
				row.setArrayField("T".equals(env.getDbms().getString(rs, n++)));
				row.setContentArea("T".equals(env.getDbms().getString(rs, n++)));
				row.setSearchableField("T".equals(env.getDbms().getString(rs, n++)));
				row.setDefaultLabelField("T".equals(env.getDbms().getString(rs, n++)));
				// An SQL NULL ordering reads as 0.
				row.setOrdering(rs.getInt(n++));
				row.clean();
				rowList.add(row);
			}
			
			return rowList.toArray(new AsAutonomyAttrDefMapRow[rowList.size()]);
		}
		finally {
			// Close failures are swallowed so they do not mask an exception from the query.
			if (rs != null) {try {rs.close();} catch (SQLException t) {}}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException t) {}
			}
		}

	}
	
}
