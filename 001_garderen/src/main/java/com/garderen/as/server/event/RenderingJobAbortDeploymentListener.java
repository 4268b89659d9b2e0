/*
 * Removes the rendering manifests of a job when its deployment is aborted. consume accepts only an
 * AsJobDeploymentEvent whose type is "Deployment.JobAbort" and passes it to processJobAbortEvent.
 * That method deletes the job's manifests by job id, or logs and stops if the event has none. An
 * exception from that step is logged and reported as an AsRenderErrorEvent naming the job and,
 * when the site manifest can be read, the first site id recorded for it.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.render.RenderEventManager;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;

import java.io.IOException;
import java.util.List;

public class RenderingJobAbortDeploymentListener implements IAsEventListener
{
	private static final ContextLogger logger =
        LoggingManager.getContextLogger(RenderingJobAbortDeploymentListener.class);

	/**
	 * Priority of this listener relative to other listeners.
	 */
	@Override
	public int getPriority()
	{
		return 500;
	}
    
	@Override
	public void consume(AsEvent event)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		if (logger.isDebugEnabled())
			logger.debug("consume(" + DebugUtil.printableString("event", event) + ')');

        // Protect against bad events
        if (event == null)
    	{
    		return;
    	}
        
        // Only job abort events are handled here
        if (event instanceof AsJobDeploymentEvent && "Deployment.JobAbort".equals(event.getType()))
        {
            try
            {
                processJobAbortEvent((AsJobDeploymentEvent)event);
            }
            catch (Exception e)
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("17");
                logger.error(msg, e);
                
                // notify the system a problem has occurred
                String jobId = ((AsJobDeploymentEvent)event).getJobId().toString();
                String siteId = null;

                try
                {
                    PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobId);
                    List<?> siteIdList = list.getListPartition("VgnRendSiteIdKey");
                    
                    if (siteIdList != null && !siteIdList.isEmpty())
                    {
                        siteId = (String)siteIdList.get(0);
                    }
                }
                catch (IOException e1)
                {
                    msg = ServerLogicRenderMsg.getMsgObject("1");
                    logger.error(msg, e1);
                }
                    
                // No object id is given, since the failure concerns the whole job rather than one
                // file.
                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobId, siteId, null, null, e, null, null);
                RenderEventManager.fireRenderEvent(renderingEvent);
            }
        }
	}

    /**
     * Deletes the manifests of the aborted job.
     * 
     * @param event
     */
    private void processJobAbortEvent(AsJobDeploymentEvent event)
    {
        if (logger.isDebugEnabled())
            logger.debug("processJobAbortEvent(" + DebugUtil.printableString("event", event) + ')');
        
        ObjectId jobId = event.getJobId();
        // Without a job id there is no manifest to delete. The event is logged and dropped without
        // raising anything, so no render error event follows.
        if (jobId == null)
        {
            MsgObject msg = ServerLogicRenderMsg.getMsgObject("16");
            logger.error(msg);
            return;
        }

        RenderingFormatUtil.deleteJobManifests(jobId.toString());
    }
}
