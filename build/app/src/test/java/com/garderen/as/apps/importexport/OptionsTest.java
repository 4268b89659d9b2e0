package com.garderen.as.apps.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.javabean.ExportPkgControl;

/**
 * ImportExportCLI's command line: an export of a project and the switches it refuses.
 */
public class OptionsTest
{
   private static final String[] LOGIN = {"-h", "localhost:18800", "-u", "admin", "-p", "secret"};

   private static String[] with(String... rest)
   {
      String[] args = new String[LOGIN.length + rest.length];
      System.arraycopy(LOGIN, 0, args, 0, LOGIN.length);
      System.arraycopy(rest, 0, args, LOGIN.length, rest.length);
      return args;
   }

   @Test
   public void exportOfAProject() throws Exception
   {
      Options options = new Options();
      options.processArgs(with("-A", "export", "-t", "project", "-n", "/Articles", "-f", "articles.pkg"));

      assertEquals("localhost:18800", options.getHostPort());
      assertEquals("articles.pkg", options.getPkgFile());
      assertEquals("/Articles", options.getObjectName());
      assertEquals("project", ImportExportConst.TYPE_NAME[options.getObjectType()]);
      assertTrue(options.getControl() instanceof ExportPkgControl);
   }

   @Test
   public void unknownTypeAndSwitchAreRefused() throws Exception
   {
      try
      {
         new Options().processArgs(with("-A", "export", "-t", "nosuch", "-n", "/Articles", "-f", "a.pkg"));
         fail();
      }
      catch (IllegalArgumentException e)
      {
         assertEquals(ImportExportCLIMsg.getMsgObject("28", "nosuch").localize(), e.getMessage());
      }
      try
      {
         new Options().processArgs(with("-A", "export", "-Q"));
         fail();
      }
      catch (IllegalArgumentException e)
      {
         assertEquals(ImportExportCLIMsg.getMsgObject("16", "-Q").localize(), e.getMessage());
      }
   }
}
