/*
 * Drives a wizard that adds a pluggable service provider under either an application services node
 * or a preview instance node, chosen by whether the config id ends in "as". getActionStepMgr runs
 * six steps in order: fill in a provider code, validate the name, class and provider-specific
 * properties, activate the provider through the agent when it supports activation, process the XML
 * templates, then write each provider-declared property as a variable on the new provider node.
 * The provider's own properties come from metadata for the class in CLASSNAME and are merged into
 * the manager's config properties. The cached parent id decides every derived path: the services
 * id, the provider id and which templates run.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.ProviderComponent;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Activation;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.config.client.agent.IServiceProviderOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.wizard.WizardPanel;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Action mgr for configuring a service provider.
 * 
 */
public class ConfigureProviderActionMgr extends ActionMgrBase {
	// ************************************ << other >> *************************************************************
	private static final ContextLogger log = LoggingManager.getContextLogger(ConfigureProviderActionMgr.class.getName());

	/**
	 * External name of provider wizard.
	 */
	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configureprovider.xml";
	
	/**
	 * Template run by getTemplateNames when the config id ends in "as".
	 */
	public static final String CONFIGURE_PROVIDER_TEMPLATE = "/com/garderen/as/config/template/configureprovider_cfg.xml";
	
	/**
	 * Preview-side template; it is run for every preview config id, and last when a container
	 * template precedes it.
	 */
	public static final String PROVIDER_PREVIEW_OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/provider_preview_cfg.xml";
	
	/**
	 * Run before the preview template, but only when the preview instance has no provider
	 * container component yet.
	 */
	public static final String PROVIDER_CONT_ONPREVIEW_TEMPLATE = "/com/garderen/as/config/template/providercontnode_preview_cfg.xml";
	
	//names of other properties
	public static final String NAME = "NAME";
	
	/**
	 * Key of the fully qualified provider class name; its value selects the metadata that defines
	 * the dynamic properties.
	 */
	public static final String CLASSNAME = "CLASSNAME";
	
	/**
	 * Key of the provider code, generated from NAME when left empty.
	 */
	public static final String CODE = "CODE";

	// ******************************* << construction / initialization >> ****************************************
	/**
	 * Constructor.
	 */
	public ConfigureProviderActionMgr() {
		// Flags this manager as having dynamic properties, which getDynamicProperties(String) and
		// getPanelWidgets supply from the provider class metadata.
		setDynamicProperties(true);
	}

	// ******************************* << public>> ****************************************************************
	/**
	 * @see com.garderen.config.client.mgr.ActionMgr#getWizardName()
	 */
	public String getWizardName() {
		return WIZARD_NAME;
	}

	/**
	 * @see com.garderen.config.client.mgr.ActionMgr#getLabel()
	 */
	public String getLabel() {
		return "Provider";
	}

	/**
	 * Template names based on the suffix of the config id.
	 * @return the templates to process
	 */
	public String[] getTemplateNames() {
		String configId = this.getConfigComponent().getConfigId();
		// A config id ending in "as" is treated as the application services node itself; any other
		// id is handled as a preview instance.
		if (configId.endsWith("as")) {
			return new String[] { CONFIGURE_PROVIDER_TEMPLATE };
		} 
			
			MultiInstanceComponent previewInst = new MultiInstanceComponent(configId,
					this.getIConfigSpace());
			
			// When the instance already has a provider container, only the provider template is
			// needed. Otherwise the container template is listed first so the container exists
			// before the provider template runs.
			if(previewInst.hasProviderContainerComponent()) {
				return new String[] { PROVIDER_PREVIEW_OPENTEXT_TEMPLATE };
			}
			return new String[] { PROVIDER_CONT_ONPREVIEW_TEMPLATE, PROVIDER_PREVIEW_OPENTEXT_TEMPLATE};
	}

	/**
	 * @see com.garderen.config.server.mgr.ActionMgr#getActionStepMgr()
	 */
	public ActionStepMgr getActionStepMgr() {
		// Six steps are added, and they run in this order. The code is set before validation and
		// activation read the provider properties, and activation may rewrite property values
		// before the templates consume this manager.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new AssignProviderCode());
		mgr.addStep(new ValidateProperties());
		mgr.addStep(new ActivateProvider());
		mgr.addStep(new RegisterServiceProvider());
		mgr.addStep(new InitializeProvider());
		mgr.addStep(new CommitStep());
		return mgr;
	}

	// ******************************* << local action steps >> ****************************************************
	class AssignProviderCode extends LocalActionStep {
		public AssignProviderCode() {
			// Fills CODE only when the user left it empty, deriving it from NAME through
			// ServiceProviderUtil; a code the user supplied is kept as is.
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "509"));
		}
		
		/**
		 * Override of {@link ActionStep#doStep()}
		 */
		public ConfigStatus doStep() {
			try {
				if(StringUtil.isEmpty(getProperty(CODE).getValue())) {
					String name = getProperty(NAME).getValue();
					Code code = ServiceProviderUtil.getProviderCode(name);
					setPropertyValue(CODE, code.toString());
				}
			}
			catch (VgnException e) {
				log.error(e);
				// The code failure is logged and turned into an error status, so the step reports
				// failure instead of throwing.
				return ConfigStatus.createError(e.getMsgObject());
			}
			return ConfigStatus.getOK();
		}
	}
	
	class ValidateProperties extends LocalActionStep {
		public ValidateProperties() {
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "233"));
		}

		/**
		 * Override of {@link ActionStep#doStep()}
		 */
		public ConfigStatus doStep() {
			return validateProperties();
		}
	}
	
	class ActivateProvider extends LocalActionStep {
		public ActivateProvider() {
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "519"));
		}
		
		public ConfigStatus doStep() {
			try {
				// Builds a provider instance from the current property values only to test whether
				// it implements Activation; providers that don't are left untouched.
				Properties properties = getProviderProperties();
				Provider provider = ServiceProviderUtil.newProvider(properties);
				if(Activation.class.isInstance(provider)) {
					IServiceProviderOps serviceProviderOps = getAgentContext(getAppSvcsComponent()).getServiceProviderOps();
					// The agent returns a possibly changed property set, and every returned entry
					// is written back so that later steps and the templates see the activated
					// values.
					properties = serviceProviderOps.activate(properties);
					for(String name : properties.stringPropertyNames()) {
						setPropertyValue(name, properties.getProperty(name));
					}
				}
			} catch (VgnException e) {
				log.error(e);
				return ConfigStatus.createError(e.getMsgObject());
			} catch (UndeclaredThrowableException e) {
				// Proxy calls wrap undeclared checked exceptions in UndeclaredThrowableException,
				// so the wrapped cause is reported instead of the wrapper.
				log.error(e);
				return ConfigStatus.createError(e.getCause());
			} catch (Exception e) {
				log.error(e);
				return ConfigStatus.createError(e);
			}
			return ConfigStatus.getOK();
		}
	}
			
	class RegisterServiceProvider extends CSActionStep {
		public RegisterServiceProvider() {
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "496"));
		}

		/**
		 * Override of {@link ActionStep#doStep()}
		 */
		public ConfigStatus doStep() {
			// Any non-OK template status is replaced by message 502 naming the provider, so the
			// detail of the failing template is not passed on.
			ConfigStatus status = processTemplates();
			if(status.getConfigStatusCode()!=ConfigStatusCode.OK) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("502", getPropertyValue(NAME)));
			} 
			return status;
		}
	}

	class InitializeProvider extends CSActionStep {
		public InitializeProvider() {
			setDescription(ConfigMsg.getMsgObject(getClass().getClassLoader(), "503"));
		}

		/**
		 * Override of {@link ActionStep#doStep()}
		 */
		public ConfigStatus doStep() {
			try {
				// Runs after the templates are processed. Only config properties whose keys appear
				// in the class metadata become variables, so NAME, CLASSNAME and CODE are written
				// only if the metadata declares them.
				Map<String, PropertyMetadata> providerProperties = ServiceProviderUtil.getPropertyMetadata(getPropertyValue(CLASSNAME));
				ProviderComponent providerComp = new ProviderComponent(getProviderId(), getIConfigSpace());
				Map<String, ConfigProperty> configProperties = getConfigProperties();
				for(String key : configProperties.keySet()) {
					if(providerProperties.containsKey(key)) {
						ConfigProperty prop =  configProperties.get(key);
						
						// Every variable is marked as needing a restart. It is also marked
						// encrypted when the metadata says so; for example, a metadata entry with
						// isEncrypted true gets both flags.
						ConfigVarFlags varFlags = new ConfigVarFlags();
						varFlags.set(ConfigVarFlag.RESTARTNEEDED);
						if(providerProperties.get(key).isEncrypted()) {
							varFlags.set(ConfigVarFlag.ENCRYPTED);
						}
						providerComp.createVariable(prop.getName(), prop.getValue(), varFlags);
					}
				}
			}
			catch (Exception e) {
				log.error(e);
				return ConfigStatus.createError(e);
			}
			return ConfigStatus.getOK();
		}
	}
	
	/**
	 * @return ConfigStatus indication the status of the action.
	 */
	public ConfigStatus processTemplates() {
		try {
			// Templates run in the order given by getTemplateNames, and each result is merged into
			// status. Processing stops at the first error, which is returned with the merged
			// detail. When all succeed, a fresh OK is returned instead of the merged status.
			ConfigStatus status = ConfigStatus.getOK();
			ITemplateOps processor = getTemplateOps();
			for(String templateName : getTemplateNames()) {
				CfgTemplateResult result = processor.processTemplate(templateName, this);
				status.mergeStatus(result.getConfigStatus());
				if(status.isError()) {
					return status;
				}
			}
			return ConfigStatus.getOK();
		}
		catch (ConfigException ex) {
			// A ConfigException from the template processor is converted to an error status
			// instead of propagating.
			return ConfigStatus.createError(ConfigException.getOne(this, ex));
		}
	}

	// ******************************* << Validations >> *************************************************************
	/**
	 * Checks providerName
	 * @return ConfigStatus
	 */
	public ConfigStatus validateProviderName() {
		String name = getPropertyValue(NAME);
		try {
			// Checks run in order: non-empty, no surrounding whitespace, name unused among sibling
			// providers, and no node already at the target provider path. The first failure is
			// returned.
			if(!validateNotNull(name).isOK()) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("508", NAME));
			}
			// Comparing the length with the trimmed length catches leading or trailing whitespace;
			// for example, " abc" has length 4 but trims to 3, so it is rejected with message 498.
			if(name.length() != name.trim().length()) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("498", name));
			}
			if(existingProviderName(name)) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("500", name));
			}
			// The existing-node check covers a provider node that has no matching name among the
			// listed provider ids.
			String npath = getProviderId();
			ConfigNode node = getIConfigSpace().getNode(npath);
			if (node != null && !node.isNull())	{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("500", name));
			}
		}
		catch (ConfigException ex) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("508", NAME, ex));
		}
		return ConfigStatus.getOK();
	}
	
	/**
	 * 
	 * @param providerName
	 * @return boolean
	 * @throws ConfigException
	 */
	private boolean existingProviderName(String providerName) throws ConfigException {
		//HERE WE NEED TO CHECK ALL PREVIEW NODES FOR THE EXISTING NAME
		AppSvcsComponent appsvcsComp = getAppSvcsComponent();
		// For a preview config id, the instance name is the segment after the last '/', for
		// example "p1" from "a/b/p1". It is matched case-insensitively against each preview
		// component's name, and the first match supplies the provider ids.
		String configId = this.getConfigComponent().getConfigId();
		String[] ids = null;
		if (!configId.endsWith("as")) {
			String previewServerInstanceName = configId.substring(configId.lastIndexOf('/')+1);
			String[] previewIds = appsvcsComp.getPreviewIds();
			for(String id : previewIds) {
				MultiInstanceComponent previewComp = new MultiInstanceComponent(id, getIConfigSpace());
				if (previewServerInstanceName.equalsIgnoreCase(previewComp.getName())) {
					ids = previewComp.getProviderIds();
					break;
				}
			}
		} else {
			// Under the application services node, the provider ids come from its pluggable
			// component.
			ids = appsvcsComp.getPluggableComponent().getProviderIds();
		}
			
		
		for(String id : ids) {
			ProviderComponent pcomp = new ProviderComponent(id, getIConfigSpace());
			String name = pcomp.getProviderName();
			// Names are compared ignoring case, so "Prov" clashes with an existing "prov".
			if(name.equalsIgnoreCase(providerName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks to make sure that the plugable classname specified by the user is
	 * a valid Service Provider on the server.
	 * @return ConfigStatus
	 */
	public ConfigStatus validatePluggableClass() {
		String pluggableClass = getPropertyValue(CLASSNAME);
		// An empty class name reports message 508 for CLASSNAME. A class that ServiceProviderUtil
		// does not recognise is reported with message 501, which names the class and replaces the
		// detail from isValidPluggableClass.
		if((pluggableClass==null) || (pluggableClass.length()==0)) {
				return ConfigStatus.createError(ConfigMsg.getMsgObject("508", CLASSNAME));
		}
		ConfigStatus status = isValidPluggableClass();
		if (!status.isOK()) {
			return ConfigStatus.createError(ConfigMsg.getMsgObject("501", pluggableClass));
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Validates the value of the property classname.
	 * @return ConfigStatus 
	 */
	public ConfigStatus isValidPluggableClass() {
		// Reads CLASSNAME itself instead of taking a parameter, so it checks whatever class is
		// currently set.
		if(ServiceProviderUtil.isServiceProvider(getPropertyValue(CLASSNAME))) {
			return ConfigStatus.getOK();
		}
		return ConfigStatus.createError(ConfigMsg.getMsgObject("508", CLASSNAME));
	}

	protected ConfigStatus validateNotNull(String s) {
		// Emptiness is judged by StringUtil.isEmpty; a failure is logged at debug level and
		// returns the generic message 422.
		if (!StringUtil.isEmpty(s))	{
			return ConfigStatus.getOK();
		}
		log.debug("validateNotNull(" + s + ") fails");
		return ConfigStatus.createError(ConfigMsg.getMsgObject("422"));
	}
	
	/**
	 * Validates all properties
	 * @return ConfigStatus this
	 */
	public ConfigStatus validateGeneralProperties() {
		// The name is validated before the class, and only the first failing check is returned.
		ConfigStatus status = validateProviderName();
		if(status.isError()) {
			return status;
		}
		status = validatePluggableClass();
		if(status.isError()) {
			return status;
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Validates all properties.
	 * @return ConfigStatus
	 */	
	public ConfigStatus validateProperties() {
		ConfigStatus status = validateGeneralProperties();
		if(status.isOK()) {
			try {
				// The provider's own validation runs only when the name and class checks passed.
				// It receives every config property, base and dynamic.
				ServiceProviderUtil.validate(getProviderProperties());
			}
			catch (VgnException e) {
				log.error(e);
				return ConfigStatus.createError(e.getMsgObject());
			}
		}
		return status;
	}

	// ******************************* << Configuration Properties >> *************************************************************
	/**
	 * Returns VT properties.
	 * @see com.garderen.config.client.mgr.ActionMgr#getProperties()
	 */
	public ConfigProperty[] getProperties() {
		// The three base properties, always in this order; provider-specific properties are added
		// by getDynamicProperties.
		List<ConfigProperty> list = new ArrayList<ConfigProperty>();
		ConfigProperty prop = new ConfigProperty(NAME, "The Provider name");
		list.add(prop);
		prop = new ConfigProperty(CLASSNAME, "Fully qualified java class name for pluggable provider");
		list.add(prop);
		prop = new ConfigProperty(CODE, "The Provider code.");
		list.add(prop);
		return list.toArray(new ConfigProperty[list.size()]);
	}

	public ConfigProperty[] getDynamicProperties(String additionalArgs) {
		ConfigProperty[] rval = null;

		// With no argument only the base properties are returned. Otherwise the argument is stored
		// as CLASSNAME first, because the dynamic properties are built from that class's metadata.
		if (StringUtil.isEmpty(additionalArgs)) {
			return getProperties();
		}
		try {
			setPropertyValue(CLASSNAME, additionalArgs);
			List<ConfigProperty> list = new ArrayList<ConfigProperty>(Arrays.asList(getProperties()));
			list.addAll(Arrays.asList(getDynamicProperties()));
			rval = list.toArray(new ConfigProperty[list.size()]);
		}
		catch (ValidationException e) {
			// If the class metadata cannot be read, an empty array is returned instead of the base
			// properties.
			rval = new ConfigProperty[0];
		}
		return rval;
	}

	// ********************************* << Accessors/Utils >> *************************************************************
	private String mParentId = null;

	protected String getParentId() {
		// Lazily defaults to this manager's config id unless setParentId already supplied one; the
		// cached value is then reused for every derived path.
		if (mParentId == null) {
			mParentId = this.getConfigComponent().getConfigId();
		}
		if(log.isDebugEnabled()) {
			log.debug("Configure Service Provider parent node id " + mParentId  + "getParentId method");
		}
		return mParentId;
	}

	public void setParentId(String configId) {
		mParentId = configId;
		if(log.isDebugEnabled()) {
			log.debug("Configure Service Provider parent set parent node id " + mParentId  + "setParentId method");
		}
	}
	
	protected AppSvcsComponent getAppSvcsComponent() throws ConfigException {
		return new AppSvcsComponent(getASCfgId(), getIConfigSpace());
	}

	public String getASCfgId() throws ConfigException {
		String parentId = getParentId();
		if(isFromAppSvcsNode()) {
			return parentId;
		} else {
			// For a preview parent, the services id is everything before "Preview" minus the
			// separator. For example, "root/as/Preview1" has "Preview" at index 8, and
			// substring(0, 7) gives "root/as".
			parentId = parentId.substring(0, parentId.indexOf("Preview")-1);
			return parentId;
		}
		
	}
	
	/**
	 * Override of {@link ActionMgr#getPropertyValue(String)}.
	 */
	public String getPropertyValue(String propertyName) {
		try {
			// Lookup failures surface as null, so callers such as validateProviderName see a
			// missing value rather than an exception.
			return super.getPropertyValue(propertyName);
		}
		catch (ConfigException e) {
			return null;
		}
	}

	/**
	 * Override of {@link ActionMgr#setPropertyValue(String, String)}.
	 */
	public void setPropertyValue(String propertyName, String value) {
		try {
			super.setPropertyValue(propertyName, value);
		}
		catch (ConfigException e) {
			// Write failures are rethrown unchecked, so steps that catch only checked exceptions
			// let them propagate.
			throw ConfigRuntimeException.getOne(e);
		}
	}
	
	public String getProviderId() throws ConfigException {
		if(isFromAppSvcsNode()) {
			// Builds the path of the new provider node. For example, with NAME "MyProv" and a
			// preview parent "x/p1", the path is "x/p1/Providers/MyProv".
			return getAppSvcsComponent().getPluggableComponent().getConfigId() + "/" + "Providers" + "/" + getPropertyValue(NAME);
		}
		return getParentId() + "/" + "Providers" + "/" + getPropertyValue(NAME);
	}
	
	public boolean isFromAppSvcsNode() {
		// Uses the same "as" suffix test as getTemplateNames, but on the parent id, which
		// setParentId may have replaced.
		return getParentId().endsWith("as");
	}
	
	public ComponentUpdate[] getComponentUpdates() {
		// Reports no component updates by returning null.
		ComponentUpdate[] updates = null;

		return updates;
	}
	
	public List<WizardWidgetBundle> getPanelWidgets() throws ValidationException {
		// Building the widgets also merges the class's dynamic properties into the stored config
		// properties as a side effect.
		ConfigProperty[] properties = getDynamicProperties();
		return WizardPanel.getWidgetsFromConfigProperties(properties);
	}
	
	private boolean isBaseProviderProperty(String name) {
		// Case-insensitive, so a metadata property named "name" is also treated as a base property
		// and skipped.
		return (NAME.equalsIgnoreCase(name) || CLASSNAME.equalsIgnoreCase(name) || CODE.equalsIgnoreCase(name));
	}
	
	private ConfigProperty[] getDynamicProperties() throws ValidationException {
		String javaClassName = getPropertyValue(CLASSNAME);
		if(!StringUtil.isEmpty(javaClassName)) {
			Map<String, ConfigProperty> dynamicPropertyMap = new HashMap<String, ConfigProperty>();
			List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>();
			Map<String, PropertyMetadata> properties = ServiceProviderUtil.getPropertyMetadata(javaClassName);
			for(PropertyMetadata property : properties.values()) {
				String propName = property.getName();
				// Only properties marked required or optional become dynamic properties.
				// Descriptions use the JVM default locale, and defaults, display name, encryption,
				// multi-value and type are copied from the metadata.
				if(!isBaseProviderProperty(propName) && (property.isRequired() || property.isOptional())) {
					ConfigProperty cfgProperty = new ConfigProperty(property.getName(), property.getDescription(Locale.getDefault()));
					cfgProperty.setDefaultValue(property.getDefaultValue());
					cfgProperty.setDisplayName(property.getDisplayName());
					cfgProperty.setEncrypted(property.isEncrypted());
					cfgProperty.setMultiValued(property.isMultiValued());
					cfgProperty.setType(property.getType());
					configProperties.add(cfgProperty);
					dynamicPropertyMap.put(property.getName(), cfgProperty);
				}
			}
			// The stored map keeps already-entered values, but the returned array holds the
			// freshly built objects from the metadata.
			populateConfigProperties(dynamicPropertyMap);
			return configProperties.toArray(new ConfigProperty[configProperties.size()]);
		} else {
			// With no class name set there is no metadata to read, so no dynamic properties are
			// returned.
			return new ConfigProperty[0];
		}
	}
	
	/**
	 * Merges the current config properties into the given map and stores the result.
	 * 
	 * @param configPropertyMap Map
	 * @throws ValidationException ValidationException
	 */
	private void populateConfigProperties(Map<String, ConfigProperty> configPropertyMap) throws ValidationException {
		Map<String, ConfigProperty> configProperties = getConfigProperties();
		// Existing config properties overwrite same-named entries from the metadata, so values
		// already entered survive a rebuild; the merged map then replaces the stored properties.
		for(String key : configProperties.keySet()) {
			configPropertyMap.put(key, configProperties.get(key));
		}
		setConfigProperties(configPropertyMap);
	}

	public String getMyCfgId() {
		return this.getConfigComponent().getConfigId();
	}
	
	public Properties getProviderProperties() {
		Map<String, ConfigProperty> configProperties = getConfigProperties();
		Properties props = new Properties();
		for(String key : configProperties.keySet()) {
			// Each property must have a non-null value, since Properties is a Hashtable and
			// rejects null with a NullPointerException.
			props.put(key, configProperties.get(key).getValue());
		}
		return props;
	}
}
