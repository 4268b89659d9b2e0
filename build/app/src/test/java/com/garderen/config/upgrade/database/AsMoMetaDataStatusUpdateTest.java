package com.garderen.config.upgrade.database;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The status upgrade step run through its main: statuses written with stray case or spaces become
 * the canonical names, and a NULL status becomes unapproved.
 */
public class AsMoMetaDataStatusUpdateTest
{
   private static final String SCHEMA = "asmometadatastatustest";

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void statusesBecomeCanonical() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      String[][] rows = {{"a", null}, {"b", " Approved "}, {"c", "UNAPPROVED"}, {"d", "approved"}};
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         st.execute("CREATE TABLE vgnAsMoMetaData (contentMgmtId char(36) NOT NULL PRIMARY KEY, status varchar(16))");
         try (PreparedStatement ps = conn.prepareStatement("INSERT INTO vgnAsMoMetaData VALUES (?, ?)"))
         {
            for (String[] row : rows)
            {
               ps.setString(1, row[0]);
               ps.setString(2, row[1]);
               ps.executeUpdate();
            }
         }
      }

      File input = tmp.newFile("upgrade.properties");
      try (FileWriter w = new FileWriter(input))
      {
         w.write("db_driver = org.postgresql.Driver\ndb_url = " + schemaUrl + "\ndb_user =\ndb_password =\nmax_threads = 1\n");
      }
      AsMoMetaDataStatusUpdate.main(new String[] {"-x", input.getPath()});

      StringBuilder statuses = new StringBuilder();
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement();
         ResultSet rs = st.executeQuery("SELECT status FROM vgnAsMoMetaData ORDER BY contentMgmtId"))
      {
         while (rs.next())
            statuses.append(rs.getString(1)).append(' ');
      }
      assertEquals("unapproved approved unapproved approved ", statuses.toString());
   }
}
