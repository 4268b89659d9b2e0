/*
 * Reads and writes rows of the vgnSiteFormatAssoc table, which links a site id to a format id with
 * "T"/"F" active and default flags. Each static method takes the connection from the supplied
 * EnvironBase, runs one prepared statement (or, in findBySiteIds, a series of batched queries),
 * closes what it opened, and leaves the connection itself open. SiteFormatAssocRow carries column
 * values between callers and SQL. dataToRow and rowToData convert between that row and the
 * client-side SiteFormatAssocData. updateByPrimaryKey depends on the row's modified flags, so rows
 * loaded here are cleaned before they are returned.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SiteFormatAssoc Data Access Object class for database table
 * vgnSiteFormatAssoc
 */
public class SiteFormatAssocDao {

	public final static String TABLE_NAME = "vgnSiteFormatAssoc";

	public final static String COL_SITEID = "siteId";
	public final static String COL_FORMATID = "formatId";
	public final static String COL_DEFAULT = "defaultFormat";
	public final static String COL_ACTIVE = "active";

	/**
	 * Same column order as the literal query in findBySiteIds, which reads siteId, formatId,
	 * active and defaultFormat as columns 1 to 4 in that order.
	 */
	static final String SQL_SelectAllColumns = "select siteId, formatId, active, defaultFormat from vgnSiteFormatAssoc ";

	//
	// insert() - Insert row into database table.
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void insert(EnvironBase Session, SiteFormatAssocRow inrow)
		throws SQLException {

		// The connection belongs to the session and is not closed here; only the statement is.
		// Parameters bind in the order siteId, formatId, active, defaultFormat to match the column
		// list, and formatId goes through ServerObjectId.setParameter rather than setString.
		Connection conn = Session.getConnection();
		PreparedStatement sta = null;
		try {
			sta = conn.prepareStatement("insert into vgnSiteFormatAssoc (siteId, formatId, active, defaultFormat) values (?, ?, ?, ?)");
			int n = 1;
			sta.setString(n++, inrow.getSiteId().getId());
			ServerObjectId.setParameter(sta, n++, inrow.getFormatId(), true);
			sta.setString(n++, inrow.getActive());
			sta.setString(n++, inrow.getDefault());

			sta.executeUpdate();
		} finally {
			if (sta != null)
				try {
					// A failure while closing is swallowed, so it cannot replace an exception
					// already thrown by executeUpdate.
					sta.close();
				} catch (SQLException e) { }
		}
	}

	//
	// updateByPrimaryKey() - Update rows from database table
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void updateByPrimaryKey(EnvironBase Session, SiteFormatAssocRow inrow)
		throws SQLException {

		// A row with no modified flags issues no SQL at all, for example a row loaded by
		// findBySiteIds and not changed since.
		if(!inrow.modified())
			return;

		Connection conn = Session.getConnection();
		StringBuilder querySql = new StringBuilder();
		String sep = "";
		// Only flagged columns go into the SET list, and sep puts a comma before every entry after
		// the first. Example: with only the default flag modified, the text is "update
		// vgnSiteFormatAssoc set defaultFormat = ? where siteId= ? AND formatId= ?".
		querySql.append("update vgnSiteFormatAssoc set ");
		if (inrow.modActive()) {
			querySql.append(sep).append("active")
				.append(" = ?");
			sep = ",";
		}
		if (inrow.modDefault()) {
			querySql.append(sep).append("defaultFormat")
				.append(" = ?");
			sep = ",";
		}
		querySql.append(" where ").append("siteId")
			.append("= ?").append(" AND ")
			.append("formatId").append("= ?");
		PreparedStatement sta = null;
		try {
			sta = conn.prepareStatement(querySql.toString());
			// Values are bound in the same order the SET entries were appended, followed by the
			// two key values. In the example above, parameter 1 is the default flag, 2 is siteId
			// and 3 is formatId.
			int n = 1;
			if (inrow.modActive()) {
				sta.setString(n++, inrow.getActive());
			}
			if (inrow.modDefault()) {
				sta.setString(n++, inrow.getDefault());
			}
			sta.setString(n++, inrow.getSiteId().getId());
			ServerObjectId.setParameter(sta, n++, inrow.getFormatId(), true);
			sta.executeUpdate();
		} finally {
			if (sta != null)
				try {
					sta.close();
				} catch (SQLException e) { }
		}
	}

	//
	// removeByPrimaryKey() - Remove rows from database table using primary key
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void removeByPrimaryKey(EnvironBase Session, AppObjectId siteId,
		String formatId) throws SQLException {

		Connection conn = Session.getConnection();
		PreparedStatement sta = null;
		try {
			// Unlike insert, the format id arrives as a plain String and is bound with setString.
			// A pair that does not exist simply deletes zero rows, and the count is not checked.
			sta = conn.prepareStatement("delete from vgnSiteFormatAssoc where siteId= ? AND formatId= ?");
			int n = 1;
			sta.setString(n++, siteId.getId());
			sta.setString(n++, formatId);

			sta.executeUpdate();
		} finally {
			if (sta != null)
				try {
					sta.close();
				} catch (SQLException e) { }
		}
	}

	//
	// removeBySiteId() - Remove rows from database table based on index
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void removeBySiteId(EnvironBase Session, AppObjectId siteId)
		throws SQLException {

		Connection conn = Session.getConnection();
		PreparedStatement sta = null;
		try {
			// Removes every format association of the site in one statement.
			sta = conn.prepareStatement("delete from vgnSiteFormatAssoc where siteId= ?");
			int n = 1;
			sta.setString(n++, siteId.getId());

			sta.executeUpdate();
		}
		finally {
			if (sta != null) try { sta.close(); } catch (SQLException e) { }
		}
	}

	/**
	 * Convert SiteFormatAssocData object to SiteFormatAssocRow object
	 * @param data
	 * @return
	 */
	public static SiteFormatAssocRow dataToRow(SiteFormatAssocData data) {
		// Booleans become "T" or "F", and a null site ref gives a null site id. Every setter marks
		// its column modified, so the returned row would write all of its columns through
		// updateByPrimaryKey.
		SiteFormatAssocRow tmpRow = new SiteFormatAssocRow();

		SiteRef ref = data.getSiteRef();
		tmpRow.setSiteId(ref == null ? null : new AppObjectId(ref.getId()));
		tmpRow.setFormatId(data.getFormatId().getObjectId());
		tmpRow.setActive(data.getActive() ? "T" : "F");
		tmpRow.setDefault(data.getDefault() ? "T" : "F");

		return tmpRow;
	}


	/**
	 * Initialize a SiteFormatAssocData object using a row
	 * that has been retrieved from DAO
	 * @param row
	 * @return
	 */
	public static SiteFormatAssocData rowToData(SiteFormatAssocRow row) {
		// Null ids leave the refs unset. Any flag value other than exactly "T", including null or
		// "t", reads as false.
		SiteFormatAssocData dat = new SiteFormatAssocData();

		AppObjectId roid = row.getSiteId();
		if (roid != null) {
			SiteRef ref = new SiteRef(roid);
			dat.setSiteRef(ref);
		}

		ObjectId id = row.getFormatId();
		if (id != null) {
			ManagedObjectVCMRef foref = new ManagedObjectVCMRef(id);
			dat.setFormatId(foref);
		}

		dat.setActive("T".equals(row.getActive()));
		dat.setDefault("T".equals(row.getDefault()));

		return dat;
	}

	/**
	 * Determine whether a record from core exists
	 * @param env
	 * @param siteId
	 * @param formatId
	 * @return
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, AppObjectId siteId, String formatId)
		throws SQLException {
		boolean result;
		Connection conn = env.getConnection();
		// count(*) yields a single row. The result is true only when that count is non-zero, and
		// false if no row comes back.
		PreparedStatement sta = conn.prepareStatement("select count(*) from vgnSiteFormatAssoc where siteId= ? AND formatId= ?");
		ResultSet rst = null;

		try {
			sta.setString(1, siteId.getId());
			sta.setString(2, formatId);
			rst = sta.executeQuery();
			result = rst.next() && rst.getInt(1) != 0;
		} finally {
                        if (rst != null) {
                                try {
                                        rst.close();
                                } catch (SQLException ignore) {}
                        }

                        if (sta != null) {
                                try {
                                        sta.close();
                                } catch (SQLException ignore) {}
                        }
		}

		return result;
	}

	/**
	 * Find records from core.
	 * @param env
	 * @param siteIds
	 * @return
	 */
	public static Map<AppObjectId,ArrayList<SiteFormatAssocRow>> findBySiteIds(
		EnvironBase env, AppObjectId[] siteIds)	throws SQLException {

		// The text stops at "where siteId". It is handed to MultiIdQuery together with the list
		// sizes, and the ids themselves are passed separately through setId.
		StringBuilder querySQL = new StringBuilder("select siteId, formatId, active, defaultFormat from vgnSiteFormatAssoc ");

		querySQL.append(" where ").append("siteId");
		// Null or empty input returns an empty map before any connection is taken.
		if (siteIds == null || siteIds.length == 0) {
		        return new HashMap<AppObjectId,ArrayList<SiteFormatAssocRow>>();
		}

		// Execute multiple queries to handle multiple parameters
		int[] listSizes = new int[] { 1, 5, 10, 20, 30, 40, 50, 100 };
		MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);
		MultiIdQuery.MultiIdQueryInstance mis = null;
		ResultSet rst = null;
		Map<AppObjectId, ArrayList<SiteFormatAssocRow>> assocs =
		        new HashMap<AppObjectId, ArrayList<SiteFormatAssocRow>>(siteIds.length);

		try {
		        // populate and execute query instance
		        Connection conn = env.getConnection();
		        mis = miq.getInstance(conn);

		        // The outer loop has no increment: i advances only inside the inner loop. That
		        // loop feeds ids until the instance cannot take more or the array ends, so each
		        // outer pass runs one query for the next batch. Null ids, and ids with null or
		        // empty text, are skipped but still consume an index.
		        for (int i = 0; i < siteIds.length; ) {
		                while ((i < siteIds.length) && mis.canTakeMore()) {
		                        AppObjectId siteId = siteIds[i++];
		                        if (siteId != null) {
		                                String data = siteId.getId();
		                                if (data != null && data.length() > 0) {
		                                        mis.setId(data);
		                                }
		                        }
		                }

		                // execute instance and fetch results.
		                rst = mis.execute();
		                while (rst.next()) {
		                        int n = 1;
		                        SiteFormatAssocRow row =
		                        	new SiteFormatAssocRow();

					// Columns are read by position in the order of the select list; formatId is
					// read through ServerObjectId.fromResultSet.
					row.setSiteId(new AppObjectId(rst.getString(n++)));
					row.setFormatId(ServerObjectId.fromResultSet(rst, n++));
					row.setActive(rst.getString(n++));
					row.setDefault(rst.getString(n++));
		                        // clean() clears the flags the setters above just set, so a
		                        // returned row writes only what a caller changes later.
		                        row.clean();
		                        // Rows are grouped under the site id read back from each row. A
		                        // site with no rows gets no map entry, so callers see a missing
		                        // key rather than an empty list.
		                        AppObjectId key = row.getSiteId();
		                        ArrayList<SiteFormatAssocRow> list = assocs.get(key);
		                        if (list == null) {
		                                list = new ArrayList<SiteFormatAssocRow>();
		                                assocs.put(key, list);
		                        }
		                        list.add(row);
		                }

		                try {
		                        if (rst != null)
		                                rst.close();
		                } catch (Exception ignore) {}
				// Nulling rst after each batch keeps the finally block from closing it a second
				// time; the same instance mis is reused for the next batch.
				rst = null;
		        }
		        return assocs;
		} finally {
		        try {
		                if (rst != null)
		                        rst.close();
		        } catch (Exception ignore) {}
		        try {
		                if (mis != null)
		                        mis.close();
		        } catch (Exception ignore) {}
		}

	}

	/**
	 * Returns one reference per row, built from the raw formatId string, in the order the result
	 * set delivers them. If the site has no associations, the list is empty.
	 */
	public static List<ManagedObjectVCMRef> findFormatsBySiteId(
			EnvironBase env, SiteRef siteRef) throws SQLException {

		List<ManagedObjectVCMRef> result = new ArrayList<ManagedObjectVCMRef>();

		Connection conn = env.getConnection();
		PreparedStatement sta = conn.prepareStatement("select formatId from vgnSiteFormatAssoc where siteId= ?");
		ResultSet rst = null;

		try {
			sta.setString(1, siteRef.getId());
			rst = sta.executeQuery();
			while (rst.next()) {
				result.add(new ManagedObjectVCMRef(rst.getString(1)));
			}
		} finally {
			if (rst != null) try { rst.close(); } catch (SQLException ignore) { }
			if (sta != null) try { sta.close(); } catch (SQLException ignore) { }
		}

		return result;
	}

}
