/*
 * Wraps one vmc.ts type specification node and reads its DISPLAY_NAME, TEMPLATE_NAME and XML
 * variables through the inherited lookup; registries and their containers build these objects and
 * match them by display name.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class TypeSpecificationComponent
  extends ASBaseComponent
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(TypeSpecificationComponent.class.getName());
  public static final String TYPE_STR = "vmc.ts";
  public static String TS_STR = "ts";
  public static final String DISPLAY_NAME = "DISPLAY_NAME";
  public static final String TEMPLATE_NAME = "TEMPLATE_NAME";
  public static final String XML = "XML";
  
  public TypeSpecificationComponent(String configId, IConfigSpaceCS configSpace)
  {
    // As in ServiceProviderComponent, the node's own config id is passed as the last argument.
    super(configId, "vmc.ts", configSpace, configId);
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
  
  public String getTemplateName()
    throws ConfigException
  {
    return getVariableValue("TEMPLATE_NAME");
  }
  
  public String getXML()
    throws ConfigException
  {
    // The stored XML is passed through the base class's escapeNL before it is returned, so callers
    // get that form rather than the raw stored value.
    String xml = getVariableValue("XML");
    return escapeNL(xml);
  }
}
