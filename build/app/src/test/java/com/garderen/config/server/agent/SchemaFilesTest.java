package com.garderen.config.server.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.ROOT;
import com.garderen.rms.common.util.db.schematool.parser.TARGET;

/**
 * appsvcs.xml and wmm.xml load into one schema as JDBCOps loads them, hold every target the
 * installers run, and their create targets build every table on PostgreSQL.
 */
public class SchemaFilesTest
{
   private static final String[][] CREATE_DROP = {
      {JDBCOps.APPSVCS_SCHEMA, JDBCOps.CREATE_APPSVCS, JDBCOps.REMOVE_APPSVCS},
      {JDBCOps.APPSVCS_SCHEMA, JDBCOps.CREATE_EXTMOD, JDBCOps.REMOVE_EXTMOD},
      {JDBCOps.APPSVCS_SCHEMA, JDBCOps.CREATE_SOCIAL_SCHEMA, JDBCOps.REMOVE_SOCIAL_SCHEMA},
      {JDBCOps.WMM_SCHEMA, JDBCOps.CREATE_WMM, JDBCOps.REMOVE_WMM},
      {JDBCOps.WMM_SCHEMA, JDBCOps.CREATE_MEDIA_COMPONENTS, JDBCOps.REMOVE_MEDIA_COMPONENTS}};

   private static DBSchema load() throws Exception
   {
      DBSchema schema = new DBSchema();
      schema.initFromClasspath(JDBCOps.APPSVCS_SCHEMA);
      schema.initFromClasspath(JDBCOps.WMM_SCHEMA);
      return schema;
   }

   /** The tables that a target's createTable actions name, read from the file itself. */
   private static List<String> createdTables(String file, String target) throws Exception
   {
      ROOT root = ROOT.unmarshalROOT(new java.io.InputStreamReader(
         SchemaFilesTest.class.getClassLoader().getResourceAsStream(file), "UTF-8"));
      List<String> names = new ArrayList<String>();
      for (TARGET t : root.getTARGET())
      {
         if (!t.getName().equals(target))
            continue;
         for (ACTION a : t.getACTION())
         {
            if ("createTable".equals(a.getType().toString()))
               names.add(a.getName());
         }
      }
      return names;
   }

   @Test
   public void everyTargetTheInstallersRunIsDefined() throws Exception
   {
      DBSchema schema = load();
      for (String[] row : CREATE_DROP)
      {
         assertNotNull(row[1], schema.getTarget(row[1]));
         assertNotNull(row[2], schema.getTarget(row[2]));
      }
      assertNotNull(schema.getTarget(JDBCOps.CREATE_APPSVCS_DATA));
      assertNotNull(schema.getTarget(JDBCOps.CREATE_APPSVCS_DELIVERY_DATA));
      assertNotNull(schema.getTarget(JDBCOps.IMPORT_WMM_REFERENCE_DATA));
      assertTrue(createdTables(JDBCOps.APPSVCS_SCHEMA, JDBCOps.CREATE_APPSVCS).contains("vgnAsSite"));
      assertNotNull(schema.getTableMetaData("vgnAsChannel"));
   }

   @Test
   public void createTargetsBuildEveryTableAndDropTargetsRemoveThem() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("CREATE SCHEMA IF NOT EXISTS schemafilestest");
      }
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=schemafilestest&autosave=always";
      DBSchema schema = load();
      try (Connection conn = DriverManager.getConnection(schemaUrl))
      {
         for (String[] row : CREATE_DROP)
         {
            schema.execTarget(conn, row[2]);
            schema.execTarget(conn, row[1]);
            for (String table : createdTables(row[0], row[1]))
               assertEquals(row[1] + " " + table, 1, count(conn, table));
         }
         schema.execTarget(conn, JDBCOps.CREATE_APPSVCS_DATA);
         schema.execTarget(conn, JDBCOps.CREATE_APPSVCS_DELIVERY_DATA);
         schema.execTarget(conn, JDBCOps.IMPORT_WMM_REFERENCE_DATA);
         for (String[] row : CREATE_DROP)
         {
            schema.execTarget(conn, row[2]);
            for (String table : createdTables(row[0], row[1]))
               assertEquals(row[2] + " " + table, 0, count(conn, table));
         }
      }
   }

   private static int count(Connection conn, String table) throws Exception
   {
      try (ResultSet rs = conn.getMetaData().getTables(null, "schemafilestest", table.toLowerCase(), new String[] {"TABLE"}))
      {
         int n = 0;
         while (rs.next())
            n++;
         return n;
      }
   }
}
