package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data access for vgnWfPWSServiceDef, which has one row per xMLId. Every statement gets its
 * connection from env, so transactions are handled by the caller.
 */
public class WfPWSServiceDefBase
{
   public  static  final  String   TABLE_NAME   =   "vgnWfPWSServiceDef";
   public  static  final  String   COL_XMLID   =   "xMLId";
   public  static  final  String   COL_ISINTERNAL   =   "isInternal";

   /******************************************************************************
    * Create  this  domain object's  main  table.
    * @param  env  environ.
    * @exception  SQLException  DB error.
    */
   public  static  void  install(
         EnvironBase     env
         ) throws SQLException
   {
      PreparedStatement  stmt =   null;
      try
      {
         Connection conn   =   env.getConnection();
         StringBuilder v_sb = new StringBuilder();
         v_sb.append("create table ");
         v_sb.append(TABLE_NAME);
         v_sb.append(" ");
         v_sb.append("(");
         v_sb.append(COL_XMLID);
         v_sb.append(" ");
         // xMLId is stored as 40 characters through ServerObjectId. A wider id type would need
         // this width changed to match.
         v_sb.append(env.getDbms().getCharType(40));
         v_sb.append(" ");
         v_sb.append("not null");
         v_sb.append(", ");
         v_sb.append(COL_ISINTERNAL);
         v_sb.append(" ");
         v_sb.append(env.getDbms().getBooleanType());
         v_sb.append(" ");
         v_sb.append("not null");
         v_sb.append(")");
         stmt  =  conn.prepareStatement(v_sb.toString());
         stmt.executeUpdate();
         if  (stmt   !=  null)
         {
            try
            {
               stmt.close();
            }
            catch  (SQLException si_e){}
         }

         // The statement is already closed, so it is cleared here to stop the finally block from
         // closing it a second time.
         stmt   =   null;
         // The DBMS may supply an extra statement for this table. It runs only when that text is
         // non-empty, and the table creation above is not undone if it fails.
         String   volstr   =   env.getDbms().getVolatile("vgnWfPWSServiceDef");
         if  (volstr.length()   >   0)
         {
            stmt   =   conn.prepareStatement(volstr);
            stmt.executeUpdate();
            if  (stmt   !=  null)
            {
               try
               {
                  stmt.close();
               }
               catch  (SQLException si_e){}
            }

            stmt   =   null;
         }
      }
      catch  (SQLException   ex)
      {
         throw ex;
      }
      finally
      {
         if  (stmt   !=  null)
         {
            try
            {
               stmt.close();
            }
            catch  (SQLException  si_e){}
         }
      }
   }
   /******************************************************************************
    * Drop  main  table.
    * @param  env  environ
    */
   public  static  void  uninstall(
         EnvironBase     env
         )
   {
      // Failures are printed, not thrown, so dropping a missing table does not stop the caller.
      PreparedStatement  stmt =   null;
      try
      {
         Connection conn   =   env.getConnection();
         stmt  =  conn.prepareStatement("drop table " +  TABLE_NAME);
         stmt.executeUpdate();
      }
      catch  (SQLException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         if  (stmt   !=  null)
         {
            try
            {
               stmt.close();
            }
            catch  (SQLException   si_e){}
         }
      }
   }
   /******************************************************************************
    * Get  table  name  of  main  table.
    * @param isSnapshot true if table name for snapshot is required
    * @return table name
    */
   public static String
   getTableName(boolean     isSnapshot)
   {
   // The same table name comes back whatever isSnapshot is.
   return TABLE_NAME;
   }
   /******************************************************************************
    * Get  table  name  of  da  main  table.
    * @param  env  environ
    * @return table name
    * @exception  SQLException  DB  exception
    */
   public  static  String  getTableName(
         EnvironBase     env
         ) throws SQLException
   {
   return TABLE_NAME;
   }
   /******************************************************************************
    * Insert  this  domain object into  da  database.
    * @param  env  environ
    * @param  row  row to insert
    * @exception  SQLException  DB  error
    */
   public  static  void  insert(
         EnvironBase env,
         WfPWSServiceDefRow  row
         ) throws SQLException
   {
      Connection conn   =  env.getConnection();
      PreparedStatement  stmt =  null;
      try
      {
         StringBuilder v_sb = new StringBuilder();
         v_sb.append("insert into ");
         v_sb.append(getTableName(env));
         v_sb.append(" ");
         v_sb.append("(");
         v_sb.append(COL_XMLID);
         v_sb.append(", ");
         v_sb.append(COL_ISINTERNAL);
         v_sb.append(") ");
         v_sb.append("values");
         v_sb.append(" (");
         v_sb.append("?");
         v_sb.append(", ");
         v_sb.append("?");
         v_sb.append(")");
         // The binding order must match the column list: xMLId first, then isInternal. The
         // modified flags are ignored, so every field is written.
         stmt =  conn.prepareStatement(v_sb.toString());
         int n = 1;
         ServerObjectId.setParameter( stmt, n++, row.getXMLId());
         env.getDbms().setBoolean(stmt, n++, row.getIsInternal());
         stmt.executeUpdate();
      }
      finally
      {
         if  (  stmt   !=  null )
         {
            try
            {
               stmt.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
      }
   }
   /******************************************************************************
    * Update  this  domain object into  da  database using  da  primary key.
    * @param  env  environ
    * @param  row  row to update
    * @exception  SQLException  DB  error
    */
   public  static  void  updateByPrimaryKey(
         EnvironBase env,
         WfPWSServiceDefRow  row
         ) throws SQLException
   {
      // A row with no modified flag set returns without any database work. This includes a row
      // just loaded by findByPrimaryKey, since that calls clean().
      if  ( !row.modified())
      {   return;
      }

      Connection conn   =  env.getConnection();
      StringBuffer buf =  new  StringBuffer( );
      String sep   =  "";
      buf.append(  "update "  +   getTableName( env )  +  " " +
                "set "  );
      // Only isInternal can go in the set list. xMLId is used solely as the key in the where
      // clause.
      if  ( row.modIsInternal())
      {
         buf.append(  sep  +   COL_ISINTERNAL  + " = ?" );
         sep   =  ",";
      }
      buf.append(  " where "  +  COL_XMLID  +   " = ?" );
      PreparedStatement stmt  =  null;
      try
      {
         stmt =  conn.prepareStatement ( buf.toString  (  ));
         int n =  1;
         // Parameters are bound in placeholder order. isInternal comes first only when it is in
         // the set list, and the key always comes last, so n is 1 or 2 by then.
         if  ( row.modIsInternal())
         {   env.getDbms().setBoolean(stmt, n++, row.getIsInternal());
         }

         // The current getXMLId() value picks the row. Calling setXMLId changes which row is
         // updated and does not rename the key.
         ServerObjectId.setParameter( stmt, n++, row.getXMLId());
         stmt.executeUpdate();
      }
      finally
      {
         if  (  stmt   !=  null )
         {
            try
            {
               stmt.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
      }
   }
   /******************************************************************************
    * Remove  this  domain object using  da  primary key.
    * @param  env  environ
    * @param  argXMLId  argument containing primary key column
    * @exception  SQLException  DB  error
    */
   public  static  void  removeByPrimaryKey(
         EnvironBase  env,
         ObjectId  argXMLId
         ) throws SQLException
   {
      Connection conn   =  env.getConnection();
      PreparedStatement  stmt =  null;
      try
      {
         StringBuilder v_sb = new StringBuilder();
         v_sb.append("delete from ");
         v_sb.append(getTableName(env));
         v_sb.append(" ");
         v_sb.append("where");
         v_sb.append(" ");
         v_sb.append(COL_XMLID);
         v_sb.append(" = ?");
         stmt =  conn.prepareStatement(v_sb.toString());
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         // Deleting a key that has no row is not an error. No rows are affected.
         stmt.executeUpdate();
      }
      finally
      {
         if  (  stmt   !=  null )
         {
            try
            {
               stmt.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
      }
   }
   /******************************************************************************
    * Returns true iff there exists a domain object using  da  primary key.
    * @param  env  environ
    * @param  argXMLId  argument containing da  primary key columns
    * @return true if da  object exists
    * @exception  SQLException  DB  error
    */
   public  static  boolean  existsByPrimaryKey(
         EnvironBase  env,
         ObjectId  argXMLId
         ) throws SQLException
   {
      boolean result =  false;
      Connection conn   =  env.getConnection();
      StringBuilder v_sb = new StringBuilder();
      v_sb.append("select count(*) from ");
      v_sb.append(getTableName(env));
      v_sb.append(" ");
      v_sb.append("where");
      v_sb.append(" ");
      v_sb.append(COL_XMLID);
      v_sb.append(" = ?");
      // The statement is prepared outside the try block. If it fails, nothing has been opened yet,
      // so there is nothing to close.
      PreparedStatement stmt  =  conn.prepareStatement(v_sb.toString());
      ResultSet   rs  =  null;
      try
      {
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         rs =  stmt.executeQuery();
         // count(*) normally returns one row. This guard treats an empty result as "not found",
         // and the finally block still closes rs and stmt.
         if  (   !rs.next()   )
         {
            return   false;
         }
         // Any count above zero counts as existing, so a repeated key still gives true.
         result   =  rs.getInt( 1 ) !=  0;
      }
      finally
      {
         if  (  rs   !=  null )
         {
            try
            {
               rs.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
         if  (  stmt   !=  null )
         {
            try
            {
               stmt.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
      }
      return   result;
   }
   /******************************************************************************
    * find (and loads its data) an  instance of this class using  da  primary key.
    * Get  a  row by primary key.
    * @param  env  environ
    * @param  argXMLId  primary key column(s)
    * @param  row  the row to fill
    * @return false if nothing is found
    * @exception  SQLException  DB  error
    */
   public  static  boolean  findByPrimaryKey(
         EnvironBase           env,
         WfPWSServiceDefRow  row,
         ObjectId   argXMLId
         ) throws SQLException
   {
      Connection conn   =  env.getConnection();
      StringBuilder v_sb = new StringBuilder();
      v_sb.append("select ");
      v_sb.append(COL_XMLID);
      v_sb.append(", ");
      v_sb.append(COL_ISINTERNAL);
      v_sb.append(" from ");
      v_sb.append(getTableName(env));
      v_sb.append(" ");
      v_sb.append("where");
      v_sb.append(" ");
      v_sb.append(COL_XMLID);
      v_sb.append(" = ?");
      PreparedStatement stmt  =  conn.prepareStatement(v_sb.toString());
      ResultSet   rs  =  null;
      try
      {
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         rs =  stmt.executeQuery();
         // When no row is found, row keeps whatever it held before and false is returned.
         if   (   !rs.next() )
         {
            return   false;
         }
         // Columns are read by position, in the order of the select list above.
         n  =  1;      row.setXMLId  (  ServerObjectId.fromResultSet(  rs,  n++  )  );
         row.setIsInternal(env.getDbms().getBoolean(rs, n++));

         // Values loaded from the database are not treated as changes. A later updateByPrimaryKey
         // does nothing until the caller sets a field.
         row.clean();
      }
      finally
      {
         if  (  rs   !=  null )
         {
            try
            {
               rs.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
         if  (  stmt   !=  null )
         {
            try
            {
               stmt.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
      }
      return   true;
   }
   /******************************************************************************
    * find (and loads its data with lock on the row) 
    * an  instance of this class using  da  primary key.
    * Get  a  row by primary key.
    * @param  env  environ
    * @param  argXMLId  primary key column(s)
    * @param  row  the row to fill
    * @return false if nothing is found
    * @exception  SQLException  DB  error
    */
   public  static  boolean  findByPrimaryKeyWithLock(
         EnvironBase           env,
         WfPWSServiceDefRow  row,
         ObjectId   argXMLId
         ) throws SQLException
   {
      Connection conn   =  env.getConnection();
      
      /* Only use row locking sql if auto commit is off */
      String withRowLockSql = new String();
      String forRowLockSql = new String();
      // The lock fragments are used only when auto commit is off. With auto commit on, any lock
      // would end with the statement, so the plain select runs instead.
      if (conn.getAutoCommit() == false)
      {
         withRowLockSql = env.getDbms().getWithRowLock();
         forRowLockSql = env.getDbms().getForRowLock();
      }

      // The DBMS places its lock text in one of two spots: after the table name or at the end of
      // the statement. Each fragment goes where the DBMS expects it.
      PreparedStatement stmt  =  conn.prepareStatement(
          "select " + COL_XMLID  + ", " + COL_ISINTERNAL + " from "  
         +  getTableName(env) + " " + withRowLockSql + " where "   + COL_XMLID  + " = ? "
         + forRowLockSql);

      ResultSet   rs  =  null;
      try
      {
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         rs =  stmt.executeQuery();
         if   (   !rs.next() )
         {
            return   false;
         }
         n  =  1;      row.setXMLId  (  ServerObjectId.fromResultSet(  rs,  n++  )  );
         row.setIsInternal(env.getDbms().getBoolean(rs, n++));

         row.clean();
      }
      finally
      {
         if  (  rs   !=  null )
         {
            try
            {
               rs.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
         if  (  stmt   !=  null )
         {
            try
            {
               stmt.close();
            }
            catch  (  SQLException  si_e )
            {
            }
         }
      }
      return   true;
   }
   /*********************************************************
    * Extracts a row of data from the current position  in  a
    * result set.
    * @param  env  environ
    * @param  rs  result set to  extract  from
    * @param  row  row to  fill
    **********************************************************/
   public  static  void  extractRow(
         EnvironBase        env,
         WfPWSServiceDefRow  row,
         ResultSet   rs
         ) throws SQLException
   {
      /* load data from db */
      int n =  1;
      // The caller must have positioned rs on a row whose first two columns are xMLId and
      // isInternal, in that order.
      row.setXMLId(ServerObjectId.fromResultSet(rs, n++));
      row.setIsInternal(env.getDbms().getBoolean(rs, n++));
      // An extracted row starts unmodified, as after findByPrimaryKey.
      row.clean();
   }
}
