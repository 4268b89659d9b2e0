/*
 * Persists quick actions in two tables: a primary table with one row per action, and an
 * association table holding its channel and category references keyed by the action id. Writes go
 * through the nested Primary and Secondary helpers, whose insert and delete methods each take
 * their own connection per call and rethrow SQL failures as VgnRuntimeException. Reads outer-join
 * the primary table with the association table and with vgnProductivityFeatureAssoc, so one action
 * can span several result rows. createFromResultSet builds the action from the first row, and
 * updateFromResultSet adds one reference from each later row. The select text is handed to the
 * superclass in a pre part and a post part.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.QuickAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;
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
import java.util.List;
import java.util.Set;

public class QuickActionDao extends ProductivityFeatureDao<QuickAction> {
	private static final long serialVersionUID = -3587076263032749006L;

	private static final ContextLogger log = LoggingManager.getContextLogger(QuickActionDao.class);

	protected ProductivityFeature.FeatureType getFeatureType() {
		return ProductivityFeature.FeatureType.QUICKACTION;
	}

	@Override
	protected String getTableName() {
		return Primary.TABLE_NAME;
	}

	protected String getColumnId() {
		return "id";
	}

	@Override
	protected String getColumnOwner() {
		return "owner";
	}

	/**
	 * Concrete subclass used to build instances from query rows; it passes the string form of the
	 * VCMGUID and the owner to the QuickAction constructor.
	 */
	private class QuickActionImpl extends QuickAction {
		private static final long serialVersionUID = 321529815287146712L;

		private QuickActionImpl(VCMGUID id, String owner) {
			super(id.getId(), owner);
		}

	}

	/**
	 * Writes the primary row first, then one association row per reference, but only when there is
	 * at least one. For example, two channels and one category size the list at 3 and batch rows
	 * typed CHANNEL, CHANNEL, CATEGORY under the same action id.
	 */
	@Override
	public void insert(QuickAction quickAction) {
		Primary.insert(quickAction);
		if (!quickAction.getChannelIds().isEmpty() || !quickAction.getCategoryIds().isEmpty()) {
			List<Secondary.Row> refRows = new ArrayList<Secondary.Row>(quickAction.getChannelIds().size() + quickAction.getCategoryIds().size());
			for (ManagedObjectVCMRef ref : quickAction.getChannelIds()) {
				refRows.add(new Secondary.Row(Secondary.RefType.CHANNEL, ref));
			}
			for (ManagedObjectVCMRef ref : quickAction.getCategoryIds()) {
				refRows.add(new Secondary.Row(Secondary.RefType.CATEGORY, ref));
			}
			Secondary.insert(quickAction.getId(), refRows);
		}
	}
	
	/**
	 * Removes the primary row and then every association row for the id; the association delete
	 * runs even if no primary row matched.
	 */
	@Override
	public void delete(QuickAction quickAction) {
		VCMGUID vcmId = quickAction.getId();
		if (log.isDebugEnabled()) {
			log.debug("Deleting Quick Action, ID: " + vcmId.getId());
		}
		Primary.delete(vcmId);
		Secondary.delete(vcmId);
	}
	
	/**
	 * Returns true as soon as one primary row has the id; association rows are not consulted.
	 */
	@Override
	public boolean exists(String id) {
		final String SQL = "select 1 from " + Primary.TABLE_NAME + 
			" where id=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			return rs.next();
		}
		catch (SQLException e) {
			throw new VgnRuntimeException(e);
		}
		finally {
			// Each close is wrapped on its own, so a handle left null by an earlier failure, or a
			// failing close, does not stop the later closes or replace the result or original
			// exception.
			try { rs.close(); } catch (Exception ignore) {}
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}
	
	/**
	 * Walks every row returned for the id. For an action with two channels and one category the
	 * join yields three rows: the first builds the action and adds one reference, and the other
	 * two add the rest. Returns null when no primary row matches.
	 */
	@Override
	public QuickAction find(String id) {
		final String SQL = SELECT_SQL + " where " + Primary.TABLE_NAME + ".id=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			if (rs.next()) {
				// Passing null for the content type set turns off the type filter in
				// createFromResultSet, so a matching row always produces an action here.
				QuickAction qa = createFromResultSet(rs, null);
				while (rs.next()) {
					qa = updateFromResultSet(qa, rs);
				}
				return qa;
			}
			return null;
		}
		catch (SQLException e) {
			throw new VgnRuntimeException(e);
		}
		finally {
			try { rs.close(); } catch (Exception ignore) {}
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}

	/**
	 * Column positions 1 to 10 are read by index in createFromResultSet and updateFromResultSet,
	 * so the order here must not change. Column 10 repeats the action id whenever a feature
	 * association row exists; several such rows would give identical rows, which distinct
	 * collapses.
	 */
	private static final String SELECT_SQL = 
		"select distinct " +
			Primary.TABLE_NAME + ".id, " +
			Primary.TABLE_NAME + ".name, " +
			Primary.TABLE_NAME + ".owner, " +
			Primary.TABLE_NAME + ".onWelcome, " +
			Primary.TABLE_NAME + "." + Primary.COL_CONTENTTYPEID + ", " +
			Primary.TABLE_NAME + "." + Primary.COL_PROJECTID + ", " +
			Primary.TABLE_NAME + "." + Primary.COL_SOURCEID + ", " +
			Secondary.TABLE_NAME + "." + Secondary.COL_REFTYPE + ", " +
			Secondary.TABLE_NAME + "." + Secondary.COL_REFID + ", " +
			"vgnProductivityFeatureAssoc.featureId" +
		" from " + Primary.TABLE_NAME +
		" left outer join " + Secondary.TABLE_NAME + " on " + Primary.TABLE_NAME + ".id=" + Secondary.TABLE_NAME + "." + Secondary.COL_ID +
		" left outer join vgnProductivityFeatureAssoc on " + Primary.TABLE_NAME + ".id=vgnProductivityFeatureAssoc.featureId";

	// Ends inside the open subquery; the agent condition follows and getSelectPostSql closes it.
	@Override
	protected String getSelectPreSql() {
		return SELECT_SQL + " where " + 
				Primary.TABLE_NAME + ".owner=?" +
			" or " +
				Primary.TABLE_NAME + ".id in ( " +
				"select vgnProductivityFeatureAssoc.featureId" +
				" from vgnProductivityFeatureAssoc" +
				" where " +
					"vgnProductivityFeatureAssoc.featureType='" + ProductivityFeature.FeatureType.QUICKACTION.name() + "'" +
				" and " +
					"vgnProductivityFeatureAssoc.agent";
	}

	@Override
	protected String getSelectPostSql() {
		// Closes the parenthesis of the subquery opened in getSelectPreSql and sorts the actions
		// by name.
		return ") order by " + Primary.TABLE_NAME + ".name";
	}

	/**
	 * Reads the scalar columns, then returns null when a content type set is given and does not
	 * contain this action's type; a null set keeps every action. Shared is true when column 10 is
	 * non-null, meaning at least one feature association row joined. The first row's reference is
	 * added through updateFromResultSet.
	 */
	@Override
	protected QuickAction createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException {
		QuickAction quickAction = new QuickActionImpl(new VCMGUID(rs.getString(1)), rs.getString(3));
		quickAction.setName(rs.getString(2));
		quickAction.setOnWelcome(rs.getBoolean(4));
		quickAction.setContentTypeId(new ContentTypeRef(rs.getString(5)));
		if (rs.getString(6) != null) {
			quickAction.setProjectId(new ObjectId(rs.getString(6)));
		}
		if (rs.getString(7) != null) {
			quickAction.setSourceId(new ManagedObjectVCMRef(rs.getString(7)));
		}
		if (contentTypeIds != null && !contentTypeIds.contains(quickAction.getContentTypeId())) {
			return null;
		}
		quickAction.setShared(rs.getString(10) != null);
		return updateFromResultSet(quickAction, rs);
	}
	
	@Override
	protected QuickAction updateFromResultSet(QuickAction quickAction, ResultSet rs) throws SQLException {
		// Column 8 is null when the outer join found no association row, so the action is returned
		// without references.
		if (rs.getString(8) == null) return quickAction;
		// valueOf throws IllegalArgumentException for any stored type string other than the two
		// enum names.
		Secondary.RefType refType = Secondary.RefType.valueOf(rs.getString(8));
		switch (refType) {
			case CHANNEL:
				quickAction.getChannelIds().add(new ManagedObjectVCMRef(rs.getString(9)));
				break;
			case CATEGORY:
				quickAction.getCategoryIds().add(new ManagedObjectVCMRef(rs.getString(9)));
				break;
		}
		return quickAction;
	}
	
	/**
	 * The association delete finds ids by selecting primary rows by owner, so it must run while
	 * those rows are still present, before the superclass call.
	 */
	@Override
	public void deleteUsers(Set<String> users) {
		Secondary.deleteUsers(users);
		super.deleteUsers(users);
	}

	/**
	 * Owns the primary table: its DDL, its column names, and single-row insert and delete by id.
	 */
	public static class Primary {
		public static final String TABLE_NAME = "vgnQuickAction";

		public static final String COL_CONTENTTYPEID = "contentTypeId";
		public static final String COL_PROJECTID = "projectId";
		public static final String COL_SOURCEID = "sourceId";

		/**
		 * Column types come from the DBMS abstraction on the environment; ids are 40-character
		 * fixed fields and name and owner are strings of length 80. Failures propagate as
		 * SQLException, unlike uninstall, which prints them and returns.
		 */
		public static void install(EnvironBase env) throws SQLException {
			final String SQL = "create table " + TABLE_NAME + " (" +
				"id " + env.getDbms().getCharType(40) + " not null, " +
				"name " + env.getDbms().getStringType(80) + " not null, " +
				"owner " + env.getDbms().getStringType(80) + " not null, " +
				"onWelcome " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", " +
				Primary.COL_CONTENTTYPEID + " " + env.getDbms().getCharType(40) + " not null, " +
				Primary.COL_PROJECTID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " +
				Primary.COL_SOURCEID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() +
				")";
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
										
				stmt.executeUpdate();
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
			}
		}

		public static void uninstall(EnvironBase env)  {
			final String SQL = "drop table " + TABLE_NAME;
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
										
				stmt.executeUpdate();
			}
			catch (SQLException ex) {
				ex.printStackTrace();
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
			}
		}
		
		/**
		 * The parameter index n advances on every branch, so the seven placeholders stay aligned
		 * whether or not project and source are set. Both are written as SQL NULL when absent. The
		 * content type id is dereferenced directly, matching its not null column.
		 */
		public static void insert(QuickAction quickAction) {
			final String SQL = "insert into " + TABLE_NAME + 
				" (id, name, owner, onWelcome, " + Primary.COL_CONTENTTYPEID + ", " + Primary.COL_PROJECTID + ", " + Primary.COL_SOURCEID + ")" + 
				" values ( ?,?,?,?,?,?,? )"; 
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				int n = 1;
				stmt.setString(n++, quickAction.getId().getId());
				stmt.setString(n++, quickAction.getName());
				stmt.setString(n++, quickAction.getOwner());
				stmt.setBoolean(n++, quickAction.isOnWelcome());
				stmt.setString(n++, quickAction.getContentTypeId().getId());
				if (quickAction.getProjectId() != null) {
					stmt.setString(n++, quickAction.getProjectId().getId());
				}
				else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				if (quickAction.getSourceId() != null) {
					stmt.setString(n++, quickAction.getSourceId().getId());
				}
				else {
					stmt.setNull(n++, Types.VARCHAR);
				}
				stmt.executeUpdate();
			}
			catch (SQLException e) {
				throw new VgnRuntimeException(e);
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
				try { conn.closeConnection(); } catch (Exception ignore) {}
			}
		}
	
		public static void delete(VCMGUID id) {
			final String SQL = "delete from " + TABLE_NAME + 
				" where id=?";
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				int n = 1;
				stmt.setString(n++, id.getId());
				stmt.executeUpdate();
			}
			catch (SQLException e) {
				throw new VgnRuntimeException(e);
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
				try { conn.closeConnection(); } catch (Exception ignore) {}
			}
		}
	}
	
	/**
	 * Owns the association table, where each row ties an action id to one channel or category
	 * reference.
	 */
	public static class Secondary {
		public static final String TABLE_NAME = "vgnQuickActionAssoc";
		
		public static final String COL_ID = "id";
		public static final String COL_REFTYPE = "type";
		public static final String COL_REFID = "refId";
		
		/**
		 * Stored by name in the type column, whose width of 8 just fits CATEGORY, the longer of
		 * the two names.
		 */
		public static enum RefType {
			CHANNEL, 
			CATEGORY
		}
		
		public static class Row {
			RefType type;
			ManagedObjectVCMRef refId;
			Row(RefType type, ManagedObjectVCMRef refId) {
				this.type = type;
				this.refId = refId;
			}
		}
		
		public static void install(EnvironBase env) throws SQLException {
			final String SQL = "create table " + TABLE_NAME + " (" +
				COL_ID + " " + env.getDbms().getCharType(40) + " not null, " +
				COL_REFTYPE + " " + env.getDbms().getStringType(8) + " not null, " +
				COL_REFID + " " + env.getDbms().getCharType(40) + " not null" +
				")";
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
										
				stmt.executeUpdate();
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
			}
		}
		
		public static void uninstall(EnvironBase env)  {
			final String SQL = "drop table " + TABLE_NAME;
			PreparedStatement stmt = null;
			try {
				Connection conn = env.getConnection();
				stmt = conn.prepareStatement(SQL);
										
				stmt.executeUpdate();
			}
			catch (SQLException ex) {
				ex.printStackTrace();
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
			}
		}
		
		/**
		 * Adds one batch entry per row, all carrying the same action id, and sends them in one
		 * executeBatch call.
		 */
		public static void insert(VCMGUID id, List<Row> rows) {
			final String SQL = "insert into " + TABLE_NAME + 
				" (" + COL_ID + ", " + COL_REFTYPE + ", " + COL_REFID + ")" + 
				" values ( ?,?,? )"; 
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				for (Row row : rows) {
					int n = 1;
					stmt.setString(n++, id.getId());
					stmt.setString(n++, row.type.name());
					stmt.setString(n++, row.refId.getId());
					stmt.addBatch();
				}
				stmt.executeBatch();
			}
			catch (SQLException e) {
				throw new VgnRuntimeException(e);
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
				try { conn.closeConnection(); } catch (Exception ignore) {}
			}
		}
	
		public static void delete(VCMGUID id) {
			final String SQL = "delete from " + Secondary.TABLE_NAME + 
				" where " + Secondary.COL_ID + "=?"; 
			DbConnection conn = null;
			PreparedStatement stmt = null;
			try {
				conn = DaoUtil.getDbConnection();
				stmt = conn.getConnection().prepareStatement(SQL);
				stmt.setString(1, id.getId());
				stmt.executeUpdate();
			}
			catch (SQLException e) {
				throw new VgnRuntimeException(e);
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
				try { conn.closeConnection(); } catch (Exception ignore) {}
			}
		}
		
		/**
		 * Adds one batch entry per user; each entry deletes the association rows of every action
		 * owned by that user.
		 */
		public static void deleteUsers(Set<String> users) {
			final String SQL = "delete from " + Secondary.TABLE_NAME + 
				" where " + Secondary.TABLE_NAME + "." + Secondary.COL_ID + " in ( select " + 
					Primary.TABLE_NAME + ".id" + 
				" from " + Primary.TABLE_NAME + 
				" where " + Primary.TABLE_NAME + ".owner=?)"; 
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
			}
			catch (SQLException e) {
				throw new VgnRuntimeException(e);
			}
			finally {
				try { stmt.close(); } catch (Exception ignore) {}
				try { conn.closeConnection(); } catch (Exception ignore) {}
			}
		}
	}

	/**
	 * Returns only the ids of actions the user owns, not those reached through feature
	 * associations; the list is empty when none match.
	 */
	@Override
	public List<VCMGUID> findIdsByUser(String user) {
		final String SQL = "select " + Primary.TABLE_NAME + ".id" +
				" from " + Primary.TABLE_NAME + 
				" where " + Primary.TABLE_NAME + ".owner=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, user);
			rs = stmt.executeQuery();
			List<VCMGUID> ids = new ArrayList<VCMGUID>();
			while (rs.next()) {
				ids.add(new VCMGUID(rs.getString(1)));
			}
			return ids;
		}
		catch (SQLException e) {
			throw new VgnRuntimeException(e);
		}
		finally {
			try { rs.close(); } catch (Exception ignore) {}
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}
}
