/*
 * Wraps one aglet node that sits under an agent node, reading its flags and settings as
 * configuration variables. The boolean getters turn string values into flags with case-insensitive
 * matches and treat a missing value as false. getVgnAgentComponent and getParentId move up to the
 * enclosing agent by path. getIncludedComponentConfigID looks down for one included node of a
 * given type.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Vector;

public class VgnAgletComponent extends ConfigComponent {

    static ContextLogger cat = LoggingManager.getContextLogger(VgnAgletComponent.class.getName());

	// Class constants
    public static String TYPE_STR = "common.vgnagent.vgnaglet";
	public static String LABEL_STR = "Vignette Aglet";
	public static String PREFIX = "aglet";

    /**
     * Names the variable that getLabel returns, so the label is read from configuration and is not
     * a fixed string.
     */
    public static String LABEL_TYPE = "AGLET_TYPE";
    public static String ENABLED  = "ENABLED";
    public static String SEVERITY = "SEVERITY";
    public static String ORDINAL  = "ORDINAL";
    
    public static String CLASSNAME  = "CLASSNAME";
    public static String DISPLAY  = "DISPLAY";

	public static Vector vars = new Vector();

    public VgnAgletComponent(String compId, IConfigSpaceCS cfgSpace) {
		super( compId, TYPE_STR, cfgSpace );
	}

    public VgnAgletComponent(String compId, String compType, IConfigSpaceCS cfgSpace) {
			super( compId, compType, cfgSpace );
    }

    public String getValue(String var) throws ConfigException {
        return getVariableValue(var);
    }

    public String getOrdinal() throws ConfigException  {
        return getVariableValue(ORDINAL);
    }

    public boolean isEnabled() throws ConfigException {
        boolean enabled = false;
		String enabledStr = getVariableValue(ENABLED);
        // Only "true" in any letter case turns the flag on; null, empty or any other text leaves
        // it false.
        if (enabledStr != null && enabledStr.equalsIgnoreCase("true")) {
            enabled = true;
        }
        return enabled;
    }

    public boolean isCritical() throws ConfigException {
        boolean critical = false;
		String enabledStr = getVariableValue(SEVERITY);
        // A SEVERITY of "critical" in any case marks the aglet critical; every other value, null
        // included, does not.
        if (enabledStr != null && enabledStr.equalsIgnoreCase("critical")) {
            critical = true;
        }
        return critical;
    }

    public VgnAgentComponent getVgnAgentComponent() {
       // The agent is built from the parent path without checking that a node exists there or has
       // the agent type.
       return new VgnAgentComponent(getParentId(), getIConfigSpace());
    }

    public String getParentId() {
        ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
        String parentConfigId = nodePath.getBasePath();
        return parentConfigId;
    }

    public static void log(String message) {
        if (cat.isDebugEnabled()) cat.debug(message);
    }

    /** Provides XML's aglet type element */
    public String getLabel() throws ConfigException {
        // Unlike VgnAgentComponent, the label is this aglet's AGLET_TYPE value and may be null if
        // that variable is unbound.
        return getVariableValue(LABEL_TYPE);
    }

    public String getAgletClassname() throws ConfigException {
        return getVariableValue(CLASSNAME);
    }

    public boolean isDisplayable() throws ConfigException {
        boolean enabled = false;
		String enabledStr = getVariableValue(DISPLAY);
        // Parsed the same way as isEnabled: only a case-insensitive "true" counts.
        if (enabledStr != null && enabledStr.equalsIgnoreCase("true")) {
            enabled = true;
        }
        return enabled;
    }
    
    public String getIncludedComponentConfigID( String nodeType ) throws ConfigException {
        // Get nodes of the given type included in this aglet.
        String nodeIds[] = getIConfigSpace().getNodePathsRelatedTo(
            getConfigId()
            , nodeType
            , ConfigRelation.PHYSICAL_INCLUSION,
            true
        );
        // Returns the first included node of nodeType, or null when there is none; the loop never
        // goes past its first pass.
        for (int i=0; i<nodeIds.length; i++) {
            return nodeIds[0];                        
        }    
        return null;
    }    
   
}
