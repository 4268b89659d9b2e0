/*
 * Component manager for the "config.vmp" subcomponent, labelled "Managed Process". It creates a
 * VMPComponent bound to the manager's config space for a given name.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class VMPCompMgr extends ComponentMgrBase {
    public VMPCompMgr() {
    }

    public String getName() {
        return "config.vmp";
    }

    public String getLabel() {
        return "Managed Process";
    }

    /**
     * Returns null, not an empty array, so callers must check for null before iterating.
     */
    public com.garderen.config.client.common.ConfigAction[] getActions() {
        return null;
    }

    public String getActionMgrClassname(String actionId) {
        return null;
    }

    public ConfigComponent getComponent(String name) {
        VMPComponent comp = new VMPComponent(name, getIConfigSpace());
        return comp;
    }

    public boolean isSubComponent() {
        return true;
    }
}
