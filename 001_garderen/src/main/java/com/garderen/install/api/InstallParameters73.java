package com.garderen.install.api;

import java.io.File;
import java.util.Map;

import com.garderen.install.api.v7_3.AutonomyType;
import com.garderen.install.api.v7_3.DbServerType;
import com.garderen.install.api.v7_3.LdapType;
import com.garderen.install.api.v7_3.VcmInfoType;

/**
 * The install parameters of a 7.3 install (lib/vgninstall.xml below its root directory).
 */
public class InstallParameters73
{
  private String installDir;
  private VcmInfoType vcmInfo = new VcmInfoType();
  private DbServerType dbServer;
  private LdapType ldap;
  private AutonomyType autonomy;

  public String getInstallDir() { return installDir; }
  public void setInstallDir(String installDir) { this.installDir = installDir; }

  @SuppressWarnings("unchecked")
  public void loadInstallParameters() throws InstallException
  {
    Map<String, Object> values = (Map<String, Object>) InstallUtil.readXml(
        new File(InstallParameters.path(installDir, "lib"), InstallConstants.INSTALL_PARAMETERS_FILE));
    if (values.get("vcmInfo") != null)
      vcmInfo = (VcmInfoType) values.get("vcmInfo");
    dbServer = (DbServerType) values.get("dbServer");
    ldap = (LdapType) values.get("ldap");
    autonomy = (AutonomyType) values.get("autonomy");
  }

  public VcmInfoType getVcmInfo() { return vcmInfo; }
  public DbServerType getDbServer() { return dbServer; }
  public LdapType getLdap() { return ldap; }
  public AutonomyType getAutonomy() { return autonomy; }
}
