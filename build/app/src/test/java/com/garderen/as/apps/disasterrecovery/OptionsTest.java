package com.garderen.as.apps.disasterrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * DisasterRecoveryAdminDriver's command line: an action with its data type, and the switches it
 * requires.
 */
public class OptionsTest
{
   @Test
   public void listOfFilePaths() throws Exception
   {
      Options options = new Options();
      options.processArgs(new String[] {"-w", "/opt/work", "-a", "list", "-t", "filePaths"});

      assertEquals("/opt/work", options.getWorkingDir());
      assertEquals(Options.Action.list, options.getAction());
      assertEquals(Options.DataType.filePaths, options.getDataType());
   }

   @Test
   public void missingWorkingDirAndDataTypeAreRefused() throws Exception
   {
      assertRefused(DisasterRecoveryAdminMsg.getMsgObject("22", "-w").localize(), "-a", "list", "-t", "filePaths");
      assertRefused(DisasterRecoveryAdminMsg.getMsgObject("26", new Object[] {"list", "-t"}).localize(),
         "-w", "/opt/work", "-a", "list");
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
