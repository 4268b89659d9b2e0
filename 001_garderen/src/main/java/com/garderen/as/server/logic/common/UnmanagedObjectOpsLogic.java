package com.garderen.as.server.logic.common;

import com.garderen.as.client.ejb.IUnmanagedObjectOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * UnmanagedObjectOpsLogic is one of the "xxxxOpsLogic" classes that has been created 
 * to do the work for some of the "xxxxOpsBean" classes.  It cannot be used as 
 * the afore-mentioned "xxxxOpsBean" class.  For information on how to use 
 * "xxxxOpsLogic" classes, see the comments for @link OpsLogic.
 *
 */
public class UnmanagedObjectOpsLogic extends OpsLogic implements IUnmanagedObjectOps
{
  private static final ContextLogger log = LoggingManager.getContextLogger(UnmanagedObjectOpsLogic.class);

  /**
   * Returns the logging context pushed by the operations of this class.
   */
  @Override
  protected String getLoggingContext()
  {
    return "vcm.appsvcs.core";
  }
  
  @Override
  public void temp(){}
  
}
