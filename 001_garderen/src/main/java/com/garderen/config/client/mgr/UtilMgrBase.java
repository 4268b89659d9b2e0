package com.garderen.config.client.mgr;

/**
 * Base for utilities run through exec. The default exec does nothing.
 */
public abstract class UtilMgrBase
{
  /**
   * Runs the utility; subclasses override this. Does nothing by default.
   */
  public void exec() throws Exception
  {

  }

}
