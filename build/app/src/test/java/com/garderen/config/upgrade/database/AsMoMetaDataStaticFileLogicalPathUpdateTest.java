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
 * The static files' logical-path upgrade step run through its main: a static file's logical path
 * becomes the path of its parent project; other objects keep theirs.
 */
public class AsMoMetaDataStaticFileLogicalPathUpdateTest
{
   private static final String SCHEMA = "sflogicalpathtest";

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void staticFileTakesItsProjectPath() throws Exception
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
         st.execute("CREATE TABLE vgnAsMoMetaData (contentMgmtId char(40) PRIMARY KEY, objectTypeId char(40), logicalPath varchar(255))");
         st.execute("CREATE TABLE vgnCMSObject (id char(40) PRIMARY KEY, parentProjectId char(40))");
         st.execute("CREATE TABLE vgnProject (id char(40) PRIMARY KEY, path varchar(255))");
         st.execute("INSERT INTO vgnProject VALUES ('p', '/Src')");
         st.execute("INSERT INTO vgnCMSObject VALUES ('f', 'p'), ('r', 'p')");
         st.execute("INSERT INTO vgnAsMoMetaData VALUES ('f', 'STATICFILE00000000000000000000000000TYPE', '/old'), ('r', 'other', '/old')");
      }

      File input = tmp.newFile("upgrade.properties");
      try (FileWriter w = new FileWriter(input))
      {
         w.write("db_driver = org.postgresql.Driver\ndb_url = " + schemaUrl + "\ndb_user =\ndb_password =\nmax_threads = 1\n");
      }
      AsMoMetaDataStaticFileLogicalPathUpdate.main(new String[] {"-x", input.getPath()});

      StringBuilder paths = new StringBuilder();
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement();
         ResultSet rs = st.executeQuery("SELECT logicalPath FROM vgnAsMoMetaData ORDER BY contentMgmtId"))
      {
         while (rs.next())
            paths.append(rs.getString(1)).append(' ');
      }
      assertEquals("/Src /old ", paths.toString());
   }
}
