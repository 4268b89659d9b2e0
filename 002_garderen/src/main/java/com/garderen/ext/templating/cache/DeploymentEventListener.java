/*
 * Turns content deployment events into cache invalidation entries on a queue that background
 * threads drain. The first event seen outside the management DA starts a submitter thread and a
 * retry thread that share one InvalidationQueue; later events only feed that queue. Object create,
 * update and delete events enqueue the object id plus any rule-based dependencies. Channel objects
 * trigger a delivery server channel-children update, and ClearCacheContentType instances are
 * expanded into the page or template components to invalidate. Job commit enqueues an end-of-job
 * marker and job abort drops that job's pending entries; every queue write is synchronized on the
 * queue and followed by notify.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsJobDeploymentEvent;
import com.garderen.as.server.event.AsManagedObjDeploymentEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shared state is held in static fields, so every instance of this listener feeds the same queue
 * and threads.
 */
public class DeploymentEventListener implements IAsEventListener {
	private final static ContextLogger logger = LoggingManager.getContextLogger(DeploymentEventListener.class);
	
	/**
	 * Record type name passed to isBuiltInRecordType to decide whether a deleted object is a
	 * channel.
	 */
	private final static String CHANNEL_STR = "Channel";
	
	// config
	private final static String TRUE_STRING = Boolean.TRUE.toString();
	private final static String FALSE_STRING = Boolean.FALSE.toString();

	/**
	 * Set only after both threads are started and the queue is initialized; once true, initialize
	 * checks for a pending suspend alert instead.
	 */
	private static boolean isInitialized = false;

	/**
	 * Shared by this listener, the submitter thread and the retry thread, and also used as the
	 * monitor for every offer, notify and removeJob call.
	 */
	static InvalidationQueue queue;

	static InvalidationSubmitterThread invalidationThread = null;

	static InvalidationFailureRetryThread invalidationRetryThread = null;

	/**
	 * Used as the id of a marker Invalidation that closes the entries queued for a job.
	 */
	private final static String END_OF_JOB = "ENDOFJOB";

	/**
	 * Job id used when a deployment event carries none; delete events with this id get an
	 * end-of-job marker at once.
	 */
	private final static String ORPHAN_JOB_ID = "ORPHAN_JOB_ID";

	private final static String INVALIDATION_SUBMITTER_THREAD = "InvalidationSubmitterThread";

	private final static String INVALIDATION_FAILURE_RETRY_THREAD = "InvalidationFailureRetryThread";

	/**
	 * Stays false while the purge setting is not "true", so the setting is read again on every
	 * call until the thread starts.
	 */
	private static boolean isPurgeCacheControllerThreadInitalized = false;

	/**
	 * Runs at the start of every consume, so thread startup happens lazily on the first event.
	 */
	private void initialize() throws ApplicationException {
		if (!ConfigUtil.isMgmtDA()) {
			if (!isInitialized) {
				// The queue is attached to the submitter before it starts, and queue.init runs
				// only after both threads are running.
				invalidationThread = new InvalidationSubmitterThread();

				queue = new InvalidationQueue();
				invalidationThread.setName(INVALIDATION_SUBMITTER_THREAD);
				invalidationThread.setInvalidationQueue(queue);
				invalidationThread.setDaemon(true);

				invalidationThread.start();

				invalidationRetryThread = new InvalidationFailureRetryThread(queue);
				invalidationRetryThread.setName(INVALIDATION_FAILURE_RETRY_THREAD);
				invalidationRetryThread.setDaemon(true);

				invalidationRetryThread.start();

				queue.init();

				isInitialized = true;
			} else {
				// When the submitter has flagged a suspension, the flag is cleared before
				// throwing, so the alert surfaces once; the event that triggered this call is not
				// processed because consume aborts here.
				if (invalidationThread.getSuspendDA()) {

					MsgObject msg = invalidationThread.getSuspendMsg();

					// performing this since it needs to be alerted only once
					invalidationThread.setSuspendDA(false, null);

					// Exception needs to be thrown so that user can be alerted
					// on the DA.
					throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg);
				}
			}

		} // ! DA check

		// This check sits outside the management DA test, so the purge thread can start on either
		// kind of DA.
		if (!isPurgeCacheControllerThreadInitalized) {
			String purgeExpiredCacheFiles = SysUtil.getConfigVal("default.object.cache.purge.expiredfiles", FALSE_STRING);

			// The comparison is exact against "true"; a value such as "TRUE" leaves the thread
			// unstarted.
			if (purgeExpiredCacheFiles.equals(TRUE_STRING)) {
				// trigger the thread
				
				PurgeCacheControllerThread purgeCacheControllerThread = new PurgeCacheControllerThread();
				purgeCacheControllerThread.setDaemon(true);
				purgeCacheControllerThread.setName("PurgeCacheControllerThread");
				
				purgeCacheControllerThread.start();
				isPurgeCacheControllerThreadInitalized = true;
			}
		} // PurgeCacheControllerThread init
	}

	/**
	 * Object events are routed by type string to the create, update or delete handling; job events
	 * drive commit and abort. Any other event type only triggers initialization.
	 */
	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
		
		if (invTraceLogger.isDebugEnabled()) {
			invTraceLogger.debug("==================================================================================");
		}

		initialize();
		// Stays null unless the rules engine runs; handleManagedObjectDeployment then enqueues
		// only the object id.
		Set invalidRulesSet = null;
		if (event instanceof AsDeploymentEvent) {
			AsDeploymentEvent deploymentEvent = (AsDeploymentEvent) event;
			ObjectId depJobId = deploymentEvent.getJobId();
			// A missing job id becomes ORPHAN_JOB_ID, for example an event without a job yields
			// the string "ORPHAN_JOB_ID" as its job.
			String jobId = (depJobId != null) ? depJobId.getId() : ORPHAN_JOB_ID;
			String type = deploymentEvent.getType();
			
			if (invTraceLogger.isDebugEnabled()) {
				invTraceLogger.debug("Event type: " + type + ", Job ID: " + jobId + ", MO VCM ID: " + deploymentEvent.getManagedObjectVCMRef());
			}
			
			 //If HPD is installed and rules based invalidation is in use then call the Rules Engine
			 //If HPD is not installed then Rules-based invalidations can't be supported.
			if (!ConfigUtil.isMgmtDA() && 
					SysUtil.isHPDInstalled(null) && 
					invalidationRulesRequired(deploymentEvent.getManagedObject())) {
				if (logger.isDebugEnabled()) logger.debug(" in consume MO deployment:: " + type);

				// For deletes, a DeployInfo is attached as private data under its class name and
				// filled with every channel association of a content item, before the rules
				// manager reads the event.
				if (type.equals("Deployment.ManagedObjectDelete") || type.equals("Deployment.FileDelete")) {

					DeployInfo deployInfo = new DeployInfo();
					deploymentEvent.setPrivateData(DeployInfo.class.getName(), deployInfo);

					ManagedObject mo = deploymentEvent.getManagedObject();
					if (mo != null && mo instanceof ContentItem) {
						ContentItem ci = (ContentItem) mo;
						ChannelRef chanRefs[] = ci.getChannelAssociations();
						if (chanRefs != null) {
							for (int i = 0; i < chanRefs.length; i++) {
								deployInfo.channelAssocRemoved(chanRefs[i].getId());
							}
						}
					}
				}

				IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();
				invalidRulesSet = rulesMgr.getInvalidatedRules(deploymentEvent);
			}
			
			if (invTraceLogger.isDebugEnabled()) {
				if (invalidRulesSet != null && invalidRulesSet.size() > 0) {
					Iterator it = invalidRulesSet.iterator();

					int i = 1;
					while (it.hasNext()) {
						String invRule = (String) it.next();
						invTraceLogger.debug("    Rule-based dependency[" + i + "]: " + invRule);
						i++;
					}
				}
			}

			// The object is fetched again here; managed-object events fetch it with
			// RequestParameters(true), which the existing comment ties to record type information.
			ManagedObject mo = null;

			if (deploymentEvent instanceof AsManagedObjDeploymentEvent) {
				// setting recordType information
				mo = ((AsManagedObjDeploymentEvent) deploymentEvent).getManagedObject(new RequestParameters(true));
			} else {
				mo = deploymentEvent.getManagedObject();
			}

			ManagedObjectVCMRef ref = deploymentEvent.getManagedObjectVCMRef();

			// A ClearCacheContentType instance enqueues the components it names instead of its own
			// id; channel handling runs for every create.
			if (type.equals("Deployment.ManagedObjectCreate") || type.equals("Deployment.FileCreate")) {
				if (!ConfigUtil.isMgmtDA() && mo instanceof ContentInstance && mo.getObjectType().getName().equals("ClearCacheContentType")) {
					if (logger.isDebugEnabled())
						logger.debug("DeploymentEvent() - Processing clear cache for MO: " + mo.getName() + " REF.ID : " + ref.getId() + " mo type: " + mo.getObjectType().getName());
					handleClearCache(mo, deploymentEvent);

				} else {
					handleManagedObjectDeployment(ref, type, jobId, invalidRulesSet);
				}

				handleChannelDeployment(mo, deploymentEvent);
			} else if (type.equals("Deployment.ManagedObjectUpdate") || type.equals("Deployment.FileUpdate")) {
				if (logger.isDebugEnabled()) {
					logger.debug("DeploymentEvent() - Update object");
				}
				handleManagedObjectDeployment(ref, type, jobId, invalidRulesSet);
				handleChannelDeployment(mo, deploymentEvent);
			} else if (type.equals("Deployment.ManagedObjectDelete") || type.equals("Deployment.FileDelete")) {
				if (logger.isDebugEnabled()) logger.debug("DeploymentEvent() - Delete object");
				
				if (event instanceof AsManagedObjDeploymentEvent) {
					
					if (((AsManagedObjDeploymentEvent)event).isBuiltInRecordType(CHANNEL_STR)) {
						handleChannelDeployment(mo, deploymentEvent);
					}
				}
				handleManagedObjectDeployment(ref, type, jobId, invalidRulesSet);
				
				if (!ConfigUtil.isMgmtDA()) {
					// Commit implied for epDeployment
					if (ORPHAN_JOB_ID.equals(jobId) || 
						(event instanceof AsDeploymentEvent && 	((AsDeploymentEvent) event).isAutoJob()) ) {
						// No commit event follows orphan or auto jobs, so the end-of-job marker is
						// offered here right after the delete entry.
						synchronized (queue) {
							Invalidation invalidObj = new Invalidation(END_OF_JOB, jobId, false, false, new Timestamp(System.currentTimeMillis()));
							queue.offer(invalidObj);
							queue.notify();
						}
					}
				}

			}
		} else if (event instanceof AsJobDeploymentEvent) {
			
			AsJobDeploymentEvent jobDeploymentEvent = (AsJobDeploymentEvent) event;
			String type = jobDeploymentEvent.getType();
			// Unlike object events, no orphan fallback is applied to the job id here.
			String jobId = jobDeploymentEvent.getJobId().getId();
			
			if (invTraceLogger.isDebugEnabled()) {
				invTraceLogger.debug("Event type: " + type + ", Job ID: " + jobId);
			}
			
			// The delivery server is told the job completed with "true" before the end-of-job
			// marker is offered.
			if (type.equals("Deployment.JobCommit")) {
				if (logger.isDebugEnabled())
					logger.debug("DeploymentEvent() - Commit job");
				if (!ConfigUtil.isMgmtDA()) {
					SysUtil.performDeliveryServerAction("completeJob", new String[] { jobDeploymentEvent.getEpId().getId(), jobId, TRUE_STRING });

					synchronized (queue) {
						Invalidation invalidObj = new Invalidation(END_OF_JOB, jobId, false, false, new Timestamp(System.currentTimeMillis()));
						queue.offer(invalidObj);
						queue.notify();
					}
				}
			} else if (type.equals("Deployment.JobAbort")) {
				if (logger.isDebugEnabled())
					logger.debug("DeploymentEvent() - Abort job");
				if (!ConfigUtil.isMgmtDA()) {
					// remove invalidations which have not started processing
					synchronized (queue) {
						queue.removeJob(jobId);
					}

					SysUtil.performDeliveryServerAction("completeJob", new String[] { jobDeploymentEvent.getEpId().getId(), jobId, FALSE_STRING });
				}
			}
		}
	}

	/**
	 * Fixed priority reported to the event framework for this listener.
	 */
	public int getPriority() {
		return 1000;
	}

	/**
	 * Does nothing on the management DA. The object id is queued first, flagged deleted for either
	 * delete type, then each rule string follows flagged as a rule and never deleted; an update
	 * with rules r1 and r2 queues three entries.
	 */
	private void handleManagedObjectDeployment(ManagedObjectVCMRef ref, String type, String jobId, Set invalidRuleSet) throws ApplicationException {
		if (!ConfigUtil.isMgmtDA()) {
			if (logger.isDebugEnabled()) logger.debug(" in handle MO deployment:: " + ref + type);

			String moID = ref.getId();
			boolean isDeleted = false;
			if (type.equals("Deployment.ManagedObjectDelete") || type.equals("Deployment.FileDelete")) {
				isDeleted = true;
			}
			enqueue(moID, jobId, isDeleted, false);

			// for custom rules
			if (invalidRuleSet != null) {
				Iterator it = invalidRuleSet.iterator();

				while (it.hasNext()) {
					String invalidationRule = (String) it.next();

					if (logger.isDebugEnabled())
						logger.debug(invalidationRule);

					enqueue(invalidationRule, jobId, false, true);
				}
			}

		}
	}

	/**
	 * The timestamp is taken when the entry is built, before the lock is acquired; notify wakes
	 * one thread waiting on the queue monitor.
	 */
	private void enqueue(String moId, String jobId, boolean isDeleted, boolean isInvalidationRule) throws ApplicationException {
		Invalidation invalidObj = new Invalidation(moId, jobId, isDeleted, isInvalidationRule, new Timestamp(System.currentTimeMillis()));
		synchronized (queue) {
			queue.offer(invalidObj);
			queue.notify();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("DeploymentEvent() - written data invalidobj TO QUEUE " + invalidObj);
		}
	}

	/**
	 * Runs for Channel objects, and for a null object only when the type is exactly
	 * "Deployment.ManagedObjectDelete", so a FileDelete with no object is skipped. Unlike object
	 * invalidation it also runs on the management DA.
	 */
	private void handleChannelDeployment(ManagedObject mo, AsDeploymentEvent event) throws ApplicationException {

		if ((mo == null && ("Deployment.ManagedObjectDelete".equals(event.getType()))) || mo instanceof Channel) {
			if (logger.isDebugEnabled()) logger.debug("DeploymentEvent() - Create channel");

			boolean result = false;
			String args[] = null;
			// With no object the id comes from the event reference, which is the case for a
			// deleted channel.
			String id = mo != null ? mo.getContentManagementId().getId() : event.getManagedObjectVCMRef().getId();
			
			if (ConfigUtil.isMgmtDA()) {
				// On the management DA the endpoint and job arguments are empty strings; elsewhere
				// a missing job id also becomes "".
				args = new String[] { id, event.getType(), "", "" };
			} else {
				String jobIdStr = event.getJobId() == null ? "" : event.getJobId().getId();
				args = new String[] { id, event.getType(), event.getEpId().getId(), jobIdStr };
			}

			List failedInstanceList = SysUtil.performDeliveryServerAction("updateChannelChildren", args);
			// Any instances the delivery server reports as failed, plus the string "anonymous",
			// are invalidated in ChannelChildrenTable; a null or empty result skips this.
			if(failedInstanceList != null && failedInstanceList.size() > 0) {
				failedInstanceList.add("anonymous");
				ChannelChildrenTable.getInstance().invalidate(failedInstanceList);
			}
		}
		
	}

	/**
	 * Precedence is as follows. A region with a page gives that page's region. A region with a
	 * template gives that template's region. No region but a page gives template components plus
	 * page components. Only a content instance id gives template components. Only a template gives
	 * all its components. A region with neither page nor template queues nothing. An event
	 * without a job id uses ORPHAN_JOB_ID.
	 */
	private void handleClearCache(ManagedObject mo, AsDeploymentEvent event) throws ApplicationException, ValidationException, AuthorizationException {
		// Only jobId is initialized in this declaration; the other four names are assigned from
		// the instance attributes below.
		String jobId = (event.getJobId() != null) ? event.getJobId().getId() : ORPHAN_JOB_ID, pageId, templateId, regionName, contentInstanceId;

		// The mo argument is cast to ContentInstance, which the caller guarantees by its
		// instanceof check; each attribute may be null.
		pageId = (String) ((ContentInstance) mo).getAttributeValue("PageId");
		templateId = (String) ((ContentInstance) mo).getAttributeValue("TemplateId");
		regionName = (String) ((ContentInstance) mo).getAttributeValue("RegionName");
		contentInstanceId = (String) ((ContentInstance) mo).getAttributeValue("ContentInstanceId");

		List effectedComponents = null;
		if (regionName != null) {
			if (pageId != null) {
				effectedComponents = getPageRegionCCId(pageId, regionName);
			} else if (templateId != null) {
				// Unlike the page-region case, this path also expires the content instance on this
				// server immediately.
				effectedComponents = getTemplateRegionCCId(templateId, regionName);
				// expire on this server immediately
				if (contentInstanceId != null)
					SysUtil.performDeliveryServerAction("expireFromCache", contentInstanceId);
			}
		} // end if region
		else if (pageId != null) {
			// get all page components and put them in the queue
			if (templateId != null) {
				// this will get all template and region components of the page
				effectedComponents = getTemplateComponents(templateId);
			}
			if (effectedComponents != null) {
				List pageComponents = getPageComponents(pageId);
				if (logger.isDebugEnabled())
					logger.debug(" clearPageCache - clearing cache of page: '" + pageId + " having components" + pageComponents);
				if (pageComponents != null && pageComponents.size() > 0) {
					effectedComponents.addAll(pageComponents);
				}
			} else {
				effectedComponents = getPageComponents(pageId);
			}
			// this should be performed immediately not da way
			if (contentInstanceId != null)
				SysUtil.performDeliveryServerAction("expireFromCache", contentInstanceId);
		} else if (contentInstanceId != null) {
			// In this branch the content instance is always expired, and template components are
			// queued only when a template id is given.
			if (templateId != null) {
				// get all template components and put them into the queue
				effectedComponents = getTemplateComponents(templateId);
			}
			// this should be performed immediately not da way
			SysUtil.performDeliveryServerAction("expireFromCache", contentInstanceId);
		} else if (templateId != null) {
			effectedComponents = getTemplateComponents(templateId);
		}

		// Duplicates are not removed, so a component found in both template and page lists is
		// queued twice.
		if (effectedComponents != null && effectedComponents.size() > 0) {
			for (Object compId : effectedComponents) {
				// done this way because the listener consume method takes cares of initialization logic
				enqueue((String) compId, jobId, false, false);
			}
		}
	}

	/**
	 * Returns the direct content component ids followed by the component id of every region
	 * component; map values are cast to String and region lists to ArrayList.
	 */
	private List getContainerComponents(ContentComponentContainer container) throws ApplicationException, ValidationException, AuthorizationException {
		Collection components = container.getContentComponents().values();
		List<String> componentList = new ArrayList<String>();
		componentList.addAll(components);

		components = container.getAllRegionComponents().values();
		Iterator it = components.iterator();
		while (it.hasNext()) {
			ArrayList regionComponentList = (ArrayList) it.next();
			Iterator regionComponentIter = regionComponentList.iterator();
			while (regionComponentIter.hasNext()) {
				RegionComponent regionComponent = (RegionComponent) regionComponentIter.next();
				String componentId = regionComponent.getContentComponentId();
				componentList.add(componentId);
			}
		}

		return componentList;
	}

	/**
	 * Accepts only 40-character ids and returns null otherwise, or when the object is neither a
	 * Channel nor a ContentComponentContainer. For a channel the page is loaded by id; the result
	 * holds the region's direct component, if any, then its configured components.
	 */
	private List getPageRegionCCId(String pageId, String regionName) throws ValidationException, ApplicationException, AuthorizationException {
		List<String> regionCCIds = null;
		if (pageId != null && pageId.length() == 40) {
			ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(pageId));
			ContentComponentContainer page = null;
			if (Channel.class.isInstance(mo)) {
				page = Page.findById(pageId);
			} else if (ContentComponentContainer.class.isInstance(mo)) {
				page = (ContentComponentContainer) mo;
			}
			if (page != null) {
				if (logger.isDebugEnabled())
					logger.debug(" clearRegionCacheOfPage() - clearing cache of region with name '" + regionName + "' of template having ID :: " + pageId);
				String contentCompId = (String) page.getContentComponents().get(regionName);
				regionCCIds = new ArrayList<String>();
				if (contentCompId != null) {
					regionCCIds.add(contentCompId);
				}

				List regionComponentsList = getContentComponentsInRegion(page, regionName);
				regionCCIds.addAll(regionComponentsList);
			}
		} else {
			if (logger.isDebugEnabled())
				logger.debug("Invalid id: " + pageId);
		}
		return regionCCIds;
	}

	/**
	 * Returns an empty list when no region matches the name; null entries in the configured list
	 * are skipped.
	 */
	private List getContentComponentsInRegion(ContentComponentContainer ccc, String regionName) throws AuthorizationException, ValidationException, ApplicationException {
		Region regionObject = null;
		List<String> regionComponentIds = new ArrayList<String>();
		regionObject = Region.findByContentComponentContainer(ccc, regionName);
		if (regionObject != null) {
			List regionComponentsList = regionObject.getConfiguredContentComponents();
			Iterator iterator = regionComponentsList.iterator();
			while (iterator.hasNext()) {
				RegionComponent regionComponent = (RegionComponent) iterator.next();
				if (regionComponent != null) {
					regionComponentIds.add(regionComponent.getContentComponentId());
				}
			}
		}
		return regionComponentIds;
	}

	/**
	 * Returns null when the template is not found, otherwise the region's direct component
	 * followed by its configured components.
	 */
	private List getTemplateRegionCCId(String templateId, String regionName) throws ApplicationException, ValidationException, AuthorizationException {
		Template template = Template.findById(templateId);
		List<String> regionCCIds = null;
		if (template != null) {
			if (logger.isDebugEnabled())
				logger.debug(" clearRegionCacheOfTemplate() - clearing cache of region with name '" + regionName + "' of template having ID :: " + templateId);
			ContentComponentContainer container = template;
			String contentCompId = (String) container.getContentComponents().get(regionName);
			regionCCIds = new ArrayList<String>();
			if (contentCompId != null) {
				regionCCIds.add(contentCompId);
			}

			List regionComponentsList = getContentComponentsInRegion(template, regionName);
			regionCCIds.addAll(regionComponentsList);
		}
		return regionCCIds;
	}

	/**
	 * Returns null when the template is not found, which callers treat as no template components.
	 */
	private List getTemplateComponents(String templateId) throws ValidationException, ApplicationException, AuthorizationException {
		Template template = Template.findById(templateId);
		if (template != null) {
			if (logger.isDebugEnabled())
				logger.debug(" clearCacheOfTemplate() - clearing cache of all template scoped regions of template having ID ::" + template.getId());
			return getContainerComponents(template);
		}
		return null;
	}

	/**
	 * Uses the same 40-character check and Channel-to-Page lookup as getPageRegionCCId, returning
	 * null on any failure.
	 */
	private List getPageComponents(String pageId) throws ValidationException, ApplicationException, AuthorizationException {
		if (pageId != null && pageId.length() == 40) {
			ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(pageId));
			ContentComponentContainer page = null;
			if (Channel.class.isInstance(mo)) {
				page = Page.findById(pageId);
			} else if (ContentComponentContainer.class.isInstance(mo)) {
				page = (ContentComponentContainer) mo;
			}
			if (page != null) {
				if (logger.isDebugEnabled())
					logger.debug(" clearCacheOfpage() - clearing cache of all page scoped regions of page having ID ::" + pageId);
				return getContainerComponents(page);
			}
		} else {
			if (logger.isDebugEnabled())
				logger.debug("Invalid id: " + pageId);
		}
		return null;
	}

	/**
	 * Returns false only for a QueryContentComponent whose ruleset name is null or blank, for
	 * example "  "; any other object, including null, returns true.
	 */
	private boolean invalidationRulesRequired(ManagedObject mo) throws ApplicationException {
		if (mo instanceof QueryContentComponent) {
			String contextualInvalidation = ((QueryContentComponent) mo).getRulesetNameFromQueryCI();
			if (contextualInvalidation == null || contextualInvalidation.trim().equals("")) {
				return false;
			}
		}
		return true;
	}

}
