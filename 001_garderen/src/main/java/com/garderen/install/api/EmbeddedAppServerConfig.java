package com.garderen.install.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import com.garderen.util.OSInfo;

/**
 * The embedded application servers of an install (rtsvcs/adminserver and rtsvcs/vcmserver):
 * writes their conf/system.properties, registers them as Windows services (bin/service.bat),
 * and starts and stops them (the Windows service, else bin/startup.sh and bin/shutdown.sh).
 */
public class EmbeddedAppServerConfig
{
  /** True: the output of the commands run is not echoed to the console (see also WlsConfig.silentMode). */
  public static boolean silentMode = false;

  public static final String ADMIN_SERVER_SERVICE = "VgnAdminServer";
  public static final String VCM_SERVER_SERVICE = "VgnVCMServer";

  private final InstallParameters params;

  public EmbeddedAppServerConfig(InstallParameters params)
  {
    this.params = params;
  }

  /** Adds props to the properties file at path (created if absent), replacing equal keys. */
  public static void addPropertiesToFile(Path path, Properties props) throws IOException
  {
    Properties all = new Properties();
    if (Files.exists(path))
      try (InputStream in = Files.newInputStream(path)) { all.load(in); }
    all.putAll(props);
    try (OutputStream out = Files.newOutputStream(path)) { all.store(out, null); }
  }

  public void installAdminServer(InstallParameters p, Properties props) throws InstallException
  {
    install(p.getAdminServerDir(), ADMIN_SERVER_SERVICE, props);
  }

  public void installVCMServer(InstallParameters p, Properties props) throws InstallException
  {
    install(p.getVcmServerDir(), getVcmServiceName(), props);
  }

  public void installAdminServerAsService(Properties props) throws InstallException
  {
    service(params.getAdminServerDir(), "install", ADMIN_SERVER_SERVICE);
  }

  public void installVCMServerAsService(Properties props) throws InstallException
  {
    service(params.getVcmServerDir(), "install", getVcmServiceName());
  }

  public void removeAdminServerService(Properties props) throws InstallException
  {
    service(params.getAdminServerDir(), "remove", ADMIN_SERVER_SERVICE);
  }

  public void removeVCMServerService(Properties props) throws InstallException
  {
    service(params.getVcmServerDir(), "remove", getVcmServiceName());
  }

  /** Makes the Windows service run as the install's user account (none: unchanged). */
  public void setRunAS(Properties props, String serviceName) throws InstallException
  {
    String user = params.getVcmInfo().getUserAccount();
    if (!OSInfo.getOSInfo().isWin() || user == null || user.length() == 0)
      return;
    String account = user.indexOf('\\') < 0 && user.indexOf('@') < 0 ? ".\\" + user : user;
    check(InstallUtil.executeSc(new String[] {"config", serviceName, "obj=", account,
                                              "password=", params.getVcmInfo().getUserAccountPassword()}),
          "set the account of service " + serviceName);
  }

  public void startAdminServer() throws InstallException { control(params.getAdminServerDir(), ADMIN_SERVER_SERVICE, true); }
  public void stopAdminServer(Properties props) throws InstallException { control(params.getAdminServerDir(), ADMIN_SERVER_SERVICE, false); }
  public void startVCMServer() throws InstallException { control(params.getVcmServerDir(), getVcmServiceName(), true); }
  public void stopVCMServer() throws InstallException { control(params.getVcmServerDir(), getVcmServiceName(), false); }
  public void stopVCMServer(Properties props) throws InstallException { stopVCMServer(); }

  /** Writes the key store settings of the install into the content server's system.properties. */
  public void updateVCMServerSSLConfigProperties(InstallParameters p, Properties props) throws InstallException
  {
    Properties ssl = new Properties();
    put(ssl, "IdentityKeyStoreFile", p.getVcmInfo().getIdentityKeyStorePath());
    put(ssl, "IdentityKeyStoreAlias", p.getVcmInfo().getIdentityKeyStoreAlias());
    put(ssl, "TrustKeyStoreFile", p.getVcmInfo().getTrustKeyStorePath());
    addToSystemProperties(p.getVcmServerConfDir(), ssl);
  }

  String getVcmServiceName()
  {
    String name = params.getVcmInfo().getManagedServerName();
    return name != null ? name : VCM_SERVER_SERVICE;
  }

  private void install(String serverDir, String serviceName, Properties props) throws InstallException
  {
    if (!new File(serverDir).isDirectory())
      throw new InstallException("No application server at " + serverDir);
    addToSystemProperties(serverDir + File.separator + "conf", props);
    if (OSInfo.getOSInfo().isWin())
      service(serverDir, "install", serviceName);
  }

  private static void addToSystemProperties(String confDir, Properties props) throws InstallException
  {
    try
    {
      addPropertiesToFile(Paths.get(confDir, "system.properties"), props);
    }
    catch (IOException e)
    {
      throw new InstallException("Unable to update " + confDir + File.separator + "system.properties", e);
    }
  }

  private static void service(String serverDir, String command, String serviceName) throws InstallException
  {
    if (!OSInfo.getOSInfo().isWin())
      return;
    check(run(Arrays.asList("cmd", "/c", serverDir + "\\bin\\service.bat", command, serviceName)),
          command + " service " + serviceName);
  }

  static void control(String serverDir, String serviceName, boolean start) throws InstallException
  {
    if (OSInfo.getOSInfo().isWin())
      check(InstallUtil.executeSc(new String[] {start ? "start" : "stop", serviceName}),
            (start ? "start " : "stop ") + serviceName);
    else
      check(run(Arrays.asList("sh", serverDir + "/bin/" + (start ? "startup.sh" : "shutdown.sh"))),
            (start ? "start " : "stop ") + serverDir);
  }

  private static int run(List<String> cmd) throws InstallException
  {
    StringBuilder out = new StringBuilder();
    int rc = InstallUtil.execute(new ArrayList<String>(cmd), out);
    if (!silentMode && !WlsConfig.silentMode)
      System.out.print(out);
    return rc;
  }

  private static void check(int rc, String what) throws InstallException
  {
    if (rc != 0)
      throw new InstallException("Unable to " + what + " (exit code " + rc + ")");
  }

  static void put(Properties p, String key, String value)
  {
    if (value != null)
      p.setProperty(key, value);
  }
}
