/*
 * Wraps a registered resource-type node from the config space. Its name is not stored in a
 * variable; it is the last component of the config id, and the label puts a fixed text before that
 * name. The description and the config manager class name come from the node variables NAME and
 * RT_CFG_MGR. The resources it holds are the nodes it physically includes.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;

import java.util.Vector;

public class RegResourceTypeComponent extends ConfigComponent
{
	public static String TYPE_STR = "vcm.da.iresourcetype";
	public static String LABEL_STR = "Resource Type";
	public static String NODE_NAME = "resourcetypes";
	public static String DB_RESOURCETYPE = "Databases";
	public static String DB_RESOURCETYPE_DESC = "Database Resource";
	public static String DIR_RESOURCETYPE = "Directories";
	public static String DIR_RESOURCETYPE_DESC = "Docroot Resource";
	public static String GENERIC_CFGCLASS = "com.garderen.cms.config.mgr.NewGenericResourceConfigMgr";
	public static String GEN_RESOURCETYPE_DESC = "Generic Resource";
	public static String RT_CFG_MGR ="RT_CFG_MGR";
	public static String NAME ="NAME";
	public static Vector vars = new Vector();
	public String getLabel() throws ConfigException
	{
	     return LABEL_STR+" - "+getResourceTypeName();
	}  
	public RegResourceTypeComponent(String compId, IConfigSpaceCS cSpace)
	{
		super(compId, TYPE_STR, cSpace);
	}
	public String getConfigMgrClassname() throws ConfigException
	{
		return getVariableValue(RT_CFG_MGR);
	}
	public String getResourceTypeName()
	{
		ConfigNodePath nodepath = new ConfigNodePath(getConfigId());
		return nodepath.getLastPathComponent();
	}
	public String getResourceTypeDesc() throws ConfigException
	{
			return getVariableValue(NAME);
	}
	/**
	 * Asks the config space for every node this type physically includes, with no node-type
	 * filter; StageComponent follows the same relation from a type node to reach its resource
	 * instances.
	 */
	public String[] getIncludedResourceCfgIds() throws ConfigException
	{
		String[] dest = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), null, ConfigRelation.PHYSICAL_INCLUSION, true);
		return dest;
	}
}
