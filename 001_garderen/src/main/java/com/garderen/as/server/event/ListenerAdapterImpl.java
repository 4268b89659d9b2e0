/*
 * Turns job engine notifications, given as Properties, into AS events. Only an abandon-job
 * notification is acted on: it becomes a Deployment.JobSuspend event carrying job and endpoint
 * ids, names and reason, which is fired through AsEventManager. Every other event value is only
 * logged.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ASException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.IListenerAdapter;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

public class ListenerAdapterImpl
  implements IListenerAdapter
{
  private static ContextLogger logger = LoggingManager.getContextLogger(ListenerAdapterImpl.class);

  public void fireEvent(Properties props)
    throws CMSException
  {
    String eventType = props.getProperty("event");
    logger.debug("fireEvent " + eventType);
    if (eventType.equals(JobEngineConst.JOB_EVENT_ABANDONJOB))
    {
      AsJobDeploymentEvent event = new AsJobDeploymentEvent("Deployment.JobSuspend");

      event.setJobId(new ObjectId(props.getProperty(JobEngineConst.PROP_JOBID)));
      event.setEpId(new ObjectId(props.getProperty(JobEngineConst.PROP_EPID)));

      event.setJobName(props.getProperty(JobEngineConst.PROP_JOBNAME));
      event.setEpName(props.getProperty(JobEngineConst.PROP_EPNAME));
      event.setReason(props.getProperty(JobEngineConst.PROP_REASON));
      try
      {
        // A firing failure is logged at debug level and not rethrown, so the job engine caller
        // never sees it.
        AsEventManager.fireEvent(event);
      }
      catch (ASException e)
      {
        logger.debug(event, e);
      }
    }
  }
}
