/*
 * Wraps a config-space node of type vcm.da.contenttype.root that stores one datapoint, ROOT_DIR,
 * the destination directory of a docroot resource. ResourceComponent.getResource builds this class
 * when the node related to a resource has this type. Reads go through the inherited
 * getVariableValue, and delete removes the node's associations before the node itself.
 */
package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Vector;

//---------------------------------------------------------------------------

/**
 *  This is a resource destination instance for a docroot resource.
 */
public class RootComponent extends ConfigComponent {
    static ContextLogger cat = LoggingManager.getContextLogger(RootComponent.class.getName());

    public static String TYPE_STR = "vcm.da.contenttype.root";
    public static String ROOT_DIRECTORY="ROOT_DIR";
    public static Vector vars = new Vector();

    public RootComponent(String compId, IConfigSpaceCS cfgSpace) {
        super(compId, TYPE_STR, cfgSpace);
    }

    public String getLabel() throws ConfigException
    {
        String label = "Docroot Resource";
        return label;
    }

    /**
     * Builds a new vector holding only ROOT_DIR on each call; the static vars field is left
     * untouched.
     */
    public Vector getVariables() throws ConfigException
    {
        Vector vars = new Vector();
        vars.add(ROOT_DIRECTORY);
        return vars;
    }

    public String getValue(String var) throws ConfigException
    {
        return getVariableValue(var);
    }


    public String getDestinationDirectory() throws ConfigException
    {
        return getVariableValue(ROOT_DIRECTORY);
    }

    /**
     *  Delete this resource destination configobject
     */
    public void delete() throws ConfigException
    {
        log("Deleting component: "+ getConfigId() );

        // With a null source and this node's id as the other end, the physical-inclusion
        // associations are removed before deleteNode removes the node.
        getIConfigSpace().deleteAssociation(null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
        getIConfigSpace().deleteNode ( getConfigId() );
    }

    public static void log(String message)
    {
        if( cat.isDebugEnabled() == true)
        {
            cat.debug(message);
        }
    }

}
