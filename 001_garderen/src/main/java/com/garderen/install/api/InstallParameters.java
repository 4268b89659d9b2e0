package com.garderen.install.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.garderen.install.api.current.DbServerType;
import com.garderen.install.api.current.LdapType;
import com.garderen.install.api.current.VcmInfo;

/**
 * The parameters of an install: its directory layout and the settings kept in
 * lib/vgninstall.xml (content server, database server, directory, search).
 * Layout: &lt;installDir&gt;/lib, &lt;installDir&gt;/rtsvcs/{adminserver,vcmserver,domains/vgndomain}.
 */
public class InstallParameters
{
  private String installDir;
  private Map<String, Object> values = new HashMap<String, Object>();
  private VcmInfo vcmInfo = new VcmInfo();
  private DbServerType dbServer;
  private LdapType ldap;

  public static InstallParameters getInstance(String installDir) throws InstallException
  {
    InstallParameters p = new InstallParameters();
    p.setInstallDir(installDir);
    p.loadInstallParameters();
    return p;
  }

  /**
   * Reads lib/vgninstall.xml of the install directory.
   */
  @SuppressWarnings("unchecked")
  public void loadInstallParameters() throws InstallException
  {
    values = (Map<String, Object>) InstallUtil.readXml(getInstallParametersFile());
    vcmInfo = (VcmInfo) values.remove("vcmInfo");
    dbServer = (DbServerType) values.remove("dbServer");
    ldap = (LdapType) values.remove("ldap");
    if (vcmInfo == null)
      vcmInfo = new VcmInfo();
  }

  /**
   * Writes the parameters to lib/vgninstall.xml of the install directory.
   */
  public void saveInstallParameters() throws InstallException
  {
    Map<String, Object> all = new HashMap<String, Object>(values);
    all.put("vcmInfo", vcmInfo);
    all.put("dbServer", dbServer);
    all.put("ldap", ldap);
    InstallUtil.writeXml(getInstallParametersFile(), all);
  }

  public File getInstallParametersFile()
  {
    return new File(getLibDir(), InstallConstants.INSTALL_PARAMETERS_FILE);
  }

  public String getInstallDir() { return installDir; }
  public void setInstallDir(String installDir) { this.installDir = installDir; }

  public String getLibDir() { return path(installDir, "lib"); }
  public String getRuntimeServicesDir() { return path(installDir, "rtsvcs"); }
  public String getAdminServerDir() { return path(getRuntimeServicesDir(), "adminserver"); }
  public String getAdminServerIntallDir() { return getAdminServerDir(); }
  public String getAdminServerBinDir() { return path(getAdminServerDir(), "bin"); }
  public String getVcmServerDir() { return path(getRuntimeServicesDir(), "vcmserver"); }
  public String getVcmServerBinDir() { return path(getVcmServerDir(), "bin"); }
  public String getVcmServerConfDir() { return path(getVcmServerDir(), "conf"); }
  public String getVgnDomainDir() { return path(path(getRuntimeServicesDir(), "domains"), "vgndomain"); }
  public String getDeployedExtnsDir() { return path(vcmInfo.getWorkingDirectory(), "deployedExtns"); }
  public String getRunAsScriptPath() { return path(path(installDir, "bin"), "runas.vbs"); }

  /** Folder the content services application is deployed from (lib/vcmserver unless set). */
  public String getContentSvcsAppDeployPath()
  {
    String p = (String) values.get("contentSvcsAppDeployPath");
    return p != null ? p : path(getLibDir(), "vcmserver");
  }
  public void setContentSvcsAppDeployPath(String p) { values.put("contentSvcsAppDeployPath", p); }
  public String getContentSvcsAppArchivePath() { return (String) values.get("contentSvcsAppArchivePath"); }
  public void setContentSvcsAppArchivePath(String p) { values.put("contentSvcsAppArchivePath", p); }

  public String getOSType() { return (String) values.get("osType"); }
  public void setOSType(String osType) { values.put("osType", osType); }
  public boolean isClusterNode() { return Boolean.TRUE.equals(values.get("clusterNode")); }
  public void setClusterNode(boolean clusterNode) { values.put("clusterNode", clusterNode); }
  public String getAutonomyType() { return (String) values.get("autonomyType"); }
  public void setAutonomyType(String type) { values.put("autonomyType", type); }
  public String getSSOTokenSharedSecret() { return (String) values.get("ssoTokenSharedSecret"); }
  public void setSSOTokenSharedSecret(String secret) { values.put("ssoTokenSharedSecret", secret); }

  public VcmInfo getVcmInfo() { return vcmInfo; }

  /** The database server; null until a type is set or loaded. */
  public DbServerType getDbServer() { return dbServer; }

  /** Sets the database server type of this node, creating the database server entry if needed. */
  public void setNodeDbServerType(String type)
  {
    if (dbServer == null)
      dbServer = new DbServerType();
    dbServer.setType(type);
  }

  /** The directory settings; null until a type is set or loaded. */
  public LdapType getLdap() { return ldap; }

  public void setLdapType(String type)
  {
    if (ldap == null)
      ldap = new LdapType();
    ldap.setType(type);
  }

  /** Search filter for users: user name attribute present, of the user object class. */
  public String getDefaultUserFilter(String userNameAttr, String userObjectClass, String ldapType)
  {
    boolean ad = InstallConstants.LDAP_TYPE_VAL_ACTIVEDIR.equals(ldapType);
    return filter(userNameAttr != null ? userNameAttr : ad ? "sAMAccountName" : "uid", "*",
                  userObjectClass != null ? userObjectClass : ad ? "user" : "person");
  }

  /** Search filter for all groups: group name attribute present, of the group object class. */
  public String getDefaultGroupFilter(String groupNameAttr, String groupObjectClass, String ldapType)
  {
    boolean ad = InstallConstants.LDAP_TYPE_VAL_ACTIVEDIR.equals(ldapType);
    return filter(groupNameAttr != null ? groupNameAttr : "cn", "*",
                  groupObjectClass != null ? groupObjectClass : ad ? "group" : "groupofuniquenames");
  }

  /** Search filter for the groups a member (%M, its DN) belongs to. */
  public String getDefaultMembershipFilter(String memberDNAttr, String groupObjectClass, String ldapType)
  {
    boolean ad = InstallConstants.LDAP_TYPE_VAL_ACTIVEDIR.equals(ldapType);
    return filter(memberDNAttr != null ? memberDNAttr : ad ? "member" : "uniquemember", "%M",
                  groupObjectClass != null ? groupObjectClass : ad ? "group" : "groupofuniquenames");
  }

  private static String filter(String attr, String value, String objectClass)
  {
    return "(&(" + attr + "=" + value + ")(objectclass=" + objectClass + "))";
  }

  static String path(String dir, String name)
  {
    return dir == null ? null : dir + File.separatorChar + name;
  }
}
