package com.garderen.cms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;

import java.util.Vector;

//---------------------------------------------------------------------------

/**
 * A Deployment Agent Script Type gets information about
 * a configured script type for a DAComponent.<br><br>
 * This component contains information about how to call a specific script type:
 * the invocation string used to invoke the script, and the actual script to run.
 */
public class ScriptTypeComponent extends ConfigComponent {

    public static String TYPE_STR = "vcm.da.scripttype";
    public static String NAME = "NAME";
    public static String INVOCATION = "INVOCATION"; 
    public static String SCRIPT = "SCRIPT";
    /**
     * SCRIPTTYPE_VB and SCRIPTTYPE_J are the script type names defined here. getScriptType reads
     * such a name from the NAME datapoint.
     */
    public static String SCRIPTTYPE_VB = "VBScript";
    public static String SCRIPTTYPE_J ="JScript";
    /**
     * Node name under which master script types are grouped.
     */
    public static String MSCRIPT_NODE_NAME = "MasterScriptTypes";
    static public Vector vars = new Vector();

    public ScriptTypeComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace );
    }

    public String getScriptType() throws ConfigException
    {
        return getVariableValue(NAME);
    }


    public Vector getVariables() throws ConfigException
    {
        // Builds a new vector on each call. The variable names come from the constants.
        Vector vars = new Vector();
        vars.add(NAME);
        vars.add(INVOCATION);
        vars.add(SCRIPT);
        return vars;
    }

    public String getLabel() throws ConfigException
    {
        // A null NAME appears as "null" in the label through string concatenation.
        String label = "Content Master Script Type" + " - " + getVariableValue(NAME);
        return label;
    }

    public String getValue(String var) throws ConfigException
    {
        return getVariableValue(var);
    }

    /**
     * INVOCATION holds the string used to invoke the script, and SCRIPT holds the script to run.
     */
    public String getInvocation() throws ConfigException
    {
        return getVariableValue(INVOCATION);
    }

    public String getScript() throws ConfigException
    {
        return getVariableValue(SCRIPT);
    }


    /**
     * Deletes the physical inclusion associations to this configuration,
     * and then the configuration itself.
     */
    public void delete() throws ConfigException
    {

        // Associations are removed first, while the node still exists, then the node is deleted.
        getIConfigSpace().deleteAssociation (null, getConfigId(), ConfigRelation.PHYSICAL_INCLUSION);
        getIConfigSpace().deleteNode ( getConfigId() );
    }
}
