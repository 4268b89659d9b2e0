package com.garderen.authz.client;

import com.garderen.authz.IAgentQualifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

/**
 * Factory class to read the user defined class registered in java system property
 * and provide a singleton object for registered IAgentQualifier.
 */
public class QualifierFactory {

	/**
	 * This is the system property read for the implementation class name. It is not the name of a
	 * class.
	 */
	private static final String AGENT_QUALIFIER_IMPL = "com.garderen.authz.IAgentQualifierImpl";

	private static final ContextLogger LOGGER = LoggingManager
			.getContextLogger(QualifierFactory.class.getName());

	private static volatile IAgentQualifier AGENT_QUALIFIER;

	/**
	 * Return singleton instance of IAgentQualifier, the instance is got from
	 * the class registered in java system property
	 * com.garderen.authz.IAgentQualifierImpl. If there is no class registered, returns
	 * default DefaultAgentQualifier
	 */
	public static IAgentQualifier getInstance() {

		// Checked once without the lock and again inside it, so normally only the first successful
		// lookup pays for synchronization.
		if (AGENT_QUALIFIER == null) {
			synchronized (QualifierFactory.class) {
				if (AGENT_QUALIFIER == null) {
					final String agentQualifierClassName = System
							.getProperty(AGENT_QUALIFIER_IMPL);
					if (StringUtil.isEmpty(agentQualifierClassName)) {
						// When the property is empty, a new DefaultAgentQualifier is returned
						// without being cached. Every such call re-enters the lock and returns a
						// different instance.
						return new DefaultAgentQualifier();
					}

					try {

						final Class<?> clazz = Class
								.forName(agentQualifierClassName);

						// Needs an accessible no-argument constructor. A class that does not
						// implement IAgentQualifier fails the cast, and that is caught below as
						// well.
						final IAgentQualifier instance = (IAgentQualifier) clazz
								.newInstance();
						AGENT_QUALIFIER = instance;

					} catch (final Exception e) {
						LOGGER
								.warn("Exception while instantiating class "
										+ agentQualifierClassName
										+ "; Hence returning DefaultAgentQualifier",
										e);
						// The fallback is cached, so a bad class name is tried and logged only
						// once.
						AGENT_QUALIFIER = new DefaultAgentQualifier();
					}

				}
			}
		}

		return AGENT_QUALIFIER;
	}

}
