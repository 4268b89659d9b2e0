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

import org.apache.log4j.Level;

/**
 * This class is part of the AS integraion with the AE Rendering Layer.
 * 
 * It is responsible for listening for a ManagedObject file deployment event,
 * capture the pertinent information, and write entries into a "job manifest"
 * file.
 */
public class RenderingFileDeploymentListener implements IAsEventListener
{
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(RenderingFileDeploymentListener.class);

    // ///////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    // ///////////////////////////////////////////////////////////////////////

    /**
     * Default, no-arg constructor.
     */
    public RenderingFileDeploymentListener()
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
        // 500 is the same priority as the job start, commit and abort listeners, and below the
        // 1000 of MOPersistorEventListener.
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

        // -- Sanity Checks
        if (event == null)
        {
            // A null event is ignored, and the end marker is not logged for it.
            return;
        }
        // Only file deployment events are handled; every other event passes through with only the
        // debug lines.
        if (event instanceof AsFileDeploymentEvent)
        {
            // Any exception from processing is caught here, so consume never propagates it. An
            // AsRenderErrorEvent is fired instead whenever a job id is available.
            try
            {
                // -- Try and Process Event
                processEvent((AsFileDeploymentEvent) event);

            }
            // -- If error occurs, log it and try and fire an error event
            catch (Exception e)
            {
                // -- Log Exception Error
                if (logger.isEnabledFor(Level.ERROR))
                {
                    MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
                    logger.error(msg, e);
                }
                
                // The jobId is needed to report the error. A null jobId means an
                // orphan is being processed, so processing stops here.
               
                ObjectId jobId = ((AsManagedObjDeploymentEvent)event).getJobId();
                if(jobId!=null){
	                
	                String jobIdStr = jobId.toString();
	                String siteId = null;
	                try
	                {
	                    // The site id comes from the first entry of the job's site manifest. If
	                    // the manifest cannot be read, the error event is still fired with a null
	                    // site id.
	                    PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
	                    List siteIdList = list.getListPartition( "VgnRendSiteIdKey" );
	                    if ( siteIdList!=null && !siteIdList.isEmpty() )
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
	                // The object id is taken from the VCM reference, not from the managed object.
	                String objectId =  ((AsFileDeploymentEvent)event).getManagedObjectVCMRef().getId();
	                // -- Create and Fire Outstream Event
	                AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(jobIdStr, siteId, objectId,  null, e, null, null);
	                RenderEventManager.fireRenderEvent(renderingEvent);
	            
                }
                else{
                	
                	  // Without a job id, no error event is fired and the exception is only logged
                	  // above.
                	  logger.debug("No jobId (could be processing oprhan). Could not continue after exception");
                	  
                }
             
                
                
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
     * Helper method responsible for processing a file deployment event.
     * 
     * @param event
     *            to process
     */
    private void processEvent(AsFileDeploymentEvent event) throws IOException,
            ApplicationException, ValidationException, AuthorizationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_BEGIN -- processEvent");
            DebugUtil.logParam(logger, "processEvent", "event", event);
        }
        
		ObjectId jobId = null;  
        String jobIdStr = null;  
        // Stays null for normal jobs. A non-null value marks the orphan removal path for the rest
        // of this method.
        String orphanDelObjId = null;  
        
		// A file delete that arrives without a job id is treated as orphan removal.
		if (event.getJobId()==null && event.getType().equals("Deployment.FileDelete")){
        
		   // Orphan removal has no jobId, so generate one with type code ORPH
		   try
			{
				GUID.generate("ORPH");
				// The generated string becomes the job id that keys this orphan's job manifest
				// entries. If generation throws, only an error is logged and orphanDelObjId stays
				// null.
				orphanDelObjId = GUID.generateString(); 
               
			}
			catch (VgnException ve)
			{
				if (logger.isEnabledFor(Level.ERROR))
			    {
					MsgObject msg = ServerLogicRenderMsg.getMsgObject("VgnExcpetion occured while generating GUID");
					logger.error(msg, ve);
				}
			}	
			jobId=new ObjectId(orphanDelObjId);
		
		}else{
            jobId = event.getJobId();
		}
        
		// This string keys both the site manifest lookup and the job manifest written below.
		jobIdStr = jobId.toString();
 		
        IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
        // The site manifest is the one written by the job start listener under
        // "VgnRendSiteNameKey"; only its first name entry is used.
        PartitionedList list = RenderingFormatUtil.getEntriesFromSiteManifest(jobIdStr);
        List siteNameList = list.getListPartition( "VgnRendSiteNameKey" );
        
        // siteName stays null when the manifest has no name entry, and that null is what reaches
        // isSiteRenditionable.
        String siteName = null;
        //-- Do Not Log Error if there is not Site Manifest
        if ( siteNameList!=null && !siteNameList.isEmpty() )
        {
        	siteName = (String) siteNameList.get(0);
			if (logger.isDebugEnabled())
			{
				logger.debug("   Retrieved site name of " + siteName);
			}
         }

        // -- Orphan removal jobs skip the renditionable site check
        if( orphanDelObjId == null && !deliverySystem.isSiteRenditionable(siteName))
        {
            // For a normal job whose site is not renditionable, nothing is written to the job
            // manifest.
            return;
        }
		
	    String objectId = null;
	    //-- Add in Managed Object to Job Manifest
	    ManagedObject managedObject = event.getManagedObject();
	
		// Whichever branch runs, the result is the CMS object id string written to the job
		// manifest.
		if (managedObject == null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("   ManagedObject is null, use the VCMRef instead");
			}
			ManagedObjectVCMRef ref = event.getManagedObjectVCMRef();
			objectId = ref.getObjectId().toString();
		}else
		{
	        if (logger.isDebugEnabled())
			{
				logger.debug("   Retrieved Managed Object " + managedObject.getName() + " from event.");
			}
	
         objectId = managedObject.getContentManagementId().getObjectId().toString();

		}
		            

        //-- Retrieve Placement Path and Event Action Type
        String placementPath = event.getFilePath();
        // Each job manifest entry records the job id, placement path, object id and the raw event
        // type string.
        String eventType = event.getType();
        
        //-- Write Info to Job Manifest
        RenderingFormatUtil.writeEntriesToJobManifest(jobIdStr, placementPath, objectId, eventType);
        
        //-- Orphan removal gets no job commit, so unpublish the renditions here
        if (orphanDelObjId!=null)
		{
        	if (logger.isDebugEnabled())
			{
				logger.debug("invoking renditionUnPublishJob for " +objectId + "with JobId" +orphanDelObjId +
											"incase of "+"Orphan Removal Operation");
			
			}
        	// No site id is passed to the handler for orphan removal.
        	RenderingHandler renderingHandler = new RenderingHandler(jobIdStr, null);
        	try{
        		
    			// Only a ConfigException is handled here. Other exceptions propagate to consume,
    			// which fires an error event for them.
    			renderingHandler.renditionUnpublishJob();
 
            }catch(ConfigException ce){
    
            	//-- Only log the error; no error event is fired here
            	if (logger.isEnabledFor(Level.ERROR))
		   	    {
            		MsgObject msg = ServerLogicRenderMsg.getMsgObject("Exception occured while invoking renditionUnPublishJob for " +objectId + "with JobId" +orphanDelObjId +
											"incase of "+"Orphan Removal Operation");
					logger.error(msg, ce);
           
		   	    }
            }   	
        }
		  
        if (logger.isDebugEnabled())
        {
            logger.debug("LOG_END -- processEvent");
        }

    }

}
