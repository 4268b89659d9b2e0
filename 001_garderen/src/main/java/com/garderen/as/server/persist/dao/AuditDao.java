package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p>
 * This class provides persistence operations for {@link Audit}
 * records.
 * </p>
 *
 */
public class AuditDao
extends Audit
{

	public static final String TABLE_NAME = "vgnAudit";
	public static final String COL_AUDITID = "auditId";
	public static final String COL_AUDITTIME = "auditTime";
	public static final String COL_AUDITUSER = "auditUser";
	public static final String COL_AUDITLEVEL = "auditLevel";
	public static final String COL_AUDITSOURCE = "auditSource";
	public static final String COL_AUDITDATA = "auditData";
	public static final String COL_MESSAGE_KEY = "messageKey";
	public static final String COL_ARG1 = "arg1";
	public static final String COL_ARG2 = "arg2";
	public static final String COL_ARG3 = "arg3";
	// The value used to indicate null for an argument.
	private static final String NULL = "__NULL__";
	// Maximum number of audit records kept before the oldest are rolled off.
	public static final int MAX_AUDIT = 1000;

	/**
	 * <p>
	 * This method creates the audit table in the database.
	 * </p>
	 * @param env An {@link EnvironBase} object with DMBS info.
	 */
	public static void install(EnvironBase env) throws SQLException {
		// Creates the table, then a unique constraint on auditId, then an index on auditTime.
		// User, data and the three args may be null; the other columns may not.
		String SQL = new StringBuilder()
		.append("create table ").append(TABLE_NAME)
		.append(" (")
		.append(COL_AUDITID).append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ")
		.append(COL_AUDITTIME).append(" ").append(env.getDbms().getBigIntType()).append(" ").append("not null").append(", ")
		.append(COL_AUDITUSER).append(" ").append(env.getDbms().getStringType(80)).append(" ").append(env.getDbms().nullable()).append(", ")
		.append(COL_AUDITLEVEL).append(" ").append(env.getDbms().getStringType(32)).append(" ").append("not null").append(", ")
		.append(COL_AUDITSOURCE).append(" ").append(env.getDbms().getStringType(32)).append(" ").append("not null").append(", ")
		.append(COL_AUDITDATA).append(" ").append(env.getDbms().getBlobType()).append(" ").append(env.getDbms().nullable()).append(", ")
		.append(COL_MESSAGE_KEY).append(" ").append(env.getDbms().getStringType(80)).append(" ").append("not null").append(", ")
		.append(COL_ARG1).append(" ").append(env.getDbms().getStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ")
		.append(COL_ARG2).append(" ").append(env.getDbms().getStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ")
		.append(COL_ARG3).append(" ").append(env.getDbms().getStringType(255)).append(" ").append(env.getDbms().nullable()).append(")")
		.toString();

		// Each statement is closed and nulled once done, so the finally block only closes the one
		// that was running when an error was thrown. The connection belongs to env and stays open.
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();

			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			stmt = null;
	
			// The unique constraint keeps at most one row per auditId, which exists depends on.
			stmt = conn.prepareStatement(new StringBuilder().append("alter table ").append(TABLE_NAME).append(" ").append("add unique").append(" (").append(COL_AUDITID).append(")").toString());
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			stmt = null;

			// Create index on auditTime
			String[] columns = new String[] { COL_AUDITTIME };
			// auditTime is used by the sort in select and by the minimum in roll.
			String indexSQL = env.getDbms().getIndexSQL("auditTimeIdx",TABLE_NAME, columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			stmt = null;
		} finally {
			if (stmt != null) { 
				try { stmt.close(); } catch (SQLException ignore) { }
			}
		}
	}

	/**
	 * <p>
	 * This method drops the audit table in the database.
	 * </p>
	 * @param env An {@link EnvironBase} object with DMBS info.
	 */
	public static void uninstall(EnvironBase env) {
		String SQL = new StringBuilder().append("drop table ").append(TABLE_NAME).toString();
		PreparedStatement stmt = null;
		// Drop errors, such as a missing table, are printed and not thrown, so uninstall never
		// fails.
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table ".concat(TABLE_NAME));
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
		}
	}

	/**
	 * <p>
	 * Writes an audit record to the database.
	 * </p>
	 * @param audit the {@link Audit} object to write to the database.
	 */
	public static void insert(Audit audit) throws SQLException {
		DbConnection conn = DaoUtil.getDbConnection();
		byte[] blob = audit.getData();
		boolean isBlobSpecial = conn.getDbms().isBlobSpecial(blob);  // Must use the same blob object for initialization and update

		// When isBlobSpecial is true the sixth value is the dbms blob initializer rather than a
		// placeholder, so there is one parameter fewer and the bytes are written after the insert.
		String SQL = new StringBuilder()
		.append("insert into ").append(TABLE_NAME).append(" (")
		.append(COL_AUDITID).append(", ")
		.append(COL_AUDITTIME).append(", ")
		.append(COL_AUDITUSER).append(", ")
		.append(COL_AUDITLEVEL).append(", ")
		.append(COL_AUDITSOURCE).append(", ")
		.append(COL_AUDITDATA).append(", ")
		.append(COL_MESSAGE_KEY).append(", ")
		.append(COL_ARG1).append(", ")
		.append(COL_ARG2).append(", ")
		.append(COL_ARG3).append(") ")
		.append("values ( ?,?,?,?,?,").append(isBlobSpecial ? conn.getDbms().getBlobInitializer() : "?").append(",?,?,?,?)")
		.toString();

		PreparedStatement stmt = null;
		try {
			stmt =  conn.getConnection().prepareStatement(SQL);
			int n = 1;
			stmt.setString(n++, audit.getId());
			stmt.setLong(n++, audit.getTime().getTime());
			stmt.setString(n++, audit.getUser());
			stmt.setString(n++, audit.getLevel().toString());
			stmt.setString(n++, audit.getSource().toString());
			// Skipping setBlob shifts the later indexes down by one; messageKey then binds at 6
			// instead of 7.
			if ( !isBlobSpecial ) {
				conn.getDbms().setBlob(stmt, n++, blob );
			}
			stmt.setString(n++, audit.getKey());
			// Only the first three args are stored. Missing ones get the NULL marker, which select
			// strips when reading back.
			stmt.setString(n++, (audit.getArgs().length > 0) ? audit.getArgs()[0] : NULL); // Must not put null in this column
			stmt.setString(n++, (audit.getArgs().length > 1) ? audit.getArgs()[1] : NULL); // Must not put null in this column
			stmt.setString(n++, (audit.getArgs().length > 2) ? audit.getArgs()[2] : NULL); // Must not put null in this column
			stmt.executeUpdate();
			// The row is found by its unique auditId, so only this record receives this blob.
			if ( isBlobSpecial && blob != null ) {
				String WHERE = "where "+COL_AUDITID+"=?";
				Object[] params = { audit.getId() };
				conn.getDbms().updateBlobColumn( conn.getConnection(), TABLE_NAME, COL_AUDITDATA, WHERE, params, audit.getData() );
			}

			// count and roll each open their own connection. At most one roll runs per insert, so
			// with distinct times the table settles back to MAX_AUDIT rows: 1001 after an insert,
			// 1000 after the roll.
			if (count() > MAX_AUDIT) {
				roll();
			}
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			if (conn != null) {
				try { conn.closeConnection(); } catch (Exception ignore) { }
			}
		}
	}

	/**
	 * <p>
	 * Returns an array of {@link Audit} objects that match the
	 * specified criteria.  If all criteria are null, all of the
	 * audit records are returned.
	 * </p>
	 * @param id The audit id to select.
	 * @param level The audit level to select.
	 * @param source The audit source to select.
	 * @return An array of {@link Audit} objects that match the
	 *         specified criteria.
	 */
	public static Audit[] select(String id, AlarmLevel level, AlarmSource source) throws SQLException
	{
		// where 1=1 lets each filter start with and. Filters are appended as id, level, source,
		// and the bindings below must follow that order.
		String SQL = new StringBuilder()
		.append("select ")
		.append(COL_AUDITID).append(", ")
		.append(COL_AUDITTIME).append(", ")
		.append(COL_AUDITUSER).append(", ")
		.append(COL_AUDITLEVEL).append(", ")
		.append(COL_AUDITSOURCE).append(", ")
		.append(COL_AUDITDATA).append(", ")
		.append(COL_MESSAGE_KEY).append(", ")
		.append(COL_ARG1).append(", ")
		.append(COL_ARG2).append(", ")
		.append(COL_ARG3)
		.append(" ")
		.append("from ")
		.append(" ").append(TABLE_NAME)
		.append(" ").append("where 1=1")
		.append(new String((id    == null) ? "" : " and " + COL_AUDITID + "=?"))
		.append(new String((level == null) ? "" : " and " + COL_AUDITLEVEL + "=?"))
		.append(new String((source== null) ? "" : " and " + COL_AUDITSOURCE + "=?"))
		.append(" ")
		.append("order by ").append(COL_AUDITTIME).append(" desc")
		.toString();

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		AuditDao audit = null;
		try {
			conn = DaoUtil.getDbConnection();

			stmt = conn.getConnection().prepareStatement(SQL);

			int n = 1;
			if (id != null) {
				stmt.setString(n++, id);
			}
			if (level != null) {
				stmt.setString(n++, level.toString());
			}
			if (source != null) {
				stmt.setString(n++, source.toString());
			}

			rs = stmt.executeQuery();

			ArrayList<Audit> result = new ArrayList<Audit>();
			while (rs.next()) {
				n = 1;
				// After binding, id, level and source are reused to hold each row's values.
				id = rs.getString(n++);
				Date time = new Date(rs.getLong(n++));
				String user = rs.getString(n++); 
				level = AlarmLevel.getInstance(rs.getString(n++));
				source = AlarmSource.getInstance(rs.getString(n++));

				byte[] data = conn.getDbms().getBlobParameter(rs, n++);
				// An empty blob is read back as null, so empty data and no data look the same to
				// callers.
				if ( data != null && data.length == 0 )  data = null;
				String key = rs.getString(n++);
				String arg1 = rs.getString(n++);
				String arg2 = rs.getString(n++);
				String arg3 = rs.getString(n++);
				ArrayList<String> argslist = new ArrayList<String>();
				// An argument equal to the marker is dropped too, and the rest close up: a null
				// first arg with a set second arg reads back as a one-element array.
				if (arg1 != null && !arg1.equals(NULL))   argslist.add(arg1);  // Skip null placeholders
				if (arg2 != null && !arg2.equals(NULL))   argslist.add(arg2);
				if (arg3 != null && !arg3.equals(NULL))   argslist.add(arg3);
				
				String[] args = argslist.toArray(new String[argslist.size()]);

				audit = new AuditDao();
				audit.id = id;
				audit.time = time;
				audit.user = user;
				audit.level = level;
				audit.source = source;
				audit.data = data;
				audit.key = key;
				audit.args = args;
				result.add(audit);
			}

			// Newest first; an empty array when nothing matches.
			return result.toArray(new Audit[result.size()]);
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			if (conn != null) {
				try { conn.closeConnection(); } catch (Exception ignore) { }
			}
		}
	}

	/**
	 * <p>
	 * Deletes the {@link Audit} records that match the
	 * specified criteria.  If all criteria are null, all of the
	 * audit records are deleted.
	 * </p>
	 * @param id The audit id to select.
	 * @param level The audit level to select.
	 * @param source The audit source to select.
	 */
	public static void delete(String id, AlarmLevel level, AlarmSource source) throws SQLException
	{
		// Same filter rules as select: any null criterion is left out, and with all three null
		// every record is deleted.
		String SQL = new StringBuilder()
		.append("delete from ")
		.append(TABLE_NAME)
		.append(" where 1=1 ")
		.append(new String((id    == null) ? "" : " and " + COL_AUDITID + "=?"))
		.append(new String((level == null) ? "" : " and " + COL_AUDITLEVEL + "=?"))
		.append(new String((source== null) ? "" : " and " + COL_AUDITSOURCE + "=?"))
		.toString();

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();

			stmt = conn.getConnection().prepareStatement(SQL);

			int n = 1;
			if (id != null) {
				stmt.setString(n++, id);
			}
			if (level != null) {
				stmt.setString(n++, level.toString());
			}
			if (source != null) {
				stmt.setString(n++, source.toString());
			}
			stmt.executeUpdate();
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			if (conn != null) {
				try { conn.closeConnection(); } catch (Exception ignore) { }
			}
		}
	}

	/**
	 * <p>
	 * Returns true if the audit record with the specified id exists.
	 * </p>
	 * @param id The audit id to look for.
	 */
	public static boolean exists(String id) throws SQLException
	{
		// True only for exactly one match; no match gives false.
		return (select(id, null, null).length == 1);
	}

	// Determine how many audit records we have.
	private static int count() throws SQLException
	{
		// auditId is never null, so this counts every row.
		String SQL = new StringBuilder()
		.append("select count(").append(COL_AUDITID)
		.append(") ")
		.append("from ")
		.append(TABLE_NAME)
		.toString();

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			rs = stmt.executeQuery();

			if (rs.next()) {
				return rs.getInt(1);
			}
			return 0;
		} finally {
			if (rs != null) {
				try { rs.close(); } catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			if (conn != null) {
				try { conn.closeConnection(); } catch (Exception ignore) { }
			}
		}
	}

	// Roll the audit log by deleting the records with the earliest time.
	private static void roll() throws SQLException
	{
		// Every row sharing the earliest time is deleted, so one roll may remove more than one
		// record.
		String SQL = new StringBuilder()
		.append("delete from ").append(TABLE_NAME)
		.append(" where ").append(COL_AUDITTIME).append("=")
				.append("(select min(").append(COL_AUDITTIME)
		.append(") from ").append(TABLE_NAME).append(")")
		.toString();
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try { stmt.close(); } catch (SQLException ignore) { }
			}
			if (conn != null) {
				try { conn.closeConnection(); } catch (Exception ignore) { }
			}
		}
	}
}
