/*
 * Base class that holds a properties object of type T and an error policy deciding whether a
 * reported failure is thrown or only logged. Subclasses call setProperties before getProperties,
 * use the assert helpers to reject bad arguments with an invalid-parameter ConfigRuntimeException,
 * and pass failures to handleError with their severity level. The policy is read once from the
 * system property named by getErrorPolicyProperty, falls back to MODERATE, and is then cached.
 */
package com.garderen.config.client.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

public abstract class AbstractConfigurable<T extends IConfigurableProperties> {
	private static final ContextLogger log = 
		LoggingManager.getContextLogger(AbstractConfigurable.class);
	
	private T configurableProperties = null;

	public void setProperties(T configurableProperties) {
		log.debug("setProperties() called");
		assertNotNull(configurableProperties, 
				"ConfigurableProperties");
		this.configurableProperties = configurableProperties;
	}
	
	public T getProperties() {
		assertNotNull(configurableProperties, 
				"ConfigurableProperties");
		return configurableProperties;
	}
	
	/**
	 * Throws instead of returning false, so callers need no branch; name goes into the message to
	 * say which argument was null.
	 */
	protected void assertNotNull(Object o, String name) {
		if (o != null) {
			return;
		}
		MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
		throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
	}
	
	/**
	 * Null is reported first through assertNotNull; otherwise the runtime class must be c or a
	 * subtype of c, so an instance of a subclass of c passes.
	 */
	protected void assertAssignable(Object o, Class c, String name) {
		assertNotNull(o, name);
		if (c.isAssignableFrom(o.getClass())) {
			return;
		}
		MsgObject msg = 
			ClientCommonMsg.getMsgObject("133", o.getClass().getName(), name);
		throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
	}

	/**
	 * Used both as the severity of a single failure and as the configured policy that decides
	 * which severities are thrown.
	 */
	public static enum ErrorPolicy {
		LENIENT,
		MODERATE,
		STRICT;
		
		public boolean isLenient() {
			return this.equals(ErrorPolicy.LENIENT);
		}
		
		public boolean isModerate() {
			return this.equals(ErrorPolicy.MODERATE);
		}
		
		public boolean isStrict() {
			return this.equals(ErrorPolicy.STRICT);
		}
		
		/**
		 * True when this policy throws for a failure of level that: STRICT throws for any level,
		 * MODERATE only for a STRICT failure, and LENIENT for none.
		 */
		public boolean enabledFor(ErrorPolicy that) {
			// strict enabled for all
			// moderate enabled for self and strict
			// lenient enabled for self, moderate, and strict
			return 
				isStrict() ||
				isModerate() && that.isStrict();
		}
		
	}
	
	protected String getErrorPolicyProperty() {
		return null;
	}
	
	private ErrorPolicy errorPolicy = null;
	
	public void setErrorPolicy(ErrorPolicy errorPolicy) {
		this.errorPolicy = errorPolicy;
	}
	
	/**
	 * With the base getErrorPolicyProperty the key is null, so System.getProperty throws
	 * NullPointerException and the catch leaves MODERATE. An unknown name such as "loose" makes
	 * valueOf throw and also gives MODERATE, while "strict" is upper-cased to STRICT.
	 */
	public ErrorPolicy getErrorPolicy() {
		if (errorPolicy == null) {
			try {
				String errorPolicyProperty = 
					System.getProperty(
							getErrorPolicyProperty(), 
							ErrorPolicy.MODERATE.name());
				errorPolicy = ErrorPolicy.valueOf(errorPolicyProperty.toUpperCase());
			} catch (Throwable ignore) {
				errorPolicy = ErrorPolicy.MODERATE;
			}
			if (log.isDebugEnabled()) {
				String source = getErrorPolicyProperty();
				if (source == null) {
					source = this.getClass().getName();
				}
				log.debug(source + "=" + errorPolicy);
			}
		}
		return errorPolicy;
	}
	
	protected void handleError(ErrorPolicy level, VgnException e) {
		handleError(
				level, 
				new VgnRuntimeException(
						e.getErrorCode(), 
						e.getMsgObject(), 
						e.getCause()));
	}
	
	/**
	 * Example: under a MODERATE policy a STRICT failure is thrown, and a MODERATE failure is only
	 * logged as a warning.
	 */
	protected void handleError(ErrorPolicy level, VgnRuntimeException e) {
		if (getErrorPolicy().enabledFor(level)) {
			throw e;
		}
		if (level.isStrict()) {
			log.error(e.getMsgObject(), e);
		} else if (level.isModerate()) {
			log.warn(e.getMsgObject(), e);
		} else {
			log.info(e.getMsgObject());
		}
	}
	
}
