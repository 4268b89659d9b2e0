package com.garderen.config.client.mgr;

import com.garderen.config.client.common.IConfigSpaceCS;

/**
 * A component mgr context provides the following information
 * to the component mgr.
 * 
 * 1.  ConfigSpace - an interface to fetch the nodes in a config space.
 */
public interface IComponentMgrEnv
{
  /**
   * ComponentMgrBase.getIConfigSpace returns this value directly.
   */
  public IConfigSpaceCS getIConfigSpace();
}
