package com.garderen.rms.common.util.db.schematool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;

import com.garderen.rms.common.util.db.schematool.parser.ROW;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.rms.common.util.db.schematool.parser.types.OrderingType;
import com.garderen.rms.common.util.db.schematool.parser.types.TypeType;

/**
 * The schema tool reads schema files (upper-case elements, lower-case attributes) and runs their
 * targets against a database.
 */
public class DBSchemaTest
{
   private static final String SCHEMA = "com/garderen/rms/common/util/db/schematool/schematest.xml";

   @Test
   public void readsTablesIndexesAndTargets() throws Exception
   {
      DBSchema schema = new DBSchema();
      schema.initFromClasspath(SCHEMA);

      String[] targets = schema.getAllTargets();
      Arrays.sort(targets);
      assertArrayEquals(new String[] {"create", "drop"}, targets);

      TABLE table = schema.getTableMetaData("HRMS_SCHEMATEST");
      assertEquals(3, table.getCOLUMNCount());
      assertEquals("LABEL", table.getCOLUMN()[1].getName());
      assertEquals(TypeType.VALUE_10, table.getCOLUMN()[1].getType());
      assertEquals(40, table.getCOLUMN()[1].getStringLength());
      assertTrue(table.getCOLUMN()[1].getNullable());
      assertFalse(table.getCOLUMN()[0].getNullable());
      assertEquals("ID", table.getPKEY().getCOLUMN()[0].getName());
      assertEquals(OrderingType.DESC, schema.getIndexDefinition("IX_HRMS_SCHEMATEST_LABEL").getCOLUMN()[0].getOrdering());
      assertNull(schema.getTarget("missing"));
   }

   @Test
   public void insertDataRowsKeepValuesAndNullsInOrder() throws Exception
   {
      com.garderen.rms.common.util.db.schematool.parser.ROOT root =
         com.garderen.rms.common.util.db.schematool.parser.ROOT.unmarshalROOT(new java.io.InputStreamReader(
            DBSchemaTest.class.getClassLoader().getResourceAsStream(SCHEMA), "UTF-8"));
      ROW[] rows = root.getTARGET()[0].getACTION()[2].getROW();
      assertEquals(2, rows.length);
      assertEquals(3, rows[1].getROWItemCount());
      assertEquals("2", rows[1].getROWItem()[0].getVALUE());
      assertNull(rows[1].getROWItem()[1].getVALUE());
      assertEquals("", rows[1].getROWItem()[1].getNULLVALUE());
   }

   @Test
   public void createTargetBuildsTheTableAndDropTargetRemovesIt() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      DBSchema schema = new DBSchema();
      schema.initFromClasspath(SCHEMA);
      try (Connection conn = DriverManager.getConnection(url))
      {
         schema.execTarget(conn, "create");
         try (Statement st = conn.createStatement();
              ResultSet rs = st.executeQuery("SELECT id, label, created FROM hrms_schematest ORDER BY id"))
         {
            assertTrue(rs.next());
            assertEquals("one", rs.getString(2));
            assertEquals(java.sql.Timestamp.valueOf("2024-01-02 10:20:30"), rs.getTimestamp(3));
            assertTrue(rs.next());
            assertNull(rs.getString(2));
            assertFalse(rs.next());
         }
         finally
         {
            schema.execTarget(conn, "drop");
         }
         try (ResultSet rs = conn.getMetaData().getTables(null, null, "hrms_schematest", null))
         {
            assertFalse(rs.next());
         }
      }
   }

   @Test
   public void createTargetKeepsADateColumnDefault() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String xml = "<ROOT name=\"datedefault\"><SCHEMA><TABLE name=\"HRMS_DATEDEFAULT\">"
         + "<COLUMN name=\"ID\" type=\"int\" nullable=\"false\"/>"
         + "<COLUMN name=\"STARTED\" type=\"date\" nullable=\"true\" defaultValue=\"01/02/2024\"/>"
         + "</TABLE></SCHEMA>"
         + "<TARGET name=\"create\"><ACTION type=\"createTable\" name=\"HRMS_DATEDEFAULT\" onExists=\"overwrite\"/></TARGET>"
         + "<TARGET name=\"drop\"><ACTION type=\"dropTable\" name=\"HRMS_DATEDEFAULT\" onNotExists=\"skip\"/></TARGET>"
         + "</ROOT>";
      DBSchema schema = new DBSchema();
      schema.initFromInputStream(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
      try (Connection conn = DriverManager.getConnection(url))
      {
         schema.execTarget(conn, "create");
         try (java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO hrms_datedefault (id) VALUES (?)"))
         {
            ps.setInt(1, 1);
            ps.executeUpdate();
         }
         try (Statement st = conn.createStatement();
              ResultSet rs = st.executeQuery("SELECT started FROM hrms_datedefault"))
         {
            assertTrue(rs.next());
            assertEquals(java.sql.Date.valueOf("2024-01-02"), rs.getDate(1));
         }
         finally
         {
            schema.execTarget(conn, "drop");
         }
      }
   }

   @Test
   public void everyDataTypeNameHasADatabaseType()
   {
      DBDataType[] types = {new DBDataTypeDB2(), new DBDataTypeMSSQL(), new DBDataTypeOracle(), new DBDataTypePostgreSQL(),
         new DBDataTypeSybase()};
      for (DBDataType type : types)
      {
         assertFalse(type.verifyName(DBDataType.DT_NAME_DATETIME2));
         assertEquals(type.getDTbyName(DBDataType.DT_NAME_DATETIME), type.getDTbyName(DBDataType.DT_NAME_DATETIME2));
      }
      assertEquals("datetime2", new DBDataTypeMSSQL().getDTbyName(DBDataType.DT_NAME_DATETIME2));
   }
}
