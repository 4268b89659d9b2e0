package com.garderen.as.apps.categorymigration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * CategoryMigrationCLI's command line: the login, the action and its controls.
 */
public class OptionsTest
{
   @Test
   public void createWithParentLabel() throws Exception
   {
      Options options = new Options();
      options.processArgs(new String[] {"-h", "localhost:18800", "-u", "admin", "-p", "secret", "-a", "create",
         "-l", "Topics", "-c", "createParentLabel=true"});

      assertEquals("localhost", options.getHost());
      assertEquals(18800, options.getPort());
      assertEquals(Options.Action.create, options.getAction());
      assertEquals("Topics", options.getParentLabel());
      assertTrue(options.getCreateParentLabel());
   }

   @Test
   public void missingHostAndUnknownControlAreRefused() throws Exception
   {
      assertRefused(CategoryMigrationMsg.getMsgObject("12", "-h").localize(),
         "-u", "admin", "-p", "secret", "-a", "create");
      assertRefused(CategoryMigrationMsg.getMsgObject("10", "noSuch").localize(),
         "-h", "localhost:18800", "-u", "admin", "-p", "secret", "-a", "create", "-c", "noSuch");
   }

   private static void assertRefused(String message, String... args) throws Exception
   {
      try
      {
         new Options().processArgs(args);
         fail();
      }
      catch (IllegalArgumentException e)
      {
         assertEquals(message, e.getMessage());
      }
   }
}
