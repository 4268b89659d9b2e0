/*
 * Looks up a single vgnAsStaticFileRef row by id through a plain JDBC Connection instead of an
 * EnvironBase. It uses the same column order and row-filling steps as AsStaticFileRefBase.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsStaticFileRefDao
       extends AsStaticFileRefBase
{
   /**
    * The table name is written into this string and must match AsStaticFileRefBase.TABLE_NAME.
    */
   static final String SQL_FindByFileId = "select id, placementPath, deploymentType, modCount from vgnAsStaticFileRef where id = ? ";

    /**
     * Returns null when no row has the id. Otherwise it returns a new, cleaned row.
     */
    public static AsStaticFileRefRow findByFileId(Connection conn, ObjectId id) throws SQLException
    {
       AsStaticFileRefRow        row;
       PreparedStatement         stmt;
       ResultSet                 rs;
       int                       n;

       stmt = null;
       rs   = null;
       row  = null;

       try
       {
         DbConnection   dbConn;
         Dbms           dbms;
     
         // The raw connection is wrapped only to get the Dbms, which reads the string columns the
         // same way the EnvironBase-based methods do.
         dbConn  = new DbConnection();
         dbConn.connect(conn);
         dbms = dbConn.getDbms();

         stmt = conn.prepareStatement(SQL_FindByFileId);

         n = 1;
         ServerObjectId.setParameter(stmt, n++, id);
         rs = stmt.executeQuery();
         
         if(rs.next())
         {
            row = new AsStaticFileRefRow();
            n = 1;
            row.setId(ServerObjectId.fromResultSet(rs, n++));
            row.setPlacementPath(dbms.getString(rs, n++));
            row.setDeploymentType(dbms.getString(rs, n++));
            row.setModCount(rs.getInt(n++));
            row.clean();
         }
      }
      finally
      {
         if(rs != null)
         { 
            try
            { rs.close(); } 
            catch(SQLException ignore)
            { } 
         }

         if(stmt != null) 
         {
            try
            { stmt.close(); }
            catch (SQLException ignore)
            { }
         }
      }

      return row;
   }
}
