/*
 * Closed set of two file outcomes, success and failure, each held as one shared instance built by
 * the private constructor. Lookups map an integer or a one-letter code to that instance and throw
 * IllegalArgumentException for anything else. toString gives back the letter, so
 * getInstance(toString()) returns the same object.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

public final class ConfigFileState
    extends EnumObject
    implements ITranslatableConst
{
    public static final String STATE_SUCCESS_STR = "S";
    public static final String STATE_FAILED_STR = "F";
    public static final int FLAG_COUNT = 2;

    /**
     * Integer values of the states
     */
    public static final int STATE_SUCCESS_VAL = 1;
    public static final int STATE_FAILED_VAL = 2;

    public static final ConfigFileState STATE_SUCCESS = new ConfigFileState(STATE_SUCCESS_VAL);
    public static final ConfigFileState STATE_FAILED = new ConfigFileState(STATE_FAILED_VAL);

    public static ConfigFileState getInstance(int val)
        throws IllegalArgumentException
    {
        switch(val)
        {
            case STATE_SUCCESS_VAL:
                return STATE_SUCCESS;
            case STATE_FAILED_VAL:
                return STATE_FAILED;
            default:
                throw new IllegalArgumentException("Invalid state: " + val);
        }
    }
    /**
     * Matching is exact and case-sensitive, so a lower-case s is rejected; a null argument throws
     * NullPointerException from equals.
     */
    public static ConfigFileState getInstance(String val)
        throws IllegalArgumentException
    {
        if (val.equals(STATE_SUCCESS_STR))
        {
            return STATE_SUCCESS;
        }
        else if (val.equals(STATE_FAILED_STR))
        {
            return STATE_FAILED;
        }
        else
            throw new IllegalArgumentException("Invalid value: " + val);
    }

    private ConfigFileState(int val)
    {
        super(val);
    }

    /**
     * Swaps a deserialized copy for the shared constant with the same integer, so identity
     * comparisons keep working after serialization.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(_val);
    }

    public String toString()
    {
        switch(_val)
        {
            case STATE_SUCCESS_VAL:
                return STATE_SUCCESS_STR;
            case STATE_FAILED_VAL:
                return STATE_FAILED_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }
}
