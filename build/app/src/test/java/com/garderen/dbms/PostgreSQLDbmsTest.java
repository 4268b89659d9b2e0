package com.garderen.dbms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs against the PostgreSQL named by the system property garderen.test.jdbc.url; skipped without it.
 */
public class PostgreSQLDbmsTest
{
   private Connection conn;
   private Dbms dbms;

   @Before
   public void connect() throws SQLException
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      conn = DriverManager.getConnection(url);
      dbms = DbmsMap.lookupDriver(conn);
   }

   @After
   public void close() throws SQLException
   {
      if (conn != null)
         conn.close();
   }

   private void exec(String sql) throws SQLException
   {
      try (Statement stmt = conn.createStatement())
      {
         stmt.executeUpdate(sql);
      }
   }

   @Test
   public void productNameSelectsPostgreSQLWrapperWithServerVersion() throws SQLException
   {
      assertEquals(Dbms.Type.POSTGRESQL, dbms.getType());
      assertEquals(conn.getMetaData().getDatabaseMajorVersion(), dbms.getDatabaseMajorVersion());
   }

   @Test
   public void replacePrefixSwapsLeadingPart() throws SQLException
   {
      exec("create temporary table dbms_paths (path character varying(100))");
      exec("insert into dbms_paths values ('/a/b/c')");
      try (PreparedStatement ps = conn.prepareStatement("update dbms_paths set " + dbms.replacePrefix("path")))
      {
         ps.setString(1, "/x/y");
         ps.setInt(2, 2);
         ps.setInt(3, 2);
         assertEquals(1, ps.executeUpdate());
      }
      try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("select path from dbms_paths"))
      {
         rs.next();
         assertEquals("/x/y/b/c", rs.getString(1));
      }
   }

   @Test
   public void uniqueViolationIsConstraintViolationOfItsConstraint() throws SQLException
   {
      exec("create temporary table dbms_keys (k integer, constraint dbms_keys_uk unique (k))");
      exec("insert into dbms_keys values (1)");
      try
      {
         exec("insert into dbms_keys values (1)");
         fail("duplicate key accepted");
      }
      catch (SQLException ex)
      {
         assertTrue(dbms.isConstraintViolation(ex, "dbms_keys_uk"));
         assertFalse(dbms.isConstraintViolation(ex, "other_uk"));
      }
   }

   @Test
   public void addedNotNullColumnIsFilledWithDefaultOnExistingRows() throws SQLException
   {
      exec("create temporary table dbms_cols (id integer)");
      exec("insert into dbms_cols values (1)");
      dbms.addColumnDef(conn, "DBMS_COLS", "FLAG", dbms.getIntType(), false, 7, null);
      try (Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery("select flag from dbms_cols"))
      {
         rs.next();
         assertEquals(7, rs.getInt(1));
      }
      try
      {
         exec("insert into dbms_cols (id, flag) values (2, null)");
         fail("null accepted in a not-null column");
      }
      catch (SQLException ex)
      {
         assertTrue(dbms.isConstraintViolation(ex));
      }
   }

   @Test
   public void binaryCollationIsSetOnTruncatedTable() throws SQLException
   {
      exec("create temporary table dbms_coll (name character varying(50))");
      exec("truncate table dbms_coll");
      assertTrue(dbms.setBinaryCollation(conn, "dbms_coll", "name"));
   }

   @Test
   public void dateBefore1970KeepsItsSecond() throws SQLException
   {
      try (PreparedStatement ps = conn.prepareStatement("select cast(? as timestamp)"))
      {
         ps.setString(1, "1960-01-01 00:00:00.250");
         try (ResultSet rs = ps.executeQuery())
         {
            rs.next();
            assertEquals(rs.getTimestamp(1).getTime(), dbms.getDate(rs, 1).getTime());
         }
      }
   }
}
