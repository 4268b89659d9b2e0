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

import org.apache.log4j.Level;

/**
 * This class is part of the AS integraion with the AE Rendering Layer.
 * 
 * It is responsible for listening to a job commit event and processing the job
 * manifest file through the rendering handler.
 */
public class RenderingJobCommitDeploymentListener implements IAsEventListener
{

    // ///////////////////////////////////////////////////////////////////////
    //
    // Member Variables
    //
    // ///////////////////////////////////////////////////////////////////////

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(RenderingJobCommitDeploymentListener.class);

    // ///////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    // ///////////////////////////////////////////////////////////////////////
    /**
     * Default, no-arg constructor.
     */
    public RenderingJobCommitDeploymentListener()
    {
    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Overridden Methods
    //
    // ///////////////////////////////////////////////////////////////////////

    /**
     * @see com.garderen.as.server.event.IAsEventListener#getPriority()
     */
    public int getPriority()
    {
        // 500 is shared with the other rendering listeners and ranks below
        // MOPersistorEventListener's 1000.
        return 500;
    }

    /**
     * Implementation of the IListener interface, used to process events.
     * 
     * @param event
     *            an event to be processed
     * @throws ApplicationException
     *             if an error occurs in the AS API, usually in the layers
     *             of code beneath this one
     * @throws AuthorizationException
     *             if the user has done something that they are not authorized
     *             to do or that is not possible
     * @throws ValidationException
     *             if the persistence policies of the managed object
     *             reject an attempted create, delete or update
     */
    public void consume(AsEvent event) throws ApplicationException, AuthorizationException,
            ValidationException
    {

        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_BEGIN -- consume");
            DebugUtil.logParam(logger, "consume", "event", event);
        }

        // -- Sanity Check: Event Must Exist
        if (null == event)
        {
            // A null event is ignored, and the end marker is not logged for it.
            return;
        }

        // Only job events of type "Deployment.JobCommit" are handled here.
        if (event instanceof AsJobDeploymentEvent
                && "Deployment.JobCommit".equals(event.getType()))
        {
            try
            {
                // Any failure is caught here and turned into a logged error plus an
                // AsRenderErrorEvent, so consume never throws it. This includes the IOException
                // and ConfigException that processJobCommitEvent declares.
                processJobCommitEvent((AsJobDeploymentEvent) event);
            }
            catch (Exception e)
            {
                // -- Log Exception Error
                if (logger.isEnabledFor(Level.ERROR))
                {
                    MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
                    logger.error(msg, e);
                }

                String jobId = ((AsJobDeploymentEvent) event).getJobId().toString();
                // Stays null when the site manifest has no id entry or cannot be read.
                String siteId = null;
                try
                {
                    // -- get PartitionedList
                    PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobId);
                    List siteIdList = list.getListPartition("VgnRendSiteIdKey");
                    if (siteIdList != null && !siteIdList.isEmpty())
                    {
                        siteId = (String) siteIdList.get(0);
                    }
                }
                catch (IOException e1)
                {
                    if (logger.isEnabledFor(Level.ERROR))
                    {
                        MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
                        logger.error(msg, e1);
                    }
                }

                // -- Create and Fire Event
                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobId, siteId, null,
                        null, e, null, null);

                RenderEventManager.fireRenderEvent(renderingEvent);

            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_END -- consume");
        }

    }

    // ///////////////////////////////////////////////////////////////////////
    //
    // Private Methods
    //
    // ///////////////////////////////////////////////////////////////////////
    /**
     * Helper Method that processes a JobCommitDeploymentEvent.
     * 
     * @param event
     *            to process
     */
    private void processJobCommitEvent(AsJobDeploymentEvent event) throws IOException,
            ValidationException, ApplicationException, AuthorizationException, ConfigException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_BEGIN -- processJobCommitEvent");
            DebugUtil.logParam(logger, "processJobCommitEvent", "event", event);
        }

        // Retrieve Job Info
        ObjectId jobId = event.getJobId();

        // Sanity Check -- Job Must Exist
        if (jobId == null)
        {
            if (logger.isEnabledFor(Level.ERROR))
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("2");
                // A missing job id is logged, and the method returns without rendering and without
                // an error event.
                logger.error(msg);
            }
            return;
        }

        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
        String jobIdStr = jobId.toString();
        // Both the site id and the site name come from the site manifest that the job start
        // listener wrote under these keys.
        PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
        List siteIdList = list.getListPartition("VgnRendSiteIdKey");
        List siteNameList = list.getListPartition( "VgnRendSiteNameKey" );
        
        String siteId = null;
        String siteName = null;
        
        // -- Do Not Log Error if there is not Site Manifest
        if ( siteNameList!=null && !siteNameList.isEmpty() )
        {
        	siteName = (String) siteNameList.get(0);
			// A named site that is not renditionable ends the commit without rendering. If the
			// manifest has no name at all, this check is skipped and rendering proceeds.
			if(!deliverySystem.isSiteRenditionable(siteName)){
        		
        		return;
        	}
        }
        
        
        // With no id entry, the handler is built with a null site id.
        if (siteIdList != null && !siteIdList.isEmpty())
        {
            siteId = (String) siteIdList.get(0);

            if (logger.isDebugEnabled())
            {
                logger.debug("   Retrieved site id of " + siteId);
            }
        }

        RenderingHandler renderingHandler = new RenderingHandler(jobIdStr, siteId);
        
        // -- Let Rendering Hanlder Process the Job Commit Event
        if( jobId.getTypeCode().equals( "PJOB" ) )
        {
            // Type code "PJOB" publishes renditions. Every other job type code takes the unpublish
            // branch.
            renderingHandler.renditionPublishJob();
        }
        else
        {
            renderingHandler.renditionUnpublishJob();
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_END -- processJobCommitEvent");
        }
    }
}
