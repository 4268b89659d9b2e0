/*
 * Adds conversion between MediaFormat domain objects and table rows, plus a batched lookup by
 * several keys, on top of the inherited table access. dataToRow copies six fields into a new row.
 * rowToData copies five fields back and writes the id into MediaFormat's private field by
 * reflection. The normalized name is not copied back, so a MediaFormat read through rowToData does
 * not carry it.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.dbms.EnvironBase;
import com.garderen.wmm.server.common.MediaFormat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DsxMediaTypeMediaFormatDao extends DsxMediaTypeMediaFormatBase {
	/**
	 * Maps the domain id to MEDIAFORMATTYPE and each remaining property to its matching column.
	 */
	public static DsxMediaTypeMediaFormatRow dataToRow(MediaFormat data) {
		DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
		row.setMediaFormatType(data.getId());
		row.setRefCategory(data.getCategory());
		row.setRefName(data.getName());
		row.setStatus(data.getStatus());
		row.setRefKey(data.getKey());
		row.setNormalizedName(data.getNormalizedName());
		return row;
	}

	public static MediaFormat rowToData(DsxMediaTypeMediaFormatRow row) throws ApplicationException {
		MediaFormat data = new MediaFormat();
		// The id is written into the declared field "mId" through ReflectionUtil rather than
		// through a setter, so this string must match MediaFormat's field name.
		ReflectionUtil.setDeclaredField(MediaFormat.class, "mId", data, row.getMediaFormatType());
		data.setCategory(row.getRefCategory());
		data.setName(row.getRefName());
		data.setStatus(row.getStatus());
		data.setKey(row.getRefKey());
		return data;
	}

	/**
	 * A null or empty key array returns a zero-length array without querying the database.
	 * Otherwise the method builds one placeholder per key, so three keys give "in (?, ?, ?)". Keys
	 * with no row are simply absent from the result, and the result order is not tied to the
	 * argument order.
	 */
	public static DsxMediaTypeMediaFormatRow[] findByPrimaryKeys(EnvironBase env, String[] argMediaFormatTypes) throws SQLException {
		if ((argMediaFormatTypes == null) || (argMediaFormatTypes.length == 0))
			return new DsxMediaTypeMediaFormatRow[0];
		StringBuilder sql = new StringBuilder();
		sql.append("select " + COL_MEDIAFORMATTYPE + ", " + COL_REFCATEGORY + ", " + COL_REFNAME + ", " + COL_STATUS + ", " + COL_REFKEY + ", " + COL_NORMALIZEDNAME + " from "
				+ getTableName(env) + " " + "where " + COL_MEDIAFORMATTYPE + " in (");

		for (int i = 0; i < argMediaFormatTypes.length; i++) {
			if (i > 0) {
				sql.append(", ");
			}
			sql.append("?");
		}
		sql.append(")");

		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(sql.toString());
		ResultSet rs = null;
		try {
			int n = 1;
			for (String cur : argMediaFormatTypes) {
				stmt.setString(n++, cur);
			}
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next()) {
				DsxMediaTypeMediaFormatRow row = new DsxMediaTypeMediaFormatRow();
				n = 1;
				row.setMediaFormatType(env.getDbms().getString(rs, n++));
				row.setRefCategory(env.getDbms().getString(rs, n++));
				row.setRefName(env.getDbms().getString(rs, n++));
				row.setStatus(env.getDbms().getString(rs, n++));
				row.setRefKey(env.getDbms().getString(rs, n++));
				row.setNormalizedName(env.getDbms().getString(rs, n++));
				row.clean();
				result.add(row);
			}
			DsxMediaTypeMediaFormatRow[] array = new DsxMediaTypeMediaFormatRow[result.size()];
			return (DsxMediaTypeMediaFormatRow[]) result.toArray(array);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
		}
	}
}
