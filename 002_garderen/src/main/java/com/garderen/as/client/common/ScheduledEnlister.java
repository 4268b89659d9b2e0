/*
 * Schedules publish and unpublish jobs for a managed object at the dates its eligibilities give
 * for the publisher's stage. enlist queues one job for each date that is set. relist uses change
 * flags to decide, separately for each job, whether to enlist it again, delist it or resume it.
 * delist removes the object's jobs for that publisher in a single call. Each of the three checks
 * both arguments for null before doing any work.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.autopublish.AutoPublishItemUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

public final class ScheduledEnlister extends EnlisterBase implements IPublishEnlister {

	private static final ContextLogger log = LoggingManager.getContextLogger(ScheduledEnlister.class);

	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.IPublishEnlister#enlist(com.garderen.as.client.javabean.ManagedObject, com.garderen.as.client.common.AutoPublisher)
	 */
	public final void enlist(ManagedObject mo, AutoPublisher pub) throws ApplicationException {

		if (log.isDebugEnabled()) log.debug("enlist()");
		this.assertNotNull(mo, "mo");
		this.assertNotNull(pub, "pub");

		log.debug("enlist(mo="+mo.getContentManagementId().getObjectId().getId()+", pub="+pub.toString()+")");

		IPublishEligibilities eligibilities = getEligibilities(mo, pub);
		Date publishDate = eligibilities.getPublishDate(mo, pub.getStage());
		Date unpublishDate = eligibilities.getUnpublishDate(mo, pub.getStage());

		log.debug("IPublishEligibilities.class="+eligibilities.getClass().getName());
		log.debug("publishDate="+publishDate);
		log.debug("unpublishDate="+unpublishDate);

		// Each date is handled on its own, so an object can get a publish job, an unpublish job,
		// both or neither; with both dates null nothing is queued.
		if (publishDate!=null) {
			AutoPublishItem itemPublish = getItem(publishDate, mo.getContentManagementId(), JobType.PUBLISH, pub);
			AutoPublishItemUtil.enlist(itemPublish);
		}

		if (unpublishDate!=null) {
			AutoPublishItem itemUnpublish = getItem(unpublishDate, mo.getContentManagementId(), JobType.UNPUBLISH, pub);
			AutoPublishItemUtil.enlist(itemUnpublish);
		}

	}



	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.IPublishEnlister#relist(com.garderen.as.client.javabean.ManagedObject, com.garderen.as.client.common.AutoPublisher)
	 */
	public final void relist(ManagedObject mo, AutoPublisher pub) throws ApplicationException {

		if (log.isDebugEnabled()) log.debug("relist()");
		this.assertNotNull(mo, "mo");
		this.assertNotNull(pub, "pub");

		IPublishEligibilities eligibilities = getEligibilities(mo, pub);

		boolean hasStatusChanged = eligibilities.hasStatusChanged(mo, pub.getStage());
		boolean hasPublishDateChanged = eligibilities.hasPublishDateChanged(mo, pub.getStage());
		boolean hasUnpublishDateChanged = eligibilities.hasUnpublishDateChanged(mo, pub.getStage());
		boolean isStatusApproved = eligibilities.isStatusApproved(mo, pub.getStage());
		Date publishDate = eligibilities.getPublishDate(mo, pub.getStage());
		Date unpublishDate = eligibilities.getUnpublishDate(mo, pub.getStage());
		ManagedObjectVCMRef id = mo.getContentManagementId();

		// Both items are built up front, even when a date is null, because the delist branches
		// pass an item carrying that null date.
		AutoPublishItem itemPublish = getItem(publishDate, id, JobType.PUBLISH, pub);
		AutoPublishItem itemUnpublish = getItem(unpublishDate, id, JobType.UNPUBLISH, pub);

		// A changed date takes precedence over a status change. Resume is reached only when the
		// date is unchanged, the status changed to approved and a date is set. For example, an
		// unchanged publish date with a new approved status resumes the item, while a status
		// change to anything other than approved does nothing.
		if (hasPublishDateChanged && publishDate!=null) {
			AutoPublishItemUtil.enlist(itemPublish);
		}
		else if (hasPublishDateChanged && publishDate==null) {
			AutoPublishItemUtil.delist(itemPublish);
		}
		else if (hasStatusChanged && isStatusApproved && publishDate!=null) {
			AutoPublishItemUtil.resume(itemPublish);
		}

		// The same rules apply to the unpublish job independently, so one call can enlist one job
		// and delist the other.
		if (hasUnpublishDateChanged && unpublishDate!=null) {
			AutoPublishItemUtil.enlist(itemUnpublish);
		}
		else if (hasUnpublishDateChanged && unpublishDate==null) {
			AutoPublishItemUtil.delist(itemUnpublish);
		}
		else if (hasStatusChanged && isStatusApproved && unpublishDate!=null) {
			AutoPublishItemUtil.resume(itemUnpublish);
		}

	}



	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.IPublishEnlister#delist(com.garderen.as.client.javabean.ManagedObject, com.garderen.as.client.common.AutoPublisher)
	 */
	public final void delist(ManagedObject mo, AutoPublisher pub) throws ApplicationException {

		if (log.isDebugEnabled()) log.debug("delist()");
		this.assertNotNull(mo, "mo");
		this.assertNotNull(pub, "pub");
		// Removes jobs by object and publisher rather than by item, so no dates are read here.
		AutoPublishItemUtil.delist(mo, pub);

	}



	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.IPublishEnlister#isTimeSensitive()
	 */
	public final boolean isTimeSensitive() throws ApplicationException {

		return true;

	}


}
