/*
 * Wraps one delivery-stage node of the configuration space and reads its settings and related
 * nodes. Simple getters read variables such as NAME, PRODUCTION and the cache settings through the
 * base class, and the numeric ones are parsed, defaulted and clamped. Navigation methods query the
 * config space by relation from this node's config id: up to the owning CMS product, and down to
 * CDS nodes, their DA services and the RESOURCES subtree. Resource lookups walk type nodes named
 * after a resource type, then instance nodes carrying a RESOURCE_NAME variable, then the first
 * child of each instance, which is the resource component itself.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delivery Stage component representation.
 */
public class StageComponent extends ConfigComponent { 

    /**
     * Used only for debug messages in the two resource lookups, and each message is guarded by
     * isDebugEnabled so its text is not built otherwise.
     */
    static ContextLogger logger =  LoggingManager.getContextLogger(StageComponent.class.getName());

	/**
	 * Component type passed to the base constructor for every stage node.
	 */
	public static String TYPE_STR = "vcm.stage";
	public static String STAGE_STR = "stage";
	public static String LABEL_STR = "Content Delivery Stage";
	public static String NAME = "NAME";
	public static String PRODUCTION = "PRODUCTION";
	/**
	 * Compared ignoring case, so "TRUE" also marks a production stage.
	 */
	public static String PRODUCTION_TRUE = "true";
	public static String PRODUCTION_FALSE = "false";	
	public static String MANAGEMENT_LABEL_STR = "Content Management Stage";
	public static String CACHE_TTL = "CACHE_TTL";
	public static String OBJECT_TYPE_CACHE_TTL = "OBJECT_TYPE_CACHE_TTL";
	public static String CACHE_POLLING_INTERVAL = "CACHE_POLLING_INTERVAL";	
	
	
	public StageComponent(String compId, IConfigSpaceCS cfgSpace) {
		super(compId, TYPE_STR, cfgSpace);
	}
	
	public String getValue(String var) throws ConfigException {
		return getVariableValue(var);
	}
	
	/**
	 * getParentId
	 */
	public String getParentId () {
    	// The parent is the base path of this node's config id, so no config space lookup is made.
    	ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
    	String parentConfigId = nodePath.getBasePath();
    	return parentConfigId;
	}	
	
	/**
	 * getName (from base class).
	 * 
	 * @return the name
	 */
	public String getName() throws ConfigException {
		// Reads the same NAME variable as getStageName, so both return identical values.
		return getVariableValue(NAME);
	}
	
	/**
	 * getStageName
	 * 
	 * @return the name
	 */
	public String getStageName() throws ConfigException {
		return getVariableValue(NAME);
	}
	
	/**
	 * getCMSComponent
	 */
	public CMSComponent getCMSComponent() throws ConfigException {
		// Follows logical inclusion from this stage to nodes of type vcm.cd.svcs; exactly one must
		// exist, otherwise a ConfigException is thrown.
		String nodePaths[] = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), "vcm.cd.svcs", ConfigRelation.LOGICAL_INCLUSION, false);
		if (nodePaths.length == 0) {
			throw new ConfigException("No CM Services product node found");
		}
		if (nodePaths.length > 1) {
			// the CMS product should have only one such node
			throw new ConfigException("Product has more than one CM Services node");
		}
	    // The services node is wrapped so its owning product can be reached, and that product's
	    // CMS component is returned.
	    CMSProduct.ContentDeliverySvcs sv = new CMSProduct.ContentDeliverySvcs(nodePaths[0], getIConfigSpace());
	    CMSProduct prod = sv.getCMSProduct();
	    return prod.getCMSComponent();
	}
	
	/**
	 * isProductionStage
	 */
	public boolean isProductionStage() throws ConfigException {
		// A missing value yields false, since equalsIgnoreCase with a null argument returns false.
		String prod = getVariableValue(PRODUCTION);
		if (PRODUCTION_TRUE.equalsIgnoreCase(prod)){
			return true;
		}
		return false;
	}
	
	public String getLabel() throws ConfigException {
		// Production stages get the delivery label with the stage name appended, for example
		// "Content Delivery Stage - live"; any other stage gets the fixed management label with no
		// name.
		if (isProductionStage()) {
			return LABEL_STR + " - " + getVariableValue(NAME);
		}
		else {
			return MANAGEMENT_LABEL_STR;
		}
	}

	/**
	 * Get the cache TTL property
	 * @return int cache TTL
	 * @exception ConfigException
	 */
	public int getCacheTTL () throws ConfigException {
		String value = getVariableValue(CACHE_TTL);
		// An absent or empty value gives 0, and text that fails to parse also leaves 0 because the
		// assignment never happens.
		int cacheTTL = 0;
		if ((value != null) && (value.length() != 0)) {
			try {
				value = value.trim();
				cacheTTL = Integer.parseInt(value);
			} catch (Exception weTried) {
				// nothing to do here
			}
			// Values below -1 are clamped, so "-5" becomes -1 while "-1", "0" and "120" pass
			// through unchanged.
			if (cacheTTL < -1) {
				cacheTTL = -1;
			}
		}
		return cacheTTL;
	}
	
	/**
	 * Get the object type cache TTL property
	 * @return int object type cache TTL
	 * @exception ConfigException
	 */
	public int getObjectTypeCacheTTL() throws ConfigException {
		String value = getVariableValue(OBJECT_TYPE_CACHE_TTL);
		// Unlike getCacheTTL, absent, empty or unparsable values give 300 here, while "-7" is
		// still clamped to -1.
		int cacheTTL = 300;  // default object type cache TTL
		if ((value != null) && (value.length() != 0)) {
			try {
				value = value.trim();
				cacheTTL = Integer.parseInt(value);
			} catch (Exception weTried) {
				// nothing to do here
			}
			if (cacheTTL < -1) {
				cacheTTL = -1;
			}
		}
		return cacheTTL;
	}	
		
	/**
	 * Get the cache polling interval property 
	 * @return cache polling interval
	 * @exception ConfigException
	 */
	public int getCachePollingInterval () throws ConfigException {
		String value = getVariableValue(CACHE_POLLING_INTERVAL);
		// The default of 30 applies to absent, empty or unparsable values.
		int cachePollingInterval = 30;
		if ((value != null) && (value.length() != 0)) {
			try {
				value = value.trim();
				cachePollingInterval = Integer.parseInt(value);
			} catch (Exception weTried) {
				// nothing to do here
			}
			// Non-positive results also fall back to the default, so "0" and "-3" both give 30,
			// while "45" gives 45.
			if (cachePollingInterval <= 0) {
				cachePollingInterval = 30;
			}
		}
		return cachePollingInterval;
	}

	/**
	 * getCDSIds 
	 */
	public String[] getCDSIds() throws ConfigException {
        // Returns the paths of CDS nodes physically included beneath this stage;
        // getDAProcessComponents builds on this list.
        String[] cdsIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), CDSComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
		return cdsIds;
	}

	/**
	 * getResourcesCfgId 
	 * 
	 * @return String the resources config id
	 * @exception ConfigException
	 */
	public String getResourcesCfgId() throws ConfigException {
		// Root of the resource subtree that getResource and getLocalResourceMap search.
		return getConfigId() + "/" + ResourceComponent.RESOURCES_STR;
	}


	/**
	 * getResource returns the destination component that matches the source component's instance name.
	 * 
	 * @param resourceType RESOURCE_TYPE value beneath REG_RESOURCE component
	 * @param resourceName RESOURCE_NAME variable value beneath REG_RESOURCE component, and to match to this component beneath RESOURCES
	 * @return ConfigComponent the specific destination resource component; null if not found
	 * @exception ConfigException
	 */
	public ConfigComponent getResource(String resourceType, String resourceName) throws ConfigException {
		ConfigComponent comp = null;
		// If either argument is null the search is skipped and null is returned.
		if ((resourceType != null) && (resourceName != null)) {
		if (logger.isDebugEnabled()) {
			logger.debug("Looking for a resource with type " + resourceType + " and instance name is " + resourceName);
		}
        // Collects the resource-type nodes directly under the resources root.
        String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(), RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
        for (int j = 0; j < resourceIds.length; j++) {
        	ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
        	// A type node matches when the last segment of its path equals resourceType ignoring
        	// case; the node's contents are not inspected.
        	String rtype = nodePath.getLastPathComponent();
			if ((rtype != null) && (rtype.equalsIgnoreCase(resourceType))) {
		        // Every child of a matching type node is treated as a resource instance, and the
		        // null type argument accepts children of any type.
		        String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j], null, ConfigRelation.PHYSICAL_INCLUSION, true);
		        for (int k = 0; k < rinstances.length; k++) {
		        	// pick the resources for which the instance name value matches to the source instance name
		    		ConfigVariable var = getIConfigSpace().getVariable((rinstances[k] + "/" + ResourceComponent.RESOURCE_NAME), true);
		    		// Instances whose RESOURCE_NAME variable is absent or unset are skipped.
		    		if (var != null && !var.isNull()) { 
		    			String name = var.getRunValue();
		    			if (logger.isDebugEnabled()) {
		    				logger.debug("Matching " + name + " src instance name and target is " + resourceName);
		    			}
		    			// Names are matched ignoring case, and the first matching instance that
		    			// has a present child node ends the search.
		    			if (name.equalsIgnoreCase(resourceName)) {
		    				if (logger.isDebugEnabled()) {
		    					logger.debug("Found a match");
		    				}
				        	// a component matching the source name has been found; need to instantiate it based on type info for right class
				        	String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k], null, ConfigRelation.PHYSICAL_INCLUSION, true);
				        	// Only the first child path is used.
				        	ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
				        	// If there is no child or the child node is absent, the search goes on
				        	// to the next instance.
				        	if ((node != null) && (!node.isNull())) {
				        		if (logger.isDebugEnabled()) {
				        			logger.debug("Destination config id " + dest[0]);
					        		// This debug-only chain repeats the type check below, so an
					        		// unknown type throws the same ConfigException whether or not
					        		// debug is on.
					        		if (node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR)) {
					        			logger.debug("Found a match for RootComponent");
					        		}
					        		else if (node.getNodeType().equalsIgnoreCase("common.jdbc")) {
					        			logger.debug("Found a match for JDBCComponent");
					        		}
					        		else if (node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR)) {
					        			logger.debug("Found a match for GenericResourceComponent");
					        		}
					        		else if (node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR)) {
					        			logger.debug("Found a match for PathPrefix");
					        		}
					        		else {
					        			throw new ConfigException("Unknown resource type :" + node.getNodeType()); 
					        		}
				        		}
				        		// now instantiate appropriate class for this comp id
				        		if (node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR)) {
				        			comp = new RootComponent(dest[0], getIConfigSpace());
				        		}
				        		else if (node.getNodeType().equalsIgnoreCase("common.jdbc")) {
				        			comp = new JDBCComponent(dest[0], getIConfigSpace());
				        		}
				        		else if (node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR)) {
				        			comp = new GenericResourceComponent(dest[0], getIConfigSpace());
				        		}
				        		else if (node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR)) {
				        			comp = new PathPrefixComponent(dest[0], getIConfigSpace());
				        		}
				        		else {
				        			throw new ConfigException("Unknown resource type :" + node.getNodeType()); 
				        		}
				        		return comp;
				        	}
		    			}
		    		}
		        }
			}
        }
		}
		if ((comp == null) && logger.isDebugEnabled()) {
			logger.debug("Didn't find any resources for resource type " + resourceType + " at Stage, returning null");
		}
        // Reaching this point means no instance matched, so the result is null.
        return null;
	}

        public HashMap getResourceMap(String resourceType) throws ConfigException {
                // Delegates directly, so no search reaches beyond this stage's own resources.
                return getLocalResourceMap(resourceType);
        }

        public HashMap getLocalResourceMap(String resourceType) throws ConfigException {
                // Stays null when resourceType is null or no type node matches, so callers must
                // handle null as well as an empty map.
                HashMap resourceMap = null;
                if (resourceType != null) {

                if (logger.isDebugEnabled()) {
                        logger.debug("Looking for resources matching resource type " + resourceType);
                }

        String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(), RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
        for (int j = 0; j < resourceIds.length; j++) {
                ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
                String rtype = nodePath.getLastPathComponent();
                        if ((rtype != null) && (rtype.equalsIgnoreCase(resourceType))) {
                                String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j], null, ConfigRelation.PHYSICAL_INCLUSION, true);
                                // A fresh map is created for each matching type node, so if
                                // several type nodes match, only the entries from the last one are
                                // returned.
                                resourceMap = new HashMap();
                                for (int k = 0; k < rinstances.length; k++) {
                                        ConfigVariable var = getIConfigSpace().getVariable((rinstances[k] + "/" + ResourceComponent.RESOURCE_NAME), true);
                                        if (var != null && !var.isNull()) {
                                                String name = var.getRunValue();
                                                // Find the component associated with this resource.
                                                String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k], null, ConfigRelation.PHYSICAL_INCLUSION, true);

                                                ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
                                                if ((node != null) && (!node.isNull())) {
                                                        if (logger.isDebugEnabled()) {
                                                                logger.debug("Adding a resource map entry with name " + name +
                                                                                " and resource id " + dest[0]);
                                                        }
                                                        // Keys are RESOURCE_NAME values and values are the
                                                        // first child path of each instance; a repeated name
                                                        // keeps the later instance's path.
                                                        resourceMap.put(name,dest[0]);
                                                }
                                        }
                                }
                        }
                }
                }
                if (((resourceMap == null) || (resourceMap.isEmpty())) &&  logger.isDebugEnabled()) {
                        logger.debug("Didn't find any resources for resource type " + resourceType + " at Stage level");
                }

                return resourceMap;
        }

	/**
	 * Get all the DAServiceComponents for given stage 
	 * @return DAServiceComponents array
	 * @throws ConfigException
	 */
	public DAServicesComponent[] getDAProcessComponents() throws ConfigException {
		IConfigSpaceCS cSpace = getIConfigSpace();
		ArrayList list = new ArrayList();
		// Each CDS node contributes its DA service ids in order, and CDS nodes whose getDAIds
		// returns null add nothing.
		String[] ids = getCDSIds();
		for (int i = 0; i< ids.length; i++) {
			 CDSComponent cdscomp = new CDSComponent(ids[i], cSpace);
			 String[] daIds = cdscomp.getDAIds();
			 if ( daIds != null) {
	        	for (int j = 0; j < daIds.length; j++) {
					list.add(new DAServicesComponent(daIds[j],cSpace));
				}
			 }
		}
		// Returns an empty array rather than null when no DA services are found.
		return (DAServicesComponent[])list.toArray(new DAServicesComponent[list.size()]);
	}
	
}
