/*
 * Reads every variable under this component's config id and returns them as a name-to-run-value
 * map, and its label is message key 119.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LayoutFrameworksComponent extends ASBaseComponent {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(LayoutFrameworksComponent.class.getName());
    public static final String TYPE_STR = "as.layoutframework";

    public LayoutFrameworksComponent(String id, IConfigSpaceCS cSpace) {
        super(id, TYPE_STR, cSpace, "appsvcs.layoutframework.");
    }

    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject("119");
    }

    public Map<String, String> getAllFrameworks() throws ConfigException {
        ConfigVariable[] configVariables = getIConfigSpace().getVariables(getConfigId(), false);
        // A null or zero-length result gives an immutable empty map, so callers must not add to
        // it. Otherwise they get a new mutable HashMap.
        if (configVariables == null || configVariables.length == 0) {
            return Collections.emptyMap();
        }
        Map<String, String> values = new HashMap<String, String>();
        for (ConfigVariable configVariable : configVariables) {
            String name = configVariable.getName();
            String value = configVariable.getRunValue();
            // A repeated name overwrites the earlier entry, so the last variable with that name
            // wins. Values are stored exactly as getRunValue returns them, with no decryption
            // here.
            values.put(name, value);
        }
        return values;
    }
}
