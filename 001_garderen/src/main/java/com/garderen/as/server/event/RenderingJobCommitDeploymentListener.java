/*
 * Builds or removes a job's renditions once its deployment commits. consume accepts only an
 * AsJobDeploymentEvent whose type is "Deployment.JobCommit" and hands it to processJobCommitEvent.
 * A failure is logged and reported as an AsRenderErrorEvent with the job id and the first site id
 * from the site manifest. processJobCommitEvent reads back the site name and id the start listener
 * stored for the job and stops if the site is not rendered. It then creates a RenderingHandler for
 * the job and site, which publishes or unpublishes depending on the job id's type code.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.render.IDeliverySystem;
import com.garderen.as.server.logic.render.RenderEventManager;
import com.garderen.as.server.logic.render.RenderingHandler;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;

import java.io.IOException;
import java.util.List;

public class RenderingJobCommitDeploymentListener implements IAsEventListener
{
	private final static ContextLogger logger	
        = LoggingManager.getContextLogger(RenderingJobCommitDeploymentListener.class);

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
        
        // Only job commit events are handled here
        if (event instanceof AsJobDeploymentEvent && "Deployment.JobCommit".equals(event.getType()))
        {
            try
            {
                processJobCommitEvent((AsJobDeploymentEvent)event);
            }
            catch (Exception e)
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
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
                    
                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobId, siteId, null, null, e, null, null);
                RenderEventManager.fireRenderEvent(renderingEvent);
            }
        }
	}

    /**
     * Publishes or unpublishes the renditions of the committed job.
     * 
     * @param event
     * @throws IOException
     * @throws ValidationException
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ConfigException 
     */
    private void processJobCommitEvent(AsJobDeploymentEvent event)
        throws IOException, ValidationException, ApplicationException, AuthorizationException, ConfigException
    {
        if (logger.isDebugEnabled())
            logger.debug("processJobCommitEvent(" + DebugUtil.printableString("event", event) + ')');

        ObjectId jobId = event.getJobId();
        // A missing job id is logged and the commit is ignored. Nothing is thrown, so consume
        // fires no render error event for it.
        if (jobId == null)
        {
            MsgObject msg = ServerLogicRenderMsg.getMsgObject("2");
            logger.error(msg);
            return;
        }

        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
        
        String jobIdStr = jobId.toString();
        
        // Both partitions come from one read of the job's site manifest, which the start listener
        // filled under these same keys.
        PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
        
        List<?> siteIdList = list.getListPartition("VgnRendSiteIdKey");
        List<?> siteNameList = list.getListPartition("VgnRendSiteNameKey");

        String siteId = null;
        String siteName = null;

        // The renditionable check runs only when a site name was recorded. With no name, the job
        // goes on to rendering with whatever site id exists.
        if (siteNameList != null  && !siteNameList.isEmpty())
        {
            siteName = (String) siteNameList.get(0);
            
            if (!deliverySystem.isSiteRenditionable(siteName))
            {
                return;
            }
        }        
        
        // Only the first site id is used. It stays null if none was recorded, and the handler is
        // still built with it.
        if (siteIdList != null && (!siteIdList.isEmpty()))
        {
            siteId = (String)siteIdList.get(0);
            if (logger.isTraceEnabled())
                logger.trace("   Retrieved site id of " + siteId);
        }
        
        RenderingHandler renderingHandler = new RenderingHandler(jobIdStr, siteId);
    
        // Job ids whose type code is "PJOB" publish their renditions; every other type code goes
        // to renditionUnpublishJob.
        if (jobId.getTypeCode().equals("PJOB"))
        {
            renderingHandler.renditionPublishJob();
        }
        else
        {
            renderingHandler.renditionUnpublishJob();
        }
        
    }
}
