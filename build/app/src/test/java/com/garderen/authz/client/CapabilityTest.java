package com.garderen.authz.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.garderen.authz.Capabilities;

import java.util.Arrays;

import org.junit.Test;

public class CapabilityTest
{
   @Test
   public void capabilityIsNamedByApplicationAndName()
   {
      assertEquals("VCM:ADMINISTRATOR", Capabilities.ADMINISTRATOR.toString());
      assertFalse(Capabilities.ADMINISTRATOR.equals(Capabilities.PWS_ADMINISTRATOR));
      assertEquals(Capabilities.ADMINISTRATOR, new Capability("VCM", "ADMINISTRATOR"));
      assertEquals(Capabilities.ADMINISTRATOR.hashCode(), new Capability("VCM", "ADMINISTRATOR").hashCode());
   }

   @Test
   public void arraysInAnyOrderSortAlike()
   {
      Capability[] a = { Capabilities.MODIFY, Capabilities.READ, AuthzCapabilities.MANAGE_ROLES };
      Capability[] b = { AuthzCapabilities.MANAGE_ROLES, Capabilities.READ, Capabilities.MODIFY };
      Arrays.sort(a);
      Arrays.sort(b);
      assertArrayEquals(a, b);
   }

   @Test
   public void namesLongerThanTheirColumnsAreRejected()
   {
      char[] name = new char[AuthzConstants.CAPABILITY_NAME_MAX_LENGTH + 1];
      Arrays.fill(name, 'X');
      try
      {
         new Capability("VCM", new String(name));
         fail("over-long capability name accepted");
      }
      catch (IllegalArgumentException expected)
      {
      }
      try
      {
         AuthzAgent.createAsUser(null);
         fail("null agent name accepted");
      }
      catch (IllegalArgumentException expected)
      {
      }
   }
}
