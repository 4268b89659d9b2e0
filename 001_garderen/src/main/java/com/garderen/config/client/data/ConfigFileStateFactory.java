/*
 * Instance wrapper around the static integer lookup of file states.
 */
package com.garderen.config.client.data;

public final class ConfigFileStateFactory
{
    public ConfigFileState getInstance(int val)
    {
        return ConfigFileState.getInstance(val);
    }
}
