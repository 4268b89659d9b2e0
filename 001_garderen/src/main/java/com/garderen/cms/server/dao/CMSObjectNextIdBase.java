/*
 * Static JDBC access to a table that stores one integer counter for each pair of object id and
 * counter index. install and uninstall create and drop the table. insert, updateByPrimaryKey,
 * removeByPrimaryKey and the finders work on one row, keyed by that pair. getNextId reads the
 * stored value, or -1 when the pair is missing, and removeObjectNextId deletes every index of one
 * object. Every method takes its connection from the given EnvironBase, so commit, rollback and
 * row locking follow that connection's transaction. Object ids are bound and read through
 * ServerObjectId, and the counters through plain getInt and setInt.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CMSObjectNextIdBase {

  /**
   * The column names below are used to build every SQL string in this class, so renaming a column
   * here changes all statements consistently.
   */
  public static final String TABLE_NAME="vgnCMSObjectNextId";
  public static final String COL_OBJECT="object";
  public static final String COL_NEXTIDINDEX="nextIdIndex";
  public static final String COL_NEXTIDVALUE="nextIdValue";
  
  /**
   * Runs three DDL steps in order: create the table, add the unique key on (object, nextIdIndex),
   * then apply any DBMS-specific volatile setting. A failure at any step is rethrown after the
   * open statement is closed in finally.
   */
  public static void install( EnvironBase env )
    throws SQLException
  {
      PreparedStatement stmt = null;
      try
      {
        Connection conn = env.getConnection();
        // Column types come from the DBMS helper: a 40-character type for the object id and the
        // DBMS int type for both counters, all declared not null.
        stmt = conn.prepareStatement(
      "create table " + TABLE_NAME + " (" +
      COL_OBJECT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " +
      COL_NEXTIDINDEX + " " + env.getDbms().getIntType() + " " + "not null" + ", " +
      COL_NEXTIDVALUE + " " + env.getDbms().getIntType() + " " + "not null" + ")"
        );
        stmt.executeUpdate();
        if (stmt != null)
        {
          try { 
            stmt.close(); 
          }
          catch (SQLException ignore)
          {
          }
        }
        // Nulling the closed statement keeps the finally block from closing it a second time.
        stmt = null;
  
        // alternate key
        stmt = conn.prepareStatement(
      "alter table " + TABLE_NAME + 
	  " add unique (" + COL_OBJECT + ", " + COL_NEXTIDINDEX + ")");
        // The unique constraint makes the object and index pair the effective key that every where
        // clause in this class matches on.
        stmt.executeUpdate();
        if (stmt != null)
        {
          try { 
            stmt.close(); 
          }
          catch (SQLException ignore)
          {
          }
        }
        stmt = null;
            
        // An empty string means this DBMS needs no extra statement, so the step is skipped
        // entirely.
        String volstr = env.getDbms().getVolatile(TABLE_NAME);
        if (volstr.length()>0) {
            stmt = conn.prepareStatement(volstr);
            stmt.executeUpdate();

            if (stmt != null)
            {
              try { 
                stmt.close(); 
              }
              catch (SQLException ignore)
              {
              }
            }
            stmt = null;
        }
  
      }
      catch (SQLException ex)
      {
        throw ex;
      }
      finally 
      {
        if (stmt != null) 
        {
          try 
          { 
            stmt.close(); 
          }
          catch (SQLException ignore)
          {
          }
        }
      }
  
  }
  
  /**
   * Unlike install, an SQLException here is printed and swallowed, so callers cannot tell whether
   * the drop succeeded.
   */
  public static void uninstall( EnvironBase env )
  {

      PreparedStatement stmt = null;
      try
      {
        Connection conn = env.getConnection();
        stmt = conn.prepareStatement("drop table " + TABLE_NAME);
        stmt.executeUpdate();
        if (stmt != null)
        {
          try 
          { 
            stmt.close(); 
            stmt = null;
          }
          catch (Exception ignore)
          {
          }
        }
      }
      catch (SQLException ex)
      {
        ex.printStackTrace();
      }
      finally 
      {
        if (stmt != null) 
        {
          try 
          { 
            stmt.close(); 
          }
          catch (SQLException ignore)
          {
          }
        }
      }

  }

  /**
   * The flag is ignored; both overloads return the same fixed table name.
   */
  public static String getTableName( boolean isSnapshot )
  {
      return TABLE_NAME;
  }
  
  public static String getTableName( EnvironBase env )
  throws SQLException
  {
      return TABLE_NAME;
  }
  
  /**
   * Binds all three columns from the row regardless of its modified flags. A second insert of the
   * same object and index pair violates the unique key and throws.
   */
  public static void insert( EnvironBase env, CMSObjectNextIdRow row )
  throws SQLException
  {

      Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
	  StringBuffer buf = new StringBuffer();
              buf.append(
            "insert into " + getTableName(env) + " (" +
            COL_OBJECT + ", " +
            COL_NEXTIDINDEX + ", " +
            COL_NEXTIDVALUE + ") " +
            "values (?, ?, ?)"
        );

        stmt = conn.prepareStatement( buf.toString() );
        // Parameter positions follow the column list order: object id, then index, then value.
        int n = 1;
        ServerObjectId.setParameter(stmt, n++,  row.getObject() );
        stmt.setInt(n++, row.getNextIdIndex());
        stmt.setInt(n++, row.getNextIdValue());

      stmt.executeUpdate();
    }
	finally 
	{
      if (stmt != null) 
	  {
        try 
		{ 
          stmt.close(); 
		}
		catch (SQLException ignore)
		{
		}
      }
    }
  }

  /**
   * A row that reports no changes costs no database round trip.
   */
  public static void updateByPrimaryKey(  EnvironBase env, CMSObjectNextIdRow row )
  throws SQLException
  {
        if (!row.modified()) {
            return;
        }
        
      Connection conn = env.getConnection();
      StringBuffer buf = new StringBuffer();
      String sep = "";
      buf.append("update " + getTableName(env) + " set ");
          // Only nextIdValue can appear in the set clause; object and index are used only as the
          // key.
          if (row.modNextIdValue()) {
                buf.append(sep + COL_NEXTIDVALUE + " = ?");
                sep = ",";
          }

    // The set parameter comes before the two key parameters, so the binding order below must match
    // this string.
    buf.append(" where " + COL_OBJECT + " = ? AND " + COL_NEXTIDINDEX + " = ?" );

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement( buf.toString() );
      int n = 1;
      if (row.modNextIdValue()) {
              stmt.setInt(n++, row.getNextIdValue() );
      }
        ServerObjectId.setParameter(stmt, n++,  row.getObject() );
        stmt.setInt(n++, row.getNextIdIndex());
      stmt.executeUpdate();
    }
 	finally 
    {
      if (stmt != null) 
	  {
        try 
		{ 
          stmt.close(); 
		}
		catch (SQLException ignore)
		{
		}
      }
    }

  }
  
  /**
   * Deletes at most one row, because the object and index pair is unique.
   */
  public static void removeByPrimaryKey( EnvironBase env, ObjectId argObject, int argNextIdIndex )
  throws SQLException
  {

      Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(
            "delete from " + getTableName(env) + " " +
        "where " + COL_OBJECT + " = ? AND " + COL_NEXTIDINDEX + " = ?"
      );
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);
        stmt.setInt(n++, argNextIdIndex);

      stmt.executeUpdate();
    }
	finally 
	{
      if (stmt != null) 
	  {
        try 
		{ 
          stmt.close(); 
		}
		catch (SQLException ignore)
		{
		}
      }
    }

  }


  /**
   * Uses count(*), so the result is true for any nonzero count; with the unique key that count is
   * 0 or 1.
   */
  public static boolean existsByPrimaryKey( EnvironBase env, ObjectId argObject, int argNextIdIndex)
     throws SQLException
   {
      boolean result = false;

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement(
            
         "select count(*) from " + getTableName(env) + " " +
         "where " + COL_OBJECT + " = ? AND " + COL_NEXTIDINDEX + " = ?"
      );
      ResultSet rs = null;
	  try
	  {
	     int n = 1;
         ServerObjectId.setParameter(stmt, n++, argObject);
         stmt.setInt(n++, argNextIdIndex);

         rs = stmt.executeQuery();
         if (!rs.next()) 
	     {
		    result = false;
	     }
		 else 
		 {
		    result = (rs.getInt(1) != 0);
		 }
	  }
	  finally 
	  {
		if (rs != null) 
		{
			try 
			{ 
				rs.close(); 
			}
			catch (SQLException ignore)
			{
			}
		}
		if (stmt != null) 
		{
			try 
			{ 
				stmt.close(); 
			}
			catch (SQLException ignore)
			{
			}
		}
     }
     return result;
   }

   

   /**
    * Fills the row only on a hit and returns false otherwise, leaving the row untouched.
    */
   public static boolean findByPrimaryKey( EnvironBase env, CMSObjectNextIdRow row, ObjectId argObject, int argNextIdIndex)
      throws SQLException
   {

      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement(
            "select " + COL_OBJECT + ", " + COL_NEXTIDINDEX + ", " + COL_NEXTIDVALUE + " from " + getTableName(env) + " " +
            "where " + COL_OBJECT + " = ? AND " + COL_NEXTIDINDEX + " = ?" 
            );
      ResultSet rs = null;
	  try
	  {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argObject);
         stmt.setInt(n++, argNextIdIndex);

         rs = stmt.executeQuery();
         if (!rs.next()) {
            return false;
         }
         n = 1;
        row.setObject( ServerObjectId.fromResultSet(rs, n++) );
        row.setNextIdIndex( rs.getInt(n++) );
        row.setNextIdValue( rs.getInt(n++) );
		// Reset after loading, so a freshly read row does not report the setters as pending
		// changes.
		row.clean();
         return true;
	  }
	  finally 
	  {
		if (rs != null) 
		{
			try 
			{ 
				rs.close(); 
			}
			catch (SQLException ignore)
			{
			}
		}
		if (stmt != null) 
		{
			try 
			{ 
				stmt.close(); 
			}
			catch (SQLException ignore)
			{
			}
		}
     }
   }
  

   /**
    * Same read as findByPrimaryKey, but it can add DBMS-specific row-lock clauses to hold the row
    * for the rest of the transaction.
    */
   public static boolean findByPrimaryKeyWithLock( EnvironBase env, CMSObjectNextIdRow row, ObjectId argObject, int argNextIdIndex)
          throws SQLException
   {

      Connection conn = env.getConnection();
      String withRowLockSql = new String();
      String forRowLockSql = new String();
      // Lock clauses are added only inside a transaction, that is with auto-commit off. With
      // auto-commit on, both strings stay empty and the query is a plain select.
      if(!conn.getAutoCommit()) {
          withRowLockSql = env.getDbms().getWithRowLock();          
          forRowLockSql = env.getDbms().getForRowLock();
      }
      // The with-lock text goes right after the table name and the for-lock text at the end of the
      // statement, matching where each DBMS expects its clause.
      PreparedStatement stmt = conn.prepareStatement( 
            "select " + COL_OBJECT + ", " + COL_NEXTIDINDEX + ", " + COL_NEXTIDVALUE + " from " + getTableName(env) + " " +
            withRowLockSql
              + " where " + COL_OBJECT + " = ? AND " + COL_NEXTIDINDEX + " = ? " + forRowLockSql
            );
      ResultSet rs = null;
	  try
	  {
         int n = 1;
         ServerObjectId.setParameter(stmt, n++, argObject);
         stmt.setInt(n++, argNextIdIndex);

         rs = stmt.executeQuery();
         if (!rs.next()) {
            return false;
         }
         n = 1;
        row.setObject( ServerObjectId.fromResultSet(rs, n++) );
        row.setNextIdIndex( rs.getInt(n++) );
        row.setNextIdValue( rs.getInt(n++) );
		row.clean();
         return true;
	  }
	  finally 
	  {
		if (rs != null) 
		{
			try 
			{ 
				rs.close(); 
			}
			catch (SQLException ignore)
			{
			}
		}
		if (stmt != null) 
		{
			try 
			{ 
				stmt.close(); 
			}
			catch (SQLException ignore)
			{
			}
		}
     }
   }
  
  /**
   * Expects the result set's current row to hold object, index and value in columns 1 to 3, in
   * that order, the same layout the finders select.
   */
  public static void extractRow( EnvironBase env, CMSObjectNextIdRow row, ResultSet rs )
  throws SQLException
  {
    int n = 1;
    row.setObject( ServerObjectId.fromResultSet(rs, n++) );
    row.setNextIdIndex( rs.getInt(n++) );
    row.setNextIdValue( rs.getInt(n++) );
	row.clean();
  }

  // returns -1 when no entry exists
  public static int getNextId( EnvironBase env, ObjectId argObject, int argNextIdIndex)
	  throws SQLException
  {
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
	try
	{
      // The initial -1 is returned unchanged when the select finds no row.
      int result = -1;
      conn = env.getConnection();
      stmt = conn.prepareStatement(
                
          "select " + COL_NEXTIDVALUE + " from " + getTableName(env) + " " +
            "where " + COL_OBJECT + " = ? AND " + COL_NEXTIDINDEX + " = ?"
      );
     int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);
      stmt.setInt(n++, argNextIdIndex);

      rs = stmt.executeQuery();
      if (!rs.next()) {
         return result;
      }
 	  // Reads the first column, which is the only column the select asks for.
 	  result = rs.getInt(1);
      return result;
	}
	finally 
	{
	     if (rs != null)
	     {
	       try 
	       {
	          rs.close();
	       }
	       catch (SQLException e)
	       {
	       }
	     }
	     if (stmt != null)
	     {
	       try 
	       {
	          stmt.close();
	       }
	       catch (SQLException e)
	       {
	       }
	     }
	}
  }

  /**
   * Matches on the object only, so rows for every counter index of that object are removed.
   */
  public static void removeObjectNextId( EnvironBase env, ObjectId argObject)
  throws SQLException
  {

      Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(
            "delete from " + getTableName(env) + " " +
        "where " + COL_OBJECT + " = ?"
      );
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argObject);

      stmt.executeUpdate();
    }
	finally 
	{
      if (stmt != null) 
	  {
        try 
		{ 
          stmt.close(); 
		}
		catch (SQLException ignore)
		{
		}
      }
    }

  }

}
