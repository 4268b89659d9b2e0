/*
 * Wraps a FlagSet of relation flags, with set, clear and query methods that pass a
 * ConfigRelationFlag to the inherited setFlag and getFlag.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.FlagSet;

public final class ConfigRelationFlags extends FlagSet implements ITranslatableJavaBean
{
    /**
     * Builds a new object on each call, unlike the shared constants of the enum classes.
     */
    static public ConfigRelationFlags getInstance(int bits)
        throws IllegalArgumentException
    {
        return new ConfigRelationFlags(bits);
    }

    public ConfigRelationFlags()
    {
        super(1, 0);
    }

    public ConfigRelationFlags(int bits)
        throws IllegalArgumentException
    {
        super(1, bits);
    }

    public void set(ConfigRelationFlag flag)
    {
        setFlag(flag, true);
    }

    public void clear(ConfigRelationFlag flag)
    {
        setFlag(flag, false);
    }

    public boolean isSet(ConfigRelationFlag flag)
    {
        return getFlag(flag);
    }

    public boolean getIncludeAll()
    {
        return getFlag(ConfigRelationFlag.INCLUDEALL);
    }

    /**
     * Gives IncludeAll when that flag is set and an empty string otherwise.
     */
    public String toString()
    {
        if (isSet(ConfigRelationFlag.INCLUDEALL)) {
            return "IncludeAll";
        } else {
            return "";
        }
    }
}
