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

/**
 * Configuration node that holds the service providers, the type specifications and the view
 * templates as child nodes. It registers itself as a listener on every component it loads, and on
 * both registries, so that a configuration change can trigger onConfigSpaceVarChange.
 */
public class SPFConfigSpace extends ConfigNode implements ConfigSpaceLocalVarListener
{
	private static ContextLogger logCat = LoggingManager.getContextLogger(SPFConfigSpace.class);

	public static final String SERVICE_PROVIDERS = "ServiceProviders";

	public static final String TYPE_SPEC_SYSTEM_EXTENSIONS =
		"TYPE_SPEC_SYSTEM_EXTENSIONS";
	public static final String TYPE_SPEC_CUSTOMER_EXTENSIONS =
		"TYPE_SPEC_CUSTOMER_EXTENSIONS";

	public static final String TEMPLATE_SYSTEM_EXTENSIONS =
		"TEMPLATE_SYSTEM_EXTENSIONS";
	public static final String TEMPLATE_CUSTOMER_EXTENSIONS =
		"TEMPLATE_CUSTOMER_EXTENSIONS";

	/**
	 * Refreshes the service provider configuration, type registry and view templates
	 * when a watched configuration variable changes.
	 */
	public boolean onConfigSpaceVarChange(ConfigSpaceLocal configSpace, ConfigVariable configVariable)
	{
		// The configuration is refreshed first, then the type registry and the view templates, and
		// the cached service provider managers are cleared last. An SPFException from any step
		// skips the steps after it, is logged, and makes the listener return false.
		try
		{
			ServiceProviderConfiguration.refresh();
			ServiceProviderAssetTypeRegistry.getInstance().refresh();
			ViewTemplateManager.getInstance().refresh();
			ServiceProviderManager.clearServiceProviderManagers();
		} catch (SPFException spfe) {
			logCat.error(spfe.getMsgObject());
			return false;
		}

		return true;
	}

	SPFConfigSpace(IConfigNode parent, String nodeName)
		throws ApplicationException
	{
		super(parent, nodeName);
	}

	/**
	 * Load in the service providers from configuration.
	 *
	 *	<br><br>
	 */
	private void loadServiceProviders()
		throws ApplicationException
	{
		// The child must be added before getChild can find it under SERVICE_PROVIDERS.
		addChildNode(new SPFConfigSpace(this, SERVICE_PROVIDERS));

		IConfigNode spNode = this.getChild(SERVICE_PROVIDERS);

		try
		{
			ServiceProviderComponent[] serviceProviders =
				ConfigUtil.getVMCServiceProviderComponents();

			for (int i = 0; i < serviceProviders.length; i++)
			{
				ServiceProviderComponent spc = serviceProviders[i];
				// This node listens on each provider component, so changes to it reach
				// onConfigSpaceVarChange.
				spc.addConfigSpaceComponentListener(this);

				// The class name is both the key and the value, so this node records only which
				// provider classes are configured.
				spNode.addProperty(spc.getClassName(), spc.getClassName());
			}
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}

	}

	/**
	 * Store the provided TypeSpecificationComponents as properties of the passed in config node.
	 *
	 * @param typeSpecs the type specification components to store
	 * @param typeSpecNode the node to store the type specs into
	 *
	 *	<br><br>
	 */
	private void storeTypeSpecComponents(TypeSpecificationComponent[] typeSpecs, IConfigNode typeSpecNode)
		throws ApplicationException
	{
		try
		{
			// Each spec is stored under its template name with its XML as the value. A
			// ConfigException stops the loop and is wrapped. Components handled before the failure
			// keep their listener and their property.
			for (int i = 0; i < typeSpecs.length; i++)
			{
				TypeSpecificationComponent ts = typeSpecs[i];
				ts.addConfigSpaceComponentListener(this);
				typeSpecNode.addProperty(ts.getTemplateName(), ts.getXML());
			}
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}


	/**
	 * Load in the system type specifications.
	 *
	 *	<br><br>
	 */
	private void loadSystemTypeSpecifications()
		throws ApplicationException
	{
		// We use the class name for the node, since it identifies both
		// this class and the relationship to the singleton ServiceProviderAssetTypeRegistry.class
		addChildNode(new SPFConfigSpace(this, ServiceProviderAssetTypeRegistry.class.getName()));

		try
		{
			storeTypeSpecComponents(ConfigUtil.getVMCSystemTypeSpecificationComponents(),
				getChild(ServiceProviderAssetTypeRegistry.class.getName()));
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Load in the system extension type specifications.
	 *
	 *	<br><br>
	 */
	private void loadSystemExtensionTypeSpecifications()
		throws ApplicationException
	{
		// Each loader adds its own fixed-name child and then fills it. Calling load twice without
		// refresh adds these children again.
		addChildNode(new SPFConfigSpace(this, TYPE_SPEC_SYSTEM_EXTENSIONS));

		try
		{
			storeTypeSpecComponents(ConfigUtil.getVMCSysExtTypeSpecificationComponents(),
				this.getChild(TYPE_SPEC_SYSTEM_EXTENSIONS));
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Load in the customer extension type specifications.
	 *
	 *	<br><br>
	 */
	private void loadCustomerExtensionTypeSpecifications()
		throws ApplicationException
	{
		addChildNode(new SPFConfigSpace(this, TYPE_SPEC_CUSTOMER_EXTENSIONS));

		try
		{
			storeTypeSpecComponents(ConfigUtil.getVMCCustExtTypeSpecificationComponents(),
				this.getChild(TYPE_SPEC_CUSTOMER_EXTENSIONS));
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Store the provided ViewTemplateComponents as properties of the passed in config node.
	 *
	 * @param viewTemplates the view template components to store
	 * @param viewTemplateNode the node to store the view templates into
	 *
	 *	<br><br>
	 */
	private void storeViewTemplateComponents(ViewTemplateComponent[] viewTemplates, IConfigNode viewTemplateNode)
		throws ApplicationException
	{
		try
		{
			for (int i = 0; i < viewTemplates.length; i++)
			{
				ViewTemplateComponent vt = viewTemplates[i];
				vt.addConfigSpaceComponentListener(this);
				viewTemplateNode.addProperty(vt.getTemplateName(), vt.getXML());
			}
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Load in the system view templates.
	 *
	 *	<br><br>
	 */
	private void loadSystemViewTemplates()
		throws ApplicationException
	{
		// We use the class name for the node, since it identifies both
		// this class and the relationship to the singleton ViewTemplateManager.class
		addChildNode(new SPFConfigSpace(this, ViewTemplateManager.class.getName()));

		try
		{
			storeViewTemplateComponents(ConfigUtil.getVMCSystemViewTemplateComponents(),
				this.getChild(ViewTemplateManager.class.getName()));
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Load in the system extension view templates.
	 *
	 *	<br><br>
	 */
	private void loadSystemExtensionViewTemplates()
		throws ApplicationException
	{
		addChildNode(new SPFConfigSpace(this, TEMPLATE_SYSTEM_EXTENSIONS));

		try
		{
			storeViewTemplateComponents(ConfigUtil.getVMCSysExtViewTemplateComponents(),
				this.getChild(TEMPLATE_SYSTEM_EXTENSIONS));
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Load in the customer extension view templates.
	 *
	 *	<br><br>
	 */
	private void loadCustomerExtensionViewTemplates()
		throws ApplicationException
	{
		addChildNode(new SPFConfigSpace(this, TEMPLATE_CUSTOMER_EXTENSIONS));

		try
		{
			storeViewTemplateComponents(ConfigUtil.getVMCCustExtViewTemplateComponents(),
				this.getChild(TEMPLATE_CUSTOMER_EXTENSIONS));
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Load all service providers, type specifications and view templates, and
	 * listen for changes to the registries.
	 */
	public void load()
		throws ApplicationException
	{
		// Service providers are loaded first. Type specs and then view templates follow, each in
		// the order system, system extension, customer extension.
		loadServiceProviders();

		loadSystemTypeSpecifications();
		loadSystemExtensionTypeSpecifications();
		loadCustomerExtensionTypeSpecifications();

		loadSystemViewTemplates();
		loadSystemExtensionViewTemplates();
		loadCustomerExtensionViewTemplates();

		try
		{
			// The registry listeners are registered only after every child has been filled. A
			// ConfigException here is still thrown, although the children are already loaded.
			ViewTemplateRegistryComponent vtrc =
				ConfigUtil.getVMCViewTemplateRegistryComponent();
			vtrc.addConfigSpaceComponentListener(this);

			TypeSpecificationRegistryComponent tspc =
				ConfigUtil.getVMCTypeSpecificationRegistryComponent();
			tspc.addConfigSpaceComponentListener(this);
		} catch (ConfigException ce)
		{
			throw ApplicationException.getOne(this, ce);
		}
	}

	/**
	 * Clear the children and properties and load them again.
	 */
	public void refresh()
		throws ApplicationException
	{
		// Fresh tables drop the old children and properties, so load rebuilds them instead of
		// adding on top. Listeners registered by an earlier load are not removed here.
		children = new Properties();
		properties = new Properties();
		load();
	}

	/**
	 *	Provide a textual representation of this config node and its children.
	 *
	 * @return the string description of this config node.
	 *
	 *	<br><br>
	 */
	public String toString()
	{
		// Dumps the properties and the children tables of this node only. The children appear
		// through their own toString output.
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
