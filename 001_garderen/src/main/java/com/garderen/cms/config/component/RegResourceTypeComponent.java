package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;

//-------------------------------------------------------------------------

/**
 *  FileName: RegResourceTypeComponent.java<br>
 *  A Resource Type ConfigNode provides information about a given Deployment 
 *  Agent resource type to the Vignette Deployment Agent.<br><br>
 *  This Component uses a more static representation of Deployment Agent types
 * because
 *  its type information should already exist when the Deployment Agent is configured.
 */
public class RegResourceTypeComponent extends ConfigComponent {

    /** Config Type String of this ConfigType*/
    public static String TYPE_STR = "vcm.da.iresourcetype";
    /**
     * LABEL_STR is the prefix for getLabel, followed by the last segment of the config id.
     */
    public static String LABEL_STR = "Resource Type";

    public static String NODE_NAME = "resourcetypes";

    /**
     * Resource type name
     */
    public static String DB_RESOURCETYPE="Databases";
    /**
     * Each *_RESOURCETYPE name has a matching *_DESC text.
     */
    public static String DB_RESOURCETYPE_DESC="Database Resource";

    public static String DIR_RESOURCETYPE="Directories";
    public static String DIR_RESOURCETYPE_DESC="Docroot Resource";


    /**
     * GENERIC_CFGCLASS is a config manager class name, while RT_CFG_MGR is the datapoint name that
     * getConfigMgrClassname reads.
     */
    public static String GENERIC_CFGCLASS="com.garderen.cms.config.mgr.NewGenericResourceConfigMgr";
    public static String GEN_RESOURCETYPE_DESC = "Generic Resource";

    public static String RT_CFG_MGR = "RT_CFG_MGR" ;
    public static String NAME = "NAME";

    public RegResourceTypeComponent(String compId, IConfigSpaceCS cfgSpace) {
        super(compId, TYPE_STR, cfgSpace);
    }

    /**
     * Label method displays this ConfigNode with a label
     * can be changed to provide useful node information.<br>
     *
     * @return Label String
     */
    public String getLabel() throws ConfigException
    {
        // The label uses the node's own path segment, not the NAME datapoint.
        String label = LABEL_STR + " - " + getResourceTypeName();
        return label;
    }

    /**
     * Return the name of the configmgr that is used to work with 
     * the resource type
     * @return String configmgr classname
     */
    public String getConfigMgrClassname() throws ConfigException
    {
        return getVariableValue(RT_CFG_MGR);
    }

    /**
     * Return the name of the resource type
     * @return {String} Resource type name 
     */
    public String getResourceTypeName()
    {
        // The name comes from the last segment of the config id and needs no config space lookup.
        // Storing a different NAME does not change it.
        ConfigNodePath nodepath = new ConfigNodePath(getConfigId());
        String cfgid = nodepath.getLastPathComponent();
        return cfgid;
    }

    /**
     * Return the description of the resource type 
     * @return {String} Resource type desc
     */
    public String getResourceTypeDesc() throws ConfigException
    {
        // NAME holds the description here, not the type name that getResourceTypeName returns.
        return getVariableValue (NAME);
    }

    /**
     * Get the config ids of the included resources 
     * @return String[] dest config ids of the included resources
     */
    public String[] getIncludedResourceCfgIds() throws ConfigException
    {
        // Unlike the handler lookups, no type string is passed here.
        String[] dest = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
                                                                null,
                                                                ConfigRelation.PHYSICAL_INCLUSION, true);

        return dest;
    }

}
