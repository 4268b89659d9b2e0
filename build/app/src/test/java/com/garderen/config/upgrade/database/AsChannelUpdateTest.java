package com.garderen.config.upgrade.database;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The channel upgrade step run through its main: channels whose site id is NULL get the site of the
 * top channel they hang under, through any number of parent channels.
 */
public class AsChannelUpdateTest
{
   private static final String SCHEMA = "aschannelupdatetest";

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void channelsGetTheSiteOfTheirTopChannel() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         st.execute("CREATE TABLE vgnAsSite (id char(40), homeChannelId char(40), unassignedContentChannelId char(40),"
            + " archivedContentChannelId char(40), applicationAssetsChannelId char(40))");
         st.execute("CREATE TABLE vgnAsChannel (id char(40), parentChannelId char(40), siteId char(40))");
         st.execute("INSERT INTO vgnAsSite VALUES ('north', 'n-home', NULL, NULL, NULL), ('south', 's-home', NULL, NULL, NULL)");
         st.execute("INSERT INTO vgnAsChannel VALUES ('n-home', NULL, 'north'), ('n-news', 'n-home', NULL),"
            + " ('n-sport', 'n-news', NULL), ('s-home', NULL, 'south'), ('s-news', 's-home', NULL)");
      }

      File input = tmp.newFile("upgrade.properties");
      try (FileWriter w = new FileWriter(input))
      {
         w.write("db_driver = org.postgresql.Driver\ndb_url = " + schemaUrl + "\ndb_user =\ndb_password =\nmax_threads = 1\n");
      }
      AsChannelUpdate.main(new String[] {"-x", input.getPath()});

      StringBuilder sites = new StringBuilder();
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement();
         ResultSet rs = st.executeQuery("SELECT trim(id), trim(siteId) FROM vgnAsChannel ORDER BY id"))
      {
         while (rs.next())
            sites.append(rs.getString(1)).append('=').append(rs.getString(2)).append(' ');
      }
      assertEquals("n-home=north n-news=north n-sport=north s-home=south s-news=south ", sites.toString());
   }
}
