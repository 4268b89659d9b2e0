package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;

/**
 * Base for components identified by a NAME variable.
 */
public class NamedComponent extends ConfigComponent
{
  // variables
  public static final String NAME = "NAME";
  
  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param typeStr type string
   * @param cfgSpace configuration space
   */
  public NamedComponent(String configId, String typeStr, IConfigSpaceCS cfgSpace)
  {
    super(configId, typeStr, cfgSpace);
  }
  
  /**
   * Get the component name.
   * 
   * @return name of the component
   * @exception ConfigException thrown if any error occurs
   */
  public String getName() throws ConfigException
  {
    // Returns the stored value as is. Name lookups in LogFileTypesComponent compare it
    // case-insensitively.
    return getVariableValue(NAME);
  }
}
