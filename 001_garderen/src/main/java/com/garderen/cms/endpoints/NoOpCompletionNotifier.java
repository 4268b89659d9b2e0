/*
 * Completion notifier that only writes debug log lines. Initialization always returns true, and
 * cleanup just logs. Each finished item is logged with its own status from the context next to the
 * overall job status, and deployCompleted always returns true.
 */
package com.garderen.cms.endpoints;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class NoOpCompletionNotifier
  implements IDeploymentCompletion
{
  static ContextLogger logger = LoggingManager.getContextLogger(NoOpCompletionNotifier.class);

  public boolean intitialize(String prefix)
  {
    logger.debug("Initializing NoOpCompletionNotifier");
    return true;
  }

  public void cleanup()
  {
    logger.debug("Un-Initializing NoOpCompletionNotifier");
  }

  public boolean deployCompleted(IDeploymentItemContext ctx, DeploymentStatus jobCompletionStatus)
  {
    logger.debug("Individual Deployment completed with a status of " + ctx.getStatus() + 
      ", and an over-all status of " + jobCompletionStatus);
    return true;
  }
}
