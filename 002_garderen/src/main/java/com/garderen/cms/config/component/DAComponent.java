/*
 * Wraps a deployment-agent configuration node and reads its settings, content types and resources
 * from the shared config space. Child nodes are found with getNodePathsRelatedTo over physical
 * inclusion. Ancestors are found by dropping the last path segment with getBasePath, so the aglet,
 * agent, services, container and CDS nodes are reached one level at a time. Resource lookups
 * search this agent's resources subtree first and fall back to the CDS component. getResourceMap
 * merges both levels, and local entries win. Each accessor builds fresh wrapper objects from
 * config ids rather than caching them.
 */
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

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The node's parent path is treated as the aglet node, and every upward lookup below starts from
 * that assumption.
 */
public class DAComponent extends ConfigComponent
{
    /**
     * Shared by all instances; each debug call is guarded by isDebugEnabled so the message strings
     * are only concatenated when debug output is on.
     */
    static ContextLogger logger =
        LoggingManager.getContextLogger(DAComponent.class.getName());

	public static String DA_STR = "da";
	public static String DA_REG_STR = "daconfig";
	/**
	 * Node type passed to the superclass by the two-argument constructor; DAServicesComponent also
	 * passes it to each aglet to locate the agent node.
	 */
	public static String VCM_DA_TYPE_STR = "vcm.da";
	public static String VCM_DA_LABEL_STR = "Deployment Configuration";
	public static String PREFIX = "da";
	/**
	 * Variable name read by getLingerInterval; the value comes back as the raw string held in the
	 * config space.
	 */
	public static String LINGER_INTERVAL = "LINGER_INTERVAL";
	
    public DAComponent(String compId, IConfigSpaceCS cfgSpace)
    {
        super(compId, VCM_DA_TYPE_STR, cfgSpace);
    }

    /**
     * Lets a caller wrap the same node under a different node type than the default one.
     */
    public DAComponent(String compId, String compType, IConfigSpaceCS cfgSpace)
    {
        super(compId, compType, cfgSpace);
    }

	public String getValue(String var) throws ConfigException
	{
		return getVariableValue(var);
	}

	public String getLingerInterval() throws ConfigException {
			return getVariableValue(LINGER_INTERVAL);
	}
	
	/**
	 * Builds one ContentTypeComponent per content-type node included under this agent; the
	 * zero-length array is replaced, so a node with no content types yields an empty array.
	 */
	public ContentTypeComponent[] getContentTypeComponents() throws ConfigException
	{
		ContentTypeComponent[] assets =
			new ContentTypeComponent[0];
		String[] assetIds =
			getIConfigSpace().getNodePathsRelatedTo(
					getConfigId(),
					ContentTypeComponent.TYPE_STR,
					ConfigRelation.PHYSICAL_INCLUSION,
					true);
		assets = new ContentTypeComponent[assetIds.length];
		for (int i = 0; i < assetIds.length; i++)
		{
			assets[i] = new ContentTypeComponent(assetIds[i], getIConfigSpace());
		}
		return assets;

	}
    /**
     * Delegates through getDAServicesComponent, so it depends on the aglet reporting an agent
     * whose parent path is the services node.
     */
    public CSAgentComponent[] getConfigAgents() throws ConfigException {
        return getDAServicesComponent().getConfigAgents();
    }

	/**
	 * Builds a wrapper for each content-type node and reads its JNDI name, comparing
	 * case-insensitively; the first match wins and null means no match.
	 */
	public ContentTypeComponent getContentTypeComponentForJNDIName(String jndiName)	throws ConfigException
	{
		String[] atypeIds =
			getIConfigSpace().getNodePathsRelatedTo(
					getConfigId(),
					ContentTypeComponent.TYPE_STR,
					ConfigRelation.PHYSICAL_INCLUSION,
					true);
		for (int i = 0; i < atypeIds.length; i++)
		{
			ContentTypeComponent atype = new ContentTypeComponent(atypeIds[i], getIConfigSpace());
			String assettypeJndiName = atype.getContentTypeJNDIName();
	        if (assettypeJndiName.equalsIgnoreCase(jndiName))
			{
				return atype;
			}
		}
		return null;
	}

	/**
	 * Matches on the last segment of each node path, so no node variables are read per candidate;
	 * a path ending in "Story" matches the name "story".
	 */
	public ContentTypeComponent getContentTypeComponent(String name)
		throws ConfigException
	{
		String[] atypeIds =
			getIConfigSpace().getNodePathsRelatedTo(
					getConfigId(),
					ContentTypeComponent.TYPE_STR,
					ConfigRelation.PHYSICAL_INCLUSION,
					true);
		for (int i = 0; i < atypeIds.length; i++)
		{
			ConfigNodePath nodepath  =new ConfigNodePath(atypeIds[i]);
			String assettypeName = nodepath.getLastPathComponent();
			if (assettypeName.equalsIgnoreCase(name))
			{
				return new ContentTypeComponent(atypeIds[i], getIConfigSpace());
			}
		}
		return null;

	}

    /**
     * The aglet is the node one path level up from this agent.
     */
    public VgnAgletComponent getVgnAgletComponent() {
        return new VgnAgletComponent(getParentId(), getIConfigSpace());
    }

	public VgnAgentComponent getVgnAgentComponent() {
        return getVgnAgletComponent().getVgnAgentComponent();
	}

	/**
	 * The services node is the parent path of whichever agent node the aglet reports.
	 */
	public DAServicesComponent getDAServicesComponent() {
		VgnAgentComponent vgnAgent = getVgnAgentComponent();
        String parentId = vgnAgent.getParentId();
		return new DAServicesComponent(parentId, getIConfigSpace());
	}
	
	public String getVgnAgentConfigId() {
        return getVgnAgentComponent().getConfigId();
	}
	
	/**
	 * Drops the last segment of this node's path.
	 */
	public String getParentId() {
        ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
        String parentConfigId = nodePath.getBasePath();
        return parentConfigId;
	}
	
	/**
	 * Walks up five parent links, aglet, agent, services, container and CDS, taking each id from
	 * the previous wrapper's getParentId. The agent here comes from the aglet's parent path, not
	 * from the aglet's own agent lookup.
	 */
	public CDSComponent getCDSComponent() {
		String agletCfgId = getParentId();
		VgnAgletComponent aglet = new VgnAgletComponent(agletCfgId, getIConfigSpace());
		String vgnagentCfgId = aglet.getParentId();
		VgnAgentComponent vgnagent = new VgnAgentComponent(vgnagentCfgId, getIConfigSpace());
		String daSvcsCfgId = vgnagent.getParentId();
		DAServicesComponent daSvcs = new DAServicesComponent(daSvcsCfgId, getIConfigSpace());
		String daContainerCfgId = daSvcs.getParentId();
		CDSComponent.DAContainerComponent daContainer = new CDSComponent.DAContainerComponent(daContainerCfgId, getIConfigSpace());
		String cdsCfgId = daContainer.getParentId();
		return new CDSComponent(cdsCfgId, getIConfigSpace());
	}
	
	/**
	 * Returns the first "da.alltype" node included under this agent, or null when there is none.
	 */
	public DAAllTypeComponent getAllTypeComponent() throws ConfigException {
		String[] dtypeIds =
			getIConfigSpace().getNodePathsRelatedTo(
					getConfigId(),
					"da.alltype",
					ConfigRelation.PHYSICAL_INCLUSION,
					true);
		for (int i = 0; i < dtypeIds.length; i++)
		{
			return new DAAllTypeComponent(dtypeIds[i], getIConfigSpace());
		}
		return null;
	}
	
	/**
	 * The resources subtree sits directly under this node, named by
	 * ResourceComponent.RESOURCES_STR.
	 */
	public String getResourcesCfgId() throws ConfigException {
		return getConfigId() + "/" + ResourceComponent.RESOURCES_STR;
	}
	
	/**
	 * A null type or name skips the local search and goes straight to the CDS lookup. Otherwise
	 * the search looks for a resource-type node whose last segment matches the type, then for an
	 * instance whose resource-name variable matches the name, both case-insensitively. The first
	 * node under that instance decides which wrapper is returned.
	 */
	public ConfigComponent getResource(String resourceType, String resourceName) 
	throws ConfigException {
	
		ConfigComponent comp = null;
		if (resourceType == null || resourceName == null) {
			// never mind and try and look at container
		}
		else {
			if (logger.isDebugEnabled()) {
				logger.debug("Looking for " + resourceType + " and instance name is " + resourceName);
			}
			// self
			String[] resourceIds = 
			getIConfigSpace().getNodePathsRelatedTo(
					getResourcesCfgId(), 
					RegResourceTypeComponent.TYPE_STR,
					ConfigRelation.PHYSICAL_INCLUSION,
					true);
		
			for (int j = 0; j < resourceIds.length; j++) {
			
				ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
				

				String rtype = nodePath.getLastPathComponent();
				if (rtype != null && rtype.equalsIgnoreCase(resourceType)) {
					String[] rinstances =  getIConfigSpace().getNodePathsRelatedTo(
								resourceIds[j], 
								null,
								ConfigRelation.PHYSICAL_INCLUSION,
								true);
					for (int k = 0; k < rinstances.length; k++) {
					
						ConfigVariable var =
							getIConfigSpace().getVariable(
											rinstances[k] + "/" + ResourceComponent.RESOURCE_NAME,
											true);
						// Instances without a resource-name variable are skipped.
						if (var == null || var.isNull())  {
						}
						else {
							String name = var.getRunValue();
							if (logger.isDebugEnabled()) {
								logger.debug("Matching " + name + " src instance name and target is " + resourceName);
							}
							
							if (name.equalsIgnoreCase(resourceName)) {
								if (logger.isDebugEnabled()) {
									logger.debug("Found a match");
								}
								
								String[] dest =  getIConfigSpace().getNodePathsRelatedTo(
												rinstances[k], 
												null,
												ConfigRelation.PHYSICAL_INCLUSION,
												true);
								
								// An instance with no child node, or whose first child cannot be
								// read, is passed over, and the search goes on with the next
								// instance.
								if (dest.length == 0) {
									continue;
								}
								ConfigNode node = getIConfigSpace().getNode(dest[0]);
								if (node == null || node.isNull()) {
									continue;
								}
								
								if (logger.isDebugEnabled()) {
									logger.debug("Destination config id " + dest[0]);
								}
								
								// At this time these are the only resources supported 
								if (node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR)) {
									if (logger.isDebugEnabled()) {
										logger.debug("Found a match for RootComponent");
									}
									
									comp = new RootComponent(dest[0], getIConfigSpace());
								}
								else if (node.getNodeType().equalsIgnoreCase("common.jdbc")) {
									if (logger.isDebugEnabled()) {
										logger.debug("Found a match for JDBCComponent");
									}
									
									
									comp = new JDBCComponent(dest[0], getIConfigSpace());
								}
								else if (node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR))
								{
									if (logger.isDebugEnabled()) {
										logger.debug("Found a match for GenericResourceComponent");
									}

									comp = new GenericResourceComponent(dest[0], getIConfigSpace());
								}
								else if (node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR))
								{
									if (logger.isDebugEnabled()) {
										logger.debug("Found a match for PathPrefix");
									}
									
									comp = new PathPrefixComponent(dest[0], getIConfigSpace());
								}
								else {
									// A matched resource of any other node type ends the whole
									// lookup with an exception instead of falling back to the CDS
									// level.
									throw new ConfigException("Unknown resource type :" + node.getNodeType());
								}
								
								return comp;
								
							}
						}
					
					}
				}
			}
		}
		
		// Look in the parent container for the resource
		if (comp == null)
		{
			if (logger.isDebugEnabled()) {
				logger.debug("Didn't find " + resourceName + " of type " + resourceType + " at Deployment Agent, looking at CDS level");
			}
			// Reached only when no local instance returned; the CDS component runs its own lookup
			// with the same arguments.
			return getCDSComponent().getResource(resourceType, resourceName);
		}
		return null;
	
	}
	
	// Get all resources defined in CDS, if any override them with local ones
	public HashMap getResourceMap(String resourceType) throws ConfigException {
		
	
		// The CDS map is the base and local entries overwrite it by name. For example, CDS {db1→A,
		// db2→B} and local {db1→C} give {db1→C, db2→B}. A null map from either side becomes an
		// empty one so the merge still runs. Map keys are case-sensitive even though the
		// single-resource lookup is not.
		HashMap cdsMap = getCDSComponent().getResourceMap(resourceType);
		if (cdsMap == null) {
			cdsMap = new HashMap();
		}
		
		HashMap daMap = getLocalResourceMap(resourceType);
		if (daMap == null) {
			daMap = new HashMap();
		}
		
		Iterator iterator = daMap.keySet().iterator();
		while(iterator.hasNext()) {
			String name = (String)iterator.next();
			String cfgid = (String)daMap.get(name);
			
			cdsMap.put(name, cfgid);
		}
		return cdsMap;
	}
	
	/**
	 * Maps each instance's resource-name value to the id of the first node under that instance.
	 * The result is null when the type is null or no type node matches, and empty when a matching
	 * type has no usable instances.
	 */
	public HashMap getLocalResourceMap(String resourceType) throws ConfigException {
	
		HashMap resourceMap = null;
		if (resourceType != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Looking for resources matching resource type " + resourceType);
			}
			// self
			String[] resourceIds = 
			getIConfigSpace().getNodePathsRelatedTo(
					getResourcesCfgId(), 
					RegResourceTypeComponent.TYPE_STR,
					ConfigRelation.PHYSICAL_INCLUSION,
					true);
		
			for (int j = 0; j < resourceIds.length; j++) {
			
				ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
				String rtype = nodePath.getLastPathComponent();
				if (rtype != null && rtype.equalsIgnoreCase(resourceType)) {
					String[] rinstances =  getIConfigSpace().getNodePathsRelatedTo(
								resourceIds[j], 
								null,
								ConfigRelation.PHYSICAL_INCLUSION,
								true);
								
					resourceMap = new HashMap();
					for (int k = 0; k < rinstances.length; k++) {
					
						ConfigVariable var =
							getIConfigSpace().getVariable(
											rinstances[k] + "/" + ResourceComponent.RESOURCE_NAME,
											true);
						if (var == null || var.isNull())  {
						}
						else {
							String name = var.getRunValue();
							
							String[] dest =  getIConfigSpace().getNodePathsRelatedTo(
												rinstances[k], 
												null,
												ConfigRelation.PHYSICAL_INCLUSION,
												true);
							if (dest.length == 0) {
								continue;
							}
							ConfigNode node = getIConfigSpace().getNode(dest[0]);
							if (node == null || node.isNull()) {
								continue;
							}
							
							if (logger.isDebugEnabled()) {
								logger.debug("Adding a resource map entry with name " + name + " and resource id " + dest[0]);
							}

							// When two instances share a name, the later one overwrites the
							// earlier entry.
							resourceMap.put(name, dest[0]);
						}
					}
				}
			}
		}
		
		// Only logs; the null or empty map is still returned unchanged.
		if ((resourceMap == null || resourceMap.isEmpty())) {
			if (logger.isDebugEnabled()) 
			{
				logger.debug("Didn't find any resources for resource type " + resourceType + " at Deployment Agent");
			}
		}
		
		return resourceMap;
	
	}
	
	/**
	 * The registry ids hang off the product node rather than this agent node.
	 */
	public String getHandlerRegistryCfgId() throws ConfigException {
		
		return getProductId() + "/" + RegHandlerComponent.NODE_NAME;
	}

	public String getContentTypeRegistryCfgId() throws ConfigException {
		
		return getProductId() + "/" + RegContentTypeComponent.NODE_NAME;
	}


	public String getResourceTypeRegistryCfgId() throws ConfigException {
		
		return getProductId() + "/" + RegResourceTypeComponent.NODE_NAME;
	}

	/**
	 * Always returns an empty string; the agent has no NAME variable lookup here.
	 */
	public String getName() throws ConfigException {
			return "";
	}

	/**
	 * The one-element array is discarded at once. An agent whose services node has no associated
	 * config agent raises ConfigException; otherwise the first agent is returned.
	 */
	public CSAgentComponent getConfigAgent() throws ConfigException {
		CSAgentComponent[] agents = new CSAgentComponent[1];
		agents = getConfigAgents();
		if (agents == null || agents.length == 0) {
			throw new ConfigException(
				getDAServicesComponent().getLabel() +
				" is not associated with a config agent. " +
				"Component API is failing to return an associated config agent for this component.");
		}
        return agents[0];
    }
	
	public static String PROPERTY_FILE = "vignette.properties";
	
	/**
	 * Looks for the file under the services config directory in a "conf" folder. If that file does
	 * not exist, it uses the process working directory from "user.dir", and that second path is
	 * not checked.
	 */
	public String getPropertyFile() throws ConfigException {
		String confDir = getDAServicesComponent().getConfigDirectory();
		String propertyFile = confDir + File.separatorChar + "conf" 
			+ File.separatorChar + PROPERTY_FILE;
		File testFile = new File(propertyFile);
		if (!testFile.exists()) {
		
			propertyFile = System.getProperty("user.dir") 
				+ File.separatorChar + PROPERTY_FILE;
		}
		

		if (logger.isDebugEnabled()) {
			logger.debug("Path to vignette.properties "  + propertyFile);
		}
		return propertyFile;
	}
	public String getLabel() throws ConfigException {
        return VCM_DA_LABEL_STR;
    }
	
	public String getDARegistryNodename() {
		return DA_REG_STR;
	}

	/**
	 * Taken from the agent's VMP component, not from the services node.
	 */
	public String getWorkingDirectory() throws ConfigException {
		return getVgnAgentComponent().getVMPComponent().getWorkingWorkingDir();
	}
	
	/**
	 * Any exception, including one raised while walking up to the CDS node, is reported as false.
	 */
	public boolean isAppSvcs() {
		try {
		  return getCDSComponent().isAppSvcs();
		}catch (Exception e) {
			return false;
		}
	
	}
	
	public String getAppSvcsId() throws ConfigException {
		return getCDSComponent().getAppSvcsNodeId();
	}
	


    public static Vector vars = new Vector();

}
