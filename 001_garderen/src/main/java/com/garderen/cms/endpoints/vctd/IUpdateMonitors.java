package com.garderen.cms.endpoints.vctd;

/**
 * Interface for updating the request and success monitors of a deployer.
 */
public interface IUpdateMonitors
{
   /** update the request monitor */
   public void updateRequestMonitor(String monitorName);

   /** update the success monitor */
   public void updateSuccessMonitor(String monitorName);

   /** return the configured base name of all monitors */
   public String getMonitorBase();

}
