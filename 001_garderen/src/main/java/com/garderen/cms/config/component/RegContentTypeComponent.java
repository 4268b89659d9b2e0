package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 *  FileName: RegContentTypeComponent.java<br><br>
 *  A content type composite node provides information about a given
 *  content type to the Vignette Deployment Agent.<br><br>
 *  This component uses a more static representation of content item because its 
 *  type information should already exist when the Deployment Agent is configured.
 */
public class RegContentTypeComponent extends ConfigComponent {

    // Type String of the Regional Component
    public static String TYPE_STR = "vcm.da.icontenttype";
    /**
     * NODE_NAME is a node name, kept apart from TYPE_STR, which is the config type this component
     * registers under.
     */
    public static String NODE_NAME = "contenttypes";

    // boolean property to mark a content type as built-in
    public static String BUILT_IN = "BUILT_IN";

    // Properties/Datapoints of this ConfigType 
    public static String CLASSNAME = "CLASS_NAME";
    public static String NAME = "NAME";

    /**
     * The *_MGR_NAME datapoints hold config manager class names for create, remove and modify
     * operations. Their getters return the stored string and load no class.
     */
    public static String CFG_MGR_NAME = "CONTENT_TYPE_MGR_NAME";
    public static String REMOVE_CFG_MGR_NAME = "REMOVE_MGR_NAME";

    public static String DEF_DEST_MGR_NAME = "MODIFY_DEFDEST_MGR_NAME";
    public static String IND_DEST_MGR_NAME = "MODIFY_INDDEST_MGR_NAME";
    public static String HANDLER_MGR_NAME = "MODIFY_HANDLER_MGR_NAME";
    public static String EP_MGR_NAME = "EP_MGR_NAME";

    /**
     * Holds a comma-separated list of deployment types, which getPreconfiguredDeploymentTypes
     * splits.
     */
    public static String PRE_CONFIGURED_DTYPE = "PRE_CONFIGURED_DTYPE";


    /**
     *  @param compId unique id/key for this object instance , cannot be null.
     *  @param cfgSpace the configspace used to store this object
     */
    public RegContentTypeComponent(String compId, IConfigSpaceCS cfgSpace) {
        // Every instance is created with TYPE_STR as its config type, whatever compId points at.
        super(compId, TYPE_STR, cfgSpace);
    }

    /**
     * Label method displays this node in the RES UI, and can be
     * changed to provide useful information.<br>
     *
     * @return Label String
     */
    public String getLabel() throws ConfigException
    {
        // Java string concatenation prints a null NAME as the word "null" instead of failing.
        String label = "Content Item Handler Template" + " - " + getVariableValue(NAME);
        return label;
    }

    /**
     * getName method
     * This method must be present in every ConfigObject instance,
     * you should return a name that uniquely identifies this instance.
     */
    public String getName() throws ConfigException
    {
        // Uniqueness depends on the stored NAME values; this getter does not check it.
        return getVariableValue(NAME);
    }

    /**
     * getClassname() java Content Type Handler manager class
     * @return String fully qualified java class name of Content Type Handler
     */
    public String getClassname() throws ConfigException
    {
        return getVariableValue(CLASSNAME);
    }

    /**
     * Return the built-in flag value.
     * @return String built-in flag value 
     */
    public String getBuiltIn() throws ConfigException
    {
        return getVariableValue(BUILT_IN);
    }

    /**
     * Return the name of the class that will be used to create new 
     * content types of this type
     * @return String configmgr classname
     */
    public String getConfigMgrClassname() throws ConfigException
    {
        return getVariableValue(CFG_MGR_NAME);
    }

    /**
     * Return the name of the class that will be used to remove 
     * content types of this type
     * @return String configmgr classname
     */
    public String getRemoveConfigMgrClassname() throws ConfigException
    {
        return getVariableValue(REMOVE_CFG_MGR_NAME);
    }

    /**
     * Return the name of the class that will be used to modify the 
     * default destination of content types of this type
     * @return String configmgr classname
     */
    public String getDefDestMgrClassname() throws ConfigException
    {
        return getVariableValue(DEF_DEST_MGR_NAME);
    }

    /**
     * Return the name of the class that will be used to modify 
     * the individual destination of content types of this type.
     * @return String configmgr classname
     */
    public String getIndDestMgrClassname() throws ConfigException
    {
        return getVariableValue(IND_DEST_MGR_NAME);
    }

    /**
     * Return the name of the class that will be used to modify the
     * handler of content types of this type.
     * @return String configmgr classname
     */
    public String getHandlerMgrClassname() throws ConfigException
    {
        return getVariableValue(HANDLER_MGR_NAME);
    }

    /**
     * Return the name of the class that will be used to modify the 
     * attached endpoint types of the content types of this type.
     * @return String configmgr classname
     */
    public String getEndpointTypeMgrClassname() throws ConfigException
    {
        return getVariableValue(EP_MGR_NAME);
    }

    /**
     * Return a list of deployment types that were configured when this
     * Content types was installed.
     */
    public ArrayList getPreconfiguredDeploymentTypes() throws ConfigException
    {
        // Example: "Standard,,CustomScript" yields [Standard, CustomScript]. Spaces are kept, so
        // "A, B" yields "A" and " B".
        String listofvals = getVariableValue(PRE_CONFIGURED_DTYPE);

        // StringTokenizer treats runs of commas as one delimiter, so empty tokens are not
        // produced.
        StringTokenizer st = new StringTokenizer(listofvals, ",");
        ArrayList tList = new ArrayList();

        while(st.hasMoreTokens()) {

            String token = st.nextToken();
            // Empty or null tokens are left out of the result; all others are added in input
            // order.
            if(token == null || token.length() <= 0) {
                ;
            }
            else {
                tList.add(token);
            }
        }

        // An empty list, not null, is returned when the value has no tokens.
        return tList;
    }


    /**
     * Get the value of any datapoint in this ConfigNode
     */
    public String getValue (String var) throws ConfigException
    {
        return getVariableValue(var);
    }

    /**
     * get the node paths related to this config object
     * this config object is related to all the handler config objects
     */
    public String[] getInstalledHandlers() throws ConfigException
    {
        // This follows the inclusion relation, while getRegHandlerComponent and getHandlerCfgIds
        // follow the association relation, so the two sets need not match.
        String[] ihIds = getIConfigSpace().getNodePathsRelatedTo(
                           getConfigId(), 
                           RegHandlerComponent.TYPE_STR,
                           ConfigRelation.PHYSICAL_INCLUSION, true);
        return ihIds;
    }

    /**
     * Get the RegHandlerComponent using a handler type, such as AllTypes,Standard, etc
     * @return RegHandlerComponent 
     * <ul><li>null if the handler does not exist
     * <li>RegHandlerComponent the handler object.
     * </ul>
     */
    public RegHandlerComponent getRegHandlerComponent(String key) throws ConfigException
    {
        // get the handler configs related to this component 
        String [] rhIds = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), 
                                                                      RegHandlerComponent.TYPE_STR,
                                                                      ConfigRelation.PHYSICAL_ASSOCIATION, true);
        // A null path list means no related handlers and gives null, the same as no match.
        if (rhIds == null)
        {
            return null;
        }

        // check for the handler config that has a TYPE equal to the given key
        for( int i=0; i< rhIds.length; i++)
        {
            // Reads the TYPE datapoint under each handler path, e.g. "<handlerPath>/TYPE".
            ConfigVariable htype = getIConfigSpace().getVariable(rhIds[i]+"/"+ RegHandlerComponent.TYPE, true);
            // Handlers without a TYPE value are skipped instead of compared.
            if (htype != null && !htype.isNull())
            {
                // The match is exact and case-sensitive, and the first match in path order wins. A
                // null key never matches.
                if(htype.getRunValue().equals(key) )
                {
                    return new RegHandlerComponent(rhIds[i], getIConfigSpace());
                }
            }
        } // of for

        return null;
    }

    /**
     * Get the list of handlers that match the given handler type.
     * this function currently only supports checking primary vs. non-primary
     * @param type flag P, NP, All  
     * @return String[] array of config ids of handlers that match the type 
     */
    public String[] getHandlerCfgIds(String type) throws ConfigException
    {
        // get the handler configs related to this component 
        String [] ihIds = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), 
                                                                      RegHandlerComponent.TYPE_STR,
                                                                      ConfigRelation.PHYSICAL_ASSOCIATION, true);
        // check for the handler config that has a FLAGS datapoint= type
        ArrayList list = new ArrayList();
        for( int i=0; i< ihIds.length; i++)
        {
            // Reads the FLAGS datapoint under each handler path.
            ConfigVariable var = getIConfigSpace().getVariable(ihIds[i]+"/" + RegHandlerComponent.FLAGS, true);
            if (var!= null && !var.isNull())
            {
                // The comparison is exact, so "All" is not treated as a wildcard here. It only
                // matches handlers whose FLAGS value is literally "All".
                if( var.getRunValue().equals(type) )
                {
                    var.getRunValue();
                    list.add(ihIds[i]);
                }
            }
        } // of for

        // Sizing the array to the list makes toArray fill and return it as a String[]. No matches
        // give an empty array, never null.
        String[] ids = new String[list.size()];
        ids = (String[]) list.toArray(ids);

        return ids;
    }


}
