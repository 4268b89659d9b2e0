/*
 * Drives the rendering step of a deployment job: it reads the job's manifest entries for created,
 * updated or deleted managed objects and static files, turns them into RenderingData sets, and
 * then writes HTML rendering files or deletes them. The publish path fires a begin event, renders
 * created objects, then updated objects, fires an end event and deletes the job manifests. For
 * each object-type partition, getVariationMatrix sends the ids to the page, content-instance or
 * channel builder, and these fill three caller-owned sets in place: fresh renderings, existing
 * renderings to drop, and parent renderings to redo. The unpublish path asks the dependency
 * handler which stored renderings reference the deleted objects, deletes their files and
 * dependency records, and re-renders the rest. The jobId and siteId given to the constructor are
 * stamped on every event and on every RenderingData built here.
 */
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

/**
 * This class handles the rendering of JobManifests. Contains methods that cover
 * publish (created objects and updated objects), unpublish and clearing all
 * rendering assets. Dependencies within the rendered objects are handled by the
 * {@link RenderingDependencyHandler} class.
 * 
 * @see RenderingDependencyHandler
 */
public class RenderingHandler {

	/**
	 * Names the job whose manifests are read and deleted; every RenderingDependencyHandler built
	 * here is bound to it, and it is copied into every event and RenderingData.
	 */
	private String jobId = null;

	/**
	 * Fallback site used by getParentSiteId when a channel yields no owning site; may be null, in
	 * which case the default site from system config is tried next.
	 */
	private String siteId = null;

	/**
	 * Number of content instances queried per batch.
	 */
	final static int BATCH_SIZE = 50;

	/**
	 * Initialize the logger
	 */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(RenderingHandler.class);

	/**
	 * Constructor
	 * 
	 * @param jobId
	 *            The job Id
	 * @param siteId
	 *            The site Id
	 */
	public RenderingHandler(String jobId, String siteId) {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- RenderingHandler Constructor");
			DebugUtil.logParam(logger, "RenderingHandler Constructor", "jobId",
					jobId);
			DebugUtil.logParam(logger, "RenderingHandler Constructor", "siteId",
					siteId);
		}

		// Only stores the ids; nothing is read or rendered until one of the job methods is called.
		setJobId(jobId);
		setSiteId(siteId);

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- RenderingHandler Constructor");
		}
	}

	/**
	 * Builds a new delivery system on every call and keeps nothing in a field, so methods that
	 * call it repeatedly work with separate instances.
	 */
	public static IDeliverySystem getDeliverySystem() {
		return new CPS20DeliverySystem();
	}

	/**
	 * Fires a 'Renditioning.Begin' event
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	private void fireRenderingHandlerBeginEvent()
			throws ApplicationException, AuthorizationException,
			ValidationException {

		// Fired before any manifest entry is read, so listeners receive Begin ahead of any
		// RenditionFile event of the same job.
		AsRenderingHandlerEvent beginEvent = new AsRenderingHandlerEvent(
				"Renditioning.Begin", getJobId(), getSiteId(),
				null, null);
		RenderEventManager.fireRenderEvent(beginEvent);
	}

	/**
	 * Fires a 'Renditioning.End' event
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws IOException
	 */
	private void fireRenderingHandlerEndEvent()
			throws ApplicationException, AuthorizationException,
			ValidationException, IOException {

		// Sent through fireRenderingEndEvent, unlike the begin event, and any IOException it
		// raises propagates out of the job method.
		AsRenderingHandlerEvent endEvent = new AsRenderingHandlerEvent(
				"Renditioning.End", getJobId(), getSiteId(),
				null, null);
		RenderEventManager.fireRenderingEndEvent(endEvent);
	}

	/**
	 * Renditions the elements of a PublishJob
	 * 
	 * @throws IOException
	 * @throws ApplicationException
	 * @throws ValidationException
	 * @throws AuthorizationException
	 * @throws ConfigException
	 */
	public void renditionPublishJob()
			throws IOException, ApplicationException, ValidationException,
			AuthorizationException, ConfigException {

		// The steps run strictly in sequence: created objects before updated ones, the end event
		// after both, and manifest deletion last. If any step throws, the later steps are skipped,
		// so the end event is not fired and the job manifests stay on disk.
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- renditionPublishJob");
		}

		// Fire the Job begin event
		fireRenderingHandlerBeginEvent();

		// Perform Rendering on Created Objects
		processCreatedObjects();

		// Perform Rendering on Updated Objects
		processUpdatedObjects();

		// Fire the Job end event
		fireRenderingHandlerEndEvent();

		// Clear out the manifest directory for the PublishJob
		RenderingFormatUtil.deleteJobManifests(getJobId());

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- renditionPublishJob");
		}
	}

	/**
	 * Updated objects are handled in two passes. getVariationMatrix first builds fresh renderings
	 * for them and collects their existing primary renderings. The loop then adds every stored
	 * rendering that depends on each object, so those are regenerated with the new data.
	 */
	@SuppressWarnings({ "unchecked", "null" })
	private void processUpdatedObjects()
			throws IOException, ApplicationException,
			ValidationException, AuthorizationException, ConfigException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- processUpdatedObjects");
		}

		// Collect the updated managed objects from the job manifest
		PartitionedList updateItemEntries = RenderingFormatUtil
				.getEntriesFromJobManifest(getJobId(),
						"Deployment.ManagedObjectUpdate");

		// Keys are object type ids, and getListPartition returns the object ids recorded under
		// each key.
		Iterator updatedObjectTypeIdsIter = updateItemEntries.partitionKeyIterator();
		// Bound to this job; it answers which stored renderings use a given object id as their
		// primary or secondary object.
		RenderingDependencyHandler handler = new RenderingDependencyHandler(getJobId());

		Set<RenderingData> invalidRenderingDataList = new HashSet<>();
		Set<RenderingData> updatedRenderingDataList = new HashSet<>();
		Set<RenderingData> regenRenderingDataList = new HashSet<>();

		Set<RenderingData> createdRenderingDataList = new HashSet<>();
		Set<RenderingData> deletedSFRenditionDataObjects = new HashSet<>();
		Set<RenderingData> updatedSFRenditionDataObjects = new HashSet<>();

		// The parameter order is (created, deleted, update), so deletedSFRenditionDataObjects
		// receives the existing primary renderings of the updated objects, and
		// updatedRenderingDataList receives renderings of their parent channels.
		getVariationMatrix(updateItemEntries, createdRenderingDataList, deletedSFRenditionDataObjects,
				updatedRenderingDataList);

		while (updatedObjectTypeIdsIter.hasNext()) {
			String objectTypeId = (String) updatedObjectTypeIdsIter.next();
			// The template check below compares the raw key against a fixed literal, because
			// template partitions are identified by that key rather than by a parsed object type.
			List objectIdsList = updateItemEntries.getListPartition(objectTypeId);

			// Drop cached extensions of updated templates
			if (objectTypeId.equals("vgnRenderTemplate"))
			{
				if (logger.isDebugEnabled()) {
					logger.debug("  ObjectType with id of " + objectTypeId
							+ " is an instance of Template");
				}

				// Runs before createRenderings at the end of this method, so the cache no longer
				// holds entries for these template ids when the renderings are produced.
				RenderLinkPrinterTemplateCache.removeExtensions(objectIdsList);
			}

			// Handle modified and new objects
			Iterator objectIdsIter = objectIdsList.iterator();
			while (objectIdsIter.hasNext()) {

				String objectId = (String) objectIdsIter.next();

				// Secondary dependencies so they can be regenerated later
				Set<RenderingData> secondaryDependSet = handler.getRenditionDataObjectsForSecondaryObjectId(objectId);
				// Renderings in which this object appears as a secondary dependency are queued for
				// regeneration.
				updatedRenderingDataList.addAll(secondaryDependSet);

				// Handles only primary renditions for secondary
				Set<RenderingData> primaryForSecSet = handler.getPrimaryRenditionDataObjectsForSecondaryId(objectId);
				// Adds the primary renderings recorded for this object as a secondary id, so pages
				// that embed it are rebuilt as well.
				updatedRenderingDataList.addAll(primaryForSecSet);

				// Handle Secondary Dependencies from Channelized Content
				ManagedObject mo = new ManagedObjectVCMRef(objectId).retrieveManagedObject();

				// Only page objects go on to the channel lookup; every other kind contributes just
				// the two dependency sets above.
				if (mo instanceof Page) {
					IDeliverySystem deliverySystem = getDeliverySystem();
					Page page = (Page) deliverySystem.getManagedObject(new ManagedObjectVCMRef(objectId));
					Channel channel = (Channel) deliverySystem
							.getManagedObject(new ManagedObjectVCMRef(page.getId()));

					// A page that resolves to no channel adds nothing beyond its own dependency
					// sets.
					if (channel != null) {
						String channelId = channel.getContentManagementId().getId();

						// Renditions where the page's channel is the primary
						// object
						Set<RenderingData> channelInvalids = handler.getRenditionDataObjectsForPrimaryObjectId(channelId);
						// All three channel lookups feed the same HashSet, so a RenderingData
						// found through more than one route is kept once, as far as its equals and
						// hashCode treat the entries as equal.
						updatedRenderingDataList.addAll(channelInvalids);

						if (logger.isDebugEnabled()) {
							logger.debug(
									"Retrieved "
											+ channelInvalids.size()
											+ " primary invalid data objects for page with channel id of "
											+ channelId);
						}

						// Renditions where the page's channel is a secondary
						// object
						channelInvalids = handler.getRenditionDataObjectsForSecondaryObjectId(channelId);
						updatedRenderingDataList.addAll(channelInvalids);
						if (logger.isDebugEnabled()) {
							logger.debug(
									"Retrieved "
											+ channelInvalids.size()
											+ " secondary invalid data objects for page with channel id of "
											+ channelId);
						}

						channelInvalids = handler.getPrimaryRenditionDataObjectsForSecondaryId(channelId);
						updatedRenderingDataList.addAll(channelInvalids);
						if (logger.isDebugEnabled()) {
							logger.debug("Retrieved "
									+ channelInvalids.size()
									+ " primary invalid data objects for secondary ids page with channel id of "
									+ channelId);
						}

					}
				}
			}

		}

		// Leave out the renditions collected for deletion
		updatedRenderingDataList.removeAll(deletedSFRenditionDataObjects);

		// Regenerate the modified objects
		createRenderings(createdRenderingDataList);
		// The deletion set is subtracted from updatedRenderingDataList first, so an existing
		// primary rendering of an updated object is regenerated only if it also appears in the
		// created set. An entry present in both sets is rendered once per call.
		createRenderings(updatedRenderingDataList);

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- processUpdatedObjects");
		}
	}

	/**
	 * Renders each RenderingData in order, with a new HTMLRenderingFormat for every entry. An
	 * empty set does nothing. Any exception from createRenderFile ends the loop, so the remaining
	 * entries are not rendered. Elements must be RenderingData, or the cast throws
	 * ClassCastException.
	 */
	private static final void createRenderings(Set renderingDataObjects)
			throws ApplicationException, ValidationException ,
			AuthorizationException {

		// The set is raw, so iteration order follows the HashSet and not the manifest order.
		Iterator renderingDataIter = renderingDataObjects.iterator();
		while (renderingDataIter.hasNext()) {
			RenderingData renderingData = (RenderingData) renderingDataIter
					.next();

			// Renderings are always produced in HTML format
			IRenderingFormat format = new HTMLRenderingFormat();
			// Each call writes the rendering file for one RenderingData, with format and locale
			// taken from the object itself.
			format.createRenderFile(renderingData);
		}
	}

	/**
	 * Resets every rendering asset without reading any manifest or firing any event: it clears the
	 * rendered files under the docroot, all dependency records and the link template cache.
	 */
	public void clearAllRenderingAssets() throws ApplicationException {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- clearAllRenderingAssets");
		}

		String daDocroot = RenderingFormatUtil.getDADocroot();
		// Plain string concatenation, with no separator inserted, so any path separator between
		// the two parts must already be present in one of them.
		String rootDirPath = daDocroot
				+ RenderingFormatUtil.getRenderRootDirectory();
		if (logger.isDebugEnabled()) {
			logger.debug("    Clearing root directory: " + rootDirPath);
		}

		File rootDir = new File(rootDirPath);
		// A missing directory is skipped, but the dependency records and the cache below are still
		// cleared.
		if (rootDir.exists()) {
			// The result is only logged; a failed clear does not stop the dependency and cache
			// cleanup.
			boolean success = FileIOUtil.clearDirectoryTree(rootDir);
			if (logger.isDebugEnabled()) {
				logger.debug("    Renditioning docroot cleared: " + success);
			}
		}

		RenderingDependencyHandler dependencyHandler = new RenderingDependencyHandler(
				getJobId());
		dependencyHandler.removeAllRenditionDependencies();

		// Clear out the cache of printerTemplates used for links
		RenderLinkPrinterTemplateCache.clearCache();

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- clearAllRenderingAssets");
		}
	}

	/**
	 * Deletes the file behind each RenderingData and reports every outcome as an event. Failures,
	 * whether a false return or an exception, are turned into AsRenderErrorEvents and never
	 * thrown, so one bad entry does not stop the rest. Successful deletions are written to the
	 * render manifest under RenditionFile.Delete once the loop is done.
	 */
	@SuppressWarnings("unchecked")
	public void deleteRenderings(Set renderingDataObjects)
			throws ValidationException, ApplicationException,
			AuthorizationException {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- deleteRenderings");
			DebugUtil.logParam(logger, "deleteRenderings",
					"renderingDataObjects", renderingDataObjects);
		}

		// Keyed by object id, so several deleted paths of the same object end up in one partition
		// of the render manifest.
		PartitionedList entries = new PartitionedList();

		Iterator renderingDataIter = renderingDataObjects.iterator();
		// Declared outside the loop so the manifest-write handler after the loop can still refer
		// to the last processed entry.
		RenderingData renderingData = null;
		while (renderingDataIter.hasNext()) {
			renderingData = (RenderingData) renderingDataIter.next();
			// Reset for every entry, so an exception reports the path reached so far, or null if
			// it failed before a path was computed.
			boolean success = false;
			String absolutePath = null;
			String objectId = null;
			String channelContextId = null;

			try {

				// A non-empty doc body path marks a static-file rendering, such as those built by
				// getRenditionDataObjectsForCreatedStaticFiles; these resolve through
				// getTargetPlacementPath, while the others resolve their rendition path through
				// getFileAbsolutePath.
				objectId = renderingData.getObjectId();
				// Determine if the build file only belongs to a single object
				// or rendering
				if (renderingData.getDocBodyPath() != null
						&& renderingData.getDocBodyPath().length() > 0) {

					// Delete the doc body
					absolutePath = HTMLRenderingFormat.getTargetPlacementPath(
							renderingData.getDocBodyPath());
					if (logger.isDebugEnabled()) {
						logger.debug("    Rendering is associated with a doc body at "
								+ absolutePath);
					}
					success = FileIOUtil.deleteFile(absolutePath, true);

				} else {

					// Delete the file associated with the rendering
					channelContextId = renderingData.getChannelContextId();
					// The channel context is read only in this branch, so delete events for static
					// files carry a null channel context.
					absolutePath = HTMLRenderingFormat.getFileAbsolutePath(
							renderingData.getRenditionPath());
					if (logger.isDebugEnabled()) {
						logger.debug("    Removing rendering with path "
								+ absolutePath);
					}
					success = FileIOUtil.deleteFile(absolutePath, true);

				}

				// Verify the operation and fire a rendering event
				if (success) {

					// Add success entry to the rendering manifest list
					entries.add(objectId, absolutePath);

					if (logger.isDebugEnabled()) {
						logger.debug("    Firing RenditionFile.Delete event");
					}
					// The success event takes job and site from this handler, while the error
					// events below take them from the RenderingData itself.
					AsRenderingEvent renderingEvent = new AsRenderingEvent(
							"RenditionFile.Delete",
							getJobId(), getSiteId(), channelContextId,
							objectId, absolutePath);
					RenderEventManager.fireRenderEvent(renderingEvent);
				} else {

					// A false return from deleteFile is reported as an error event carrying an
					// IOException built from the localized message; nothing is thrown, and the
					// path is left out of the manifest entries.
					MsgObject msg = ServerLogicRenderMsg.getMsgObject("5");
					IOException e = new IOException(msg.localize());
					AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
							renderingData.getJobId(), renderingData.getSiteId(),
							renderingData.getObjectId(),
							renderingData.getChannelContextId(), e, null,
							absolutePath);

					RenderEventManager.fireRenderEvent(renderingEvent);

				}

				if (logger.isDebugEnabled()) {
					logger.debug("    File deletion:  " + success);
				}

			} catch (Exception e) {

				// The exception is logged and reported as an error event, and the loop goes on
				// with the next entry.
				if (logger.isEnabledFor(Level.ERROR)) {
					MsgObject msg = ServerLogicRenderMsg.getMsgObject("5");
					logger.error(msg, e);
				}
				AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
						renderingData.getJobId(), renderingData.getSiteId(),
						renderingData.getObjectId(),
						renderingData.getChannelContextId(), e, null,
						absolutePath);
				RenderEventManager.fireRenderEvent(renderingEvent);
			}
		}

		// Write out the successful entries
		try {
			// Runs even when no file was deleted, and only after every entry has been attempted.
			RenderingFormatUtil.writeEntriesToRenderManifest(getJobId(),
					"RenditionFile.Delete",
					entries);
		} catch (IOException e) {
			if (logger.isEnabledFor(Level.ERROR)) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject("5");
				logger.error(msg, e);
			}

			// Job, site and object details come from the last entry of the loop, not from a
			// particular failed item.
			AsRenderErrorEvent renderingEvent = new AsRenderErrorEvent(
					renderingData.getJobId(), renderingData.getSiteId(),
					renderingData.getObjectId(),
					renderingData.getChannelContextId(), e, null, null);
			RenderEventManager.fireRenderEvent(renderingEvent);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- deleteRenderings");
		}
	}

	/**
	 * Builds one RenderingData per object id found under the given manifest event types. The first
	 * placement path becomes the doc body path, and any later paths are ignored. For example,
	 * object a with paths [p1, p2] yields RenderingData(job, site, a, …, docBodyPath p1).
	 * Publishing calls it for file create and update events, and unpublishing for file delete
	 * events.
	 */
	private Set getRenditionDataObjectsForCreatedStaticFiles(String[] eventTypes)
			throws IOException {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getRenditionDataObjectsForCreatedStaticFiles");
			DebugUtil.logParam(logger,
					"getRenditionDataObjectsForCreatedStaticFiles",
					"eventTypes", eventTypes);
		}

		// Retrieve RenditionDataObjects for created static files
		Set<RenderingData> createdRenditionDataObjects = new HashSet<>();
		PartitionedList createdItemEntries = RenderingFormatUtil
				.getManifestEntries(getJobId(), eventTypes);
		// In these manifests the partition keys are object ids, not object type ids as in the
		// managed-object manifests.
		Iterator createObjectIdsIter = createdItemEntries.partitionKeyIterator();

		while (createObjectIdsIter.hasNext()) {
			String objectId = (String) createObjectIdsIter.next();
			List placementPaths = createdItemEntries.getListPartition(objectId);
			String docBodyPath = null;

			// Use first doc body path
			if (placementPaths.size() >= 1) {
				// An empty partition leaves docBodyPath null, so deleteRenderings would treat the
				// entry as a regular rendering and use its rendition path.
				docBodyPath = (String) placementPaths.get(0);
			}

			// Only the job, the site, the object id and the doc body path are set; the channel,
			// format and locale arguments stay null.
			RenderingData renderingData = new RenderingData(getJobId(),
					getSiteId(), objectId, null, null, null, null, docBodyPath,
					null);
			createdRenditionDataObjects.add(renderingData);

		}

		if (logger.isDebugEnabled()) {
			logger.debug("    Returning " + createdRenditionDataObjects.size()
					+ " static file rendering data objects");
			logger.debug("LOG_BEGIN -- getRenditionDataObjectsForCreatedStaticFiles");
		}

		return createdRenditionDataObjects;
	}

	/**
	 * Gathers every rendering caused by created objects and renders them in a single pass: fresh
	 * renderings from getVariationMatrix, static files from file create and update events, and
	 * parent-channel renderings that must be redone.
	 */
	@SuppressWarnings("unchecked")
	private void processCreatedObjects()
			throws IOException, ApplicationException, ValidationException,
			ConfigException, AuthorizationException {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- processCreatedObjects");
		}

		// Look for managed object creates in the manifest entries
		PartitionedList createdItemEntries = RenderingFormatUtil
				.getEntriesFromJobManifest(getJobId(),
						"Deployment.ManagedObjectCreate");

		// Call in the Matrix to calculate all the RDs
		Set invalidRDObjects = new HashSet();
		Set<RenderingData> totalCreatedRDObjects = new HashSet<>();
		Set deletedRDSet = new HashSet();

		// Given the parameter order (created, deleted, update), invalidRDObjects receives the
		// parent-channel renderings that are to be regenerated.
		getVariationMatrix(createdItemEntries, totalCreatedRDObjects, deletedRDSet, invalidRDObjects);

		String[] eventTypes = new String[] {
				"Deployment.FileCreate",
				"Deployment.FileUpdate" };
		// Static files listed under either event type get a RenderingData whose doc body path is
		// taken from the manifest.
		Set createdSFRenditionDataObjects = getRenditionDataObjectsForCreatedStaticFiles(eventTypes);

		// Add Created Static Files to list of DRs
		totalCreatedRDObjects.addAll(createdSFRenditionDataObjects);

		// Add invalid RD Objects to the set that need regeneration
		totalCreatedRDObjects.addAll(invalidRDObjects);

		// The count is taken after all three sources are merged, so entries that are equal across
		// the sources are counted once.
		if (logger.isDebugEnabled()) {
			logger.debug(
					"    Total number of Rendition Data objects to render: "
							+ totalCreatedRDObjects.size());
		}
		// Rendering one merged set means a RenderingData that is both created and invalid is
		// produced only once.
		createRenderings(totalCreatedRDObjects);

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- processCreatedObjects");
		}

	}

	/**
	 * Sorts each object-type partition of a manifest into the page, content-instance or channel
	 * builder, and these add to the three sets passed in. Keys that do not parse as object type
	 * ids are skipped. Partitions that match none of the three kinds contribute nothing.
	 */
	@SuppressWarnings("unchecked")
	private void getVariationMatrix(PartitionedList itemEntries,
			Set createdRDObjects, Set deletedRDSet, Set updateRDObjects)
			throws ApplicationException, ValidationException,
			 ConfigException, AuthorizationException, 
			RemoteException {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getVariationMatrix");
		}

		// Partition the objects from the manifest into buckets so they
		// are handled in the right manner.
		Iterator createObjectTypeIdsIter = itemEntries.partitionKeyIterator();

		while (createObjectTypeIdsIter.hasNext()) {
			String objectTypeId = (String) createObjectTypeIdsIter.next();

			ObjectTypeRef otRef = null;

			try {
				// Building the ref is the check that the key is an object type id; a key such as a
				// template marker fails here and is skipped.
				otRef = new ObjectTypeRef(objectTypeId);
			} catch (VgnIllegalArgumentException e) {

				// The manifest may contain keys that are not valid guids
				if (logger.isDebugEnabled()) {
					logger.debug("   " + objectTypeId
							+ " is an invalid guid, continuing...");
				}
				continue;
			}

			if (otRef == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("   objectTypeId is null, continuing...");
				}
				continue;
			}

			// The ObjectType is needed for the ContentType test below; the Page test uses the
			// retrieved managed object instead.
			ObjectType ot = (ObjectType) ObjectType.findById(otRef);

			List objectIdsList = itemEntries.getListPartition(objectTypeId);
			String[] objectIds = (String[]) objectIdsList.toArray(
					new String[objectIdsList.size()]);

			// Only the first id of the partition is retrieved, and its kind decides how every id
			// under that key is handled.
			ManagedObject mo = new ManagedObjectVCMRef(objectIds[0])
					.retrieveManagedObject();

			// The Page test comes first, so a page partition never reaches the content-type or
			// channel branches even if its type would match them.
			if (mo instanceof Page) {

				if (logger.isDebugEnabled()) {
					logger.debug("  ObjectType with id of " + objectTypeId
							+ " is an instance of Page");
				}
				getRenditionDataObjectsForPages(objectIds, createdRDObjects,
						deletedRDSet, updateRDObjects);

			} else if (ot instanceof ContentType) {

				if (logger.isDebugEnabled()) {
					logger.debug("   ObjectType with id of " + objectTypeId
							+ " is an instance of Content Type");
				}
				// The content type ref is rebuilt from the key string, which is already known to
				// parse as an object type id.
				getRenditionDataObjectsForContentInstances(
						new ContentTypeRef(objectTypeId), objectIds, createdRDObjects,
						deletedRDSet, updateRDObjects);

			} else if (otRef.equals(Channel.getTypeObjectTypeRef())) {

				if (logger.isDebugEnabled()) {
					logger.debug("   ObjectType with id of " + objectTypeId
							+ " is an instance of Channel");
				}
				getRenditionDataObjectsForChannels(objectIds, createdRDObjects,
						deletedRDSet, updateRDObjects);
			}

		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- getVariationMatrix");
		}

	}

	/**
	 * Queries the given content instances in batches and, for each renderable one, adds a
	 * RenderingData for every channel context × format × locale. It also marks the instance's
	 * existing primary renderings for deletion, and the renderings whose primary object is the
	 * instance's channel context for regeneration.
	 */
	@SuppressWarnings("unchecked")
	public void getRenditionDataObjectsForContentInstances(ContentTypeRef contentTypeRef,
			String[] objectIds, Set createdRDObjects, Set deletedRDSet,
			Set invalidRDObjects) throws ApplicationException,
					ValidationException, ConfigException, 
					RemoteException, AuthorizationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getRenditionDataObjectsForContentInstances");
			DebugUtil.logParam(logger,
					"getRenditionDataObjectsForContentInstances", "objectIds",
					objectIds);
		}

		IDeliverySystem deliverySystem = getDeliverySystem();
		RenderingDependencyHandler dependencyHandler = new RenderingDependencyHandler(
				getJobId());

		ContentType contentType = contentTypeRef.getContentType();

		// Locales are fetched once and reused for every instance and format.
		List locales = deliverySystem.getLocales(null);

		// Ceiling division: 120 ids give 120/50 = 2 with remainder 20, bumped to 3 batches; 100
		// ids give exactly 2; 0 ids give 0 batches, and no query runs.
		int numOfBatches = objectIds.length / BATCH_SIZE;

		if ((objectIds.length % BATCH_SIZE) > 0) {
			numOfBatches++;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("    Number of batches to execute: " + numOfBatches);
		}

		for (int batchCounter = 0; batchCounter < numOfBatches; batchCounter++) {

			if (logger.isDebugEnabled()) {
				logger.debug("    Starting batch " + (batchCounter + 1)
						+ " of " + numOfBatches + '.');
			}

			// Create a Database Query for a particular Content Type and
			// ContentMgmtId
			ContentInstanceWhereClause ciWhereClause = new ContentInstanceWhereClause();

			// For batch index 2 of 120 ids, startpt is 100 and endpt 150, which is clamped to 120,
			// so ids 100 to 119 are queried.
			int startpt = batchCounter * BATCH_SIZE;
			int endpt = startpt + BATCH_SIZE;

			if (endpt >= objectIds.length) {
				endpt = objectIds.length;
			}

			for (int i = startpt; i < endpt; i++) {
				if (logger.isDebugEnabled()) {
					logger.debug("    Adding object id of " + objectIds[i]
							+ " to content instance db query.");
				}

				// One EQUAL condition per id; with match-any set below, the query returns
				// instances matching any id of the batch.
				ciWhereClause.checkContentManagementId(ObjectQueryOp.EQUAL,
						new ManagedObjectVCMRef(objectIds[i]));
			}

			// This where clause will return any instance that matches id's
			// at startpt to the endpt.
			ciWhereClause.setMatchAny(true);

			ContentInstanceDBQuery ciDBQuery = new ContentInstanceDBQuery(
					new ContentTypeRef(contentTypeRef.getId()));
			ciDBQuery.setWhereClause(ciWhereClause);

			// Full system data is requested because the channel, format and id lookups below read
			// it, while user data is limited to identity.
			RequestParameters rp = new RequestParameters();
			rp.setSystemDataReturnMode(
					RequestParameters.DataReturnMode.FULL);
			rp.setUserDataReturnMode(
					RequestParameters.DataReturnMode.IDENTITY);
			IPagingList ciResults = QueryManager.execute((Query)ciDBQuery, (AsObjectRequestParameters)rp);

			List ciList = ciResults.asList();

			// Walk the query results
			Iterator ciListIter = ciList.iterator();
			ContentInstance ci = null;
			while (ciListIter.hasNext()) {
				ci = (ContentInstance) ciListIter.next();

				// Instances that cannot be rendered produce no RenderingData and add nothing to
				// the deletion or invalid sets.
				if (!getDeliverySystem().isObjectRenditionable(ci)) {
					if (logger.isDebugEnabled()) {
						logger.debug("    Content instance is NOT renditionable, continuing...");
					}
					continue;
				}

				List channelContexts = deliverySystem.getChannelContexts(ci);
				// An instance with no channel still gets a site-level rendering, but only when a
				// parent site can be resolved and that site can be rendered.
				if (channelContexts.isEmpty()) {

					if (logger.isDebugEnabled()) {
						logger.debug("    No channel Refs found, checking parent site");
					}

					Site parentSite = null;
					// With no channel, getParentSiteId falls back to this handler's site id, then
					// to the configured default site, and throws if neither exists.
					String siteId = getParentSiteId( (Channel) null);
					if (siteId != null)
					{
						parentSite = (Site) getDeliverySystem().getManagedObject(new SiteRef(siteId));
					}

					if ((parentSite != null)
							&& (getDeliverySystem().isSiteRenditionable(parentSite))) {
						if (logger.isDebugEnabled()) {
							logger.debug("    Parent Site renditionable, adding dummy channel ref");
						}

						// A null element makes the loop below run once with no channel context;
						// this relies on the returned list accepting additions and nulls. If the
						// site cannot be rendered, the list stays empty and the instance yields
						// nothing.
						channelContexts.add(null);
					}
				}

				// For this content instance determine the channel context and
				// see if it is renditionable
				Iterator channelContextsIter = channelContexts.iterator();
				while (channelContextsIter.hasNext()) {

					// A null context leaves channelContextId null, and the site then comes from
					// the fallbacks in getParentSiteId.
					Channel channelContext = (Channel) channelContextsIter.next();
					String channelContextId = null;
					if (channelContext != null) {
						channelContextId = channelContext.getContentManagementId().getId();
					}

					// Obtain the parent site for this content instance
					String parentSiteId = getParentSiteId( channelContext);

					// The formats depend on both the instance and the resolved site, so they are
					// looked up again for each channel context.
					List formats = deliverySystem.getFormats(ci,
							new SiteRef(parentSiteId));

					// For each format that is renditionable
					Iterator formatIter = formats.iterator();
					while (formatIter.hasNext()) {
						String format = (String) formatIter.next();

						// For each Locale create and add the main RenderingData
						// object to the return list
						Iterator localeIter = locales.iterator();

						// Every format is paired with every locale: 2 formats and 3 locales give 6
						// RenderingData objects for each channel context.
						while (localeIter.hasNext()) {
							String locale = (String) localeIter.next();
							if (logger.isDebugEnabled()) {
								logger.debug("    Adding Rendition Data for Content Instance");
							}

							// Six-argument form: job, site, object id, channel context, format and
							// locale; no doc body path is set.
							RenderingData renderingData = new RenderingData(
									getJobId(), parentSiteId,
									ci.getContentManagementId()
											.getId(),
									channelContextId, format, locale);
							createdRDObjects.add(renderingData);
						}

						// Add Content Instances primary renditions to Deletion
						// Set
						Set delset = dependencyHandler
								.getRenditionDataObjectsForPrimaryObjectId(
										ci.getContentManagementId()
												.getId());
						// This lookup runs inside the format loop, so the same set is added once
						// per format; the HashSet absorbs the repeats.
						deletedRDSet.addAll(delset);

						// Only a real channel context contributes renderings to regenerate; the
						// site-level null context adds none.
						if (channelContext != null) {
							if (logger.isDebugEnabled()) {
								logger.debug("    Adding Rendition Data for Parent Channel");
							}

							Set parentChannelRenditionDataObjects = dependencyHandler
									.getRenditionDataObjectsForPrimaryObjectId(
											channelContext
													.getContentManagementId()
													.getId());

							if (logger.isDebugEnabled()) {
								logger.debug(
										"    Adding "
												+ parentChannelRenditionDataObjects
														.size()
												+ " Rendition Data Object(s) for Parent Channel invalid");
							}
							invalidRDObjects.addAll(parentChannelRenditionDataObjects);

						}

					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug("    Ending batch " + (batchCounter + 1)
							+ " of " + numOfBatches + '.');
				}

			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- getRenditionDataObjectsForContentInstances");
		}

	}

	/**
	 * Resolves a site id in a fixed order: the site that owns the channel, then this handler's
	 * siteId, then the site named by the default site name in system config. If all three fail, it
	 * throws a FINDER_ERROR ApplicationException that names the channel, or null when there is
	 * none.
	 */
	private String getParentSiteId(Channel channelContext) throws ApplicationException
	{
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getParentSiteId");
			DebugUtil.logParam(logger,
					"getParentSiteId", "channelContext",
					channelContext);
		}

		Site parentSite = null;
		String parentSiteId = null;

		// A null channel skips the ownership lookup and goes straight to the fallbacks.
		if (channelContext != null) {

			// Find the site that owns the channel
			parentSite = ContentUtil.getSiteByChannel(channelContext);
			if (parentSite != null)
			{
				parentSiteId = parentSite.getId().getId();
			}
		}

		// Otherwise there are no channels for the product... use the site id
		// passed in
		if (parentSiteId == null) {
			// Also used when a channel was given but no owning site was found for it.
			parentSiteId = getSiteId();
		}

		// Get the default site name from system config
		if (parentSiteId == null) {
			// Reached only when the handler was built with a null siteId and the channel yielded
			// no site.
			String siteName = SysUtil.getDefaultSiteName();
			parentSite = ContentUtil.getSiteByName(siteName);
			if (parentSite != null)
			{
				parentSiteId = parentSite.getId().getId();
			}
		}

		// Something strange -- No site information!
		if (parentSiteId == null) {

			String channelName = null;
			if (channelContext != null) {
				// Read only to name the channel in the error message.
				channelName = channelContext.getData().getName();
			}

			// Throw an exception
			MsgObject msgObject = ServerLogicRenderMsg.getMsgObject("24",
					channelName);

			throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this,
					msgObject);

		}

		// parentSite stays null when the id came from the handler's siteId, so only the id is
		// logged in that case.
		if (logger.isDebugEnabled()) {
			logger.debug("    Found Parent Site Id:" + parentSiteId);
			if (parentSite != null) {
				logger.debug("    Found Parent Site:" + parentSite.getName());
			}

			logger.debug("LOG_END -- getParentSiteId");
		}

		return parentSiteId;
	}

	/**
	 * For each channel id, builds one RenderingData per format × locale, with the channel id as
	 * both the object and the channel context, provided the channel's owning site can be rendered.
	 * The channel's existing primary renderings go to the deletion set, and the renderings tied to
	 * its parent channel go to the invalid set. Channels without a site, or whose site cannot be
	 * rendered, contribute nothing.
	 */
	@SuppressWarnings("unchecked")
	public void getRenditionDataObjectsForChannels(String[] objectIds,
			Set createdRDObjects, Set deletedRDSet, Set invalidRDObjects)
			throws ValidationException, ApplicationException,
			 ConfigException, 
			AuthorizationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getRenditionDataObjectsForChannels");
			DebugUtil.logParam(logger, "getRenditionDataObjectsForChannels", "objectIds",
					objectIds);
		}

		IDeliverySystem deliverySystem = getDeliverySystem();
		RenderingDependencyHandler dependencyHandler = new RenderingDependencyHandler(
				getJobId());
		// Fetched once for all channels in the call.
		List locales = getDeliverySystem().getLocales(null);

		// For each objectId, retrieve the Channel instance
		for (int i = 0; i < objectIds.length; i++) {
			Channel channel = (Channel) deliverySystem
					.getManagedObject(new ManagedObjectVCMRef(objectIds[i]));

			// The Page object is used to get the formats
			Page page = Page.findById(objectIds[i]);

			SiteRef siteRef = null;
			String siteId = null;

			// Grab the parent site information for this record
			Site site = ContentUtil.getSiteByChannel(channel);

			// A channel with no owning site is skipped without an error.
			if (site != null) {

				// Ensure the site is renditionable
				if (getDeliverySystem().isSiteRenditionable(site)) {
					AppObjectId siteAppId = site.getId();
					siteRef = new SiteRef(siteAppId);
					siteId = site.getId().getId();

					// For this channel now get the format
					List formats = getDeliverySystem().getFormats(page, siteRef);

					// For each format that is renditionable
					Iterator formatIter = formats.iterator();

					while (formatIter.hasNext()) {
						String format = (String) formatIter.next();

						// For each Locale create and add the main
						// RenderingData
						// object to the return list
						Iterator localeIter = locales.iterator();
						while (localeIter.hasNext()) {
							String locale = (String) localeIter.next();

							// The channel id is passed twice, so the rendering is keyed and placed
							// by the channel itself.
							RenderingData renderingData = new RenderingData(
									getJobId(), siteId, objectIds[i],
									objectIds[i], format, locale);
							createdRDObjects.add(renderingData);
						}
					}

					// Add Channel primary renditions to the Deletion Set
					Set delset = dependencyHandler
							.getRenditionDataObjectsForPrimaryObjectId(
									objectIds[i]);
					// Existing primary renderings of the channel are marked for deletion; in the
					// publish paths they are rendered again only through the created set.
					deletedRDSet.addAll(delset);

					ChannelData channelData = channel.getData();

					// A top-level channel has no parent ref and adds nothing to the invalid set.
					ChannelRef parentRef = channelData.getParentChannelRef();
					if (parentRef != null) {

						Channel parentChannel = (Channel) deliverySystem
								.getManagedObject(parentRef);
						String parentChannelId = parentChannel
								.getContentManagementId().getId();

						// Uses getRenditionDataObjectsForObjectId, so the parent channel's
						// renderings are taken from that lookup rather than the primary-only one
						// used for content instances.
						Set parentChannelRenditionDataObjects = dependencyHandler
								.getRenditionDataObjectsForObjectId(
										parentChannelId);

						if (logger.isDebugEnabled()) {
							logger.debug(
									"    Adding "
											+ parentChannelRenditionDataObjects
													.size()
											+ " Rendition Data Object(s) for Parent Channel invalid");
						}
						invalidRDObjects.addAll(parentChannelRenditionDataObjects);
					}

				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- getRenditionDataObjectsForChannels");
		}
	}

	/**
	 * Resolves each page to its channel and, when the channel's site can be rendered, adds one
	 * RenderingData per format × locale keyed by the channel id. The channel's existing primary
	 * renderings go to the deletion set, and its parent channel's renderings go to the update set.
	 */
	@SuppressWarnings("unchecked")
	public void getRenditionDataObjectsForPages(String[] objectIds,
			Set createdRDObjects, Set deletedRDSet, Set updateRDObjects)
			throws ValidationException, ApplicationException,
			 ConfigException,
			AuthorizationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getRenditionDataObjectsForPages");
			DebugUtil.logParam(logger, "getRenditionDataObjectsForPages", "objectIds", objectIds);
		}

		IDeliverySystem deliverySystem = getDeliverySystem();
		RenderingDependencyHandler dependencyHandler = new RenderingDependencyHandler(getJobId());
		List locales = deliverySystem.getLocales(null);

		for (int i = 0; i < objectIds.length; i++) {

			// Looked up through the delivery system rather than Page.findById, so a missing page
			// is caught by the check below.
			Page page = (Page) deliverySystem.getManagedObject(new ManagedObjectVCMRef(objectIds[i]));

			// A missing page throws OBJECT_NOT_FOUND_ERROR and ends the whole call, leaving the
			// three sets filled only for the ids processed before it.
			if (page == null) {
				MsgObject msg = ServerLogicRenderMsg.getMsgObject("18",
						objectIds[i]);
				throw ValidationException.getOne(
						ASErrorCode.OBJECT_NOT_FOUND_ERROR, objectIds[i], msg);
			}

			// Retrieve the channel based on the objectmapping
			Channel channel = (Channel) deliverySystem
					.getManagedObject(new ManagedObjectVCMRef(page.getId()));

			// A page that resolves to no channel is skipped without an error.
			if (channel != null) {
				SiteRef siteRef = null;
				String siteId = null;

				// Grab the parent site information for this record
				Site site = ContentUtil.getSiteByChannel(channel);

				if (site != null) {

					// Ensure the site is renditionable
					if (getDeliverySystem().isSiteRenditionable(site)) {
						AppObjectId siteAppId = site.getId();
						siteRef = new SiteRef(siteAppId);
						siteId = site.getId().getId();

						// The page's renderings are keyed by this channel id, used both as object
						// and as channel context below.
						String channelId = channel.getContentManagementId().getId();

						// For this page now get the format
						List formats = getDeliverySystem().getFormats(page, siteRef);

						// For each format that is renditionable
						Iterator formatIter = formats.iterator();
						while (formatIter.hasNext()) {
							String format = (String) formatIter.next();

							// For each Locale create and add the main
							// RenderingData
							// object to the return list
							Iterator localeIter = locales.iterator();

							while (localeIter.hasNext()) {
								String locale = (String) localeIter.next();
								// Object and channel context are both the channel id, matching how
								// getRenditionDataObjectsForChannels keys the same channel.
								RenderingData renderingData = new RenderingData(
										getJobId(), siteId, channelId, channelId,
										format, locale);
								createdRDObjects.add(renderingData);
							}
						}

						// Add Page Primary Renditions to the Deletion Set
						Set delset = dependencyHandler
								.getRenditionDataObjectsForPrimaryObjectId(
										channelId);
						// Deletion is keyed by the channel id, since that is the primary object of
						// the page's renderings.
						deletedRDSet.addAll(delset);

						ChannelData channelData = channel.getData();
						ChannelRef parentRef = channelData.getParentChannelRef();
						// A top-level channel has no parent ref and adds nothing to the update
						// set.
						if (parentRef != null) {

							Channel parentChannel = (Channel) deliverySystem
									.getManagedObject(parentRef);

							String parentChannelId = parentChannel
									.getContentManagementId().getId();

							Set parentChannelRenditionDataObjects = dependencyHandler
									.getRenditionDataObjectsForObjectId(
											parentChannelId);

							if (logger.isDebugEnabled()) {
								logger.debug(
										"    Adding "
												+ parentChannelRenditionDataObjects
														.size()
												+ " Rendition Data Object(s) for Parent Channel to invalid");
							}
							// These renderings are regenerated by the caller because the parent
							// channel's output can depend on this page.
							updateRDObjects.addAll(
									parentChannelRenditionDataObjects);
						}
					}
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- getRenditionDataObjectsForPages");
		}
	}

	/**
	 * This method processes the unpublish job. For deleted objects the
	 * rendered files of their primary renditions and of deleted static files
	 * are removed together with their dependency records, and the renditions
	 * that depended on the deleted objects are regenerated.
	 * 
	 * @throws IOException
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ConfigException
	 */
	@SuppressWarnings("unchecked")
	public void renditionUnpublishJob()
			throws IOException, ValidationException,
			ApplicationException, AuthorizationException, ConfigException {
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- renditionUnpublishJob");
		}

		// Unlike the publish path, the end event here is fired after the job manifests have been
		// deleted.
		fireRenderingHandlerBeginEvent();

		// Get the Deleted Job Items
		PartitionedList deletedItemEntries = RenderingFormatUtil
				.getEntriesFromJobManifest(getJobId(),
						"Deployment.ManagedObjectDelete");
		// Used both to find the affected renderings and later to drop the dependency records of
		// the deleted ones.
		RenderingDependencyHandler handler = new RenderingDependencyHandler(
				getJobId());

		// invalidRenderingDataSet holds renderings whose files and dependency records are removed,
		// regenRenderingDataSet those to re-render, and primaryInvalidRenderingDataSet those taken
		// out of regen because their primary object is gone.
		Set invalidRenderingDataSet = new HashSet();
		Set regenRenderingDataSet = new HashSet();
		Set primaryInvalidRenderingDataSet = new HashSet();

		// Walk through the list of deleted items and find all the Rendered
		// files associated with these Ids
		Iterator objectTypeIdsIter = deletedItemEntries.partitionKeyIterator();
		while (objectTypeIdsIter.hasNext()) {

			String objectTypeId = (String) objectTypeIdsIter.next();
			// Keys are object type ids, as in the other managed-object manifests.
			List objectIds = deletedItemEntries.getListPartition(objectTypeId);

			// Drop cached extensions of deleted templates
			if (objectTypeId.equals("vgnRenderTemplate"))
			{
				if (logger.isDebugEnabled()) {
					logger.debug("  ObjectType with id of " + objectTypeId
							+ " is an instance of Template");
				}

				// Removed before any rendering below, so the re-rendered pages cannot pick up
				// cached entries for deleted templates.
				RenderLinkPrinterTemplateCache.removeExtensions(objectIds);
			}

			Iterator objectIdsIter = objectIds.iterator();

			String objectId = null;
			while (objectIdsIter.hasNext()) {

				// Each deleted object's primary renderings are both deleted and excluded from
				// regeneration, while renderings that use it as a secondary id are queued for
				// regeneration.
				objectId = (String) objectIdsIter.next();

				// Add the primary objects that should be invalid
				Set primaryInvalids = handler
						.getRenditionDataObjectsForPrimaryObjectId(
								objectId);
				primaryInvalidRenderingDataSet.addAll(primaryInvalids);

				// Add to invalid data objects in general
				invalidRenderingDataSet.addAll(primaryInvalids);

				// Add any renditionings that this object is dependent upon
				regenRenderingDataSet.addAll(handler
						.getPrimaryRenditionDataObjectsForSecondaryId(objectId));

				// Handle objects that can still be retrieved as channels
				ManagedObject mo = new ManagedObjectVCMRef(objectId).retrieveManagedObject();

				// Only objects that can still be retrieved and whose type id matches the manifest
				// key go on to the channel handling; others contribute only the dependency sets
				// above.
				if ((mo != null) && (mo.getObjectTypeRef() != null)
						&& objectTypeId.equals(mo.getObjectTypeRef().getId())) {

					if (logger.isDebugEnabled()) {
						logger.debug("  Object is a page, getting channel dependencies");
					}

					IDeliverySystem deliverySystem = getDeliverySystem();
					ManagedObject managedObject = deliverySystem
							.getManagedObject(new ManagedObjectVCMRef(
									objectId));

					// Only channels add more work here; a retrieved object of any other kind adds
					// nothing more.
					if (managedObject instanceof Channel) {

						Channel channel = (Channel) managedObject;

						if (channel != null) {

							String channelId = channel.getContentManagementId()
									.getId();

							// Every rendering tied to the channel id is deleted, not only its
							// primary ones, and these do not enter primaryInvalidRenderingDataSet.
							invalidRenderingDataSet
									.addAll(handler
											.getRenditionDataObjectsForObjectId(
													channelId));

							// Because channel-derived renderings are not in
							// primaryInvalidRenderingDataSet, one of them can be both deleted and
							// regenerated.
							regenRenderingDataSet
									.addAll(handler
											.getPrimaryRenditionDataObjectsForSecondaryId(
													channelId));

						}
					}
				}
			}

		}

		// Add deleted static files to list of invalidated objects
		String[] eventTypes = new String[] { "Deployment.FileDelete" };
		// Deleted static files become RenderingData with a doc body path, so deleteRenderings
		// removes them by placement path.
		Set deletedSFRenditionDataObjects = getRenditionDataObjectsForCreatedStaticFiles(eventTypes);
		invalidRenderingDataSet.addAll(deletedSFRenditionDataObjects);

		// Rule out what needs to be invalidated versus what needs to be
		// regenerated
		regenRenderingDataSet.removeAll(primaryInvalidRenderingDataSet);

		// The removal just above runs first: if rendering R has deleted object X as its primary
		// and also appears as a primary for deleted secondary Y, it sits in both sets and is
		// deleted without being re-rendered. Delete failures are only reported as events, so the
		// steps below run regardless.
		deleteRenderings(invalidRenderingDataSet);

		// Remove any dependencies to those that have been removed above
		handler.removeRenditionDependenciesForRenditionDataObjects(
				invalidRenderingDataSet);

		// Re-render
		createRenderings(regenRenderingDataSet);

		// Clear out the manifest directory for the PublishJob
		RenderingFormatUtil.deleteJobManifests(getJobId());

		// Fired only if deletion, dependency cleanup, re-rendering and manifest removal all
		// completed without throwing.
		fireRenderingHandlerEndEvent();

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- renditionUnpublishJob");
		}
	}

	/**
	 * @return the jobId
	 */
	private String getJobId() {
		return jobId;
	}

	/**
	 * @param jobId
	 *            the jobId to set
	 */
	private void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/**
	 * @return the siteId
	 */
	private String getSiteId() {
		// May be null; getParentSiteId then falls back to the configured default site.
		return siteId;
	}

	/**
	 * @param siteId
	 *            the siteId to set
	 */
	private void setSiteId(String siteId) {
		this.siteId = siteId;
	}
}
