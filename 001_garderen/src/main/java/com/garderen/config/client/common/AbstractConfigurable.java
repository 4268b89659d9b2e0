package com.garderen.config.client.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

/**
 * Base for objects configured by one properties object, with shared argument checks and an error
 * policy that decides whether errors are rethrown or only logged.
 */
public abstract class AbstractConfigurable<T extends IConfigurableProperties>
	implements IConfigurable<T>
{
	private static final ContextLogger log
		= LoggingManager.getContextLogger(AbstractConfigurable.class);

	/**
	 * Stays null until setProperties is called; getProperties throws while it is unset, so use
	 * hasProperties to test first.
	 */
	protected T configurableProperties = null;

	public boolean hasProperties()
	{
		return configurableProperties != null;
	}
	
	public void setProperties(T configurableProperties)
	{
		log.debug("setProperties() called");
		// Rejecting null means that, once set, the properties can never be cleared back to null
		// through this setter.
		assertNotNull(configurableProperties, "ConfigurableProperties");
		this.configurableProperties = configurableProperties;
	}

	public T getProperties()
	{
		assertNotNull(configurableProperties, "ConfigurableProperties");
		return configurableProperties;
	}

	protected void assertNotNull(Object o, String name)
	{
		if (o != null)
		{
			return;
		}
		MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
		throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
	}

	protected void assertNotEmpty(Object value, String name)
	{
		assertNotNull(value, name); // anything with a length shall not be empty
		// Any object whose toString has at least one character passes, so "0" or " " count as not
		// empty.
		if (value.toString().length() > 0)
		{
			return;
		}
		throw invalidParameterValue(value, name);
	}

	protected void assertAssignable(Object o, Class c, String name)
	{
		assertNotNull(o, name);
		// Uses the runtime class, so an instance of any subclass or implementation of c passes.
		if (c.isAssignableFrom(o.getClass()))
		{
			return;
		}
		MsgObject msg = ClientCommonMsg.getMsgObject("133",
				o.getClass().getName(), name);
		throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
	}

	/**
	 * Always throws and never returns; the return type lets callers write "throw
	 * invalidParameterValue(...)" so the compiler sees the branch end.
	 */
	protected ConfigRuntimeException invalidParameterValue(Object value, String name)
	{
		MsgObject msg = ClientCommonMsg.getMsgObject("134", value, name);
		throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
	}
	
	/**
	 * Support for configurable error policies
	 */
	public static enum ErrorPolicy
	{
		/**
		 * Never rethrow; errors are only logged.
		 */
		LENIENT,
		/**
		 * Rethrow only STRICT errors; the default policy.
		 */
		MODERATE,
		/**
		 * Rethrow exceptions to halt configuration
		 */
		STRICT;
		
		public boolean isLenient()
		{
			return equals(LENIENT);
		}
		public boolean isModerate()
		{
			return equals(MODERATE);
		}
		public boolean isStrict()
		{
			return equals(STRICT);
		}
		
		/**
		 * STRICT policy is enabled for all errors,
		 * MODERATE policy is enabled only for STRICT errors
		 * @param that the level of the error
		 * @return true if the error should be rethrown,
		 * false if it should only be logged.
		 */
		public boolean enabledFor(ErrorPolicy that)
		{
			// STRICT rethrows every level, MODERATE rethrows only STRICT-level errors, LENIENT
			// never rethrows.
			return isStrict() || (this.isModerate() && that.isStrict());
 		}
		
	}

	/**
	 * Subclasses override this to name the system property holding the
	 * error policy (lenient | moderate | strict).
	 * 
	 * @return the system property name, or null
	 */
	protected String getErrorPolicyProperty()
	{
		return null;
	}

	private ErrorPolicy errorPolicy = null;

	public void setErrorPolicy(ErrorPolicy errorPolicy)
	{
		this.errorPolicy = errorPolicy;
	}

	public ErrorPolicy getErrorPolicy()
	{
		// Resolved once and cached; setErrorPolicy(null) makes the next call resolve it again.
		if (errorPolicy == null)
		{
			try
			{
				// A null property name makes System.getProperty throw, and an unknown value makes
				// valueOf throw; both fall back to MODERATE. Matching ignores case, so "strict"
				// gives STRICT.
				String errorPolicyProperty = System.getProperty(getErrorPolicyProperty(), ErrorPolicy.MODERATE.name());
				errorPolicy = ErrorPolicy.valueOf(errorPolicyProperty.toUpperCase());
			}
			catch (Throwable ignore)
			{
				errorPolicy = ErrorPolicy.MODERATE;
			}
			if (log.isDebugEnabled())
			{
				String source = getErrorPolicyProperty();
				if (source == null)
				{
					source = getClass().getName();
				}
				log.debug(source + "=" + errorPolicy);
			}
		}
		return errorPolicy;
	}

	/**
	 * Handle the error according to the error policy, logging it as necessary
	 * @param level - the level of the warning or exception 
	 * @param e
	 * @throws VgnRuntimeException e if the error policy warrants
	 */
	protected void handleError(ErrorPolicy level, VgnException e)
	{
		// The wrapper carries e's error code, message and cause, but not e itself, so both
		// overloads apply one policy decision.
		handleError(level, new VgnRuntimeException(e.getErrorCode(),e.getMsgObject(), e.getCause()));
	}
	
	/**
	 * Handle the error according to the error policy, logging it as necessary
	 * @param level - the level of the warning or exception 
	 * @param e
	 * @throws VgnRuntimeException e if the error policy warrants
	 */
	protected void handleError(ErrorPolicy level, VgnRuntimeException e)
	{
		// A rethrown error is not logged here; only a suppressed one is logged, at a severity
		// matching its level, and LENIENT-level errors are logged without the stack trace.
		if (getErrorPolicy().enabledFor(level))
		{
			// use the policy to determine if this error should halt deployment
			throw e;
		}
		if (level.isStrict())
		{
			log.error(e.getMsgObject(), e);
		}
		else if (level.isModerate())
		{
			log.warn(e.getMsgObject(), e);
		}
		else
		{
			log.info(e.getMsgObject());
		}
	}
}
