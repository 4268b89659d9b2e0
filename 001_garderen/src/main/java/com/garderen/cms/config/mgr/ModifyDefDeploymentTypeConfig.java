package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * Action manager for the generic deployment type. It has no properties of its own. All of them
 * come from the default destination manager of the registered content type.
 */
public class ModifyDefDeploymentTypeConfig extends HandlerBaseConfig
{
	static ContextLogger cat = LoggingManager.getContextLogger(ModifyDefDeploymentTypeConfig.class.getName());

	/**
	 * Get the configuration properties for the action
	 * Request the properties from the default action mgr
	 * Add the mgr's properties to this action mgr's own properties
	 * @return List of properties needed for the action
	 */
	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();
		// Unlike the handler action, this manager is loaded even when no action manager
		// environment is set.
		ConfigProperty[] cProps = getModifyMgrProperties();
		log("Found " + cProps.length + " properties ");			
		for (int i = 0; i < cProps.length; i++) {
			list.add(cProps[i]);
		}
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * The properties are copied only after getProperties returns, so any failure yields an empty
	 * array. The failure may be no matching content type, a class that cannot be loaded, or a
	 * wrong interface.
	 */
	private ConfigProperty[] getModifyMgrProperties() {
		ConfigProperty[] props = new ConfigProperty[0];
		ArrayList list = new ArrayList();
		try {
			RegContentTypeComponent iasset = getRegContentTypeComponent();
			String cfgClassname = iasset.getDefDestMgrClassname();
			log("Getting properties for action mgr with classname " + cfgClassname);
			Object obj = Class.forName(cfgClassname).newInstance();
			IHandlerConfig ctMgr = (IHandlerConfig)obj;
			ctMgr.setActionMgrEnv(getActionMgrEnv());
			props = ctMgr.getProperties();
			for (int j = 0; j < props.length; j++) {
				list.add(props[j]);
			}
		}
		catch (Exception e) { log("Exception obtaining properties: " + e)		;}
		props = new ConfigProperty[list.size()];
		return (ConfigProperty[]) list.toArray(props);
	}

	/** used to access the registered content type component wrapper object */
	public RegContentTypeComponent getRegContentTypeComponent() throws ConfigException {
		String name = getContentTypeComponent().getContentTypeName();
		CMSComponent cmsComp = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
		String [] icontents = cmsComp.getRegisteredContentTypes();

		for (int i = 0; i < icontents.length; i++) {
			log("Looking for " + name + " in " + icontents[i]);
			// The first registered content type ending with the name wins. Returns null when none
			// match.
			if (icontents[i].endsWith(name)) {
				return new RegContentTypeComponent(icontents[i], getIConfigSpace());
			}
		}
		return null;
	}

	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/dt_generic.xml";
	}

	public ContentTypeComponent getContentTypeComponent() throws ConfigException	{
		DeploymentTypeComponent scomp = (DeploymentTypeComponent)getConfigComponent(); 
		return new ContentTypeComponent(scomp.getParentId(), getIConfigSpace());
	}

	/** used to extract and return the default destination configuration manager 
	 classname of the registered content type. */
	public String getRegisteredActionMgrClassname() throws ConfigException {
		// Looked up again on every call, with no caching. A missing content type ends up wrapped
		// in a ConfigException.
		try {
			RegContentTypeComponent iasset = getRegContentTypeComponent();
			String cfgClassname = iasset.getDefDestMgrClassname();
			log("Found classname to load:" + cfgClassname);
			return cfgClassname;
		} catch (Exception ex) {
			throw new ConfigException("Exception launching configuration manager class", ex);
		}
	}

	/** used to obtain the deployment type node id for the properties of this action mgr */
	public String getDeploymentTypeName() throws ConfigException {
		return getConfigComponent().getConfigId();
	}

	/**
	 * Always an empty string, never null, because no handler is chosen for this action.
	 */
	public String getRegistredHandlerCfgId() throws ConfigException {
		return "";
	}

	public String getHandlerPreference() throws ConfigException {
		return "";
	}

	
}
