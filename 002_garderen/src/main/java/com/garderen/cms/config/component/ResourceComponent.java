/*
 * Wraps one resource instance node and follows relations from it; the RESOURCE_NAME variable gives
 * the name the resource is mapped under. Going up, the config id is cut back two path levels to
 * find the owning DA node. Going down, the first node the resource physically includes is wrapped
 * as a root, JDBC or path-prefix component, chosen by its node type. A nested class wraps the
 * container node that holds resources.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Vector;

public class ResourceComponent extends ConfigComponent
{
    static ContextLogger cat = LoggingManager.getContextLogger(ResourceComponent.class.getName());

	public static String TYPE_STR = "vcm.da.resource";
	public static String LABEL_STR = "Resource";
	public static String RESOURCE_NAME ="RESOURCE_NAME";
	public static String CONTAINER_TYPE_STR = "vcm.da.resourcecontainer";
	public static String CONTAINER_LABEL_STR="Resources";
	public static String RESOURCES_STR = "resources";
	public static Vector vars = new Vector();
	public String getLabel() throws ConfigException
	{
		return LABEL_STR+" - "+getVariableValue(RESOURCE_NAME);
	}
	public ResourceComponent(String compId, IConfigSpaceCS cSpace)
	{
		super(compId, TYPE_STR, cSpace);
	}
	public String getMappingName() throws ConfigException
	{
		return getVariableValue(RESOURCE_NAME);
	}
	public String getValue(String var) throws ConfigException
	{
		return getVariableValue(var);
	}

	/**
	 * Starts from getParentComponentConfigId, then fetches that node again and repeats the DA type
	 * test, so a DAComponent is built only for a present DA node; otherwise null is returned.
	 */
	public DAComponent getDAComponent() throws ConfigException
	{
		String cfgid = getParentComponentConfigId();
		ConfigNode node = getIConfigSpace().getNode(cfgid);
		if (node == null || node.isNull()){
			return null;
		}

		String nodeType = node.getNodeType();

		if(nodeType.equals(DAComponent.VCM_DA_TYPE_STR)){
			return new DAComponent(cfgid, getIConfigSpace());
		}

		return null;
	}

	// The owning component sits two path levels above this resource.
	public String getParentComponentConfigId()  throws ConfigException
	{
		// getBasePath is applied twice, so the test runs on the grandparent path. Null comes back
		// when that node is missing, reports isNull, or has another node type.
		ConfigNodePath nodepath = new ConfigNodePath(this.getConfigId());
		String cfgid = nodepath.getBasePath();
		log("1st path:"+cfgid);
		nodepath = new ConfigNodePath(cfgid);
		cfgid = nodepath.getBasePath();
		log("2nd path:"+cfgid);
		ConfigNode node = getIConfigSpace().getNode(cfgid);
		if (node == null || node.isNull()){
			return null;
		}

		String nodeType = node.getNodeType();

		if(nodeType.equals(DAComponent.VCM_DA_TYPE_STR) || nodeType.equals(DAComponent.VCM_DA_TYPE_STR) ){
			return cfgid;
		}

		return null;
	}
	/**
	 * Takes the base path once and returns its last component, the name of the node directly above
	 * this resource; nothing is looked up in the config space.
	 */
	public String getResourceNodeName()
	{
		ConfigNodePath nodepath = new ConfigNodePath(this.getConfigId());
		String cfgid = nodepath.getBasePath();
		log("1st path:"+cfgid);
		nodepath = new ConfigNodePath(cfgid);
		return nodepath.getLastPathComponent();
	}
	/**
	 * Messages go to the class-wide logger only at debug level, but callers still build the
	 * message string first.
	 */
	public static void log(String message)
	{
		if(cat.isDebugEnabled()) cat.debug(message);
	}

	/**
	 * Only the first included node is used, even when several are related. A null or empty
	 * relation list throws, a missing node gives null, and a node type other than the three
	 * handled here throws.
	 */
	public ConfigComponent getResource() throws ConfigException
	{
		ConfigComponent comp=null;

		String[] dest = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), null, ConfigRelation.PHYSICAL_INCLUSION, true);
		if(dest == null || dest.length==0) {
			throw new ConfigException("Could not find any node paths for node:"+getConfigId());
		}

		ConfigNode node = getIConfigSpace().getNode(dest[0]);
		if (node == null || node.isNull()){
			return null;
		}

		log("Destination config id "+dest[0]);
		if (node.getNodeType().equals(RootComponent.TYPE_STR)){
			log("Found a match for RootComponent");
			comp = new RootComponent(dest[0], getIConfigSpace());
		}
		else if (node.getNodeType().equals("common.jdbc")){
			log("Found a match for JDBCComponent");
			comp = new JDBCComponent(dest[0], getIConfigSpace());
		}
		else if (node.getNodeType().equals(PathPrefixComponent.TYPE_STR)){
			log("Found a match for PathPrefix");
			comp = new PathPrefixComponent(dest[0], getIConfigSpace());
		}
		else
		{
			throw new ConfigException("Unknown destination type");
		}
		return comp;
	}

	/**
	 * Wraps the node that holds resources; its label is fixed and not read from the node.
	 */
	public static class ResourceContainerComponent extends ConfigComponent
	{
		public ResourceContainerComponent(String configId, IConfigSpaceCS cSpace)
		{
			super (configId, CONTAINER_TYPE_STR, cSpace);
		}

		public String getLabel() throws ConfigException
		{
			return CONTAINER_LABEL_STR;
		}
	}

}
