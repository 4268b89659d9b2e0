package com.garderen.config.client.cachefile;

import com.garderen.config.client.data.ConfigVariable;

/**
 * Implementations are told about each variable as a ConfigSpaceLocal loads or reloads it.
 */
public interface ConfigSpaceLocalVarListener {

    /**
     * This is called when a variable is loaded or reloaded in a ConfigSpaceLocal object
     * @param cs - the ConfigSpaceLocal that is doing the loading
     * @param var - the variable instance that is going to be set.
     */
    public boolean onConfigSpaceVarChange( ConfigSpaceLocal cs, ConfigVariable var );

}
