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

import org.apache.log4j.Level;

/**
 * This class is part of the AS integraion with the AE Rendering Layer.
 * 
 * It is reponsible for listening to job abort events and removing the job
 * manifests if they exist.
 */
public class RenderingJobAbortDeploymentListener implements IAsEventListener
{

    // ///////////////////////////////////////////////////////////////////////
    //
    // Member Variables
    //
    // ///////////////////////////////////////////////////////////////////////
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(RenderingJobAbortDeploymentListener.class);

    /**
     * Default, no-arg constructor.
     */
    public RenderingJobAbortDeploymentListener()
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

        // Sanity Check: Event cannot be null
        if (event == null)
        {
            // A null event is ignored, and the end marker is not logged for it.
            return;
        }

        // Case 1: Job Abort Event
        if (event instanceof AsJobDeploymentEvent
                && "Deployment.JobAbort".equals(event.getType()))
        {
            // Only job events of type "Deployment.JobAbort" are handled; start and commit events
            // are left to their own listeners.
            try
            {
                // Failures are caught so consume never throws them. They are logged and reported
                // as an AsRenderErrorEvent with no object id.
                processJobAbortEvent((AsJobDeploymentEvent) event);
            }
            catch (Exception e)
            {
                // -- Log Exception Error
                if (logger.isEnabledFor(Level.ERROR))
                {
                    MsgObject msg = ServerLogicRenderMsg
                            .getMsgObject("17");
                    logger.error(msg, e);
                }

                // -- Try and create and fire outstream error event as well
                String jobId = ((AsJobDeploymentEvent) event).getJobId().toString();

                // Stays null if the site manifest has no id entry or cannot be read, and the error
                // event is still fired.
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
     * Helper Method that will remove the manifest files that are a part of
     * the job.
     * 
     * @param event
     */
    private void processJobAbortEvent(AsJobDeploymentEvent event)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_BEGIN -- processJobAbortEvent");
            DebugUtil.logParam(logger, "processJobAbortEvent", "event", event);
        }

        // Retrieve Job Info
        ObjectId jobId = event.getJobId();

        // Sanity Check -- Job Must Exist
        if (jobId == null)
        {
            if (logger.isEnabledFor(Level.ERROR))
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("16");
                // A missing job id is logged, and the abort does nothing else. No error event
                // fires because nothing is thrown.
                logger.error(msg);
            }
            return;
        }

        // Manifests are keyed by the job id string, the same key the start and file listeners used
        // when writing them. This method declares no checked exceptions, so only runtime failures
        // reach the catch in consume.
        RenderingFormatUtil.deleteJobManifests(jobId.toString());

        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_END -- processJobAbortEvent");
        }
    }
}
