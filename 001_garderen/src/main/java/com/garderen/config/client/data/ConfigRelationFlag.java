/*
 * Defines the single relation flag, include-all, as one shared instance with code 0 and display
 * name IncludeAll. Unlike the other constant classes here, it offers no lookup by name. Only
 * getInstance(0) succeeds, and toString and readResolve use the same one-case switch.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * The valid set of flags:
 * <UL>
 *   <LI> <CODE>INCLUDEALL</CODE>
 * </UL>
 *
 */
public final class ConfigRelationFlag extends EnumObject implements ITranslatableConst
{
    /**
     * Constants representing the read only flags for this bean
     */
    public static final int INCLUDEALL_VAL = 0;

    public static final int FLAG_COUNT=1;

    public static final String INCLUDEALL_STR="IncludeAll";

    public static final ConfigRelationFlag INCLUDEALL = new ConfigRelationFlag(INCLUDEALL_VAL);

    /**
     * Any code other than 0 throws IllegalArgumentException.
     */
    public static ConfigRelationFlag getInstance (int val)
        throws IllegalArgumentException
    {
        switch (val)
        {
            case INCLUDEALL_VAL:
                return INCLUDEALL;
            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    private ConfigRelationFlag (int val)
    {
        super(val);
    }

    /**
     * Returns the shared INCLUDEALL for a deserialized copy, so identity checks still hold.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(_val);
    }

    public String toString()
    {
        switch (_val)
        {
            case INCLUDEALL_VAL:
                return INCLUDEALL_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }
}
