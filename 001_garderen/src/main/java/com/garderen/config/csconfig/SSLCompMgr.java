/*
 * Component manager for the SSL subcomponent. It reports a fixed name, label and GUID, offers no
 * actions, and points to the SSLCfgVar variable-description resource. It builds an SSLComponent
 * bound to the manager's config space for a given name.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.SSLComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class SSLCompMgr extends ComponentMgrBase {
    public SSLCompMgr() {
    }

    public String getName() {
        return "common.ssl";
    }

    public String getLabel() {
        return "SSL";
    }

    public String getGUID() {
        return "{03FE2062-7D7F-4c10-A1AD-C5DF512D54A9}";
    }

    /**
     * Returns an empty array rather than null, so callers can iterate it directly.
     */
    public com.garderen.config.client.common.ConfigAction[] getActions() {
        return new ConfigAction[0];
    }

    /**
     * No action exists, so every action id maps to null.
     */
    public String getActionMgrClassname(String actionId) {
        return null;
    }

    public ConfigComponent getComponent(String name) {
        SSLComponent comp = new SSLComponent(name, getIConfigSpace());
        return comp;
    }

    public String getVarDescPropertyName() {
        return "com/garderen/config/csconfig/vardesc/SSLCfgVar";
    }

    public boolean isSubComponent() {
        return true;
    }
}
