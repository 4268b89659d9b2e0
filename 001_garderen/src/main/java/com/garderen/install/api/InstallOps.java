package com.garderen.install.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigUtil;

/**
 * Operations of the install API on the runtime services (embedded application servers) of an
 * install: validating their settings, deploying applications from lib/vcmserver into
 * rtsvcs/vcmserver/apps, and installing, starting, stopping and removing the servers.
 */
public class InstallOps
{
  public static final String CONTENT_SVCS_EAR = "vgn-contentsvcs.ear";
  public static final String EXT_SAMPLE_SITE_WAR = "vgn-ext-samplesite.war";
  public static final String EXT_TEMPLATING_WAR = "vgn-ext-templating.war";
  public static final String FURL_WAR = "vgn-furl.war";

  /**
   * The system properties of the application servers; the install and working directories must
   * be known.
   */
  public static Properties validateJ2EEProps(InstallParameters p) throws InstallException
  {
    if (p.getInstallDir() == null)
      throw new InstallException("The install directory is not set");
    if (p.getVcmInfo().getWorkingDirectory() == null)
      throw new InstallException("The working directory of " + p.getInstallDir() + " is not set");
    Properties props = new Properties();
    props.setProperty("com.garderen.installDir", p.getInstallDir());
    props.setProperty("com.garderen.workingDir", p.getVcmInfo().getWorkingDirectory());
    EmbeddedAppServerConfig.put(props, "com.garderen.jvmid", p.getVcmInfo().getVcmJvmId());
    return props;
  }

  /** The application server properties plus the system database settings, which must be known. */
  public static Properties validateSetupProps(InstallParameters p) throws InstallException
  {
    Properties props = validateJ2EEProps(p);
    if (p.getDbServer() == null || p.getDbServer().getDriverClass() == null || p.getDbServer().getUrlThin() == null)
      throw new InstallException("The system database of " + p.getInstallDir() + " is not set");
    props.putAll(getDbProperties(p));
    props.remove("SystemDBPassword");
    return props;
  }

  /** The system database settings, with the password decrypted. */
  public static Properties getDbProperties(InstallParameters p) throws InstallException
  {
    if (p.getDbServer() == null)
      throw new InstallException("No database server in the install parameters of " + p.getInstallDir());
    Properties props = new Properties();
    EmbeddedAppServerConfig.put(props, "SystemDBType", p.getDbServer().getType());
    EmbeddedAppServerConfig.put(props, "SystemDBDriverClass", p.getDbServer().getDriverClass());
    EmbeddedAppServerConfig.put(props, "SystemDBDriverClassXA", p.getDbServer().getDriverClassXA());
    EmbeddedAppServerConfig.put(props, "SystemDBUrlThin", p.getDbServer().getUrlThin());
    EmbeddedAppServerConfig.put(props, "SystemDBDriverProps", p.getDbServer().getDataSourceProps());
    EmbeddedAppServerConfig.put(props, "SystemDBUser", p.getDbServer().getUsername());
    if (p.getDbServer().getPassword() != null)
      props.setProperty("SystemDBPassword", ConfigUtil.decrypt(p.getDbServer().getPassword()));
    return props;
  }

  public static void startAdminServer(InstallParameters p) throws InstallException
  {
    new EmbeddedAppServerConfig(p).startAdminServer();
  }

  public static void stopAdminServer(InstallParameters p) throws InstallException
  {
    new EmbeddedAppServerConfig(p).stopAdminServer(null);
  }

  public static void startVCMServer(InstallParameters p) throws InstallException
  {
    new EmbeddedAppServerConfig(p).startVCMServer();
  }

  /** The managed server is the content server (rtsvcs/vcmserver). */
  public static void startManagedServer(InstallParameters p) throws InstallException
  {
    startVCMServer(p);
  }

  public static void stopManagedServer(InstallParameters p) throws InstallException
  {
    new EmbeddedAppServerConfig(p).stopVCMServer();
  }

  public static void startNodeManager(InstallParameters p) throws InstallException
  {
    EmbeddedAppServerConfig.control(p.getRuntimeServicesDir() + File.separator + "nodemanager", "VgnNodeManager", true);
  }

  public static void stopNodeManager(InstallParameters p) throws InstallException
  {
    EmbeddedAppServerConfig.control(p.getRuntimeServicesDir() + File.separator + "nodemanager", "VgnNodeManager", false);
  }

  /** Installs the servers of this node: the content server, and the admin server unless a cluster node. */
  public static void installJ2EEServicesNode(InstallParameters p, boolean start) throws InstallException
  {
    EmbeddedAppServerConfig servers = new EmbeddedAppServerConfig(p);
    Properties props = validateJ2EEProps(p);
    if (!p.isClusterNode())
      servers.installAdminServer(p, props);
    servers.installVCMServer(p, props);
    if (start)
    {
      if (!p.isClusterNode())
        servers.startAdminServer();
      servers.startVCMServer();
    }
  }

  /** Stops and unregisters the servers; with deleteFiles also removes rtsvcs. */
  public static void uninstallJ2EEServices(InstallParameters p, boolean deleteFiles) throws InstallException
  {
    EmbeddedAppServerConfig servers = new EmbeddedAppServerConfig(p);
    servers.stopVCMServer();
    servers.removeVCMServerService(null);
    if (!p.isClusterNode())
    {
      servers.stopAdminServer(null);
      servers.removeAdminServerService(null);
    }
    if (deleteFiles)
      delete(new File(p.getRuntimeServicesDir()));
  }

  /** Installs the servers of the new install in place of those of the old install. */
  public static void migrateJ2EEServices(InstallParameters p, InstallParameters73 old) throws InstallException
  {
    installJ2EEServicesNode(p, false);
  }

  /** Installs the servers of the new install and starts them, the old install's settings carried over in p. */
  public static void upgradeJ2EEServices(InstallParameters p, InstallParameters73 old) throws InstallException
  {
    installJ2EEServicesNode(p, true);
    p.saveInstallParameters();
  }

  /** Lays down the install's configuration files (lib/conf) in the working directory's conf, replacing those there. */
  public static void copyConf(InstallParameters p) throws InstallException
  {
    Path from = Paths.get(p.getLibDir(), "conf");
    Path to = Paths.get(p.getVcmInfo().getWorkingDirectory(), "conf");
    try (java.util.stream.Stream<Path> files = Files.walk(from))
    {
      for (Path f : (Iterable<Path>) files::iterator)
      {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f))
          Files.createDirectories(t);
        else
          Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to copy " + from + " to " + to, e);
    }
  }

  public static void doContentSvcsArchiveModsForUpgrade(InstallParameters p) throws InstallException
  {
    try
    {
      VCSEarMods.doContentSvcsEarModifications(p);
    }
    catch (ConfigException e)
    {
      throw new InstallException(e);
    }
  }

  public static void deployContentSvcsEar(InstallParameters p) throws InstallException
  {
    String archive = p.getContentSvcsAppArchivePath();
    deploy(p, archive != null ? new File(archive) : new File(p.getContentSvcsAppDeployPath(), CONTENT_SVCS_EAR));
  }

  public static void redeployContentSvcsEar(InstallParameters p) throws InstallException
  {
    deployContentSvcsEar(p);
  }

  /** The sample site application (vgn-ext-samplesite.war). */
  public static void deployVgnSampleSiteEar(InstallParameters p) throws InstallException
  {
    deploy(p, new File(p.getContentSvcsAppDeployPath(), EXT_SAMPLE_SITE_WAR));
  }

  public static void deployVgnExtSampleSiteWebApp(InstallParameters p) throws InstallException
  {
    deploy(p, new File(p.getContentSvcsAppDeployPath(), EXT_SAMPLE_SITE_WAR));
  }

  public static void deployVgnExtTemplatingWebApp(InstallParameters p) throws InstallException
  {
    deploy(p, new File(p.getContentSvcsAppDeployPath(), EXT_TEMPLATING_WAR));
  }

  public static void deployVgnFurlWebApp(InstallParameters p) throws InstallException
  {
    deploy(p, new File(p.getContentSvcsAppDeployPath(), FURL_WAR));
  }

  /** Copies an application archive into the content server's apps folder. */
  static void deploy(InstallParameters p, File archive) throws InstallException
  {
    Path apps = Paths.get(p.getVcmServerDir(), "apps");
    try
    {
      Files.createDirectories(apps);
      Files.copy(archive.toPath(), apps.resolve(archive.getName()), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to deploy " + archive + " to " + apps, e);
    }
  }

  private static void delete(File f)
  {
    File[] children = f.listFiles();
    if (children != null)
      for (File c : children)
        delete(c);
    f.delete();
  }
}
