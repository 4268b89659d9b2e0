/*
 * Stores saved filters in three tables: one main row per filter, one row per filter parameter and
 * one row per channel, all sharing the filter id. Inserts write the main row first and then any
 * parameter and channel rows; deletes remove by id from all three. Reads join the three tables and
 * the feature-association table, so one filter spans several result rows: createFromResultSet
 * builds the object from the first row and updateFromResultSet adds each later row's parameter and
 * channel. The nested Primary, Secondary and Tertiary classes hold each table's name, columns, DDL
 * and statements, and each statement opens and closes its own connection through DaoUtil.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.SavedFilter;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.common.util.StringUtil;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.QualifierFactory;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SavedFilterDao extends ProductivityFeatureDao<SavedFilter> {

	private static final long serialVersionUID = -3043559151101981156L;

	private static final ContextLogger log = LoggingManager.getContextLogger(SavedFilterDao.class);

	@Override
	protected String getTableName() {
		return Primary.TABLE_NAME;
	}

	@Override
	protected String getColumnOwner() {
		return "owner";
	}

	/**
	 * Every SavedFilter this DAO reads is built through this subclass, with id and owner set in
	 * the constructor. As a non-static inner class, each instance keeps a reference to the
	 * enclosing DAO.
	 */
	private class SavedFilterImpl extends SavedFilter {
		private static final long serialVersionUID = 2486079744597247214L;

		private SavedFilterImpl(VCMGUID id, String owner) {
			setId(id);
			setOwner(owner);
		}
	}

	@Override
	public void insert(SavedFilter savedFilter) {
		// The main row goes in first; parameter and channel rows follow under the same id, and
		// each table step opens its own connection.
		Primary.insert(savedFilter);
		// Child inserts are skipped for empty collections, so no connection is opened and no empty
		// batch is run.
		if (!savedFilter.getCtdParams().isEmpty()) {
			// Row defines no equals or hashCode, so the set keeps one entry per parameter even
			// when two parameters hold equal values.
			Set<Secondary.Row> paramRows = new HashSet<Secondary.Row>(savedFilter.getCtdParams().size());
			for (SavedFilter.SysParam param : savedFilter.getCtdParams()) {
				paramRows.add(Secondary.Row.fromParam(param));
			}
			Secondary.insert(savedFilter.getId(), paramRows);
		}
		if (!savedFilter.getChannelIds().isEmpty()) {
			Set<Tertiary.Row> channelRows = new HashSet<Tertiary.Row>(savedFilter.getChannelIds().size());
			for (ManagedObjectVCMRef channelId : savedFilter.getChannelIds()) {
				channelRows.add(new Tertiary.Row(channelId.getId()));
			}
			Tertiary.insert(savedFilter.getId(), channelRows);
		}
	}

	@Override
	public void delete(SavedFilter savedFilter) {
		VCMGUID vcmId = savedFilter.getId();

		if (log.isDebugEnabled()) {
			log.debug("Deleting Saved Filter, ID: " + vcmId.getId());
		}

		// All three tables are cleared by the same id. Each delete runs on its own connection, and
		// a missing child row is not an error.
		Primary.delete(vcmId);
		Secondary.delete(vcmId);
		Tertiary.delete(vcmId);
	}

	/**
	 * True when at least one main-table row has this id; no columns are read, only whether a row
	 * comes back.
	 */
	@Override
	public boolean exists(String id) {
		final String SQL = "select 1 from " + Primary.TABLE_NAME
				+ " where id=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			return rs.next();
		} catch (SQLException e) {
			throw new VgnRuntimeException(e);
		} finally {
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
			try {
				conn.closeConnection();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Checks whether a filter name is taken, optionally only among the current user's filters and
	 * only within one content type. The SQL and the parameter binding repeat the same conditions,
	 * so both must change together or the placeholders will not line up.
	 */
	@Override
	public boolean exists(String filterName, boolean isUniqueForCurrentUser, Map<String, Object> data) {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("select ");
		sqlBuilder.append("1 from ").append(Primary.TABLE_NAME).append(" ");
		sqlBuilder.append("where ");
		sqlBuilder.append("name").append("=?");

		if (isUniqueForCurrentUser) {
			sqlBuilder.append(" ");
			sqlBuilder.append("and ");
			sqlBuilder.append("owner").append("=?");
		}
		// The content type clause is added only when the map has a non-empty "contentType" entry;
		// a null map, a missing key or an empty value leaves the name unchecked against content
		// type.
		if (data != null && data.containsKey("contentType") && !StringUtil.isEmpty(data.get("contentType"))) {
			sqlBuilder.append(" ");
			sqlBuilder.append("and ");
			sqlBuilder.append(Primary.COL_CONTENTTYPE).append("=?");
		}

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int n = 0;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(sqlBuilder.toString());
			// n counts placeholders in the order the clauses were appended. With
			// isUniqueForCurrentUser true and a content type given, name binds to 1, the current
			// user to 2 and the content type to 3; with only the content type, it binds to 2.
			++n;
			stmt.setString(n, filterName);
			if (isUniqueForCurrentUser) {
				++n;
				stmt.setString(n, getCurrentUser());
			}
			if (data != null && data.containsKey("contentType") && !StringUtil.isEmpty(data.get("contentType"))) {
				++n;
				stmt.setString(n, data.get("contentType").toString());
			}
			rs = stmt.executeQuery();
			return rs.next();
		} catch (SQLException e) {
			throw new VgnRuntimeException(e);
		} finally {
			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
			try {
				conn.closeConnection();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Loads one filter by id, or returns null when no main row matches. The left joins keep the
	 * main row even with no parameters, channels or associations, and produce one result row per
	 * combination, so a filter with 2 parameters and 3 channels yields 6 rows.
	 */
	@Override
	public SavedFilter find(String id) {
		final String SQL = "select distinct " +
				Primary.TABLE_NAME + ".id, " +
				Primary.TABLE_NAME + ".name, " +
				Primary.TABLE_NAME + ".owner, " +
				Primary.TABLE_NAME + "." + Primary.COL_STATUS + ", " +
				Primary.TABLE_NAME + "." + Primary.COL_CONTENTTYPE + ", " +
				Primary.TABLE_NAME + "." + Primary.COL_DATETYPE + ", " +
				Primary.TABLE_NAME + "." + Primary.COL_DATEATTRIBUTE + ", " +
				Primary.TABLE_NAME + "." + Primary.COL_SITE_ID + ", " +
				Primary.TABLE_NAME + "." + Primary.COL_CMS_OBJECT_NAME + ", " +
				Secondary.TABLE_NAME + "." + Secondary.COL_ATTRIBUTE + ", " +
				Secondary.TABLE_NAME + "." + Secondary.COL_TYPE + ", " +
				Secondary.TABLE_NAME + "." + Secondary.COL_VALUE1 + ", " +
				Secondary.TABLE_NAME + "." + Secondary.COL_VALUE2 + ", " +
				Tertiary.TABLE_NAME + "." + Tertiary.COL_CHANNEL_ID + ", " +
				"vgnProductivityFeatureAssoc.featureId" +
				" from " + Primary.TABLE_NAME +
				" left outer join " + Secondary.TABLE_NAME +
				" on " + Primary.TABLE_NAME + ".id=" + Secondary.TABLE_NAME + "." + Secondary.COL_ID +
				" left outer join " + Tertiary.TABLE_NAME +
				" on " + Primary.TABLE_NAME + ".id=" + Tertiary.TABLE_NAME + "." + Tertiary.COL_ID +
				" left outer join vgnProductivityFeatureAssoc on " +
				Primary.TABLE_NAME + ".id=vgnProductivityFeatureAssoc.featureId" +
				" where " + Primary.TABLE_NAME + ".id=?";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, id);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// Passing null content type ids skips the content type check, so
				// createFromResultSet never returns null here.
				SavedFilter savedFilter = createFromResultSet(rs, null);
				// Each further row adds its parameter and channel; all rows belong to the same
				// filter because the query selects a single id.
				while (rs.next()) {
					savedFilter = updateFromResultSet(savedFilter, rs);
				}
				return savedFilter;
			} else {
				return null;
			}
		} catch (SQLException e) {
			throw new VgnRuntimeException(e);
		} finally {
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
			try {
				conn.closeConnection();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Column order here fixes the indexes read by createFromResultSet and updateFromResultSet: 1
	 * to 9 are main-table columns, 10 to 13 the parameter columns, 14 the channel and 15 the
	 * association id. It selects filters owned by either of two owner values or listed in the
	 * association table for saved filters. The text ends open, inside the subquery right after the
	 * agent column; getSelectPostSql adds the closing parenthesis and ordering, so whatever goes
	 * between the two must complete that condition.
	 */
	private static final String SELECT_SQL =
			"select distinct " +
					Primary.TABLE_NAME + ".id, " +
					Primary.TABLE_NAME + ".name, " +
					Primary.TABLE_NAME + ".owner, " +
					Primary.TABLE_NAME + "." + Primary.COL_STATUS + ", " +
					Primary.TABLE_NAME + "." + Primary.COL_CONTENTTYPE + ", " +
					Primary.TABLE_NAME + "." + Primary.COL_DATETYPE + ", " +
					Primary.TABLE_NAME + "." + Primary.COL_DATEATTRIBUTE + ", " +
					Primary.TABLE_NAME + "." + Primary.COL_SITE_ID + ", " +
					Primary.TABLE_NAME + "." + Primary.COL_CMS_OBJECT_NAME + ", " +
					Secondary.TABLE_NAME + "." + Secondary.COL_ATTRIBUTE + ", " +
					Secondary.TABLE_NAME + "." + Secondary.COL_TYPE + ", " +
					Secondary.TABLE_NAME + "." + Secondary.COL_VALUE1 + ", " +
					Secondary.TABLE_NAME + "." + Secondary.COL_VALUE2 + ", " +
					Tertiary.TABLE_NAME + "." + Tertiary.COL_CHANNEL_ID + ", " +
					"vgnProductivityFeatureAssoc.featureId" +
					" from " + Primary.TABLE_NAME +
					" left outer join " + Secondary.TABLE_NAME +
					" on " + Primary.TABLE_NAME + ".id=" + Secondary.TABLE_NAME + "." + Secondary.COL_ID +
					" left outer join " + Tertiary.TABLE_NAME +
					" on " + Primary.TABLE_NAME + ".id=" + Tertiary.TABLE_NAME + "." + Tertiary.COL_ID +
					" left outer join vgnProductivityFeatureAssoc on " +
					Primary.TABLE_NAME + ".id=vgnProductivityFeatureAssoc.featureId" +
					" where " + Primary.TABLE_NAME + ".owner in (?,?) " +
					" or " + Primary.TABLE_NAME + ".id in ( " +
					"select vgnProductivityFeatureAssoc.featureId from vgnProductivityFeatureAssoc" +
					" where vgnProductivityFeatureAssoc.featureType='" + ProductivityFeature.FeatureType.SAVEDFILTER.name() + "'" +
					" and vgnProductivityFeatureAssoc.agent";

	@Override
	protected String getSelectPreSql() {
		return SELECT_SQL;
	}

	/**
	 * Closes the subquery opened by SELECT_SQL and sorts by name, so rows of one filter are not
	 * guaranteed to be adjacent unless names differ.
	 */
	@Override
	protected String getSelectPostSql() {
		return ") order by " + Primary.TABLE_NAME + ".name";
	}

	/**
	 * Builds a filter from one joined row, or returns null when contentTypeIds is given and does
	 * not contain the filter's content type; a filter with no content type is then kept only if
	 * the set contains null. Shared is true when this row matched an association row, that is when
	 * column 15 is not null.
	 */
	@Override
	protected SavedFilter createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException {
		IAgentQualifier qualifier = QualifierFactory.getInstance();

		// The stored owner is passed through the agent qualifier, so the returned owner may be
		// spelled differently from the database value.
		SavedFilter savedFilter = new SavedFilterImpl(
				new VCMGUID(rs.getString(1)),
				qualifier.qualifyUserAgent(rs.getString(3)));
		savedFilter.setName(rs.getString(2));
		// Enum columns hold constant names written by Primary.insert and are read back with
		// valueOf; renaming a constant makes existing rows fail with IllegalArgumentException.
		if (rs.getString(4) != null) {
			savedFilter.setApprovalStatus(SavedFilter.ApprovalStatus.valueOf(rs.getString(4)));
		}
		if (rs.getString(5) != null) {
			savedFilter.setContentTypeId(new ContentTypeRef(rs.getString(5)));
		}
		if (rs.getString(6) != null) {
			savedFilter.setDateType(SavedFilter.DateType.valueOf(rs.getString(6)));
		}
		if (rs.getString(7) != null) {
			savedFilter.setDateAttribute(SavedFilter.DateAttribute.valueOf(rs.getString(7)));
		}
		if (rs.getString(8) != null) {
			savedFilter.setSiteId(new ManagedObjectVCMRef(rs.getString(8)));
		}
		if (rs.getString(9) != null) {
			savedFilter.setCmsObjectName(rs.getString(9));
		}
		if (contentTypeIds != null && !contentTypeIds.contains(savedFilter.getContentTypeId())) {
			return null;
		}
		// Set the isShared parameter
		savedFilter.setShared(rs.getString(15) != null);
		// Also applies this first row's parameter and channel, which would otherwise be lost.
		return updateFromResultSet(savedFilter, rs);
	}

	/**
	 * Adds the parameter and channel carried by one joined row to an existing filter; null columns
	 * mean the outer join found no such row. Every call adds, so repeats across join rows are
	 * collapsed only if the collections returned by getCtdParams and getChannelIds do so.
	 */
	@Override
	protected SavedFilter updateFromResultSet(SavedFilter savedFilter, ResultSet rs) throws SQLException {
		// Columns 10 to 13 are attribute, type, value1 and value2, matching the Row constructor
		// order.
		if (rs.getString(10) != null) {
			Secondary.Row row = new Secondary.Row(
					rs.getString(10),
					rs.getString(11),
					rs.getString(12),
					rs.getString(13));
			SavedFilter.SysParam param = row.fromRow();
			savedFilter.getCtdParams().add(param);
		}
		if (rs.getString(14) != null) {
			savedFilter.getChannelIds().add(new ManagedObjectVCMRef(rs.getString(14)));
		}
		return savedFilter;
	}

	@Override
	public void deleteUsers(Set<String> users) {
		// child tables first: their deletes look up the owner in the primary table
		Tertiary.deleteUsers(users);
		Secondary.deleteUsers(users);
		super.deleteUsers(users);
	}

	/**
	 * The main table: one row per filter keyed by id, with name and owner required and the
	 * remaining descriptive columns optional.
	 */
	public static class Primary {

		public static final String TABLE_NAME = "vgnSavedFilter";

		public static final String COL_STATUS = "status";
		public static final String COL_CONTENTTYPE = "contentType";
		public static final String COL_DATETYPE = "dateType";
		public static final String COL_DATEATTRIBUTE = "dateAttribute";
		public static final String COL_SITE_ID = "siteId";
		public static final String COL_CMS_OBJECT_NAME = "cmsObjectName";

		/**
		 * Creates the table with types chosen by the environment's DBMS; id and siteId are
		 * fixed-width 40-character columns. An SQLException reaches the caller, and the connection
		 * taken from env is not closed here.
		 */
		public static void install(EnvironBase env) throws SQLException {
			final String SQL = "create table " + TABLE_NAME + " ("
					+ "id" + " "
					+ env.getDbms().getCharType(40) + " "
					+ "not null" + ", "
					+ "name" + " " + env.getDbms().getStringType(80) + " "
					+ "not null" + ", "
					+ "owner" + " " + env.getDbms().getStringType(80) + " "
					+ "not null" + ", "
					+ COL_STATUS + " " + env.getDbms().getStringType(10) + " "
					+ env.getDbms().nullable() + ", "
					+ COL_CONTENTTYPE + " " + env.getDbms().getStringType(80) + " "
					+ env.getDbms().nullable() + ", "
					+ COL_DATETYPE + " " + env.getDbms().getStringType(20) + " "
					+ env.getDbms().nullable() + ", "
					+ COL_DATEATTRIBUTE + " " + env.getDbms().getStringType(80) + " "
					+ env.getDbms().nullable() + ", "
					+ COL_SITE_ID + " " + env.getDbms().getCharType(40) + " "
					+ env.getDbms().nullable() + ", "
					+ COL_CMS_OBJECT_NAME + " " + env.getDbms().getStringType(255) + " "
					+ env.getDbms().nullable() + ")";
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
				stmt.executeUpdate();
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Drop failures are printed and swallowed, so uninstalling continues even when the table
		 * does not exist.
		 */
		public static void uninstall(EnvironBase env) {
			final String SQL = "drop table " + TABLE_NAME;
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
				stmt.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Writes the nine columns in the order listed in the SQL; optional values are bound as SQL
		 * NULL of type VARCHAR when absent. Any exception is wrapped in VgnRuntimeException.
		 */
		public static void insert(SavedFilter savedFilter) {
			final String SQL = "insert into " + TABLE_NAME + " ("
					+ "id" + ", "
					+ "name" + ", "
					+ "owner" + ", "
					+ COL_STATUS + ", "
					+ COL_CONTENTTYPE + ", "
					+ COL_DATETYPE + ", "
					+ COL_DATEATTRIBUTE + ", "
					+ COL_SITE_ID + ", "
					+ COL_CMS_OBJECT_NAME + ") values ( ?,?,?,?,?,?,?,?,? )";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				// n advances once per column in every branch, so each placeholder is bound exactly
				// once whichever branch runs.
				int n = 1;
				stmt.setString(n++, savedFilter.getId().getId());
				stmt.setString(n++, savedFilter.getName());
				stmt.setString(n++, savedFilter.getOwner());
				if (savedFilter.getApprovalStatus() != null) {
					stmt.setString(n++, savedFilter.getApprovalStatus().name());
				} else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				if (savedFilter.getContentTypeId() != null) {
					stmt.setString(n++, savedFilter.getContentTypeId().getId());
				} else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				if (savedFilter.getDateType() != null) {
					stmt.setString(n++, savedFilter.getDateType().name());
				} else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				if (savedFilter.getDateAttribute() != null) {
					stmt.setString(n++, savedFilter.getDateAttribute().name());
				} else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				if (savedFilter.getSiteId() != null) {
					stmt.setString(n++, savedFilter.getSiteId().getId());
				} else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				// An empty object name is stored as NULL, so it reads back as unset rather than as
				// an empty string.
				if (!StringUtil.isEmpty(savedFilter.getCmsObjectName())) {
					stmt.setString(n++, savedFilter.getCmsObjectName());
				} else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				stmt.executeUpdate();
			} catch (Exception e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Removes only the main row; the child tables are cleared separately by their own delete
		 * methods.
		 */
		public static void delete(VCMGUID id) {
			final String SQL = "delete from " + TABLE_NAME + " where id=?";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				int n = 1;
				stmt.setString(n++, id.getId());
				stmt.executeUpdate();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * The parameter table: several rows per filter id, each holding one attribute, its parameter
	 * type name and up to two values as strings.
	 */
	public static class Secondary {
		public static final String TABLE_NAME = "vgnSavedFilterAttr";

		public static final String COL_ID = "id";
		public static final String COL_ATTRIBUTE = "attribute";
		public static final String COL_TYPE = "type";
		public static final String COL_VALUE1 = "value1";
		public static final String COL_VALUE2 = "value2";

		/**
		 * Plain holder for one parameter row, converting between SavedFilter parameter objects and
		 * the string columns.
		 */
		public static class Row {
			String attribute;
			String type;
			String value1;
			String value2;

			private Row() {
			}

			public Row(String attribute, String type, String value1, String value2) {
				super();
				this.attribute = attribute;
				this.type = type;
				this.value1 = value1;
				this.value2 = value2;
			}

			/**
			 * Converts a parameter to its row form; the order of the instanceof checks decides
			 * which branch an object matching several of them takes. Any other parameter class
			 * throws RuntimeException.
			 */
			public static Row fromParam(SavedFilter.SysParam param) {
				if (param instanceof SavedFilter.DateParam) {
					Row row = new Row();
					SavedFilter.DateParam dateParam = (SavedFilter.DateParam) param;
					row.attribute = param.getAttribute();
					row.type = param.getType().name();
					// Dates are stored as epoch milliseconds in decimal text, so a start date one
					// second after the epoch is written as "1000"; an absent bound is stored as
					// null.
					row.value1 = dateParam.getStartDate() != null ? Long.toString(dateParam.getStartDate().getTime()) : null;
					row.value2 = dateParam.getEndDate() != null ? Long.toString(dateParam.getEndDate().getTime()) : null;
					return row;
				} else if (param instanceof SavedFilter.DecimalParam) {
					Row row = new Row();
					SavedFilter.DecimalParam decimalParam = (SavedFilter.DecimalParam) param;
					row.attribute = param.getAttribute();
					row.type = param.getType().name();
					row.value1 = decimalParam.getValue() != null ? decimalParam.getValue().toString() : null;
					// value2 holds the upper bound of a decimal range, written with Double-style
					// toString text that fromRow parses back with new Double.
					row.value2 = decimalParam.getToValue() != null ? decimalParam.getToValue().toString() : null;
					return row;
				} else if (param instanceof SavedFilter.ValueParam) {
					Row row = new Row();
					SavedFilter.ValueParam valueParam = (SavedFilter.ValueParam) param;
					row.attribute = valueParam.getAttribute();
					row.type = valueParam.getType().name();
					row.value1 = valueParam.getValue() != null ? valueParam.getValue().toString() : null;
					row.value2 = null;
					return row;
				} else {
					throw new RuntimeException("Unrecognized param=" + param);
				}
			}

			/**
			 * Rebuilds a parameter from its stored type name. An unknown name throws
			 * IllegalArgumentException from valueOf before the switch is reached; the default
			 * branch covers constants with no case here.
			 */
			public SavedFilter.SysParam fromRow() {
				SavedFilter.SysParam.ParamType paramType = SavedFilter.SysParam.ParamType.valueOf(type);
				switch (paramType) {
				case STRING:
					SavedFilter.StringParam stringParam = new SavedFilter.StringParam();
					stringParam.setAttribute(attribute);
					stringParam.setValue(value1);
					return stringParam;
				case DATE:
					SavedFilter.DateParam dateParam = new SavedFilter.DateParam();
					dateParam.setAttribute(attribute);
					// Null or empty values become null bounds, and other values are parsed as
					// milliseconds; "1000" gives a date one second after the epoch, while
					// non-numeric text throws NumberFormatException.
					dateParam.setStartDate(!StringUtil.isEmpty(value1) ? new Date(new Long(value1)) : null);
					dateParam.setEndDate(!StringUtil.isEmpty(value2) ? new Date(new Long(value2)) : null);
					return dateParam;
				case INT:
					SavedFilter.IntParam intParam = new SavedFilter.IntParam();
					intParam.setAttribute(attribute);
					// Parses the stored text directly, so "1500" becomes 1500; text outside the
					// int range or with decimals throws NumberFormatException.
					intParam.setValue(!StringUtil.isEmpty(value1) ? new Integer(value1) : null);
					return intParam;
				case DECIMAL:
					SavedFilter.DecimalParam decimalParam = new SavedFilter.DecimalParam();
					decimalParam.setAttribute(attribute);
					decimalParam.setValue(!StringUtil.isEmpty(value1) ? new Double(value1) : null);
					decimalParam.setToValue(!StringUtil.isEmpty(value2) ? new Double(value2) : null);
					return decimalParam;
				case BLOB:
					SavedFilter.BlobParam blobParam = new SavedFilter.BlobParam();
					blobParam.setAttribute(attribute);
					blobParam.setValue(value1);
					return blobParam;
				case CLOB:
					SavedFilter.ClobParam clobParam = new SavedFilter.ClobParam();
					clobParam.setAttribute(attribute);
					clobParam.setValue(value1);
					return clobParam;
				default:
					throw new RuntimeException("Unrecognized type: " + type);
				}

			}
		}

		/**
		 * Only id, attribute and type are required; both value columns accept NULL, which lets
		 * open-ended ranges be stored.
		 */
		public static void install(EnvironBase env) throws SQLException {
			final String SQL = "create table " + TABLE_NAME + " ("
					+ Secondary.COL_ID + " "
					+ env.getDbms().getCharType(40) + " "
					+ "not null" + ", "
					+ Secondary.COL_ATTRIBUTE + " "
					+ env.getDbms().getStringType(255) + " "
					+ "not null" + ", "
					+ Secondary.COL_TYPE + " "
					+ env.getDbms().getStringType(32) + " "
					+ "not null" + ", "
					+ Secondary.COL_VALUE1 + " "
					+ env.getDbms().getStringType(255) + " "
					+ env.getDbms().nullable() + ", "
					+ Secondary.COL_VALUE2 + " "
					+ env.getDbms().getStringType(255) + " "
					+ env.getDbms().nullable() + ")";
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
				stmt.executeUpdate();
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}

		public static void uninstall(EnvironBase env) {
			final String SQL = "drop table " + TABLE_NAME;
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
				stmt.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Inserts all rows of one filter in a single batch on one prepared statement, each row
		 * bound with the same filter id.
		 */
		public static void insert(VCMGUID id, Set<Row> rows) {
			final String SQL = "insert into " + TABLE_NAME + " ("
					+ Secondary.COL_ID + ", "
					+ Secondary.COL_ATTRIBUTE + ", "
					+ Secondary.COL_TYPE + ", "
					+ Secondary.COL_VALUE1 + ", "
					+ Secondary.COL_VALUE2
					+ ") values (" + " ?,?,?,?,?" + " )";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				// n restarts at 1 for every row because the same five placeholders are rebound
				// before each addBatch.
				for (Row row : rows) {
					int n = 1;
					stmt.setString(n++, id.getId());
					stmt.setString(n++, row.attribute);
					stmt.setString(n++, row.type);
					stmt.setString(n++, row.value1);
					stmt.setString(n++, row.value2);
					stmt.addBatch();
				}
				stmt.executeBatch();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Removes every parameter row for the id; a filter without parameters simply deletes
		 * nothing.
		 */
		public static void delete(VCMGUID id) {
			final String SQL = "delete from " + TABLE_NAME
					+ " where " + Secondary.COL_ID + "=?";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				stmt.setString(1, id.getId());
				stmt.executeUpdate();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Deletes parameter rows of filters owned by each user, one batch entry per user; the
		 * subquery reads the main table, so it must run while those main rows still exist. An
		 * empty user set adds no batch entries.
		 */
		public static void deleteUsers(Set<String> users) {
			final String SQL = "delete from "
					+ Secondary.TABLE_NAME + " where " +
					Secondary.TABLE_NAME + "." + Secondary.COL_ID
					+ " in ( select " + Primary.TABLE_NAME + ".id"
					+ " from " + Primary.TABLE_NAME
					+ " where " + Primary.TABLE_NAME + ".owner=?)";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				for (String user : users) {
					stmt.setString(1, user);
					stmt.addBatch();
				}
				stmt.executeBatch();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * The channel table: one row per channel linked to a filter, keyed by the filter id.
	 */
	public static class Tertiary {
		public static final String TABLE_NAME = "vgnSavedFilterChannel";

		public static final String COL_ID = "id";
		public static final String COL_CHANNEL_ID = "channelId";

		/**
		 * Holds one channel id; like Secondary.Row it has no equals or hashCode, so sets of rows
		 * compare by identity.
		 */
		public static class Row {
			String channelId;

			public Row(String channelId) {
				this.channelId = channelId;
			}
		}

		/**
		 * Both columns are required fixed-width 40-character fields; SQL errors reach the caller.
		 */
		public static void install(EnvironBase env) throws SQLException {
			final String SQL = "create table " + TABLE_NAME + " ("
					+ COL_ID + " "
					+ env.getDbms().getCharType(40) + " "
					+ "not null" + ", "
					+ COL_CHANNEL_ID + " " + env.getDbms().getCharType(40) + " "
					+ "not null" + ")";
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
				stmt.executeUpdate();
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}

		public static void uninstall(EnvironBase env) {
			final String SQL = "drop table " + TABLE_NAME;
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
				stmt.executeUpdate();
			} catch (SQLException ex) {
				ex.printStackTrace();
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Adds all channel links of one filter in a single batch, rebinding both placeholders for
		 * each row.
		 */
		public static void insert(VCMGUID id, Set<Row> rows) {
			final String SQL = "insert into " + TABLE_NAME + " ("
					+ COL_ID + ", "
					+ COL_CHANNEL_ID
					+ ") values (" + " ?,?" + " )";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				for (Row row : rows) {
					int n = 1;
					stmt.setString(n++, id.getId());
					stmt.setString(n++, row.channelId);
					stmt.addBatch();
				}
				stmt.executeBatch();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Removes every channel link for the id; zero matching rows is not an error.
		 */
		public static void delete(VCMGUID id) {
			final String SQL = "delete from " + TABLE_NAME
					+ " where " + COL_ID + "=?";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				stmt.setString(1, id.getId());
				stmt.executeUpdate();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}

		/**
		 * Same owner subquery as Secondary.deleteUsers, so it also needs the main rows to still
		 * exist; one batch entry per user.
		 */
		public static void deleteUsers(Set<String> users) {
			final String SQL = "delete from "
					+ Tertiary.TABLE_NAME + " where " +
					Tertiary.TABLE_NAME + "." + Tertiary.COL_ID
					+ " in ( select " + Primary.TABLE_NAME + ".id"
					+ " from " + Primary.TABLE_NAME
					+ " where " + Primary.TABLE_NAME + ".owner=?)";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				for (String user : users) {
					stmt.setString(1, user);
					stmt.addBatch();
				}
				stmt.executeBatch();
			} catch (SQLException e) {
				throw new VgnRuntimeException(e);
			} finally {
				try {
					stmt.close();
				} catch (Exception ignore) {
				}
				try {
					conn.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
	}

	/**
	 * Returns the ids of filters whose owner equals either the given user or the unqualified name,
	 * so both spellings of one owner match. Unlike the list query, it ignores shared filters, and
	 * returns an empty list when nothing matches.
	 */
	@Override
	public List<VCMGUID> findIdsByUser(String user, String unqualifiedUsername) {
		final String SQL = "select " + Primary.TABLE_NAME + ".id" +
				" from " + Primary.TABLE_NAME +
				" where " + Primary.TABLE_NAME + ".owner in (?,?) ";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, user);
			stmt.setString(2, unqualifiedUsername);
			rs = stmt.executeQuery();
			List<VCMGUID> ids = new ArrayList<VCMGUID>();
			while (rs.next()) {
				ids.add(new VCMGUID(rs.getString(1)));
			}
			return ids;
		} catch (SQLException e) {
			throw new VgnRuntimeException(e);
		} finally {
			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
			try {
				conn.closeConnection();
			} catch (Exception ignore) {
			}
		}
	}
}
