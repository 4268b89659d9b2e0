package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;

/**
 * Enables Audit database operations. A limitation of 1000 records
 * is placed on the audit table to prevent it from growing excessively.
 */
public class AuditDao extends Audit {

	// Data store table and columns
	public final static String TABLE_NAME		= "vgnAudit";
	public final static String COL_AUDITID		= "auditId";
	public final static String COL_AUDITTIME	= "auditTime";
	public final static String COL_AUDITUSER	= "auditUser";
	public final static String COL_AUDITLEVEL	= "auditLevel";
	public final static String COL_AUDITSOURCE	= "auditSource";
	public final static String COL_AUDITDATA	= "auditData";
	public final static String COL_MESSAGE_KEY	= "messageKey";
	public final static String COL_ARG1			= "arg1";
	public final static String COL_ARG2			= "arg2";
	public final static String COL_ARG3			= "arg3";

	// Use a null marker to differentiate between
	// empty strings and null values.
	private final static String NULL = "__NULL__";

	// Maximum rows allowed in the audit table
	public final static int MAX_AUDIT = 1000;

	/**
	 * Creates the audit table.
	 * @param env the environment object
	 * @throws SQLException
	 */
	public static void install(EnvironBase env) throws SQLException {

		// Compose the creation SQL
		String SQL =
			"create table " + TABLE_NAME				+ " (" +
			COL_AUDITID		+ " " +
				// the audit id is unique
				env.getDbms().getCharType(40)				+ " " + "not null"		+ ", " +
			COL_AUDITTIME	+ " " +
				// the audit time is stored in milliseconds
				env.getDbms().getBigIntType()				+ " " + "not null"		+ ", " +
			COL_AUDITUSER	+ " " +
				// the audit user limits the size of the user id
				env.getDbms().getStringType(80)		+ " " + env.getDbms().nullable()	+ ", " +
			COL_AUDITLEVEL	+ " " +
				// the audit level describes the severity of audit record
				env.getDbms().getStringType(32)				+ " " + "not null"		+ ", " +
			COL_AUDITSOURCE	+ " " +
				// the audit source describes the application conducting the record
				env.getDbms().getStringType(32)				+ " " + "not null"		+ ", " +
			COL_AUDITDATA	+ " " +
				// the audit data is optional byte data
				env.getDbms().getBlobType()					+ " " + env.getDbms().nullable()	+ ", " +
			COL_MESSAGE_KEY	+ " " +
				// the message key identifies the audit message
				env.getDbms().getStringType(80)	+ " " + "not null"		+ ", " +
			COL_ARG1	+ " " +
				// the arg1-3 are optional details about the audited action
				env.getDbms().getStringType(255)		+ " " + env.getDbms().nullable()	+ ", " +
			COL_ARG2	+ " " +
				// the arg1-3 are optional details about the audited action
				env.getDbms().getStringType(255)		+ " " + env.getDbms().nullable()	+ ", " +
			COL_ARG3	+ " " +
				// the arg1-3 are optional details about the audited action
				env.getDbms().getStringType(255)		+ " " + env.getDbms().nullable()	+ ")";
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();

			// Execute the creation SQL
			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();
			// Each statement is closed and set to null once it has run, so the finally block only
			// closes a statement left open by a failure.
			if ( stmt != null ) 	{ try { stmt.close(); }	catch (SQLException ignore){} }
			stmt = null;

			// Add the ID constraint
			String id = "alter table "+ TABLE_NAME +" add unique ("+ COL_AUDITID +")";
			// The uniqueness of auditId is what exists() relies on when it expects at most one
			// match.
			stmt = conn.prepareStatement(id);
			stmt.executeUpdate();
			if ( stmt != null ) 	{ try { stmt.close(); }	catch (SQLException ignore){} }
			stmt = null;

			// Add indexes
			String[] columns = { COL_AUDITTIME };
			// The auditTime index covers the column that select orders by and that roll takes the
			// minimum of.
			String indexSql = env.getDbms().getIndexSQL("auditTimeIdx", TABLE_NAME, columns, false, false);
			stmt = conn.prepareStatement(indexSql);
			stmt.executeUpdate();
			if ( stmt != null ) 	{ try { stmt.close(); }	catch (SQLException ignore){} }
			stmt = null;
		}
		finally {
			if ( stmt != null ) 	{ try { stmt.close(); }	catch (SQLException ignore){} }
		}
	}


	/**
	 * Drops the audit table.
	 * @param env the environment object
	 */
	public static void uninstall(EnvironBase env) {

		// Compose the table drop sql
		String SQL =
			"drop table " + TABLE_NAME;
		PreparedStatement stmt = null;
		try {
			// Execute the drop SQL
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();
		}
		catch (SQLException ex) {
			// Failures are printed and swallowed, so uninstalling when the table is absent does
			// not throw to the caller.
			ex.printStackTrace();
		}
		finally {
			if ( stmt != null ) 	{ try { stmt.close(); }	catch (SQLException ignore){} }
		}
	}


	/**
	 * Insert an audit record.
	 * @param audit the audit being inserted in the database
	 */
	public static void insert(Audit audit) throws SQLException {

		// Get the connection and the data blob
		DbConnection conn = DaoUtil.getDbConnection();
		byte[] blob = audit.getData();
		boolean isBlobSpecial = conn.getDbms().isBlobSpecial( blob );

		// Compose the insertion query
		String SQL =
			"insert into "	+ TABLE_NAME + " (" +
			COL_AUDITID + ", " +
			COL_AUDITTIME + ", " +
			COL_AUDITUSER + ", " +
			COL_AUDITLEVEL + ", " +
			COL_AUDITSOURCE + ", " +
			COL_AUDITDATA + ", " +
			COL_MESSAGE_KEY + ", " +
			COL_ARG1 + ", " +
			COL_ARG2 + ", " +
			COL_ARG3 + ") values ( ?,?,?,?,?,"
			+ new String( isBlobSpecial ? conn.getDbms().getBlobInitializer() : "?" )
			+ ",?,?,?,?)";

		PreparedStatement stmt = null;
		try {
			// Compose the insertion statement
			stmt = conn.getConnection().prepareStatement(SQL);

			// Set the parameters
			int n = 1;
			stmt.setString	( n++, audit.getId() );
			// The time is stored as epoch milliseconds in the bigint column, and select rebuilds
			// the Date from the same long.
			stmt.setLong	( n++, audit.getTime().getTime() );
			stmt.setString	( n++, audit.getUser() );
			stmt.setString	( n++, audit.getLevel().toString() );
			stmt.setString	( n++, audit.getSource().toString() );
			// When the blob is special its placeholder is replaced by the DBMS initializer
			// literal, so no parameter is bound for that column and n is not advanced. The message
			// key then takes index 6 instead of 7.
			if ( !isBlobSpecial && blob != null ) { stmt.setObject(n++, blob);	}
			if ( !isBlobSpecial && blob == null ) { stmt.setNull(n++, Types.BLOB);	}
			stmt.setString	( n++, audit.getKey() );
			// Absent arguments are stored as the NULL marker, and select drops both the marker and
			// SQL nulls. So args {"a"} are written as "a", marker, marker and read back as {"a"}.
			// Only the first three arguments are ever stored.
			stmt.setString	( n++, (audit.getArgs().length > 0 ? audit.getArgs()[0] : NULL) );
			stmt.setString	( n++, (audit.getArgs().length > 1 ? audit.getArgs()[1] : NULL) );
			stmt.setString	( n++, (audit.getArgs().length > 2 ? audit.getArgs()[2] : NULL) );

			// Execute the insertion
			stmt.executeUpdate();

			// Update the blob if special
			if ( isBlobSpecial && blob != null ) {
				// The row just inserted is located again by its unique auditId for the
				// blob update. A null blob skips this step entirely.
				String WHERE = "where " + COL_AUDITID +"=?";
				Object[] params = new Object[1];
				params[0] = audit.getId();
				conn.getDbms().updateBlobColumn(conn.getConnection(), TABLE_NAME, COL_AUDITDATA, WHERE, params, audit.getData());
			}

			// Roll the audit table
			if ( count() > MAX_AUDIT ) {
				roll();
			}
		}
		finally {
			if ( stmt != null ) { try { stmt.close(); } catch (SQLException ignore) {} }
			if ( conn != null ) { try { conn.closeConnection(); } catch (Exception ignore) {}}
		}
	}


	/**
	 * Returns the audit records matching the provided id, level
	 * and/or source, newest first.
	 * @param id the id of the audit
	 * @param level the alarm level of the audit
	 * @param source the alarm source of the audit
	 * @return the audit records
	 */
	public static Audit[] select(String id, AlarmLevel level, AlarmSource source) throws SQLException {

		// Compose the selection statement
		String SQL =
			"select " +
				COL_AUDITID + ", " +
				COL_AUDITTIME + ", " +
				COL_AUDITUSER + ", " +
				COL_AUDITLEVEL + ", " +
				COL_AUDITSOURCE + ", " +
				COL_AUDITDATA + ", " +
				COL_MESSAGE_KEY + ", " +
				COL_ARG1 + ", " +
				COL_ARG2 + ", " +
				COL_ARG3 +
				" from  " + TABLE_NAME + " where 1=1"+
				new String((id == null ? "" : " and " + COL_AUDITID + "=?")) +
				new String(level == null ? "" : " and " + COL_AUDITLEVEL + "=?") +
				new String(source == null ? "" : " and " + COL_AUDITSOURCE + "=?");
		SQL +=	" order by "+ COL_AUDITTIME + " desc";
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();

			// Prepare the selection
			stmt = conn.getConnection().prepareStatement(SQL);

			// Add any parameters
			int n = 1;
			// The bind order must match the order the filters were appended to the SQL: id, then
			// level, then source. A null filter adds neither a condition nor a parameter.
			if (id != null)		{ stmt.setString(n++, id); }
			if (level != null)	{ stmt.setString(n++, level.toString()); }
			if (source != null)	{ stmt.setString(n++, source.toString()); }

			// Execute the query and retrieve the results
			rs = stmt.executeQuery();
			ArrayList result = new ArrayList();
			while ( rs.next() ) {

				// Read in the audit
				n = 1;
				id = rs.getString(n++);
				Date time = new Date(rs.getLong(n++));
				String user = rs.getString(n++);
				// Level and source are rebuilt from the strings written by toString() in insert,
				// so those two conversions must stay in step.
				level = AlarmLevel.getInstance(rs.getString(n++));
				source = AlarmSource.getInstance(rs.getString(n++));

				// An empty blob is treated as no data
				byte[] data = null;
				data = conn.getDbms().getBlobParameter(rs, n++ );
				if (data != null && data.length == 0) { data = null; }

				String key = rs.getString(n++);
				String arg1 = rs.getString(n++);
				String arg2 = rs.getString(n++);
				String arg3 = rs.getString(n++);

				// Populate the arg array (Ignore nulls)
				ArrayList argslist = new ArrayList();
				if ( arg1 != null && !arg1.equals(NULL) ) { argslist.add(arg1); }
				if ( arg2 != null && !arg2.equals(NULL) ) { argslist.add(arg2); }
				if ( arg3 != null && !arg3.equals(NULL) ) { argslist.add(arg3); }
				String[] args = new String[argslist.size()];
				args = (String[])argslist.toArray(args);

				// Instantiate the audit
				AuditDao audit = new AuditDao();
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
			Audit[] array = new Audit[result.size()];
			array = (Audit[]) result.toArray(array);
			return array;
		}
		finally {
			if ( rs != null ) { try { rs.close(); }	catch (SQLException ignore) {} }
			if ( stmt != null ) { try { stmt.close(); }	catch (SQLException ignore) {} }
			if ( conn != null ) { try { conn.closeConnection(); }	catch (Exception ignore) {}}
		}
	}

	/**
	 * Deletes all audit records matching the given id, level and/or source.
	 * @param id the id of the audit
	 * @param level the alarm level of the audit
	 * @param source the alarm source of the audit
	 */
	public static void delete(String id, AlarmLevel level, AlarmSource source) throws SQLException {

		// Compose the deletion statement
		String SQL =
				"delete from " + TABLE_NAME + " where 1=1 "+
				new String((id == null ? "" : " and " + COL_AUDITID + "=?")) +
				new String(level == null ? "" : " and " + COL_AUDITLEVEL + "=?") +
				new String(source == null ? "" : " and " + COL_AUDITSOURCE + "=?");

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();

			// Prepare the deletion
			stmt = conn.getConnection().prepareStatement(SQL);

			// Add any parameters
			int n = 1;
			// The bind order must follow the order the filters were appended. With all three
			// filters null the where clause is only 1=1, so every audit record is deleted.
			if (id != null)		{ stmt.setString(n++, id); }
			if (level != null)	{ stmt.setString(n++, level.toString()); }
			if (source != null)	{ stmt.setString(n++, source.toString()); }

			// Execute the query 
			stmt.executeUpdate();
		}
		finally {
			if ( rs != null ) { try { rs.close(); }	catch (SQLException ignore) {} }
			if ( stmt != null ) { try { stmt.close(); }	catch (SQLException ignore) {} }
			if ( conn != null ) { try { conn.closeConnection(); }	catch (Exception ignore) {}}
		}
	}
	
	/**
	 * Queries if an audit record with the provided id already exists.
	 * @param id the id to check for
	 * @return true if a record with the id exists
	 */
	public static boolean exists(String id)throws SQLException  {
		// The unique constraint on auditId allows at most one matching row, so a length of exactly
		// one means the id is present.
		return select(id, null, null).length == 1;
	}


	/**
	 * Returns the total number of audit records.
	 */
	private static int count() throws SQLException {

		// Compose the counter sql
		String SQL =
			"select count(" + COL_AUDITID +") " +
			"from " + TABLE_NAME;

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();

			// Execute the count sql
			stmt = conn.getConnection().prepareStatement(SQL);
			rs = stmt.executeQuery();
			if ( rs.next() ) {
				return rs.getInt(1);
			}
			// An empty result set counts as zero records.
			return 0;
		}
		finally {
			if ( rs != null ) { try { rs.close(); }	catch (SQLException ignore) {} }
			if ( stmt != null ) { try { stmt.close(); }	catch (SQLException ignore) {} }
			if ( conn != null ) { try { conn.closeConnection(); }	catch (Exception ignore) {}}
		}
	}


	/**
	 * Rolls the audit table by deleting the first record(s).
	 */
	private static void roll() throws SQLException {

		// Compose the roll sql
		String SQL =
			"delete from " + TABLE_NAME + " " +
			"where " + COL_AUDITTIME +"=(select min("+ COL_AUDITTIME +") from "+ TABLE_NAME +")";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = DaoUtil.getDbConnection();

			// Execute the roll sql
			stmt = conn.getConnection().prepareStatement(SQL);
			// Every row sharing the smallest auditTime is deleted, so one roll can remove several
			// records written in the same millisecond.
			stmt.executeUpdate();
		}
		finally {
			if ( stmt != null ) { try { stmt.close(); }	catch (SQLException ignore) {} }
			if ( conn != null ) { try { conn.closeConnection(); }	catch (Exception ignore) {}}
		}
	}
}
