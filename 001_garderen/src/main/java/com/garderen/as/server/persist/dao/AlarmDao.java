/*
 * Stores alarms in a single table. A row's identity is its level, source, object id, message key
 * and up to three arguments, and its payload is a timestamp and an occurrence count. All methods
 * are static: install and uninstall create or drop the table through an environment's connection.
 * The other methods each take a connection from DaoUtil, run one statement, and close the result
 * set, statement and connection in a finally block, ignoring close errors. Missing arguments are
 * written as a sentinel string and filtered out on read, so argument arrays of up to three come
 * back with their length. Instances only carry rows read back as Alarm values.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Extends Alarm so that rows read back can be returned as Alarm objects; the constructor fills the
 * inherited fields directly.
 */
public class AlarmDao extends Alarm {
	/**
	 * Every SQL string in the class is built from these names. Renaming a column here changes the
	 * schema install creates and every query at once, so tables created earlier would no longer
	 * match.
	 */
	public static final String TABLE_NAME = "vgnAlarm";
	public static final String COL_ALARMTIME = "alarmTime";
	public static final String COL_ALARMCOUNT = "alarmCount";
	public static final String COL_ALARMLEVEL = "alarmLevel";
	public static final String COL_ALARMSOURCE = "alarmSource";
	public static final String COL_ALARMOBJECT = "alarmObject";
	public static final String COL_MESSAGE_KEY = "messageKey";
	public static final String COL_ARG1 = "arg1";
	public static final String COL_ARG2 = "arg2";
	public static final String COL_ARG3 = "arg3";
	/**
	 * Placeholder stored in arg1, arg2 or arg3 when an alarm has fewer than three arguments. SQL
	 * "col = ?" never matches a null column, so storing this string lets count, update and delete
	 * match alarms with missing arguments by plain equality. Example: args {"disk1"} is stored as
	 * "disk1", "__NULL__", "__NULL__" and read back as a one-element array.
	 */
	private static final String NULL = "__NULL__";

	/**
	 * Builds an alarm from already-converted column values; the length of args decides how many
	 * arg columns get real values when the alarm is written.
	 */
	public AlarmDao( java.util.Date time,
						int count,
						AlarmLevel level,
						AlarmSource source,
						ObjectId object,
						String key,
						String[] args ) {
		this.time = time;
		this.count = count;
		this.level = level;
		this.source = source;
		this.object = object;
		this.key = key;
		this.args = args;
	}

	/**
	 * Creates the alarm table using the DBMS-specific type names from env's dbms. Time, count,
	 * level, source and messageKey are not null, the three arg columns are nullable, and
	 * alarmObject is a 40-character column with a default. Failures propagate as SQLException, and
	 * the connection comes from env and is not closed here.
	 */
	public static void install( EnvironBase env ) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement( "create table " + TABLE_NAME + " (" + COL_ALARMTIME + " " + env.getDbms().getBigIntType() + " " + "not null" + ", " + COL_ALARMCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_ALARMLEVEL + " " + env.getDbms().getStringType( 32 ) + " " + "not null" + ", " + COL_ALARMSOURCE + " " + env.getDbms().getStringType( 32 ) + " " + "not null" + ", " + COL_MESSAGE_KEY + " " + env.getDbms().getStringType( 80 ) + " " + "not null" + ", " + COL_ARG1 + " " + env.getDbms().getStringType( 255 ) + " " + env.getDbms().nullable() + ", " + COL_ARG2 + " " + env.getDbms().getStringType( 255 ) + " " + env.getDbms().nullable() + ", " + COL_ARG3 + " " + env.getDbms().getStringType( 255 ) + " " + env.getDbms().nullable() + ", " + COL_ALARMOBJECT + " " + env.getDbms().getCharType( 40 ) + " " + env.getDbms().getDefaultExpression( "------------------------------------NULL" ) + " " + env.getDbms().nullable() + ")" );
			stmt.executeUpdate();
			// On success the statement is closed here and the variable is cleared, so the finally
			// block does not close it a second time. On failure the finally block does the
			// closing.
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			stmt = null;
		} catch ( SQLException ex ) {
			throw ex;
		} finally {
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
		}
	}

	/**
	 * Drops the table; any SQLException is printed rather than thrown, so the call returns
	 * normally either way.
	 */
	public static void uninstall( EnvironBase env ) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement( "drop table " + TABLE_NAME );
			stmt.executeUpdate();
		} catch ( SQLException ex ) {
			ex.printStackTrace();
		} finally {
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
		}
	}

	/**
	 * Returns the stored alarmCount of the first row whose seven identity columns equal the
	 * alarm's, or 0 when no row matches. The alarm's level, source, object, key and args must all
	 * be non-null. Missing args are bound as the sentinel so they match rows written by insert.
	 */
	public static int count( Alarm alarm ) throws SQLException
	{
		final String SQL = "select " + COL_ALARMCOUNT + " from  " + TABLE_NAME + " where " + COL_ALARMLEVEL + "=? and " + COL_ALARMSOURCE + "=? and " + COL_ALARMOBJECT + "=? and " + COL_MESSAGE_KEY + "=? and " + COL_ARG1 + "=? and " + COL_ARG2 + "=? and " + COL_ARG3 + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setString( n++, alarm.getLevel().toString() );
			stmt.setString( n++, alarm.getSource().toString() );
			stmt.setString( n++, alarm.getObject().getId() );
			stmt.setString( n++, alarm.getKey() );
			stmt.setString( n++, alarm.getArgs().length > 0 ? alarm.getArgs()[0] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 1 ? alarm.getArgs()[1] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 2 ? alarm.getArgs()[2] : NULL );
			rs = stmt.executeQuery();
			// Only the first row is read; if the same identity has been inserted more than once,
			// which row is returned depends on the database's row order.
			if ( rs.next() ) {
				return rs.getInt( 1 );
			} else {
				return 0;
			}
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Finds one alarm matching whichever filters are non-null, joined with "and". An args array
	 * adds one condition per element, up to three, and its elements are bound as given, without
	 * the sentinel. Throws SQLException before any connection is taken when no condition results,
	 * that is when all filters are null, or args is empty and the rest are null. Returns null when
	 * no row matches.
	 */
	public static Alarm select( AlarmLevel level, AlarmSource source, ObjectId object, String key, String[] args )throws SQLException
	{
		final String SQL_PREFIX = "select " + COL_ALARMTIME + ", " + COL_ALARMCOUNT + ", " + COL_ALARMLEVEL + ", " + COL_ALARMSOURCE + ", " + COL_ALARMOBJECT + ", " + COL_MESSAGE_KEY + ", " + COL_ARG1 + ", " + COL_ARG2 + ", " + COL_ARG3 + " from  " + TABLE_NAME + " where ";
		StringBuilder sql = new StringBuilder( SQL_PREFIX );
		int conditionCount = 0;
		if ( null != level ) {
			// conditionCount++ > 0 compares the value before the increment, so only the first
			// condition is written without a leading "and". Example: with level null and source
			// and key set, the clause becomes "where alarmSource=? and messageKey=? ".
			if ( conditionCount++ > 0 ) {
				sql.append( "and " );
			}
			sql.append( COL_ALARMLEVEL ).append( "=? " );
		}
		if ( null != source ) {
			if ( conditionCount++ > 0 ) {
				sql.append( "and " );
			}
			sql.append( COL_ALARMSOURCE ).append( "=? " );
		}
		if ( null != object ) {
			if ( conditionCount++ > 0 ) {
				sql.append( "and " );
			}
			sql.append( COL_ALARMOBJECT ).append( "=? " );
		}
		if ( null != key ) {
			if ( conditionCount++ > 0 ) {
				sql.append( "and " );
			}
			sql.append( COL_MESSAGE_KEY ).append( "=? " );
		}
		if ( null != args ) {
			if ( args.length > 0 ) {
				if ( conditionCount++ > 0 ) {
					sql.append( "and " );
				}
				sql.append( COL_ARG1 ).append( "=? " );
			}
			// No check is needed before "and" here: an arg2 condition is only added when args has
			// at least two elements, so the arg1 condition is always already in place ahead of it.
			if ( args.length > 1 ) {
				conditionCount++;
				sql.append( "and " ).append( COL_ARG2 ).append( "=? " );
			}
			if ( args.length > 2 ) {
				conditionCount++;
				sql.append( "and " ).append( COL_ARG3 ).append( "=? " );
			}
		}
		if ( conditionCount < 1 ) {
			throw new java.sql.SQLException( "No condition specified" );
		}
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( sql.toString() );
			// Parameters are bound with the same null checks and in the same order as the
			// conditions were appended above. Changing one list without the other would bind
			// values to the wrong placeholders.
			int n = 1;
			if ( null != level ) {
				stmt.setString( n++, level.toString() );
			}
			if ( null != source ) {
				stmt.setString( n++, source.toString() );
			}
			if ( null != object ) {
				stmt.setString( n++, object.getId() );
			}
			if ( null != key ) {
				stmt.setString( n++, key );
			}
			if ( null != args ) {
				if ( args.length > 0 ) {
					stmt.setString( n++, args[0] );
				}
				if ( args.length > 1 ) {
					stmt.setString( n++, args[1] );
				}
				if ( args.length > 2 ) {
					stmt.setString( n++, args[2] );
				}
			}
			rs = stmt.executeQuery();
			// Only the first matching row is converted. Columns are read in select-list order: the
			// long time becomes a Date, and the level and source strings are turned back into
			// objects through getInstance. A null object column is replaced by the same
			// placeholder id that install uses as the column default.
			if ( rs.next() ) {
				n = 1;
				java.util.Date rowDate = new java.util.Date( rs.getLong( n++ ) );
				int rowCount = rs.getInt( n++ );
				AlarmLevel rowLevel = AlarmLevel.getInstance( rs.getString( n++ ) );
				AlarmSource rowSource = AlarmSource.getInstance( rs.getString( n++ ) );
				String rowObjectStr = rs.getString( n++ );
				ObjectId rowObject = new ObjectId( (rowObjectStr != null ? rowObjectStr : "------------------------------------NULL") );
				String rowKey = rs.getString( n++ );
				String rowArg1 = rs.getString( n++ );
				String rowArg2 = rs.getString( n++ );
				String rowArg3 = rs.getString( n++ );
				// Rebuilds the args array without sentinel or null entries, so an alarm stored
				// with one argument comes back with a one-element array rather than three entries.
				java.util.ArrayList<String> argslist = new java.util.ArrayList<String>();
				if ( rowArg1 != null && ! rowArg1.equals( NULL ) ) {
					argslist.add( rowArg1 );
				}
				if ( rowArg2 != null && ! rowArg2.equals( NULL ) ) {
					argslist.add( rowArg2 );
				}
				if ( rowArg3 != null && ! rowArg3.equals( NULL ) ) {
					argslist.add( rowArg3 );
				}
				String rowArgs[] = argslist.toArray( new String[ argslist.size() ] );
				return new AlarmDao( rowDate, rowCount, rowLevel, rowSource, rowObject, rowKey, rowArgs );
			} else {
				return null;
			}
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Writes a new row without checking for an existing row with the same identity. The time is
	 * stored as epoch milliseconds in the bigint column, and missing args are stored as the
	 * sentinel. The connection is taken before the try block, so if that fails there is nothing to
	 * close.
	 */
	public static void insert( Alarm alarm ) throws SQLException
	{
		final String SQL = "insert into " + TABLE_NAME + " (" + COL_ALARMTIME + ", " + COL_ALARMCOUNT + ", " + COL_ALARMLEVEL + ", " + COL_ALARMSOURCE + ", " + COL_ALARMOBJECT + ", " + COL_MESSAGE_KEY + ", " + COL_ARG1 + ", " + COL_ARG2 + ", " + COL_ARG3 + ") values ( ?,?,?,?,?,?,?,?,? )";
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setLong( n++, alarm.getTime().getTime() );
			stmt.setInt( n++, alarm.getCount() );
			stmt.setString( n++, alarm.getLevel().toString() );
			stmt.setString( n++, alarm.getSource().toString() );
			stmt.setString( n++, alarm.getObject().getId() );
			stmt.setString( n++, alarm.getKey() );
			stmt.setString( n++, alarm.getArgs().length > 0 ? alarm.getArgs()[0] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 1 ? alarm.getArgs()[1] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 2 ? alarm.getArgs()[2] : NULL );
			stmt.executeUpdate();
		} finally {
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Overwrites time and count on every row whose identity columns match the alarm and leaves the
	 * identity unchanged. When no row matches, nothing is written and no error is raised, so a new
	 * alarm has to go through insert.
	 */
	public static void update( Alarm alarm ) throws SQLException
	{
		final String SQL = "update " + TABLE_NAME + " set " + COL_ALARMTIME + "=?, " + COL_ALARMCOUNT + "=?  where " + COL_ALARMLEVEL + "=? and " + COL_ALARMSOURCE + "=? and " + COL_ALARMOBJECT + "=? and " + COL_MESSAGE_KEY + "=? and " + COL_ARG1 + "=? and " + COL_ARG2 + "=? and " + COL_ARG3 + "=?";
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setLong( n++, alarm.getTime().getTime() );
			stmt.setInt( n++, alarm.getCount() );
			stmt.setString( n++, alarm.getLevel().toString() );
			stmt.setString( n++, alarm.getSource().toString() );
			stmt.setString( n++, alarm.getObject().getId() );
			stmt.setString( n++, alarm.getKey() );
			stmt.setString( n++, alarm.getArgs().length > 0 ? alarm.getArgs()[0] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 1 ? alarm.getArgs()[1] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 2 ? alarm.getArgs()[2] : NULL );
			stmt.executeUpdate();
		} finally {
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Returns every stored alarm in whatever order the database yields, each converted as in the
	 * filtered select; an empty table gives an empty array.
	 */
	public static Alarm[] select() throws SQLException
	{
		final String SQL = "select " + COL_ALARMTIME + ", " + COL_ALARMCOUNT + ", " + COL_ALARMLEVEL + ", " + COL_ALARMSOURCE + ", " + COL_ALARMOBJECT + ", " + COL_MESSAGE_KEY + ", " + COL_ARG1 + ", " + COL_ARG2 + ", " + COL_ARG3 + " from  " + TABLE_NAME;
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			rs = stmt.executeQuery();
			java.util.ArrayList result = new java.util.ArrayList();
			while ( rs.next() ) {
				n = 1;
				java.util.Date time = new java.util.Date( rs.getLong( n++ ) );
				int count = rs.getInt( n++ );
				AlarmLevel level = AlarmLevel.getInstance( rs.getString( n++ ) );
				AlarmSource source = AlarmSource.getInstance( rs.getString( n++ ) );
				String s = rs.getString( n++ );
				ObjectId object = new ObjectId( (s != null ? s : "------------------------------------NULL") );
				String key = rs.getString( n++ );
				String arg1 = rs.getString( n++ );
				String arg2 = rs.getString( n++ );
				String arg3 = rs.getString( n++ );
				java.util.ArrayList argslist = new java.util.ArrayList();
				if ( arg1 != null && ! arg1.equals( NULL ) ) {
					argslist.add( arg1 );
				}
				if ( arg2 != null && ! arg2.equals( NULL ) ) {
					argslist.add( arg2 );
				}
				if ( arg3 != null && ! arg3.equals( NULL ) ) {
					argslist.add( arg3 );
				}
				String args[] = (String[]) argslist.toArray( new String[ argslist.size() ] );
				Alarm alarm = new AlarmDao( time, count, level, source, object, key, args );
				result.add( alarm );
			}
			return (Alarm[]) result.toArray( new Alarm[ result.size() ] );
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Removes every row whose seven identity columns match the alarm, with missing args bound as
	 * the sentinel as in count and update; time and count play no part in the match.
	 */
	public static void delete( Alarm alarm ) throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMLEVEL + "=? and " + COL_ALARMSOURCE + "=? and " + COL_ALARMOBJECT + "=? and " + COL_MESSAGE_KEY + "=? and " + COL_ARG1 + "=? and " + COL_ARG2 + "=? and " + COL_ARG3 + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setString( n++, alarm.getLevel().toString() );
			stmt.setString( n++, alarm.getSource().toString() );
			stmt.setString( n++, alarm.getObject().getId() );
			stmt.setString( n++, alarm.getKey() );
			stmt.setString( n++, alarm.getArgs().length > 0 ? alarm.getArgs()[0] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 1 ? alarm.getArgs()[1] : NULL );
			stmt.setString( n++, alarm.getArgs().length > 2 ? alarm.getArgs()[2] : NULL );
			stmt.executeUpdate();
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Removes all alarms with this level, whatever their source, object or arguments; level must
	 * be non-null.
	 */
	public static void delete( AlarmLevel level ) throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMLEVEL + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setString( n++, level.toString() );
			stmt.executeUpdate();
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Removes all alarms raised by this source; source must be non-null.
	 */
	public static void delete( AlarmSource source ) throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMSOURCE + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setString( n++, source.toString() );
			stmt.executeUpdate();
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Removes all alarms attached to this object, compared by its id string.
	 */
	public static void delete( ObjectId object ) throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMOBJECT + "=?";
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setString( n++, object.getId() );
			stmt.executeUpdate();
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}

	/**
	 * Removes every row but keeps the table, unlike uninstall.
	 */
	public static void delete() throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME;
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement( SQL );
			stmt.executeUpdate();
		} finally {
			if ( rs != null ) {
				try { rs.close(); } catch ( SQLException ignore ) { }
			}
			if ( stmt != null ) {
				try { stmt.close(); } catch ( SQLException ignore ) { }
			}
			if ( conn != null ) {
				try { conn.closeConnection(); } catch ( Exception ignore ) { }
			}
		}
	}
}
