/*
 * Stores alarms in one table, with one row per alarm identity (level, source, object id, message
 * key and up to three arguments) plus its time and count. install builds the table from the column
 * types of the environment's DBMS, and uninstall drops it. The other static methods each get their
 * own connection from DaoUtil, run one statement, and close the result set, statement and
 * connection in finally. count, update and delete(Alarm) all match on the same seven identity
 * columns, so count returning 0 is how a caller can tell that no row exists yet to update. select
 * rebuilds the stored rows as AlarmDao instances.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extends Alarm only to carry values. The constructor writes the inherited fields directly, and
 * select hands instances of this class back typed as Alarm.
 */
public class AlarmDao
		extends Alarm
{
	public static final String	TABLE_NAME		= "vgnAlarm";

	/**
	 * Holds Date.getTime() milliseconds in a big-int column; select turns it back into a Date.
	 */
	public static final String	COL_ALARMTIME	= "alarmTime";

	public static final String	COL_ALARMCOUNT	= "alarmCount";

	public static final String	COL_ALARMLEVEL	= "alarmLevel";

	public static final String	COL_ALARMSOURCE	= "alarmSource";

	/**
	 * Fixed 40-character column holding ObjectId.getId(). Its table default is the same
	 * 40-character string that select substitutes when it reads a null here.
	 */
	public static final String	COL_ALARMOBJECT		= "alarmObject";
	
	public static final String	COL_MESSAGE_KEY	= "messageKey";											

	/**
	 * The three arg columns are nullable, but every writer here binds the NULL placeholder for a
	 * missing argument instead of SQL null.
	 */
	public static final String	COL_ARG1	= "arg1";
	
	public static final String	COL_ARG2	= "arg2";
	
	public static final String	COL_ARG3	= "arg3";

	// Stored in place of a missing argument so that the arg columns can be compared with "="
	private static final String		NULL			= "__NULL__";

	/**
	 * Keeps the given args array itself, without copying it; select passes only the arguments that
	 * were actually present.
	 */
	public AlarmDao( Date time, int count, AlarmLevel level, AlarmSource source, ObjectId object,
			String key, String[] args )
	{
		this.time = time;
		this.count = count;
		this.level = level;
		this.source = source;
		this.object = object;
		this.key = key;
		this.args = args;
	}

	/**
	 * Uses the environment's connection and does not close it; only the statement is closed. A
	 * failure to create the table reaches the caller as a SQLException.
	 */
	public static void install( EnvironBase env )
			throws SQLException
	{
		PreparedStatement stmt = null;

		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement( "create table "
											+ TABLE_NAME
											+ " "
											+ // 
											"("
											+ COL_ALARMTIME
											+ " "
											+ env.getDbms().getBigIntType()
											+ " "
											+ "not null"
											+ ", "
											+ COL_ALARMCOUNT
											+ " "
											+ env.getDbms().getIntType( )
											+ " "
											+ "not null"
											+ ", "
											+ COL_ALARMLEVEL
											+ " "
											+ env.getDbms().getStringType( 32 )
											+ " "
											+ "not null"
											+ ", "
											+ COL_ALARMSOURCE
											+ " "
											+ env.getDbms().getStringType( 32 )
											+ " "
											+ "not null"
											+ ", " 
											+ COL_MESSAGE_KEY
											+ " "
											+ env.getDbms().getStringType( 80 )
											+ " "
											+ "not null" 
											+ ", "
											+ COL_ARG1
											+ " "
											+ env.getDbms().getStringType( 255 )
											+ " "
											+ env.getDbms().nullable( )
											+ ", "
											+ COL_ARG2
											+ " "
											+ env.getDbms().getStringType( 255 )
											+ " "
											+ env.getDbms().nullable( )
											+ ", "
											+ COL_ARG3
											+ " "
											+ env.getDbms().getStringType( 255 )
											+ " "
											+ env.getDbms().nullable( )
											+ ", " 
											+ COL_ALARMOBJECT
											+ " "
											+ env.getDbms().getCharType( 40 )
											+ " "
											+ env.getDbms().getDefaultExpression(
																			"------------------------------------NULL" )
											+ " " + env.getDbms().nullable( ) + ")" );
			stmt.executeUpdate( );
		}
		catch ( SQLException ex )
		{
			throw ex;
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			stmt = null;
		}
	}

	/**
	 * Errors are printed and not thrown, so dropping a table that does not exist only logs a stack
	 * trace.
	 */
	public static void uninstall( EnvironBase env )
	{
		PreparedStatement stmt = null;

		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement( "drop table " + TABLE_NAME );
			stmt.executeUpdate( );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace( );
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
		}
	}

	/**
	 * Returns the count stored for the row that matches all seven identity columns, or 0 when no
	 * row matches. If several rows match, only the first one the database returns is read.
	 * getArgs() must not be null, because its length is read directly.
	 */
	public static int count( Alarm alarm )
			throws SQLException
	{
		final String SQL = "select " + COL_ALARMCOUNT + " from  " + TABLE_NAME + " where "
							+ COL_ALARMLEVEL + "=? and " + COL_ALARMSOURCE + "=? and " + COL_ALARMOBJECT + "=? and " + COL_MESSAGE_KEY + "=? and " + COL_ARG1 + "=? and " + COL_ARG2 + "=? and " + COL_ARG3 + "=?";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setString( n++, alarm.getLevel( ).toString( ) );
				stmt.setString( n++, alarm.getSource( ).toString( ) );
				stmt.setString( n++, alarm.getObject( ).getId( ) );
				stmt.setString( n++, alarm.getKey() );
				// Missing arguments bind the placeholder, so they match the stored placeholder.
				// For args {"disk"} the three bindings are "disk", NULL, NULL. A fourth or later
				// argument is neither stored nor matched.
				stmt.setString( n++, ( alarm.getArgs( ).length > 0 ? alarm.getArgs( )[0] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 1 ? alarm.getArgs( )[1] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 2 ? alarm.getArgs( )[2] : NULL ) );

			}
			rs = stmt.executeQuery( );
			if ( rs.next( ) )
			{
				return rs.getInt( 1 );
			}
			else 
			{
				return 0;
			}
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			// Each close swallows its own failure, so an error while closing cannot replace the
			// value or exception already leaving the try block.
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Adds a row without checking whether one already exists. A second insert of the same identity
	 * leaves two rows, and count then reads only one of them.
	 */
	public static void insert( Alarm alarm )
			throws SQLException
	{
		final String SQL = "insert into " + TABLE_NAME + " ("  + COL_ALARMTIME + ", " + COL_ALARMCOUNT + ", " + COL_ALARMLEVEL + ", " + COL_ALARMSOURCE + ", " +
							COL_ALARMOBJECT + ", " + COL_MESSAGE_KEY + ", " + COL_ARG1 + ", " + COL_ARG2 + ", " + COL_ARG3 + ") values ( ?,?,?,?,?,?,?,?,? )";
		
		// The connection is taken before the try block, so if getting it throws, there is nothing
		// to close.
		DbConnection conn = DaoUtil.getDbConnection( );
		PreparedStatement stmt = null;

		try
		{
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setLong( n++, alarm.getTime( ).getTime( ) );
				stmt.setInt( n++, alarm.getCount( ) ); 
				stmt.setString( n++, alarm.getLevel( ).toString( ) );
				stmt.setString( n++, alarm.getSource( ).toString( ) );
				stmt.setString( n++, alarm.getObject( ).getId( ) );
				stmt.setString( n++, alarm.getKey() );
				stmt.setString( n++, ( alarm.getArgs( ).length > 0 ? alarm.getArgs( )[0] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 1 ? alarm.getArgs( )[1] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 2 ? alarm.getArgs( )[2] : NULL ) );

			}
			stmt.executeUpdate( );
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Overwrites only time and count on rows matching the identity. When no row matches, nothing
	 * changes and no error is raised, because the update count is not checked.
	 */
	public static void update( Alarm alarm )
			throws SQLException
	{
		final String SQL = "update " + TABLE_NAME + " set " + COL_ALARMTIME + "=?, " + COL_ALARMCOUNT + "=?  where " + 
							COL_ALARMLEVEL + "=? and " + COL_ALARMSOURCE + "=? and " + COL_ALARMOBJECT + "=? and " + 
							COL_MESSAGE_KEY + "=? and " + COL_ARG1 + "=? and " + COL_ARG2 + "=? and " + COL_ARG3 + "=?";

		DbConnection conn = DaoUtil.getDbConnection( );
		PreparedStatement stmt = null;

		try
		{
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setLong( n++, alarm.getTime( ).getTime( ) );
				stmt.setInt( n++, alarm.getCount( )  );
				stmt.setString( n++, alarm.getLevel( ).toString( ) );
				stmt.setString( n++, alarm.getSource( ).toString( ) );
				stmt.setString( n++, alarm.getObject( ).getId( ) );
				stmt.setString( n++, alarm.getKey() );
				stmt.setString( n++, ( alarm.getArgs( ).length > 0 ? alarm.getArgs( )[0] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 1 ? alarm.getArgs( )[1] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 2 ? alarm.getArgs( )[2] : NULL ) );

			}
			stmt.executeUpdate( );
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Reads every row with no ORDER BY, so the order of the returned array is whatever the
	 * database yields. An empty table gives an empty array.
	 */
	public static Alarm[] select()
			throws SQLException
	{
		final String SQL = "select " + COL_ALARMTIME+ ", " + COL_ALARMCOUNT + ", " + COL_ALARMLEVEL + ", " + COL_ALARMSOURCE + ", " + COL_ALARMOBJECT + 
											", " + COL_MESSAGE_KEY +  ", " + COL_ARG1 + ", " + COL_ARG2 + ", " + COL_ARG3 + " from  " + TABLE_NAME;

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
			}
			rs = stmt.executeQuery( );
			ArrayList result = new ArrayList( );
			while ( rs.next( ) )
			{
				// Restarts at 1 for each row and reads columns in the same order as the select
				// list.
				int n = 1;
				Date time = new Date( rs.getLong( n++ ) );
				int count =  rs.getInt( n++ );
				AlarmLevel level = AlarmLevel.getInstance(rs.getString( n++ ));
				AlarmSource source = AlarmSource.getInstance( rs.getString( n++ ) );
				String s = rs.getString( n++ );
				// A null object column is replaced by the placeholder that the table uses as this
				// column's default.
				ObjectId object = new ObjectId( (null != s) ? s : "------------------------------------NULL" );
				
				String key = rs.getString( n++ );
				
				String arg1 = rs.getString( n++ );
				String arg2 = rs.getString( n++ );
				String arg3 = rs.getString( n++ );
				
				ArrayList argslist = new ArrayList();
				// Both SQL null and the placeholder mean "no argument". Present values are
				// appended in order, so a gap closes up. For example, arg1 null with arg2 "x"
				// yields args {"x"}.
				if (null != arg1 && !arg1.equals(NULL)) {
					argslist.add(arg1);
				}
				
				if (null != arg2 && !arg2.equals(NULL)) {
					argslist.add(arg2);
				}
				
				if (null != arg3 && !arg3.equals(NULL)) {
					argslist.add(arg3);
				}
				
				// The typed array argument makes toArray return a String[] rather than an
				// Object[], so the cast succeeds.
				String[] args = (String[]) argslist.toArray( new String[argslist.size()] );
				Alarm alarm = new AlarmDao( time, count, level, source, object, key, args );
				result.add( alarm );
			}
			return (Alarm[]) result.toArray( new Alarm[result.size( )] );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Removes rows matching all seven identity columns, using the same placeholder binding as
	 * count. Time and count play no part in the match.
	 */
	public static void delete( Alarm alarm )
			throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMLEVEL + "=? and " + COL_ALARMSOURCE + "=? and " + COL_ALARMOBJECT + "=?" + " and " + 
								COL_MESSAGE_KEY + "=? and " + COL_ARG1 + "=? and " + COL_ARG2 + "=? and " + COL_ARG3 + "=?";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setString( n++, alarm.getLevel( ).toString( ) );
				stmt.setString( n++, alarm.getSource( ).toString( ) );
				stmt.setString( n++, alarm.getObject( ).getId( ) );
				stmt.setString( n++, alarm.getKey() );
				stmt.setString( n++, ( alarm.getArgs( ).length > 0 ? alarm.getArgs( )[0] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 1 ? alarm.getArgs( )[1] : NULL ) );
				stmt.setString( n++, ( alarm.getArgs( ).length > 2 ? alarm.getArgs( )[2] : NULL ) );

			}
			stmt.executeUpdate( );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Removes every alarm at this level, whatever its other columns hold.
	 */
	public static void delete( AlarmLevel level )
			throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMLEVEL + "=?";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setString( n++, level.toString( ) );
			}
			stmt.executeUpdate( );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Removes every alarm from this source, matching on its toString() value.
	 */
	public static void delete( AlarmSource source )
			throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMSOURCE + "=?";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setString( n++, source.toString( ) );
			}
			stmt.executeUpdate( );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Removes every alarm whose stored object id equals object.getId() exactly.
	 */
	public static void delete( ObjectId object )
			throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME + " where " + COL_ALARMOBJECT + "=?";

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			{
				int n = 1;
				stmt.setString( n++, object.getId( ) );
			}
			stmt.executeUpdate( );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

	/**
	 * Empties the table but keeps it, unlike uninstall, which drops it.
	 */
	public static void delete( )
			throws SQLException
	{
		final String SQL = "delete from " + TABLE_NAME;

		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DaoUtil.getDbConnection( );
			stmt = conn.getConnection( ).prepareStatement( SQL );
			stmt.executeUpdate( );
		}
		finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close( );
				}
				catch ( SQLException ignore )
				{
				}
			}
			if ( conn != null )
			{
				try
				{
					conn.closeConnection( );
				}
				catch ( Exception ignore )
				{
				}
			}
		}
	}

}
