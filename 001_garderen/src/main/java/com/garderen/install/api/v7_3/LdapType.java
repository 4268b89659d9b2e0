package com.garderen.install.api.v7_3;

/**
 * Directory settings of a 7.3 install.
 */
public class LdapType
{
  private String type;
  private String admin;
  private String password;
  private String serverPrincipal;
  private String serverCredential;

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getAdmin() { return admin; }
  public void setAdmin(String admin) { this.admin = admin; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }
  public String getServerPrincipal() { return serverPrincipal; }
  public void setServerPrincipal(String serverPrincipal) { this.serverPrincipal = serverPrincipal; }
  public String getServerCredential() { return serverCredential; }
  public void setServerCredential(String serverCredential) { this.serverCredential = serverCredential; }
}
