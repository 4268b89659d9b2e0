package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.pluggable.segment.ISegmentFactory;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.server.mgr.ActionMgr;
import com.garderen.config.server.wizard.WizardPanel;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Used for custom segment provider configuration.
 *
 */
public class ConfigurableSegmentProvider extends ConfigureSegmentActionMgr
{

	public static final String CUSTOM_WIZARD = "/com/garderen/as/config/wizard/customsegment.xml"; //$NON-NLS-1$
	public static final String CUSTOM_TEMPLATE = "/com/garderen/as/config/template/customsegment_cfg.xml"; //$NON-NLS-1$
	public static final String CUSTOM_PREVIEW_OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/customsegment_preview_cfg.xml"; //$NON-NLS-1$
	public static final String SEGMENT_CONT_ONPREVIEW_TEMPLATE = "/com/garderen/as/config/template/segmentcontnode_preview_cfg.xml"; //$NON-NLS-1$

	public static final String PLUGGABLE_CLASS = SegmentProperties.SEGMENT_PLUGGABLE_CLASS
			.getName();
	public static final String SEGMENT_PROVIDER_NAME = SegmentProperties.SEGMENT_PROVIDER_NAME
			.getName();


	/**
	 * Return custom wizard file name String
	 * 
	 * @return String
	 */
	@Override
	public String getWizardName()
	{
		return CUSTOM_WIZARD;
	}


	/**
	 * Return custom template file name String
	 * 
	 * @return String
	 */
	@Override
	public String[] getTemplateNames()
	{
		// A config id ending in "as" marks the App Services node itself, which needs only the
		// provider template; any other id is treated as a preview instance.
		String configId = getConfigComponent().getConfigId();
		if (configId.endsWith("as")) //$NON-NLS-1$
		{
			return new String[] { CUSTOM_TEMPLATE };
		}

		MultiInstanceComponent previewInst = new MultiInstanceComponent(configId, getIConfigSpace());
		if (previewInst.hasSegmentContainerComponent())
		{
			return new String[] { CUSTOM_PREVIEW_OPENTEXT_TEMPLATE };
		}
		else
		{
			// Order matters here: the segment container template runs before the provider
			// template, so the container node exists when the provider is created under it. If the
			// instance already has a container, only the provider template is processed.
			return new String[] { SEGMENT_CONT_ONPREVIEW_TEMPLATE, CUSTOM_PREVIEW_OPENTEXT_TEMPLATE };
		}
	}


	/**
	 * Return the segment factory class name used as initial pluggable class
	 * 
	 * @return String, null by default
	 */
	public String getFactoryClass()
	{
		return null;
	}


	/**
	 * Return default Segment Provider Type
	 * 
	 * @return String
	 */
	public String getSegmentTypeDefaultName()
	{
		return null;
	}


	/**
	 * Return status OK or error. Polulate the Segment Provider Name and Pluggable Class
	 * 
	 * @return ConfigStatus
	 */
	@Override
	public ConfigStatus populate() throws ConfigException
	{
		// Perform population of the inherited properties
		//
		super.populate();
		// Set Segment Properties initial values
		//
		setPropertyValue(SEGMENT_PROVIDER_NAME, SegmentProperties.SEGMENT_PROVIDER_NAME
				.getDefaultValue());
		// The pluggable class starts as the subclass factory class, which is null unless a
		// subclass overrides getFactoryClass.
		setPropertyValue(PLUGGABLE_CLASS, getFactoryClass());
		return ConfigStatus.getOK();
	}


	/**
	 * Return status OK or error. Validate custom plugin properties
	 * 
	 * @return ConfigStatus
	 */
	@Override
	public ConfigStatus validate()
	{

		// The provider name is validated before the pluggable class, and only the first error is
		// returned.
		ConfigStatus status = validateProviderName();
		if (status.isError())
		{
			return status;
		}
		// Validate Pluggable class
		status = validatePluggableClass();
		if (status.isError())
		{
			return status;
		}

		return ConfigStatus.getOK();
	}


	/**
	 * Return status OK or Error. Validates for the Segment Provider name not NULL and existing names
	 * on Content Server
	 * 
	 * @return ConfigStatus
	 */
	public ConfigStatus validateProviderName()
	{
		String name = getPropertyValue(SEGMENT_PROVIDER_NAME);
		try
		{
			if (!(validateNotNull(name)).isOK())
				return ConfigStatus.createError(ConfigMsg.getMsgObject("247",
						SEGMENT_PROVIDER_NAME));
			// Names with leading or trailing whitespace are rejected rather than trimmed, so " P1"
			// never becomes a second spelling of "P1".
			if (name.length() != name.trim().length())
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("483", name));

			}

			// Duplicate names are matched case-insensitively across the whole Content Server. The
			// node lookup below also catches an existing node at this exact path.
			if (existingProviderName(name))
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("471", name));
			}
			String npath = getSegmentProviderId();
			ConfigNode node = getIConfigSpace().getNode(npath);
			if (node != null && !node.isNull())
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("471", name));
			}
		}
		catch (ConfigException ex)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", SEGMENT_PROVIDER_NAME, ex));
		}
		return ConfigStatus.getOK();
	}


	/**
	 * Return true is exist a Segment Provider name on Content Server
	 * 
	 * @return boolean
	 */
	private boolean existingProviderName(String providerName) throws ConfigException
	{
		IConfigSpaceCS configSpaceCS = getIConfigSpace();
		CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
		CMSProduct prod = csComp.getCMSProduct();
		CMSComponent cmsc = prod.getCMSComponent();
		String[] stageNames = cmsc.getStageIds();
		// This walks every stage, every CDS with App Services, and only those where segmentation
		// is configured. It checks both the App Services providers and the providers of each
		// preview instance. The first case-insensitive match ends the search.
		for (String stageName : stageNames)
		{
			StageComponent stage = new StageComponent(stageName, configSpaceCS);
			String[] cdsNames = stage.getCDSIds();
			for (String cdsName : cdsNames)
			{
				CDSComponent cds = new CDSComponent(cdsName, configSpaceCS);
				boolean ifAppsvcsConfigured = cds.isAppSvcs();
				if (ifAppsvcsConfigured)
				{
					AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
					// Check the status of SegmentProvider
					if (as.isSegmentConfigured())
					{
						String[] ids = as.getPluggableComponent().getSegmentProviderIds();
						for (String id : ids)
						{
							SegmentComponent scomp = new SegmentComponent(id, getIConfigSpace());

							String name = scomp.getSegmentProviderName();
							if (name.equalsIgnoreCase(providerName))
							{
								return true;
							}
						}
						/* get segment providers from preview configured on cs */
						/* get preview ins'ids from AS */
						String[] previewInsIds = as.getPreviewIds();
						for (String id : previewInsIds)
						{
							MultiInstanceComponent prvwInstComp = new MultiInstanceComponent(id,
									getIConfigSpace());
							String[] sPrvdrIds = prvwInstComp.getSegmentProviderIds();
							for (String sPrvdrId : sPrvdrIds)
							{
								SegmentComponent scomp = new SegmentComponent(sPrvdrId,
										getIConfigSpace());
								String name = scomp.getSegmentProviderName();
								if (name.equalsIgnoreCase(providerName))
								{
									return true;
								}

							}
						}

					}

				}
			}
		}
		return false;
	}


	/**
	 * Return Status OK or Error. Validate for the Pluggable Class not NULL and not empty and
	 * not already existing on Content Server
	 * 
	 * @return ConfigStatus
	 */
	public ConfigStatus validatePluggableClass()
	{
		String pluggableClass = getPropertyValue(PLUGGABLE_CLASS);

		try
		{
			// Validate for null or empty
			//
			if ((pluggableClass == null) || (pluggableClass.length() == 0))
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PLUGGABLE_CLASS));
			}

			// Check to see if the pluggable class is a valid segment factory
			//
			ConfigStatus status = isValidPluggableClass();
			if (!status.isOK())
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("481", pluggableClass));
			}
			if (existingPluggableClass(pluggableClass))
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("472", pluggableClass));
			}

		}
		catch (ConfigException ex)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PLUGGABLE_CLASS, ex));
		}

		// Get the segment type definition
		//
		String definitionType = null;
		try
		{
			// The definition type is taken from the first non-null of these: the subclass default,
			// the factory's declared definition type, or the factory's simple class name (a
			// factory class "a.b.FooFactory" gives "FooFactory").
			definitionType = this.getSegmentTypeDefaultName();
			if (definitionType == null)
			{
				ISegmentFactory iSegmentFactory = PluggableInterfaceFactory
						.getSegmentFactory(pluggableClass);

				// Return the value from properties unless null
				//
				definitionType = iSegmentFactory.getSegmentProperties(null).getDefinionType();
				if (definitionType == null)
				{
					// Use the factory class name if all else fails
					//
					definitionType = iSegmentFactory.getClass().getSimpleName();
				}
			}
			setPropertyValue(DEFINITION_TYPE, definitionType);
		}
		catch (Exception ve)
		{
			// Any failure while loading the factory is reported here. definitionType may still be
			// null in the message.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("482", definitionType, ve));
		}

		return ConfigStatus.getOK();
	}


	/**
	 * Return Status OK or Error. Validate propertie
	 * 
	 * @return ConfigStatus
	 */
	@Override
	public ConfigStatus validateProperties()
	{
		// Validation is delegated entirely to validate, so both methods report the same first
		// error.
		ConfigStatus status = this.validate();
		if(!status.isOK())
			return status;
		return ConfigStatus.getOK();
	}


	/**
	 * Return Status OK or Error. Check to see if the pluggable class is a valid segment factory
	 * 
	 * @return ConfigStatus
	 */
	public ConfigStatus isValidPluggableClass()
	{
		if (PluggableInterfaceFactory.isSegmentFactory(getPropertyValue(PLUGGABLE_CLASS)))
		{
			return ConfigStatus.getOK();
		}
		return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PLUGGABLE_CLASS));
	}


	/**
	 * Return status OK or Error. Validate if string is not NULL
	 * 
	 * @param s
	 *            String client input
	 * @return ConfigStatus
	 */
	protected ConfigStatus validateNotNull(String s)
	{
		// An empty string fails the same way as null.
		if (s == null || s.length() <= 0)
		{
			log.debug("validateNotNull(" + s + ") fails"); //$NON-NLS-1$ //$NON-NLS-2$
			return ConfigStatus.createError(ConfigMsg.getMsgObject("422"));
		}
		else
		{
			return ConfigStatus.getOK();
		}
	}


	/**
	 * Return status OK or Error. Validate if port is an integer
	 * 
	 * @param port
	 *            String
	 * @return ConfigStatus
	 */
	protected ConfigStatus validatePort(String port)
	{
		try
		{
			// Any value that Integer.parseInt accepts passes, including negative numbers. A null
			// port raises NumberFormatException and fails.
			Integer.parseInt(port);
			return ConfigStatus.getOK();
		}
		catch (NumberFormatException ex)
		{
			log.debug("validatePort(" + port + ") fails"); //$NON-NLS-1$ //$NON-NLS-2$
			return ConfigStatus.createError(ConfigMsg.getMsgObject("350", port));
		}
	}


	/**
	 * Return status OK or Error. Configurable properties for Segment Provider
	 * 
	 * @return ConfigStatus
	 */
	public ConfigStatus configureProviderProperties()
	{
		try
		{
			ConfigStatus status = ConfigStatus.getOK();
			ITemplateOps processor = this.getTemplateOps();

			for (String template : this.getTemplateNames())
			{
				// Templates run in the order given by getTemplateNames. Statuses accumulate, and
				// processing stops at the first error, before the custom variables are created.
				CfgTemplateResult result = processor.processTemplate(template, this);
				status.mergeStatus(result.getConfigStatus());
				if (status.isError())
					return status;
			}

			// Create the custom segment provider variables

			status = createCustomProperties();
			if (status.isError())
				return status;

		}
		catch (ConfigException ex)
		{
			// Only ConfigException is converted to a status here. Other exceptions propagate to
			// the caller.
			return ConfigStatus.createError(ConfigException.getOne(this, ex));

		}
		return ConfigStatus.getOK();
	}


	/**
	 * Return new empty segment properties
	 * 
	 * @return SegmentProperties
	 * @throws ValidationException
	 */
	protected SegmentProperties newSegmentProperties()
			throws ValidationException
	{
		return new SegmentProperties(null);
	}


	/**
	 * Return segment properties, metadata for new segment properties
	 * 
	 * @return SegmentProperties
	 * @throws ValidationException
	 */
	protected SegmentProperties getSegmentProperties()
			throws ValidationException
	{

		SegmentProperties segmentProps = newSegmentProperties();

		// Set properties from this user specified (config) properties
		//
		Map<String, ConfigProperty> configProperties = getConfigProperties();
		for (ConfigProperty property : configProperties.values())
		{
			// Properties with a null value are not copied, so they never overwrite what the new
			// SegmentProperties holds.
			if (property.getValue() != null)
			{
				segmentProps.setProperty(property.getName(), property.getValue());
			}
		}
		return segmentProps;
	}


	/**
	 * Return List of WizardWidgeBundle object
	 * 
	 * @return List<>
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public List<WizardWidgetBundle> getCustomPanelWidgets()
			throws AuthorizationException, ValidationException, ApplicationException
	{
		// Get dynamic properties according defined criteria
		//
		ConfigProperty[] properties = getDynamicProperties();

		// Return list of widgets for given configuration object
		//
		return WizardPanel.getWidgetsFromConfigProperties(properties);
	}


	/**
	 * Determine ConfigProperties to ask client input at the wizard flow
	 * 
	 * @param additionalArgs
	 *            String
	 * @return ConfigProperty[]
	 */
	@Override
	public ConfigProperty[] getDynamicProperties(String additionalArgs)
	{

		// With no class argument, only the static properties are offered.
		if (StringUtil.isEmpty(additionalArgs))
		{
			return this.getProperties();
		}

		ConfigProperty[] dynamicProperties = null;

		// Set the pluggable class and collect its properties
		//
		try
		{
			// This sets the pluggable class as a side effect, and the value stays set even if
			// collecting properties fails. On any failure the result is an empty array, not the
			// static properties.
			setPropertyValue(PLUGGABLE_CLASS, additionalArgs);

			// Static properties come first, followed by those the factory declares.
			List<ConfigProperty> list = new ArrayList<ConfigProperty>(Arrays.asList(this
					.getProperties()));
			// Join the lists
			//
			list.addAll(Arrays.asList(this.getDynamicProperties()));
			dynamicProperties = list.toArray(new ConfigProperty[list.size()]);
		}
		catch (Exception e)
		{
			dynamicProperties = new ConfigProperty[0];
		}

		return dynamicProperties;
	}


	/**
	 * Return custom segment provider properties according to the Pluggable Class
	 * 
	 * @return ConfigProperty[]
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	private ConfigProperty[] getDynamicProperties()
			throws AuthorizationException, ValidationException, ApplicationException
	{
		String pluggableClass = this.getPropertyValue(PLUGGABLE_CLASS);
		// With no pluggable class set, there is nothing to ask the client, so the result is an
		// empty array.
		if (!StringUtil.isEmpty(pluggableClass))
		{

			// Map of the dynamic properties by name
			//
			Map<String, ConfigProperty> dynamicPropertyMap = new HashMap<String, ConfigProperty>();

			// Initiate list for the properties for this class
			//
			List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>();

			// Get segment factory for the pluggable class from PluggableInterfaceFactory
			//
			ISegmentFactory iSegmentFactory = PluggableInterfaceFactory
					.getSegmentFactory(pluggableClass);

			// Extract properties from segment
			Map<String, PropertyMetadata> properties = iSegmentFactory.getSegmentProperties(null)
					.getMetadata();
			for (PropertyMetadata property : properties.values())
			{

				// Skip the base provider properties
				//
				String propName = property.getName();
				// Base properties are matched case-insensitively and are skipped because the base
				// wizard already asks for them.
				if (isBaseProviderProperty(propName))
					continue;

				// transient properties do not require user interation
				//
				if (property.isRequired() || property.isOptional())
				{
					// Create the property based on the metadata
					//
					ConfigProperty cfgProperty = new ConfigProperty(property.getName(), property
							.getDescription(Locale.getDefault()));
					cfgProperty.setDefaultValue(property.getDefaultValue());
					cfgProperty.setDisplayName(property.getDisplayName());
					cfgProperty.setEncrypted(property.isEncrypted());
					cfgProperty.setMultiValued(property.isMultiValued());
					cfgProperty.setType(property.getType());

					configProperties.add(cfgProperty);

					dynamicPropertyMap.put(property.getName(), cfgProperty);
				}
			}

			// Common config properties are merged over the dynamic ones, so an entry with the same
			// key replaces the freshly built dynamic property.
			populateConfigProperties(dynamicPropertyMap);

			return configProperties.toArray(new ConfigProperty[configProperties.size()]);
		}
		else
		{
			return new ConfigProperty[0];
		}
	}


	/**
	 * Return true if it is base provaier properties
	 * 
	 * @param name
	 *            String
	 * @return boolean
	 */
	private boolean isBaseProviderProperty(String name)
	{

		return DEFINITION_TYPE.equalsIgnoreCase(name) || PLUGGABLE_CLASS.equalsIgnoreCase(name)
				|| SEGMENT_PROVIDER_NAME.equalsIgnoreCase(name)
				|| RESOLUTION_TYPE.equalsIgnoreCase(name);
	}


	/**
	 * Merge the config properties into the given map and store it on the base action manager
	 * 
	 * @param configPropertyMap
	 *            Map<String, ConfigProperty>
	 * @throws ValidationException
	 */
	private void populateConfigProperties(Map<String, ConfigProperty> configPropertyMap) throws ValidationException
	{

		// Add the common config properties to the map
		//
		Map<String, ConfigProperty> configProperties = getConfigProperties();
		for (String key : configProperties.keySet())
		{
			// A common property overwrites any entry of the same key already in the map.
			configPropertyMap.put(key, configProperties.get(key));
		}

		// Save
		//
		ActionMgr actionMgr = getActionMgrEnv() != null ? (ActionMgr) getActionMgrEnv() : null;
		ActionMgrBase baseMgr = actionMgr != null ? actionMgr.getActionMgrBase() : null;
		if (baseMgr != null)
		{
			baseMgr.setConfigProperties(configPropertyMap);
		}

	}


	/**
	 * Create the configuration variables of a custom segment provider from its properties
	 * 
	 * @return ConfigStatus
	 */
	private ConfigStatus createCustomProperties()
	{

		try
		{
			String providerType = getPropertyValue("SegmentProviderType");
			// Variables are created only when the provider type is exactly "CUSTOM"
			// (case-sensitive).
			if ("CUSTOM".equals(providerType))
			{

				ISegmentFactory iSegmentFactory = PluggableInterfaceFactory
						.getSegmentFactory(this.getPropertyValue(PLUGGABLE_CLASS));

				Map<String, PropertyMetadata> providerProperties = iSegmentFactory
						.getSegmentProperties(null).getMetadata();

				SegmentComponent segmentComp = new SegmentComponent(getSegmentProviderId(),
						getIConfigSpace());

				// Create values
				//
				Map<String, ConfigProperty> configProperties = getConfigProperties();
				for (String key : configProperties.keySet())
				{
					// Only config properties that the factory declares in its metadata become
					// variables. Every variable needs a restart, and the encrypted flag is carried
					// over.
					if (providerProperties.containsKey(key))
					{
						ConfigProperty prop = configProperties.get(key);
						ConfigVarFlags varFlags = new ConfigVarFlags();
						varFlags.set(ConfigVarFlag.RESTARTNEEDED);
						if (prop.isEncrypted())
						{
							varFlags.set(ConfigVarFlag.ENCRYPTED);
						}

						segmentComp.createVariable(prop.getName(), prop.getValue(), varFlags);
					}
				}
			}
			return ConfigStatus.getOK();

		}
		catch (Exception e)
		{
			// Errors are logged and returned as a status, never thrown.
			log.error(e);
			return ConfigStatus.createError(e);
		}
	}


	@Override
	public String getSegmentProviderId() throws ConfigException
	{
		if(isFromAppSvcsNode()){
			return getAppSvcsComponent().getPluggableComponent().getConfigId() //get AppSvcsPluggableComponent id
				+ "/" + "Segmentation" //parent node id
				+ "/" + getPropertyValue(SEGMENT_PROVIDER_NAME); //provider node id
		}

		// The provider node sits at "<parent>/Segmentation/<provider name>", so a parent "X" and
		// name "P1" give "X/Segmentation/P1". validateProviderName uses this same path to detect
		// an existing node.
		return getParentId() //get Segment Provider parent node id
			+ "/" + "Segmentation" //add intermediate children nodes
			+ "/" + getPropertyValue(SEGMENT_PROVIDER_NAME); //provider node id
	}

	private String mParentId = null;

	protected String getParentId(){
		// The parent id is read from the config component on the first call only. Later calls
		// return the cached value even if the component changes.
		if(mParentId == null){
			mParentId = this.getConfigComponent().getConfigId();
		}
		if (log.isDebugEnabled())
		{
			log.debug("Configure Segment Provider parent node id " + mParentId + "getParentId method");
		}
		return mParentId;
	}

	private static final ContextLogger log = LoggingManager.getContextLogger(ConfigurableSegmentProvider.class.getName());
}
