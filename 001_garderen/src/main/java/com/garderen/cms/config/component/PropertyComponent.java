/*
 * Wraps a node of type "properties" and copies every one of its variables, by name and run value,
 * into a java.util.Properties object. Its label comes from a CfgCompMsg lookup keyed by "24".
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.util.MsgObject;

import java.util.Properties;

public class PropertyComponent
  extends ConfigComponent
{
  public static final String PROPERTY_TYPE_STR = "properties";
  public static final String SEARCH_PROPERTY_LABEL = "24";
  
  public PropertyComponent(String configId, IConfigSpaceCS cSpace)
  {
    super(configId, "properties", cSpace);
  }
  
  public MsgObject getLabelMsgObj()
  {
    // The key passed here is the same string as SEARCH_PROPERTY_LABEL.
    return CfgCompMsg.getMsgObject("24");
  }
  
  public Properties getProperties()
    throws ConfigException
  {
    ConfigVariable[] vars = getIConfigSpace().getVariables(getConfigId(), true);
    
    Properties configProps = new Properties();
    for (int i = 0; i < vars.length; i++) {
      // Properties.setProperty throws NullPointerException for a null name or value, and a
      // duplicate name keeps the last value.
      configProps.setProperty(vars[i].getName(), vars[i].getRunValue());
    }
    return configProps;
  }
}
