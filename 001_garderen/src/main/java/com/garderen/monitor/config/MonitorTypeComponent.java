/*
 * Config component of type "common.monitor" exposing one variable, MONITORS_ENABLED, whose value
 * is read through the base getVariableValue against the config space given at construction.
 */
package com.garderen.monitor.config;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;

import java.util.Vector;

public class MonitorTypeComponent extends ConfigComponent {
    public static String TYPE_STR = "common.monitor";

    public static String MONITORS_ENABLED = "MONITORS_ENABLED";

    public static Vector vars = new Vector();

    public MonitorTypeComponent(String xid, IConfigSpaceCS cfg_space) {
        super(xid, TYPE_STR, cfg_space);
    }

    public String getLabel() throws ConfigException {
        return "Performance Monitoring";
    }

    public String getMonitorsEnabled() throws ConfigException {
        return getVariableValue(MONITORS_ENABLED);
    }

    /**
     * Builds a fresh Vector on every call, listing only MONITORS_ENABLED.
     */
    public Vector getVariables() throws ConfigException {
        Vector vars = new Vector();
        vars.add(MONITORS_ENABLED);
        return vars;
    }

    public String getValue(final String var) throws ConfigException {
        return getVariableValue(var);
    }

    /**
     * Accepts "true" or "yes" in any case, or exactly "1", as enabled; every other value is false.
     * MonitorConfigUtils instead enables anything other than false/no/0, so "on" is false here but
     * enabled there.
     */
    public boolean IsMonitorsEnabled() throws ConfigException {
        String value = getMonitorsEnabled();
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") ||
                value.equals("1")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Removes the physical-inclusion association for this node's config id, passing null as the
     * first argument, and then deletes the node itself.
     */
    public void delete() throws ConfigException {
        this.getIConfigSpace().deleteAssociation(null,
                getConfigId(),
                ConfigRelation.PHYSICAL_INCLUSION);
        this.getIConfigSpace().deleteNode(this.getConfigId());
    }
}
