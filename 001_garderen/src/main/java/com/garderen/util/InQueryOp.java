/*
 * Holds the two "in" query operators as fixed instances, each carrying an int value that
 * getInstance maps back to its instance and toString maps to SQL text. Deserialization goes
 * through readResolve, which swaps a read-in object for the matching static instance so identity
 * comparisons keep working.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * InQueryOp is used to describe common query clause containing the "in" operator.
 * The base query-operator value is preserved as IN_VAL.
 * <p>
 * Simple insertion operations may use the static values directly.
 *
 */
public final class InQueryOp extends EnumObject
                             implements ITranslatableConst, IQueryOp
{
    public static final int    IN_VAL     = 0;
    public static final String IN_STR     = " in ";
    public static final InQueryOp IN       = new InQueryOp(IN_VAL);
    public static final int    NOT_IN_VAL = 1;
    public static final String NOT_IN_STR = " not in ";
    public static final InQueryOp NOT_IN   = new InQueryOp(NOT_IN_VAL);

    public static final int MIN_VAL        = 0;
    public static final int MAX_VAL        = 1;
    /**
     * Works out to 1 - 0 + 1 = 2, so adding an operator means raising MAX_VAL or the count falls
     * behind.
     */
    protected static final int QUERYOP_COUNT = MAX_VAL - MIN_VAL + 1;

    public static int getOpCount()
    {
        return QUERYOP_COUNT;
    }

    // Create singleton instances.
    private InQueryOp(int val)
    {
        super(val);
    }

    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * Any value outside 0..1, such as 5, reaches the default branch and throws with the value
     * passed as text.
     */
    public static InQueryOp getInstance(int val) throws VgnIllegalArgumentException
    {
        InQueryOp res;

        switch (val)
        {
            case IN_VAL:
                res = IN;
                break;

            case NOT_IN_VAL:
                res = NOT_IN;
                break;

            default:
                MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }

        return res;
    }

    public String toString()
    {
        // Each operator text is padded with spaces, as in " not in ", so it can sit between a
        // column name and a value list without extra spacing.
        switch( getValue() )
        {
            case IN_VAL:
                return IN_STR;

            case NOT_IN_VAL:
                return NOT_IN_STR;

            default:
                MsgObject mo = VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }
    }
}
