/*
 * Wraps the tuning settings of one analysis type: a minimum and a maximum memory size in
 * megabytes, plus any number of extra named variables that getProperties gathers into a Properties
 * object. Values are read from the config space on each call. AETypeComponent.delete removes this
 * component before it removes itself, and getAETypeComponent climbs back to that owner through the
 * parent id.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.rms.config.message.AETypeTuningMsg;
import com.garderen.rms.config.util.ConfigSpaceHelper;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Component class for a caservices.catypetuning component.
 *
 */
public class AETypeTuningComponent extends ConfigComponent
{
    //-------------------------------------------------------------------------
    // Static fields.
    //-------------------------------------------------------------------------

    // Type string hierarchy.
    public static final String ROOT_STR = "catypetuning";
    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{FBE22BD2-1630-4257-9336-A49607789184}";

    public static final String VARDESC = "com/garderen/rms/config/vardesc/AETypeTuningCfgVar";

    public static final String MIN_MEMORY_MEGABYTES = "MIN_MEMORY_MEGABYTES";
    public static final String MAX_MEMORY_MEGABYTES = "MAX_MEMORY_MEGABYTES";

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    public AETypeTuningComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }



    //-------------------------------------------------------------------------
    // delete method.
    //-------------------------------------------------------------------------

    public void delete() throws ConfigException {
        // The nodes id is reached by climbing four owner links: tuning to type, type to types
        // list, types list to server, then the server's nodes component. The ids of caprocess
        // components included under it are then gathered, and this component's own id is appended
        // after them.
        ArrayList nodeList = new ArrayList();

        // Id of the AENodes component of the owning AE server.
        String aNodesId = getAETypeComponent().getAETypesComponent().
                            getAEServerComponent().getAENodesComponent().getConfigId();

        // Collect the AEProcess component ids included under the AENodes.
        ConfigSpaceHelper.getIncludedNodes(getIConfigSpace(),
                aNodesId, "caservices.caprocess", nodeList);

        // Add this ComponentId to the list.
        nodeList.add(getConfigId());

        // The removal of this component from the config space is done by the inherited delete once
        // the list has been built.
        super.delete();
    }

    //-------------------------------------------------------------------------
    // Label override.
    //-------------------------------------------------------------------------

    public MsgObject getLabelMsgObj() throws ConfigException {
        return AETypeTuningMsg.getMsgObject(
                getClass().getClassLoader(), "1");
    }

    //-------------------------------------------------------------------------
    // Get methods.
    //-------------------------------------------------------------------------

    public int getMinMemoryMegabytes() throws ConfigException {
        // The label passed with the raw value is the config id joined to the variable name by a
        // slash. For example, id "t1" gives "t1/MIN_MEMORY_MEGABYTES"; the maximum getter below
        // builds its label the same way.
        return ConversionHelper.toInteger(getVariableValue(MIN_MEMORY_MEGABYTES),
            getConfigId() + "/" + MIN_MEMORY_MEGABYTES);
    }

    public int getMaxMemoryMegabytes() throws ConfigException {
        return ConversionHelper.toInteger(getVariableValue(MAX_MEMORY_MEGABYTES),
            getConfigId() + "/" + MAX_MEMORY_MEGABYTES);
    }

    //-------------------------------------------------------------------------
    // Extended variable set methods.
    //-------------------------------------------------------------------------

    public Properties getProperties() throws ConfigException, IOException {
        Properties props = new Properties();

        // All of this component's variables are fetched in one call, so the result is a snapshot
        // of the config space at this moment. Later edits need another call to getProperties.
        ConfigVariable[] cfgVars = getIConfigSpace().getVariables(getConfigId(), false);

        for (int i = 0; i < cfgVars.length; i++) {
            String varName = cfgVars[i].getName();
            String varValue = cfgVars[i].getRunValue();

            // This variable set contains the min and max memory variables, along with extended ones.
            // The extended ones are the ones we care about.
            if (!(varName.equalsIgnoreCase(AETypeTuningComponent.MIN_MEMORY_MEGABYTES)) &&
                    !(varName.equalsIgnoreCase(AETypeTuningComponent.MAX_MEMORY_MEGABYTES))) {
                // Names are compared ignoring case, so a variable named "min_memory_megabytes" is
                // skipped too. Every other variable is copied under its own name with its run
                // value. Properties does not accept a null value.
                props.setProperty(varName, varValue);
            }
        }

        // If only the two memory variables exist, the result is an empty Properties object, not
        // null.
        return props;
    }

    //-------------------------------------------------------------------------
    // Association get methods.
    //-------------------------------------------------------------------------

    public AETypeComponent getAETypeComponent() throws ConfigException {
        // A tuning component's parent is taken as its analysis type. delete relies on this link as
        // the first step of its climb to the nodes component.
        return new AETypeComponent(getParentId(), getIConfigSpace());
    }
}
