/*
 * Defines six numeric comparison operators as singleton instances keyed by the int codes 0 through
 * 5, each rendered as a comparison symbol padded with spaces. getInstance maps a code back to its
 * singleton. readResolve calls it so that a deserialized operator is replaced by the same shared
 * instance, which keeps identity comparison valid. A code outside 0 to 5 raises
 * VgnIllegalArgumentException in both getInstance and toString.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

public final class NumberQueryOp extends EnumObject implements ITranslatableConst, IQueryOp
{
    public static final int EQUAL_VAL = 0;
    public static final String EQUAL_STR = " = ";
    public static final NumberQueryOp EQUAL = new NumberQueryOp(EQUAL_VAL);

    public static final int NOT_EQUAL_VAL = 1;
    public static final String NOT_EQUAL_STR = " != ";
    public static final NumberQueryOp NOT_EQUAL = new NumberQueryOp(NOT_EQUAL_VAL);

    public static final int GREATER_THAN_VAL = 2;
    public static final String GREATER_THAN_STR = " > ";
    public static final NumberQueryOp GREATER_THAN = new NumberQueryOp(GREATER_THAN_VAL);

    public static final int EQUAL_OR_GREATER_THAN_VAL = 3;
    public static final String EQUAL_OR_GREATER_THAN_STR = " >= ";
    public static final NumberQueryOp EQUAL_OR_GREATER_THAN = new NumberQueryOp(EQUAL_OR_GREATER_THAN_VAL);

    public static final int LESS_THAN_VAL = 4;
    public static final String LESS_THAN_STR = " < ";
    public static final NumberQueryOp LESS_THAN = new NumberQueryOp(LESS_THAN_VAL);

    public static final int EQUAL_OR_LESS_THAN_VAL = 5;
    public static final String EQUAL_OR_LESS_THAN_STR = " <= ";
    public static final NumberQueryOp EQUAL_OR_LESS_THAN = new NumberQueryOp(EQUAL_OR_LESS_THAN_VAL);

    /**
     * The codes form a contiguous range, so QUERYOP_COUNT is 5 - 0 + 1 = 6; a new operator needs
     * the next code, a new MAX_VAL and new cases in both switches.
     */
    public static final int MIN_VAL = EQUAL_VAL; //=0
    public static final int MAX_VAL = EQUAL_OR_LESS_THAN_VAL; //=5
    protected static final int QUERYOP_COUNT = MAX_VAL - MIN_VAL + 1;

    public static int getOpCount() { return QUERYOP_COUNT; }

    /**
     * Being private, the constructor allows no instances beyond the six constants declared above.
     */
    private NumberQueryOp(int val)
    {
        super(val);
    }

    /**
     * Serialization calls this hook after reading an object, and the stored code is swapped for
     * its canonical constant.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * For example, getInstance(3) returns EQUAL_OR_GREATER_THAN, while getInstance(6) or
     * getInstance(-1) throws VgnIllegalArgumentException.
     */
    public static NumberQueryOp getInstance(int val) throws VgnIllegalArgumentException
    {
        NumberQueryOp op;

        switch (val)
        {
            case EQUAL_VAL:
            {
                op = EQUAL;
            }
            break;

            case NOT_EQUAL_VAL:
            {
                op = NOT_EQUAL;
            }
            break;

            case GREATER_THAN_VAL:
            {
                op = GREATER_THAN;
            }
            break;

            case EQUAL_OR_GREATER_THAN_VAL:
            {
                op = EQUAL_OR_GREATER_THAN;
            }
            break;

            case LESS_THAN_VAL:
            {
                op = LESS_THAN;
            }
            break;

            case EQUAL_OR_LESS_THAN_VAL:
            {
                op = EQUAL_OR_LESS_THAN;
            }
            break;

            default:
            {
                // Message "42" reports the rejected code.
                MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
            }
        }

        return op;
    }

    /**
     * Returns the padded symbol for the code; for example, LESS_THAN gives " < ", which is ready
     * to place between two operands without extra spacing.
     */
    public String toString()
    {
        String retVal;

        switch (getValue())
        {
            case EQUAL_VAL:
            {
                retVal = EQUAL_STR;
            }
            break;

            case NOT_EQUAL_VAL:
            {
                retVal = NOT_EQUAL_STR;
            }
            break;

            case GREATER_THAN_VAL:
            {
                retVal = GREATER_THAN_STR;
            }
            break;

            case EQUAL_OR_GREATER_THAN_VAL:
            {
                retVal = EQUAL_OR_GREATER_THAN_STR;
            }
            break;

            case LESS_THAN_VAL:
            {
                retVal = LESS_THAN_STR;
            }
            break;

            case EQUAL_OR_LESS_THAN_VAL:
            {
                retVal = EQUAL_OR_LESS_THAN_STR;
            }
            break;

            default:
            {
                // Only a code outside 0 to 5 reaches this branch, and it raises the same error
                // that getInstance raises.
                MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
            }
        }

        return retVal;    
    }
}
