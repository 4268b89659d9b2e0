/*
 * Prepares rendering for a job when its deployment starts. consume accepts only an
 * AsJobDeploymentEvent whose type is "Deployment.JobStart". processJobStartEvent stores the job's
 * site id and site name in the site manifest, under the keys the file and commit listeners later
 * read back. For a resync job it also clears all rendering assets through a RenderingHandler. A
 * failure is logged and reported as an AsRenderErrorEvent carrying the job id and the first site
 * id found in the manifest.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.render.RenderEventManager;
import com.garderen.as.server.logic.render.RenderingHandler;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;

import java.io.IOException;
import java.util.List;

public class RenderingJobStartDeploymentListener implements IAsEventListener
{
	private static final ContextLogger logger =
        LoggingManager.getContextLogger(RenderingJobStartDeploymentListener.class);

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
        
        // Only job start events are handled here
        if (AsJobDeploymentEvent.class.isInstance(event) && "Deployment.JobStart".equals(event.getType()))        
        {
            try
            {
                processJobStartEvent((AsJobDeploymentEvent)event);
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
                    
                // The site id comes from the manifest, so it is null when the failure happened
                // before the site entries were written.
                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobId, siteId, null, null, e, null, null);
                RenderEventManager.fireRenderEvent(renderingEvent);
            }
        }
	}

    /**
     * Writes the site id and site name of the job to the site manifest and, for a resync
     * job, clears all rendering assets.
     * @param event The job start deployment event.
     * @throws IOException
     * @throws ApplicationException
     */
    private void processJobStartEvent(AsJobDeploymentEvent event) 
        throws ApplicationException, IOException
    {
        if (logger.isDebugEnabled())
            logger.debug("processJobStartEvent(" + DebugUtil.printableString("event", event) + ')');
        
        // Site entries are written only when the event carries a site id. The site name is written
        // alongside it without a check of its own.
        if (event.getSiteId() != null)
        {
            if(logger.isTraceEnabled())
                logger.trace("    processJobStartEvent got site id of " + event.getSiteId().getId() + " and site name of " + event.getSiteName());
             
            String jobId = event.getJobId().getId();
            String siteId = event.getSiteId().getId();

            // Each value goes under its own key, so readers get the id and the name back as
            // separate partitions of the same manifest.
            RenderingFormatUtil.writeEntriesToSiteManifest(jobId, siteId, "VgnRendSiteIdKey");
            RenderingFormatUtil.writeEntriesToSiteManifest(jobId, event.getSiteName(), "VgnRendSiteNameKey");
        }
        // The resync branch does not depend on the site check above, so a resync job without a
        // site id still clears its assets.
        if (event.isResync())
        {
            if (logger.isDebugEnabled())
                logger.debug("    This job is a resync job.  Clearing renditions...");
            
            // A null job or site id is passed to the handler as null rather than causing an
            // exception here.
            String jobId = (event.getJobId() != null) ? event.getJobId().toString() : null;
            String siteId = (event.getSiteId() != null) ? event.getSiteId().toString() : null;
            RenderingHandler renderingHandler = new RenderingHandler(jobId, siteId);
            renderingHandler.clearAllRenderingAssets();
        }        
    }
}
