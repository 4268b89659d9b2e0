/*
 * Converts between ObjectId and a string column in JDBC: ids are bound as their getId() text and
 * read back by wrapping the column's string, with SQL NULL giving a null ObjectId.
 */
package com.garderen.config.server.dao;

import com.garderen.config.client.common.ObjectId;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServerObjectId
{
   public static void setParameter(PreparedStatement stmt, int index, ObjectId id) throws SQLException {
      stmt.setString(index, id.getId());
   }

   /**
    * Binds a fixed constant string in place of an id.
    */
   public static void setInvalidParameter(PreparedStatement stmt, int index) throws SQLException {
      stmt.setString(index, "------------------------------------NULL");
   }
   
   public static ObjectId fromResultSet(ResultSet rs, int index) throws SQLException {
      ObjectId id = null;

      String idstring = rs.getString(index);

      if (idstring != null) {
         id = new ObjectId(idstring);
      }

      return id;
   }
}
