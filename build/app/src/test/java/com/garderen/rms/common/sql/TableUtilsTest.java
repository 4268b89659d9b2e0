package com.garderen.rms.common.sql;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import org.junit.Assume;
import org.junit.Test;

/**
 * TableUtils changes table layouts in place on the connected database.
 */
public class TableUtilsTest
{
   private static final String SCHEMA = "tableutilstest";

   @Test
   public void makeColumnNullableLetsTheColumnTakeNulls() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA;
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         st.execute("CREATE TABLE hrms_nullable (id integer PRIMARY KEY, label varchar(64) NOT NULL)");
         TableUtils.makeColumnNullable(conn, "hrms_nullable", "label", "varchar(64)");
         try (PreparedStatement ps = conn.prepareStatement("INSERT INTO hrms_nullable (id, label) VALUES (?, ?)"))
         {
            ps.setInt(1, 1);
            ps.setNull(2, Types.VARCHAR);
            ps.executeUpdate();
         }
         try (ResultSet rs = st.executeQuery("SELECT count(*) FROM hrms_nullable WHERE label IS NULL"))
         {
            rs.next();
            assertEquals(1, rs.getInt(1));
         }
      }
      finally
      {
         try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
         {
            st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         }
      }
   }
}
