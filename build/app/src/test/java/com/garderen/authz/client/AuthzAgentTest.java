package com.garderen.authz.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AuthzAgentTest
{
   @Test
   public void stringFormReadsBackAsTheSameAgent()
   {
      AuthzAgent[] agents = { AuthzAgent.createAsUser("jdoe"), AuthzAgent.createAsGroup("cn=a:b"),
            AuthzAgent.createAsRole("Editor") };
      for (AuthzAgent agent : agents)
      {
         AuthzAgent read = AuthzAgent.fromString(agent.toString());
         assertEquals(agent, read);
         assertEquals(agent.getType(), read.getType());
         assertEquals(agent.getName(), read.getName());
      }
      assertFalse(AuthzAgent.createAsUser("x").equals(AuthzAgent.createAsGroup("x")));
   }

   @Test
   public void groupStringStartsWithThePrefixAndOneSeparator()
   {
      String text = AuthzAgent.createAsGroup("editors").toString();
      assertTrue(text.startsWith(AuthzAgent.Type.GROUP.toPrefix()));
      assertEquals("editors", text.substring(AuthzAgent.Type.GROUP.toPrefix().length() + 1));
   }
}
