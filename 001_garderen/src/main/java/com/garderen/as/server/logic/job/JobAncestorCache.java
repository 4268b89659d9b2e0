package com.garderen.as.server.logic.job;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.ChannelAncestorSeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.ReferentSeed;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds a cache of all the channels that are ancestors of a job seed. This
 * cache is built as a tree-like structure rooted at the job's site.
 */
public class JobAncestorCache
{
	private static final ContextLogger log = LoggingManager.getContextLogger(JobAncestorCache.class);

	/**
	 * Most of the work of the cache is done via the Entry class. The Entry
	 * class manages the following attributes: refined status, fully-
	 * refined status, killer status, covered-by, voided-by,
	 * primary-referrer, also-seed status, and subchannels.
	 */
	private class Entry
	{
		// our information
		private Seed seed;

		// refinement information
		private boolean isFullyRefined;
		private boolean isKiller;

		// JobItemSeed information
		private JobItemSeedRow seedRow;

		// tree information
		private ObjectId coveredBy;
		private ObjectId voidedBy;

		// subchannel information
		private List<ObjectId> subchannels;

		// also seed information
		private boolean alsoSeed;

	   /**
		* Constructs an entry and computes its initial status under the job's
		* approval policy.
		* <p>
		* <b>Note:</b> the referrer field is ambiguous for an entry, because
		* there might be many referrers. Only <i>a</i> referrer is recorded.
		* @param info The seed information for this ancestor
		*/
		private Entry(Seed info)
		  throws ApplicationException
		{
			// save information
			//
			seed = info;

			// make row to be written
			//
			seedRow = newSeedRow(getVCMId());

			// initial status under the job's approval policy
			//
			setRefinedStatus(seed.getStatus(mPolicy, mSeedCache));

			// initialize tree info
			//
			subchannels = new ArrayList<ObjectId>();

			// Killer status is set only by refineStatus(). Until then the entry carries a status
			// computed under mPolicy, not the ancestor policy.
			isFullyRefined = false;
			alsoSeed =
				false;

			// covered-by, voided-by set elsewhere after tree is built
			//
			coveredBy = null;
			voidedBy = null;
		}

		/**
		 * Return seed information for this ancestor
		 * @return the seed
		 */
		Seed getInfo()
		{
			return seed;
		}

		/**
		 * Return our parent ID
		 * @return the parent ID
		 */
		ObjectId getParentId()
		{
			return seed.getChannelId();
		}

		/**
		 * Return the VCM ID of this seed.
		 */
		ObjectId getVCMId()
		{
			return seed.getId();
		}

		/**
		 * Return the name of this seed.
		 * @return the name
		 */
		String getName()
		{
			return seed.getName();
		}

		/**
		 * Return the publish date of this seed.
		 * @return the publish date
		 */
		Date getPublishDate()
		{
			return seed.getPublishDate();
		}

		/**
		 * Return the unpublish date of this seed.
		 * @return the unpublish date
		 */
		Date getUnpublishDate()
		{
			return seed.getEffectiveUnpublishDate();
		}

		/**
		 * Return the raw status for this seed.
		 * @return the raw status
		 */
		String getRawStatus()
		{
			// the unrefined state, used in the debugging dump
			return seed.getStatus();
		}


		/**
		 * Add a new subchannel to the entry. The ordering of subchannels
		 * determines which subchannel becomes the primary referrer, so some
		 * care is needed in adding entries.
		 * @param subChannelId the subchannel being added
		 */
		void addSubchannel(ObjectId subChannelId)
		{
			// Duplicates are not checked. addChannel() adds a child only when that child was
			// created in the same call, so each child appears once.
			subchannels.add(subChannelId);
		}

		/**
		 * Return the list of subchannel IDs that have been added.
		 * @return the list of subchannel IDs
		 */
		List<ObjectId> getSubchannels()
		{
			return subchannels;
		}

		/**
		 * Return the first subchannel
		 * @return the first subchannel
		 */
		ObjectId getFirstSubchannel()
		{
			// Null when no subchannel has been added.
			if (subchannels.isEmpty())
				return null;

			return subchannels.get(0);
		}

		/**
		 * Return the approved status of this entry. The approved status is
		 * calculated based on the RefinedStatus and does not depend on
		 * voiding or covering.
		 * @return <code>true</code> if approved; <code>false</code>
		 *	if not.
		 */
		boolean isApproved()
		{
			return getRefinedStatus().equals("APPR");
		}

		/**
		 * Return the killer status of this entry. Killer status is calculated
		 * based on the seed status and approval policy. Killer status can
		 * disappear, however, if the entry is redundant, which is computed
		 * after the entries have been inserted into the tree.
		 * @return <code>true</code> if killer; <code>false</code> if not.
		 */
		boolean isKiller()
		{
			return isKiller;
		}

		/**
		 * Having been determined redundant, this entry no longer causes
		 * job failure.
		 */
		void isKillerNoMore()
		{
			isKiller =
				false;
		}

		/**
		 * Determine if the status has been refined under an approval policy.
		 */
		boolean isFullyRefined()
		{
			return isFullyRefined;
		}

		/**
		 * Set whether the status has been refined under an approval policy.
		 */
		void setFullyRefined(boolean b)
		{
			isFullyRefined =
				b;
		}

		/**
		 * Returns the alsoSeed status of the node.
		 * @return <code>true</code> if this node is also a seed;
		 *	<code>false</code> if not.
		 */
		boolean isAlsoSeed()
		{
			return alsoSeed;
		}

		/**
		 * Set the alsoSeed status of the node.
		 */
		void setAlsoSeed(boolean b)
		{
			alsoSeed =
				b;
		}

		/**
		 * Return the publish status of this entry.
		 * @return <code>true</code> if published; <code>false</code> if not.
		 */
		boolean isPublished()
		  throws ApplicationException
		{
			return getInfo().isPublished();
		}

		/**
		 * Return <code>true</code> if this channel has been covered. Covered
		 * channels are approved subchannels beneath a channel that is also
		 * a seed.
		 * @return <code>true</code> if covered
		 */
		boolean isCovered()
		{
			// calculated externally; read-only access
			//
			return coveredBy != null;
		}

		/**
		 * Return the ID of the seed that covers the node.
		 * @return the ID of the covering seed
		 */
		ObjectId getCoveredBy()
		{
			return coveredBy;
		}

		/**
		 * Set the seed that "covers" this ancestor.
		 * @param id covering seed
		 */
		void setCoveredBy(ObjectId id)
		{
			coveredBy = id;
		}

		/**
		 * Return <code>true</code> if this channel has been voided. Channels
		 * are voided by a killer channel at or above them in the tree.
		 * @return <code>true</code> if voided
		 */
		boolean isVoided()
		{
			// calculated externally; read-only access
			//
			return voidedBy != null;
		}

		/**
		 * Return the ID of the channel that voids the node.
		 * @return the ID of the voiding channel
		 */
		ObjectId getVoidedBy()
		{
			return voidedBy;
		}

		/**
		 * Set the channel that "voids" this ancestor.
		 * @param id voiding channel
		 */
		void setVoidedBy(ObjectId id)
		{
			voidedBy = id;
		}

		/**
		 * Set the refined status, stored in the seed row.
		 * @param status the refined status
		 */
		void setRefinedStatus(String status)
		{
			seedRow.setStatus(status);
		}

		/**
		 * Return the refined status, as determined in the constructor,
		 * or in the refineStatus() call.
		 * @return the refined status
		 */
		String getRefinedStatus()
		{
			return seedRow.getStatus();
		}

		/**
		 * Determine if this node has a primary referrer.
		 * @return <code>true</code> if this has a primary referrer.
		 */
		boolean hasPrimaryReferrer()
		{
			return seedRow.getPrimaryReferrer() != null;
		}

		/**
		 * Set the primary referrer for the node.
		 * @param id the primary referrer
		 */
		void setPrimaryReferrer(ObjectId id)
		{
			seedRow.setPrimaryReferrer(id);
		}

		/**
		 * Return the primary referrer for the node. Returns null if none. The
		 * primary referrer is needed in order to add the link in the JobSorter.
		 * @return the primary referrer
		 */
		ObjectId getPrimaryReferrer()
		{
			return seedRow.getPrimaryReferrer();
		}

		/**
		 * Set the relation text for the node. Ancestors get relations such
		 * as Parent Site or Ancestor Channel.
		 * @param relation the string representation of the relation
		 */
		void setRelation(String relation)
		{
			seedRow.setRelation(relation);
		}

		/**
		 * Set the referrer for the node.
		 * @param referrer the referrer
		 */
		void setReferrer(ObjectId referrer)
		{
			seedRow.setReferrer(referrer);
		}

		/**
		 * Return the publish policy governing this entry.
		 * @return the raw publish policy
		 */
		String getPublishPolicy()
		{
			return seedRow.getPublishPolicy();
		}

		/**
		 * Set the refined status of the node based on the approval policy,
		 * and determine whether the node is a killer under that policy. A
		 * killer node invalidates the cache.
		 * @param policy the refined job approval policy
		 */
		void refineStatus(ApprovalPolicy policy)
		  throws ApplicationException
		{
			// Refinement happens once per entry. A later call, even under another policy, changes
			// nothing.
			if (isFullyRefined)
				return;

			// enter refined status as new state
			//
			String status = seed.getStatus(policy, mSeedCache);

			isFullyRefined = true;
			isKiller = JobConst.isFatalUnderPolicy(status,
					policy.getUnapprovedDescendentAction(), 
					getPublishPolicy());
			setRefinedStatus(status);

			// Once any refinement finds a killer, mValid stays false; only computeRedundant() can
			// set it back to true, because it recomputes the flag over all channel entries.
			mValid &=
				isKiller ? false : true;
		}
	}

	/**
	 * The job that this cache defines ancestors for
	 */
	private Job mJob;

	/**
	 * SiteId of the parent site.
	 */
	private SiteRef mSiteRef;

	/**
	 * Entry for the parent site.
	 */
	private Entry mSiteEntry;

	/**
	 * Stage to which the seed is published.
	 */
	private ObjectId mStageId;

	/**
	 * The approval policy governing this ancestor cache. In the case of
	 * suppressed ancestors, the "mAncestorPolicy" field contains the policy
	 * used for the ancestors.
	 */
	private ApprovalPolicy mPolicy;

	/**
	 * Seed cache consulted when computing seed status.
	 */
	private Map mSeedCache;

	/**
	 * The channel map that represents the actual ancestry tree.
	 */
	private Map<ObjectId, Entry> mChannelMap;

	/**
	 * The DJD that we are building an ancestor cache for
	 */
	private DeploymentJobDefinition mDjd;

	/**
	 * Valid status of the structure. Starts out true and becomes false when
	 * a killer channel is added. It is recomputed by computeRedundant().
	 */
	private boolean mValid;

	/**
	 * Approval policy under which ancestors are added. If ancestors are
	 * suppressed, this gets set to be more lenient than the regular approval
	 * policy.
	 */
	private ApprovalPolicy mAncestorPolicy;

	/**
	 * Indicates that the site or a channel has been marked as also being a
	 * seed since the covering links were last computed.
	 */
	private boolean mustRecomputeCoveredBy;

	/**
	 * Cache holding suppressAncestors setting
	 */
	private boolean suppressAncestors;

	private String parentSiteTitle;
	private String ancestorChannelTitle;

	/**
	 * Constructs an ancestor cache for a job, with an entry for the job's
	 * site.
	 *
	 * @param job The job that we are building an ancestor cache for
	 * @param policy The approval policy of the job
	 * @param djd The DJD that we are building an ancestor cache for
	 * @param stageId The staging entity we are building an ancestor
	 *	cache for
	 * @param seedCache The seed cache consulted when computing seed status
	 * @throws ApplicationException Wraps any exception thrown
	 */
	JobAncestorCache(Job job, ApprovalPolicy policy,
			DeploymentJobDefinition djd, ObjectId stageId, Map seedCache)
	  throws ApplicationException
	{
		// this is set according to whether the job has been suppressed
		//
		suppressAncestors = djd.getSuppressAncestors();

		// capture input objects
		//
		mDjd = djd;
		mJob = job;
		mSiteRef = new SiteRef(mJob.getSiteId());
		mStageId = stageId;
		mPolicy = policy;

		// if ancestors are suppressed, then place a lenient clause on all
		// ancestors
		//
		if (!suppressAncestors || mPolicy.isLenient())
			mAncestorPolicy = mPolicy;

		else
		{
			// copy the policy from the refined one
			//
			mAncestorPolicy =
				(ApprovalPolicy) mPolicy.clone();

			// Only the clone gets the lenient unapproved-descendant action; mPolicy keeps its own.
			mAncestorPolicy.setUnapprovedDescendentAction(
				JobConst.UC_POLICY_LENIENT);
		}

		// This must be assigned before the site entry is created, because the Entry constructor
		// and refineStatus() read mSeedCache. Likewise mJob must be set before newSeedRow().
		mSeedCache = seedCache;

		// set up the channel map, and set the valid flag to true. If valid
		// ever goes false, it means that some ancestor is a killer.
		//
		mChannelMap =
			new HashMap<ObjectId, Entry>();

		mValid =
			true;

		//---- now add site as a peer map element, just for state storage

		// get the site seed info
		//
		SiteSeed siteSeed = DeploymentUtil.getSiteSeed(mSiteRef,
				mStageId, mJob.getId(), mDjd);

		SiteAncestorSeed siteAncestorSeed =
			new SiteAncestorSeed(siteSeed);

		// create an entry for the site
		//
		mSiteEntry = new Entry(siteAncestorSeed);

		// update its status based on approval policy
		//
		mSiteEntry.refineStatus(mAncestorPolicy);

		// Covering is computed lazily. It is redone only after markSiteAsSeed() or
		// markChannelAsSeed() sets this flag.
		mustRecomputeCoveredBy = false;

		parentSiteTitle = ServerLogicJobMsg.getMsgObject("67").localize();
		ancestorChannelTitle = ServerLogicJobMsg.getMsgObject("68").localize();
	}

	/**
	 * Provides access to the site VCM ID.
	 */
	ObjectId getSiteVCMId()
	{
		return mSiteEntry.getVCMId();
	}

	/**
	 * Create a new blank seed row for an ancestor.
	 * @return the seed row
	 */
	private JobItemSeedRow newSeedRow(ObjectId referent)
	{
		JobItemSeedRow row = new JobItemSeedRow();

		// set columns
		//
		row.setJobId(mJob.getId());
		// The descendent and the referent are both the ancestor itself. Every ancestor row starts
		// with publish policy "weak", which refineStatus() passes to
		// JobConst.isFatalUnderPolicy().
		row.setDescendent(referent);
		row.setReferent(referent);
		row.setlvl(-1);
		row.setPrimaryItem(true);
		row.setPublishPolicy("weak");

		return row;
	}

	/**
	 * Release the cached state.
	 */
	void clear()
	{
		// After clear(), isValid() reports false. Most other methods dereference the released
		// fields and would throw NullPointerException.
		mJob =
			null;
		mSiteRef =
			null;
		mPolicy =
			null;
		mChannelMap =
			null;
		mValid =
			false;
		mSiteEntry =
			null;
	}

	/**
	 * Add a channel from a particular point in the ancestry tree. This finds
	 * the cached ancestry up-tree, and attaches the requested channel onto
	 * this tree.
	 * @param channelId
	 * @throws ApplicationException
	 */
	void addChannel(ObjectId channelId)
	  throws ApplicationException
	{
		// While climbing the ancestors, stop at the first one that is
		// already in the map: its ancestors have then also been added.
		//
		// lastChannelId holds the channel processed in the previous
		// iteration, i.e. the child of the current one.
		//
		ObjectId lastChannelId =
			null;

		// start the climb at the requested channel
		//
		ObjectId nextChannelId =
			  channelId;

		// Each pass handles one channel and then climbs through getParentId(). The walk ends at a
		// channel already in the map, whose ancestors were added when it was, or at a top channel,
		// whose null parent ties it to the site. Example: adding C under B under A, with A already
		// cached, creates C and B, links C under B and B under A, and then stops. A killer met on
		// the way, new or cached, is voided by itself and voids the chain created below it in this
		// call. Adding a channel that is already cached changes nothing except re-marking it
		// voided if it is a killer.
		while (nextChannelId != null)
		{
			channelId =
				nextChannelId;

			// first check if current entry is in our ancestor list already.
			// if the parent is already checked, the children are all checked
			//
			Entry entry =
				mChannelMap.get(channelId);

			// if entry is set, the channel has already been checked, in which
			// case we need to terminate the loop
			//
			if (entry != null)
			{
				// tie in the last channel we added with the current one
				//
				if (lastChannelId != null)
					entry.addSubchannel(lastChannelId);

				// set nextChannelId to null for loop termination
				//
				nextChannelId =
					null;
			}

			else
			{
				// switch type of info to ChannelAncestorSeed
				ChannelSeed channelSeed = DeploymentUtil.getChannelSeed(
						channelId, mSiteRef, mStageId, mJob.getId(), mDjd);

				ChannelAncestorSeed channelAncestorSeed =
					new ChannelAncestorSeed(channelSeed);

				// the channel has not yet been setup, so we create an
				// entry
				//
				entry =
					new Entry(channelAncestorSeed);

				// this is how the channel is attached to the tree
				//
				if (lastChannelId != null)
				{
					// add lastChannelId as a subchannel of entry
					//
					entry.addSubchannel(lastChannelId);

					// record the child as referrer of this ancestor
					//
					entry.setReferrer(lastChannelId);

					entry.setRelation(ancestorChannelTitle);
				}

				// refine status according to approval policy
				//
				entry.refineStatus(mAncestorPolicy);

				// prepare for the next iteration
				//
				lastChannelId =
					channelId;

				// update the cache
				//
				mChannelMap.put(channelId, entry);

				// for parents, keep climbing the tree
				//
				nextChannelId =
					entry.getParentId();

				// if the top channel has been reached, then tie it into
				// the site
				//
				if (nextChannelId == null)
				{
					// Each new top-level channel overwrites the site's referrer, so after several
					// calls it names the last one added. persist() later resets it to the first
					// subchannel.
					mSiteEntry.addSubchannel(lastChannelId);
					mSiteEntry.setReferrer(lastChannelId);
					mSiteEntry.setRelation(parentSiteTitle);
				}
			}

			//---- validate killer status

			if (entry.isKiller())
			{
				// the voiding channel is ourselves
				//
				entry.setVoidedBy(channelId);

				// if previous exists, then void it recursively
				//
				if (lastChannelId != null)
					voidChannel(channelId, lastChannelId);
			}
		}
	}

	/**
	 * Attaches a seed to the already added hierarchy, setting it as the
	 * primary referrer of the ancestor and of its ancestors that have none.
	 * @param seedId the seed ID to be added
	 * @param ancestorId the existing ancestor ID it is added to
	 */
	void attachSeed(ObjectId seedId, ObjectId ancestorId)
	{
		// if the entry already has a primary referrer, we can reasonably
		// assume that everything above it is also set
		//
		if (ancestorId.equals(mSiteEntry.seed.getId()))
			mSiteEntry.setPrimaryReferrer(seedId);

		else
		{
			// walk up the chain until we reach the site level
			//
			Entry entry =
				mChannelMap.get(ancestorId);

			// HashMap.get(null) returns null, so the walk ends above the top channel. The site
			// entry is not in the map, so it is never reached from here. The walk also stops at
			// the first entry that already has a primary referrer, so the first seed attached
			// beneath a branch keeps it. An unknown ancestorId changes nothing.
			while (entry != null && !entry.hasPrimaryReferrer())
			{
				entry.setPrimaryReferrer(seedId);

				// move up the chain to the next channel
				//
				entry =
					mChannelMap.get(entry.getParentId());
			}
		}
	}

	/**
	 * Determine if the ancestor cache is valid.
	 * @return <code>true</code> if it's valid; <code>false</code> if not.
	 */
	boolean isValid()
	{
		return mValid;
	}

	/**
	 * Marks a channel that exists in the ancestor map as a seed.
	 * @param channelId the ID of the channel that is to be marked
	 * @return <code>true</code> if succesful; <code>false</code> if channel
	 *	not found.
	 */
	boolean markChannelAsSeed(ObjectId channelId)
	{
		boolean found = false;

		// An unknown channel is not added. The caller gets false, and covering is not flagged for
		// recompute.
		if (mChannelMap.containsKey(channelId))
		{
			// we do know this node -- mark it as a seed
			//
			Entry entry = mChannelMap.get(channelId);

			entry.setAlsoSeed(true);

			// and make sure when the time comes to check the covering
			// links, that this actually gets used
			//
			mustRecomputeCoveredBy = true;
			found = true;
		}

		return found;
	}

	/**
	 * Marks the site entry as also being a seed.
	 */
	void markSiteAsSeed()
	{
		// this flags the site entry node as also being a seed
		//
		mSiteEntry.setAlsoSeed(true);

		// and make sure when the time comes to check the covering
		// links, that this actually gets used
		//
		mustRecomputeCoveredBy = true;
	}

	/**
	 * Examine the entry tree for links that have been labeled as also being
	 * seeds. This is only needed if something has been marked as a seed
	 * since the last time computation occurred. We iterate over the site's
	 * immediate children, because that's where the channel tree starts.
	 */
	private void computeCoveredChannels()
	{
		// has something been marked ancestor/also as seed
		//
		if (mustRecomputeCoveredBy)
		{
			// walk the tree, marking everything that is approved
			// according to the covering reference chain.
			//
			Iterator iterator = mSiteEntry.getSubchannels().iterator();

			while (iterator.hasNext())
			{
				// get a channel id
				//
				ObjectId channelId =
					(ObjectId) iterator.next();

				// Top-level channels are never marked covered themselves; only their approved
				// descendants can be.
				Entry entry = mChannelMap.get(channelId);

				// if the top-level channel is a seed, it is the initial
				// covering seed
				//
				coverSubchannels(entry.isAlsoSeed() ? channelId : null,
				    channelId);
			}

			// reset flag so we aren't needlessly computing every time a
			// covering link is checked
			//
			mustRecomputeCoveredBy =
				false;
		}
	}

	/**
	 * Determines if the entry is covered by a covering Node. Covered
	 * entries are approved ancestors that lie beneath a channel that is
	 * also a seed.
	 * @throws ApplicationException should not be thrown
	 */
	boolean isCovered(ObjectId channelId)
	  throws ApplicationException
	{
		Entry entry =
			mChannelMap.get(channelId);

		// Covering is brought up to date only for channels in the tree. Unknown channels return
		// false without a recompute.
		if (entry != null)
		{
			// do this before checking covering, just in case we have had
			// some seeds added that are also ancestors
			//
			computeCoveredChannels();

			return entry.isCovered();
		}

		// entries that are not ancestors are by definition not "covered"
		//
		return false;
	}

	/**
	 * Determines if the entry is voided by a voiding node. Voided entries
	 * are entries that lie beneath a killer channel.
	 */
	boolean isVoided(ObjectId channelId)
	{
		// entries not in the tree can't be voided...
		//
		Entry entry = mChannelMap.get(channelId);

		return entry != null && entry.isVoided();
	}

	/**
	 * Recursive routine to mark subchannels of seeds as "covered".
	 * The cover channel is the ID of the covering seed, or null if no
	 * covering seed exists yet.
	 * @param coverChannel the channel doing the covering
	 * @param parentChannel the parent channel being processed
	 */
	private void coverSubchannels(ObjectId coverChannel, ObjectId parentChannel)
	{
		// get the parent and iterate over its children, covering them with
		// the coverChannel
		//
		Entry entry = mChannelMap.get(parentChannel);

		Iterator iterator = entry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId subchannelId =
				(ObjectId) iterator.next();

			// span 1 level of ancestors
			//
			Entry subchannelEntry =
				mChannelMap.get(subchannelId);

			// Only approved subchannels are covered and descended into. An unapproved channel ends
			// covering for its whole subtree, whatever its descendants' status.
			if (subchannelEntry.isApproved())
			{
				// A null coverChannel records the entry as uncovered. Once a cover is set it is
				// passed down unchanged, so the outermost also-seed on the path covers everything
				// approved below it.
				subchannelEntry.setCoveredBy(coverChannel);

				// determine the cover-channel for the children of this
				// subchannel
				//
				ObjectId nextCoverChannel = coverChannel == null &&
				    subchannelEntry.isAlsoSeed() ? subchannelId : coverChannel;

				// keep the structure going recursively, working our way
				// down the tree to children of the subchannels
				//
				coverSubchannels(nextCoverChannel, subchannelId);
			}
		}
	}

	/**
	 * Recursive routine to mark subchannels of killer channels as "voided".
	 * The voiding channel is initially the killer ancestor ID.
	 * @param voidingChannel the channel doing the voiding
	 * @param rootChannel the parent channel being processed
	 */
	private void voidChannel(ObjectId voidingChannel, ObjectId rootChannel)
	{
		// get the root channel and its children, assigning the
		// voidingChannel into each one
		//
		Entry entry = mChannelMap.get(rootChannel);

		// The entry takes the voiding channel passed in. If it is itself a killer, it becomes the
		// voiding channel for its own subtree, so every entry below a killer names the nearest
		// killer above it.
		entry.setVoidedBy(voidingChannel);

		// if the root channel is fatal, then root channel becomes voiding
		// channel for descendents
		//
		if (entry.isKiller())
			voidingChannel =
				rootChannel;

		Iterator iterator = entry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId subchannelId =
				(ObjectId) iterator.next();

			// void the voiding channel recursively
			//
			voidChannel(voidingChannel, subchannelId);
		}
	}

	/**
	 * Method used to determine if killer channels will actually cause a job
	 * to fail. Goes through the channel map to examine all channels for
	 * killer status. Killer channels without a primary referrer are marked
	 * redundant; if any other killer channel exists, sets valid status to
	 * <code>false</code>.
	 */
	void computeRedundant()
	{
		boolean valid =
			true;

		// The site entry is not in mChannelMap. Its killer status, which may have cleared mValid
		// in the constructor, plays no part here and is overwritten by the result.
		for (Entry entry : mChannelMap.values())
		{
			// find every killer channel that has no primary referrer
			//
			if (entry.isKiller() && !entry.hasPrimaryReferrer())
			{
				// mark as redundant
				//
				entry.setRefinedStatus("CASR");

				// redundant nodes are not killer nodes
				//
				entry.isKillerNoMore();
			}

			else
				valid &=
					!entry.isKiller();
		}

		mValid =
			valid;
	}

	/**
	 * Propagates primary referrer values up the tree. This is needed in order
	 * to guarantee construction of the sorted tree.
	 */
	private void propagatePrimaryReferrers()
	{
		// HashMap iteration order is unspecified. When several descendants could pass a referrer
		// to the same bare ancestor, which one it gets is not fixed.
		for (Entry entry : mChannelMap.values())
		{
			// skip redundant entries and entries without a primary referrer
			//
			ObjectId parentId =
				entry.seed.getChannelId();

			if (entry.getRefinedStatus().equals("CASR") ||
					!entry.hasPrimaryReferrer())
				continue;

			// now walk up the chain until reaching the site level, setting
			// our note of the primary referrer at each step
			//
			ObjectId primaryReferrer = entry.getPrimaryReferrer();
			Entry ancEntry;

			for (ObjectId ancId = parentId;
			     ancId != null; ancId = ancEntry.seed.getChannelId())
			{
				// for each ancestor walking up the chain, stop when
				// primary-referrer has been set
				//
				ancEntry =
					mChannelMap.get(ancId);

				// addChannel() always inserts a channel's whole parent chain, so every ancId
				// reached here has an entry. The walk stops at the first ancestor that already has
				// a primary referrer.
				if (ancEntry.hasPrimaryReferrer())
					break;

				ancEntry.setPrimaryReferrer(primaryReferrer);
			}
		}

		// the site takes the primary referrer of its first direct
		// subchannel if it has none
		//
		if (!mSiteEntry.hasPrimaryReferrer())
		{
			Iterator iterator = mSiteEntry.getSubchannels().iterator();

			// Only the first subchannel is consulted. Its primary referrer may itself be null,
			// which leaves the site without one. With no subchannels the site also keeps none.
			if (iterator.hasNext())
			{
				ObjectId channelId =
					(ObjectId) iterator.next();

				Entry entry =
					mChannelMap.get(channelId);

				mSiteEntry.setPrimaryReferrer(
					entry.getPrimaryReferrer());
			}
		}
	}

	/**
	 * Writes the site and channel entries into the job sorter, along with
	 * the object type hierarchy.
	 * @param js
	 * @throws ApplicationException
	 */
	void persist(JobSorter js)
	  throws ApplicationException
	{
		// This runs first so that every edge written below carries the propagated primary
		// referrers.
		propagatePrimaryReferrers();

		// the site's referrer is its first subchannel, if it has any
		//
		if (!mSiteEntry.getSubchannels().isEmpty())
		{
			ObjectId subchannelId =
			  mSiteEntry.getFirstSubchannel();

			// This replaces the referrer left by addChannel() with the first subchannel. That is
			// the same subchannel propagatePrimaryReferrers() reads when the site has no primary
			// referrer.
			mSiteEntry.setReferrer(subchannelId);
			mSiteEntry.setRelation(parentSiteTitle);
		}

		// The site is written before the channels. The object type edges come last and use the
		// site's primary referrer as it stands after propagation.
		persistSiteEntry(js);

		// iterate over channel entries
		//
		for (Entry entry : mChannelMap.values())
			persistEntry(entry, js);

		// add the object type hierarchy
		//
		persistObjectTypes(js);
	}

	/**
	 * Handle the site entry. If the site entry is included, link it to the
	 * site content type; then link the site to each of its subchannels.
	 *
	 * @param js The sorter used to generate an acyclic list
	 * @throws ApplicationException Wrapped SQLException
	 */
	private void persistSiteEntry(JobSorter js)
	  throws ApplicationException
	{
		// persist the site entry in order to show seed
		boolean included = persistEntry(mSiteEntry, js);

		// Only an included site gets an edge from the site content type.
		if (included)
		{
			ObjectId sctId = DeploymentUtil.getSiteContentTypeId(mSiteRef);

			// the link is skipped if the site content type is not found
			//
			if (sctId != null)
				js.addEdge(sctId, mSiteEntry.getVCMId(),
				           mSiteEntry.getPrimaryReferrer(),
				           mSiteEntry.getUnpublishDate());
		}

		// establish all of the subchannels without respect to their
		// status
		//
		Iterator iterator = mSiteEntry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			ObjectId subchannelId = (ObjectId) iterator.next();

			// These edges carry no referrer or unpublish date and are written whatever each
			// channel's status. Top channels have a null parent id, so these edges are what link
			// them to the site.
			js.addEdge(mSiteEntry.getVCMId(), subchannelId, null, null);
		}
	}

	/**
	 * Persists an entry into the sorter. Unapproved (or, with suppressed
	 * ancestors, published) entries are marked as dummies; unapproved ones
	 * are also written as rejects and enlisted as exclusions.
	 * @return <code>true</code> if the entry is included
	 */
	private boolean persistEntry(Entry entry, JobSorter js)
	  throws ApplicationException
	{
		boolean included =
			false;

		// The parent edge is written for every entry, dummy or not. For top channels the parent id
		// is null.
		try
		{
			// add this entry's link to its parent to the sorter
			//
			js.addEdge(entry.getParentId(),
				entry.getVCMId(),
				entry.getPrimaryReferrer(),
				entry.getUnpublishDate());

			// There are two major paths out of this node, depending on
			// whether ancestors are suppressed.
			//
			if (suppressAncestors && !entry.isAlsoSeed())
			{
				// With ancestors suppressed, a non-seed ancestor that is already published becomes
				// a dummy whatever its approval status, and no reject row is written for it.
				if (entry.isPublished())
				{
					// If it is already published, then mark it as a dummy
					// and skip its references
					//
					js.setDummy(entry.getVCMId());
					js.skipReferences(entry.getVCMId());
				}

				else if (!entry.isApproved())
				{
					// If it isn't published and it isn't approved, mark it
					// as a dummy and skip its references
					//
					js.setDummy(entry.getVCMId());
					js.skipReferences(entry.getVCMId());

					// write the reject row from the encapsulated seed row
					//
					JobItemRejectDao.insertRow(entry.seedRow, entry.isKiller());

					// enlist the entry as an exclusion
					//
					ReferentSeed reject = new ReferentSeed(entry.getInfo(),
							entry.seedRow.getReferrer(),
							entry.seedRow.getRelation());
					js.getExclusions().enlist(reject, entry.seedRow.getStatus(),
						entry.isKiller(), true);
				}

				else
					// unpublished and approved
					//
					included =
						true;
			}

			else if (!entry.isApproved())
			{
				// once the entry has been determined unapproved, suppress it
				// as a potential node
				//
				js.setDummy(entry.getVCMId());

				// On this path the dummy's references are still followed; only the suppressed path
				// calls skipReferences(). The reject row and the exclusion both carry the entry's
				// killer flag.
				JobItemRejectDao.insertRow(entry.seedRow, entry.isKiller());

				// enlist the entry as an exclusion
				//
				ReferentSeed reject = new ReferentSeed(entry.getInfo(),
						entry.seedRow.getReferrer(),
						entry.seedRow.getRelation());	
				js.getExclusions().enlist(reject, entry.seedRow.getStatus(),
					entry.isKiller(), true);
			}
			
			else
				// approved entries are included
				//
				included =
					true;
		}

		catch (SQLException ex)
		{
			// A database failure is reported through throwAppEx with the job id; included is still
			// false at that point.
			DeploymentUtil.throwAppEx(this, "44",
				new Object[] { mJob.getId() },
				ASErrorCode.DAPI_DB_ERROR, ex);
		}

		return included;
	}

	/**
	 * Adds the links of the object type hierarchy to the sorter.
	 * @param js
	 * @throws ApplicationException
	 */
	private void persistObjectTypes(JobSorter js)
	  throws ApplicationException
	{
		// object type chain
		//
		js.addEdge(getObjectTypeObjectId(),
			this.mSiteEntry.getPrimaryReferrer(),
			this.mSiteEntry.getPrimaryReferrer(), null);

		// Every type edge carries the site's primary referrer. That value is final only after
		// propagatePrimaryReferrers() has run in persist().
		js.addEdge(getObjectTypeObjectId(),
		           getSiteObjectId(),
		           this.mSiteEntry.getPrimaryReferrer(), null);
		js.addEdge(getSiteObjectId(),
		           getChannelObjectId(),
		           this.mSiteEntry.getPrimaryReferrer(), null);
		js.addEdge(getChannelObjectId(),
		           getContentTypeObjectId(),
		           this.mSiteEntry.getPrimaryReferrer(), null);

		// static files
		//
		js.addEdge(getChannelObjectId(),
		           getStaticFileObjectId(),
		           this.mSiteEntry.getPrimaryReferrer(), null);

		// generate a content type relation
		//
		js.addEdge(getContentTypeObjectId(),
		           getSiteContentTypeObjectId(),
		           this.mSiteEntry.getPrimaryReferrer(), null);

		// translation objects
		//
		js.addEdge(getSiteObjectId(),
		           getAsLocaleObjectId(), 
		           this.mSiteEntry.getPrimaryReferrer(), null);
		js.addEdge(getAsLocaleObjectId(),
		           getObjectLabelObjectId(), 
		           this.mSiteEntry.getPrimaryReferrer(), null);
		js.addEdge(getObjectLabelObjectId(),
		           this.mSiteEntry.getVCMId(), 
		           this.mSiteEntry.getPrimaryReferrer(), null);
	}

   private final String NEWLINE =
      System.getProperty("line.separator");

   /**
    * Provides a debugging dump of the cache. This prints the header
    * information, then dumps each channel entry using the
    * <code>dumpChannelTree</code> method.
    * @return a string describing a dump of the cache for debugging
    */
   @Override
   public String toString()
   {
   	  StringBuffer buf =
         new StringBuffer();

   	  // print the header
   	  //
      buf.append("JobAncestorCache:").append(NEWLINE)
         .append("\tjob:         ").append(mJob.toString()).append(NEWLINE)
         .append("\tsite id:     ").append(mSiteRef).append(NEWLINE)
         .append("\tsite VCM id: ").append(mSiteEntry.getVCMId()).append(NEWLINE)
         .append("\tsite name:   ").append(mSiteEntry.getName()).append(NEWLINE)
         .append("\tvalid:       ").append(mValid).append(NEWLINE)
         .append("\tapproval policy:     ").append(mPolicy.toString())
         .append(NEWLINE)
         .append("\tsite.seed:       ")
         .append("status=").append(mSiteEntry.getRawStatus()).append(", ")
         .append("publishDate=").append(mSiteEntry.getPublishDate() == null
            ? "null" : mSiteEntry.getPublishDate().toString()).append(", ")
         .append("unpublishDate=").append(mSiteEntry.getUnpublishDate() == null
            ? "null" : mSiteEntry.getUnpublishDate().toString())
         .append(NEWLINE)
         .append("\tsite.refinedStatus:  ")
         .append(mSiteEntry.getRefinedStatus())
         .append(NEWLINE)
         .append("\tsite.isFullyRefined: ").append(mSiteEntry.isFullyRefined())
         .append(NEWLINE)
         .append("\tsite.isAlsoSeed:     ").append(mSiteEntry.isAlsoSeed())
         .append(NEWLINE)
         .append("\tsite.isKiller:       ").append(mSiteEntry.isKiller())
         .append(NEWLINE);

      // display the local tree
      //
      buf.append("\tchannel map:").append(NEWLINE);

      // dump the tree under each top-level channel
		//
		Iterator iterator = mSiteEntry.getSubchannels().iterator();

		while (iterator.hasNext())
		{
			// get a channel id
			//
			ObjectId id =
				(ObjectId) iterator.next();

			// Top-level channels start with an empty breadcrumb, and each level appends its
			// parent's name. A channel Sports under News therefore prints as (News > Sports).
			dumpChannelTree(buf, "\t\t", "", id);
      }

      return buf.toString();
   }

   /**
    * Recursively prints out a particular ancestor node and its children.
    *
    * @param buf The buffer to which output is written
    * @param prefix The string used to indent the lines of output, for the
    *   convenience of reading
    * @param breadCrumb The path of channel names leading from the site down
    *   to this entry
    * @param rootId The channelId that references the node
    */
   private void dumpChannelTree(StringBuffer buf,
   							                String prefix,
                                String breadCrumb,
                                ObjectId rootId)
   {
      // get entry information for info
      //
      Entry entry = mChannelMap.get(rootId);

      Seed info = entry.seed;

      buf.append(prefix).append("channelId:      ").append(rootId)
         .append(" (").append(breadCrumb).append(entry.getName())
         .append(")").append(NEWLINE);
      buf.append(prefix).append("seed:       ")
         .append("status=").append(entry.getRawStatus()).append(", ")
         .append("publishDate=").append(entry.getPublishDate() == null
            ? "null" : entry.getPublishDate().toString()).append(", ")
         .append("unpublishDate=").append(entry.getUnpublishDate() == null
            ? "null" : entry.getUnpublishDate().toString()).append(NEWLINE);

      buf.append(prefix).append("refinedStatus:  ")
         .append(entry.getRefinedStatus()).append(NEWLINE);
      buf.append(prefix).append("isFullyRefined: ")
         .append(entry.isFullyRefined()).append(NEWLINE);
      buf.append(prefix).append("isAlsoSeed:     ")
         .append(entry.isAlsoSeed()).append(NEWLINE);
      buf.append(prefix).append("isKiller:       ")
         .append(entry.isKiller()).append(NEWLINE);
      buf.append(prefix).append("coveredBy:      ")
         .append(entry.getCoveredBy()).append(NEWLINE);
      buf.append(prefix).append("voidedBy:       ")
         .append(entry.getVoidedBy()).append(NEWLINE);

      // if there are subchannels, just list them out
      //
      buf.append(prefix).append("subchannels:    ");

      if (entry.getSubchannels().isEmpty())
      	buf.append("(none)").append(NEWLINE);

      else
      {
          buf.append(NEWLINE);

          // Children are indented one more tab than their parent.
          prefix += "\t";
          breadCrumb += info.getName() + " > ";

          Iterator iterator = entry.getSubchannels().iterator();

          while (iterator.hasNext())
          {
          	  ObjectId id = (ObjectId) iterator.next();

          	  dumpChannelTree(buf, prefix, breadCrumb, id);
          }
      }
   }

   void dumpIdList(StringBuffer buf, String indent, ArrayList list)
   {
      int n = 0;

      if (list != null)
      {
          Iterator iterator = list.iterator();

          while (iterator.hasNext())
          {
          	  ObjectId id = (ObjectId) iterator.next();

              // The first id goes on the current line and later ones are indented. A null or empty
              // list prints (none).
              if (n++ > 0)
            	  buf.append(indent);

              buf.append(id.toString()).append(NEWLINE);
          }
      }

      if (n == 0)
      	buf.append("(none)").append(NEWLINE);
   }

	/**
	 * Internal ID for the ObjectType object type
	 */
	private static ObjectId objectTypeObjectId =
		  null;

	/**
	 * Provides the ObjectId of the ObjectType object.
	 * @return the ID of the ObjectType object
	 * @throws ApplicationException if the system objects don't exist
	 */
	private static ObjectId getObjectTypeObjectId()
	  throws ApplicationException
	{
		// A failed lookup is logged and leaves the field null, so null is returned and the next
		// call tries again. A found id is kept in a static field and shared by every cache
		// instance. The getters below follow the same pattern.
		if (objectTypeObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("ObjectType");

				objectTypeObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return objectTypeObjectId;
	}

	/**
	 * Internal ID for the contentType object type
	 */
	private static ObjectId contentTypeObjectId = null;

	/**
	 * Provides the ObjectId of the contentType object.
	 * @return the ID of the contentType object
	 * @throws ApplicationException if the system objects don't exist
	 */
	private static ObjectId getContentTypeObjectId()
	  throws ApplicationException
	{
		if (contentTypeObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("ContentType");

				contentTypeObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return contentTypeObjectId;
	}

	/**
	 * Internal ID for the Site object type
	 */
	private static ObjectId siteObjectId = null;

	/**
	 * Provides the ObjectId of the Site object.
	 * @return the ID of the Site object
	 * @throws ApplicationException if the system objects don't exist
	 */
	private static ObjectId getSiteObjectId()
	  throws ApplicationException
	{
		if (siteObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("Site");

				siteObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return siteObjectId;
	}

	/**
	 * Internal ID for the SiteContentType object type
	 */
	private static ObjectId siteContentTypeObjectId = null;

	/**
	 * Provides the ObjectId of the SiteContentType object.
	 * @return the ID of the SiteContentType object
	 * @throws ApplicationException if the system objects don't exist
	 */
	private static ObjectId getSiteContentTypeObjectId()
	  throws ApplicationException
	{
		if (siteContentTypeObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("SiteContentType");

				siteContentTypeObjectId =
					ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return siteContentTypeObjectId;
	}

	/**
	 * Internal ID for the Channel object type
	 */
	private static ObjectId channelObjectId = null;

	/**
	 * Provides the ObjectId of the Channel object.
	 * @return the ID of the Channel object
	 * @throws ApplicationException if the system objects don't exist
	 */
	private static ObjectId getChannelObjectId()
	  throws ApplicationException
	{
		if (channelObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("Channel");

				channelObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return channelObjectId;
	}

	/**
	 * Internal ID for the StaticFile object type
	 */
	private static ObjectId staticFileObjectId = null;

	/**
	 * Provides the ObjectId of the StaticFile object.
	 * @return the ID of the StaticFile object
	 * @throws ApplicationException if the system objects don't exist
	 */
	public static ObjectId getStaticFileObjectId()
	  throws ApplicationException
	{
		if (staticFileObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("StaticFile");

				staticFileObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return staticFileObjectId;
	}

	/**
	 * Internal ID for the AsLocale object type
	 */
	private static ObjectId asLocaleObjectId = null;

	/**
	 * Provides the ObjectId of the AsLocale object.
	 * @return the ID of the AsLocale object
	 * @throws ApplicationException if the system objects don't exist
	 */
	public static ObjectId getAsLocaleObjectId()
	  throws ApplicationException
	{
		if (asLocaleObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("AsLocale");

				asLocaleObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return asLocaleObjectId;
	}

	/**
	 * Internal ID for the ObjectLabel object type
	 */
	private static ObjectId objectLabelObjectId = null;

	/**
	 * Provides the ObjectId of the ObjectLabel object.
	 * @return the ID of the ObjectLabel object
	 * @throws ApplicationException if the system objects don't exist
	 */
	public static ObjectId getObjectLabelObjectId()
	  throws ApplicationException
	{
		if (objectLabelObjectId == null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName("ObjectLabel");

				objectLabelObjectId = ot.getContentManagementId().getObjectId();
			}

			catch (ASException e)
			{
				log.warn(e.getMsgObject());
			}
		}

		return objectLabelObjectId;
	}
}
