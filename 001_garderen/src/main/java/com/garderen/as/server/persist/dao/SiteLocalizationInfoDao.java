/*
 * Reads and writes rows of vgnSiteLocalizationInfo, one per site and locale. Each row holds
 * "T"/"F" required, active and default flags, a name, a furlName, and a descriptor stored in a
 * CLOB column. Writes follow the same pattern throughout: take the session connection, bind a
 * prepared statement, close it, and leave the connection open. When the database layer reports a
 * descriptor as special, insert and update put the DBMS CLOB initializer in the SQL instead of a
 * bound value, then write the text with a second call keyed by site id and locale. dataToRow and
 * rowToData convert to and from SiteLocalizedData, and exists checks for name clashes with other
 * sites.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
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

/**
 * SiteLocalizationInfo Data Access Object class for database table
 * vgnSiteLocalizationInfo
 */
public class SiteLocalizationInfoDao {

	public final static String TABLE_NAME = "vgnSiteLocalizationInfo";

	public final static String COL_LOCALE = "locale";
	public final static String COL_SITEID = "siteId";
	public final static String COL_REQUIRED = "required";
	public final static String COL_ACTIVE = "active";
	public final static String COL_DEFAULT = "defaultLocale";
	public final static String COL_NAME = "name";
	public final static String COL_FURL_NAME = "furlName";
	public final static String COL_DESCRIPTOR = "descriptor";

	/**
	 * Column order matches the literal query in findBySiteIds, which reads the descriptor last, as
	 * column 8, through the DBMS CLOB reader.
	 */
	static final String SQL_SelectAllColumns = "select siteId, locale, required, active, defaultLocale, name, furlName, descriptor from vgnSiteLocalizationInfo ";

	//
	// insert() - Insert row into database table.
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void insert(EnvironBase Session, SiteLocalizationInfoRow inrow)
		throws SQLException {

		boolean special_Descriptor;

		// Decided before the SQL is built because it changes both the statement text and the
		// number of bound parameters: seven instead of eight when the descriptor is special.
		special_Descriptor = Session.getDbms().isClobSpecial(inrow.getDescriptor());

		Connection conn = Session.getConnection();
		PreparedStatement sta = null;
		try {
			sta = conn.prepareStatement("insert into vgnSiteLocalizationInfo (siteId, locale, required, active, defaultLocale, name, furlName, descriptor) values (?, ?, ?, ?, ?, ?, ?, " + (special_Descriptor ? Session.getDbms().getClobInitializer() : "?") + ")");
			int n = 1;
			sta.setString(n++, inrow.getSiteId().getId());
			ServerObjectId.setParameter(sta, n++, inrow.getLocale(), true);
			sta.setString(n++, inrow.getRequired());
			sta.setString(n++, inrow.getActive());
			sta.setString(n++, inrow.getDefault());
			sta.setString(n++, inrow.getName());
			sta.setString(n++, inrow.getFurlName());
			// Skipping this bind keeps n in step with the placeholders, since in the special case
			// the last ? was replaced by the initializer.
			if (!special_Descriptor) sta.setString(n++, inrow.getDescriptor());

			sta.executeUpdate();
		} finally {
			if (sta != null)
				try {
					sta.close();
				} catch (SQLException e) { }
		}

		// Update CLOB column(s)
		if (special_Descriptor) {
			// The CLOB write must follow the insert so that the row matched by siteId and locale
			// already exists. It passes the raw id strings rather than binding through
			// ServerObjectId.
			Object[] clobParameters = new Object[] { inrow.getSiteId().getId(), inrow.getLocale().getId()};
			Session.getDbms().updateClobColumn(conn, TABLE_NAME, "descriptor", 				"where siteId = ? AND locale = ?", clobParameters, inrow.getDescriptor());
		}
	}

	//
	// updateByPrimaryKey() - Update rows from database table
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void updateByPrimaryKey(EnvironBase Session, SiteLocalizationInfoRow inrow)
		throws SQLException {

		// Returns without issuing any SQL when no column was modified.
		if(!inrow.modified())
			return;

		boolean special_Descriptor = false;

		// The CLOB check runs only when the descriptor is among the modified columns. Otherwise
		// special_Descriptor stays false and the second write never happens.
		if (inrow.modDescriptor()) {
			special_Descriptor = Session.getDbms().isClobSpecial(inrow.getDescriptor());
		}

		Connection conn = Session.getConnection();

		StringBuffer buf = new StringBuffer();
		String sep = "";
		// Each modified column appends "column = ?" with a comma separator. Example: with name and
		// descriptor modified and the descriptor special, the text is "update
		// vgnSiteLocalizationInfo set name = ?,descriptor = " plus the initializer plus " where
		// siteId = ? AND locale= ?". That statement has three parameters: name, siteId and locale.
		buf.append("update vgnSiteLocalizationInfo set ");
		if (inrow.modRequired()) {
			buf.append(sep + "required" + " = ?");
			sep = ",";
		}
		if (inrow.modActive()) {
			buf.append(sep + "active" + " = ?");
			sep = ",";
		}
		if (inrow.modDefault()) {
			buf.append(sep + "defaultLocale" + " = ?");
			sep = ",";
		}
		if (inrow.modName()) {
			buf.append(sep + "name" + " = ?");
			sep = ",";
		}
		if (inrow.modFurlName()) {
			buf.append(sep + "furlName" + " = ?");
			sep = ",";
		}
		if (inrow.modDescriptor()) {
			buf.append(sep + "descriptor" + " = " + (special_Descriptor ? Session.getDbms().getClobInitializer() : "?"));
			sep = ",";
		}
		buf.append(" where siteId" + " = ? AND locale" + "= ?");

		PreparedStatement sta = null;
		try {
			sta = conn.prepareStatement(buf.toString());
			// Binding order mirrors the order of the SET entries above, so any change to one list
			// must be made to the other.
			int n = 1;
			if (inrow.modRequired()) {
				String val = inrow.getRequired();
				sta.setString(n++, val);
			}
			if (inrow.modActive()) {
				String val = inrow.getActive();
				sta.setString(n++, val);
			}
			if (inrow.modDefault()) {
				String val = inrow.getDefault();
				sta.setString(n++, val);
			}
			if (inrow.modName()) {
				String val = inrow.getName();
				sta.setString(n++, val);
			}
			if (inrow.modFurlName()) {
				String val = inrow.getFurlName();
				sta.setString(n++, val);
			}
			if (inrow.modDescriptor() && !special_Descriptor) {
				String val = inrow.getDescriptor();
				sta.setString(n++, val);
			}
			sta.setString(n++, inrow.getSiteId().getId());
			ServerObjectId.setParameter(sta, n++, inrow.getLocale(), true);
			sta.executeUpdate();
		} finally {
			if (sta != null)
				try {
					sta.close();
				} catch (SQLException e) { }
		}

		// Update CLOB column(s)
		if (inrow.modDescriptor() && special_Descriptor) {
			// Runs after the UPDATE statement has been closed and writes the descriptor into the
			// row identified by the same key.
			Object[] clobParameters = new Object[] { inrow.getSiteId().getId(), inrow.getLocale().getId()};
			Session.getDbms().updateClobColumn(conn, TABLE_NAME, "descriptor", 				"where siteId = ? AND locale = ?", clobParameters, inrow.getDescriptor());
		}

	}

	//
	// removeByPrimaryKey() - Remove rows from database table using primary key
	//
	//////////////////////////////////////////////////////////////////////////////
	public static void removeByPrimaryKey(EnvironBase Session, AppObjectId siteId,
		String locale) throws SQLException {

		Connection conn = Session.getConnection();
		PreparedStatement sta = null;
		try {
			// The locale arrives as a String and is bound with setString, unlike insert and
			// update, which bind the locale object through ServerObjectId.
			sta = conn.prepareStatement("delete from vgnSiteLocalizationInfo where siteId = ? AND locale = ?");
			int n = 1;
			sta.setString(n++, siteId.getId());
			sta.setString(n++, locale);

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
			// Deletes every locale row of the site in one statement.
			sta = conn.prepareStatement("delete from vgnSiteLocalizationInfo where siteId = ?");
			int n = 1;
			sta.setString(n++, siteId.getId());

			sta.executeUpdate();
		} finally {
			if (sta != null)
				try {
					sta.close();
				} catch (SQLException e) { }
		}

	}

	/**
	 * Convert SiteLocalizedData object to SiteLocalizationInfoRow object
	 * @param data
	 * @return
	 */
	public static SiteLocalizationInfoRow dataToRow(SiteLocalizedData data) {
		// Null site or locale refs give null ids, and booleans map to "T"/"F". Every setter marks
		// its column modified, so an update from this row rewrites all columns, the descriptor
		// included.
		SiteLocalizationInfoRow tmpRow = new SiteLocalizationInfoRow();

		SiteRef ref = data.getSiteRef();
		tmpRow.setSiteId(ref == null ? null : new AppObjectId(ref.getId()));

		AsLocaleRef aref = data.getLocale();
		tmpRow.setLocale(aref == null ? null : new ObjectId(aref.getId()));

		tmpRow.setRequired(data.getRequired() ? "T" : "F");
		tmpRow.setActive(data.getActive() ? "T" : "F");
		tmpRow.setDefault(data.getDefault() ? "T" : "F");
		tmpRow.setName(data.getName());
		tmpRow.setFurlName(data.getFurlName());
		tmpRow.setDescriptor(data.getDescriptorXml());

		return tmpRow;
	}

	/**
	 * Initialize a SiteLocalizedData object using a row
	 * that has been retrieved from DAO
	 * @param row
	 * @return
	 */
	public static SiteLocalizedData rowToData(SiteLocalizationInfoRow row) {

		// Only the exact string "T" reads as true. Null ids leave the site and locale refs unset
		// on the data object.
		SiteLocalizedData dat = new SiteLocalizedData();

		AppObjectId roid = row.getSiteId();
		if (roid != null) {
			SiteRef ref = new SiteRef(roid);
			dat.setSiteRef(ref);
		}

		ObjectId aoid = row.getLocale();
		if (aoid != null) {
			dat.setLocale(new AsLocaleRef(aoid.getId()));
		}

		dat.setRequired("T".equals(row.getRequired()));
		dat.setActive("T".equals(row.getActive()));
		dat.setDefault("T".equals(row.getDefault()));
		dat.setName(row.getName());
		dat.setFurlName(row.getFurlName());
		dat.setDescriptorXml(row.getDescriptor());

		return dat;
	}

	/**
	 * Determine whether a record from core exists
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, AppObjectId siteId,
		String locale) throws SQLException {
		boolean result;
		Connection conn = env.getConnection();
		PreparedStatement sta = conn.prepareStatement("select count(*) from vgnSiteLocalizationInfo where siteId  = ? AND locale  = ?");
		ResultSet rst = null;

		try {
			sta.setString(1, siteId.getId());
			sta.setString(2, locale);
			rst = sta.executeQuery();
			// True when a row with this site and locale exists; false when the count is zero or no
			// row comes back.
			result = rst.next() && rst.getInt(1) != 0;
		} finally {
			if (rst != null) try { rst.close(); } catch (SQLException ignore) { }
			if (sta != null) try { sta.close(); } catch (SQLException ignore) { }
		}

		return result;
	}

	/**
	 * Determine if a record of another site exists in core with the given
	 * locale and name (or FURL name).
	 */
	public static boolean exists(EnvironBase env, AppObjectId siteId,
		AsLocaleRef localeId, String name, boolean isFurlName) throws SQLException {

		// Counts rows that belong to any site other than siteId, with the same locale and the same
		// name (or the same furlName when isFurlName is true), so a site's own row never counts
		// against it. Example: site A asking about "News" gets true only if another site's row for
		// that locale uses "News".
		boolean result;

		Connection conn = env.getConnection();
		PreparedStatement sta = conn.prepareStatement(
			"select count(*) from vgnSiteLocalizationInfo where siteId" +
			" != ? AND locale = ? AND " + (isFurlName ? "furlName" : "name") +
			" = ?");
		ResultSet rst = null;

		try {
       		AsServerAppObjectId.setParameter(sta, 1, siteId);
			// A null locale is replaced by a fixed placeholder string, so this parameter is always
			// bound with a non-null value.
			sta.setString(2, (localeId == null ? "------------------------------------NULL" : localeId.getId()));

			sta.setString(3, name);

			rst = sta.executeQuery();
			result = rst.next() && rst.getInt(1) != 0;
		} finally {
			if (rst != null) try { rst.close(); } catch (SQLException ignore) { }
			if (sta != null) try { sta.close(); } catch (SQLException ignore) { }
		}

		return result;
	}

	/**
	 * Find records from core.
	 * @param env
	 * @param siteIds
	 * @return
	 */
	public static HashMap<AppObjectId,ArrayList<SiteLocalizationInfoRow>> findBySiteIds(
		EnvironBase env, AppObjectId[] siteIds)	throws SQLException {

		StringBuffer querySQL = new StringBuffer("select siteId, locale, required, active, defaultLocale, name, furlName, descriptor from vgnSiteLocalizationInfo ");

		querySQL.append(" where ").append("siteId");
		// Null or empty input returns an empty map without touching the connection.
		if (siteIds == null || siteIds.length == 0) {
		        return new HashMap<AppObjectId, ArrayList<SiteLocalizationInfoRow>>();
		}

		// Execute multiple queries to handle multiple parameters
		int[] listSizes = new int[] { 1, 5, 10, 20, 30, 40, 50, 100 };
		MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);
		MultiIdQuery.MultiIdQueryInstance mis = null;
		ResultSet rst = null;
		HashMap<AppObjectId,ArrayList<SiteLocalizationInfoRow>> assocs =
		        new HashMap<AppObjectId,ArrayList<SiteLocalizationInfoRow>>(siteIds.length);

		try {
		        // populate and execute query instance
		        Connection conn = env.getConnection();
		        mis = miq.getInstance(conn);
		        // i advances only inside the inner loop, which adds ids until the instance can
		        // take no more or the array ends, so each outer pass executes one query. Null ids
		        // and empty ids are skipped but still use up an index.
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
		                	SiteLocalizationInfoRow row =
		                	new SiteLocalizationInfoRow();
		                        // Columns are read by position to match the select list. The
		                        // descriptor, column 8, comes through the DBMS CLOB reader rather
		                        // than getString.
		                        row.setSiteId(new AppObjectId(rst.getString(n++)));
		                        row.setLocale(ServerObjectId.fromResultSet(rst, n++));
		                        row.setRequired(rst.getString(n++));
		                        row.setActive(rst.getString(n++));
		                        row.setDefault(rst.getString(n++));
		                        row.setName(rst.getString(n++));
		                        row.setFurlName(rst.getString(n++));
		                        row.setDescriptor(env.getDbms().getClobParameter(rst, n++));
		                        // Clears the modified flags so updateByPrimaryKey treats the
		                        // loaded row as unchanged.
		                        row.clean();
		                        // Rows are grouped by the site id read back from each row; sites
		                        // without rows are absent from the map.
		                        AppObjectId key = row.getSiteId();
		                        ArrayList<SiteLocalizationInfoRow> list = assocs.get(key);
		                        if (list == null) {
		                                list = new ArrayList<SiteLocalizationInfoRow>();
		                                assocs.put(key, list);
		                        }
		                        list.add(row);
		                }

		                try {
		                        if (rst != null)
		                                rst.close();
		                } catch (Exception ignore) {}

				// Cleared so the finally block does not close it again; mis is reused for the next
				// batch.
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

	public static ArrayList<AsLocaleRef> findLocalesBySiteId(
			EnvironBase env, SiteRef siteRef) throws SQLException {

		ArrayList<AsLocaleRef> result = new ArrayList<AsLocaleRef>();

		// A null site returns an empty list without running a query.
		if (siteRef == null) return result;

		Connection conn = env.getConnection();
		PreparedStatement sta = conn.prepareStatement(
				"select locale from vgnSiteLocalizationInfo where siteId = ?");
		ResultSet rst = null;

		try {
			sta.setString(1, siteRef.getId());
			rst = sta.executeQuery();
			while (rst.next()) {
				// Each row becomes a locale reference built from the raw locale string.
				result.add(new AsLocaleRef(rst.getString(1)));
			}
		} finally {
			if (rst != null) try { rst.close(); } catch (SQLException ignore) { }
			if (sta != null) try { sta.close(); } catch (SQLException ignore) { }
		}

		return result;
	}
}
