/*
 * Defines two fixed operators for object equality queries, = and !=, each pairing an int code with
 * a space-padded symbol and one shared instance. getInstance maps a code to its instance, toString
 * maps an instance back to its symbol, and readResolve sends deserialized objects through
 * getInstance.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * ObjectQueryOp is an operator class for querying.
**/

public final class ObjectQueryOp 
        extends EnumObject 
        implements IQueryOp, ITranslatableConst
{
    /**
     * =
    **/
    public static final int EQUAL_VAL = 0;
    public static final String EQUAL_STR = " = ";
    public static final ObjectQueryOp EQUAL = new ObjectQueryOp(EQUAL_VAL);

    /**
     * !=
    **/
    public static final int NOT_EQUAL_VAL = 1;
    public static final String NOT_EQUAL_STR = " != ";
    public static final ObjectQueryOp NOT_EQUAL = new ObjectQueryOp(NOT_EQUAL_VAL);

    /**
     * These are the minimum and maximum values of the enumeration.
    **/
    public static final int MIN_VAL = EQUAL_VAL;
    public static final int MAX_VAL = NOT_EQUAL_VAL;

    /**
     * With codes 0 and 1 only, 1 - 0 + 1 = 2.
     */
    protected static final int QUERYOP_COUNT = MAX_VAL - MIN_VAL + 1;

    /**
     * This is the number of different possible ObjectQueryOp values.
    **/
    public static int getOpCount()
    {
        return QUERYOP_COUNT;
    }

    private ObjectQueryOp(int val)
    {
        super(val);
    }

    /* (non-Javadoc)
     * @see com.garderen.util.EnumObject#readResolve()
     */
    public Object readResolve()
            throws ObjectStreamException
    {
        // When deserialization calls this hook, the object read from the stream is replaced by the
        // matching shared constant, so == comparisons keep working.
        return getInstance(getValue());
    }

    /**
     * 0 gives EQUAL and 1 gives NOT_EQUAL; any other code, such as 2, reaches the default branch
     * and throws.
     */
    public static ObjectQueryOp getInstance(int val)
            throws VgnIllegalArgumentException
    {
        switch (val)
        {
            case EQUAL_VAL:
            {
                return EQUAL;
            }

            case NOT_EQUAL_VAL:
            {
                return NOT_EQUAL;
            }

            default:
            {
                MsgObject mo = VgnUtilMsg
                        .getMsgObject("42", String.valueOf(val));

                throw new VgnIllegalArgumentException(mo);
            }
        }
    }

    /**
     * Returns " = " or " != " with the padding spaces included.
     */
    public String toString()
    {
        switch (getValue())
        {
            case EQUAL_VAL:
            {
                return EQUAL_STR;
            }

            case NOT_EQUAL_VAL:
            {
                return NOT_EQUAL_STR;
            }

            default:
            {
                MsgObject mo = VgnUtilMsg
                        .getMsgObject("42", String.valueOf(getValue()));

                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
