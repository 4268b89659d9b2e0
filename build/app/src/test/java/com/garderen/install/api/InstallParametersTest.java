package com.garderen.install.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.garderen.install.api.current.SearchCriteria;

/**
 * The install parameters kept in lib/vgninstall.xml of an install, and the file edits of the
 * install API.
 */
public class InstallParametersTest
{
   @Rule
   public TemporaryFolder dir = new TemporaryFolder();

   @Test
   public void savedParametersReadBackFromLibVgnInstallXml() throws Exception
   {
      InstallParameters p = new InstallParameters();
      p.setInstallDir(dir.getRoot().getPath());
      assertNull(p.getDbServer());
      p.setNodeDbServerType(InstallConstants.DBTYPE_POSTGRESQL);
      p.getDbServer().setPort(5432);
      p.setLdapType(InstallConstants.LDAP_TYPE_VAL_OTDS);
      SearchCriteria users = new SearchCriteria();
      users.setDn("ou=users");
      p.getLdap().getUserCriteria().add(users);
      p.getVcmInfo().setWorkingDirectory("/w");
      p.getVcmInfo().setUpgradeMode(true);
      p.setClusterNode(true);
      p.saveInstallParameters();

      assertTrue(new File(dir.getRoot(), "lib" + File.separator + "vgninstall.xml").isFile());
      InstallParameters q = InstallParameters.getInstance(dir.getRoot().getPath());
      assertEquals(InstallConstants.DBTYPE_POSTGRESQL, q.getDbServer().getType());
      assertEquals(5432, q.getDbServer().getPort());
      assertEquals("ou=users", q.getLdap().getUserCriteria().get(0).getDn());
      assertEquals("/w", q.getVcmInfo().getWorkingDirectory());
      assertTrue(q.getVcmInfo().isUpgradeMode());
      assertTrue(q.isClusterNode());
      assertEquals(new File(dir.getRoot(), "lib" + File.separator + "vcmserver").getPath(), q.getContentSvcsAppDeployPath());
   }

   @Test
   public void segmentsAreCopiedInjectedAndRemovedWithTheirMarkers() throws Exception
   {
      File f = dir.newFile("ds.ent");
      Files.write(f.toPath(), "a\n<!--### Begin T x ### End T -->\nb\n".getBytes(StandardCharsets.UTF_8));
      String seg = InitConfigFile.getSegment(f.getPath(), "<!--### Begin T", "### End T -->");
      assertEquals("<!--### Begin T x ### End T -->", seg);
      InitConfigFile.injectSegment(f.getPath(), "### End T -->", "<!--### Begin U y ### End U -->");
      InitConfigFile.removeSegment(f.getPath(), "<!--### Begin T", "### End T -->");
      assertEquals("a\n" + System.lineSeparator() + "<!--### Begin U y ### End U -->\nb\n",
                   new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
   }

   @Test
   public void tokensAreReplacedInModifiedFiles() throws Exception
   {
      File f = dir.newFile("system.properties");
      Files.write(f.toPath(), "dir=${WorkingDirectory}/conf\nx=${Other}\n".getBytes(StandardCharsets.UTF_8));
      InitConfigFile init = new InitConfigFile();
      init.addTargetStrToken("${WorkingDirectory}", "/w");
      init.addTargetStrToken("${Other}", null);
      init.modifyFile(f.getPath());
      assertEquals("dir=/w/conf\nx=${Other}\n", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
   }
}
