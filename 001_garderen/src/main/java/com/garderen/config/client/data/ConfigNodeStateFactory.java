/*
 * Instance wrapper around the static integer lookup of node states.
 */
package com.garderen.config.client.data;

public final class ConfigNodeStateFactory
{
    public ConfigNodeState getInstance(int val)
    {
        return ConfigNodeState.getInstance(val);
    }
}
