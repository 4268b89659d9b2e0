/*
 * Event listener that only logs: initialize, cleanup and consume each write one debug line, with
 * consume naming the event type, and getPriority returns a fixed 500.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AsNullJobDeploymentListener implements IEventListener {
	private static final ContextLogger logger = LoggingManager.getContextLogger(AsNullJobDeploymentListener.class);

	/**
	 * Renders a throwable's full stack trace into a String by printing it to a PrintWriter over a
	 * StringWriter; closing the writer flushes it before the text is read.
	 */
	protected static String stackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter spw = new PrintWriter(sw);
		e.printStackTrace(spw);
		spw.close();
		return sw.toString();
	}
	public void initialize() throws ApplicationException, AuthorizationException, ValidationException {
		logger.debug("AsJobDeploymentListener.initialize()");
	}
	public void cleanup() throws ApplicationException, AuthorizationException, ValidationException {
		logger.debug("AsJobDeploymentListner.cleanup()");
	}
	public int getPriority() {
		return 500;
	}
	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
		logger.debug("AsJobDeploymentListener called with event: " + event.getType());
	}
}
