package com.garderen.cms.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.VgnLoggedException;
import com.garderen.patch.IPatchDriver;

/**
*
* Timer bean that runs a periodic patch job.
*
*/
public interface IAutoUpdateTimer
{

  /**
   * Interface fields are implicitly public static final, so these are as visible as the explicitly
   * public constants in the other timer interfaces.
   */
  final static String MAPPED_NAME = "AutoUpdateTimer";
  final static String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.AutoUpdateTimerBean";

  /** Start periodic timer */
  public void start(long pollInterval) throws ValidationException, ApplicationException;
  /** Stop Recurrent Timer (graceful shutdown) */
  public void stop();
  /**
   * Executes the given patch action through the driver.
   */
  public boolean execPatchAction(IPatchDriver iPatchDriver, int action)
    throws VgnLoggedException;

}
