package com.garderen.config.server.mgr;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * VarDescMgr -o renders each variable description of a properties file through VarDescText.xsl
 * into a .txt file beside it.
 */
public class VarDescMgrTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void descriptionsRenderAsText() throws Exception
   {
      File vars = tmp.newFile("vars.properties");
      try (FileWriter w = new FileWriter(vars))
      {
         w.write("LOG_LEVEL=note <desc><summary>The level.</summary><valid>Valid Values: debug, info</valid></desc>\n");
      }
      VarDescMgr.main(new String[] {"-o", vars.getPath()});

      String text = new String(Files.readAllBytes(new File(vars.getPath() + ".txt").toPath()), "UTF-8");
      assertEquals("---LOG_LEVEL:\nThe level.\nValid Values: debug, info\n\n", text.replace("\r\n", "\n"));
   }
}
