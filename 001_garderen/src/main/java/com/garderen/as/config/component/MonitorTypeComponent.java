/*
 * Wraps the monitor package's MonitorTypeComponent for this config space and reuses its type
 * string and MONITORS_ENABLED key, so both read the same variable. The label comes straight from
 * the delegate.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class MonitorTypeComponent extends ASBaseComponent {
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(MonitorTypeComponent.class.getName());
    /**
     * Aliases the monitor class's constants so the type string and key are defined in one place.
     */
    public static final String TYPE_STR = com.garderen.monitor.config.MonitorTypeComponent.TYPE_STR;
    public static final String MONITORS_ENABLED = com.garderen.monitor.config.MonitorTypeComponent.MONITORS_ENABLED;

    public MonitorTypeComponent(String id, IConfigSpaceCS cSpace) {
        super(id, TYPE_STR, cSpace, id);
    }

    public MonitorTypeComponent(String id, IConfigSpaceCS cSpace, com.garderen.monitor.config.MonitorTypeComponent realComp) {
        super(id, TYPE_STR, cSpace, id, realComp);
    }

    public MsgObject getLabelMsgObj() throws ConfigException {
        return getRealComp().getLabelMsgObj();
    }

    @Override
    public String getVariableValue(String string) throws ConfigException {
        return super.getVariableValue(string);
    }

    /**
     * Returns the raw stored string, leaving callers to decide how to read it as a flag.
     */
    public String getMonitorsEnabled() throws ConfigException {
        return getVariableValue(MONITORS_ENABLED);
    }
}
