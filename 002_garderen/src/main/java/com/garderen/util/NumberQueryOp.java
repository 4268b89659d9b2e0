/*
 * Defines six fixed operators for numeric query comparisons (=, !=, >, >=, <, <=), each pairing an
 * int code with a space-padded symbol and one shared instance. getInstance turns a code into its
 * instance and toString turns an instance back into its symbol; both switch over the same codes. A
 * new operator therefore needs a code, a symbol, an instance, a new MAX_VAL and a case in both
 * switches. readResolve sends deserialized objects through getInstance.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * NumberQueryOp is an operator class for querying.
**/

public final class NumberQueryOp 
        extends EnumObject 
        implements IQueryOp, ITranslatableConst
{
    /**
     * =
    **/
    public static final int EQUAL_VAL = 0;
    /**
     * Padded with a space on each side; toString returns the string exactly as written.
     */
    public static final String EQUAL_STR = " = ";
    /**
     * Built once during class initialisation; the private constructor is called only from these
     * six fields.
     */
    public static final NumberQueryOp EQUAL = new NumberQueryOp(EQUAL_VAL);

    /**
     * !=
    **/
    public static final int NOT_EQUAL_VAL = 1;
    public static final String NOT_EQUAL_STR = " != ";
    public static final NumberQueryOp NOT_EQUAL = new NumberQueryOp(NOT_EQUAL_VAL);

    /**
     * >
    **/
    public static final int GREATER_THAN_VAL = 2;
    public static final String GREATER_THAN_STR = " > ";
    public static final NumberQueryOp GREATER_THAN = new NumberQueryOp(GREATER_THAN_VAL);

    /**
     * >=
    **/
    public static final int EQUAL_OR_GREATER_THAN_VAL = 3;
    public static final String EQUAL_OR_GREATER_THAN_STR = " >= ";
    public static final NumberQueryOp EQUAL_OR_GREATER_THAN = new NumberQueryOp(EQUAL_OR_GREATER_THAN_VAL);

    /**
     * <
    **/
    public static final int LESS_THAN_VAL = 4;
    public static final String LESS_THAN_STR = " < ";
    public static final NumberQueryOp LESS_THAN = new NumberQueryOp(LESS_THAN_VAL);

    /**
     * <=
    **/
    public static final int EQUAL_OR_LESS_THAN_VAL = 5;
    public static final String EQUAL_OR_LESS_THAN_STR = " <= ";
    public static final NumberQueryOp EQUAL_OR_LESS_THAN = new NumberQueryOp(EQUAL_OR_LESS_THAN_VAL);

    /**
     * These are the minimum and maximum values of the enumeration.
    **/
    public static final int MIN_VAL = EQUAL_VAL;
    /**
     * The range assumes the codes run without gaps from 0 to 5; a new operator should take code 6
     * and become MAX_VAL.
     */
    public static final int MAX_VAL = EQUAL_OR_LESS_THAN_VAL;

    /**
     * 5 - 0 + 1 = 6, one per operator.
     */
    protected static final int QUERYOP_COUNT = MAX_VAL - MIN_VAL + 1;

    /**
     * This is the number of different possible NumberQueryOp values.
    **/
    public static int getOpCount()
    {
        return QUERYOP_COUNT;
    }

    private NumberQueryOp(int val)
    {
        super(val);
    }

    /* (non-Javadoc)
     * @see com.garderen.util.EnumObject#readResolve()
     */
    public Object readResolve()
            throws ObjectStreamException
    {
        // When deserialization calls this hook, the object read from the stream is swapped for the
        // shared instance with the same value, so == against the constants still holds.
        return getInstance(getValue());
    }

    /**
     * Maps a code to its shared instance: 3 gives EQUAL_OR_GREATER_THAN, while 6 or -1 reach the
     * default branch and throw.
     */
    public static NumberQueryOp getInstance(int val)
            throws VgnIllegalArgumentException
    {
        // The case labels require the _VAL fields to stay compile-time constants.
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

            case GREATER_THAN_VAL:
            {
                return GREATER_THAN;
            }

            case EQUAL_OR_GREATER_THAN_VAL:
            {
                return EQUAL_OR_GREATER_THAN;
            }

            case LESS_THAN_VAL:
            {
                return LESS_THAN;
            }

            case EQUAL_OR_LESS_THAN_VAL:
            {
                return EQUAL_OR_LESS_THAN;
            }

            default:
            {
                // The message uses key "42" with the rejected code as its text argument.
                MsgObject mo = VgnUtilMsg
                        .getMsgObject("42", String.valueOf(val));

                throw new VgnIllegalArgumentException(mo);
            }
        }
    }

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

            case GREATER_THAN_VAL:
            {
                return GREATER_THAN_STR;
            }

            case EQUAL_OR_GREATER_THAN_VAL:
            {
                return EQUAL_OR_GREATER_THAN_STR;
            }

            case LESS_THAN_VAL:
            {
                return LESS_THAN_STR;
            }

            case EQUAL_OR_LESS_THAN_VAL:
            {
                return EQUAL_OR_LESS_THAN_STR;
            }

            default:
            {
                // Only reached if getValue() reports a code that none of the cases list.
                MsgObject mo = VgnUtilMsg
                        .getMsgObject("42", String.valueOf(getValue()));

                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
