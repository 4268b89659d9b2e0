/*
 * Turns job-engine event properties into application-server events. A job-abandon notification
 * becomes a "Deployment.JobSuspend" deployment event carrying the job, endpoint, names and reason,
 * which is passed to the event manager, while any other event value is ignored.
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

public class ListenerAdapterImpl implements IListenerAdapter
{

    private static ContextLogger logger = LoggingManager.getContextLogger(ListenerAdapterImpl.class);
    
    public void fireEvent(Properties properties) throws CMSException
    {   
        // The properties must carry an "event" entry, because the comparison below calls equals on
        // this value directly.
        String event = properties.getProperty("event");
        logger.debug( "fireEvent " + event);
        
        /**
         * Job being abandoned.
         */
        if (event.equals(JobEngineConst.JOB_EVENT_ABANDONJOB))
        {
            // An abandoned job is reported under the suspend event type, not under a separate
            // abandon type.
            AsJobDeploymentEvent abandonJobEvent = new AsJobDeploymentEvent("Deployment.JobSuspend");
            abandonJobEvent.setJobId(new ObjectId(properties.getProperty(JobEngineConst.PROP_JOBID)));
            abandonJobEvent.setEpId(new ObjectId(properties.getProperty(JobEngineConst.PROP_EPID)));            
            abandonJobEvent.setJobName(properties.getProperty(JobEngineConst.PROP_JOBNAME));          
            abandonJobEvent.setEpName(properties.getProperty(JobEngineConst.PROP_EPNAME));
            abandonJobEvent.setReason(properties.getProperty(JobEngineConst.PROP_REASON));
        
            try
            {
                AsEventManager.fireEvent(abandonJobEvent);
            }
            catch (ASException e)
            {
                // A failure to fire is only logged at debug level and not rethrown, so fireEvent
                // still returns normally to its caller.
                logger.debug(abandonJobEvent, e);
            }
        }
        
        
    }

}
