package com.garderen.as.server.startup;

import com.garderen.config.server.ejb.ConfigOpsInit;

/**
 * Sets the configuration services' globals (ConfigOpsInit: the current authorization component
 * that AuthzGlobals hands out, read from the configuration services' node) when the server
 * starts, as the configuration beans do when they are made.
 */
public class ConfigOpsGlobals implements IStartable {

    public void startIt() {
        ConfigOpsInit.initializeGlobals();
    }
}
