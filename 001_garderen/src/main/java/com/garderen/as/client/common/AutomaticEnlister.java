package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.autopublish.AutoPublishItemUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Date;

/**
 * This enlister enlists objects on this stage for publishing when their status
 * is approved for the stage, and delists them through AutoPublishItemUtil.
 */
public final class AutomaticEnlister
	extends EnlisterBase
	implements IPublishEnlister
{
	private static final ContextLogger log = LoggingManager.getContextLogger(AutomaticEnlister.class);

	/** @see com.garderen.as.client.common.IPublishEnlister#enlist(ManagedObject, AutoPublisher) */
	public final void enlist(ManagedObject mo, AutoPublisher pub)
		throws ApplicationException
	{
		if (log.isDebugEnabled())
			log.debug("enlist()");

		// Check parameters
		assertNotNull(mo, "mo");
		// Both arguments are checked before either is used, so a null fails here and not in the
		// eligibility lookup.
		assertNotNull(pub, "pub");

		IPublishEligibilities ipe = getEligibilities(mo, pub);
		// Enlisting happens only when the object's status is approved for this publisher's stage.
		// Otherwise the call does nothing.
		if (ipe.isStatusApproved(mo, pub.getStage()))
		{
			// The item is stamped with the current time and always carries a PUBLISH job type.
			AutoPublishItem item = getItem(new Date(), mo.getContentManagementId(), JobType.PUBLISH, pub);

			AutoPublishItemUtil.enlist(item);
		}
	}

	/** @see com.garderen.as.client.common.IPublishEnlister#relist(ManagedObject, AutoPublisher) */
	public final void relist(ManagedObject mo, AutoPublisher pub)
		throws ApplicationException
	{
		if (log.isDebugEnabled())
			log.debug("relist()");

		// Check parameters
		assertNotNull(mo, "mo");
		assertNotNull(pub, "pub");

		IPublishEligibilities ipe = getEligibilities(mo, pub);
		// Relisting also requires that the status has changed. Saving an already approved object
		// again does not enlist it a second time.
		if (ipe.hasStatusChanged(mo, pub.getStage()) && ipe.isStatusApproved(mo, pub.getStage()))
		{
			AutoPublishItem item = getItem(new Date(), mo.getContentManagementId(), JobType.PUBLISH, pub);

			AutoPublishItemUtil.enlist(item);
		}
	}
	/**
	 * Delists the object from the given AutoPublisher.
	 * @see com.garderen.as.client.common.IPublishEnlister#delist(ManagedObject, AutoPublisher)
	 */
	public final void delist(ManagedObject mo, AutoPublisher pub)
		throws ApplicationException
	{
		if (log.isDebugEnabled())
			log.debug("delist()");

		// Check parameters
		assertNotNull(mo, "mo");
		assertNotNull(pub, "pub");

		// Delisting does not consult eligibility and always passes through to AutoPublishItemUtil.
		AutoPublishItemUtil.delist(mo, pub);
	}

	/**
	 * @return false.
	 */
	public final boolean isTimeSensitive() throws ApplicationException
	{
		return false;
	}
}
