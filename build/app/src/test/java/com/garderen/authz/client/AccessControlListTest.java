package com.garderen.authz.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.authz.Capabilities;

import org.junit.Test;

public class AccessControlListTest
{
   @Test
   public void entryGrantsOnlyItsGrantedCapabilities()
   {
      AccessControlEntry entry = new AccessControlEntry(AuthzAgent.createAsGroup("editors"),
            new Capability[] { Capabilities.READ, Capabilities.MODIFY }, new Capability[] { Capabilities.DELETE });

      assertTrue(entry.isGranted(new Capability("VCM", "READ")));
      assertFalse(entry.isGranted(Capabilities.DELETE));
      // Same capability name, other application: a different capability.
      assertFalse(entry.isGranted(new Capability("CS", "READ")));

      entry.removeGrantedCapability(Capabilities.MODIFY);
      entry.addGrantedCapability(Capabilities.READ);
      assertEquals(1, entry.getGrantedCapabilities().length);
   }

   @Test
   public void entriesAreFoundByTheirAgent()
   {
      AccessControlList acl = new AccessControlList();
      acl.createEntry(new AccessControlEntry(AuthzAgent.createAsUser("jdoe"), new Capability[] { Capabilities.READ }, null));
      // A group of the same name is another agent.
      acl.createEntry(new AccessControlEntry(AuthzAgent.createAsGroup("jdoe"), null, null));
      try
      {
         acl.createEntry(new AccessControlEntry(AuthzAgent.createAsUser("jdoe"), null, null));
         fail("a second entry for the same agent was created");
      }
      catch (IllegalStateException expected)
      {
      }

      AccessControlEntry replacement = new AccessControlEntry(AuthzAgent.createAsUser("jdoe"),
            new Capability[] { Capabilities.MODIFY }, null);
      acl.replaceEntry(replacement);
      assertEquals(2, acl.getEntries().length);
      assertSame(replacement, acl.getEntries()[0]);

      acl.addEntry(new AccessControlEntry(AuthzAgent.createAsUser("jdoe"), null, null));
      acl.removeEntriesForAgent(AuthzAgent.createAsUser("jdoe"));
      assertEquals(1, acl.getEntries().length);
      assertTrue(acl.getEntries()[0].getAgent().isGroup());
   }

   @Test
   public void listsAreEqualWhenTheirEntriesGrantTheSame()
   {
      AccessControlList a = new AccessControlList();
      a.addEntry(new AccessControlEntry(AuthzAgent.createAsGroup("g"), new Capability[] { Capabilities.READ, Capabilities.ADD }, null));
      AccessControlList b = new AccessControlList();
      b.addEntry(new AccessControlEntry(AuthzAgent.createAsGroup("g"), new Capability[] { Capabilities.ADD, Capabilities.READ }, null));
      assertEquals(a, b);

      b.getEntries()[0].addRevokedCapability(Capabilities.DELETE);
      assertFalse(a.equals(b));
   }
}
