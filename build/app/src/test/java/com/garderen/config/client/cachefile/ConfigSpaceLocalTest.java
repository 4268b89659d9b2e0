package com.garderen.config.client.cachefile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garderen.config.client.data.ConfigRelation;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigSpaceLocalTest
{
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   @Test
   public void cachefileXmlLoadsNodesVariablesAndAssociations() throws Exception
   {
      // The form the serialize methods write (a plain, unencrypted cache file).
      String xml = "<CONFIG_CACHEFILE NAME=\"/\">\n"
            + "\t<NODE NAME=\"hosts\" TYPE=\"BASIC\"  >\n"
            + "\t\t<NODE NAME=\"h1\" TYPE=\"host\"  >\n"
            + "\t\t\t<VAR NAME=\"PORT\" VALUE=\"80 &amp; &quot;up&quot;\" DEFAULT=\"\" />\n"
            + "\t\t</NODE>\n"
            + "\t</NODE>\n"
            + "\t<NODE NAME=\"apps\" TYPE=\"BASIC\"  >\n"
            + "\t\t<VAR NAME=\"NAME\" VALUE=\"a&lt;b&gt;\" DEFAULT=\"x\" FLAGS=\"1\" />\n"
            + "\t</NODE>\n"
            + "\t<ASSOCIATION FROM=\"/apps\" TO=\"/hosts/h1\" TYPE=\"" + ConfigRelation.LOGICAL_INCLUSION
            + "\" KEY=\"k\" />\n"
            + "</CONFIG_CACHEFILE>\n";
      File file = new File(tmp.getRoot(), "config.xml");
      Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));

      ConfigSpaceLocal space = new ConfigSpaceLocal(file.getPath());
      assertEquals("host", space.getNode("/hosts/h1").getNodeType());
      assertEquals("80 & \"up\"", space.getVariable("/hosts/h1/PORT", false).getConfigValue());
      assertEquals("a<b>", space.getVariable("/apps/NAME", false).getConfigValue());
      assertEquals("x", space.getVariable("/apps/NAME", false).getDefaultValue());
      assertEquals(1, space.getVariable("/apps/NAME", false).getFlags().getFlagBits()[0]);
      assertNull(space.getVariable("/apps/OTHER", false));
      assertArrayEquals(new String[] { "/hosts/h1" },
            space.getNodePathsRelatedTo("/apps", null, ConfigRelation.LOGICAL_INCLUSION, false));
   }

   @Test
   public void deletingTheRootLeavesAnEmptySpace() throws Exception
   {
      ConfigSpaceLocal space = new ConfigSpaceLocal();
      space.deleteNode("/");
      assertNull(space.getNode("/apps"));
   }
}
