package com.garderen.config.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyFileTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void changingAKeyKeepsALongerKeyItPrefixes() throws Exception
   {
      File f = tmp.newFile("foo.properties");
      try (FileWriter w = new FileWriter(f))
      {
         w.write("c=1\ncache=2\n");
      }
      PropertyFile pf = new PropertyFile(f.getPath());
      pf.put("c", "newvalue");
      pf.save();

      PropertyFile saved = new PropertyFile(f.getPath());
      assertEquals("newvalue", saved.get("c"));
      assertEquals("2", saved.get("cache"));
   }
}
