/*
 * Records managed object deployment events in the rendering job manifest and turns any failure
 * into a render error event for the job. Only create events are filtered first: they go on only
 * when the delivery system reports the object as renditionable. Update and delete events go
 * straight to processEvent. That method works out a job id, an object id and an object type id,
 * then writes them with the event type through RenderingFormatUtil. A delete that arrives without
 * a job id gets a generated job id, and an unpublish job is started for it.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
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
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.PartitionedList;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.util.List;

/***
 * RenderingManagedObjectDeploymentListener writes managed object deployment
 * events to the rendering job manifest.
 */

public class RenderingManagedObjectDeploymentListener implements IAsEventListener {

	private static final ContextLogger logger = LoggingManager.getContextLogger(RenderingManagedObjectDeploymentListener.class);

	@Override
	public int getPriority() {
		// Constant priority; this listener reports 500 while the terminal error listener reports
		// 100.
		return 500;
	}

	/**
	 * Handles managed object create, update and delete deployment events.
	 */
	@Override
	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
		if (logger.isDebugEnabled()) {
			logger.debug("consume(" + DebugUtil.printableString("event", event) + ')');
		}
		// The debug line above runs first, so a null event is still logged before it is ignored.
		if (event == null) {
			return;
		}
		// Events of any other class are ignored, and so are deployment events whose type matches
		// none of the three strings below.
		if (event instanceof AsManagedObjDeploymentEvent) {
			try {
				if ("Deployment.ManagedObjectCreate".equals(event.getType())) {
					processCreateEvent((AsManagedObjDeploymentEvent) event);
				} else if ("Deployment.ManagedObjectDelete".equals(event.getType())) {
					processEvent((AsManagedObjDeploymentEvent) event);
				} else if ("Deployment.ManagedObjectUpdate".equals(event.getType())) {
					processEvent((AsManagedObjDeploymentEvent) event);
				}
			} catch (Exception e) {
				// Any exception from the handlers is caught here, runtime ones included. It is
				// logged and turned into a render error event rather than propagated from consume.
				MsgObject msg = ServerLogicRenderMsg.getMsgObject("1");
				logger.error(msg, e);
				// The cast is valid because this catch sits inside the instanceof branch.
				ObjectId jobId = ((AsManagedObjDeploymentEvent) event)
						.getJobId();
				// With no job id there is no job to abort, so the failure is only logged.
				if (jobId != null) {
					String jobIdStr = jobId.toString();
					String siteId = null;
					try {
						// The site id is the first entry of the "VgnRendSiteIdKey" partition of
						// the site manifest. It stays null if the partition is missing or empty,
						// or if reading fails with IOException; the error event is still fired
						// with a null site id.
						PartitionedList list = RenderingFormatUtil
								.getEntriesFromSiteManifest(jobIdStr);
						List siteIdList = list.getListPartition("VgnRendSiteIdKey");
						if ((siteIdList != null) && !siteIdList.isEmpty()) {
							siteId = (String) siteIdList.get(0);
						}
					} catch (IOException e1) {
						msg = ServerLogicRenderMsg.getMsgObject("1");
						logger.error(msg, e1);
					}

					String objectId = ((AsManagedObjDeploymentEvent) event)
							.getManagedObjectVCMRef().getId();

					// Fire off render error event to abort for job
					AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
							jobIdStr, siteId, objectId, null, e, null, null);
					RenderEventManager.fireRenderEvent(renderingEvent);
				} else{
					logger.debug("No jobId (could be processing oprhan). Could not continue after exception");
				}
			}
		}
	}
	
	/***
	 * Log the event entries to the manifest for create if the created
	 * object is renditionable
	 * 
	 * @param event
	 * @throws IOException
	 */
	private void processCreateEvent(AsManagedObjDeploymentEvent event)
			throws IOException, ApplicationException, AuthorizationException, ValidationException {
		if (logger.isDebugEnabled()) {
			logger.debug("processCreateEvent(" + DebugUtil.printableString("event", event) + ')');
		}
		
		ManagedObject managedObject = event.getManagedObject();
		
		IDeliverySystem deliverySystem = RenderingHandler.getDeliverySystem();
		// A created object that is not renditionable is dropped with only a debug line, so nothing
		// is written to the manifest for it.
		if (deliverySystem.isObjectRenditionable(managedObject)) {
			if (logger.isDebugEnabled()) {
				logger.debug("    The created managed object is renditionable");
			}
			processEvent(event);
		} else if (logger.isDebugEnabled()) {
			logger.debug("    The created managed object " + managedObject.getName() + " is NOT renditionable");
		}
	}

	/***
	 * Log the event entries to the manifest
	 */
	private void processEvent(AsManagedObjDeploymentEvent event)
			throws IOException, ApplicationException, ValidationException,
			AuthorizationException {
		if (logger.isDebugEnabled()) {
			logger.debug("processEvent("
					+ DebugUtil.printableString("event", event) + ')');
		}
		//Orphan variables
		ObjectId jobId = null;
		String jobIdStr = null;
		String orphanDelObjId = null;
		
		// Orphan case: a delete with no job id gets a generated "ORPH"-prefixed GUID as its job
		// id. A create or update with no job id keeps jobId null.
		if (event.getJobId() == null && event.getType().equals("Deployment.ManagedObjectDelete"))
		{
			try{
				orphanDelObjId = GUID.generateString("ORPH");
			}catch(VgnException ve){
				// A failure to generate the GUID is logged, not thrown.
				MsgObject msg = ServerLogicRenderMsg.getMsgObject("VgnExcpetion occured while generating GUID");
				logger.error(msg, ve);	
			}
			jobId = new ObjectId(orphanDelObjId);			
		}
		else{
			jobId = event.getJobId();
		}		
		String objectId = null;
		String objectTypeId = null;
		// When jobId is null, jobIdStr stays null and is passed as null to the manifest write.
		if(jobId != null){
			jobIdStr = jobId.toString();
		}

		// Determine the object id and object type id for the manifest
		ManagedObject managedObject = event.getManagedObject();

		// The managed object can be null if it's a deletion
		if (managedObject == null) {
			if (logger.isTraceEnabled()) {
				logger.trace("   ManagedObject is null, use the VCMRef instead");
			}
			// A delete may carry no managed object, so the id comes from the VCM ref and the type
			// is marked "DELETED_OBJECT".
			ManagedObjectVCMRef ref = event.getManagedObjectVCMRef();
			objectId = ref.getObjectId().toString();
			objectTypeId = "DELETED_OBJECT";
		} else {
			if (logger.isTraceEnabled()) {
				logger.trace("   Retrieved Managed Object "
						+ managedObject.getName() + " from event.");
			}
			// Order of choice for the type id: a Template gives "vgnRenderTemplate", otherwise the
			// object type ref id is used, and the object's name is used if there is no ref.
			if (managedObject instanceof Template) {
				objectTypeId = "vgnRenderTemplate";
			} else {
				ObjectTypeRef objectTypeRef = managedObject
						.getObjectTypeRef();
				if (objectTypeRef != null) {
					objectTypeId = managedObject.getObjectTypeRef().getId();
				} else {
					objectTypeId = managedObject.getName();
				}
			}
			objectId = managedObject.getContentManagementId().getObjectId()
					.toString();
		}

		// Write the object id, object type id and event type to the job manifest
		String eventType = event.getType();
		// The job manifest gets one entry: job id, object id, type id and event type.
		RenderingFormatUtil.writeEntriesToJobManifest(jobIdStr, objectId,
				objectTypeId, eventType);
		
		// orphanDelObjId is set only in the orphan delete branch, so the unpublish job runs only
		// there. It runs after the manifest entry for the generated job id has been written.
		if(orphanDelObjId != null){			
			if (logger.isDebugEnabled()) {
				logger.debug("invoking renditionUnPublishJob for " + objectId + "with JobId"+ orphanDelObjId + "incase of " + "Orphan Removal Operation");
			}
			// Invoke the unpublish job for the orphan job.
			RenderingHandler renderingHandler = new RenderingHandler(jobIdStr, null);
			
			// A ConfigException from the unpublish is logged, not thrown. Other exceptions
			// propagate and reach the catch in consume.
			try{
				renderingHandler.renditionUnpublishJob();
			}catch(ConfigException ce){
				MsgObject msg = ServerLogicRenderMsg.getMsgObject("Exception occured while invoking renditionUnPublishJob for " + objectId + "with JobId" + orphanDelObjId + "incase of " + "Orphan Removal Operation");

				logger.error(msg, ce);	
			}
		}
		
	}
}
