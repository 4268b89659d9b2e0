/*
 * Mirrors the console's configuration components as a tree of config nodes and keeps UI caches in
 * step with them. load builds seven child nodes in a fixed order: ServiceProviders, holding
 * provider class names, then three type-specification nodes and three view-template nodes, each
 * mapping a template name to its XML. While loading, this node registers itself as listener on
 * every component it reads and on the two registry components, so any change reaches
 * onConfigSpaceVarChange, which reloads the shared configuration and registries. refresh clears
 * the node and runs load again.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.ServiceProviderComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.TypeSpecificationRegistryComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.cachefile.ConfigSpaceLocalVarListener;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

public class SPFConfigSpace extends ConfigNode implements ConfigSpaceLocalVarListener {

    private static ContextLogger logCat =
        LoggingManager.getContextLogger(SPFConfigSpace.class);

    /**
     * Read through Boolean.getBoolean, so customer extension type specs and view templates are
     * loaded only when this JVM system property is set to true, ignoring case; if it is absent or
     * holds any other value, their nodes stay empty.
     */
    public static final String ENABLE_CONSOLE_EXTENSIONS =
        "com.garderen.enableConsoleExtensions";
    public static final String SERVICE_PROVIDERS =
        "ServiceProviders";
    public static final String TYPE_SPEC_SYSTEM_EXTENSIONS = "TYPE_SPEC_SYSTEM_EXTENSIONS";
    public static final String TYPE_SPEC_CUSTOMER_EXTENSIONS = "TYPE_SPEC_CUSTOMER_EXTENSIONS";
    public static final String TEMPLATE_SYSTEM_EXTENSIONS = "TEMPLATE_SYSTEM_EXTENSIONS";
    public static final String TEMPLATE_CUSTOMER_EXTENSIONS = "TEMPLATE_CUSTOMER_EXTENSIONS";

	/**
	 * Invoked for any component this node registered on during load. Reloads the provider
	 * configuration, the asset type registry and the view template manager in that order, then
	 * clears cached service provider managers; an SPFException from any step skips the remaining
	 * steps, is logged and yields false, while full success yields true.
	 */
	public boolean onConfigSpaceVarChange(ConfigSpaceLocal cs, ConfigVariable cv) 
	{
		// some component has changed, so the cached configuration and registries are reloaded
		try 
		{
			ServiceProviderConfiguration.refresh();
			ServiceProviderAssetTypeRegistry.getInstance().refresh();
			ViewTemplateManager.getInstance().refresh();
			ServiceProviderManager.clearServiceProviderManagers();
			return(true);
		} catch (SPFException spfe) 
		{
			logCat.error(spfe.getMsgObject());
			return(false);
		}
	}

    /**
     * Only records parent and name; properties and children are filled by load.
     */
    SPFConfigSpace(IConfigNode parent, String name) throws ApplicationException {
        super(parent, name);
    }

    private void loadServiceProviders() throws ApplicationException {
        // The child must be added before getChild looks it up by the same name. It is itself an
        // SPFConfigSpace, but this class never calls load on it, so it only holds properties.
        addChildNode(new SPFConfigSpace(this, SERVICE_PROVIDERS));
        IConfigNode spNode = getChild(SERVICE_PROVIDERS);

		try {
            ServiceProviderComponent[] serviceProviders =
                ConfigUtil.getVMCServiceProviderComponents();

            for (int i = 0 ;i < serviceProviders.length ;i++) {
                ServiceProviderComponent spc = serviceProviders[i];
                // Registering here lets a change to any provider component trigger
                // onConfigSpaceVarChange; key and value below are both the class name, so the node
                // acts as a set of provider class names.
                spc.addConfigSpaceComponentListener(this);
                // add them as a property: 
                // module config space -> ServiceProviders -> Properties
                spNode.addProperty(spc.getClassName(),spc.getClassName());
            }
        } catch (ConfigException ce) {
            // Config failures are wrapped by ApplicationException.getOne, so callers of load see
            // only ApplicationException, and providers already added stay on the node.
            throw ApplicationException.getOne(this,ce);
        }
    }

	/**
	 * Shared by the three type-specification loaders: for each component it registers this node as
	 * change listener and stores the component's XML under its template name in tsNode. A
	 * ConfigException stops the loop partway, and earlier entries and listeners remain.
	 */
	private void storeTypeSpecComponents(TypeSpecificationComponent[] typeSpecificationComponents, IConfigNode tsNode) throws ApplicationException {
        try {
        	TypeSpecificationComponent ts;
    		int typeSpecificationComponentsCount = typeSpecificationComponents.length;
    		for (int i = 0; i < typeSpecificationComponentsCount ; i++) {
        		ts = typeSpecificationComponents[i];
        		ts.addConfigSpaceComponentListener(this);
	        	// add them as a property: 
				tsNode.addProperty(ts.getTemplateName(),ts.getXML());
            }
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        }
    }

    /**
     * Loads system type specifications.
     * @throws ApplicationException
     */
    private void loadSystemTypeSpecifications() throws ApplicationException {
        // The system node is named after the registry's fully qualified class name, and getChild
        // below must use that same name.
        addChildNode(new SPFConfigSpace(this, ServiceProviderAssetTypeRegistry.class.getName()));
        try {
			storeTypeSpecComponents(
					ConfigUtil.getVMCSystemTypeSpecificationComponents(),
					getChild(ServiceProviderAssetTypeRegistry.class
							.getName()));
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        }
    }

    /**
     * Loads system extension type specifications.
     * @throws ApplicationException
     */
    private void loadSystemExtensionTypeSpecifications() throws ApplicationException {
        addChildNode(new SPFConfigSpace(this, TYPE_SPEC_SYSTEM_EXTENSIONS));
        try {
			storeTypeSpecComponents(
					ConfigUtil.getVMCSysExtTypeSpecificationComponents(),
					getChild(TYPE_SPEC_SYSTEM_EXTENSIONS));
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        }
    }

    /**
     * Loads customer extension type specifications.
     * @throws ApplicationException
     */
    private void loadCustomerExtensionTypeSpecifications() throws ApplicationException {
        // The child is added whether or not extensions are enabled, so it always exists and is
        // simply empty when the property is off.
        addChildNode(new SPFConfigSpace(this, TYPE_SPEC_CUSTOMER_EXTENSIONS));
        if (Boolean.getBoolean(ENABLE_CONSOLE_EXTENSIONS)) {
	        try {
				storeTypeSpecComponents(
						ConfigUtil.getVMCCustExtTypeSpecificationComponents(),
						getChild(TYPE_SPEC_CUSTOMER_EXTENSIONS));
	        } catch (ConfigException ce) {
	            throw ApplicationException.getOne(this,ce);
	        }
        }
    }

	/**
	 * Same pattern as storeTypeSpecComponents, for view templates: listener registration plus
	 * template name to XML in vtNode.
	 */
	private void storeViewTemplateComponents(ViewTemplateComponent[] viewTemplateComponents, IConfigNode vtNode) throws ApplicationException {
        try {
        	ViewTemplateComponent vt;
    		int viewTemplateComponentsCount = viewTemplateComponents.length;
    		for (int i = 0; i < viewTemplateComponentsCount ; i++) 
    		{
        		vt = viewTemplateComponents[i];
	        	vt.addConfigSpaceComponentListener(this);
	        	// add them as a property: 
				vtNode.addProperty(vt.getTemplateName(), vt.getXML());
            }
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        }
    }
    
    /**
     * Loads system view templates.
     * @throws ApplicationException
     */
    private void loadSystemViewTemplates() throws ApplicationException {
        // Named after ViewTemplateManager's fully qualified class name, as the system type specs
        // use the registry's name.
        addChildNode(new SPFConfigSpace(this, ViewTemplateManager.class.getName()));
        try {
			storeViewTemplateComponents(
					ConfigUtil.getVMCSystemViewTemplateComponents(),
					getChild(ViewTemplateManager.class.getName()));
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        }
    }
    
    /**
     * Loads system extension view templates.
     * @throws ApplicationException
     */
    private void loadSystemExtensionViewTemplates() throws ApplicationException 
    {
        addChildNode(new SPFConfigSpace(this, TEMPLATE_SYSTEM_EXTENSIONS));
        try {
			storeViewTemplateComponents(
					ConfigUtil.getVMCSysExtViewTemplateComponents(),
					getChild(TEMPLATE_SYSTEM_EXTENSIONS));
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        }
    }
    
    /**
     * Loads customer extension view templates.
     * @throws ApplicationException
     */
    private void loadCustomerExtensionViewTemplates() throws ApplicationException 
    {
        // As with customer type specs, this node exists even when extensions are disabled.
        addChildNode(new SPFConfigSpace(this, TEMPLATE_CUSTOMER_EXTENSIONS));
        if (Boolean.getBoolean(ENABLE_CONSOLE_EXTENSIONS)) {
	        try {
				storeViewTemplateComponents(
						ConfigUtil.getVMCCustExtViewTemplateComponents(),
						getChild(TEMPLATE_CUSTOMER_EXTENSIONS));
	        } catch (ConfigException ce) {
	            throw ApplicationException.getOne(this,ce);
	        }
        }
    }
    
    public void load() throws ApplicationException 
    {
        // The loaders run in this fixed order, each adding its own child; an exception from any of
        // them ends load there, keeping the children added so far and skipping the registry
        // listeners below.
        loadServiceProviders();
        loadSystemTypeSpecifications();
        loadSystemExtensionTypeSpecifications();
        loadCustomerExtensionTypeSpecifications();
        loadSystemViewTemplates();
        loadSystemExtensionViewTemplates();
        loadCustomerExtensionViewTemplates();

		try {
            // Listening on both registry components too means changes to the registries
            // themselves, not only to individual components, trigger a reload.
            ViewTemplateRegistryComponent vtrc = null;
            vtrc = ConfigUtil.getVMCViewTemplateRegistryComponent();
            vtrc.addConfigSpaceComponentListener(this);
            
            TypeSpecificationRegistryComponent tspc = null;
       		tspc = ConfigUtil.getVMCTypeSpecificationRegistryComponent();
            tspc.addConfigSpaceComponentListener(this);
            
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this,ce);
        } 
        
    }
    
	/**
	 * call to reset properties and children for cache reload
	 * @throws ApplicationException
	 */
	public void refresh() throws ApplicationException {
		// Fresh tables replace the inherited ones so the reload starts from an empty node instead
		// of merging into stale entries.
		children = new Properties();
		properties = new Properties();
		load();
	}

    /**
     * Debug output: the node name, then the property and child tables as printed by
     * Properties.toString.
     */
    public String toString() {
		StringBuffer outString = new StringBuffer();
		
		outString.append("Node " + getNodeName() + "\n\n");
		
		outString.append("Properties: \n");
		outString.append(properties.toString());
		outString.append("\n\n");
		
		outString.append("Children: \n");
		outString.append(children.toString());
		outString.append("\n\n");
		
		return outString.toString();		
	
		
    }
    
}
