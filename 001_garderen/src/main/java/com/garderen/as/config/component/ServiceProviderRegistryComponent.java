/*
 * Lists and looks up the service providers held by a registry node of type vmc.spr. Every query
 * asks the shared config space for the ids of physically included vmc.sp nodes and wraps each in a
 * fresh ServiceProviderComponent. Lookups by name scan that new list, so nothing is cached between
 * calls.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class ServiceProviderRegistryComponent
  extends ASBaseComponent
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ServiceProviderRegistryComponent.class.getName());
  public static final String TYPE_STR = "vmc.spr";
  
  public ServiceProviderRegistryComponent(String configId, IConfigSpaceCS configSpace)
  {
    super(configId, "vmc.spr", configSpace, "vmc.spr.");
  }
  
  public MsgObject getLabelMsgObj()
  {
    return ConfigComponentMsg.getMsgObject("40");
  }
  
  public ServiceProviderComponent[] getServiceProviderComponents()
    throws ConfigException
  {
    ArrayList list = new ArrayList();
    // An empty id array yields an empty result array, not null, and the order follows the ids as
    // returned.
    String[] serviceProviderCompIds = getPhysicallyIncludedComponentIds("vmc.sp");
    for (int i = 0; i < serviceProviderCompIds.length; i++)
    {
      ServiceProviderComponent serviceProviderComp = new ServiceProviderComponent(serviceProviderCompIds[i], 
        getIConfigSpace());
      
      list.add(serviceProviderComp);
    }
    ServiceProviderComponent[] serviceProviderComps = new ServiceProviderComponent[list.size()];
    serviceProviderComps = (ServiceProviderComponent[])list.toArray(serviceProviderComps);
    return serviceProviderComps;
  }
  
  public ServiceProviderComponent getServiceProviderComponent(String serviceProviderName)
    throws ConfigException
  {
    // Null or empty names are rejected with INVALID_PARAMETER before any config access.
    if ((serviceProviderName == null) || (serviceProviderName.length() == 0))
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("15", serviceProviderName);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    ServiceProviderComponent[] spComps = getServiceProviderComponents();
    boolean found = false;
    ServiceProviderComponent spComp = null;
    // This is a linear, case-sensitive match on display name; the found flag stops the loop, so
    // with duplicate names the first one listed wins.
    for (int i = 0; (i < spComps.length) && (!found); i++) {
      if (spComps[i].getDisplayName().equals(serviceProviderName))
      {
        spComp = spComps[i];
        found = true;
      }
    }
    // A missing name raises NOT_FOUND rather than returning null.
    if (!found)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("48", serviceProviderName);
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    return spComp;
  }
  
  public boolean ifServiceProviderComponentExists(String serviceProviderName)
    throws ConfigException
  {
    // This is the same scan as the lookup, but with no name check and no exception: a missing name
    // gives false.
    ServiceProviderComponent[] spComps = getServiceProviderComponents();
    boolean found = false;
    for (int i = 0; (i < spComps.length) && (!found); i++) {
      if (spComps[i].getDisplayName().equals(serviceProviderName)) {
        found = true;
      }
    }
    return found;
  }
}
