/*
 * Component manager for the "common.monitor" type. It declares the type a singleton sub-component
 * with no actions and no action manager. getComponent returns a new MonitorTypeComponent for the
 * requested id on each call, bound to the manager's own config space.
 */
package com.garderen.monitor.config;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class MonitorTypeMgr extends ComponentMgrBase {
    public boolean isSingleton() {
        return true;
    }

    public boolean isSubComponent() {
        return true;
    }

    public String getName() {
        return MonitorTypeComponent.TYPE_STR;
    }

    public String getLabel() {
        return "Monitor Settings";
    }

    public ConfigAction [] getActions() {
        // An empty array rather than null, so iterating over it yields nothing.
        return new ConfigAction[0];
    }

    public String getActionMgrClassname(final String action_id) {
        return null;
    }

    public ConfigComponent getComponent(final String xid) {
        MonitorTypeComponent comp =
                new MonitorTypeComponent(xid, this.getIConfigSpace());
        return comp;
    }

}
