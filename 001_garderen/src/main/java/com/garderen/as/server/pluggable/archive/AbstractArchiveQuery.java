package com.garderen.as.server.pluggable.archive;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Base class for archive queries
 */

public abstract class AbstractArchiveQuery<T extends ArchiveProperties> extends AbstractArchiveBase<T> implements IArchiveQuery {
	
	/**
	 * Archive query
	 * 
	 * @param properties a set of properties used to configure the pluggable
	 */
	public AbstractArchiveQuery(T properties) {
		// The properties go to the base class, which stores them with setProperties.
		super(properties);
	}


	private static ContextLogger log = LoggingManager
		.getContextLogger(AbstractArchiveQuery.class);
	
}
