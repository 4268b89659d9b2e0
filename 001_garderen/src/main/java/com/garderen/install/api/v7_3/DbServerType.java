package com.garderen.install.api.v7_3;

/**
 * Database server of a 7.3 install.
 */
public class DbServerType
{
  private String type;
  private String password;

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }
}
