/*
 * Wraps one service provider node of the config space, found by its config id, and reads its
 * DISPLAY_NAME and CLASS_NAME variables through the inherited variable lookup; getLabel reuses the
 * display name.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ServiceProviderComponent
  extends ASBaseComponent
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ServiceProviderComponent.class.getName());
  public static final String TYPE_STR = "vmc.sp";
  public static String SP_STR = "sp";
  public static final String DISPLAY_NAME = "DISPLAY_NAME";
  public static final String CLASS_NAME = "CLASS_NAME";
  
  public ServiceProviderComponent(String configId, IConfigSpaceCS configSpace)
  {
    // The component type is fixed as vmc.sp, and the node's own config id is passed as the last
    // argument, unlike the registry, which passes a fixed string there.
    super(configId, "vmc.sp", configSpace, configId);
  }
  
  public String getLabel()
    throws ConfigException
  {
    return getDisplayName();
  }
  
  public String getVariableValue(String varName)
    throws ConfigException
  {
    return super.getVariableValue(varName);
  }
  
  public String getDisplayName()
    throws ConfigException
  {
    return getVariableValue("DISPLAY_NAME");
  }
  
  public String getClassName()
    throws ConfigException
  {
    return getVariableValue("CLASS_NAME");
  }
}
