/*
 * Builds one deployment job, publish or unpublish, from a deployment job definition and turns its
 * content pattern into job items. openJob must run first: it creates the job and sets the
 * definition, approval policy, stage, seed cache and JobSorter that every later step uses.
 * addContentToJob then picks a routine by pattern type. Each routine adds parent-to-child edges to
 * the JobSorter and writes unapproved items to the reject table; publish routines also register
 * seeds in a JobAncestorCache, which is persisted into the sorter and checked for validity.
 * closeJob runs the approval scans, computes references, orders and versions the items and closes
 * the job, and cleanup releases the sorter and caches. An approval-policy failure travels as a
 * ValidationException with DAPI_FAILED_APPROVAL_POLICY_ERROR, and the package-level methods turn
 * it into a returned code.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.ChannelPattern;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.CtSyncPattern;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.RandomPattern;
import com.garderen.as.client.common.SitePattern;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.TaxonomyPattern;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.DaoUtil;
import com.garderen.as.server.persist.dao.JobItemRejectDao;
import com.garderen.as.server.persist.dao.JobItemSeedRow;
import com.garderen.as.server.persist.dao.JobSorter;
import com.garderen.as.server.persist.dao.MoMetaDao;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.JobOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IVgnErrorCode;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A helper class for DeploymentOpsLogic. This class initializes job-invariant
 * objects, and provides support for adding and accounting for job items one
 * item or collection of job items at a time according to ContentPattern type.
 * Handling of each ContentPattern type is performed in private methods.
 */
public class DeploymentOpsHelper {
    /**
     * Every debug message below is built only after isDebugEnabled returns true, so string
     * concatenation costs nothing when debug logging is off.
     */
    private static final ContextLogger logger = LoggingManager
	    .getContextLogger(DeploymentOpsHelper.class);

    /**
     * Publish policy written on every reject row that rejectPrimary builds.
     */
    private static final String WEAK_STR = "weak";
    /**
     * Relation name of the seed that ties a translation to the other members of its group.
     */
    public static final String TranslationRelationName = "Translation";
    /**
     * Set by openJob and passed to every DeploymentUtil lookup for this job.
     */
    private SiteRef mSiteId = null;
    /**
     * Filled lazily by getSiteVCMId and kept once resolved.
     */
    private ObjectId mSiteVCMId = null;
    /**
     * Set only when the approval policy uses custom eligibilities; otherwise it stays null and
     * null is what the lookups and the JobSorter receive.
     */
    private ObjectId mStageId = null;
    private Job mJob = null;
    private DeploymentJobDefinition mDjd = null;
    private ApprovalPolicy mApprovalPolicy = null;
    /**
     * Created on demand by initializeAncestorCache on publish paths only; unpublish paths never
     * create it.
     */
    private JobAncestorCache mAncestorCache = null;
    private JobSorter mJobSorter = null;
    /**
     * One map per job, created in openJob and shared by the JobSorter, the ancestor cache, every
     * seed status check and versionJob.
     */
    private Map mSeedCache = null;
    /**
     * Relation names for reject rows, localized once per class load in the static block below.
     */
    private static String ContentInstanceSeed_Title = null;
    private static String ChannelContent_Title = null;
    private static String Subchannel_Title = null;
    private static String SeedChannel_Title = null;
    private static String TopChannel_Title = null;
    static {
	// Message keys are resolved when the class loads, so reject titles follow the server locale,
	// not the locale of the caller.
	ContentInstanceSeed_Title = ServerLogicJobMsg.getMsgObject("81")
		.localize();

	ChannelContent_Title = ServerLogicJobMsg.getMsgObject("82")
		.localize();

	Subchannel_Title = ServerLogicJobMsg.getMsgObject("83").localize();

	SeedChannel_Title = ServerLogicJobMsg.getMsgObject("84").localize();

	TopChannel_Title = ServerLogicJobMsg.getMsgObject("85").localize();
    }

    /**
     * Creates the cache once per helper and reuses it on later calls, so steps that share a job (a
     * random pattern adding channels, then content instances, then a taxonomy) build into one
     * cache. It needs openJob to have run, since it reads the job, policy, definition, stage and
     * seed cache.
     */
    private void initializeAncestorCache() throws ApplicationException {
	if (null == mAncestorCache) {
	    mAncestorCache = new JobAncestorCache(mJob, mApprovalPolicy, mDjd,
		    mStageId, mSeedCache);
	}
    }

    /**
     * Resources held by the helper are freed.
     */
    void cleanup() {
	// Each resource is nulled after release, so a second call does nothing; once cleanup has run,
	// the helper cannot add content or close the job.
	if (null != mJobSorter) {
	    mJobSorter.cleanup();
	    mJobSorter = null;
	}
	if (null != mAncestorCache) {
	    mAncestorCache.clear();
	    mAncestorCache = null;
	}
	if (null != mSeedCache) {
	    mSeedCache.clear();
	    mSeedCache = null;
	}
    }

    /**
     * Memoized lookup. Before an ancestor cache exists, the site seed is fetched through
     * DeploymentUtil; after that, the cache supplies the id. The first answer is kept either way,
     * even if the cache is created later.
     */
    private ObjectId getSiteVCMId() throws ApplicationException {
	if (null == mSiteVCMId) {
	    if (null == mAncestorCache) {
		SiteSeed siteSeed = DeploymentUtil.getSiteSeed(mSiteId, mStageId,
			mJob.getId(), mDjd);
		mSiteVCMId = siteSeed.getId();
	    } else {
		mSiteVCMId = mAncestorCache.getSiteVCMId();
	    }
	}
	return mSiteVCMId;
    }

    /**
     * Open a job and associate an approval policy.
     * 
     * @param siteId
     * @param stageId
     * @param djd
     * @param parameters
     * @return open job
     * @throws ApplicationException
     */
    Job openJob(SiteRef siteId, ObjectId stageId, DeploymentJobDefinition djd,
	    String parameters) throws ApplicationException {
	// Stores the definition and site before anything else, because the lookups below and every
	// later add method read these fields.
	try {
	    mDjd = djd;
	    mSiteId = siteId;
	    ContentPattern cp = mDjd.getContentPattern();
	    ApprovalPolicy approvalPolicy = cp.getApprovalPolicy();
	    JobType type = djd.getType();
	    String name = djd.getName();
	    String requestor = djd.getRequestor();
	    // A publish job whose policy has time eligibility 0 gets the site/stage default. The
	    // default is set on a clone, so the policy object returned by the content pattern is not
	    // changed by this call.
	    if (type.equals(JobType.PUBLISH)
		    && approvalPolicy.getTimeEligibilityPolicy() == 0) {
		int defaultTimeEligibility = DeploymentUtil
			.getTimeEligibilityPolicy(mSiteId, stageId);
		approvalPolicy = (ApprovalPolicy) approvalPolicy.clone();
		approvalPolicy.setTimeEligibilityPolicy(defaultTimeEligibility);
	    }
	    mApprovalPolicy = approvalPolicy;

	    // A missing or empty name becomes the type's id code followed by the current time in
	    // milliseconds.
	    if (null == name || 0 == name.length()) {
		name = type.getIdCode() + new Date().getTime();
	    }
	    // A missing or empty requestor falls back to the configured user.
	    if (null == requestor || 0 == requestor.length()) {
		requestor = ConfigUtil.getUser();
	    }
	    if (logger.isDebugEnabled()) {
		StringBuilder buffer = new StringBuilder(JobMgmtConst.JM);
		buffer.append(" openJob ");
		buffer.append("name=" + name);
		buffer.append(", type=" + type.toString());
		buffer.append(", siteId=" + siteId.getId());
		buffer.append(", stageId=" + stageId);
		buffer.append(", parameters=" + parameters);
		buffer.append(", requestor=" + requestor);
		buffer.append(", policy=(" + mApprovalPolicy.toString() + ")");
		logger.debug(buffer.toString());
	    }
	    // The job is created with the stage passed in, even when mStageId is left null below.
	    mJob = DeploymentUtil.addJob(type, mSiteId, stageId, name, mDjd
		    .getDescription(), requestor, parameters);
	    // After this point, stage-specific lookups and the JobSorter see a stage only for
	    // custom-eligibility policies.
	    if (mApprovalPolicy.useCustomEligibilities()) {
		mStageId = stageId;
	    }
	    // Created after the job exists and before the sorter, because the sorter takes the same
	    // map.
	    mSeedCache = new HashMap();
	    mJobSorter = new JobSorter(DaoUtil.getDbConnection(), mJob,
		    mApprovalPolicy, mDjd, mSiteId, mStageId, mSeedCache);
	} catch (SQLException ex) {
	    // A database failure while creating the sorter surfaces as an ApplicationException with
	    // DAPI_DB_ERROR.
	    Object[] args = { mJob.getId() };
	    throwAppEx("44", args, ASErrorCode.DAPI_DB_ERROR, ex);
	}
	return mJob;
    }

    /**
     * Add the objects described by the deployment job definition to the job.
     * 
     * Members of the content pattern are mapped by type onto the private
     * add/seed methods of this class. Validation of content patterns is
     * performed when required. Content that fails approval assessment is
     * rejected by approval policy.
     * 
     * @return DAPI_FAILED_APPROVAL_POLICY_ERROR if the approval policy failed,
     *         otherwise null
     * @throws ApplicationException
     * @throws ValidationException
     */
    ASErrorCode addContentToJob() throws ApplicationException,
	    ValidationException {
	// Chooses one add routine by the pattern's runtime class. A pattern of any other class is
	// rejected as a ValidationException that wraps an IllegalArgumentException naming that class.
	ASErrorCode error = null;
	ContentPattern cp = mDjd.getContentPattern();
	if (cp instanceof SitePattern) {
	    error = addSiteToJob();
	} else if (cp instanceof ChannelPattern) {
	    error = addChannelsToJob();
	} else if (cp instanceof ContentInstancePattern) {
	    error = addContentInstancesToJob();
	} else if (cp instanceof TaxonomyPattern) {
	    error = addTaxonomyToJob();
	} else if (cp instanceof CtSyncPattern) {
	    error = addCtSyncToJob();
	} else if (cp instanceof RandomPattern) {
	    error = addRandomContentToJob();
	} else {
	    Throwable t = new IllegalArgumentException("Unknown ContentPattern: "
		    + cp.getClass().getName());
	    throw ValidationException.getOne(this, null, t);
	}
	return error;
    }

    /**
     * Checks the site id first when the definition asks for pattern validation. An approval-policy
     * failure becomes the return value, while any other validation error is rethrown. The channel,
     * content-instance and taxonomy routines handle errors the same way.
     */
    private ASErrorCode addSiteToJob() throws ApplicationException,
	    ValidationException {
	SitePattern scp = (SitePattern) mDjd.getContentPattern();
	ObjectId siteVCMId = scp.getSiteId();
	boolean validate = mDjd.patternValidationRequired();
	Job job = mJob;
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " addSiteToJob jobId=" + job.getId()
		    + ", siteId=" + siteVCMId + ", validate=" + validate);
	}
	if (validate) {
	    validateSiteId(job, siteVCMId);
	}
	try {
	    if (JobType.PUBLISH.equals(job.getType())) {
		addSiteToPublishJob(scp.getRecursiveBehavior());
	    } else { // unpublish
		addSiteToUnpublishJob();
	    }
	} catch (ValidationException e) {
	    // The cast assumes every ValidationException reaching here carries an ASErrorCode.
	    ASErrorCode code = (ASErrorCode) e.getErrorCode();
	    if (code.equals(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR)) {
		return ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR;
	    } else {
		throw e;
	    }
	}
	return null;
    }

    /**
     * The site is marked as a seed and attached to itself, which makes it the root of the ancestor
     * tree. The cache is persisted into the sorter before the validity check, and an invalid cache
     * ends the add with an approval-policy error.
     */
    private void addSiteToPublishJob(boolean recurse)
	    throws ApplicationException, ValidationException {
	ObjectId jobId = mJob.getId();
	ObjectId siteVCMId = getSiteVCMId();
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " addSiteToPublishJob job=" + jobId);
	}
	initializeAncestorCache();
	mAncestorCache.markSiteAsSeed();
	mAncestorCache.attachSeed(siteVCMId, siteVCMId);
	mAncestorCache.persist(mJobSorter);
	if (!mAncestorCache.isValid()) {
	    reportAncestorValidationProblem(jobId);
	}
	// Only with recursion are top channels seeded. Each seed's status is checked against the
	// policy and seed cache first.
	if (recurse) {
	    Collection channelSeeds = DeploymentUtil.getTopChannelSeeds(
		    mSiteId, mStageId, jobId, mDjd);
	    Iterator it = channelSeeds.iterator();
	    while (it.hasNext()) {
		ChannelSeed channelSeed = (ChannelSeed) it.next();
		ObjectId channelId = channelSeed.getId();
		String status = channelSeed.getStatus(mApprovalPolicy,
			mSeedCache);
		// Any status other than "APPR" rejects the top channel under the site, with the site as
		// primary referrer. Removing it from the collection keeps its whole subtree out of
		// seedChannelsForPublish; this relies on the returned collection supporting removal.
		if (!status.equals("APPR")) {
		    rejectPrimary(channelId, siteVCMId, siteVCMId, status,
			    TopChannel_Title);
		    it.remove();
		}
	    }
	    // The surviving top channels take the site as primary referrer, so every item below them
	    // is attributed to the site.
	    seedChannelsForPublish(channelSeeds, siteVCMId, true);
	}
    }

    /**
     * Each given id becomes a root edge with itself as primary referrer and no unpublish date. For
     * unpublish nothing is added, and null is returned in both cases.
     */
    private ASErrorCode addCtSyncToJob() throws ApplicationException,
	    ValidationException {
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " addCtSyncToJob job="
		    + mJob.getId());
	}
	CtSyncPattern pattern = (CtSyncPattern) mDjd.getContentPattern();
	if (JobType.PUBLISH.equals(mJob.getType())) {
	    ObjectId[] item = pattern.getContent();
	    for (int i = 0; i < item.length; i++) {
		mJobSorter.addEdge(null, item[i], item[i], null);
	    }
	} else // unpublish
	{
	    // NOTE: Content unpublish not supported for CT
	    logger.debug("Unpublishing ContentTypes using CtSync Pattern not supported");
	}
	return null;
    }

    /**
     * Unpublish applies no approval checks. The site becomes a root, its site content type (when
     * one exists) is hung under it, and then every top channel subtree is added with the site as
     * primary referrer.
     */
    private void addSiteToUnpublishJob() throws ApplicationException {
	Job job = mJob;
	ObjectId jobId = job.getId();
	ObjectId siteVCMId = getSiteVCMId();
	SiteRef siteId = mSiteId;
	mJobSorter.addEdge(null, siteVCMId, siteVCMId, null); // make site a
	// root
	ObjectId sctId = DeploymentUtil.getSiteContentTypeId(siteId);
	if (null != sctId) {
	    mJobSorter.addEdge(siteVCMId, sctId, siteVCMId, null);
	}
	Collection channelSeeds = DeploymentUtil.getTopChannelSeeds(siteId,
		mStageId, jobId, mDjd);
	seedChannelsForUnpublish(siteVCMId, siteVCMId, channelSeeds);
    }

    /**
     * Depth-first walk: each channel gets an edge from its parent, then its content instances,
     * then its subchannels by recursion. When primaryReferrer is null, as for a channel pattern,
     * each channel at that level becomes its own primary referrer for its whole subtree. For
     * example, selected channel A with subchannel B gives edges (null, A, A) and (A, B, A).
     */
    private void seedChannelsForUnpublish(ObjectId parentId,
	    ObjectId primaryReferrer, Collection channelSeeds)
	    throws ApplicationException {
	ObjectId jobId = mJob.getId();
	Iterator it = channelSeeds.iterator();
	while (it.hasNext()) {
	    ChannelSeed channelSeed = (ChannelSeed) it.next();
	    ObjectId channelId = channelSeed.getId();
	    ObjectId localPrimaryReferrer = primaryReferrer;
	    if (null == primaryReferrer) {
		localPrimaryReferrer = channelId;
	    }
	    mJobSorter.addEdge(parentId, channelId, localPrimaryReferrer,
		    channelSeed.getEffectiveUnpublishDate());
	    seedCIsForUnpublish(channelId, localPrimaryReferrer, DeploymentUtil
		    .getCISeedsForChannel(channelId, mSiteId, mStageId, jobId, mDjd));
	    seedChannelsForUnpublish(channelId, localPrimaryReferrer,
		    DeploymentUtil.getSubchannelSeeds(channelId, mSiteId,
			    mStageId, jobId, mDjd));
	}
    }

    /**
     * Each content instance hangs from the channel being walked, shares that channel's primary
     * referrer and carries its effective unpublish date.
     */
    private void seedCIsForUnpublish(ObjectId parentId,
	    ObjectId primaryReferrer, Collection ciSeeds)
	    throws ApplicationException {
	Iterator it = ciSeeds.iterator();
	while (it.hasNext()) {
	    CISeed ciSeed = (CISeed) it.next();
	    ObjectId ci = ciSeed.getId();
	    mJobSorter.addEdge(parentId, ci, primaryReferrer, ciSeed
		    .getEffectiveUnpublishDate());
	}
    }

    private ASErrorCode addChannelsToJob() throws ApplicationException,
	    ValidationException {
	// For a channel pattern, any channel id missing from the database fails validation before
	// anything is added.
	ChannelPattern ccp = (ChannelPattern) mDjd.getContentPattern();
	ObjectId[] chId = ccp.getChannelId();
	boolean validate = mDjd.patternValidationRequired();
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + "addChannelsToJob jobId="
		    + mJob.getId() + ", channelId="
		    + ArrayUtil.toString(chId, 5) + ", validate=" + validate);
	}
	if (validate) {
	    validateChannelIds(mJob, chId);
	}
	try {
	    if (JobType.PUBLISH.equals(mJob.getType())) {
		addChannelsToPublishJob(chId, ccp.getRecursiveBehavior());
	    } else // unpublish
	    {
		addChannelsToUnpublishJob(chId);
	    }
	} catch (ValidationException e) {
	    ASErrorCode code = (ASErrorCode) e.getErrorCode();
	    if (code.equals(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR)) {
		return ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR;
	    } else {
		throw e;
	    }
	}
	return null;
    }

    /**
     * Three passes over the selected seeds. The first attaches each approved seed to its parent
     * channel, or to the site when it has no parent, and rejects and removes unapproved ones. The
     * second marks the survivors as seeds. The third drops seeds that are covered.
     */
    private void addChannelsToPublishJob(ObjectId[] chId, boolean recurse)
	    throws ApplicationException, ValidationException {
	ObjectId jobId = mJob.getId();
	if (logger.isDebugEnabled()) {
	    logger.debug("addChannelsToPublishJob: job=" + jobId
		    + ", chId.length=" + chId.length);
	}
	initializeAncestorCache();
	Collection channelSeeds = DeploymentUtil.getChannelSeeds(chId, mSiteId,
		mStageId, jobId, mDjd);
	Iterator it = channelSeeds.iterator();
	while (it.hasNext()) {
	    ChannelSeed channelSeed = (ChannelSeed) it.next();
	    ObjectId channelId = channelSeed.getId();
	    ObjectId parentChannelId = channelSeed.getChannelId();
	    String status = channelSeed.getStatus(mApprovalPolicy, mSeedCache);
	    if (status.equals("APPR")) {
		if (null != parentChannelId) {
		    // The parent channel is registered in the cache before the seed is attached to it.
		    mAncestorCache.addChannel(parentChannelId);
		    mAncestorCache.attachSeed(channelId, parentChannelId);
		} else {
		    mAncestorCache.attachSeed(channelId, getSiteVCMId());
		}
	    } else {
		// The primary referrer passed equals the id, so rejectChannel files this under the
		// seed-channel title.
		rejectChannel(channelId, null, channelId, status);
		it.remove();
	    }
	}
	it = channelSeeds.iterator();
	while (it.hasNext()) {
	    ChannelSeed channelSeed = (ChannelSeed) it.next();
	    // Marking waits until every approved seed has been attached in the first pass.
	    mAncestorCache.markChannelAsSeed(channelSeed.getId());
	}

	// Drop the channel seeds that are covered by another channel seed.
	it = channelSeeds.iterator();
	while (it.hasNext()) {
	    ChannelSeed channelSeed = (ChannelSeed) it.next();
	    if (mAncestorCache.isCovered(channelSeed.getId())) {
		it.remove();
	    }
	}
	// Persist and validate come after the pruning, so only uncovered seeds are walked. A null
	// primary referrer makes each remaining seed the primary referrer of its own subtree.
	mAncestorCache.persist(mJobSorter);
	if (!mAncestorCache.isValid()) {
	    reportAncestorValidationProblem(jobId);
	}
	seedChannelsForPublish(channelSeeds, null, recurse);
    }

    /**
     * Status is checked again here because subchannels reached by recursion have not been filtered
     * yet. An approved channel hangs from its parent channel, or from the site when it has none. A
     * rejected channel is recorded, and its content instances and subchannels are never visited.
     */
    private void seedChannelsForPublish(Collection channelSeeds,
	    ObjectId primaryReferrer, boolean recurse)
	    throws ApplicationException {
	ObjectId jobId = mJob.getId();
	Iterator it = channelSeeds.iterator();
	while (it.hasNext()) {
	    ChannelSeed channelSeed = (ChannelSeed) it.next();
	    String status = channelSeed.getStatus(mApprovalPolicy, mSeedCache);
	    ObjectId channelId = channelSeed.getId();
	    ObjectId parentChannelId = channelSeed.getChannelId();
	    ObjectId localPrimaryReferrer = primaryReferrer;
	    if (null == primaryReferrer) {
		localPrimaryReferrer = channelId;
	    }
	    if (status.equals("APPR")) {
		ObjectId ancestor = parentChannelId;
		if (null == parentChannelId) {
		    ancestor = getSiteVCMId();
		}
		mJobSorter.addEdge(ancestor, channelId, localPrimaryReferrer,
			channelSeed.getEffectiveUnpublishDate());
		// Without recursion, only the selected channels themselves become job items.
		if (recurse) {
		    seedChannelCIsForPublish(DeploymentUtil.getCISeedsForChannel(
			    channelId, mSiteId, mStageId, jobId, mDjd),
			    localPrimaryReferrer);
		    seedChannelsForPublish(DeploymentUtil.getSubchannelSeeds(
			    channelId, mSiteId, mStageId, jobId, mDjd),
			    localPrimaryReferrer, recurse);
		}
	    } else {
		rejectChannel(channelId, parentChannelId, localPrimaryReferrer,
			status);
	    }
	}
    }

    /**
     * Each approved content instance hangs from the channel named on its own seed, not from a
     * parameter. A rejected one is recorded under the channel-content title with the caller's
     * primary referrer.
     */
    private void seedChannelCIsForPublish(Collection ciSeeds,
	    ObjectId primaryReferrer) throws ApplicationException {
	Iterator it = ciSeeds.iterator();
	while (it.hasNext()) {
	    CISeed ciSeed = (CISeed) it.next();
	    ObjectId id = ciSeed.getId();
	    ObjectId channelId = ciSeed.getChannelId();
	    String status = ciSeed.getStatus(mApprovalPolicy, mSeedCache);
	    if (status.equals("APPR")) {
		mJobSorter.addEdge(channelId, id, primaryReferrer, ciSeed
			.getEffectiveUnpublishDate());
	    } else {
		rejectPrimary(id, channelId, primaryReferrer, status,
			ChannelContent_Title);
	    }
	}
    }

    /**
     * Passing null parent and null referrer makes every selected channel a root and its own
     * primary referrer.
     */
    private void addChannelsToUnpublishJob(ObjectId[] chId)
	    throws ApplicationException {
	Collection channelSeeds = DeploymentUtil.getChannelSeeds(chId, mSiteId,
		mStageId, mJob.getId(), mDjd);
	seedChannelsForUnpublish(null, null, channelSeeds);
    }

    /**
     * Content-instance validation receives the optional channel id together with the instance ids.
     */
    private ASErrorCode addContentInstancesToJob() throws ApplicationException,
	    ValidationException {
	ContentInstancePattern cicp = (ContentInstancePattern) mDjd
		.getContentPattern();
	ObjectId chId = cicp.getChannelId();
	ObjectId[] ciIdArray = cicp.getContentInstanceId();
	boolean validate = mDjd.patternValidationRequired();
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + "addContentInstancesToJob jobId="
		    + mJob.getId() + ", channelId=" + chId + ", ciIdArray= "
		    + ArrayUtil.toString(ciIdArray, 10) + ", validate="
		    + validate);
	}
	if (validate) {
	    validateContentItemIds(mJob, chId, ciIdArray);
	}
	try {
	    if (JobType.PUBLISH.equals(mJob.getType())) {
		addCIsToPublishJob(chId, ciIdArray);
	    } else // unpublish
	    {
		addCIsToUnpublishJob(ciIdArray);
	    }
	} catch (ValidationException e) {
	    ASErrorCode code = (ASErrorCode) e.getErrorCode();
	    if (code.equals(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR)) {
		return ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR;
	    } else {
		throw e;
	    }
	}
	return null;
    }

    /**
     * The ancestor cache is created even for an empty id array, so a later taxonomy step can still
     * persist it. With no channel given, instances are resolved through every parent channel; with
     * a channel given, all instances hang from that channel.
     */
    private void addCIsToPublishJob(ObjectId chId, ObjectId[] ciIdArray)
	    throws ApplicationException, ValidationException {
	ObjectId jobId = mJob.getId();
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " addCIsToPublishJob job=" + jobId
		    + ",chId= " + chId + ",ciIdArray length="
		    + ciIdArray.length);
	}
	initializeAncestorCache();
	if (ciIdArray.length == 0) {
	    return;
	}
	Collection ciSeeds = null;
	if (null == chId) {
	    // Seeds arrive one row per instance and parent channel. The loop groups consecutive rows
	    // with the same instance id, so rows for one instance must come back adjacent.
	    ciSeeds = new ArrayList();
	    Collection allCISeeds = DeploymentUtil
		    .getCISeedsWithParentChannel(ciIdArray, mSiteId, mStageId,
			    jobId, mDjd);
	    ObjectId lastCIId = null;
	    boolean lastCISeeded = false;
	    boolean lastCIRejected = false;
	    ArrayList lastCIParents = new ArrayList();
	    for (Iterator it = allCISeeds.iterator(); it.hasNext();) {
		CISeed ciSeed = (CISeed) it.next();
		ObjectId ciId = ciSeed.getId();
		// At each group boundary, an instance that was never seeded is still attached to every
		// approved parent recorded for it. Example: instance X in approved channels C1 and C2,
		// both voided, gets attached to both here and is never added to ciSeeds. If C1 were not
		// voided, X would be seeded under C1 and this fallback would be skipped.
		if (!ciId.equals(lastCIId)) {
		    if (null != lastCIId && !lastCISeeded) {
			for (Iterator it2 = lastCIParents.iterator(); it2
				.hasNext();) {
			    ObjectId parent = (ObjectId) it2.next();
			    mAncestorCache.attachSeed(lastCIId, parent);
			}
		    }
		    lastCISeeded = false;
		    lastCIRejected = false;
		    lastCIId = ciId;
		    lastCIParents.clear();
		}
		ObjectId channelId = ciSeed.getChannelId();
		String status = ciSeed
			.getStatus(mApprovalPolicy, mSeedCache);
		if (status.equals("APPR")) {
		    lastCIParents.add(channelId);

		    mAncestorCache.addChannel(channelId);
		    // A voided channel does not seed the instance, but the channel stays in the list of
		    // parents that the fallback may use.
		    if (!mAncestorCache.isVoided(channelId)) {
			mAncestorCache.attachSeed(ciId, channelId);
			ciSeeds.add(ciSeed);
			lastCISeeded = true;
		    }
		} else {
		    // An instance with several unapproved rows is rejected only once per group.
		    if (!lastCIRejected) {
			rejectPrimary(ciId, null, ciId, status,
				ContentInstanceSeed_Title);
			lastCIRejected = true;
		    }
		}
	    }
	    // The final group has no following boundary, so the same fallback is applied once after
	    // the loop.
	    if (null != lastCIId && !lastCISeeded) {
		for (Iterator it2 = lastCIParents.iterator(); it2.hasNext();) {
		    ObjectId parent = (ObjectId) it2.next();
		    mAncestorCache.attachSeed(lastCIId, parent);
		}
	    }
	    // Runs only in the multi-parent case, after every instance has been attached.
	    mAncestorCache.computeRedundant();
	} else {
	    // With an explicit channel, only the first instance is attached to that channel in the
	    // ancestor cache.
	    mAncestorCache.addChannel(chId);
	    mAncestorCache.attachSeed(ciIdArray[0], chId);
	    ciSeeds = DeploymentUtil.getCISeedsWithoutParentChannel(ciIdArray,
		    mSiteId, mStageId, jobId, mDjd);
	}
	mAncestorCache.persist(mJobSorter);
	if (!mAncestorCache.isValid()) {
	    reportAncestorValidationProblem(jobId);
	}
	// Final pass over the seeds: each approved instance is its own primary referrer and hangs from
	// the given channel or from its seed's channel. Unapproved ones are rejected as
	// content-instance seeds.
	for (Iterator it = ciSeeds.iterator(); it.hasNext();) {
	    CISeed ciSeed = (CISeed) it.next();
	    ObjectId id = ciSeed.getId();
	    String status = ciSeed.getStatus(mApprovalPolicy, mSeedCache);
	    if (status.equals("APPR")) {
		ObjectId ancestor = chId;
		if (null == chId) {
		    ancestor = ciSeed.getChannelId();
		}
		mJobSorter.addEdge(ancestor, id, id, ciSeed
			.getEffectiveUnpublishDate());
	    } else {
		rejectPrimary(id, null, id, status, ContentInstanceSeed_Title);
	    }
	}
    }

    /**
     * Unpublish adds each id as a root with itself as primary referrer and no lookups or status
     * checks.
     */
    private void addCIsToUnpublishJob(ObjectId[] ciIdArray)
	    throws ApplicationException {
	for (int i = 0; i < ciIdArray.length; i++) {
	    mJobSorter.addEdge(null, ciIdArray[i], ciIdArray[i], null);
	}
    }

    private ASErrorCode addTaxonomyToJob() throws ApplicationException,
	    ValidationException {
	// The taxonomy routine follows the same validate, add and error-mapping flow as the other
	// pattern types.
	TaxonomyPattern taxcp = (TaxonomyPattern) mDjd.getContentPattern();
	ObjectId taxId = taxcp.getTaxonomyId();
	boolean validate = mDjd.patternValidationRequired();
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " addTaxonomyToJob jobId="
		    + mJob.getId() + ", taxonomyId=" + taxId + ", validate="
		    + validate);
	}
	if (validate) {
	    validateTaxonomyId(mJob, taxId);
	}
	try {
	    if (JobType.PUBLISH.equals(mJob.getType())) {
		addTaxToPublishJob(taxId);
	    } else // unpublish
	    {
		addTaxToUnpublishJob(taxId);
	    }
	} catch (ValidationException e) {
	    ASErrorCode code = (ASErrorCode) e.getErrorCode();
	    if (code.equals(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR)) {
		return ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR;
	    } else {
		throw e;
	    }
	}
	return null;
    }

    /**
     * The ancestor cache is persisted and validated before the taxonomy root is added. When
     * earlier steps of a random pattern have filled the cache, their seeds are persisted again
     * here.
     */
    private void addTaxToPublishJob(ObjectId taxId)
	    throws ApplicationException, ValidationException {
	ObjectId jobId = mJob.getId();
	initializeAncestorCache();
	mAncestorCache.persist(mJobSorter);
	if (!mAncestorCache.isValid()) {
	    reportAncestorValidationProblem(jobId);
	}
	mJobSorter.addEdge(null, taxId, taxId, null);
    }

    private void addTaxToUnpublishJob(ObjectId taxId)
	    throws ApplicationException {
	// No validation or status check applies to the taxonomy on unpublish.
	mJobSorter.addEdge(null, taxId, taxId, null); // make tax a root
    }

    private ASErrorCode addRandomContentToJob() throws ApplicationException,
	    ValidationException {
	ObjectId jobId = mJob.getId();
	// Sorts the mixed ids into groups, then feeds each group to the routine for its pattern type
	// within one shared ancestor cache.
	RandomPattern unkcp = (RandomPattern) mDjd.getContentPattern();
	ObjectId[] content = unkcp.getContent();
	boolean validate = mDjd.patternValidationRequired();
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " addRandomContentToJob jobId="
		    + jobId + " number content items= " + content.length
		    + ", validate=" + validate);
	}
	ObjectId siteId = null;
	ObjectId taxId = null;
	ArrayList channelList = null;
	ArrayList ciList = null;
	ArrayList typeObjList = null;
	ArrayList unkList = null;
	// Type ids compared with the database lookup result for ids whose type code is neither STFL
	// nor TAXO.
	String SFTypeId = "STATICFILE00000000000000000000000000TYPE";
	String CHANTypeId = "CHANNEL00000000000000000000000000000TYPE";
	String SITETypeId = "SITE00000000000000000000000000000000TYPE";
	String CTTypeId = "CONTENTTYPE0000000000000000000000000TYPE";
	String SCTTypeId = "SITECONTENTTYPE000000000000000000000TYPE";
	for (int i = 0; i < content.length; i++) {
	    // regroup ciList and channelList
	    ObjectId cId = content[i];
	    String typeCode = cId.getTypeCode();
	    // STFL ids go straight to the content-instance list without a database lookup. Of the TAXO
	    // ids, only the first is kept.
	    if ("STFL".equals(typeCode)) {
		if (null == ciList) {
		    ciList = new ArrayList();
		}
		ciList.add(cId);
	    } else if ("TAXO".equals(typeCode)) {
		if (null == taxId) {
		    taxId = cId;
		}
	    } else {
		String typeId = getTypeForContentId(jobId, cId);
		if (logger.isDebugEnabled()) {
		    logger.debug(JobMgmtConst.JM + " addRandomContent: id="
			    + cId + " typeId " + typeId);
		}
		if (CHANTypeId.equals(typeId)) {
		    if (null == channelList) {
			channelList = new ArrayList();
		    }
		    channelList.add(cId);
		} else if (SITETypeId.equals(typeId)) {
		    // Only the first site id is kept; later site ids are ignored.
		    if (null == siteId) {
			siteId = cId;
		    }
		} else if (null != typeId && typeId.endsWith("____")) {
		    if (null == ciList) {
			ciList = new ArrayList();
		    }
		    ciList.add(cId);
		} else if (CTTypeId.equals(typeId) || SCTTypeId.equals(typeId)
			|| null == typeId) {
		    if (null == typeObjList) {
			typeObjList = new ArrayList();
		    }
		    typeObjList.add(cId);
		} else {
		    // report inserting unknown type object
		    if (null == unkList) {
			unkList = new ArrayList();
		    }
		    unkList.add(cId);
		    if (logger.isDebugEnabled()) {
			logger.debug(JobMgmtConst.JM
				+ " addRandomContent encountered object " + cId
				+ " with unknown type " + typeId);
		    }
		}
	    }
	}
	    try {
		// A site id short-circuits the rest: the site is added recursively (for publish) plus the
		// taxonomy if present, then the method returns. Any channels, content instances and type
		// objects in the same pattern are not added in that case.
		if (null != siteId) {
		    if (validate) {
			validateSiteId(mJob, siteId);
		    }
		    if (JobType.PUBLISH.equals(mJob.getType())) {
			addSiteToPublishJob(true);
		    } else { // unpublish
			addSiteToUnpublishJob();
		    }
		    if (null != taxId) {
			if (validate) {
			    validateTaxonomyId(mJob, taxId);
			}
			if (JobType.PUBLISH.equals(mJob.getType())) {
			    addTaxToPublishJob(taxId);
			    return null;
			} else // unpublish
			{
			    addTaxToUnpublishJob(taxId);
			}
		    }
		    return null;
		}
		// Without a site, channels are added first, then content instances, then the taxonomy.
		// Channels are always published recursively here.
		if (null != channelList && channelList.size() > 0) {
		    ObjectId[] chId = (ObjectId[]) channelList
			    .toArray(new ObjectId[channelList.size()]);
		    if (validate) {
			validateChannelIds(mJob, chId);
		    }
		    if (JobType.PUBLISH.equals(mJob.getType())) {
			addChannelsToPublishJob(chId, true);
		    } else // unpublish
		    {
			addChannelsToUnpublishJob(chId);
		    }
		}
		if (null != ciList && ciList.size() > 0) {
		    ObjectId[] ciIdArray = (ObjectId[]) ciList
			    .toArray(new ObjectId[ciList.size()]);
		    if (validate) {
			validateContentItemIds(mJob, // chanId = null
				null, ciIdArray);
		    }
		    if (JobType.PUBLISH.equals(mJob.getType())) {
			addCIsToPublishJob(null, ciIdArray);
		    } else // unpublish
		    {
			addCIsToUnpublishJob(ciIdArray);
		    }
		}
		if (null != taxId) {
		    if (validate) {
			validateTaxonomyId(mJob, taxId);
		    }
		    if (JobType.PUBLISH.equals(mJob.getType())) {
			addTaxToPublishJob(taxId);
		    } else // unpublish
		    {
			addTaxToUnpublishJob(taxId);
		    }
		}
	    } catch (ValidationException e) {
		ASErrorCode code = (ASErrorCode) e.getErrorCode();
		if (code.equals(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR)) {
		    return ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR;
		} else {
		    throw e;
		}
	    }
	    // Type objects become roots with themselves as primary referrer, for either job type.
	    if (null != typeObjList && typeObjList.size() > 0) {
		if (JobType.PUBLISH.equals(mJob.getType())) {
		    seedTypeObjects(jobId, typeObjList);
		} else // unpublish
		{
		    seedTypeObjects(jobId, typeObjList);
		}
	    }
	    // The error is raised only when every id was of unknown type. Unknown ids mixed with known
	    // ones are only logged. It is an unchecked IllegalArgumentException, not a
	    // ValidationException.
	    if (null != unkList && unkList.size() > 0
		    && null == siteId && null == ciList && null == channelList
		    && null == taxId && null == typeObjList) {
		throw new java.lang.IllegalArgumentException(
			"Job content has unknown object types");
	    }
	return null;
    }

    /**
     * Looks up the type by the id's string form and may return null, which addRandomContentToJob
     * counts as a type object. A database error becomes an ApplicationException carrying the job
     * id.
     */
    private String getTypeForContentId(ObjectId jobId, ObjectId cId)
	    throws ApplicationException {
	String typeString = null;
	try {
	    typeString = MoMetaDao.getTypeForContentId(cId.toString());
	} catch (SQLException ex) {
	    Object[] args = { jobId };
	    throwAppEx("44", args, ASErrorCode.DAPI_DB_ERROR, ex);
	}
	return typeString;
    }

    private void seedTypeObjects(ObjectId jobId, ArrayList oIdList)
	    throws ApplicationException {
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " seedTypeObjects jobId=" + jobId);
	}
	for (int k = 0; k < oIdList.size(); k++) {
	    ObjectId oId = (ObjectId) oIdList.get(k);
	    mJobSorter.addEdge(null, oId, oId, null);
	}
    }

    /**
     * Add each content instance with latest version.
     * 
     * @throws ApplicationException
     * @throws RemoteException
     */
    private void versionJob() throws ApplicationException, RemoteException {
	// Unpublish jobs are not versioned. Publish jobs are versioned through the CMS job operations
	// with the seed cache shared by this job.
	if (JobType.UNPUBLISH.equals(mJob.getType())) {
	    return;
	}
	try {
	    getJobOps().versionJob(mJob.getId(), mSeedCache);
	} catch (CMSException ex) {
	    throw ApplicationException.getOne(DeploymentOpsLogic.class, ex);
	}
    }

    /**
     * Configuration and CMS failures are wrapped as ApplicationException; RemoteException passes
     * through to the caller.
     */
    private static JobOps getJobOps() throws ApplicationException,
	    RemoteException {
	try {
	    CMS cms = ConfigUtil.getCMS();
	    return cms.getJobOps();
	} catch (ConfigException ex) {
	    throw ApplicationException.getOne(DeploymentOpsLogic.class, ex);
	} catch (CMSException ex) {
	    throw ApplicationException.getOne(DeploymentOpsLogic.class, ex);
	}

    }

    /**
     * Assess the approval policy, compute references, order and version the
     * job items, and close the job.
     * 
     * @return DAPI_FAILED_APPROVAL_POLICY_ERROR if the approval policy failed,
     *         otherwise null
     * @throws ApplicationException
     * @throws ValidationException
     * @throws RemoteException
     */
    ASErrorCode closeJob() throws ApplicationException, ValidationException,
	    RemoteException {
	// The order matters: the first scan checks the seeded items, computeReferences runs, the
	// second scan checks the job again, and only then are items ordered, versioned and the job
	// closed. An approval failure in either scan returns the error code, leaving the job
	// unordered, unversioned and open.
	if (logger.isDebugEnabled()) {
	    logger.debug(JobMgmtConst.JM + " closeJob jobId=" + mJob.getId());
	}
	try {
	    // The first scan checks the definition's type, while the second checks the created job's
	    // type.
	    if (JobType.PUBLISH.equals(mDjd.getType())) {
		doFirstRoundApprovalScan();
	    }
	    mJobSorter.computeReferences();
	    if (JobType.PUBLISH.equals(mJob.getType())) {
		doSecondRoundApprovalScan();
	    }
	    mJobSorter.orderJobItems();
	    versionJob();
	    mJob.close();
	} catch (ValidationException e) {
	    ASErrorCode code = (ASErrorCode) e.getErrorCode();
	    if (code.equals(ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR)) {
		return ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR;
	    } else {
		throw e;
	    }
	}
	return null;
    }

    /**
     * Raised when the ancestor cache is invalid after persisting. It uses the approval-policy
     * code, so the callers return that code instead of throwing.
     */
    private void reportAncestorValidationProblem(ObjectId jobId)
	    throws ValidationException {
	Object[] args = { jobId };
	throwValEx("47", args, ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR,
		null);
    }

    /**
     * Counts rejects turned fatal by the policy and, if the policy asks, also seed exclusions made
     * fatal. Any nonzero total fails. Example: 0 policy rejects plus 2 fatal seed exclusions gives
     * 2, which raises the approval error.
     */
    private void doFirstRoundApprovalScan() throws ApplicationException,
	    ValidationException {
	ObjectId jobId = mJob.getId();
	try {
	    int nFatalRejects = 0;
	    nFatalRejects += JobItemRejectDao.makeFatal(jobId, mApprovalPolicy);
	    if (mApprovalPolicy.seedExclusionsAreFatal()) {
		nFatalRejects += JobItemRejectDao.makeSeedExclusionsFatal(jobId);
	    }
	    if (0 < nFatalRejects) {
		Object[] args = { jobId };
		throwValEx("59", args,
			ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR, null);
	    }
	} catch (SQLException e) {
	    Object[] args = { jobId };
	    throwAppEx("48", args, ASErrorCode.DAPI_DB_ERROR, e);
	}
    }

    /**
     * A lenient policy first checks rejected items for published content, then the fatal
     * conversion runs again. Any fatal reject fails the job.
     */
    private void doSecondRoundApprovalScan() throws ApplicationException,
	    ValidationException {
	ObjectId jobId = mJob.getId();
	try {
	    if (mApprovalPolicy.isLenient()) {
		JobItemRejectDao.checkForPublishedContent(jobId);
	    }
	    int nFatal = JobItemRejectDao.makeFatal(jobId, mApprovalPolicy);
	    if (nFatal > 0) {
		Object[] args = { jobId };
		throwValEx("59", args,
			ASErrorCode.DAPI_FAILED_APPROVAL_POLICY_ERROR, null);
	    }
	} catch (SQLException e) {
	    Object[] args = { jobId };
	    throwAppEx("48", args, ASErrorCode.DAPI_DB_ERROR, e);
	}
    }

    /**
     * A channel that is its own primary referrer was selected directly and gets the seed-channel
     * title; any other is filed as a subchannel.
     */
    private void rejectChannel(ObjectId id, ObjectId referrer,
	    ObjectId primaryReferrer, String status)
	    throws ApplicationException {
	String title = null;
	if (primaryReferrer.equals(id)) {
	    title = SeedChannel_Title;
	} else {
	    title = Subchannel_Title;
	}
	rejectPrimary(id, referrer, primaryReferrer, status, title);
    }

    /**
     * Builds a primary reject row with no ancestor and the item as both descendant and referent.
     * The relation name records how the item was reached, such as top channel or channel content.
     */
    private void rejectPrimary(ObjectId id, ObjectId referrer,
	    ObjectId primaryReferrer, String status, String relationName)
	    throws ApplicationException {
	JobItemSeedRow row = new JobItemSeedRow();
	row.setAncestor(null);
	row.setDescendent(id);
	row.setPrimaryItem(true);
	row.setPrimaryReferrer(primaryReferrer);
	row.setPublishPolicy(WEAK_STR);
	row.setReferent(id);
	row.setReferrer(referrer);
	row.setRelation(relationName);
	row.setStatus(status);
	rejectRow(row);
    }

    /**
     * The job id is set on the row here, so callers leave it unset. A database failure becomes an
     * ApplicationException carrying the job id string.
     */
    private void rejectRow(JobItemSeedRow row) throws ApplicationException {
	ObjectId jobId = mJob.getId();
	try {
	    row.setJobId(jobId);
	    JobItemRejectDao.insertRow(row, false);
	} catch (SQLException ex) {
	    Object[] args = { jobId.toString() };
	    throwAppEx("44", args, ASErrorCode.DAPI_DB_ERROR, ex);
	}
    }

    /**
     * The given id must equal the job's site id and must exist as a site; either failure raises a
     * job-validation error naming the job.
     */
    private void validateSiteId(Job job, ObjectId id)
	    throws ApplicationException, ValidationException {
	ObjectId jobSiteId = getSiteVCMId();
	if (!jobSiteId.equals(id)) {
	    Object[] args = { job.getName() };
	    throwValEx("42", args, ASErrorCode.DAPI_JOB_VALIDATION_ERROR, null);
	}
	try {
	    if (!SiteDao.exists(id)) {
		Object[] args = { job.getName() };
		throwValEx("43", args, ASErrorCode.DAPI_JOB_VALIDATION_ERROR,
			null);
	    }
	} catch (SQLException e) {
	    Object[] args = { job.getName() };
	    throwAppEx("44", args, ASErrorCode.DAPI_DB_ERROR, e);
	}
    }

    /**
     * Stops at the first missing channel, which it names in the error; the ids after it are not
     * checked.
     */
    private void validateChannelIds(Job job, ObjectId[] ids)
	    throws ApplicationException, ValidationException {
	try {
	    for (int i = 0; i < ids.length; i++) {
		if (!AsChannelDao.exists(ids[i])) {
		    Object[] args = { job.getName(), ids[i] };
		    throwValEx("45", args,
			    ASErrorCode.DAPI_JOB_VALIDATION_ERROR, null);
		}
	    }
	} catch (SQLException e) {
	    Object[] args = { job.getName() };
	    throwAppEx("44", args, ASErrorCode.DAPI_DB_ERROR, e);
	}
    }

    private void validateContentItemIds(Job job, ObjectId chanId,
	    ObjectId[] ids) {
    }

    /**
     * Only the object type of the id is checked; no database lookup confirms that the taxonomy
     * exists.
     */
    private void validateTaxonomyId(Job job, ObjectId id)
	    throws ValidationException,
	    ApplicationException {
	if (!id.getObjectType().equals(CMSConstants.Taxonomy.TYPE)) {
	    Object[] args = { job.getName(), id };
	    throwValEx("46", args, ASErrorCode.DAPI_JOB_VALIDATION_ERROR,
		    null);
	}
    }

    /**
     * Writes the ancestor cache at trace level and does nothing when no cache was created.
     */
    void dumpAncestorInfo() {
	if (null != mAncestorCache && logger.isTraceEnabled()) {
	    logger.trace(mAncestorCache.toString());
	}
    }

    /**
     * Both throw helpers pass this helper as the source, together with the message key, arguments,
     * code and cause.
     */
    private void throwValEx(String msg, Object[] args, IVgnErrorCode code,
	    Throwable ex) throws ValidationException {

	DeploymentUtil.throwValEx(this, msg, args, code, ex);
    }

    private void throwAppEx(String msg, Object[] args, IVgnErrorCode code,
	    Throwable ex) throws ApplicationException {

	DeploymentUtil.throwAppEx(this, msg, args, code, ex);
    }

}
