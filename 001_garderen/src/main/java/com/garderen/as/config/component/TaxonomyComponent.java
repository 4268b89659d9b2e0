/*
 * Reads the settings of one as.taxonomy node in the config space: its NAME and PROJECT_PATH
 * variables come through the inherited variable lookup, and its label comes from message 12.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class TaxonomyComponent
  extends ASBaseComponent
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(TaxonomyComponent.class.getName());
  public static final String TYPE_STR = "as.taxonomy";
  public static final String DEFAULT_NAME = "vgnTaxonomy";
  public static final String NAME = "NAME";
  public static final String DEFAULT_PROJECT_PATH = "vgnTaxonomies";
  public static final String PROJECT_PATH = "PROJECT_PATH";
  
  public TaxonomyComponent(String configId, IConfigSpaceCS configSpace)
  {
    // Unlike the service provider and type specification components, this passes the fixed string
    // appsvcs.taxonomy. as the last constructor argument, not the config id.
    super(configId, "as.taxonomy", configSpace, "appsvcs.taxonomy.");
  }
  
  public MsgObject getLabelMsgObj()
  {
    return ConfigComponentMsg.getMsgObject("12");
  }
  
  public String getVariableValue(String varName)
    throws ConfigException
  {
    return super.getVariableValue(varName);
  }
  
  public String getTaxonomyName()
    throws ConfigException
  {
    return getVariableValue("NAME");
  }
  
  public String getProjectPath()
    throws ConfigException
  {
    return getVariableValue("PROJECT_PATH");
  }
}
