package com.garderen.as.server.logic.render;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.event.AsRenderErrorEvent;
import com.garderen.as.server.event.AsRenderingEvent;
import com.garderen.as.server.event.AsRenderingHandlerEvent;
import com.garderen.as.server.logic.render.dependency.RenderingDependencyHandler;
import com.garderen.as.server.logic.render.format.HTMLRenderingFormat;
import com.garderen.as.server.logic.render.format.IRenderingFormat;
import com.garderen.as.server.logic.render.format.RenderingFormatUtil;
import com.garderen.as.server.logic.render.link.RenderLinkPrinterTemplateCache;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PartitionedList;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Level;

public class RenderingHandler {

	private String jobId = null;
	private String siteId = null;
	static final int BATCH_SIZE = 50;

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(RenderingHandler.class);

	public RenderingHandler(String jobId, String siteId) {
		if (logger.isTraceEnabled()) {
			logger.trace("RenderingHandler Constructor");
			DebugUtil.logParam(logger, "RenderingHandler Constructor", "jobId",
					jobId);
			DebugUtil.logParam(logger, "RenderingHandler Constructor", "siteId",
					siteId);
		}
		setJobId(jobId);
		setSiteId(siteId);

	}

	public static IDeliverySystem getDeliverySystem() {
		// Each call returns a new delivery system, so callers that reuse one hold their own
		// instance.
		return new CPS20DeliverySystem();
	}

	/**
	 * Responsible for firing the AsRenderingHandlerEvent with the
	 * "Renditioning.Begin" type
	 * 
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws ApplicationException
	 */
	private void fireRenderingHandlerBeginEvent()
			throws ApplicationException, AuthorizationException,
			ValidationException {

		AsRenderingHandlerEvent beginEvent = new AsRenderingHandlerEvent(
				"Renditioning.Begin", getJobId(), getSiteId(),
				null, null);
		RenderEventManager.fireRenderEvent(beginEvent);

	}

	/**
	 * Responsible for firing the AsRenderingHandlerEvent with the
	 * "Renditioning.End" type
	 * 
	 */
	private void fireRenderingHandlerEndEvent()
			throws ApplicationException, AuthorizationException,
			ValidationException, IOException {

		AsRenderingHandlerEvent endEvent = new AsRenderingHandlerEvent(
				"Renditioning.End", getJobId(), getSiteId(), null,
				null);
		// The end event goes through fireRenderingEndEvent rather than fireRenderEvent, and it may
		// throw IOException.
		RenderEventManager.fireRenderingEndEvent(endEvent);

	}

	public void renditionPublishJob() throws IOException,
			ApplicationException, ValidationException,
			AuthorizationException, ConfigException {

		if (logger.isTraceEnabled()) {
			logger.trace("renditionPublishJob");
		}

		// Fire rendition begin event.
		fireRenderingHandlerBeginEvent();

		// For each item in created object list, handle the created object.
		processCreatedObjects();

		// For each item in the update object list, handle the updated object.
		processUpdatedObjects();

		// Fire the rendering handler end event.
		fireRenderingHandlerEndEvent();

		// Delete renditioning manifests
		RenderingFormatUtil.deleteJobManifests(getJobId());
	}

	/**
	 * Responsible for handling updated objects for a deployment job.
	 * 
	 * @throws AuthorizationException
	 * @throws ApplicationException
	 * @throws ConfigException
	 * @throws ValidationException
	 */
	private void processUpdatedObjects() throws IOException,
			ApplicationException, ValidationException,
			AuthorizationException, ConfigException {
		if (logger.isTraceEnabled()) {
			logger.trace("processUpdatedObjects");
		}

		PartitionedList updateItemEntries = RenderingFormatUtil
				.getEntriesFromJobManifest(getJobId(),
						"Deployment.ManagedObjectUpdate");
		Iterator updatedObjectTypeIdsIter = updateItemEntries
				.partitionKeyIterator();
		RenderingDependencyHandler handler = new RenderingDependencyHandler(
				getJobId());
		Set updatedPrimaryDependRenditionObjectSet = new HashSet();
		Set updatedSecDependRenditionObjectSet = new HashSet();
		Set updatedMultiDependRenditionObjectSet = new HashSet();
		Set createRenderingDataSet = new HashSet();
		Set deleteRenderingDataSet = new HashSet();
		Set updateRenderingDataSet = new HashSet();

		// Get the variation matrix
		getVariationMatrix(updateItemEntries, createRenderingDataSet,
				deleteRenderingDataSet, updateRenderingDataSet);

		while (updatedObjectTypeIdsIter.hasNext()) {
			// Get all the objects for an object type from the update item entry
			// list
			String objectTypeId = (String) updatedObjectTypeIdsIter.next();

			List objectIdsList = updateItemEntries
					.getListPartition(objectTypeId);

			// not necessary to find any dependencies. just remove the template
			// from the cache
			if (objectTypeId.equals("vgnRenderTemplate")) {
				if (logger.isTraceEnabled()) {
					logger.trace("  ObjectType with id of " + objectTypeId
							+ " is an instance of Template");
				}
				// Template entries also evict their cached extensions. The ids still go through
				// the dependency checks below.
				RenderLinkPrinterTemplateCache.removeExtensions(objectIdsList);
			}

			// Then check each of those objects to see if they are secondary
			// dependencies.
			Iterator objectIdsIter = objectIdsList.iterator();
			while (objectIdsIter.hasNext()) {
				String objectId = (String) objectIdsIter.next();
				// check to see if it is a secondary id
				Set secondaryDependSet = handler
						.getRenditionDataObjectsForSecondaryObjectId(objectId);
				// An updated object may be a secondary dependency of existing renditions. Both the
				// renditions that depend on it and the primary renditions tied to it as a
				// secondary id are re-rendered.
				updateRenderingDataSet.addAll(secondaryDependSet);
				Set primaryForSecSet = handler
						.getPrimaryRenditionDataObjectsForSecondaryId(objectId);
				updateRenderingDataSet.addAll(primaryForSecSet);

				// check to see if it is a page,
				// check for channel dependencies
				ManagedObject mo = new ManagedObjectVCMRef(objectId)
						.retrieveManagedObject();
				if (mo instanceof Page) {
					// get the primary dependencies for the channel of this page
					// and add them to be created

					IDeliverySystem deliverySystem = getDeliverySystem();

					Page page = (Page) deliverySystem
							.getManagedObject(new ManagedObjectVCMRef(objectId));

					Channel channel = (Channel) deliverySystem
							.getManagedObject(new ManagedObjectVCMRef(page
									.getId()));
					if (channel != null) {
						String channelId = channel.getContentManagementId()
								.getId();

						Set channelInvalids = handler
								.getRenditionDataObjectsForPrimaryObjectId(channelId);
						updateRenderingDataSet
								.addAll(channelInvalids);

						if (logger.isTraceEnabled()) {
							logger
									.trace("Retrieved "
											+ channelInvalids.size()
											+ " primary invalid data objects "
											+ "for page with channel id of "
											+ channelId);
						}

						// get the secondary dependencies for a channel and add
						// them to be re-rendered
						channelInvalids = handler
								.getRenditionDataObjectsForSecondaryObjectId(channelId);
						updateRenderingDataSet
								.addAll(channelInvalids);

						if (logger.isTraceEnabled()) {
							logger
									.trace("Retrieved "
											+ channelInvalids.size()
											+ " secondary invalid data objects "
											+ "for page with channel id of "
											+ channelId);
						}

						// get the primary dependencies for the channel as a
						// secondary id
						channelInvalids = handler
								.getPrimaryRenditionDataObjectsForSecondaryId(channelId);
						updateRenderingDataSet
								.addAll(channelInvalids);
						if (logger.isTraceEnabled()) {
							logger
									.trace("Retrieved "
											+ channelInvalids.size()
											+ " primary invalid data objects "
											+ "for secondary ids page with channel id of "
											+ channelId);
						}
					}
				}

			}
		}

		// remove any deleted rendering objects from the updates.
		updateRenderingDataSet.removeAll(deleteRenderingDataSet);

		// Create renderings
		createRenderings(createRenderingDataSet);
		// Created renderings are produced before updated ones. An item in both sets is rendered
		// once from each set.
		createRenderings(updateRenderingDataSet);
	}

	/**
	 * 
	 * Gets the renditions for all the created rendering data objects.
	 * 
	 * @param renderingDataObjects
	 *            the rendering data objects.
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 */
	private static final void createRenderings(Set renderingDataObjects)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		// Get the created iterator.
		Iterator renderingDataIter = renderingDataObjects.iterator();

		// Only the HTML rendering format is used, so no iteration over
		// possible rendering formats is required.
		while (renderingDataIter.hasNext()) {

			RenderingData renderingData = (RenderingData) renderingDataIter
					.next();

			// Load the HTML Rendering Format and create rendition.
			IRenderingFormat format = new HTMLRenderingFormat();
			format.createRenderFile(renderingData);
		}
	}

	/**
	 * Responsible for clearing all previous work which may be in the docroot,
	 * including if there was an error or interruption when the rendering process
	 * was going on before
	 */
	public void clearAllRenderingAssets() throws ApplicationException {
		if (logger.isTraceEnabled()) {
			logger.trace("clearAllRenderingAssets");
		}
		
		String daDocroot = RenderingFormatUtil.getDADocroot();
		// The render root directory is appended directly to the docroot string, so any separator
		// between them has to come from one of the two values.
		String rootDirPath = daDocroot + RenderingFormatUtil.getRenderRootDirectory();
		
		//deleting files from the docroot
		if (logger.isTraceEnabled()) {
			logger.trace("    Clearing root directory: " + rootDirPath);
		}
		File rootDir = new File(rootDirPath);	
		// The tree is cleared only if it exists. Dependency rows and the template cache are
		// cleared in either case.
		if (rootDir.exists()) {			
			boolean success = FileIOUtil.clearDirectoryTree(rootDir);
			if (logger.isTraceEnabled()) {
				logger.trace("    Renditioning docroot cleared: " + success);
			}
		}
		
		//deleting all dependencies from the database table for renditioning
		RenderingDependencyHandler dependencyHandler = new RenderingDependencyHandler(getJobId());
		dependencyHandler.removeAllRenditionDependencies();
		
		//clear link printer template cache
		RenderLinkPrinterTemplateCache.clearCache();
	}
	
	
	/**
	 * Responsible for deleting the renditions associated with each
	 * Rendition Data object.
	 * 
	 * @param renderingDataObjects
	 *            The set of rendering data objects to be used to delete
	 *            renditions.
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	public void deleteRenderings(Set renderingDataObjects)
			throws ValidationException, ApplicationException,
			AuthorizationException {

		if (logger.isTraceEnabled()) {
			logger.trace("deleteRenderings");
			DebugUtil.logParam(logger, "deleteRenderings",
					"renderingDataObjects", renderingDataObjects);
		}

		PartitionedList entries = new PartitionedList();

		// Get the iterator and iterate through all of the object ids...
		Iterator renderingDataIter = renderingDataObjects.iterator();
		RenderingData renderingData = null;
		while (renderingDataIter.hasNext()) {

			renderingData = (RenderingData) renderingDataIter.next();

			boolean success = false;
			String absolutePath = null;
			String objectId = null;
			String channelContextId = null;
			try {
				if (renderingData.getDocBodyPath() != null
						&& renderingData.getDocBodyPath().length() > 0) {

					// Static file: delete it at its placement path
					objectId = renderingData.getObjectId();
					absolutePath = HTMLRenderingFormat
							.getTargetPlacementPath(renderingData
									.getDocBodyPath());

					if (logger.isTraceEnabled()) {
						logger
								.trace("    Rendering is associated with a doc body at "
										+ absolutePath);
					}

					success = FileIOUtil.deleteFile(absolutePath, true);
				} else {

					// Build the path using the rendering path and objid
					objectId = renderingData.getObjectId();
					channelContextId = renderingData.getChannelContextId();

					// extract the path from the rendering data
					absolutePath = HTMLRenderingFormat
							.getFileAbsolutePath(renderingData
									.getRenditionPath());

					// Delete this file
					if (logger.isTraceEnabled()) {
						logger.trace("    Removing rendering with path "
								+ absolutePath);
					}

					success = FileIOUtil.deleteFile(absolutePath, true);

				}

				// A failed delete does not stop the loop. It fires an error event for this item
				// and moves on to the next one.
				if (success == true) {
					entries.add(objectId, absolutePath);

					// Fire delete event...
					if (logger.isTraceEnabled()) {
						logger.trace("    Firing RenditionFile.Delete event");
					}
					AsRenderingEvent renderingEvent = new AsRenderingEvent(
							"RenditionFile.Delete", getJobId(),
							getSiteId(), channelContextId, objectId,
							absolutePath);
					RenderEventManager.fireRenderEvent(renderingEvent);
				} else {
					MsgObject msg = ServerLogicRenderMsg.getMsgObject("5");
					IOException e = new IOException(msg.localize());
					AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
							renderingData.getJobId(), renderingData.getSiteId(),
							renderingData.getObjectId(), renderingData.getChannelContextId(), e, null,
							absolutePath);
					RenderEventManager.fireRenderEvent(renderingEvent);
				}

				if (logger.isTraceEnabled()) {
					logger.trace("    File deletion:  " + success);
				}

			} catch (Exception e) {
				if (logger.isEnabledFor(Level.ERROR)) {
					MsgObject msg = ServerLogicRenderMsg.getMsgObject("5");
					logger.error(msg, e);
				}
				AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
						renderingData.getJobId(), renderingData.getSiteId(),
						renderingData.getObjectId(), renderingData.getChannelContextId(), e, null,
						absolutePath);
				RenderEventManager.fireRenderEvent(renderingEvent);
			}
		}

		// Entries are written to the manifest only after every deletion has been tried. Failing to
		// write them is reported as an error event rather than thrown.
		try {
			RenderingFormatUtil
					.writeEntriesToRenderManifest(
							getJobId(),
							"RenditionFile.Delete", entries);
		} catch (IOException e) {
			if (logger.isEnabledFor(Level.ERROR)) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject("5");
				logger.error(msg, e);
			}
			// After the loop, renderingData holds the last item processed, so this error event
			// carries that item's ids.
			AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
					renderingData.getJobId(), renderingData.getSiteId(),
					renderingData.getObjectId(), renderingData.getChannelContextId(), e, null,
					null);
			RenderEventManager.fireRenderEvent(renderingEvent);
		}
	}
	
	/**
	 * Responsible for returning all rendering data objects for
	 * static files that were deployed during this job's deployment session.
	 * @param eventTypes the manifest event types to read
	 * @throws IOException
	 */
	private Set getRenditionDataObjectsForCreatedStaticFiles(String[] eventTypes)
		throws IOException {

		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForCreatedStaticFiles");
			DebugUtil.logParam(logger,
					"getRenditionDataObjectsForCreatedStaticFiles",
					"eventTypes", eventTypes);
		}

		// Retrieve all the object entries for the given event types
		Set createdRenditionDataObjects = new HashSet();
		PartitionedList createdItemEntries = RenderingFormatUtil
				.getManifestEntries(getJobId(), eventTypes);
		Iterator createObjectIdsIter = createdItemEntries.partitionKeyIterator();
		while (createObjectIdsIter.hasNext()) {
			String objectId = (String) createObjectIdsIter.next();

			// Use the first placement path as the doc body path, if there is one
			List placementPaths = createdItemEntries
					.getListPartition(objectId);
			String docBodyPath = null;
			if (placementPaths.size() >= 1) {
				docBodyPath = (String) placementPaths.get(0);
			}
			// Building set of RenderingData objects using this object's Id and
			// the given path
			RenderingData renderingData = new RenderingData(getJobId(),
					getSiteId(), objectId, null, null, null, null, docBodyPath, null);
			createdRenditionDataObjects.add(renderingData);
		}
		if (logger.isTraceEnabled()) {
			logger.trace("    Returning "
					+ createdRenditionDataObjects.size()
					+ " static file rendering data objects");
		}
		return createdRenditionDataObjects;
	}
	
	/**
	 * Responsible for handling created objects for a deployment job.
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws ConfigException 
	 */
	private void processCreatedObjects() throws IOException,
			ApplicationException, ValidationException, ConfigException, AuthorizationException {

		if (logger.isTraceEnabled()) {
			logger.trace("processCreatedObjects");
		}

		// Retrieve all the objects for an object type from the created item
		// entry list
		PartitionedList createdItemEntries = RenderingFormatUtil
				.getEntriesFromJobManifest(getJobId(),
						"Deployment.ManagedObjectCreate");
		Set invalidRDSet = new HashSet();
		Set totalCreatedRDSet = new HashSet();
		Set deletedRDSet = new HashSet();

		// Get the variation matrix
		getVariationMatrix(createdItemEntries, totalCreatedRDSet, deletedRDSet, invalidRDSet);

		// static files to render
		// now we have to get all the created rendition data objects for static
		// files and add that to the set
		String[] eventTypes = { "Deployment.FileCreate",
				"Deployment.FileUpdate", };
		Set createdSFRenditionDataObjects = getRenditionDataObjectsForCreatedStaticFiles(eventTypes);
		totalCreatedRDSet.addAll(createdSFRenditionDataObjects);

		// add invalid rendering data objects to this list as well.
		totalCreatedRDSet.addAll(invalidRDSet);

		if (logger.isTraceEnabled()) {
			logger.trace("    Total number of Rendition Data objects to "
					+ "render: " + totalCreatedRDSet.size());
		}

		// Do renditioning on the rendering data objects
		createRenderings(totalCreatedRDSet);
	}

	/**
	 * Get Variation Matrix. Responsible for sorting the item entries by
	 * object type and collecting the rendering data objects to create,
	 * delete and update for pages, content instances and channels.
	 * 
	 * @param itemEntries the item entries partitioned by object type id
	 * @param createdRDObjects the set of rendering data objects to create
	 * @param deletedRDSet the set of rendering data objects to delete
	 * @param updateRDObjects the set of rendering data objects to update
	 */
	private void getVariationMatrix(PartitionedList itemEntries,
			Set createdRDObjects, Set deletedRDSet, Set updateRDObjects)
			throws ApplicationException, ValidationException, ConfigException, 
			AuthorizationException, RemoteException {
		if (logger.isTraceEnabled()) {
			logger.trace("getVariationMatrix");
		}
		Iterator createObjectTypeIdsIter = itemEntries.partitionKeyIterator();
		while (createObjectTypeIdsIter.hasNext()) {
			// Retrieve all the objects for an object type from the item entry
			// list
			String objectTypeId = (String) createObjectTypeIdsIter.next();
			
			ObjectTypeRef otRef = null;
			
			//try to convert the string into an ObjectTypeRef, if it is an invalid
			//GUID, then just ignore it.
			try {
				
				otRef = new ObjectTypeRef(objectTypeId);
				
			} catch (VgnIllegalArgumentException e) {
				
				if (logger.isTraceEnabled()) {
					logger.trace("   " + objectTypeId + " is an invalid guid, continuing...");
				}
				continue;
				
			}
			
			if (otRef == null) {
				
				if (logger.isTraceEnabled()) {
					logger.trace("   objectTypeId is null, continuing...");
				}
				continue;
				
			}

			//find the object type by using the object type ref from the object type ID
			//this is used for finding if it is a content type
			ObjectType ot = ObjectType.findById(otRef);					

			List objectIdsList = itemEntries
					.getListPartition(objectTypeId);
			String[] objectIds = ((String[]) objectIdsList
					.toArray(new String[objectIdsList.size()]));

			/*
			 * check to see what kind of Item objectType is. each case will
			 * require different processing
			 */

			// get one object to check the type of
			ManagedObject mo = new ManagedObjectVCMRef(objectIds[0])
					.retrieveManagedObject();

			// Page is checked first. A partition whose first object is a Page is handled as pages
			// even if its object type is also a content type.
			if (mo instanceof Page) {

				if (logger.isTraceEnabled()) {
					logger.trace("  ObjectType with id of " + objectTypeId
							+ " is an instance of Page");
				}
				getRenditionDataObjectsForPages(objectIds, createdRDObjects,
						deletedRDSet, updateRDObjects);

			} else if (ot instanceof ContentType) {
				
				if (logger.isTraceEnabled()) {
					logger.trace("   ObjectType with id of " + objectTypeId +
							" is an instance of Content Type");
				}
				
				getRenditionDataObjectsForContentInstances(
						new ContentTypeRef(objectTypeId), objectIds,
						createdRDObjects, deletedRDSet, updateRDObjects);
				
			} else if (otRef.equals(Channel.getTypeObjectTypeRef())) {
				
				if (logger.isTraceEnabled()) {
					logger.trace("   ObjectType with id of " + objectTypeId +
							" is an instance of Channel");
				}
				
				getRenditionDataObjectsForChannels(objectIds,
						createdRDObjects, deletedRDSet, updateRDObjects);

			}
		}
	}

	/**
	 * Responsible for iterating through ContentInstances for all the
	 * Object Ids passed in.
	 * 
	 * @param contentTypeRef
	 *            The ContentType containing the ContentInstances
	 * @param objectIds
	 *            The array of Object Ids
	 * @param createdRDObjects
	 *            A set of created rendition data objects
	 * @param deletedRDSet
	 *            A set of rendition data objects to delete
	 * @param invalidRDObjects
	 *            A set of invalidated rendition data objects
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws ConfigException
	 * @throws AuthorizationException 
	 */
	public void getRenditionDataObjectsForContentInstances(
			ContentTypeRef contentTypeRef, String[] objectIds,
			Set createdRDObjects, Set deletedRDSet, Set invalidRDObjects)
			throws ApplicationException, ValidationException, ConfigException, 
			RemoteException, AuthorizationException {

		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForContentInstances");
			DebugUtil.logParam(logger,
					"getRenditionDataObjectsForContentInstances", "objectIds",
					objectIds);
		}

		IDeliverySystem deliverySystem = getDeliverySystem();
		RenderingDependencyHandler dependencyHandler = 
								new RenderingDependencyHandler(getJobId());

		contentTypeRef.getContentType();
		
		// Locales are fetched once for all batches. Each channel context then yields formats ×
		// locales renderings, for example 2 formats × 3 locales = 6.
		List locales = deliverySystem.getLocales(null);
		
		// Determine how many batches we are going to execute
		int numOfBatches = objectIds.length / BATCH_SIZE;

		// if there is a remainder, increment it by one...
		if ((objectIds.length % BATCH_SIZE) > 0) {
			numOfBatches = numOfBatches + 1;
		}

		if (logger.isTraceEnabled()) {
			logger.trace("    Number of batches to execute: " + numOfBatches);

		}

		for (int batchCounter = 0; batchCounter < numOfBatches; batchCounter++) {

			// Batch execute..
			// Build query to find content instances where cmid equal any
			// of id's

			if (logger.isTraceEnabled()) {
				logger.trace("    Starting batch " + (batchCounter + 1)
						+ " of " + numOfBatches + '.');
			}

			// Build the ci where clause with the OR semantics
			ContentInstanceWhereClause ciWhereClause = new ContentInstanceWhereClause();

			int startpt = (batchCounter * BATCH_SIZE);
			int endpt = startpt + BATCH_SIZE;
			// This clamps the last batch to the array length. In the 120-id example, batch 3
			// starts at 100 and would end at 150, so it is cut to 120 and no index runs past the
			// array.
			if (endpt >= objectIds.length) {
				endpt = objectIds.length;
			}
			for (int i = startpt; i < endpt; i++) {
				if (logger.isTraceEnabled()) {
					logger.trace("    Adding object id of " + objectIds[i]
							+ " to content instance db query.");
				}
				ciWhereClause
						.checkContentManagementId(ObjectQueryOp.EQUAL,
								new ManagedObjectVCMRef(
										objectIds[i]));
			}

			// Set it to have OR semantics
			ciWhereClause.setMatchAny(true);

			ContentInstanceDBQuery ciDBQuery = new ContentInstanceDBQuery(
					new ContentTypeRef(contentTypeRef.getId()));
			ciDBQuery.setWhereClause(ciWhereClause);

			// set the return mode for Query
			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.FULL);
			rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

			// Execute the query
			IPagingList ciResults = QueryManager
					.execute((Query) ciDBQuery,
							(AsObjectRequestParameters) rp);

			// For each of the ci results, get the channels...
			List ciList = ciResults.asList();

			Iterator ciListIter = ciList.iterator();
			ContentInstance ci = null;

			while (ciListIter.hasNext()) {

				ci = (ContentInstance) ciListIter.next();
				
				//here is where we check to see if this object is renditionable.  If not then 
				//we can continue
				if ( !getDeliverySystem().isObjectRenditionable(ci)){
					
					if (logger.isTraceEnabled()) {
						logger.trace("    Content instance is NOT renditionable, continuing...");
					}
					//not renditionable.  Continue.
					continue;
					
				}
				
				// Using the current CI, get all the channels on
				// which this CI is retrieved through
				List channelContexts = deliverySystem.getChannelContexts(ci);
				
				if (channelContexts.isEmpty()) {
					
					if (logger.isTraceEnabled()) {
						logger.trace("    No channel Refs found, checking parent " +
								"site");
					}

					Site parentSite = null;

					//This returns the most likely parent site in
					//this given context
					String siteId = getParentSiteId(null);
					if (siteId != null) {
						parentSite = (Site)getDeliverySystem().getManagedObject(new SiteRef(siteId));
					}
					
					//site is renditionable.  Add a channel context with
					//null to get items on that site.
					if ((parentSite != null) && 
							getDeliverySystem().isSiteRenditionable(parentSite)) {
						
						if (logger.isTraceEnabled()) {
							logger.trace("    Parent Site renditionable, " +
									"adding dummy channel ref");
						}						
						
						// A null context stands for the site itself. Downstream it gives a null
						// channelContextId, and getParentSiteId(null) resolves to this handler's
						// site or the default site. The list returned by getChannelContexts must
						// therefore accept additions.
						channelContexts.add(null);
						
					}
				}
				
				Iterator channelContextsIter = channelContexts.iterator();
				
				// For each channel this channel context may exist in...
				while (channelContextsIter.hasNext()) {
					
					Channel channelContext = 
						(Channel)channelContextsIter.next();
					String channelContextId = null;
					if (channelContext != null) {
						channelContextId = channelContext.getContentManagementId().getId();
					}

					// Get the parent site reference from a defaulted site of the parent
					// channel context
					String parentSiteId = getParentSiteId(channelContext);

					
					// Get all the formats for this CI on the parent site
					List formats = deliverySystem.getFormats(ci,
							new SiteRef(parentSiteId));

					// For all locales, add each of these rendition to the
					// list of renditions we will create...
					Iterator formatIter = formats.iterator();
					while (formatIter.hasNext()) {
						String format = (String) formatIter.next();
						
						Iterator localeIter = locales.iterator();
						while (localeIter.hasNext()) {
	
							String locale = (String) localeIter.next();
	
							// Create a new Rendering data object for this
							// item. We will put on this set to do
							// renditioning with -- using the channelContext we
							// are currently iterating for.
	
							if (logger.isTraceEnabled()) {
								logger
										.trace("    Adding Rendition Data for Content Instance");
							}
	
							RenderingData renderingData = 
								new RenderingData(
									getJobId(), parentSiteId, 
									ci.getContentManagementId().getId(), 
									channelContextId,
									format, locale);
	
							createdRDObjects.add(renderingData);
							
						}
						
						// find the delete set for each of those items and add it to the
						// set to be deleted this includes the content instance and
						// the associated channel contexts.  it is done this way
						// to avoid many database calls to get the rendition paths
						// of the renderings that we want to delete.
						Set delset = dependencyHandler.getRenditionDataObjectsForPrimaryObjectId(ci
								.getContentManagementId().getId());
						deletedRDSet.addAll(delset);
	
						
						// If we have a channel context, get all the primary
						// invalidations
						if (channelContext != null) {
							
							if (logger.isTraceEnabled()) {
								logger.trace("    Adding Rendition Data for Parent Channel");
							}
							
							// Only the parent channel's primary dependents are invalidated here,
							// and only when a real channel context exists.
							Set parentChannelRenditionDataObjects = 
										dependencyHandler.getRenditionDataObjectsForPrimaryObjectId(channelContext.getContentManagementId()
											.getId());
	
							if (logger.isTraceEnabled()) {
								logger.trace("    Adding "
										+ parentChannelRenditionDataObjects
												.size()
										+ " Rendition Data Object(s) for Parent "
										+ "Channel invalid");
							}
							invalidRDObjects
									.addAll(parentChannelRenditionDataObjects);
	
						}
						
					}
					
					
				}

				if (logger.isTraceEnabled()) {
					logger.trace("    Ending batch " + (batchCounter + 1) + " of "
							+ numOfBatches + '.');
				}
			}

		}
	}

	/**
	 * This method returns the most likely parent siteId using the given channel
	 * context.  It can then be used in finding any other site specific objects 
	 * from our given channelContext
	 * 
	 * @param channelContext The given channel context
	 * @return The parent site id
	 * @throws ApplicationException
	 */
	private String getParentSiteId(Channel channelContext)
			throws ApplicationException {
		if (logger.isTraceEnabled()) {
			logger.trace("getParentSiteId");
			DebugUtil.logParam(logger, "getParentSiteId", "channelContext",
					channelContext);
		}
		Site parentSite = null;
		String parentSiteId = null;
		//1. Get parent site on given channel (If there is one)
		if (channelContext != null) {
		  parentSite = ContentUtil.getSiteByChannel(channelContext);
		  if (parentSite != null)
		    parentSiteId = parentSite.getId().getId();
		}
		//2. If not, get this site
		if (parentSiteId == null) {
			// A null siteId given to the constructor makes this step fall through to the default
			// site.
			parentSiteId = getSiteId();
		}
		//3. If not, get default site
		if (parentSiteId == null) {
			String siteName = SysUtil.getDefaultSiteName();
			parentSite = ContentUtil.getSiteByName(siteName);
			if (parentSite != null)
			  parentSiteId = parentSite.getId().getId();
		}
		//4. If no site, throw exception
		if (parentSiteId == null) {

			String channelName = null;
			if (channelContext != null)
				channelName = channelContext.getData().getName();
			// channelName is null when no channel context was given.
			MsgObject msgObject = ServerLogicRenderMsg.getMsgObject("24",
					channelName);
			throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
					msgObject);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("    Found Parent Site Id:"
							+ parentSiteId
							+ (parentSite != null ? " Site Name: "
									+ parentSite.getName() : " with null "
									+ "parentSite"));
		}

		return parentSiteId;

	}
	

	/**
	 * Responsible for getting all the RenditionDataObjects for the set of
	 * channel objectId's passed in.
	 * 
	 * @param objectIds
	 * @param createdRDObjects
	 * @param deletedRDSet
	 * @param invalidRDObjects
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws ConfigException
	 * @throws AuthorizationException 
	 */
	public void getRenditionDataObjectsForChannels(String[] objectIds,
			Set createdRDObjects, Set deletedRDSet, Set invalidRDObjects)
			throws ValidationException, ApplicationException, ConfigException,
				   AuthorizationException {

		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForChannels");
			DebugUtil.logParam(logger, "getRenditionDataObjectsForChannels",
					"objectIds", objectIds);
		}

		IDeliverySystem deliverySystem = getDeliverySystem();
		RenderingDependencyHandler dependencyHandler = 
								new RenderingDependencyHandler(getJobId());

		// Locales are fetched once and shared across all channels, so each channel gets one
		// rendering per format and locale.
		List locales = getDeliverySystem().getLocales(null);

		for (int i=0;i<objectIds.length;i++) {

			Channel channel = 
				(Channel) deliverySystem.getManagedObject(new ManagedObjectVCMRef(
						objectIds[i]));

			Page page = Page.findById(objectIds[i]);

			SiteRef siteRef = null;
			String siteId = null;
			Site site = ContentUtil.getSiteByChannel(channel);
			// Channels whose site is missing or not renditionable are skipped entirely. Nothing is
			// created, deleted or invalidated for them.
			if (site != null && getDeliverySystem().isSiteRenditionable(site)) {
				AppObjectId siteAppId = site.getId();
				siteRef = new SiteRef(siteAppId);
				siteId = site.getId().getId();
				
				List formats = getDeliverySystem().getFormats(page,siteRef);

				Iterator formatIter = formats.iterator();
				while (formatIter.hasNext()) {

					String format = (String)formatIter.next();
					Iterator localeIter = locales.iterator();
					while(localeIter.hasNext()) {

						String locale = (String)localeIter.next();
						RenderingData renderingData = 
							new RenderingData(getJobId(), siteId, 
									objectIds[i], 
									objectIds[i], 
									format, locale);
						createdRDObjects.add(renderingData);

					}
				}

				// Collect the renditions of this channel's primary dependencies
				// so they can be deleted.
				Set delset = dependencyHandler.getRenditionDataObjectsForPrimaryObjectId(objectIds[i]);
				deletedRDSet.addAll(delset);

				ChannelData channelData = channel.getData();
				ChannelRef parentRef = channelData.getParentChannelRef();

				//get parent channel.  if it exists
				if (parentRef != null) {

					Channel parentChannel = 
						(Channel)deliverySystem.getManagedObject(parentRef);
					String parentChannelId = parentChannel.getContentManagementId().getId();

					// This uses getRenditionDataObjectsForObjectId, not the primary-only lookup,
					// so every rendition tied to the parent channel is invalidated.
					Set parentChannelRenditionDataObjects = 
						dependencyHandler.getRenditionDataObjectsForObjectId(parentChannelId);

					if (logger.isTraceEnabled()) {
						logger.trace("    Adding " +
								parentChannelRenditionDataObjects.size() + 
								" Rendition Data Object(s) for Parent " +
								"Channel invalid");
					}

					invalidRDObjects.addAll(parentChannelRenditionDataObjects);

				}

			}

		}

	}

	/**
	 * Responsible for retrieving all the rendering data objects that should
	 * be either deleted or created, while also adding those affected by
	 * dependencies to the update set.  This method iterates through all
	 * page objectid's and processes them
	 *  
	 * @param objectIds
	 * @param createdRDObjects
	 * @param deletedRDSet
	 * @param updateRDObjects
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws ConfigException
	 * @throws AuthorizationException 
	 */
	public void getRenditionDataObjectsForPages(String[] objectIds,
			Set createdRDObjects, Set deletedRDSet, Set updateRDObjects) 
				throws ValidationException, ApplicationException, ConfigException, 
					   AuthorizationException {

		if (logger.isTraceEnabled()) {
			logger.trace("getRenditionDataObjectsForPages");
			DebugUtil.logParam(logger, "getRenditionDataObjectsForPages",
					"objectIds", objectIds);
		}

		IDeliverySystem deliverySystem = getDeliverySystem();
		RenderingDependencyHandler dependencyHandler = new RenderingDependencyHandler(
				getJobId());

		List locales = deliverySystem.getLocales(null);

		//Loop through all page objects for this job
		for (int i = 0; i < objectIds.length; i++) {

			// Get the page object from the objectId
			Page page = (Page) deliverySystem
					.getManagedObject(new ManagedObjectVCMRef(objectIds[i]));

			// A page id that cannot be found stops the whole page partition with a validation
			// error. It is not skipped.
			if (page == null) {

				MsgObject msg = ServerLogicRenderMsg.getMsgObject("18",
						objectIds[i]);
				throw ValidationException.getOne(
						ASErrorCode.OBJECT_NOT_FOUND_ERROR, objectIds[i], msg);

			}

			// Get the channel from the page
			Channel channel = (Channel) deliverySystem
					.getManagedObject(new ManagedObjectVCMRef(page.getId()));

			if (channel != null) {

				SiteRef siteRef = null;
				String siteId = null;
				Site site = ContentUtil.getSiteByChannel(channel);
				if (site != null && getDeliverySystem().isSiteRenditionable(site)) {

					AppObjectId siteAppId = site.getId();
					siteRef = new SiteRef(siteAppId);
					siteId = site.getId().getId();

					// Create a new Rendering data object for this item. We will
					// put on this set to do renditioning with -- using the
					// channelId
					String channelId = channel.getContentManagementId().getId();

					List formats = getDeliverySystem().getFormats(page, siteRef);

					Iterator formatIter = formats.iterator();
					while (formatIter.hasNext()) {

						String format = (String) formatIter.next();

						// Add a rendering data object for each locale, with
						// this format
						Iterator localeIter = locales.iterator();
						while (localeIter.hasNext()) {

							String locale = (String) localeIter.next();

							RenderingData renderingData = 
								new RenderingData(getJobId(), 
										siteId, channelId, 
										channelId, format, locale);
							createdRDObjects.add(renderingData);

						}
					}

					// get all of the dependencies for this channel that will
					// have to be deleted and recreated including the page.
					Set delset = dependencyHandler
							.getRenditionDataObjectsForPrimaryObjectId(channelId);
					deletedRDSet.addAll(delset);

					ChannelData channelData = channel.getData();
					ChannelRef parentRef = channelData.getParentChannelRef();

					// If there is a parent reference, then we need to
					// invalidate everything in that page.
					if (parentRef != null) {

						Channel parentChannel = (Channel) deliverySystem
								.getManagedObject(parentRef);
						String parentChannelId = parentChannel
								.getContentManagementId().getId();
						Set parentChannelRenditionDataObjects = dependencyHandler
								.getRenditionDataObjectsForObjectId(parentChannelId);

						if (logger.isTraceEnabled()) {
							logger.trace("    Adding "
									+ parentChannelRenditionDataObjects.size()
									+ " Rendition Data Object(s) for Parent "
									+ "Channel to invalid");
						}

						// Parent channel renditions go to the update set so they are re-rendered,
						// not deleted.
						updateRDObjects.addAll(parentChannelRenditionDataObjects);

					}
				}
			}
		}

	}

	/**
	 * responsible for handling deleted objects from deployment.
	 */
	public void renditionUnpublishJob() throws IOException,
			ValidationException, ApplicationException,
			AuthorizationException, ConfigException {

		if (logger.isTraceEnabled()) {
			logger.trace("renditionUnpublishJob");
		}

		// Fire rendition begin event.
		fireRenderingHandlerBeginEvent();

		// Get the deleted object entries from the manifest file...
		PartitionedList deletedItemEntries = RenderingFormatUtil
				.getEntriesFromJobManifest(getJobId(),
						"Deployment.ManagedObjectDelete");

		RenderingDependencyHandler handler = new RenderingDependencyHandler(
				getJobId());
		Set invalidRenderingDataSet = new HashSet();
		Set regenRenderingDataSet = new HashSet();
		Set primaryInvalidRenderingDataSet = new HashSet();

		Iterator objectTypeIdsIter = deletedItemEntries.partitionKeyIterator();
		while (objectTypeIdsIter.hasNext()) {

			// Get all the objects for an object type from the deleted item entry
			// list
			String objectTypeId = (String) objectTypeIdsIter.next();

			// Deleted template ids are also evicted from the link printer cache, then handled like
			// any other deleted object.
			List objectIds = deletedItemEntries
					.getListPartition(objectTypeId);

			if (objectTypeId.equals("vgnRenderTemplate")) {

				if (logger.isTraceEnabled()) {
					logger.trace("  ObjectType with id of " + objectTypeId
							+ " is an instance of Template");
				}
				// remove the template from the cache
				RenderLinkPrinterTemplateCache.removeExtensions(objectIds);

			}

			Iterator objectIdsIter = objectIds.iterator();

			// to check if this object is a channel and if so, delete the
			// rendering files that reside in the parent channel i.e a/b
			// should delete files in a
			String objectId = null;
			while (objectIdsIter.hasNext()) {
				objectId = (String) objectIdsIter.next();

				// find the primary dependents from the objectId
				Set primaryInvalids = handler
						.getRenditionDataObjectsForPrimaryObjectId(objectId);

				// we need to first store the primary dependent rendering data
				// objects in a set so they can later be removed from the
				// regenerated list
				primaryInvalidRenderingDataSet.addAll(primaryInvalids);

				// now we should add all the invalids to the deleted list
				invalidRenderingDataSet.addAll(primaryInvalids);

				// add the secondary dependents to the regenerated list
				regenRenderingDataSet.addAll(handler
						.getPrimaryRenditionDataObjectsForSecondaryId(objectId));

				// check to see if it is a page,
				// check for channel dependencies
				ManagedObject mo = new ManagedObjectVCMRef(objectId)
						.retrieveManagedObject();
				// This only goes on when the retrieved object's type matches the partition key.
				// The branch below then acts only if the object is a Channel, despite the trace
				// text.
				if ((mo != null) && (mo.getObjectTypeRef() != null)
						&& (objectTypeId.equals(mo.getObjectTypeRef().getId()))) {

					if (logger.isTraceEnabled()) {
						logger
								.trace("  Object is a page, getting channel dependencies");
					}

					// get the channel of this page
					// and add them to be deleted
					IDeliverySystem deliverySystem = getDeliverySystem();
					ManagedObject managedObject = deliverySystem
							.getManagedObject(new ManagedObjectVCMRef(objectId));
					if (managedObject instanceof Channel) {

						Channel channel = (Channel) managedObject;
						if (channel != null) {
							String channelId = channel
									.getContentManagementId().getId();
							// For a deleted channel, every rendition tied to it is removed, and
							// renditions using it as a secondary id are regenerated.
							invalidRenderingDataSet.addAll(handler
									.getRenditionDataObjectsForObjectId(channelId));
							regenRenderingDataSet.addAll(handler
									.getPrimaryRenditionDataObjectsForSecondaryId(channelId));
						}
					}

				}
			}

		}

		// because static files on the file system may not be cataloged, we will
		// find their dependents
		// based on the file delete deployment event
		String[] eventTypes = { "Deployment.FileDelete", };
		// Although the method name says created, it reads whatever event types are passed. Here it
		// reads file deletions, so static files that are not cataloged still get their renderings
		// removed.
		Set deletedSFRenditionDataObjects = getRenditionDataObjectsForCreatedStaticFiles(eventTypes);
		invalidRenderingDataSet.addAll(deletedSFRenditionDataObjects);

		// remove the primary dependent objects from the regenerated list
		regenRenderingDataSet.removeAll(primaryInvalidRenderingDataSet);

		// Delete and remove dependent rendering objects
		deleteRenderings(invalidRenderingDataSet);
		handler
				.removeRenditionDependenciesForRenditionDataObjects(invalidRenderingDataSet);

		// now add the regenerated objects...
		createRenderings(regenRenderingDataSet);

		// Delete the job manifests
		RenderingFormatUtil.deleteJobManifests(getJobId());

		// Fire the rendering handler end event.
		fireRenderingHandlerEndEvent();

	}

	/**
	 * Private getter for Job Id
	 * 
	 * @return the Job Id
	 * 
	 */
	private String getJobId() {
		return jobId;
	}

	/**
	 * Private setter for Job Id
	 * 
	 * @param jobId
	 *            the deployment Job Id
	 * 
	 */
	private void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * Private getter for Site Id
	 * 
	 * @return the Site Id
	 * 
	 */
	private String getSiteId() {
		return siteId;
	}

	/**
	 * Private setter for Site Id
	 * 
	 * @param siteId
	 *            the deployment site id
	 * 
	 */
	private void setSiteId(String siteId) {
		this.siteId = siteId;
	}

}
