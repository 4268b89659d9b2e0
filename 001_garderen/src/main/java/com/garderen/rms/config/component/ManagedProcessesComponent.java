package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;

/**
 * Container whose delete cascades to every managed process it reports.
 */
public abstract class ManagedProcessesComponent extends ConfigComponent
{
  // wizards
  public static final String STOP_WIZARD = "/com/garderen/rms/config/wizard/stopmanagedprocesses.xml";

  /**
   * Constructor.
   * 
   * @param configId config ID
   * @param typeStr type string
   * @param cfgSpace configuration space
   */
  public ManagedProcessesComponent(String configId, String typeStr, IConfigSpaceCS cfgSpace)
  {
    super(configId, typeStr, cfgSpace);
  }
  
  /**
   * Delete all the managed process components and then delete ourself.
   * 
   * @exception ConfigException thrown if any error occurs
   */
  public void delete() throws ConfigException
  {
    // Each child stops its own process before being deleted. If one child throws, the remaining
    // children and this component are left in place.
    ManagedProcessComponent[] mpComps = getManagedProcessComponents();
    for(int mpIdx = 0; mpIdx < mpComps.length; mpIdx++)
      mpComps[mpIdx].delete();
    // Runs only after every child was deleted without an exception.
    super.delete();
  }
  
  /**
   * Abstract method to implement in order to retrieve all managed process components.
   * 
   * @return array of ManagedProcessComponent component objects
   * @exception ConfigException thrown if any error occurs
   */
  public abstract ManagedProcessComponent[] getManagedProcessComponents() throws ConfigException;
}
