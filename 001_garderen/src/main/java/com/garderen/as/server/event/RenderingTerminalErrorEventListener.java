/*
 * Turns render error events into failures: for an AsRenderErrorEvent, consume throws an
 * ApplicationException built from the exception that the event carries. Every other event passes
 * through with only a debug line.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Class is used for handling rendering terminal error events
 * 
 */
public class RenderingTerminalErrorEventListener implements IAsEventListener {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(RenderingTerminalErrorEventListener.class);

	/**
	 * Returns priority
	 */
	@Override
	public int getPriority() {
		return 100;
	}

	/**
	 * Process event
	 */
	@Override
	public void consume(AsEvent event) throws ApplicationException,
			AuthorizationException, ValidationException {
		if (logger.isDebugEnabled()) {
			logger
					.debug("consume("
							+ DebugUtil.printableString("event", event) + ')');
		}
		// isInstance is false for null, so a null event and every other event type return without
		// effect.
		if (AsRenderErrorEvent.class.isInstance(event)) {
			AsRenderErrorEvent errorEvent = (AsRenderErrorEvent) event;
			Throwable throwable = errorEvent.getCausedByException();
			// The message is left null, so the thrown exception is built from the cause alone.
			MsgObject msg = null;
			throw ApplicationException.getOne(this, msg, throwable);
		}
	}
}
