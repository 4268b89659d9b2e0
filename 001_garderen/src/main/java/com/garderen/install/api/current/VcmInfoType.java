package com.garderen.install.api.current;

/**
 * Settings of the content management server of an install (the vcm-info element of vgninstall.xml).
 */
public class VcmInfoType
{
  private String adminHost;
  private Integer adminServerPort;
  private String adminName;
  private String adminPassword;
  private String adminServiceName;
  private String beaJavaHome;
  private String clusterAddress;
  private String configAgentConfigId;
  private String configAgentFilePath;
  private Integer csAgentPort;
  private Integer csAgentStartDelay;
  private String fileSource;
  private String thumbnailSource;
  private String identityKeyStorePath;
  private String identityKeyStoreAlias;
  private String identityKeyStorePassPhrase;
  private String trustKeyStorePath;
  private String trustKeyStorePassPhrase;
  private String privateKeyPassPhrase;
  private String instanceName;
  private String licenseKey;
  private String serialNumber;
  private String managedServerName;
  private String nodeManagerListenAddress;
  private Integer nodeManagerListenPort;
  private String userAccount;
  private String userAccountPassword;
  private String vcmHost;
  private Integer vcmPort;
  private Integer vcmSSLPort;
  private String vcmJvmId;
  private String workflowEmail;
  private String workflowSmtp;
  private String workingDirectory;
  private boolean baseInstalled;
  private boolean searchEnabled;
  private boolean setupComplete;
  private boolean upgradeMode;

  public String getAdminHost() { return adminHost; }
  public void setAdminHost(String adminHost) { this.adminHost = adminHost; }
  public Integer getAdminServerPort() { return adminServerPort; }
  public void setAdminServerPort(Integer adminServerPort) { this.adminServerPort = adminServerPort; }
  public String getAdminName() { return adminName; }
  public void setAdminName(String adminName) { this.adminName = adminName; }
  public String getAdminPassword() { return adminPassword; }
  public void setAdminPassword(String adminPassword) { this.adminPassword = adminPassword; }
  public String getAdminServiceName() { return adminServiceName; }
  public void setAdminServiceName(String adminServiceName) { this.adminServiceName = adminServiceName; }
  public String getBeaJavaHome() { return beaJavaHome; }
  public void setBeaJavaHome(String beaJavaHome) { this.beaJavaHome = beaJavaHome; }
  public String getClusterAddress() { return clusterAddress; }
  public void setClusterAddress(String clusterAddress) { this.clusterAddress = clusterAddress; }
  public String getConfigAgentConfigId() { return configAgentConfigId; }
  public void setConfigAgentConfigId(String configAgentConfigId) { this.configAgentConfigId = configAgentConfigId; }
  public String getConfigAgentFilePath() { return configAgentFilePath; }
  public void setConfigAgentFilePath(String configAgentFilePath) { this.configAgentFilePath = configAgentFilePath; }
  public Integer getCsAgentPort() { return csAgentPort; }
  public void setCsAgentPort(Integer csAgentPort) { this.csAgentPort = csAgentPort; }
  public Integer getCsAgentStartDelay() { return csAgentStartDelay; }
  public void setCsAgentStartDelay(Integer csAgentStartDelay) { this.csAgentStartDelay = csAgentStartDelay; }
  public String getFileSource() { return fileSource; }
  public void setFileSource(String fileSource) { this.fileSource = fileSource; }
  public String getThumbnailSource() { return thumbnailSource; }
  public void setThumbnailSource(String thumbnailSource) { this.thumbnailSource = thumbnailSource; }
  public String getIdentityKeyStorePath() { return identityKeyStorePath; }
  public void setIdentityKeyStorePath(String identityKeyStorePath) { this.identityKeyStorePath = identityKeyStorePath; }
  public String getIdentityKeyStoreAlias() { return identityKeyStoreAlias; }
  public void setIdentityKeyStoreAlias(String identityKeyStoreAlias) { this.identityKeyStoreAlias = identityKeyStoreAlias; }
  public String getIdentityKeyStorePassPhrase() { return identityKeyStorePassPhrase; }
  public void setIdentityKeyStorePassPhrase(String identityKeyStorePassPhrase) { this.identityKeyStorePassPhrase = identityKeyStorePassPhrase; }
  public String getTrustKeyStorePath() { return trustKeyStorePath; }
  public void setTrustKeyStorePath(String trustKeyStorePath) { this.trustKeyStorePath = trustKeyStorePath; }
  public String getTrustKeyStorePassPhrase() { return trustKeyStorePassPhrase; }
  public void setTrustKeyStorePassPhrase(String trustKeyStorePassPhrase) { this.trustKeyStorePassPhrase = trustKeyStorePassPhrase; }
  public String getPrivateKeyPassPhrase() { return privateKeyPassPhrase; }
  public void setPrivateKeyPassPhrase(String privateKeyPassPhrase) { this.privateKeyPassPhrase = privateKeyPassPhrase; }
  public String getInstanceName() { return instanceName; }
  public void setInstanceName(String instanceName) { this.instanceName = instanceName; }
  public String getLicenseKey() { return licenseKey; }
  public void setLicenseKey(String licenseKey) { this.licenseKey = licenseKey; }
  public String getSerialNumber() { return serialNumber; }
  public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
  public String getManagedServerName() { return managedServerName; }
  public void setManagedServerName(String managedServerName) { this.managedServerName = managedServerName; }
  public String getNodeManagerListenAddress() { return nodeManagerListenAddress; }
  public void setNodeManagerListenAddress(String nodeManagerListenAddress) { this.nodeManagerListenAddress = nodeManagerListenAddress; }
  public Integer getNodeManagerListenPort() { return nodeManagerListenPort; }
  public void setNodeManagerListenPort(Integer nodeManagerListenPort) { this.nodeManagerListenPort = nodeManagerListenPort; }
  public String getUserAccount() { return userAccount; }
  public void setUserAccount(String userAccount) { this.userAccount = userAccount; }
  public String getUserAccountPassword() { return userAccountPassword; }
  public void setUserAccountPassword(String userAccountPassword) { this.userAccountPassword = userAccountPassword; }
  public String getVcmHost() { return vcmHost; }
  public void setVcmHost(String vcmHost) { this.vcmHost = vcmHost; }
  public Integer getVcmPort() { return vcmPort; }
  public void setVcmPort(Integer vcmPort) { this.vcmPort = vcmPort; }
  public Integer getVcmSSLPort() { return vcmSSLPort; }
  public void setVcmSSLPort(Integer vcmSSLPort) { this.vcmSSLPort = vcmSSLPort; }
  public String getVcmJvmId() { return vcmJvmId; }
  public void setVcmJvmId(String vcmJvmId) { this.vcmJvmId = vcmJvmId; }
  public String getWorkflowEmail() { return workflowEmail; }
  public void setWorkflowEmail(String workflowEmail) { this.workflowEmail = workflowEmail; }
  public String getWorkflowSmtp() { return workflowSmtp; }
  public void setWorkflowSmtp(String workflowSmtp) { this.workflowSmtp = workflowSmtp; }
  public String getWorkingDirectory() { return workingDirectory; }
  public void setWorkingDirectory(String workingDirectory) { this.workingDirectory = workingDirectory; }
  public boolean isBaseInstalled() { return baseInstalled; }
  public void setBaseInstalled(boolean baseInstalled) { this.baseInstalled = baseInstalled; }
  public boolean isSearchEnabled() { return searchEnabled; }
  public void setSearchEnabled(boolean searchEnabled) { this.searchEnabled = searchEnabled; }
  public boolean isSetupComplete() { return setupComplete; }
  public void setSetupComplete(boolean setupComplete) { this.setupComplete = setupComplete; }
  public boolean isUpgradeMode() { return upgradeMode; }
  public void setUpgradeMode(boolean upgradeMode) { this.upgradeMode = upgradeMode; }
}
