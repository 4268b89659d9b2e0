/*
 * Wraps a stage node in the config space and answers questions about it by reading its variables
 * and following relations from its config id. Settings such as the name, the production flag and
 * the cache timings come from node variables, with defaults and clamping when a value is missing
 * or bad. Resource lookups walk a fixed chain: the stage's resources container, then resource-type
 * nodes, then instances named by their RESOURCE_NAME variable, then the first node each instance
 * includes, which is wrapped by its node type. Other methods follow relations up to the CMS
 * component and down to the DA services under the stage's CDS nodes.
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
import java.util.Vector;

public class StageComponent extends ConfigComponent
{
    static ContextLogger logger = LoggingManager.getContextLogger(StageComponent.class.getName());
	public static String TYPE_STR = "vcm.stage";
	public static String STAGE_STR = "stage";
	public static String LABEL_STR = "Content Delivery Stage";
	public static String NAME = "NAME";
	public static String PRODUCTION = "PRODUCTION";
	public static String PRODUCTION_TRUE = "true";
	public static String PRODUCTION_FALSE = "false";
	public static String MANAGEMENT_LABEL_STR = "Content Management Stage";
	/**
	 * These three name the variables read by the cache getters below, each with its own default
	 * and range rule.
	 */
	public static String CACHE_TTL = "CACHE_TTL";
	public static String OBJECT_TYPE_CACHE_TTL = "OBJECT_TYPE_CACHE_TTL";
	public static String CACHE_POLLING_INTERVAL = "CACHE_POLLING_INTERVAL";
	public static Vector vars = new Vector();
	public StageComponent(String compId, IConfigSpaceCS cSpace)
	{
		super(compId, TYPE_STR, cSpace);
	}

	public String getValue(String var) throws ConfigException
	{
		return getVariableValue(var);
	}

	/**
	 * The parent id is only the base path of this config id; the config space is not asked whether
	 * that node exists.
	 */
	public String getParentId(){
		ConfigNodePath nodePath = new ConfigNodePath(this.getConfigId());
		String parentConfigId = nodePath.getBasePath();
		return parentConfigId;
	}

	public String getName() throws ConfigException
	{
     	return getVariableValue(NAME);
	}

	public String getStageName() throws ConfigException
	{
     	return getVariableValue(NAME);
	}

	/**
	 * Follows logical inclusion back from this stage to nodes of type vcm.cd.svcs. Exactly one
	 * must exist: zero or several throw. That services node then leads to its product and from
	 * there to the CMS component.
	 */
	public CMSComponent getCMSComponent() throws ConfigException
	{
		String[] nodePaths = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), "vcm.cd.svcs", ConfigRelation.LOGICAL_INCLUSION, false);
		if(nodePaths.length == 0){
			throw new ConfigException("No CM Services product node found");
		}else if (nodePaths.length > 1){
			throw new ConfigException("Product has more than one CM Services node");
		}

		CMSProduct.ContentDeliverySvcs sv = new CMSProduct.ContentDeliverySvcs(nodePaths[0], getIConfigSpace());
		CMSProduct prod = sv.getCMSProduct();
		return prod.getCMSComponent();
	}

	/**
	 * The PRODUCTION variable is compared with "true" ignoring case, so "TRUE" counts as
	 * production, while null, empty or any other text counts as a management stage.
	 */
	public boolean isProductionStage() throws ConfigException {
     	String prod = getVariableValue(PRODUCTION);
	    if (PRODUCTION_TRUE.equalsIgnoreCase(prod))
	    	return true;
        return false;
	}
	public String getLabel() throws ConfigException
	{
	    // Only production stages put their name in the label; all other stages share one fixed
	    // label.
	    if(isProductionStage()){
	     return LABEL_STR+" - "+getVariableValue(NAME);
	    }
	    return MANAGEMENT_LABEL_STR;
	}

	/**
	 * The default is 0 when the variable is unset or empty. The value is trimmed and parsed; a
	 * parse failure keeps 0, and anything below -1 is raised to -1. For example " -5 " gives -1,
	 * "abc" gives 0 and "120" gives 120.
	 */
	public int getCacheTTL() throws ConfigException
	{
		String value = getVariableValue(CACHE_TTL);
		int cacheTTL =0;
		if(value != null && value.length() != 0) {
			try {
				value = value.trim();
				cacheTTL = (Integer.parseInt(value));
			} catch (Exception weTried){
			}
			if(cacheTTL< -1)
				cacheTTL=-1;
		}
		return cacheTTL;
	}

	/**
	 * Same rules as getCacheTTL, but with a default of 300, which a parse failure also keeps; "-1"
	 * stays -1 and "-9" becomes -1.
	 */
	public int getObjectTypeCacheTTL() throws ConfigException
	{
		String value = getVariableValue(OBJECT_TYPE_CACHE_TTL);
		int cacheTTL =300;
		if(value != null && value.length() != 0) {
			try {
				value = value.trim();
				cacheTTL = (Integer.parseInt(value));
			} catch (Exception weTried){
			}
			if(cacheTTL< -1)
				cacheTTL=-1;
		}
		return cacheTTL;
	}

	/**
	 * The default is 30, and any value that is zero or negative after parsing also falls back to
	 * 30, so the result is always positive: "0" and "-4" give 30, "15" gives 15.
	 */
	public int getCachePollingInterval() throws ConfigException
	{
		String value = getVariableValue(CACHE_POLLING_INTERVAL);
		int cachePollingInterval = 30;
		if(value != null && value.length() != 0) {
			try {
				value = value.trim();
				cachePollingInterval = (Integer.parseInt(value));
			} catch (Exception weTried){
			}
			if(cachePollingInterval<=0)
				cachePollingInterval = 30;
		}
		return cachePollingInterval;
	}

	/**
	 * Only nodes of the CDS type that this stage physically includes are returned.
	 */
	public String[] getCDSIds() throws ConfigException
	{
		String[] cdsIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), CDSComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
		return cdsIds;
	}

	/**
	 * Built by appending "/resources" to this stage's config id, so a stage at X gives
	 * X/resources; the path is not checked against the config space.
	 */
	public String getResourcesCfgId() throws ConfigException
	{
	     return getConfigId()+"/"+ResourceComponent.RESOURCES_STR;
	}
	/**
	 * Null for either argument returns null before any lookup. Both the type and the instance name
	 * match case-insensitively. The first matching instance that has a destination node returns at
	 * once, so later instances with the same name are never looked at.
	 */
	public ConfigComponent getResource(String resourceType, String resourceName) throws ConfigException
	{
		if(resourceType == null || resourceName == null) {
			if(logger.isDebugEnabled()) logger.debug("Didn't find any resources for resource type "+resourceType+" at Stage, returning null");
			return null;
		}

		ConfigComponent comp=null;
		if (logger.isDebugEnabled()) logger.debug("Looking for a resource with type "+resourceType+" and instance name is "+resourceName);
		String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(),
				RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

		for (int j = 0; j < resourceIds.length; j++) {
			ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
			String rtype = nodePath.getLastPathComponent();
			if (rtype == null || !rtype.equalsIgnoreCase(resourceType)){
				continue;
			}

			String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j], null, ConfigRelation.PHYSICAL_INCLUSION, true);
			for (int k = 0; k < rinstances.length; k++) {
				ConfigVariable var = getIConfigSpace().getVariable(rinstances[k]+"/"+ResourceComponent.RESOURCE_NAME, true);
				// Instances with no RESOURCE_NAME variable are skipped and do not stop the search.
				if(var == null || var.isNull()) continue;
				String name = var.getRunValue();
				if (logger.isDebugEnabled()) logger.debug("Matching "+name+" src instance name and target is "+resourceName);
				if (name.equalsIgnoreCase(resourceName))
				{
					if (logger.isDebugEnabled()) logger.debug("Found a match");
					String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k], null, ConfigRelation.PHYSICAL_INCLUSION, true);
							// An instance with no included node, or with a missing one, is passed
							// over, and the search goes on with the next instance.
							ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
							if (node == null || node.isNull()) continue;
							if(logger.isDebugEnabled()) logger.debug("Destination config id "+dest[0]);
							if(node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR))
							{
								if(logger.isDebugEnabled()) logger.debug("Found a match for RootComponent");
								comp = new RootComponent(dest[0], getIConfigSpace());
							}
							else if(node.getNodeType().equalsIgnoreCase("common.jdbc"))
							{
								if(logger.isDebugEnabled()) logger.debug("Found a match for JDBCComponent");
								comp = new JDBCComponent(dest[0], getIConfigSpace());
							}
							else if(node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR) )
							{
								if(logger.isDebugEnabled()) logger.debug("Found a match for GenericResourceComponent");
								comp = new GenericResourceComponent(dest[0], getIConfigSpace());
							}
							else if(node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR))
							{
								if(logger.isDebugEnabled()) logger.debug("Found a match for PathPrefix");
								comp = new PathPrefixComponent(dest[0], getIConfigSpace());
							}
							else
								throw new ConfigException("Unknown resource type :"+node.getNodeType());
							return comp;
				}
			}
		}
		// Every match returns inside the loop, so reaching here means nothing matched and comp is
		// still null; this only logs.
		if (comp == null)
		if(logger.isDebugEnabled()) logger.debug("Didn't find any resources for resource type "+resourceType+" at Stage, returning null");
		return null;
	}

	/**
	 * Delegates straight to the stage-local map; no other source is consulted.
	 */
	public HashMap getResourceMap(String resourceType) throws ConfigException
	{
			HashMap resourceMap=null;
			resourceMap = getLocalResourceMap(resourceType);
			return resourceMap;
	}

	/**
	 * Maps each instance's RESOURCE_NAME value to the config id of the first node it includes. The
	 * result is null when the type is null or no type node matches, and it is an empty map when a
	 * type matches but none of its instances has both a name and a destination.
	 */
	public HashMap getLocalResourceMap(String resourceType) throws ConfigException
	{
		HashMap resourceMap=null;

		if(resourceType == null ) {
			if(logger.isDebugEnabled()) logger.debug("Didn't find any resources for resource type "+resourceType+" at Stage level");
			return resourceMap;
		}
		if(logger.isDebugEnabled()) logger.debug("Looking for resources matching resource type "+resourceType);
		String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(),
				RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);

		for (int j = 0; j < resourceIds.length; j++) {
					ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
					String rtype = nodePath.getLastPathComponent();
				if(rtype == null ||  !rtype.equalsIgnoreCase(resourceType)) continue;

				String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j], null, ConfigRelation.PHYSICAL_INCLUSION, true);
				// A new map is made for each matching type node, so if several type nodes match
				// ignoring case, only the last one's entries are returned. Within one type, an
				// instance whose name repeats an earlier one replaces that entry.
				resourceMap = new HashMap();
				for (int k = 0; k < rinstances.length; k++) {
					ConfigVariable var = getIConfigSpace().getVariable(rinstances[k]+"/"+ResourceComponent.RESOURCE_NAME, true);
					if(var == null || var.isNull()) continue;
					String name = var.getRunValue();
					String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k], null, ConfigRelation.PHYSICAL_INCLUSION, true);
					ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
					if (node == null || node.isNull()) continue;
					if(logger.isDebugEnabled()) logger.debug("Adding a resource map entry with name "+name+" and resource id "+dest[0]);
					resourceMap.put(name, dest[0]);
				}
		}
		// Logs the miss only; the null or empty map is still returned as it is.
		if (resourceMap == null || resourceMap.isEmpty())
		if(logger.isDebugEnabled()) logger.debug("Didn't find any resources for resource type "+resourceType+" at Stage level");
		return resourceMap;
	}

	/**
	 * For each CDS node under this stage, in order, every DA id it reports is wrapped as a DA
	 * services component. A CDS node whose getDAIds returns null adds nothing, and the result is
	 * an empty array when nothing is found.
	 */
	public DAServicesComponent[] getDAProcessComponents() throws ConfigException
	{
		IConfigSpaceCS cSpace = getIConfigSpace();

		ArrayList list = new ArrayList();
		String[] ids = getCDSIds();
		for(int i=0; i<ids.length; i++){
			CDSComponent cdscomp = new CDSComponent(ids[i], cSpace);
			String[] daIds = cdscomp.getDAIds();
			if(daIds != null) {
				for(int j=0; j<daIds.length; j++){
					list.add(new DAServicesComponent(daIds[j], cSpace));
				}
			}
		}

		return (DAServicesComponent[])list.toArray(new DAServicesComponent[list.size()]);
	}


}
