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

import org.apache.log4j.Level;

/**
 * This class is part of the AS integraion with the AE Rendering Layer.
 * 
 * It is responsible for listening to a job start event and writing the site
 * entries of the job's site manifest. For resync jobs it also clears all
 * rendering assets.
 */
public class RenderingJobStartDeploymentListener implements IAsEventListener
{
    // ///////////////////////////////////////////////////////////////////////
    //
    // Member Variables
    //
    // ///////////////////////////////////////////////////////////////////////
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(RenderingJobStartDeploymentListener.class);

    // ///////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    // ///////////////////////////////////////////////////////////////////////

    /**
     * Default, no-arg constructor.
     */
    public RenderingJobStartDeploymentListener()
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

        // 1) Sanity Check
        if (event == null)
        {
            // A null event is ignored, and the end marker is not logged for it.
            return;
        }

        // 2) Only Consume Job Start Events
        if (AsJobDeploymentEvent.class.isInstance(event)
                && "Deployment.JobStart".equals(event.getType()))
        {
            // Only job events of type "Deployment.JobStart" are handled. isInstance is the same
            // test as instanceof.
            try
            {
                // Exceptions are logged and reported as an AsRenderErrorEvent, so consume never
                // throws them.
                processJobStartEvent((AsJobDeploymentEvent) event);
            }
            catch (Exception e)
            {
                // -- Log Exception Error
                if (logger.isEnabledFor(Level.ERROR))
                {
                    MsgObject msg = ServerLogicRenderMsg.getMsgObject("17");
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

                // -- Create and Fire Outstream Event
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
    // Private Helper Methods
    //
    // ///////////////////////////////////////////////////////////////////////
    /**
     * Helper Method that handles job start events.
     * 
     * @param event
     *            that represents a job start.
     */
    private void processJobStartEvent(AsJobDeploymentEvent event) throws ApplicationException,
            IOException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_BEGIN -- processJobStartEvent");

            DebugUtil.logParam(logger, "processJobStartEvent", "event", event);
        }

        // -- Add Site-specific Manifests
        if (event.getSiteId() != null)
        {
        	
            if (logger.isDebugEnabled())
			{
				logger.debug("    processJobStartEvent got site id of " + event.getSiteId().getId());
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("    processJobStartEvent got site name of " + event.getSiteName());
			}

            // The site manifest is written only when the event has a site id. For jobs started
            // without one, the file and commit listeners find no id or name entries.
            String jobId = event.getJobId().getId();
            String siteId = event.getSiteId().getId();
            // The id and the name go into the same site manifest under separate keys,
            // "VgnRendSiteIdKey" and "VgnRendSiteNameKey", which the other rendering listeners
            // read back.
            RenderingFormatUtil.writeEntriesToSiteManifest(jobId, siteId,
                    "VgnRendSiteIdKey");
            RenderingFormatUtil.writeEntriesToSiteManifest(jobId, event.getSiteName(),
                    "VgnRendSiteNameKey");
        }

        // -- If resync
        if (event.isResync())
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("    This job is a resync job.  Clearing renditions...");
            }

            // A null job or site id is passed to the rendering handler as null rather than
            // rejected.
            String jobId = (event.getJobId() != null) ? event.getJobId().toString() : null;
            String siteId = (event.getSiteId() != null) ? event.getSiteId().toString() : null;
            RenderingHandler renderingHandler = new RenderingHandler(jobId, siteId);
            // Clearing runs after the site manifest entries above have been written.
            renderingHandler.clearAllRenderingAssets();
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_END -- processJobStartEvent");
        }
    }
}
