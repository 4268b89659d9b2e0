/*
 * Records events as rows of a single table, each row holding a type, a class name, a target and a
 * time. install must run before the other calls so the table exists, and uninstall removes it
 * again. insert writes one row, select reads every row back as EventRecord objects ordered by
 * time, and delete empties the table. install and uninstall use the connection from the given
 * EnvironBase, while the data methods take a DbConnection from DaoUtil and close it before they
 * return.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.EventRecord;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

public class EventRecorderDao
{
    /**
     * install and each data method build their SQL from these public constants, so a renamed table
     * or column only needs changing here.
     */
    public static final String TABLE_NAME		= "vgnEventRecorder";

    public static final String COL_EVENTTYPE	= "eventType";
    public static final String COL_EVENTCLASS	= "eventClass";
    public static final String COL_EVENTTARGET	= "eventTarget";
    public static final String COL_EVENTTIME	= "eventTime";

	public static void install( EnvironBase env ) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = env.getConnection();
			// Column types come from the DBMS behind env, which lets the same statement run on
			// different databases: strings of length 32, 32 and 40, and a big integer for the
			// time, all not null.
			String SQL = "create table "				+ TABLE_NAME +
						 " ("							+
						 COL_EVENTTYPE					+ " " +
						 env.getDbms().getStringType( 32 )	+ " " +
						 "not null"						+ ", "	+
						 COL_EVENTCLASS					+ " " +
						 env.getDbms().getStringType( 32 )	+ " " +
						 "not null"						+ ", "	+
						 COL_EVENTTARGET				+ " " +
						 env.getDbms().getStringType( 40 )	+ " " +
						 "not null"						+ ", "	+
						 COL_EVENTTIME					+ " " +
						 env.getDbms().getBigIntType()			+ " " +
						 "not null"							+
						 ")";
			stmt = conn.prepareStatement( SQL );
			stmt.executeUpdate();
		}
		catch( SQLException ex )
		{
			throw ex;
		}
		finally
		{
			if( stmt != null )
			{try
			{stmt.close();}
			catch( SQLException ignore )
			{}}
		}
	}
	
	/**
	 * Drops the table; an SQLException is printed and not rethrown, so the caller always returns
	 * normally.
	 */
	public static void uninstall( EnvironBase env )
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = env.getConnection();
			String SQL = "drop table "				+ TABLE_NAME;
			stmt = conn.prepareStatement( SQL );
			stmt.executeUpdate();
		}
		catch( SQLException ex )
		{
			ex.printStackTrace();
		}
		finally
		{
			if( stmt != null )
			{
				try
				{stmt.close();}
				catch( SQLException ignore )
				{}
			}
		}
	}
	
	public static void insert( String type, String className, String target, Date time ) throws SQLException
	{
		String SQL = "insert into "			+ TABLE_NAME +
					" (" 					+
					 COL_EVENTTYPE			+ ", "	+
					 COL_EVENTCLASS			+ ", "	+
					 COL_EVENTTARGET		+ ", "	+
					 COL_EVENTTIME			+ ") values ( ?,?,?,? )";

		// The connection is taken before the try, so the finally always has it to close; close
		// errors are swallowed and any exception from the insert itself propagates.
		DbConnection conn = DaoUtil.getDbConnection();
		PreparedStatement stmt = null;
		try	
		{		
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			stmt.setString( n++, type );
			stmt.setString( n++, className );
			stmt.setString( n++, target );
			// The Date is stored as milliseconds since the epoch, so a time 1500 ms after the
			// epoch is stored as 1500, and select rebuilds it with new Date(long); a null time
			// throws NullPointerException here before any row is written.
			stmt.setLong	( n++, time.getTime() );
			stmt.executeUpdate();
		}
		finally
		{
			if( stmt != null )
			{try{stmt.close();}catch(SQLException ignore){}}	
			if( conn != null )
			{	try{conn.closeConnection();}catch(Exception ignore){}}
		}
	}
	
	public static EventRecord[] select() throws SQLException
	{
		// Because eventTime holds epoch milliseconds, ordering by it returns events oldest first.
		String SQL =	"select " 										+
						COL_EVENTTYPE									+ ", " +
						COL_EVENTCLASS 									+ ", " +
						COL_EVENTTARGET 								+ ", " +
						COL_EVENTTIME 									+
						" from  " + TABLE_NAME							+
						" order by " + EventRecorderDao.COL_EVENTTIME;
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = DaoUtil.getDbConnection();	
			stmt = conn.getConnection().prepareStatement( SQL );
			int n = 1;
			rs = stmt.executeQuery();
			ArrayList result = new ArrayList();
			conn.getDbms();
			while( rs.next() )
			{
				// n restarts at 1 for each row so the four columns are read by position, in the
				// same order as the select list.
				n = 1;
				
				String type				= rs.getString( n++);
				String className		= rs.getString( n++);
				String target			= rs.getString( n++);
				Date time				= new Date(rs.getLong( n++ ));
				
				EventRecord event = new EventRecord( type, className, target, time );
				result.add( event );
			}
			// With no rows the result is an empty array, not null.
			return (EventRecord[]) result.toArray( new EventRecord[result.size()] );
		}
		finally
		{
			if( rs != null )
			{try{rs.close();}catch(SQLException ignore){}}
			if( stmt != null )
			{try{stmt.close();}catch(SQLException ignore){}}	
			if( conn != null )
			{try{conn.closeConnection();}catch(Exception ignore){}}
		}
	}
	
	public static void delete() throws SQLException
	{
		// Without a where clause every row is removed, but the table stays, unlike uninstall.
		String SQL = "delete from "						+ TABLE_NAME;
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = DaoUtil.getDbConnection();	
			stmt = conn.getConnection().prepareStatement( SQL );
			stmt.executeUpdate();
		}
		finally
		{
			if( rs != null )
			{try{rs.close();}catch(SQLException ignore){}}
			if( stmt != null )
			{try{stmt.close();}catch(SQLException ignore){}}	
			if( conn != null )
			{try{conn.closeConnection();}catch(Exception ignore){}}
		}
	}
	
}
