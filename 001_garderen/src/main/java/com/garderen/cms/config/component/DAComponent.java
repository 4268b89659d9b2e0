package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

//*********************************************************************
/**
 * A component for accessing the VCM DA Component Type
 */
public class DAComponent extends ConfigComponent
{
	/**
	 * Debug messages are guarded by isDebugEnabled so their strings are only built when debug
	 * logging is on.
	 */
	static ContextLogger logger = LoggingManager.getContextLogger(DAComponent.class.getName());

	/**
	 * DA_REG_STR and VCM_DA_TYPE_STR are built from DA_STR once, at class initialisation, giving
	 * "daconfig" and "vcm.da". Reassigning DA_STR later does not change them.
	 */
	public static String DA_STR = "da";

	public static String DA_REG_STR = DA_STR + "config";

	public static String VCM_DA_TYPE_STR = "vcm." + DA_STR;

	public static String VCM_DA_LABEL_STR = "Deployment Configuration";

	public static String PREFIX = "da";
	
	public static String LINGER_INTERVAL = "LINGER_INTERVAL";
	
	public static String PROPERTY_FILE = "vignette.properties";

	//*****************************************************************
	/**
	 * Basic constructor
	 * 
	 * @param compId
	 *            the configuration ID of the component
	 * @param cfgSpace
	 *            the IConfigSpace proxy object
	 */
	public DAComponent(String compId, IConfigSpaceCS cfgSpace)
	{
		// This constructor always uses the type "vcm.da". Use the other constructor to supply a
		// different type.
		super(compId, VCM_DA_TYPE_STR, cfgSpace);
	}

	//*****************************************************************
	/**
	 * Alternative constructor
	 * 
	 * @param compId
	 *            the configuration ID of the component
	 * @param compType
	 *            the type of the component
	 * @param cfgSpace
	 *            the IConfigSpace proxy object
	 */
	public DAComponent(String compId, String compType, IConfigSpaceCS cfgSpace)
	{
		super(compId, compType, cfgSpace);
	}

	//*****************************************************************
	/**
	 * Gets a variable value for the given name (not used internally)
	 * 
	 * @param var
	 *            the variable name
	 * @return the variable value
	 * @exception ConfigException
	 *                if an error occurs reading the variable
	 */
	public String getValue(String var) throws ConfigException
	{
		return getVariableValue(var);
	}

	//*****************************************************************
	/**
	 * Returns the value of the DA Linger Interval.
	 */
	public String getLingerInterval() throws ConfigException
	{
		return getVariableValue(LINGER_INTERVAL);
	}
	
	//*****************************************************************
	/**
	 * Get all content type components included in this component
	 * 
	 * @return an (possibly empty) array of content type components
	 * @exception ConfigException
	 *                if an error occurs reading the config space
	 */
	public ContentTypeComponent[] getContentTypeComponents() throws ConfigException
	{

		ContentTypeComponent[] assets = new ContentTypeComponent[0];

		// The array has one element per physically included content type node and is empty when
		// there are none.
		String[] assetIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
				ContentTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

		assets = new ContentTypeComponent[assetIds.length];

		for (int i = 0; i < assetIds.length; i++)
		{
			assets[i] = new ContentTypeComponent(assetIds[i], getIConfigSpace());
		}

		return assets;

	} // getContentTypeComponents

	//*****************************************************************
	/**
	 * Get the config agents associated with the DAServicesComponent of this component
	 * 
	 * @return an array of CSAgentComponent components
	 * @exception ConfigException
	 *                if an error occurs reading the config space
	 */
	public CSAgentComponent[] getConfigAgents() throws ConfigException
	{
		return getDAServicesComponent().getConfigAgents();
	}

	//*****************************************************************
	/**
	 * Get the content type component with the given JNDI name.
	 * 
	 * @param jndiName -
	         The JNDI name
	 * @return an ContentTypeComponent
	 */
	public ContentTypeComponent getContentTypeComponentForJNDIName(String jndiName)
			throws ConfigException
	{

		// Content types are compared ignoring case, and the first match in config-space order
		// wins. A null jndiName never matches, so the result is null.
		String[] atypeIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
				ContentTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

		for (int i = 0; i < atypeIds.length; i++)
		{
			ContentTypeComponent atype = new ContentTypeComponent(atypeIds[i], getIConfigSpace());
			String assettypeJndiName = atype.getContentTypeJNDIName();
			if (assettypeJndiName.equalsIgnoreCase(jndiName))
				return atype;
		}

		// not found!
		return null;
	}

	//*****************************************************************
	/**
	 * Get the content type component with the given name.
	 * 
	 * @param name -
	         The content type name
	 * @return a ContentTypeComponent
	 */
	public ContentTypeComponent getContentTypeComponent(String name) throws ConfigException
	{

		String[] atypeIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
				ContentTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

		for (int i = 0; i < atypeIds.length; i++)
		{
			// Matches on the node's last path component, ignoring case. No component is built for
			// non-matching nodes.
			ConfigNodePath nodepath = new ConfigNodePath(atypeIds[i]);
			String assettypeName = nodepath.getLastPathComponent();
			if (assettypeName.equalsIgnoreCase(name))
				return new ContentTypeComponent(atypeIds[i], getIConfigSpace());
		}

		// not found!
		return null;
	}

	//*****************************************************************
	/**
	 * Get the Vignette aglet Component that this component is contained within
	 * 
	 * @return a VgnAgletComponent
	 */
	public VgnAgletComponent getVgnAgletComponent()
	{
		// The DA node's parent is its aglet, resolved from the path by getParentId.
		return new VgnAgletComponent(getParentId(), getIConfigSpace());
	}

	//*****************************************************************
	/**
	 * Get the Vignette agent Component that this component is contained within
	 * 
	 * @return a VgnAgentComponent
	 */
	public VgnAgentComponent getVgnAgentComponent()
	{
		return getVgnAgletComponent().getVgnAgentComponent();
	}

	//*****************************************************************
	/**
	 * Gets the DAServicesComponent associated with this component
	 * 
	 * @return a DAServicesComponent
	 */
	public DAServicesComponent getDAServicesComponent()
	{
		// The DA services node is the parent of this DA's agent, so the chain is DA, aglet, agent,
		// DA services.
		VgnAgentComponent vgnAgent = getVgnAgentComponent();
		String parentId = vgnAgent.getParentId();
		return new DAServicesComponent(parentId, getIConfigSpace());
	}

	//*****************************************************************
	/**
	 * Returns the configuration ID of the parent VgnAgentComponent
	 * 
	 * @return the configuration ID
	 */
	public String getVgnAgentConfigId()
	{
		return getVgnAgentComponent().getConfigId();
	}

	//*****************************************************************
	/**
	 * Returns the configuration ID of the parent VgnAgletComponent
	 * 
	 * @return the configuration ID
	 */
	@Override
	public String getParentId()
	{
		// The parent comes from the path alone, as this config ID minus its last component. It
		// reads nothing from the config space, which is why it throws no ConfigException.
		ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
		String parentConfigId = nodePath.getBasePath();
		return parentConfigId;
	}

	//*****************************************************************
	/**
	 * Returns the grand-parent CDSComponent - not the one at the
	 * deployment agent level.
	 * 
	 * @return the CDSComponent
	 */
	public CDSComponent getCDSComponent()
	{
		// Walks five levels up: aglet, agent, DA services, DA container, then CDS. Each step uses
		// that class's own getParentId, so changing any of those overrides changes where this
		// lands.
		String agletCfgId = getParentId();
		VgnAgletComponent aglet = new VgnAgletComponent(agletCfgId, getIConfigSpace());
		String vgnagentCfgId = aglet.getParentId();
		VgnAgentComponent vgnagent = new VgnAgentComponent(vgnagentCfgId, getIConfigSpace());
		String daSvcsCfgId = vgnagent.getParentId();
		DAServicesComponent daSvcs = new DAServicesComponent(daSvcsCfgId, getIConfigSpace());
		String daContainerCfgId = daSvcs.getParentId();
		CDSComponent.DAContainerComponent daContainer = new CDSComponent.DAContainerComponent(daContainerCfgId,
				getIConfigSpace());
		String cdsCfgId = daContainer.getParentId();
		// Returns a CDSComponent not an AppSvcs
		return new CDSComponent(cdsCfgId, getIConfigSpace());
	}

	//*****************************************************************
	/**
	 * Get the first DAAllType included in this DA
	 * 
	 * @return a DAAllTypeComponent, or null if none exists
	 */
	public DAAllTypeComponent getAllTypeComponent() throws ConfigException
	{
		// Returns on the first iteration, so only the first related node is used. Returns null
		// when there are none.
		String[] dtypeIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
				"da.alltype", ConfigRelation.PHYSICAL_INCLUSION, true);

		for (int i = 0; i < dtypeIds.length; i++)
		{
			return new DAAllTypeComponent(dtypeIds[i], getIConfigSpace());
		}
		// not found!
		return null;
	}

	//*****************************************************************
	/**
	 * Returns the resource component of the given type and name - e.g. JDBC,Root etc.
	 * Falls back to the CDS level if it is not found at the deployment agent.
	 * 
	 * @param resourceType -
	 *            The resource type - e.g. JDBC,Root etc.
	 * @param resourceName -
	 *            The name of the resource instance
	 * @return the resource component
	 */
	public ConfigComponent getResource(String resourceType, String resourceName)
			throws ConfigException
	{
		ConfigComponent comp = null;
		
		// A null type or name skips the local search and goes straight to the CDS level.
		if (resourceType != null && resourceName != null)
		{
			if (logger.isDebugEnabled())
				logger.debug("Looking for " + resourceType + " and instance name is "
						+ resourceName);

			String resourcesCfgId = getResourcesCfgId();

			String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(resourcesCfgId,
					RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

			for (int j = 0; j < resourceIds.length; j++)
			{
				ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
				String rtype = nodePath.getLastPathComponent();
				// The type is the last component of the type node's path, compared ignoring case,
				// so "JDBC" matches "jdbc".
				if (rtype != null && rtype.equalsIgnoreCase(resourceType))
				{
					String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j],
							null, ConfigRelation.PHYSICAL_INCLUSION, true);
					for (int k = 0; k < rinstances.length; k++)
					{
						// Instances with no RESOURCE_NAME value are skipped rather than failing
						// the lookup.
						ConfigVariable var = getIConfigSpace().getVariable(
								rinstances[k] + "/" + ResourceComponent.RESOURCE_NAME, true);
						if (var != null && !var.isNull())
						{
							String name = var.getRunValue();
							if (logger.isDebugEnabled())
								logger.debug("Matching " + name + " src instance name and target is "
										+ resourceName);
							if (name.equalsIgnoreCase(resourceName))
							{
								if (logger.isDebugEnabled())
									logger.debug("Found a match");
								// The first node physically included under the matching instance
								// is taken as the resource target. An instance that includes no
								// node is skipped.
								String[] dest = getIConfigSpace().getNodePathsRelatedTo(
										rinstances[k], null, ConfigRelation.PHYSICAL_INCLUSION,
										true);
								ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
								if (node != null && !node.isNull())
								{
									if (logger.isDebugEnabled())
										logger.debug("Destination config id " + dest[0]);
									// The target's node type picks the wrapper class. An
									// unrecognised type throws instead of falling back to the CDS
									// level.
									if (node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR))
									{
										if (logger.isDebugEnabled())
											logger.debug("Found a match for RootComponent");
										comp = new RootComponent(dest[0], getIConfigSpace());
									}
									else if (node.getNodeType().equalsIgnoreCase(
											"common.jdbc"))
									{
										if (logger.isDebugEnabled())
											logger.debug("Found a match for JDBCComponent");
										comp = new JDBCComponent(dest[0], getIConfigSpace());
									}
									else if (node.getNodeType().equalsIgnoreCase(
											GenericResourceComponent.TYPE_STR))
									{
										if (logger.isDebugEnabled())
											logger.debug("Found a match for GenericResourceComponent");
										comp = new GenericResourceComponent(dest[0],
												getIConfigSpace());
									}
									else if (node.getNodeType().equalsIgnoreCase(
											PathPrefixComponent.TYPE_STR))
									{
										if (logger.isDebugEnabled())
											logger.debug("Found a match for PathPrefix");
										comp = new PathPrefixComponent(dest[0], getIConfigSpace());
									}
									else
									{
										throw new ConfigException("Unknown resource type :"
												+ node.getNodeType());
									}
									// The first instance whose name matches wins; later instances
									// with the same name are ignored.
									return comp;
								}
							}
						}
					}
				}
			}
		}
		
		// Reached whenever no local match returned, including when the type or name is null. The
		// CDS-level result is passed back unchanged.
		if (comp == null) {
			if (logger.isDebugEnabled())
				logger.debug("Didn't find "+resourceName+" of type "+resourceType+" at Deployment Agent, looking at CDS level");
			return getCDSComponent().getResource(resourceType, resourceName);
		} else
			return null;
	
	}

	//*****************************************************************
	/**
	 * Returns the configuration ID of the resources node for this deployment agent
	 * 
	 * @return the configuration ID
	 */
	public String getResourcesCfgId() throws ConfigException
	{
		// The resources node is a direct child of this DA's config path, and both resource lookups
		// search only under it.
		return getConfigId() + "/" + ResourceComponent.RESOURCES_STR;
	}

	//*****************************************************************
	/**
	 * Returns a map of the resource names and config ids of the ResourceComponent for the given
	 * resourceType, merging the CDS level resources with the local ones
	 * 
	 * @param resourceType -
	 *            The resourceType specified on the ContentType Deployment type - e.g. JDBC,Root
	 *            etc. associated with this component
	 * @return the hashmap
	 */
	public HashMap getResourceMap(String resourceType) throws ConfigException
	{
		
		// The CDS map is filled first and the local entries are copied over it, so a DA resource
		// replaces a CDS resource with the same name. For example, CDS {a→c1, b→c2} plus DA {b→d2}
		// gives {a→c1, b→d2}. Keys are matched exactly here, unlike the case-insensitive name
		// match in getResource.
		HashMap cdsMap = getCDSComponent().getResourceMap(resourceType);
		
		// Either level may return null; both are treated as empty, so this method never returns
		// null.
		if (cdsMap == null) 
			cdsMap = new HashMap();
		
		HashMap daMap = getLocalResourceMap(resourceType);		
		
		if (daMap == null)
			daMap = new HashMap();

		
		Iterator Iterator = daMap.keySet().iterator();
		while (Iterator.hasNext())
		{
			String name = (String) Iterator.next();
			String cfgid = (String) daMap.get(name);
			cdsMap.put(name,cfgid);
		}		
		
		return cdsMap;
	}

	//*****************************************************************
	/**
	 * Returns a map of the resource names and config ids of the ResourceComponent for the given
	 * resourceType
	 * 
	 * @param resourceType -
	 *            The resourceType specified on the ContentType Deployment type - e.g. JDBC,Root
	 *            etc. associated with this component
	 * @return the hashmap
	 */
	public HashMap getLocalResourceMap(String resourceType) throws ConfigException
	{
       
		HashMap resourceMap = null;
		
		if (resourceType != null)
		{
			if (logger.isDebugEnabled())
				logger.debug("Looking for resources matching resource type " + resourceType);
			
			String resourcesCfgId = getResourcesCfgId();
			
			String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(resourcesCfgId,
					RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

			for (int j = 0; j < resourceIds.length; j++)
			{
				ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
				String rtype = nodePath.getLastPathComponent();
				if (rtype != null && rtype.equalsIgnoreCase(resourceType))
				{
					String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j],
							null, ConfigRelation.PHYSICAL_INCLUSION, true);
					// A new map is created for each type node matching ignoring case, so only the
					// last such node's entries are returned. Within one node, a repeated name
					// keeps the later instance.
					resourceMap = new HashMap();
					for (int k = 0; k < rinstances.length; k++)
					{
						ConfigVariable var = getIConfigSpace().getVariable(
								rinstances[k] + "/" + ResourceComponent.RESOURCE_NAME, true);
						if (var != null && !var.isNull())
						{
							String name = var.getRunValue();
							String[] dest = getIConfigSpace().getNodePathsRelatedTo(
									rinstances[k], null, ConfigRelation.PHYSICAL_INCLUSION,
									true);
							// The same rule as getResource applies: an instance that includes no
							// node is skipped.
							ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
							if (node != null && !node.isNull())
							{
						
								if (logger.isDebugEnabled())
									logger.debug("Adding a resource map entry with name "
											+ name + " and resource id " + dest[0]);

								resourceMap.put(name, dest[0]);
							}
						}
					}
				}
			}
		}
		
		// The result is null when no type node matched or the type was null, and an empty map when
		// a type matched but had no usable instances.
		if ((resourceMap==null || resourceMap.isEmpty()) && logger.isDebugEnabled())
		   logger.debug("Didn't find any resources for resource type "+resourceType+" at Deployment Agent");
		
		return resourceMap;
	}

	//*****************************************************************
	/**
	 * Returns the configuration ID of the RegHandlerComponent at the product level
	 * 
	 * @return the configuration ID
	 */
	public String getHandlerRegistryCfgId() throws ConfigException
	{
		// Registry IDs hang off the product ID, not this DA's path, so they are shared by every DA
		// of the product.
		return getProductId() + "/" + RegHandlerComponent.NODE_NAME;
	}

	//*****************************************************************
	/**
	 * Returns the configuration ID of the RegContentTypeComponent at the product level
	 * 
	 * @return the configuration ID
	 */
	public String getContentTypeRegistryCfgId() throws ConfigException
	{
		return getProductId() + "/" + RegContentTypeComponent.NODE_NAME;
	}

	//*****************************************************************
	/**
	 * Returns the configuration ID of the RegResourceTypeComponent at the product level
	 * 
	 * @return the configuration ID
	 */
	public String getResourceTypeRegistryCfgId() throws ConfigException
	{
		return getProductId() + "/" + RegResourceTypeComponent.NODE_NAME;
	}

	//*****************************************************************
	/**
	 * Returns the name of this component
	 * 
	 * @return an empty name
	 */
	@Override
	public String getName() throws ConfigException
	{
		// Always empty; display text comes from getLabel instead.
		return "";
	}

	//*****************************************************************
	/**
	 * Get the first config agent associated with this component
	 * 
	 * @return an CSAgentComponent component
	 * @exception ConfigException
	 *                if an error occurs reading the config space or no config agent is associated
	 */
	public CSAgentComponent getConfigAgent() throws ConfigException
	{
		// This fails loudly with a ConfigException instead of returning null when the DA services
		// node has no agent. The message uses the services label, not this component's fixed
		// label.
		CSAgentComponent[] agents = new CSAgentComponent[1];
		agents = getConfigAgents();

		if (agents == null || agents.length == 0)
		{
			String msg = getDAServicesComponent().getLabel()
					+ " is not associated with a config agent. Component API is failing to return an associated config agent for this component.";
			throw new ConfigException(msg);
		}

		return agents[0];
	}

	/**
	 * Returns the path to the properties file, falling back to the current
	 * working directory if it is not in the config directory.
	 * 
	 * @return the path to the properties file
	 * @throws ConfigException
	 */
	public String getPropertyFile() throws ConfigException
	{
		// The file under <config dir>/conf is preferred, for example
		// "/opt/vgn/conf/vignette.properties" on Unix. Otherwise the JVM's user.dir is used
		// without checking that the file exists there, so the returned path may not exist.
		String confDir = getDAServicesComponent().getConfigDirectory();
		String propertyFile = confDir+File.separatorChar+"conf"+File.separatorChar+PROPERTY_FILE;
		File testFile = new File(propertyFile);
		if (!testFile.exists())
			propertyFile = System.getProperty("user.dir")+File.separatorChar+PROPERTY_FILE;
		if (logger.isDebugEnabled())
			logger.debug("Path to vignette.properties "+propertyFile);
		return propertyFile;

	}

	/**
	 * @return the label of this component
	 * @throws ConfigException
	 */
	@Override
	public String getLabel() throws ConfigException
	{
		// A fixed label that is the same for every DA instance.
		return VCM_DA_LABEL_STR;
	}

	/**
	 * @return the DA registry node name
	 */
	public String getDARegistryNodename() 
	{
		return DA_REG_STR;
	}

	public String getWorkingDirectory() throws ConfigException
	{
		return getVgnAgentComponent().getVMPComponent().getWorkingWorkingDir();
	}
	
	/**
	 * Any exception, runtime ones included, is reported as false, so a lookup failure looks the
	 * same as "not AppSvcs".
	 */
	public boolean isAppSvcs() {
		
		try {
		
			return getCDSComponent().isAppSvcs();
		} catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Resolved through the same five-level walk as getCDSComponent.
	 */
	public String getAppSvcsId() throws ConfigException
	{
		CDSComponent cds = getCDSComponent(); 
		return cds.getAppSvcsNodeId();
	}
	//*****************************************************************
	/**
	 * Gets the root directory for this ContentType and the given DeploymentType
	 * 
	 * @param contentType -            
	 *  		The Name of the Asset Type 
	 *  	deploymentType -            
	 *            The Name of the DeploymentType
	 * @return The root directory
	 */

	public String getDestinationDirectory(String contentType, String deploymentType)
			throws ConfigException
	{
		// The directory is resolved in this order: the named deployment type, otherwise the
		// default one. If that target is not a RootComponent or has an empty directory, the
		// default deployment type is retried. Any failure logs an error and returns null.
		String rootDir = null;

		// The content type is looked up by the last path component, ignoring case.
		ContentTypeComponent contentTypeComponent = getContentTypeComponent(contentType);
		if (contentTypeComponent == null)
		{
			if (logger.isErrorEnabled())
			{
				MsgObject mo = CfgCompMsg.getMsgObject(
						"29", contentType);
				logger.error(mo);
			}
			return null;
		}

		//set root directory to ContentType's deployment type component root directory
		DeploymentTypeComponent deploymentTypeComponent = contentTypeComponent
				.getDeploymentTypeComponent(deploymentType);
		if (deploymentTypeComponent == null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Using Default Root Directory");
			}

			deploymentTypeComponent = contentTypeComponent.getDefaultDeploymentTypeComponent();
			if (deploymentTypeComponent == null)
			{
				if (logger.isErrorEnabled())
				{
					MsgObject mo = CfgCompMsg.getMsgObject(
							"30", contentType);
					logger.error(mo);
				}
				return null;
			}

		}
		
		// Targets other than RootComponent, such as JDBC or generic resources, give no directory
		// here and trigger the default retry.
		ConfigComponent ccomp = deploymentTypeComponent.getDeploymentTarget();
		if (ccomp instanceof RootComponent)
		{
			RootComponent rcomp = (RootComponent) ccomp;
			rootDir = rcomp.getDestinationDirectory();
		}

		if (rootDir == null || rootDir.length() == 0)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("Using Default Root Directory");
			}

			// When the default was already chosen above, this retry reads that same default again.
			deploymentTypeComponent = contentTypeComponent.getDefaultDeploymentTypeComponent();
			if (deploymentTypeComponent == null)
			{
				if (logger.isErrorEnabled())
				{
					MsgObject mo = CfgCompMsg.getMsgObject(
							"31", contentType);
					logger.error(mo);
				}
				return null;
			}

			ConfigComponent subcomp = deploymentTypeComponent.getDeploymentTarget();
			if (subcomp instanceof RootComponent)
			{
				RootComponent rcomp = (RootComponent) subcomp;
				rootDir = rcomp.getDestinationDirectory();
			}

			if (rootDir == null || rootDir.length() == 0)
			{
				if (logger.isErrorEnabled())
				{
					MsgObject mo = CfgCompMsg.getMsgObject(
							"32", contentType);
					logger.error(mo);
				}
				return null;
			}
		}

		// Separators are normalised to forward slashes, for example "C:\docs\web" becomes
		// "C:/docs/web".
		rootDir = rootDir.replace('\\', '/');
		return rootDir;
	}

} // DAComponent

//*********************************************************************
