package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * This class implements the action manager responsible for configuring, unconfiguring and
 * initializing 3rd party pluggable search engine properties.
 */
public class ConfigurableSearchEngine extends ConfigureSearchActionMgr
{
	// static members

	// The following wizard is specific to a Main bundle search engine
	public static final String CUSTOM_WIZARD = "/com/garderen/as/config/wizard/customsearch.xml";

	/**
	 * Template which will initialize a Search component and its properties for a custom search
	 * 3rd party engine.
	 */
	public static final String CUSTOM_TEMPLATE = "/com/garderen/as/config/template/customsearch_cfg.xml";

	/**
	 * The full path name of the class binding implementation to the common search interface.
	 */
	public static final String PLUGGABLE_CLASS = SearchProperties.PLUGGABLE_CLASS.getName();

	/**
	 * The name of the case insensitive sort order property.
	 */
	public static final String CASE_INSENSITIVE_SORT_ORDER = SearchProperties.CASE_INSENSITIVE_SORT_ORDER.getName();

	public static final String INDEX = SearchProperties.INDEX.getName();

	/** The existing wizard that handles populating and validating the configured properties */
	public String getWizardName()
	{
		return CUSTOM_WIZARD;
	}

	/** The templates that create the component and variables for the search engine */
	public String[] getTemplateNames()
	{
		// A single template here. The array lets subclasses add more, which
		// configureEngineProperties processes in order.
		return new String[]
		{ CUSTOM_TEMPLATE };
	}

	/**
	 * Returns the name of the class that is set as the pluggable class property when populating.
	 * Subclasses can override this to supply their own factory class.
	 */
	public String getFactoryClass()
	{
		return null;
	}

	@Override
	public ConfigStatus populate() throws ConfigException
	{
		super.populate();
		// The base populate runs first. Both values set after it replace anything it filled in.
		setPropertyValue(PLUGGABLE_CLASS, getFactoryClass());
		// The sort-order property is reset to its default on every populate, replacing any earlier
		// value.
		setPropertyValue(CASE_INSENSITIVE_SORT_ORDER, SearchProperties.CASE_INSENSITIVE_SORT_ORDER.getDefaultValue());
		return ConfigStatus.getOK();
	}

	public ConfigStatus validateIndex()
	{
		// The index must be non-null and non-empty. The error names the INDEX property.
		if (!validateNotNull(getPropertyValue(INDEX)).isOK())
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX));
		}
		return ConfigStatus.getOK();
	}

	@Override
	public ConfigStatus validateProperties()
	{
		// validate pluggable component properties
		ConfigStatus status = validatePluggableClass();
		if (!status.isOK())
			return status;

		return ConfigStatus.getOK();
	}

	public ConfigStatus validatePluggableClass()
	{
		try
		{
			// The factory is built only to prove the class loads. A ValidationException becomes an
			// error status that keeps the cause.
			PluggableInterfaceFactory.getSearchFactory(getPropertyValue(PLUGGABLE_CLASS));
			return ConfigStatus.getOK();
		} catch (ValidationException e)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PLUGGABLE_CLASS), e);
		}
	}

	protected ConfigStatus validateNotNull(String s)
	{
		// error if null or empty
		if (s == null || s.length() <= 0)
		{
			log.debug("validateNotNull(" + s + ") fails");
			return ConfigStatus.createError(ConfigMsg.getMsgObject("422"));
		}
		return ConfigStatus.getOK();
	}

	protected ConfigStatus validatePort(String port)
	{
		try
		{
			// Checks only that the value parses as an int. Null fails, because parseInt(null)
			// throws NumberFormatException.
			Integer.parseInt(port);
			return ConfigStatus.getOK();
		} catch (NumberFormatException ex)
		{
			log.debug("validatePort(" + port + ") fails");
			return ConfigStatus.createError(ConfigMsg.getMsgObject("350", port));
		}
	}

	/**
	 * Runs the configure templates to stamp out the actual component and variables, stopping at
	 * the first template that reports an error.
	 * 
	 * @see #getTemplateNames()
	 * @see #getTemplateOps()
	 */
	public ConfigStatus configureEngineProperties()
	{
		ConfigStatus status = ConfigStatus.getOK();
		try
		{
			// Statuses are merged in template order. The first error stops the remaining templates
			// and is returned as is.
			ITemplateOps processor = getTemplateOps();
			for (String templateName : getTemplateNames())
			{
				CfgTemplateResult result = processor.processTemplate(templateName, this);
				status.mergeStatus(result.getConfigStatus());
				if (status.isError())
					return status;
			}
		} catch (ConfigException ex)
		{
			return ConfigStatus.createError(ConfigException.getOne(this, ex));
		}
		// Reached only when no template reported an error.
		return status;
	}

	public ConfigStatus unconfigureEngineProperties()
	{
		try
		{
			// cleanup the component variables from search properties and delete the property component
			SearchComponent sc = getAppSvcsComponent().getPluggableComponent().getSearchComponent();
			// Variables are removed before the property component is deleted.
			ConfigVariable[] variables = getIConfigSpace().getVariables(sc.getConfigId(), true);
			for (ConfigVariable variable : variables)
			{
				sc.removeVariable(variable.getName());
			}

			// Deletion is skipped when there is no property component, so unconfiguring twice does
			// not fail at this step.
			if (sc.getPropertyComponent() != null)
			{
				sc.delete(sc.getPropertyComponent().getConfigId());
			}
			
			return ConfigStatus.getOK();
		} catch (ConfigException ce)
		{
			return ConfigStatus.createError(ce);
		}
	}

	protected ConfigStatus initialize()
	{
		try
		{
			SearchProperties properties = new SearchProperties(getSearchProperties());

			ISearchOps searchOps = getAgentComponent().getAgentContext().getSearchOps();
			// initialize is called only when the admin side reports ready. Otherwise nothing is
			// done and OK is still returned.
			if (searchOps.isAdminReady(properties))
				searchOps.initialize(properties);
		} catch (Exception e)
		{
			// Failures are logged and swallowed. This method always returns OK.
			log.error(ConfigMsg.getMsgObject(getClass().getClassLoader(), "234"), e);
		}
		return ConfigStatus.getOK();
	}

	protected SearchProperties newSearchProperties() throws ValidationException
	{
		return new SearchProperties(null);
	}

	protected SearchProperties getSearchProperties() throws ValidationException
	{
		SearchProperties searchProperties = newSearchProperties();
		Map<String, ConfigProperty> configProperties = getConfigProperties();
		for (ConfigProperty property : configProperties.values())
		{
			// Properties with null values are skipped. Only set values are copied across.
			if (property.getValue() != null)
			{
				searchProperties.setProperty(property.getName(), property.getValue());
			}
		}
		return searchProperties;
	}

	/**
	 * Logger for this class
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(ConfigurableSearchEngine.class.getName());
}
