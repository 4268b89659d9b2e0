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

//------------------------------------------------------------
/**
 * A Content Resource Type ConfigNode provides information about a given Content Type
 * to the Vignette Deployment Agent.<br><br>
 * This ConfigNode uses a more static representation of Content Type items, as
 * it's type information should already exist when the Deployment Agent is configured.
 */
public class ResourceComponent extends ConfigComponent  
{

    /**
     * Shared by all instances for debug output through log.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(ResourceComponent.class.getName());
    public static String TYPE_STR = "vcm.da.resource";
    public static String LABEL_STR = "Resource";

    /**
     * Variable name representing the resource name
     */
    public static String RESOURCE_NAME = "RESOURCE_NAME" ;

    /**
     * The container config type and label are used by the nested ResourceContainerComponent.
     */
    public static String CONTAINER_TYPE_STR = "vcm.da.resourcecontainer";
    public static String CONTAINER_LABEL_STR = "Resources";

    public static String RESOURCES_STR="resources";

    public ResourceComponent(String compId, IConfigSpaceCS cfgSpace) 
    {
        super(compId, TYPE_STR, cfgSpace);
    }

    /**
     * Label method displays this node in the RES UI,and can be
     * changed to provide useful information.<br>
     *
     * @return Label String
     */
    public String getLabel() throws ConfigException
    {
        String label = LABEL_STR + " - " + getVariableValue(RESOURCE_NAME);
        return label;
    }

    /**
     * Get the mapping name for the content type 
     */
    public String getMappingName()throws ConfigException
    {
        // The mapping name and the label both come from RESOURCE_NAME.
        return getVariableValue(RESOURCE_NAME);
    }

    /**
     * Get the value of any datapoint in this ConfigNode
     */
    public String getValue (String var) throws ConfigException
    {
        return getVariableValue(var);
    }

    /**
     * Retrieve the parent Deployment Agent type for this ConfigNode.
     * @return DAComponent Object parent
     */
    public DAComponent getDAComponent()    throws ConfigException
    {
        // getParentComponentConfigId already returns null unless the parent is a DA node. Here the
        // node type is checked again before wrapping it.
        String cfgid = getParentComponentConfigId();
        ConfigNode node = getIConfigSpace().getNode (cfgid);

        // A missing node or one marked null yields null, not an exception.
        if (node == null || node.isNull() )
        {
            return null;
        }

        String nodeType = node.getNodeType( );
        if( nodeType.equals (DAComponent.VCM_DA_TYPE_STR) )
        {
            return   new DAComponent(cfgid,getIConfigSpace());
        }

        return null;
    }




    /**
     * getParentComponentConfigId
     * given a resource config node id, retrieve its parent component config id. 
     * It is done by calling getBasePath twice.
     * paths are like: /vcm.da.resourcecontainer/resources/OmsDocrootResource/vcm.da.resource/3337979901
     * @return String  the parent component config id(dadeployment)
     */
    public String getParentComponentConfigId() throws ConfigException
    {
        // With the sample path, the first getBasePath step drops the trailing id "3337979901".
        ConfigNodePath nodepath = new ConfigNodePath (getConfigId());
        String cfgid = nodepath.getBasePath();
        log("1st path:"+cfgid);

        // The second step drops "vcm.da.resource", leaving
        // "/vcm.da.resourcecontainer/resources/OmsDocrootResource".
        nodepath = new ConfigNodePath (cfgid );
        cfgid = nodepath.getBasePath();
        log("2nd path:"+cfgid);

        //verify it is type of DAComponent.VCM_DA_TYPE_STR
        ConfigNode node = getIConfigSpace().getNode (cfgid);

        // The two-level path is only returned when a node exists there.
        if (node == null || node.isNull() )
        {
            return null;
        }

        // Any other node type at that path gives null, so callers must handle null.
        String nodeType = node.getNodeType( );
        if( nodeType.equals (DAComponent.VCM_DA_TYPE_STR) ||  nodeType.equals (DAComponent.VCM_DA_TYPE_STR )   )
        {
            return cfgid;
        }

        return null;
    }


    /**
     * Get the name of the resource.
     * This is the name of the node itself that was generated when create resource node.
     * @return String the resource node name
     */
    public String getResourceNodeName( ) 
    {
        // The resource node name is the segment above the trailing id. With the sample path above,
        // that is "vcm.da.resource".
        ConfigNodePath nodepath = new ConfigNodePath(getConfigId());
        String cfgid = nodepath.getBasePath( );
        log("1st path:"+cfgid);

        nodepath = new ConfigNodePath (cfgid );
        cfgid = nodepath.getLastPathComponent();
        return cfgid;
    }

    /**
     * Writes only when debug logging is enabled for this class's logger. The message string is
     * still built by the caller.
     */
    public static void log(String message)
    {
        if( cat.isDebugEnabled() == true)
        {
            cat.debug(message);
        }
    }

    /// Retrieve the destination, which is the mapping name, route
    /// or database for this resource
    public ConfigComponent getResource() throws ConfigException
    {
        ConfigComponent comp = null;

        String[] dest = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
                                                                null,
                                                                ConfigRelation.PHYSICAL_INCLUSION,true); 

        // An empty or null relation list is an error here, unlike the lookups that return null.
        if( dest == null || dest.length == 0 )
        {
            throw new ConfigException("Could not find any node paths for node:"+getConfigId());
        }

        // Only the first included path is used as the destination.
        ConfigNode node = getIConfigSpace().getNode (dest[0]);
        // A missing or null-marked node leaves comp null, so null is returned without an
        // exception.
        if (node != null && node.isNull() == false)
        {
            log ("Destination config id "+dest[0]);
            if( node.getNodeType().equals(RootComponent.TYPE_STR)  )
            {
                log("Found a match for RootComponent");
                comp = new RootComponent(dest[0], getIConfigSpace());
            }
            else if( node.getNodeType().equals("common.jdbc")   )
            {
                log("Found a match for JDBCComponent");
                comp = new JDBCComponent(dest[0], getIConfigSpace());
            }
            else if( node.getNodeType().equals(PathPrefixComponent.TYPE_STR) )
            {
                log("Found a match for PathPrefix");
                comp = new PathPrefixComponent(dest[0], getIConfigSpace());
            } else
            {
                // Any type other than root, JDBC or path prefix fails instead of returning null.
                throw new ConfigException("Unknown destination type");
            }
        }
        return comp;
    }

    /**
     * Container node grouping resources
     */
    public static class ResourceContainerComponent extends ConfigComponent 
    {
        public ResourceContainerComponent(String configId, IConfigSpaceCS cfgSpace) 
        {
            // The container always registers under CONTAINER_TYPE_STR.
            super(configId, CONTAINER_TYPE_STR, cfgSpace);
        }

        /**
         * Label method
         */
        public String getLabel() throws ConfigException
        {
            // The label is fixed and does not depend on the node's data.
            return CONTAINER_LABEL_STR;
        }

    } // of public static class ResourceContainerComponent
}
