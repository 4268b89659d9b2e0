package com.garderen.install.api.current;

import java.util.ArrayList;
import java.util.List;

/**
 * Directory (authentication provider) settings of an install.
 */
public class LdapType
{
  private String type;
  private String admin;
  private String password;
  private String adminGroup;
  private String serverPrincipal;
  private String serverCredential;
  private String serverHost;
  private int serverPort;
  private boolean enableSSL;
  private String groupNameAttribute;
  private String allGroupsFilter;
  private String membershipFilter;
  private List<SearchCriteria> groupCriteria = new ArrayList<SearchCriteria>();
  private List<SearchCriteria> userCriteria = new ArrayList<SearchCriteria>();
  private String otdsDomain;
  private int otdsSSLPort;
  private String otdsResourceID;
  private String otdsPartitionName;
  private String otdsSecretKeyEncrypted;

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getAdmin() { return admin; }
  public void setAdmin(String admin) { this.admin = admin; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }
  public String getAdminGroup() { return adminGroup; }
  public void setAdminGroup(String adminGroup) { this.adminGroup = adminGroup; }
  public String getServerPrincipal() { return serverPrincipal; }
  public void setServerPrincipal(String serverPrincipal) { this.serverPrincipal = serverPrincipal; }
  public String getServerCredential() { return serverCredential; }
  public void setServerCredential(String serverCredential) { this.serverCredential = serverCredential; }
  public String getServerHost() { return serverHost; }
  public void setServerHost(String serverHost) { this.serverHost = serverHost; }
  public int getServerPort() { return serverPort; }
  public void setServerPort(int serverPort) { this.serverPort = serverPort; }
  public boolean isEnableSSL() { return enableSSL; }
  public void setEnableSSL(boolean enableSSL) { this.enableSSL = enableSSL; }
  public String getGroupNameAttribute() { return groupNameAttribute; }
  public void setGroupNameAttribute(String groupNameAttribute) { this.groupNameAttribute = groupNameAttribute; }
  public String getAllGroupsFilter() { return allGroupsFilter; }
  public void setAllGroupsFilter(String allGroupsFilter) { this.allGroupsFilter = allGroupsFilter; }
  public String getMembershipFilter() { return membershipFilter; }
  public void setMembershipFilter(String membershipFilter) { this.membershipFilter = membershipFilter; }
  public List<SearchCriteria> getGroupCriteria() { return groupCriteria; }
  public void setGroupCriteria(List<SearchCriteria> groupCriteria) { this.groupCriteria = groupCriteria; }
  public List<SearchCriteria> getUserCriteria() { return userCriteria; }
  public void setUserCriteria(List<SearchCriteria> userCriteria) { this.userCriteria = userCriteria; }
  public String getOtdsDomain() { return otdsDomain; }
  public void setOtdsDomain(String otdsDomain) { this.otdsDomain = otdsDomain; }
  public int getOtdsSSLPort() { return otdsSSLPort; }
  public void setOtdsSSLPort(int otdsSSLPort) { this.otdsSSLPort = otdsSSLPort; }
  public String getOtdsResourceID() { return otdsResourceID; }
  public void setOtdsResourceID(String otdsResourceID) { this.otdsResourceID = otdsResourceID; }
  public String getOtdsPartitionName() { return otdsPartitionName; }
  public void setOtdsPartitionName(String otdsPartitionName) { this.otdsPartitionName = otdsPartitionName; }
  public String getOtdsSecretKeyEncrypted() { return otdsSecretKeyEncrypted; }
  public void setOtdsSecretKeyEncrypted(String otdsSecretKeyEncrypted) { this.otdsSecretKeyEncrypted = otdsSecretKeyEncrypted; }
}
