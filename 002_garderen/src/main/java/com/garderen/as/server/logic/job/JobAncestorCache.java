/*
 * Builds, for one deployment job, the tree of ancestor channels above the job's seeds, rooted at
 * the job's site, and turns it into JobSorter edges and reject rows. The constructor fetches and
 * rates the site. addChannel then climbs from a channel through its parents, creating one Entry
 * per channel, rating it under the ancestor policy and voiding the subtree below any killer
 * channel. attachSeed and the mark methods record which seeds reach which ancestors.
 * computeRedundant then drops killers that no seed reaches, and persist writes every entry out.
 * Covered status is rebuilt lazily from the alsoSeed flags when isCovered is called after a
 * change.
 */
package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.ChannelAncestorSeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.Seed;
import com.garderen.as.client.common.SiteAncestorSeed;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.persist.dao.JobItemRejectDao;
import com.garderen.as.server.persist.dao.JobItemSeedRow;
import com.garderen.as.server.persist.dao.JobSorter;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JobAncestorCache {
	private static final ContextLogger log =
		LoggingManager.getContextLogger(JobAncestorCache.class);

	/**
	 * Maps channel ObjectId to Entry for every ancestor channel; the site lives separately in
	 * mSiteEntry. Every mapped channel's parent is also mapped, because addChannel climbs until it
	 * meets an existing entry or the top, and propagatePrimaryReferrers relies on that.
	 */
	private HashMap mChannelMap;
	private Job mJob;
	private SiteRef mSiteRef;
	private ObjectId mStageId;
	private ApprovalPolicy mPolicy;
	/**
	 * Policy used to rate the site and every ancestor channel; it is mPolicy itself unless
	 * ancestors are suppressed under a non-lenient policy.
	 */
	private ApprovalPolicy mAncestorPolicy;
	private Map mSeedCache;
	/**
	 * Cleared by refineStatus as soon as any entry is a killer; computeRedundant later replaces
	 * it.
	 */
	private boolean mValid;
	private Entry mSiteEntry;
	/**
	 * Set by markChannelAsSeed and markSiteAsSeed; computeCoveredChannels rebuilds coveredBy
	 * values only while it is true, then resets it.
	 */
	private boolean mustRecomputeCoveredBy;
	private boolean suppressAncestors;

	private String parentSiteTitle;
	private String ancestorChannelTitle;


	/**
	 * One node of the ancestor tree: the Seed plus the JobItemSeedRow that stores it, so status,
	 * primary referrer, referrer and relation set here are what insertRejectRow writes.
	 */
	private class Entry {
		private Seed seed;
		private JobItemSeedRow seedRow;
		/**
		 * Child channel ids in the order added; getFirstSubchannel returns the earliest.
		 */
		private ArrayList subchannels;
		private boolean isFullyRefined;
		private boolean isKiller;
		private boolean alsoSeed;
		/**
		 * coveredBy is the outermost also-seed channel above this approved entry, set by
		 * coverSubchannels; voidedBy is the nearest killer at or above it, set by addChannel and
		 * voidChannel.
		 */
		private ObjectId coveredBy;
		private ObjectId voidedBy;


		Entry (Seed info)
			throws ApplicationException
		{
			this.seed = info;
			// The row must exist before setRefinedStatus writes into it; this first status comes
			// from mPolicy and is replaced when refineStatus runs.
			this.seedRow = newSeedRow (getVCMId());
			setRefinedStatus (
				seed.getStatus (
					mPolicy, mSeedCache));
			this.subchannels = new ArrayList();
			this.isFullyRefined = false;
			this.alsoSeed = false;
			this.coveredBy = null;
			this.voidedBy = null;
		}

		Seed getInfo ()
		{
			return this.seed;
		}

		ObjectId getParentId ()
		{
			return this.seed.getChannelId();
		}

		ObjectId getVCMId ()
		{
			return this.seed.getId();
		}

		String getName()
		{
			return this.seed.getName();
		}

		Date getPublishDate()
		{
			return this.seed.getPublishDate();
		}

		Date getUnpublishDate()
		{
			return this.seed.getEffectiveUnpublishDate();
		}

		String getRawStatus()
		{
			return this.seed.getStatus();
		}

		void addSubchannel (ObjectId id)
		{
			this.subchannels.add (id);
		}

		Collection getSubchannels()
		{
			return this.subchannels;
		}

		ObjectId getFirstSubchannel()
		{
			if (this.subchannels.isEmpty())
				return null;
			return (ObjectId) this.subchannels.get(0);
		}

		boolean isApproved ()
		{
			// Tests the refined status held in the row, not the raw seed status, so it reflects
			// policy evaluation and any CASR downgrade.
			return getRefinedStatus().equals("APPR");
		}

		boolean isKiller ()
		{
			return this.isKiller;
		}

		void isKillerNoMore ()
		{
			this.isKiller = false;
		}

		boolean isFullyRefined ()
		{
			return this.isFullyRefined;
		}
		void setFullyRefined (boolean fullyRefined)
		{
			this.isFullyRefined = fullyRefined;
		}

		boolean isAlsoSeed()
		{
			return this.alsoSeed;
		}

		void setAlsoSeed (boolean alsoSeedFlag)
		{
			this.alsoSeed = alsoSeedFlag;
		}

		boolean isPublished()
			throws ApplicationException
		{
			return getInfo().isPublished();
		}

		boolean isCovered()
		{
			return coveredBy != null;
		}

		ObjectId getCoveredBy()
		{
			return this.coveredBy;
		}

		void setCoveredBy (ObjectId id)
		{
			this.coveredBy = id;
		}

		boolean isVoided()
		{
			return this.voidedBy != null;
		}

		ObjectId getVoidedBy()
		{
			return this.voidedBy;
		}

		void setVoidedBy (ObjectId id)
		{
			this.voidedBy = id;
		}


		void setRefinedStatus (String status)
		{
			this.seedRow.setStatus (status);
		}

		String getRefinedStatus ()
		{
			return this.seedRow.getStatus();
		}

		boolean hasPrimaryReferrer ()
		{
			return this.seedRow.getPrimaryReferrer() != null;
		}

		void setPrimaryReferrer (ObjectId id)
		{
			this.seedRow.setPrimaryReferrer (id);
		}

		ObjectId getPrimaryReferrer()
		{
			return this.seedRow.getPrimaryReferrer();
		}

		void setRelation (String relation)
		{
			this.seedRow.setRelation( relation);
		}

		void setReferrer (ObjectId referrer)
		{
			this.seedRow.setReferrer (referrer);
		}

		String getPublishPolicy ()
		{
			return this.seedRow.getPublishPolicy();
		}


		/* Run the Seed through the approval policy to get its
		 * refined status and set all flags appropriately.
		 *
		 * @param policy Approval policy to use for evaluation
		 * @exception ApplicationException
		 */

		void refineStatus (ApprovalPolicy policy)
				throws ApplicationException {
			// Only the first call evaluates; a later call, even with another policy, keeps the
			// first result.
			if (this.isFullyRefined)
					return;

			String status = seed.getStatus (policy, mSeedCache);

			this.isFullyRefined = true;
			// Killer status depends on the refined status, the policy's unapproved-descendant
			// action and the row's publish policy, which newSeedRow sets to "weak".
			this.isKiller = JobConst.isFatalUnderPolicy (
					status, policy.getUnapprovedDescendentAction(),
					getPublishPolicy());
			setRefinedStatus (status);
			// AND-assignment: one killer makes the whole cache invalid, and nothing here sets it
			// back to true.
			mValid &= ! this.isKiller;
		}

	}	// class Entry


	JobAncestorCache (
		Job job,
		ApprovalPolicy policy,
		DeploymentJobDefinition djd,
		ObjectId stageId,
		Map seedCache)
			throws ApplicationException
	{
        suppressAncestors =  djd.getSuppressAncestors();
		mJob = job;
		mSiteRef = new SiteRef (mJob.getSiteId());
		mStageId = stageId;
		mPolicy = policy;

        // When ancestors are suppressed, they are rated with a clone whose unapproved-descendant
        // action is lenient, leaving the caller's policy object unchanged.
        if (suppressAncestors && !mPolicy.isLenient()) {
            mAncestorPolicy = (ApprovalPolicy) mPolicy.clone();
            mAncestorPolicy.setUnapprovedDescendentAction(JobConst.UC_POLICY_LENIENT);
        } else {
            mAncestorPolicy = mPolicy;
        }
		mSeedCache = seedCache;
		mChannelMap = new HashMap();
		mValid = true;

		SiteSeed siteSeed = DeploymentUtil.getSiteSeed (
				mSiteRef, mStageId, mJob.getId());

		SiteAncestorSeed siteAncestorSeed =
        new SiteAncestorSeed (siteSeed);

		// The site is rated before any channel is added, so a killer site clears mValid at once.
		mSiteEntry = new Entry (siteAncestorSeed);
		mSiteEntry.refineStatus (mAncestorPolicy);
		mustRecomputeCoveredBy = false;

		// Localized texts later written as relation labels: parentSiteTitle for site-to-channel
		// links, ancestorChannelTitle for channel-to-child links.
		parentSiteTitle = ServerLogicJobMsg.getMsgObject("67").localize();
		ancestorChannelTitle = ServerLogicJobMsg.getMsgObject("68").localize();
	}


	ObjectId getSiteVCMId ()
	{
		return mSiteEntry.getVCMId();
	}


	/**
	 * The row names the object as both descendent and referent, at level -1, as a primary item
	 * with "weak" publish policy.
	 */
	private JobItemSeedRow newSeedRow (ObjectId referent)
	{
		JobItemSeedRow row = new JobItemSeedRow();

		row.setJobId (mJob.getId());
		row.setDescendent (referent);
		row.setReferent (referent);
		row.setlvl (-1);
		row.setPrimaryItem (true);
		row.setPublishPolicy ("weak");

		return row;
	}


	/**
	 * After this, toString, addChannel, attachSeed and persist dereference nulled fields, so the
	 * cache must not be used again.
	 */
	void clear()
	{
		mJob = null;
		mSiteRef = null;
		mPolicy = null;
		mChannelMap = null;
		mValid = false;
		mSiteEntry = null;
	}


	/** Add a channel ancestor object to the internal map.
	 *
	 * @exception ApplicationException
	 */
	void addChannel(ObjectId channelId)
		throws ApplicationException
	{
		// Climbs from channelId toward the site. Example: C under B under top-level A, empty map:
		// C is created, then B gets child C, then A gets child B and, having no parent, is hung
		// under the site. A later call for D under B creates D and then stops at the existing B,
		// adding D as its child.
		ObjectId lastChannelId = null;
		ObjectId nextChannelId = channelId;

		while (nextChannelId != null)
		{
			channelId = nextChannelId;

			Entry entry = (Entry)mChannelMap.get(channelId);

			// An existing entry ends the climb, since its ancestors are already mapped. A repeated
			// call for an already mapped channel adds nothing, because lastChannelId is still
			// null.
			if (entry != null)
			{
				if (lastChannelId != null)
				{
					entry.addSubchannel (lastChannelId);
    			}
				nextChannelId = null;
			}
			else
			{
				ChannelSeed channelSeed =
					DeploymentUtil.getChannelSeed (
						channelId, mSiteRef, mStageId, mJob.getId());

                ChannelAncestorSeed channelAncestorSeed = new ChannelAncestorSeed (channelSeed);

				entry = new Entry (channelAncestorSeed);

				if (lastChannelId != null)
				{
					entry.addSubchannel (lastChannelId);
					entry.setReferrer (lastChannelId);
					entry.setRelation (ancestorChannelTitle);
				}

				// Rated before insertion, so a killer found here has already cleared mValid.
				entry.refineStatus (mAncestorPolicy);

				lastChannelId = channelId;

				mChannelMap.put (channelId, entry);
				nextChannelId = entry.getParentId();

				// A null parent marks a top-level channel; the site records it as child and as
				// referrer, and each later top-level channel overwrites that referrer.
				if (nextChannelId == null)
				{
					mSiteEntry.addSubchannel (lastChannelId);
					mSiteEntry.setReferrer (lastChannelId);
					mSiteEntry.setRelation (parentSiteTitle);
				}
			}

			// Here lastChannelId already equals channelId for a new entry, so voidChannel starts
			// at the entry itself and walks its children; for an existing entry it starts at the
			// child chain just linked under it.
			if (entry.isKiller())
			{
				entry.setVoidedBy (channelId);

				if (lastChannelId != null)
				{
					voidChannel (channelId, lastChannelId);
				}
			}
		}
	}


	void attachSeed (ObjectId seedId, ObjectId ancestorId)
	{
		// Site ancestors only set the site's referrer, overwriting any earlier one; ancestorId
		// must not be null.
		if (ancestorId.equals (mSiteEntry.seed.getId()))
		{
			mSiteEntry.setPrimaryReferrer (seedId);
		}
		else
		{
			Entry entry = (Entry)mChannelMap.get(ancestorId);

			// Stops at the first entry that already has a primary referrer, so for each channel
			// the first seed attached wins. It also stops above a top-level channel, whose null
			// parent is not a map key, so the site is never reached here.
			while (entry != null)
			{
				if (entry.hasPrimaryReferrer())
				{
					break;
				}

				entry.setPrimaryReferrer (seedId);
				entry = (Entry)mChannelMap.get (entry.getParentId());
			}
		}
	}


	boolean isValid ()
	{
		return mValid;
	}


	/**
	 * Unknown channels return false and leave every flag untouched.
	 */
	boolean markChannelAsSeed (ObjectId channelId)
	{
		boolean found = false;

		if (mChannelMap.containsKey (channelId))
		{
			Entry entry = (Entry)mChannelMap.get (channelId);
			entry.setAlsoSeed (true);
			mustRecomputeCoveredBy = true;
			found = true;
		}
		return found;
	}


	void markSiteAsSeed()
	{
		mSiteEntry.setAlsoSeed (true);
		mustRecomputeCoveredBy = true;
	}


	/**
	 * Starts from each top-level channel, which covers its descendants only if it is itself a
	 * seed; top-level channels never get coveredBy set here.
	 */
	private void computeCoveredChannels()
	{
		if (mustRecomputeCoveredBy)
		{
			Iterator iterator = mSiteEntry.getSubchannels().iterator();

			while (iterator.hasNext())
			{
				ObjectId channelId = (ObjectId) iterator.next();
				Entry entry = (Entry)mChannelMap.get(channelId);

				coverSubchannels (
					(entry.isAlsoSeed())? channelId : null,
					channelId);
			}
			mustRecomputeCoveredBy = false;
		}
	}


	/**
	 * An unknown channel returns false without triggering a recompute.
	 */
	boolean isCovered (ObjectId channelId)
		throws ApplicationException
	{
		Entry entry = (Entry)mChannelMap.get(channelId);

		if (entry != null)
		{
				computeCoveredChannels();
				return entry.isCovered();
		}

		return false;
	}


	boolean isVoided (ObjectId channelId)
	{
		Entry entry = (Entry)mChannelMap.get(channelId);

		return (entry != null && entry.isVoided());
	}


	/**
	 * Example: A (seed) over approved B over approved C gives B and C coveredBy A. If A is not a
	 * seed but B is, B gets null and C gets B, so the outermost seed wins.
	 */
	private void coverSubchannels (
		ObjectId coverChannel, ObjectId parentChannel)
	{
		Entry entry = (Entry)mChannelMap.get(parentChannel);

		Iterator iterator = entry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId subchannelId = (ObjectId) iterator.next();
			Entry subchannelEntry =
				(Entry)mChannelMap.get(subchannelId);

			// An unapproved child stops the descent, and its subtree keeps whatever coveredBy
			// values it had.
			if (subchannelEntry.isApproved())
			{
				subchannelEntry.setCoveredBy (coverChannel);
				coverSubchannels (
					(coverChannel == null && subchannelEntry.isAlsoSeed())
						? subchannelId : coverChannel,
					subchannelId);
			}
		}
	}


	/**
	 * Marks rootChannel and its subtree voided by voidingChannel. A killer met on the way takes
	 * over as the voiding channel below itself, so each node ends up naming its nearest killer
	 * ancestor.
	 */
	private void voidChannel (
		ObjectId voidingChannel, ObjectId rootChannel)
	{
		Entry entry = (Entry)mChannelMap.get(rootChannel);
		entry.setVoidedBy (voidingChannel);

		if (entry.isKiller())
		{
			voidingChannel = rootChannel;
		}

		Iterator iterator = entry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId subchannelId = (ObjectId) iterator.next();

			voidChannel (voidingChannel, subchannelId);
		}
	}


	/* Run through the ancestor map and determine those ancestor channels
	 * which are redundant (i.e., those unpublished channels which, if
	 * deleted, would not change the unpublished status of any of the
	 * descendants at the cut-off level).
	 */
	void computeRedundant()
	{
		// Depends on primary referrers, so it must run after every attachSeed. mValid is replaced,
		// not AND-ed, so afterwards it reflects only the channel entries.
		boolean valid = true;

		Iterator iterator = mChannelMap.values().iterator();
		while (iterator.hasNext())
		{
			Entry entry = (Entry)iterator.next();

			// A killer with no primary referrer is downgraded to "CASR" and stops counting against
			// validity; any other killer still makes the result false.
			if (entry.isKiller() && ! entry.hasPrimaryReferrer())
			{
				// there are no seeds covered by this channel
				entry.setRefinedStatus ("CASR");
				entry.isKillerNoMore();
			}
			else
			{
				valid &= ! entry.isKiller();
			}
		}

		mValid = valid;
	}


	/**
	 * Pushes each entry's primary referrer up to ancestors that lack one. Because the first value
	 * set wins, HashMap iteration order decides which referrer an ancestor gets when several
	 * descendants compete.
	 */
	private void propagatePrimaryReferrers()
	{
		Iterator iterator = mChannelMap.values().iterator();
		while (iterator.hasNext())
		{
			Entry entry = (Entry)iterator.next();
			ObjectId parentId = entry.seed.getChannelId();

			// CASR entries do not pass their referrer upward.
			if (! entry.getRefinedStatus().equals
				("CASR"))
			{
				if (entry.hasPrimaryReferrer())
				{
					ObjectId primaryReferrer =
						entry.getPrimaryReferrer();

					while (parentId != null)
					{
						// Relies on every parent being mapped; the walk stops at an ancestor that
						// already has a referrer or above a top-level channel.
						Entry ancestorEntry=(Entry)mChannelMap.get(parentId);

						if (ancestorEntry.hasPrimaryReferrer())
						{
							break;
						}
						ancestorEntry.setPrimaryReferrer (primaryReferrer);
						parentId = ancestorEntry.seed.getChannelId();
					}
				}
			}
		}

		/* The site might lack a primary referrer.
		 * Tease it out of a subchannel. */
		if (! mSiteEntry.hasPrimaryReferrer())
		{
			// Takes the first top-level channel's referrer, which may itself be null.
			iterator = mSiteEntry.getSubchannels().iterator();
			if (iterator.hasNext())
			{
				ObjectId channelId = (ObjectId) iterator.next();
				Entry entry = (Entry)mChannelMap.get(channelId);
				mSiteEntry.setPrimaryReferrer (entry.getPrimaryReferrer());
			}
		}
	}


	void persist (JobSorter js)
		throws ApplicationException
	{
		// Runs before propagation, so these type edges carry the site's primary referrer as set by
		// attachSeed only.
		persistObjectTypes (js);
		propagatePrimaryReferrers ();

		// Overwrites the referrer addChannel left, which was the last top-level channel, with the
		// first one.
		if (! mSiteEntry.getSubchannels().isEmpty())
		{
			ObjectId subchannelId =
				mSiteEntry.getFirstSubchannel();
			mSiteEntry.setReferrer (subchannelId);
			mSiteEntry.setRelation (parentSiteTitle);
		}

		persistSiteEntry (js);

		Iterator iterator = mChannelMap.values().iterator();
		while (iterator.hasNext())
		{
			Entry entry = (Entry)iterator.next();
			persistEntry (entry, js);
		}
	}

    /**
     * Adds one edge. When ancestors are suppressed and the site is published, both endpoints are
     * also marked dummy with their references skipped.
     */
    private void addIffyEdge(JobSorter js, ObjectId ancestor,
        ObjectId descendent, ObjectId primaryReferrer, Date unpublishDate) throws ApplicationException {
       
       js.addEdge(ancestor, descendent, primaryReferrer, unpublishDate);
   
       if (suppressAncestors && mSiteEntry.isPublished()) {
           js.setDummy(ancestor);
           js.setDummy(descendent);
           js.skipReferences(ancestor);
           js.skipReferences(descendent);
           
       }
  
   }
   
    /**
     * Edges between the type objects: ObjectType to Site, Site to SiteContentType and Channel, and
     * Channel to ContentType and StaticFile, each with the site's referrer and unpublish date. An
     * id whose lookup failed is passed as null.
     */
    private void persistObjectTypes (JobSorter js) throws ApplicationException
    {
    	
        js.addEdge (getObjectTypeObjectId(), getSiteObjectId(), mSiteEntry.getPrimaryReferrer(), mSiteEntry.getUnpublishDate());

        js.addEdge (getSiteObjectId(), getSiteContentTypeObjectId(), mSiteEntry.getPrimaryReferrer(), mSiteEntry.getUnpublishDate());

        js.addEdge(getSiteObjectId(), getChannelObjectId(), mSiteEntry.getPrimaryReferrer() ,mSiteEntry.getUnpublishDate());

        js.addEdge(getChannelObjectId(), getContentTypeObjectId(), mSiteEntry.getPrimaryReferrer() ,mSiteEntry.getUnpublishDate());

        js.addEdge(getChannelObjectId(), getStaticFileObjectId(), mSiteEntry.getPrimaryReferrer(), mSiteEntry.getUnpublishDate());
    }

	private void persistSiteEntry (JobSorter js)
			throws ApplicationException {
		// The site is written like any entry; only when included does it get an edge to its site
		// content type, if one is found.
		boolean included = persistEntry (mSiteEntry, js);

		if (included) {
			ObjectId sctId = DeploymentUtil.getSiteContentTypeId (mSiteRef);

			if (sctId != null)
            {
				js.addEdge(mSiteEntry.getVCMId(), sctId , mSiteEntry.getPrimaryReferrer() , mSiteEntry.getUnpublishDate());
			}
		}

		Iterator iterator = mSiteEntry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId subchannelId = (ObjectId) iterator.next();

			// Site-to-channel structure edges carry no referrer and no unpublish date.
			js.addEdge (mSiteEntry.getVCMId(), subchannelId , null , null);
		}
	}


	/**
	 * Always adds a parent-to-entry edge, then returns true only when the entry is approved and
	 * was not made a dummy.
	 */
	private boolean persistEntry (Entry entry, JobSorter js)
		throws ApplicationException
	{
		boolean included = false;

		try
		{
			js.addEdge (
				entry.getParentId(),
				entry.getVCMId(),
				entry.getPrimaryReferrer(),
				entry.getUnpublishDate());

		// Under suppression a non-seed ancestor that is published becomes a dummy with skipped
		// references. An unpublished, unapproved one also gets a reject row. Otherwise an
		// unapproved entry becomes a dummy with a reject row but keeps its references.
		if (suppressAncestors && !entry.isAlsoSeed()) {
				if (entry.isPublished()) {
					js.setDummy (entry.getVCMId());
					js.skipReferences (entry.getVCMId());
			   	}
                else if (!entry.isApproved()) {
                    js.setDummy (entry.getVCMId());
						js.skipReferences (entry.getVCMId());
						insertRejectRow (entry);
				}
				else {
					included = true;
				}
			} else if (! entry.isApproved()) {
				js.setDummy (entry.getVCMId());
				insertRejectRow (entry);
			} else {
				included = true;
			}
		}
		catch (SQLException ex)
		{
			// The SQLException is handed to DeploymentUtil.throwAppEx with the job id and
			// DAPI_DB_ERROR.
			DeploymentUtil.throwAppEx (this,
				"44", new Object[]{mJob.getId()}, ASErrorCode.DAPI_DB_ERROR, ex);
		}
		return included;
	}




	private void insertRejectRow (Entry entry)
		throws SQLException
	{
		// Stores the entry's row with its killer flag; after computeRedundant, redundant killers
		// are stored as non-killers.
		JobItemRejectDao.insertRow (entry.seedRow, entry.isKiller());
	}


	/**
	 * Platform line separator used by every dump line.
	 */
	private final String NEWLINE
		= System.getProperty ("line.separator");

	/**
	 * Dumps the site and the channel tree below it; it dereferences mJob and mSiteEntry, so it
	 * fails after clear.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append ("JobAncestorCache:")
			.append (NEWLINE)
			.append ("\tjob:         ")
			.append (mJob.toString())
			.append (NEWLINE)
			.append ("\tsite id:     ")
			.append (mSiteRef)
			.append (NEWLINE)
			.append ("\tsite VCM id: ")
			.append (mSiteEntry.getVCMId())
			.append (NEWLINE)
			.append ("\tsite name:   ")
			.append (mSiteEntry.getName())
			.append (NEWLINE)
			.append ("\tvalid:       ")
			.append (mValid)
			.append (NEWLINE)

			.append ("\tapproval policy:     ")
			.append (mPolicy.toString())
			.append (NEWLINE)

			.append ("\tsite.seed:       ")
			.append ("status=")
			.append (mSiteEntry.getRawStatus())
			.append (", ")
			.append ("publishDate=")
			.append ((mSiteEntry.getPublishDate() == null)
				? "null" : mSiteEntry.getPublishDate().toString())
			.append (", ")
			.append ("unpublishDate=")
			.append ((mSiteEntry.getUnpublishDate() == null)
				? "null" : mSiteEntry.getUnpublishDate().toString())
			.append (NEWLINE)

			.append ("\tsite.refinedStatus:  ")
			.append (mSiteEntry.getRefinedStatus())
			.append (NEWLINE)

			.append ("\tsite.isFullyRefined: ")
			.append (mSiteEntry.isFullyRefined())
			.append (NEWLINE)

			.append ("\tsite.isAlsoSeed:     ")
			.append (mSiteEntry.isAlsoSeed())
			.append (NEWLINE)

			.append ("\tsite.isKiller:       ")
			.append (mSiteEntry.isKiller())
			.append (NEWLINE);

		buf.append ("\tchannel map:")
			.append (NEWLINE);

		Iterator iterator = mSiteEntry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId id = (ObjectId) iterator.next();
			dumpChannelTree (buf, "\t\t", "", id);
		}

		return buf.toString();
	}


	/**
	 * Depth-first dump; each level adds a tab and extends the breadcrumb. Example: children of "A"
	 * under "Root" show "Root > A > " before their own name.
	 */
	private void dumpChannelTree (
		StringBuffer buf,
		String        prefix,
		String        breadCrumb,
		ObjectId      rootId)
	{
		Entry entry = (Entry)mChannelMap.get (rootId);
		Seed info = entry.seed;

		buf.append (prefix)
			.append ("channelId:      ")
			.append (rootId)
			.append (" (")
			.append (breadCrumb)
			.append (entry.getName())
			.append (")")
			.append (NEWLINE);

		buf.append (prefix)
			.append ("seed:       ")
			.append ("status=")
			.append (entry.getRawStatus())
			.append (", ")
			.append ("publishDate=")
			.append ((entry.getPublishDate() == null)
				? "null" : entry.getPublishDate().toString())
			.append (", ")
			.append ("unpublishDate=")
			.append ((entry.getUnpublishDate() == null)
				? "null" : entry.getUnpublishDate().toString())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("refinedStatus:  ")
			.append (entry.getRefinedStatus())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("isFullyRefined: ")
			.append (entry.isFullyRefined())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("isAlsoSeed:     ")
			.append (entry.isAlsoSeed())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("isKiller:       ")
			.append (entry.isKiller())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("coveredBy:      ")
			.append (entry.getCoveredBy())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("voidedBy:       ")
			.append (entry.getVoidedBy())
			.append (NEWLINE);

		buf.append (prefix)
			.append ("subchannels:    ");

		if (entry.getSubchannels().isEmpty())
		{
			buf.append ("(none)")
				.append (NEWLINE);
		}
		else
		{
			buf.append (NEWLINE);

			prefix = prefix + "\t";
			breadCrumb = breadCrumb + info.getName() + " > ";

			Iterator iterator = entry.getSubchannels().iterator();

			while (iterator.hasNext())
			{
				ObjectId id = (ObjectId) iterator.next();
				dumpChannelTree (buf, prefix, breadCrumb, id);
			}
		}
	}


	/**
	 * Example: [x, y] writes "x", newline, indent, "y", newline; a null or empty list writes
	 * "(none)".
	 */
	void dumpIdList (StringBuffer buf, String indent, ArrayList list)
	{
		int n = 0;

		if (list != null)
		{
			Iterator iterator = list.iterator();

			while (iterator.hasNext())
			{
				ObjectId id = (ObjectId) iterator.next();

				if (n++ > 0)
					buf.append(indent);

				buf.append (id.toString())
					.append (NEWLINE);
			}
		}

		if (n == 0)
			buf.append ("(none)")
				.append (NEWLINE);
	}

    /**
     * Each type id is looked up by name once and cached statically. A failed lookup logs a warning
     * and leaves null, so the lookup is tried again on the next call.
     */
    private static ObjectId objectTypeObjectId = null;

    private static ObjectId getObjectTypeObjectId() throws ApplicationException {
        if (objectTypeObjectId == null) {
            try {
                ObjectType ot = ObjectType.findByName("ObjectType");
                objectTypeObjectId = ot.getContentManagementId().getObjectId();
            }
            catch (ASException e) {
                log.warn(e.getMsgObject());
            }
        }
        return objectTypeObjectId;
    }

    private static ObjectId contentTypeObjectId = null;

    private static ObjectId getContentTypeObjectId() throws ApplicationException {
        if (contentTypeObjectId == null) {
            try {
                ObjectType ot = ObjectType.findByName("ContentType");
                contentTypeObjectId = ot.getContentManagementId().getObjectId();
            }
            catch (ASException e) {
                log.warn(e.getMsgObject());
            }
        }
        return contentTypeObjectId;
    }

    private static ObjectId siteObjectId = null;

    private static ObjectId getSiteObjectId() throws ApplicationException {
        if (siteObjectId == null) {
            try {
                ObjectType ot = ObjectType.findByName("Site");
                siteObjectId = ot.getContentManagementId().getObjectId();
            }
            catch (ASException e) {
                log.warn(e.getMsgObject());
            }
        }
        return siteObjectId;
    }

    private static ObjectId siteContentTypeObjectId = null;

    private static ObjectId getSiteContentTypeObjectId() throws ApplicationException {
        if (siteContentTypeObjectId == null) {
            try {
                ObjectType ot = ObjectType.findByName("SiteContentType");
                siteContentTypeObjectId = ot.getContentManagementId().getObjectId();
            }
            catch (ASException e) {
                log.warn(e.getMsgObject());
            }
        }
        return siteContentTypeObjectId;
    }

    private static ObjectId channelObjectId = null;

    private static ObjectId getChannelObjectId() throws ApplicationException {
        if (channelObjectId == null) {
            try {
                ObjectType ot = ObjectType.findByName("Channel");
                channelObjectId = ot.getContentManagementId().getObjectId();
            }
            catch (ASException e) {
                log.warn(e.getMsgObject());
            }
        }
        return channelObjectId;
    }

    private static ObjectId staticFileObjectId = null;
    
    /**
     * The only public type-id getter; it follows the same lazy caching as the others.
     */
    public static ObjectId getStaticFileObjectId() throws ApplicationException {
        if (staticFileObjectId == null) {
            try {
                ObjectType ot = ObjectType.findByName("StaticFile");
                staticFileObjectId = ot.getContentManagementId().getObjectId();
            }
            catch (ASException e) {
                log.warn(e.getMsgObject());
            }
        }
        return staticFileObjectId;
    }
}
