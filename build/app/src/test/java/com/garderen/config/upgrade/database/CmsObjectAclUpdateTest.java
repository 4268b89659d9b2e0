package com.garderen.config.upgrade.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.CMSObjectDao;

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
 * The ACL upgrade step run through its main: a capability the upgrade drops (CS READ) is taken out of
 * an object's access control list, the others stay; an object without a list keeps none.
 */
public class CmsObjectAclUpdateTest
{
   private static final String SCHEMA = "cmsobjectaclupdatetest";

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void droppedCapabilityLeavesTheList() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      String schemaUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=" + SCHEMA + "&autosave=always";
      try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement())
      {
         st.execute("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
         st.execute("CREATE SCHEMA " + SCHEMA);
      }
      Capability read = new Capability("VCM", "READ");
      AccessControlEntry entry = new AccessControlEntry();
      entry.addGrantedCapability(read);
      entry.addGrantedCapability(new Capability("CS", "READ"));
      AccessControlList acl = new AccessControlList();
      acl.addEntry(entry);
      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement())
      {
         st.execute("CREATE TABLE vgnAsMoMap (recordId char(40))");
         st.execute("CREATE TABLE vgnAsMoMetaData (contentMgmtId char(40), objectTypeId char(40), name varchar(80))");
         st.execute("CREATE TABLE vgnCMSObject (id char(40) PRIMARY KEY, accessControl bytea)");
         st.execute("CREATE TABLE vgnCMSObject2 (id char(40) PRIMARY KEY, accessControl bytea)");
         try (PreparedStatement ps = conn.prepareStatement("INSERT INTO vgnCMSObject VALUES (?, ?)"))
         {
            ps.setString(1, "a");
            ps.setBytes(2, CMSBigBytes.toBLOBBytes(acl));
            ps.executeUpdate();
            ps.setString(1, "b");
            ps.setBytes(2, null);
            ps.executeUpdate();
         }
      }

      File input = tmp.newFile("upgrade.properties");
      try (FileWriter w = new FileWriter(input))
      {
         w.write("db_driver = org.postgresql.Driver\ndb_url = " + schemaUrl + "\ndb_user =\ndb_password =\nmax_threads = 1\n");
      }
      CmsObjectAclUpdate.main(new String[] {"-x", input.getPath()});

      try (Connection conn = DriverManager.getConnection(schemaUrl); Statement st = conn.createStatement();
         ResultSet rs = st.executeQuery("SELECT accessControl FROM vgnCMSObject ORDER BY id"))
      {
         rs.next();
         AccessControlList updated = CMSObjectDao.getACLFromBytes(rs.getBytes(1));
         assertArrayEquals(new Capability[] {read}, updated.getEntries()[0].getGrantedCapabilities());
         rs.next();
         assertNull(rs.getBytes(1));
      }
   }
}
