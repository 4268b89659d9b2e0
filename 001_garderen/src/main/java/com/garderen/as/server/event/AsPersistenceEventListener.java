/*
 * Routes persistence events to one handler per phase and operation: the event's exact class picks
 * the phase and its type string picks the operation. Each of the six handlers, initialize and
 * cleanup has an empty body, so consuming an event has no effect beyond an optional trace log.
 * getPriority returns a fixed 1000.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Dispatches pre and post persistence events by type to their consumeXXXEvent handlers.
 */

public class AsPersistenceEventListener implements IEventListener {
	private static final ContextLogger logger = LoggingManager.getContextLogger(AsPersistenceEventListener.class);

	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
		if (logger.isTraceEnabled()) {
			logger.trace("consume " + event.getType());
		}
		// The class test uses == rather than instanceof, so an instance of a subclass of either
		// event class matches neither branch and is ignored.
		if (event.getClass() == AsPrePersistenceEvent.class) { // pre persistence
			// Types are matched exactly and case-sensitively. Any other type under a matching
			// class falls through with no call and no error, and a null type would throw
			// NullPointerException here.
			if (event.getType().equals("PrePersistence.Create")) {
				consumePreCreateEvent((AsPrePersistenceEvent) event);
			} else if (event.getType().equals("PrePersistence.Update")) {
				consumePreUpdateEvent((AsPrePersistenceEvent) event);
			} else if (event.getType().equals("PrePersistence.Delete")) {
				consumePreDeleteEvent((AsPrePersistenceEvent) event);
			}
		} else if (event.getClass() == AsPostPersistenceEvent.class) {// post persistence
			if (event.getType().equals("PostPersistence.Create")) {
				consumePostCreateEvent((AsPostPersistenceEvent) event);
			} else if (event.getType().equals("PostPersistence.Update")) {
				consumePostUpdateEvent((AsPostPersistenceEvent) event);
			} else if (event.getType().equals("PostPersistence.Delete")) {
				consumePostDeleteEvent((AsPostPersistenceEvent) event);
			}
		}
	}
	public int getPriority() {
		return 1000;
	}
	private void consumePreCreateEvent(AsPrePersistenceEvent event) {
		// do nothing
	}
	private void consumePreUpdateEvent(AsPrePersistenceEvent event) {
		// do nothing
	}
	private void consumePreDeleteEvent(AsPrePersistenceEvent event) {
		// do nothing
	}
	private void consumePostCreateEvent(AsPostPersistenceEvent event) {
		// do nothing
	}
	private void consumePostUpdateEvent(AsPostPersistenceEvent event) {
		// do nothing
	}
	private void consumePostDeleteEvent(AsPostPersistenceEvent event) {
		// do nothing
	}
	public void initialize() throws ApplicationException, AuthorizationException, ValidationException {
		// do nothing
	}
	public void cleanup() throws ApplicationException, AuthorizationException, ValidationException {
		// do nothing
	}
}
