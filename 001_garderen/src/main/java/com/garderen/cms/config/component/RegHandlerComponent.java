package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;

import java.util.Vector;

//--------------------------------------------------------------------------- 
/**
 *  This RE admin Object is for storing  Deployment Handler information in 
 *  the configuration space.
 */
public class RegHandlerComponent extends ConfigComponent {

    static public String TYPE_STR = "vcm.da.ihandler";
    static public String NODE_NAME = "handlertypes";

    /**
     * Resource path of the template for this config type.
     */
    static public String TEMPLATE = "/com/garderen/cms/config/template/da_handler_reg.xml";

    /** the datapoints of this ConfigType*/
    static public String NAME="NAME";
    static public String CLASSNAME = "CLASS_NAME";
    static public String ARGS = "ARGS";
    static public String TYPE = "TYPE";
    static public String FLAGS = "FLAGS";

    static public String CONFIG_MGR = "CONFIG_MGR";
    /**
     * PRIMARY_HANDLER_TYPE and NONPRIMARY_HANDLER_TYPE are the FLAGS values that getHandlerCfgIds
     * compares against.
     */
    static public String PRIMARY_HANDLER_TYPE = "P";
    static public String NONPRIMARY_HANDLER_TYPE = "NP";
    /**
     * ALLTYPE is a handler TYPE value, the kind of key passed to
     * RegContentTypeComponent.getRegHandlerComponent.
     */
    static public String ALLTYPE = "AllTypes";

    static public Vector vars = new Vector();

    /**
     * The HANDLER_TYPE_* names are TYPE datapoint values. Each *_DESC string is the text that goes
     * with the name of the same stem.
     */
    static public String HANDLER_TYPE_DEFAULT= "Default";
    static public String HANDLER_TYPE_NOHANDLER = "NoHandler";
    static public String HANDLER_TYPE_STANDARD= "Standard";
    static public String HANDLER_TYPE_CUSTOM= "CustomScript";
    static public String HANDLER_TYPE_CONTENTASSOCIATION = "ContentAssociation";
    static public String HANDLER_TYPE_PATHMAPPING = "PathMapping";
    static public String HANDLER_TYPE_EXTTABLE = "ExtTable";
    static public String HANDLER_TYPE_DEFAULT_DESC= "Default deployment type handler";
    static public String HANDLER_TYPE_NOHANDLER_DESC ="No Handler. Deployment Agent will not deploy content for this content subscription type.";
    static public String HANDLER_TYPE_STANDARD_DESC= "Standard deployment type handler";
    static public String HANDLER_TYPE_CUSTOM_DESC = "Custom script";
    static public String HANDLER_TYPE_CONTENTASSOCIATION_DESC = "Content Association Handler";
    static public String HANDLER_TYPE_PATHMAPPING_DESC = "Path Mapping Handler";
    static public String HANDLER_TYPE_EXTTABLE_DESC = "ExtTable Record Handler";
    /**
     * This is a class name for the standard handler's config manager, distinct from the CONFIG_MGR
     * datapoint name.
     */
    static public String CFG_MGR_NAME = "com.garderen.cms.config.mgr.CreateStandardHandler";

    public RegHandlerComponent(String compId, IConfigSpaceCS cfgSpace) {
        super(compId, TYPE_STR, cfgSpace);
    }


    /**
     * The Variables to be found within this ConfigType (table), as a
     * vector.<br>
     * You should only need to implement this for Information ConfigTypes.
     * Items returned from this are added as Variables to your ConfigType.
     *
     * @return Vector of Strings 
     */
    public Vector getVariables() throws ConfigException
    {
        // Builds a new vector on each call. The variable names come from the constants.
        Vector vars = new Vector();
        vars.add( NAME );
        vars.add( CLASSNAME );
        vars.add( ARGS );
        vars.add( TYPE );
        return vars;
    }

    /**
     * getName method
     * This method must be present in every ConfigObject instance,
     * you should return a name that uniquely identifies this instance.
     */
    public String getName() throws ConfigException
    {
        return getVariableValue(NAME);
    }

    /**
     * getClassname() java handler class
     * @return String fully qualified java class name of the handler
     */
    public String getClassname() throws ConfigException
    {
        return getVariableValue(CLASSNAME);
    }

    /**
     * get the ARGS value
     * @return String the handler arguments
     */
    public String getArgs() throws ConfigException
    {
        return getVariableValue(ARGS);
    }

    /**
     * get the TYPE value such as Default, Standard, CustomScript etc.
     * 
     */
    public String getHandlerType() throws ConfigException
    {
        // getHandlerType and getHandlerFlags read different datapoints. TYPE holds values such as
        // Standard, while FLAGS holds P or NP.
        return getVariableValue(TYPE);
    }

    /**
     * get the FLAGS value such as PRIMARY_HANDLER_TYPE, NONPRIMARY_HANDLER_TYPE
     * 
     */
    public String getHandlerFlags() throws ConfigException
    {
        return getVariableValue(FLAGS);
    }

    /**
     * Get the value of any datapoint in this ConfigNode
     */
    public String getValue (String var) throws ConfigException
    {
        return getVariableValue(var);
    }

    /**
     * Return the name of the configmgr that is used to work with 
     * the content type for this handler
     * @return String configmgr classname
     */
    public String getConfigMgrClassname() throws ConfigException
    {
        return getVariableValue(CONFIG_MGR);
    }

    /**
     * Get the resource type
     * this config object is related to the Resource Type Node
     * @return RegResourceTypeComponent the component that is of type vcm.da.iresourcetype
     */
    public RegResourceTypeComponent getRegResourceTypeComponent() throws ConfigException
    {
        // Follows the association relation from this handler to resource type nodes.
        String[] rrtIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
                                                                  RegResourceTypeComponent.TYPE_STR,
                                                                  ConfigRelation.PHYSICAL_ASSOCIATION, true);
        // A null path list means no related resource type, and null is returned.
        if (rrtIds == null)
        {
            return null;
        }

        for( int i=0; i< rrtIds.length; i++)
        {
            // Only the first related path is used; any others are ignored. An empty array skips
            // the loop and returns null at the end.
            return new RegResourceTypeComponent(rrtIds[0], getIConfigSpace());
        }

        return null;
    }


    /**
     * Get the contenttype
     * this config object is related to the ContentType Node
     * @return RegContentTypeComponent the component that is of type vcm.da.icontenttype
     */
    public RegContentTypeComponent getRegContentTypeComponent() throws ConfigException
    {
        // Same lookup as getRegResourceTypeComponent, but filtered on the content type config
        // type.
        String[] rctIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),
                                                                  RegContentTypeComponent.TYPE_STR,
                                                                  ConfigRelation.PHYSICAL_ASSOCIATION, true);
        if (rctIds == null)
        {
            return null;
        }

        for( int i=0; i< rctIds.length; i++)
        {
            // Only the first related content type is returned. An empty array falls through to
            // null.
            return new RegContentTypeComponent(rctIds[0], getIConfigSpace());
        }

        return null;
    }


}
