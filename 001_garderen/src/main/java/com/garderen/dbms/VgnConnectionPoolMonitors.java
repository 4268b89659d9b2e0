/*
 * Creates four number monitors for one database connection pool and lets pool code set and read
 * their integer values. Each monitor is named by a path built from the config id, root name and
 * pool name, followed by a localized message. Setters write only to a monitor that is present and
 * enabled. Getters return -1 when the monitor field is null.
 */
package com.garderen.dbms;

import com.garderen.monitor.VgnNumberMonitor;

public class VgnConnectionPoolMonitors
{
  protected VgnNumberMonitor maxConnections = null;
  protected VgnNumberMonitor numConnections = null;
  protected VgnNumberMonitor connectionHigh = null;
  protected VgnNumberMonitor activeConnections = null;

  public VgnConnectionPoolMonitors(String configId, String rootName, String poolName)
  {
    // Path example: configId "A", rootName "r" and poolName "p" give
    // "/VignetteA/r/VgnConnectionPool/p/". The config id is appended without a slash, and a null
    // or empty part is skipped, so a missing pool name gives "/VignetteA/r/VgnConnectionPool/".
    StringBuilder nameBuf = new StringBuilder("/Vignette");
    if (configId != null && configId.length() > 0)
    {
      nameBuf.append(configId);
    }
    if (rootName != null && rootName.length() > 0)
    {
      nameBuf.append("/" + rootName);
    }
    nameBuf.append("/VgnConnectionPool");
    if (poolName != null && poolName.length() > 0)
    {
      nameBuf.append("/" + poolName);
    }
    // The trailing slash separates the path from the monitor name appended to it below.
    nameBuf.append("/");
    
    // Each monitor is registered under the pool path, named by its localized message
    maxConnections = 
      new VgnNumberMonitor (
        nameBuf + SDbmsMsg.getMsgObject ("7").localize(),
        SDbmsMsg.getMsgObject ("7"),
        SDbmsMsg.getMsgObject ("8"));  
    numConnections = 
      new VgnNumberMonitor (
        nameBuf + SDbmsMsg.getMsgObject ("9").localize(),
        SDbmsMsg.getMsgObject ("9"),
        SDbmsMsg.getMsgObject ("10"));  
    connectionHigh = 
      new VgnNumberMonitor (
        nameBuf + SDbmsMsg.getMsgObject ("11").localize(),
        SDbmsMsg.getMsgObject ("11"),
        SDbmsMsg.getMsgObject ("12"));  
    activeConnections = 
      new VgnNumberMonitor (
        nameBuf + SDbmsMsg.getMsgObject ("13").localize(),
        SDbmsMsg.getMsgObject ("13"),
        SDbmsMsg.getMsgObject ("14"));  
  }

  /**
   * A value passed while the monitor is null or disabled is dropped without error, and the same
   * rule holds for the other three setters.
   */
  public void setMaxConnections (int maxConnections)
  {
    if (this.maxConnections != null && this.maxConnections.enabled)
    {
      this.maxConnections.setValue(maxConnections);
    }
  }
  public void setNumConnections (int numConnections)
  {
    if (this.numConnections != null && this.numConnections.enabled)
    {
      this.numConnections.setValue(numConnections);
    }
  }
  public void setConnectionHigh (int connectionHigh)
  {
    if (this.connectionHigh != null && this.connectionHigh.enabled)
    {
      this.connectionHigh.setValue(connectionHigh);
    }
  }
  public void setActiveConnections (int activeConnections)
  {
    if (this.activeConnections != null && this.activeConnections.enabled)
    {
      this.activeConnections.setValue(activeConnections);
    }
  }

  /**
   * Getters do not check the enabled flag, so a disabled monitor still reports its stored value.
   * They return -1 only when the field is null.
   */
  public int getMaxConnections()
  {
    if (maxConnections != null)
    {
      return maxConnections.getValue();
    }
    return -1;
  }

  public int getNumConnections()
  {
    if (numConnections != null)
    {
      return numConnections.getValue();
    }
    return -1;
  }

  public int getConnectionHigh()
  {
    if (connectionHigh != null)
    {
      return connectionHigh.getValue();
    }
    return -1;
  }

  public int getActiveConnections()
  {
    if (activeConnections != null)
    {
      return activeConnections.getValue();
    }
    return -1;
  }

}
