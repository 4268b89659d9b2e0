/*
 * Component manager with a fixed name and label, no actions, no action manager class and no forced
 * delete. It creates a new VMCComponent for each requested name.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class VMCCompMgr extends ComponentMgrBase {
    public VMCCompMgr() {
    }

    public String getName() {
        return "vmc";
    }

    public String getLabel() {
        return "Vignette Management Console";
    }

    /**
     * Returns null rather than an empty array, so callers must handle null.
     */
    public ConfigAction[] getActions() {
        ConfigAction[] actions = null;

        return actions;
    }

    public String[] getHiddenActionIds(ConfigComponent component) {
        String[] actions = null;

        return actions;
    }


    public String getActionMgrClassname(String actionId) {
        return null;
    }


    /**
     * Builds a new component on every call. Nothing is cached.
     */
    public ConfigComponent getComponent(String name) {
        VMCComponent comp = new VMCComponent(name, getIConfigSpace());
        return comp;
    }

    public boolean needForceDeleteAction() {
        return false;
    }
}
