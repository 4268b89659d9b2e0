package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.ArchiveComponent;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.agent.IArchiveOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * This class implements the action manager responsible for configuring, unconfiguring and
 * initializing 3rd party pluggable archive engine properties.
 *
 * Configuring also creates the MONITOR_ARCHIVE_INTERVAL variable on the CMS component if it is
 * missing; unconfiguring removes it once no archive CDS ids remain.
 */

public class ConfigurableArchiveEngine extends ConfigureArchiveActionMgr
{
	// static members

	// The following wizard is specific to a Main bundle archive engine
	public static final String CUSTOM_WIZARD = "/com/garderen/as/config/wizard/customarchive.xml";

	/**
	 * Template which will initialize an archive component and its properties for a custom
	 * archive 3rd party engine.
	 * 
	 * @see ArchiveCompMgr
	 */
	public static final String CUSTOM_TEMPLATE = "/com/garderen/as/config/template/customarchive_cfg.xml";

	/**
	 * The full path name of the class binding implementation to the common archive interface.
	 */
	public static final String PLUGGABLE_CLASS = ArchiveProperties.PLUGGABLE_CLASS.getName();

	/**
	 * The name of the archive name property.
	 */
	public static final String ARCHIVE_NAME = ArchiveProperties.ARCHIVE_NAME.getName();

	/** The existing wizard that handles populating and validating the configured properties */
	public String getWizardName()
	{
		return CUSTOM_WIZARD;
	}

	/** The template that creates the component and variables for the archive engine */
	public String getTemplateName()
	{
		return CUSTOM_TEMPLATE;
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
		// The base populate runs first, so the factory class set next replaces any pluggable class
		// value it filled in. The default getFactoryClass sets it to null.
		super.populate();
		setPropertyValue(PLUGGABLE_CLASS, getFactoryClass());
		return ConfigStatus.getOK();
	}

	/**
	 * Always OK. Real checks happen in validateInstance and validateProperties.
	 */
	public ConfigStatus validate() { return ConfigStatus.getOK(); }

	public ConfigStatus populateInstance() throws ConfigException
	{
		return ConfigStatus.getOK();
	}

	public ConfigStatus validateInstance()
	{
		// Archive name must be non-null and non-empty. The error names the failing property
		// instead of passing on the generic message from validateNotNull.
		if (!validateNotNull(getPropertyValue(ARCHIVE_NAME)).isOK())
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ARCHIVE_NAME));
		}
		return ConfigStatus.getOK();
	}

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
			// The factory is built only to prove the class loads. The result is discarded, and a
			// ValidationException becomes an error status that keeps the cause.
			PluggableInterfaceFactory.getArchiveFactory(getPropertyValue(PLUGGABLE_CLASS));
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
			// Checks only that the value parses as an int, so negative or out-of-range ports such
			// as "70000" pass. Null fails, because parseInt(null) throws NumberFormatException.
			Integer.parseInt(port);
			return ConfigStatus.getOK();
		} catch (NumberFormatException ex)
		{
			log.debug("validatePort(" + port + ") fails");
			return ConfigStatus.createError(ConfigMsg.getMsgObject("350", port));
		}
	}

	/**
	 * Runs the configure template to stamp out the actual component and variables.
	 * 
	 * @see #getTemplateName()
	 * @see #getTemplateOps()
	 */
	public ConfigStatus configureEngineProperties()
	{
		try
		{
			ITemplateOps processor = getTemplateOps();
			// The template runs before the interval variable is added. Its status is read only at
			// return, so the variable is created even when the template reports an error.
			CfgTemplateResult result = processor.processTemplate(getTemplateName(), this);

			IConfigSpaceCS configSpaceCS = getIConfigSpace();
			CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
			CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

			if (!variableExists(cmsComp, "MONITOR_ARCHIVE_INTERVAL"))
			{
				// "60" is used only when the variable is missing. An existing value is never
				// overwritten.
				cmsComp.createVariable("MONITOR_ARCHIVE_INTERVAL", "60");
			}

			return result.getConfigStatus();
		} catch (ConfigException ex)
		{
			return ConfigStatus.createError(ConfigException.getOne(this, ex));
		}
	}

	public ConfigStatus unconfigureEngineProperties()
	{
		try
		{
			// cleanup the component variables from archive properties
			ArchiveComponent sc = getAppSvcsComponent().getPluggableComponent().getArchiveComponent();
			// Every variable of the archive component is removed by name, one at a time.
			ConfigVariable[] variables = getIConfigSpace().getVariables(sc.getConfigId(), true);
			for (ConfigVariable variable : variables)
			{
				sc.removeVariable(variable.getName());
			}

			IConfigSpaceCS configSpaceCS = getIConfigSpace();
			CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
			CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();

			// The shared interval variable is removed only when no archive CDS ids remain, so it
			// stays while another archive is still configured.
			if (getArchiveCDSIds(configSpaceCS).isEmpty())
			{
				if (variableExists(cmsComp, "MONITOR_ARCHIVE_INTERVAL"))
				{
					cmsComp.removeVariable("MONITOR_ARCHIVE_INTERVAL");
				}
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
			// Any failure, including a ValidationException while building properties, is logged
			// and returned as an error status.
			ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());

			IArchiveOps archiveOps = getAgentComponent().getAgentContext().getArchiveOps();
			archiveOps.createInstance(properties);
		} 
		catch (Exception e)
		{
			log.error(ConfigMsg.getMsgObject(getClass().getClassLoader(), "447"), e);
			return ConfigStatus.createError(ConfigMsg.getMsgObject(getClass().getClassLoader(), "447"), e);
		}
		return ConfigStatus.getOK();
	}

	protected ArchiveProperties newArchiveProperties() throws ValidationException
	{
		return new ArchiveProperties(null);
	}

	protected ArchiveProperties getArchiveProperties() throws ValidationException
	{
		// Subclasses can override newArchiveProperties to start from their own property object.
		ArchiveProperties archiveProperties = newArchiveProperties();
		Map<String, ConfigProperty> configProperties = getConfigProperties();
		for (ConfigProperty property : configProperties.values())
		{
			// Properties with null values are skipped. Only set values are copied across, in the
			// map's iteration order.
			if (property.getValue() != null)
			{
				archiveProperties.setProperty(property.getName(), property.getValue());
			}
		}
		return archiveProperties;
	}

	/** Logger for this class */
	private static final ContextLogger log = LoggingManager.getContextLogger(ConfigurableArchiveEngine.class.getName());
}
