package com.garderen.authz.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.authz.Capabilities;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs against the database named by the system property garderen.test.jdbc.url; skipped without it.
 */
public class AccessControlListHelperTest
{
   private static final String TABLE = "testACLAgentCapabilities";
   private Connection conn;

   @Before
   public void connect() throws Exception
   {
      String url = System.getProperty("garderen.test.jdbc.url");
      Assume.assumeTrue("garderen.test.jdbc.url not set", url != null && url.length() > 0);
      conn = DriverManager.getConnection(url);
      if (AccessControlListHelper.isInstalled(conn, TABLE))
         AccessControlListHelper.uninstall(conn, TABLE);
      AccessControlListHelper.install(conn, TABLE);
   }

   @After
   public void close() throws Exception
   {
      if (conn != null)
      {
         AccessControlListHelper.uninstall(conn, TABLE);
         conn.close();
      }
   }

   @Test
   public void storedListLoadsBackWithGrantsAndRevokes() throws Exception
   {
      AccessControlList acl = new AccessControlList();
      acl.addEntry(new AccessControlEntry(AuthzAgent.createAsUser("jdoe"),
            new Capability[] { Capabilities.READ, Capabilities.MODIFY }, new Capability[] { Capabilities.DELETE }));
      acl.addEntry(new AccessControlEntry(AuthzAgent.createAsGroup(AuthzConstants.ALL_USERS),
            new Capability[] { Capabilities.READ }, null));
      AccessControlListHelper.storeACL(conn, "obj1", acl, TABLE);

      AccessControlList loaded = AccessControlListHelper.loadACL(conn, "obj1", TABLE);
      assertEquals(2, loaded.getEntries().length);
      for (AccessControlEntry entry : loaded.getEntries())
      {
         if (entry.getAgent().isUser())
         {
            assertEquals("jdoe", entry.getAgent().getName());
            assertTrue(entry.isGranted(Capabilities.MODIFY));
            assertFalse(entry.isGranted(Capabilities.DELETE));
            assertEquals(1, entry.getRevokedCapabilities().length);
         }
         else
         {
            assertEquals(AuthzConstants.ALL_USERS, entry.getAgent().getName());
            assertTrue(entry.isGranted(Capabilities.READ));
         }
      }
      assertEquals(0, AccessControlListHelper.loadACL(conn, "other", TABLE).getEntries().length);
   }

   @Test
   public void twoEntriesForOneAgentAreNotStored() throws Exception
   {
      AccessControlList acl = new AccessControlList();
      acl.addEntry(new AccessControlEntry(AuthzAgent.createAsUser("jdoe"), new Capability[] { Capabilities.READ }, null));
      acl.addEntry(new AccessControlEntry(AuthzAgent.createAsUser("jdoe"), new Capability[] { Capabilities.MODIFY }, null));
      try
      {
         AccessControlListHelper.storeACL(conn, "obj2", acl, TABLE);
         fail("duplicate agents stored");
      }
      catch (AuthzException expected)
      {
      }
   }
}
