package com.garderen.install.api.current;

/**
 * Database server of an install.
 */
public class DbServerType
{
  private String type;
  private String host;
  private int port;
  private String name;
  private String username;
  private String password;
  private String driverClass;
  private String driverClassXA;
  private String urlThin;
  private String dataSourceProps;

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getHost() { return host; }
  public void setHost(String host) { this.host = host; }
  public int getPort() { return port; }
  public void setPort(int port) { this.port = port; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getUsername() { return username; }
  public void setUsername(String username) { this.username = username; }
  public String getPassword() { return password; }
  public void setPassword(String password) { this.password = password; }
  public String getDriverClass() { return driverClass; }
  public void setDriverClass(String driverClass) { this.driverClass = driverClass; }
  public String getDriverClassXA() { return driverClassXA; }
  public void setDriverClassXA(String driverClassXA) { this.driverClassXA = driverClassXA; }
  public String getUrlThin() { return urlThin; }
  public void setUrlThin(String urlThin) { this.urlThin = urlThin; }
  public String getDataSourceProps() { return dataSourceProps; }
  public void setDataSourceProps(String dataSourceProps) { this.dataSourceProps = dataSourceProps; }
}
