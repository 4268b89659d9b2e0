/*
 * Keeps the vgnEpSubscriptions table, where each row links an EP id to a ctId and dtId pair.
 * install and uninstall create and drop the table, and the other static methods insert, delete,
 * count and list rows over plain JDBC. Each method gets its Connection from the EnvironBase and
 * closes only the statements and result sets it opens, not the connection. The table name is the
 * fixed TABLE_NAME, and column types come from the environment's Dbms, so install must have run
 * before any row method can use the table.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EpSubscriptionsBase
{	 
	public static final String TABLE_NAME = "vgnEpSubscriptions";
	public static final String COL_EPID = "epId";
	public static final String COL_CTID = "ctId";
	public static final String COL_DTID = "dtId";
	/**
	 * Runs up to three DDL statements in order. First it creates the table with a 40-character
	 * epId and two integer columns, all not null. Then it adds a unique constraint over the three
	 * columns, and last it runs a Dbms-specific volatile statement if there is one. Any
	 * SQLException stops the sequence and is rethrown, and statements already run stay applied.
	 */
	public static void install( EnvironBase env )
					throws SQLException
    {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection(); 
      stmt = conn.prepareStatement(
							  new StringBuilder().append("create table ").append(
							  TABLE_NAME ).append( " (" ).append(
							  COL_EPID ).append(" ").append(
							  env.getDbms().getCharType( 40 )).append(" ").append("not null").append(", ").append(
							  COL_CTID ).append(" ").append(
							  env.getDbms().getIntType()).append(" ").append("not null").append(", ").append(
							  COL_DTID ).append(" ").append(
							  env.getDbms().getIntType()).append(" ").append("not null").append(")").toString());
			
            stmt.executeUpdate();
            
      if ( stmt != null )
      {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
     
      // Setting the field to null after each close stops the finally block from closing the same
      // statement twice; finally only closes a statement whose step threw.
      stmt = null;
  
  stmt = conn.prepareStatement( 
							  new StringBuilder().append("alter table ").append(
							  TABLE_NAME ).append( " add unique (" ).append(
							  COL_EPID ).append( ", " ).append(
							  COL_CTID ).append( ", " ).append(
							  COL_DTID ).append( ")" ).toString() );
  
            // Once this constraint exists, inserting the same epId, ctId and dtId triple a second
            // time fails with an SQLException.
            stmt.executeUpdate();
  
      if ( stmt != null )
      {
        try { stmt.close(); } catch (SQLException ignore) {}
      }
     
      stmt = null;
  
			  // An empty string from getVolatile means this Dbms needs no extra statement, so the
			  // step is skipped.
			  String volstr = env.getDbms().getVolatile( TABLE_NAME );
      if (volstr.length() > 0 )
      {
            stmt = conn.prepareStatement( volstr );
        stmt.executeUpdate();
  
        if ( stmt != null )
        {
          try { stmt.close(); } catch (SQLException ignore) {}
			        }
         
        stmt = null;
        
			  }
			  
		} catch (SQLException ex) {
			  throw ex;
		} finally {
			if ( stmt != null )
			{
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
	}
	
	/**
	 * Errors are printed and not thrown, so dropping a table that is absent still returns
	 * normally.
	 */
	public static void uninstall( EnvironBase env )
	{
		Connection conn = null; 
		PreparedStatement stmt = null;
		try {
			conn = env.getConnection();
			stmt = conn.prepareStatement( "drop table " + TABLE_NAME );
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}	
		finally
		{
			if ( stmt != null )
			{
				try { stmt.close(); } catch (SQLException ignore) {}
			}
		}
		
	}
	
  /**
   * Both overloads ignore their argument and return the fixed table name; the row methods below
   * call the env form.
   */
  public static String getTableName(boolean isSnapshot) {
        return TABLE_NAME;
  }
  
  public static String getTableName( EnvironBase env ) throws SQLException {
        return TABLE_NAME;
  }
  
			  public static void insert( EnvironBase env, EpSubscriptionsRow row ) throws SQLException 
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
	  
		try {
      stmt = conn.prepareStatement(
        new StringBuilder().append("insert into ").append(
        getTableName(env) ).append( " " ).append(
        "(epId, ctId, dtId) " ).append(
        "values (?, ?, ?)" ).toString() );
  
		  int n = 1;
		  ServerObjectId.setParameter( stmt, n++, row.getEpId() );
		  stmt.setInt( n++, row.getCtId() );
		  stmt.setInt( n++, row.getDtId() );  
      stmt.executeUpdate();
  
    } finally {
				  if ( stmt != null )
				  {
        try { stmt.close(); } catch (SQLException ignore) {}     
      }
    }
  }
  
			  /**
			   * Deletes only the row that matches all three keys. If no row matches, nothing is
			   * removed and no error is raised.
			   */
			  public static void remove( EnvironBase env, ObjectId argEpId, int argCtId, int argDtId ) throws SQLException
{
	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	
	try
	{ 
				  stmt = conn.prepareStatement(
					new StringBuilder().append( "delete from " ).append(
					getTableName(env) ).append( " " ).append(
					"where epId = ? AND ctId = ? AND dtId = ?" ).toString() );
	  
	  int n = 1;
		
	  ServerObjectId.setParameter( stmt, n++, argEpId );
		
	  stmt.setInt( n++, argCtId );
		
	  stmt.setInt( n++, argDtId );  
      stmt.executeUpdate();
	  	
	}
	finally
	{
				  if ( stmt != null )
				  {
			try { stmt.close();
			} catch (SQLException ignore) {}
		}       
	}
	  
  }
			  /**
			   * Counts matching rows instead of fetching them. Any nonzero count gives true. If
			   * the query returns no row at all, the method returns false, and finally still
			   * closes the result set and statement.
			   */
			  public static boolean exists( EnvironBase env, ObjectId argEpId, int argCtId, int argDtId ) throws SQLException
{
	boolean result = false;
	Connection conn = env.getConnection();
	PreparedStatement stmt;
	stmt = conn.prepareStatement(
				  new StringBuilder().append("select count(*) from ").append(
				  getTableName(env) ).append( " " ).append(
				  "where epId = ? AND ctId = ? AND dtId = ?" ).toString() );   
	
	ResultSet rs = null;  
	try
	{
				  
					   int n = 1;
		
	ServerObjectId.setParameter( stmt, n++, argEpId );
		
	stmt.setInt( n++, argCtId );
		
	stmt.setInt( n++, argDtId );  
      rs = stmt.executeQuery(); 	
		  if ( rs.next() )
      {
        result = ( rs.getInt( 1 ) != 0 );
      }     
		else
			return false;
    }
	finally 
	{			  
		  if ( rs != null ) 
		  {
			try { rs.close(); } catch (SQLException ignore) {}
		  }
    
		  if ( stmt != null )
		  {
			try { stmt.close(); } catch (SQLException ignore) {}
		  }      
	}
	
	return result;  
			  }
			  /**
			   * Returns every subscription of one EP as rows marked clean, in the order the
			   * database returns them, or an empty array when the EP has none.
			   */
			  public static EpSubscriptionsRow[] findById( EnvironBase env, ObjectId argEpId ) throws SQLException
{
	Connection conn = env.getConnection();
	PreparedStatement stmt = conn.prepareStatement(
				  new StringBuilder().append("select epId, ctId, dtId from ").append(
				  getTableName(env) ).append( " " ).append(
				  "where epId = ?" ).toString() );
	  
 
  
	ResultSet rs = null;
	
	try
	{
	  int n = 1;  
	  ServerObjectId.setParameter( stmt, n++, argEpId );
 
      rs = stmt.executeQuery();
	  
	  List result = new ArrayList();
	  
	  while( rs.next() )
	  {
		EpSubscriptionsRow row = new EpSubscriptionsRow();
		
		n = 1;
				row.setEpId( ServerObjectId.fromResultSet( rs, n++ ) );
		row.setCtId( rs.getInt( n++ ) );
		row.setDtId( rs.getInt( n++ ) );   
        row.clean();
		
		result.add( row );		
	  }

	  // The result set and statement are closed and set to null here, before the array is built,
	  // so the finally block only closes them when the query or the loop threw.
	  if ( rs != null )
	  {
	    try { rs.close(); rs = null; } catch (Exception ignore) {}
	  }
	    
	  if ( stmt != null )
	  {
	    try { stmt.close(); stmt = null; } catch (Exception ignore) {}
	  }

	  EpSubscriptionsRow[] arr = new EpSubscriptionsRow[result.size()];
	  arr = (EpSubscriptionsRow[])result.toArray(arr);
	  return (EpSubscriptionsRow[])arr;

    } finally {
	  if ( rs != null )
	  {
    		try { rs.close(); } catch (SQLException ignore) {}
	  }
    
	  if ( stmt != null )
	  {
			try { stmt.close(); } catch (SQLException ignore) {}
	  }
 
  }
  
}
			  
			  /**
			   * Removes all of the EP's subscriptions in one statement, whatever their ctId and
			   * dtId.
			   */
			  public static void removeById( EnvironBase env, ObjectId argEpId) throws SQLException
{
	Connection conn = env.getConnection();
	PreparedStatement stmt = null;
	
	try
	{ 
	  stmt = conn.prepareStatement( 
				new StringBuilder().append("delete from ").append(
				getTableName(env) ).append( " " ).append(
				"where epId = ?" ).toString() );
	  
	  int n = 1;
	ServerObjectId.setParameter( stmt, n++, argEpId );
	  stmt.executeUpdate();
  	
	}
	finally
	{
	  if ( stmt != null )
	  {
		try { stmt.close(); } catch (SQLException ignore) {}
	  }
      
	}
	  
  }
}
