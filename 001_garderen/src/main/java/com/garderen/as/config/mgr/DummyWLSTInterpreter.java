/*
 * Extends Jython's interactive interpreter but cannot be created: the constructor logs a
 * RuntimeException with its stack trace and then throws it, so every attempt to create one fails
 * at once.
 */
package com.garderen.as.config.mgr;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.python.util.InteractiveInterpreter;

public class DummyWLSTInterpreter extends InteractiveInterpreter {

	
	
	private static final ContextLogger log = LoggingManager.getContextLogger(DummyWLSTInterpreter.class.getName());

	public DummyWLSTInterpreter() {
		RuntimeException e = new RuntimeException("WLST replacement not implemented.");
		log.error(e.getMessage(), e);
		throw e;
	}
	
	
}
