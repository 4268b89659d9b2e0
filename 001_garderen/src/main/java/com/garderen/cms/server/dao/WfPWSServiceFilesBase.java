/*
 * Creates, drops and queries a two-column table that pairs an xMLId with an id, both stored as
 * 40-character text columns typed by the environment's DBMS. Every method is static: it builds its
 * SQL from TABLE_NAME and the column constants, binds ObjectId values with
 * ServerObjectId.setParameter in placeholder order, and runs it on env.getConnection(). None of
 * them commits or closes that connection. install must run before the data methods, and uninstall
 * drops the table again. One xMLId can map to many ids: findAllIds reads them and removeByXMLId
 * clears them, while exists and remove address a single pair.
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

public class WfPWSServiceFilesBase
{
   /**
    * Table and column names are shared by the DDL in install and by every query, so changing one
    * constant changes all statements together.
    */
   public  static  final  String   TABLE_NAME   =   "vgnWfPWSServiceFiles";
   public  static  final  String   COL_XMLID   =   "xMLId";
   public  static  final  String   COL_ID   =   "id";

   /******************************************************************************
    * Create  this  domain object's  main  table.
    * @param  env  environ.
    * @exception  SQLException  DB error.
    */
   public  static  void  install(
         EnvironBase     env
         ) throws SQLException
   {
      // Declared outside the try so the finally block can close whichever statement is still open
      // when an error occurs.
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
         // Both columns use the same DBMS-specific 40-character type, and every method binds
         // ObjectId values into them through ServerObjectId.
         v_sb.append(env.getDbms().getCharType(40));
         v_sb.append(" ");
         v_sb.append("not null");
         v_sb.append(", ");
         v_sb.append(COL_ID);
         v_sb.append(" ");
         v_sb.append(env.getDbms().getCharType(40));
         v_sb.append(" ");
         v_sb.append("not null");
         v_sb.append(")");
         stmt  =  conn.prepareStatement(v_sb.toString());
         stmt.executeUpdate();
         // Closes the create statement as soon as it has run; a close failure is ignored so it
         // cannot turn a successful create into an error.
         if  (stmt   !=  null)
         {
            try
            {
               stmt.close();
            }
            catch  (SQLException si_e){}
         }

         // Reset to null so the finally block does not close the same statement a second time.
         stmt   =   null;
         // The DBMS may supply one more statement for this table; an empty string means there is
         // nothing further to run, so only a non-empty result is prepared and executed.
         String   volstr   =   env.getDbms().getVolatile("vgnWfPWSServiceFiles");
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
         // Errors from either statement reach the caller unchanged, and the finally block still
         // closes any statement left open.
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
      PreparedStatement  stmt =   null;
      try
      {
         Connection conn   =   env.getConnection();
         stmt  =  conn.prepareStatement("drop table " +  TABLE_NAME);
         stmt.executeUpdate();
      }
      catch  (SQLException ex)
      {
         // Failures, such as dropping a table that is not there, are printed and not thrown, so
         // the caller is not told that the drop failed.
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
   // Both overloads ignore their argument and return the same fixed name, so snapshot and live
   // lookups resolve to one table.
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
   // Every statement builder in this class calls this overload; although it declares SQLException,
   // it only returns the constant.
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
         WfPWSServiceFilesRow  row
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
         v_sb.append(COL_ID);
         v_sb.append(") ");
         v_sb.append("values");
         v_sb.append(" (");
         v_sb.append("?");
         v_sb.append(", ");
         v_sb.append("?");
         v_sb.append(")");
         stmt =  conn.prepareStatement(v_sb.toString());
         // Placeholders are bound in column-list order, xMLId first and then id; swapping the two
         // calls would store each value in the other column.
         int n = 1;
         ServerObjectId.setParameter( stmt, n++, row.getXMLId());
         ServerObjectId.setParameter( stmt, n++, row.getId());
         // The create statement declares no unique constraint, so inserting the same pair twice
         // stores two rows, which exists then counts and remove deletes together.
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
    * Remove  this  domain object using  da  two  columns  "xMLId,  id".
    * Remove  a  row  using  all  primary key column(s).
    * @param  env  environ
    * @param  argXMLId  argument containing primary key column
    * @param  argId  argument containing primary key column
    * @exception  SQLException  DB  error
    */
   public  static  void  remove(
         EnvironBase  env,
         ObjectId  argXMLId,
         ObjectId  argId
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
         // Both columns must match, so only that exact pair is deleted and other ids under the
         // same xMLId stay; deleting zero rows is not an error.
         v_sb.append(" AND ");
         v_sb.append(COL_ID);
         v_sb.append(" = ?");
         stmt =  conn.prepareStatement(v_sb.toString());
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         ServerObjectId.setParameter( stmt, n++, argId);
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
    * Returns true iff there exists a domain object using  da  two  columns  "xMLId,  id".
    * @param  env  environ
    * @param  argXMLId  primary key column
    * @param  argId  primary key column
    * @return true if  object exists
    * @exception  SQLException  DB  error
    */
   public  static  boolean  exists(
         EnvironBase  env,
         ObjectId  argXMLId,
         ObjectId  argId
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
      v_sb.append(" AND ");
      v_sb.append(COL_ID);
      v_sb.append(" = ?");
      // Prepared before the try, so if preparing fails there is nothing to close; binding and
      // execution happen inside so the finally block closes the statement.
      PreparedStatement stmt  =  conn.prepareStatement(v_sb.toString());
      ResultSet   rs  =  null;
      try
      {
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         ServerObjectId.setParameter( stmt, n++, argId);
         rs =  stmt.executeQuery();
         // count(*) always yields one row, so this branch only guards against an empty result.
         if  (   !rs.next()   )
         {
            return   false;
         }
         // Any non-zero count means the pair is present: a count of 0 gives false, and a count of
         // 1 or 2 gives true.
         result   =  rs.getInt( 1 ) !=  0;
      }
      finally
      {
         // The result set is closed before its statement, and each close swallows its own
         // SQLException so the second close still runs and an earlier error is not replaced.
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
      // Reached only after the count was read; an empty result has already returned false.
      return   result;
   }
   /******************************************************************************
    * Get  all  ids  stored  for  da  given  xMLId.
    * @param  env  environ
    * @param  argXMLId  primary key column
    * @return array of  ids
    * @exception  SQLException  DB  error
    */
   public  static  ObjectId[]  findAllIds(
         EnvironBase  env,
         ObjectId  argXMLId
         ) throws SQLException
   {
      Connection conn   =  env.getConnection();
      StringBuilder v_sb = new StringBuilder();
      v_sb.append("select ");
      v_sb.append(COL_ID);
      v_sb.append(" from ");
      v_sb.append(getTableName(env));
      v_sb.append(" ");
      v_sb.append("where");
      v_sb.append(" ");
      v_sb.append(COL_XMLID);
      v_sb.append(" = ?");
      ResultSet   rs  =  null;
      // Built the same way as in exists, so the statement is closed in the finally block only once
      // it has been prepared.
      PreparedStatement stmt  =  conn.prepareStatement(v_sb.toString());
      try
      {
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
         rs =  stmt.executeQuery();
         // Ids are collected in a list because their number is not known until the result set is
         // exhausted.
         List  result =  new   ArrayList(  );
         while (  rs.next(  )  )
         {   
            // Column 1 is the only selected column, id.
            ObjectId x  =  ServerObjectId.fromResultSet(  rs,  1  );
            result.add(  x  );
         }

         // Sized exactly to the list so toArray fills it in place; an xMLId with no rows yields an
         // empty array, not null, and the order is whatever the database returns because the query
         // has no ORDER BY.
         ObjectId[]    array =  new   ObjectId[  result.size(  )  ];
         return   (ObjectId[])  result.toArray(  array  );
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
   }
   /******************************************************************************
    * Remove  all  rows  using  da  column  "xMLId".
    * @param  env  environ
    * @param  argXMLId  primary key column
    * @exception  SQLException  DB  error
    */
   public  static  void  removeByXMLId(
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
         // Matches on xMLId alone, so every id stored under it goes in one statement; for example,
         // three pairs sharing the xMLId are all removed. Call findAllIds first to learn which ids
         // will go.
         v_sb.append(COL_XMLID);
         v_sb.append(" = ?");
         stmt =  conn.prepareStatement(v_sb.toString());
         int n =  1;
         ServerObjectId.setParameter( stmt, n++, argXMLId);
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
}
