/*
 * Defines the two properties of a workflow group bundle, id (0) and name (1), as singleton
 * instances. getInstance turns an int into its singleton, toString turns a singleton into its
 * name, and readResolve swaps deserialized copies for the singleton of the same value.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Describes the properties of {@link WfGroupBundle}.
 */

public final class WfGroupProp extends EnumObject
        implements ITranslatableConst, IObjectProp
{
    public static final int ID_VAL                       = 0;
    public static final String ID_STR                   = "id";
    public static final WfGroupProp ID                      = new WfGroupProp(ID_VAL);

    public static final int NAME_VAL                   = 1;
    public static final String NAME_STR                 = "name";
    public static final WfGroupProp NAME                    = new WfGroupProp(NAME_VAL);


    /**
     * PROP_COUNT 2 matches the count WfGroupBundleFlags passes and the 0 to 1 loop in its toNames.
     */
    public static final int MIN_VAL                      = 0;
    public static final int MAX_VAL                      = 1;
    protected static final int PROP_COUNT                = 2;

    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    private WfGroupProp(final int val)
    {
        super(val);
    }

    /**
     * Resolves to ID or NAME by value, so a deserialized group prop compares == to the constant;
     * any other value fails in getInstance.
     */
    @Override
    public Object readResolve()
    throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * Converts an integer value into a static object.
     */
    public static WfGroupProp getInstance(final int val)
    throws VgnIllegalArgumentException
    {
        // Values other than 0 and 1 fall through to the VgnIllegalArgumentException below, which
        // carries the bad value.
        switch (val)
        {
            case ID_VAL: return ID;
            case NAME_VAL: return NAME;
        }
        final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    @Override
    public String toString()
    {
        switch(getValue())
        {
            case ID_VAL: return ID_STR;
            case NAME_VAL: return NAME_STR;
        }
        final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
