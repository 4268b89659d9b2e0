/*
 * Records each deployed or deleted file against its job in the job manifest, keyed by the job id.
 * consume accepts only AsFileDeploymentEvent and hands it to processEvent. A failure there is
 * logged and, when the event has a job id, reported as an AsRenderErrorEvent naming the job, the
 * first site id in the site manifest and the object id. processEvent skips sites the delivery
 * system does not render. A file delete without a job id is an orphan removal: it gets a generated
 * job id, is recorded whatever its site, and its renditions are unpublished at once.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.render.IDeliverySystem;
import com.garderen.as.server.logic.render.RenderEventManager;
import com.garderen.as.server.logic.render.RenderingHandler;
import com.garderen.as.server.logic.render.ServerLogicRenderMsg;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.util.List;

/**
 * Holds no state of its own apart from the shared logger, so one instance can handle every event.
 */
public class RenderingFileDeploymentListener implements IAsEventListener
{
	private final static ContextLogger logger =
        LoggingManager.getContextLogger(RenderingFileDeploymentListener.class);

	/**
	 * Priority of this listener relative to other listeners.
	 */
	@Override
	public int getPriority()
	{
		return 500;
	}
    
	/**
	 * Failures inside processEvent are caught here, logged and turned into a render error event,
	 * so they do not reach the caller of consume.
	 */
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
        
        // Only file deployment events are handled here
        if (event instanceof AsFileDeploymentEvent)
        {
            try
            {
                processEvent((AsFileDeploymentEvent)event);
            }
            catch (Exception e)
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
                logger.error(msg, e);

                // Without a job id no error event can be tied to a job, so the failure is only
                // logged in the else branch.
                ObjectId jobId = ((AsManagedObjDeploymentEvent)event).getJobId();
                if(jobId != null)
                {
                    // notify the system a problem has occurred
                    String jobIdStr = jobId.toString();
                    String siteId = null;
                    
                    try
                    {
                        // The site id is best effort: an IOException while reading the site
                        // manifest is logged, siteId stays null and the error event is still
                        // fired.
                        PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
                        List<?> siteIdList = list.getListPartition("VgnRendSiteIdKey");
                        if (siteIdList != null && !siteIdList.isEmpty())
                        {
                            // Only the first entry of the partition is used; the job start
                            // listener writes the site id under this same key.
                            siteId = (String)siteIdList.get(0);
                        }
                    }
                    catch (IOException e1)
                    {
                        msg = ServerLogicRenderMsg.getMsgObject("1");
                        logger.error(msg, e1);
                    }
                    
                    // Unlike the job listeners, this error event also names the object whose file
                    // failed; the remaining arguments are left null.
                    String objectId = ((AsFileDeploymentEvent)event).getManagedObjectVCMRef().getId();
                    AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobIdStr, siteId, objectId, null, e, null, null);
                    RenderEventManager.fireRenderEvent(renderingEvent);    
                }
                else
                {
                    logger.debug("No jobId (could be processing oprhan). Could not continue after exception");
                }
            }
        }
	}
    
    /**
     * Records the deployed file in the job manifest.  The job id will associate us with the job.
     * 
     * @param event - A file deploy event
     * @throws IOException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    private void processEvent(AsFileDeploymentEvent event)
        throws IOException, ApplicationException, ValidationException, AuthorizationException
    {
        if (logger.isDebugEnabled())
            logger.debug("processEvent(" + DebugUtil.printableString("event", event) + ')');
        
        ObjectId jobId = null;
        String jobIdStr = null;
        String orphanDelObjId = null;
        
        // This can happen in the case where an orphaned Delivery.Object is deleted. 
        // Hence if there no jobId associated with the FileDeploymentEvent, we need 
        // to generate a GUID.
        if ((event.getJobId() == null) && (event.getType().equals("Deployment.FileDelete")))
        {
            try
            {
                // The generated id becomes the job id, so the manifest entries and the unpublish
                // below share it. If generation fails, the error is logged and not rethrown.
                orphanDelObjId = GUID.generateString("ORPH");
            }
            catch(VgnException ve)
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("VgnExcpetion occured while generating GUID");
                logger.error(msg, ve);
                // no need to throw exception
            }
            
            jobId = new ObjectId(orphanDelObjId);
        }
        else
        {
            jobId = event.getJobId();
        }
        
        jobIdStr = jobId.toString();
        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();

        // The site name is read from the site manifest written when the job started. A missing or
        // empty partition leaves it null, and null is then passed to isSiteRenditionable as is.
        PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
        List<?> siteNameList = list.getListPartition("VgnRendSiteNameKey");
        String siteName = null;
        if (siteNameList != null && !siteNameList.isEmpty())
        {
            siteName = (String) siteNameList.get(0);
            if (logger.isTraceEnabled())
                logger.trace("   Retrieved site name of " + siteName);
        }
        
        // Orphan removal jobs are processed irrespective of whether the site is renditionable.
        if ( (orphanDelObjId == null) && (!deliverySystem.isSiteRenditionable(siteName)) )
        {
            // Nothing is recorded for a site that is not rendered. Orphan removals skip this check
            // because orphanDelObjId is set.
            return;
        }
        
        String objectId = null;
        ManagedObject managedObject = event.getManagedObject();
        // When the event yields no managed object, the object id is taken from its VCM ref
        // instead.
        if (managedObject == null)
        {
            if (logger.isTraceEnabled())
                logger.trace("   ManagedObject is null, use the VCMRef instead");
            ManagedObjectVCMRef ref = event.getManagedObjectVCMRef();
            objectId = ref.getObjectId().toString();
        }
        else
        {
            if (logger.isTraceEnabled())
                logger.trace("   Retrieved Managed Object " + managedObject.getName() + " from event.");
            objectId = managedObject.getContentManagementId().getObjectId().toString();
        }

        String placementPath = event.getFilePath();
        String eventType = event.getType();
        // Stores the file path, object id and event type under this job's manifest. A delete and a
        // deploy are told apart only by the event type written here.
        RenderingFormatUtil.writeEntriesToJobManifest(jobIdStr, placementPath, objectId, eventType);
        
        // For an orphan removal, unpublish the renditions of the generated job right away
        if (orphanDelObjId != null)
        {
            // Logging falls back to the object id when no managed object was available.
            String objectName = (managedObject != null) ? managedObject.getName() : objectId;
            if (logger.isDebugEnabled())
                logger.debug("invoking renditionUnPublishJob for " + objectName +
                                "with JobId" + orphanDelObjId + "incase of " +
                                "Orphan Removal Operation");
            
            // No site id is passed; the handler works from the generated job id alone.
            RenderingHandler renderingHandler = new RenderingHandler(jobIdStr, null);
            try
            {
                renderingHandler.renditionUnpublishJob();
            }
            catch (ConfigException ce)
            {
                MsgObject msg = ServerLogicRenderMsg.getMsgObject("Exception occured while invoking renditionUnPublishJob for " +
                                                objectName + "with JobId" + orphanDelObjId + "incase of " +
                                                "Orphan Removal Operation");
                logger.error(msg, ce);
            }
        }
    }
}
