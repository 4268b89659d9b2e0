/*
 * Base listener that routes CMSObject pre-delete and post-delete events to two abstract hooks for
 * subclasses, while initialize and cleanup do nothing. Routing looks only at the type string, so
 * an event carrying either type must be a CMSObjectEvent or the cast fails; other types are
 * ignored.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class CMSObjectPreDeleteListener implements
		IEventListener {
		private static final ContextLogger logger = LoggingManager
			.getContextLogger(CMSObjectPreDeleteListener.class);

	public void consume(AsEvent event) throws ApplicationException,
			AuthorizationException, ValidationException {
		if (logger.isTraceEnabled()) {
			logger.trace("consume " + event.getType());
		}
		if (event.getType().equals(CMSObjectEvent.PRE_DELETE)) {
			consumePreDeleteEvent((CMSObjectEvent) event);
		} else if (event.getType().equals(CMSObjectEvent.POST_DELETE)) {
			consumePostDeleteEvent((CMSObjectEvent) event);
		}
	}

	/**
	 * Only the pre-delete hook may throw ValidationException, which consume passes on to its
	 * caller.
	 */
	public abstract void consumePreDeleteEvent(CMSObjectEvent event)
			throws ValidationException;

	public abstract void consumePostDeleteEvent(CMSObjectEvent event);

	public void initialize() throws ApplicationException,
			AuthorizationException, ValidationException {
		// do nothing
	}

	public void cleanup() throws ApplicationException, AuthorizationException,
			ValidationException {
		// do nothing
	}
}
