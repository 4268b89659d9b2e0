/*
 * Schedules publish and unpublish jobs for a managed object by turning the dates its eligibilities
 * report for the publisher's stage into AutoPublishItems and handing them to AutoPublishItemUtil.
 * enlist adds a job for each date that is set, relist decides per job type whether to enlist,
 * delist or resume from what changed, and delist removes the object's jobs for the publisher in
 * one call. Each entry point first checks that mo and pub are non-null.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.autopublish.AutoPublishItemUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

/**
 * Enlists managed objects for scheduled publishing and un-publishing.
 */
public final class ScheduledEnlister extends EnlisterBase implements
		IPublishEnlister
{

	// ----------------------------------
	//
	// Static Constants
	//
	// ----------------------------------

	private final static ContextLogger log = LoggingManager
			.getContextLogger(ScheduledEnlister.class);

	/**
	 * Each date is handled on its own, so an object with both dates gets two items, one PUBLISH
	 * and one UNPUBLISH, while a null date just skips that job type.
	 */
	@Override
	public final void enlist(ManagedObject mo, AutoPublisher pub)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("enlist()");
		}

		// precondition
		assertNotNull(mo, "mo");
		assertNotNull(pub, "pub");

		log.debug("enlist(mo=" + mo.getContentManagementId().getObjectId().getId()
				+ ", pub=" + pub.toString() + ")");

		// get the eligibilities
		IPublishEligibilities ipe = getEligibilities(mo, pub);

		// dates
		Date publishDate = ipe.getPublishDate(mo, pub.getStage());
		Date unpublishDate = ipe.getUnpublishDate(mo, pub.getStage());

		log.debug("IPublishEligibilities.class=" + ipe.getClass().getName());
		log.debug("publishDate=" + publishDate);
		log.debug("unpublishDate=" + unpublishDate);

		// implement publish
		if (publishDate != null)
		{
			AutoPublishItem itemPublish = getItem(publishDate, mo
					.getContentManagementId(), JobType.PUBLISH, pub);
			AutoPublishItemUtil.enlist(itemPublish);
		}

		// and un-publish
		if (unpublishDate != null)
		{
			AutoPublishItem itemUnpublish = getItem(unpublishDate, mo
					.getContentManagementId(), JobType.UNPUBLISH, pub);
			AutoPublishItemUtil.enlist(itemUnpublish);
		}
	}

	/**
	 * Determine if a ManagedObject "mo" needs to be added to, deleted from, or
	 * resumed into the list of auto publish (AutoPublishItem) enlisted objects
	 * based on precondition IPublishEligibilities.
	 * 
	 * @param mo
	 * @param pub
	 */
	@Override
	public final void relist(ManagedObject mo, AutoPublisher pub)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("relist()");
		}

		// precondition
		assertNotNull(mo, "mo");
		assertNotNull(pub, "pub");

		// get the eligibilities
		IPublishEligibilities ipe = getEligibilities(mo, pub);

		// changes
		boolean hasStatusChanged = ipe.hasStatusChanged(mo, pub.getStage());
		boolean hasPublishDateChanged = ipe.hasPublishDateChanged(mo, pub
				.getStage());
		boolean hasUnpublishDateChanged = ipe.hasUnpublishDateChanged(mo, pub
				.getStage());
		// Date changes take priority over status. For each job type, a changed date enlists when a
		// date is set and delists when it was cleared; only when the date is unchanged does a
		// status change, with the status now approved and a date set, resume the item. Example:
		// publish date unchanged, status changed and approved, publishDate set: the publish item
		// is resumed.
		boolean isStatusApproved = ipe.isStatusApproved(mo, pub.getStage());

		// dates
		Date publishDate = ipe.getPublishDate(mo, pub.getStage());
		Date unpublishDate = ipe.getUnpublishDate(mo, pub.getStage());

		// id
		ManagedObjectVCMRef id = mo.getContentManagementId();

		// Both items are built before the branches, even when their date is null, because the
		// delist branches pass such an item.
		AutoPublishItem itemPublish = getItem(publishDate, id,
				JobType.PUBLISH, pub);
		AutoPublishItem itemUnpublish = getItem(unpublishDate, id,
				JobType.UNPUBLISH, pub);

		// PUBLISH work
		if ((hasPublishDateChanged) && (publishDate != null))
		{
			// ADD_AUTO_PUBL_LIST
			AutoPublishItemUtil.enlist(itemPublish);
		}
		else if ((hasPublishDateChanged) && (publishDate == null))
		{
			// DELETE_AUTO_PUBL_LIST
			AutoPublishItemUtil.delist(itemPublish);
		}
		else if ((hasStatusChanged) && (isStatusApproved)
				&& (publishDate != null))
		{
			// RESUME_AUTO_PUBL_LIST
			AutoPublishItemUtil.resume(itemPublish);
		}

		// UNPUBLISH work
		if ((hasUnpublishDateChanged) && (unpublishDate != null))
		{
			// ADD_AUTO_PUBL_LIST
			AutoPublishItemUtil.enlist(itemUnpublish);
		}
		else if ((hasUnpublishDateChanged) && (unpublishDate == null))
		{
			// DELETE_AUTO_PUBL_LIST
			AutoPublishItemUtil.delist(itemUnpublish);
		}
		else if ((hasStatusChanged) && (isStatusApproved)
				&& (unpublishDate != null))
		{
			// RESUME_AUTO_PUBL_LIST
			AutoPublishItemUtil.resume(itemUnpublish);
		}
	}

	/**
	 * Removes by object and publisher rather than by item, so no eligibilities or dates are read
	 * here.
	 */
	@Override
	public final void delist(ManagedObject mo, AutoPublisher pub)
			throws ApplicationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("delist()");
		}

		// precondition
		assertNotNull(mo, "mo");
		assertNotNull(pub, "pub");

		AutoPublishItemUtil.delist(mo, pub);
	}

	@Override
	public final boolean isTimeSensitive() throws ApplicationException
	{
		// Returns a constant true, independent of any object or publisher.
		return true;
	}

}
