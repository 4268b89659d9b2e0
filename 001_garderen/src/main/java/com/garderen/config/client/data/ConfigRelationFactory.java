/*
 * Instance wrapper around the static integer lookup of relation kinds.
 */
package com.garderen.config.client.data;

public final class ConfigRelationFactory
{
    public ConfigRelation getInstance(int val)
    {
        return ConfigRelation.getInstance(val);
    }
}
