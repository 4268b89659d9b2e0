/*
 * Stores and reads path-to-value reference data for one payload, using the inherited table and
 * statements. `findRefData` and `findRefDataByPath` select path and value columns and return them
 * as a HashMap keyed by path. `replaceRefData` first deletes every row of the payload, then
 * inserts each map entry through `create`, which calls the inherited `insert`. Each query closes
 * its result set and statement in `finally`.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WfPayloadRefDataDao extends WfPayloadRefDataBase {

	/**
	 * Reads every row of the payload into a map. The unique (payloadId, path) constraint from
	 * `install` allows one row per key. The map is empty, not null, when nothing matches.
	 */
	public static Map findRefData(EnvironBase env, ObjectId argPayloadId)
					throws SQLException {

			Connection conn = env.getConnection();
			PreparedStatement stmt = conn.prepareStatement("select " + COL_PATH + ", " + COL_REFDATAVALUE + " "
									+ "from " + getTableName(env) + " "
									+ "where payloadId = ?");
			ResultSet rs = null;
			try {
				int n = 1;
				ServerObjectId.setParameter(stmt, n++, argPayloadId);
				rs = stmt.executeQuery();
				Map result = new HashMap();
				while (rs.next() != false) {
					String key = env.getDbms().getString(rs, 1);
					String value = env.getDbms().getString(rs, 2);
					result.put(key, value);
				}
				return result;
			} finally {
				if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
				if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
			}
		}

	/**
	 * Removes all reference data of the payload and stores the given entries instead.
	 */
	public static void replaceRefData(EnvironBase env, ObjectId obj, Map refData) throws SQLException {
		// Deleting first means paths missing from `refData` disappear. A null or empty map leaves
		// the payload with no rows. This method sets no commit or rollback, so a failing insert
		// leaves earlier changes to the caller's connection handling.
		removeRefData(env, obj);
		if (refData != null && refData.size() > 0) {
			Set keys = refData.keySet();
			Iterator iter = keys.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				// Keys and values are cast to String, so any other type throws ClassCastException
				// here.
				create(env, obj, key, (String)refData.get(key));
			}
		}
	}

	/**
	 * Sets all three fields and inserts them. The returned row still reports itself modified,
	 * because `clean` is not called.
	 */
	public static WfPayloadRefDataRow create(EnvironBase env, ObjectId obj,
			String key, String val) throws SQLException{
		WfPayloadRefDataRow result = new WfPayloadRefDataRow();
		result.setPayloadId(obj);
		result.setPath(key);
		result.setRefDataValue(val);
		insert(env,result);
		
		return result;
	}

	/**
	 * Returns the entries of the payload whose path equals the given path
	 * or lies beneath it, keyed by path.
	 */
	public static Map findRefDataByPath(EnvironBase env, String path, ObjectId argPayloadId) throws SQLException {
		
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select " + COL_PATH + ", " + COL_REFDATAVALUE + " "
								+ "from " + getTableName(env) + " "
								+ "where (path LIKE ? ESCAPE '!' or path = ?) and payloadId = ?");
		ResultSet rs = null;
		try {
			// A null path throws NullPointerException here. For example, "a/b" yields the pattern
			// "a/b/%", which together with the exact match selects "a/b" and "a/b/c" but not
			// "a/bc". The trailing-slash branch avoids a doubled "//". Escaping matches the
			// query's ESCAPE '!' clause.
			if (path.endsWith("/")) {
				stmt.setString(1,CMSObjectDao.escapeLike(path) + "%");
			}
			else
			{
				stmt.setString(1,CMSObjectDao.escapeLike(path) + "/%");
			}
			stmt.setString(2,path);
			
			ServerObjectId.setParameter(stmt, 3, argPayloadId);
			rs = stmt.executeQuery();
			Map result = new HashMap();
			while (rs.next() != false) {
				String key = env.getDbms().getString(rs, 1);
				String value = env.getDbms().getString(rs, 2);
				result.put(key, value);
			}
			return result;
		} finally {
			if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
			if (stmt != null) { try { stmt.close(); } catch (SQLException ignore) {} }
		}
	}

}
