/*
 * Defines six date comparison operators as singleton constants, each holding an int value from 0
 * to 5 and printing as an operator string padded with spaces. getInstance maps an int to its
 * constant and rejects any other value with a VgnIllegalArgumentException built from message "42".
 * readResolve sends deserialisation through getInstance, so deserialised objects are replaced by
 * the canonical constants and can be compared with ==.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

public final class DateQueryOp
    extends EnumObject
    implements ITranslatableConst, IQueryOp
{
    public static final int EQUAL_VAL = 0;
    public static final String EQUAL_STR = " = ";
    /**
     * The int values must stay distinct and match the cases in getInstance and toString, which
     * rely on them.
     */
    public static final DateQueryOp EQUAL = new DateQueryOp(EQUAL_VAL);

    public static final int NOT_EQUAL_VAL = 1;
    public static final String NOT_EQUAL_STR = " != ";
    public static final DateQueryOp NOT_EQUAL = new DateQueryOp(NOT_EQUAL_VAL);

    public static final int AFTER_VAL = 2;
    public static final String AFTER_STR = " > ";
    public static final DateQueryOp AFTER = new DateQueryOp(AFTER_VAL);

    public static final int EQUAL_OR_AFTER_VAL = 3;
    public static final String EQUAL_OR_AFTER_STR = " >= ";
    public static final DateQueryOp EQUAL_OR_AFTER = new DateQueryOp(EQUAL_OR_AFTER_VAL);

    public static final int BEFORE_VAL = 4;
    public static final String BEFORE_STR = " < ";
    public static final DateQueryOp BEFORE = new DateQueryOp(BEFORE_VAL);

    public static final int EQUAL_OR_BEFORE_VAL = 5;
    public static final String EQUAL_OR_BEFORE_STR = " <= ";
    public static final DateQueryOp EQUAL_OR_BEFORE = new DateQueryOp(EQUAL_OR_BEFORE_VAL);

    /**
     * Bounds of the valid values. Adding an operator means raising MAX_VAL and adding a case to
     * both switches.
     */
    public static final int MIN_VAL = EQUAL_VAL;
    public static final int MAX_VAL = EQUAL_OR_BEFORE_VAL;

    /**
     * With values 0 to 5 this is 6.
     */
    protected static final int QUERYOP_COUNT = MAX_VAL + 1;

    public static int getOpCount()
    {
        return QUERYOP_COUNT;
    }

    private DateQueryOp(int val)
    {
        super(val);
    }

    /**
     * Replaces each deserialised copy with the matching constant, so identity comparisons still
     * work after serialisation.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(this.getValue());
    }

    /**
     * Returns the shared constant for a value; getInstance(2) returns AFTER, and getInstance(6)
     * throws.
     */
    public static DateQueryOp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        switch (val)
        {
            case EQUAL_VAL:
                return EQUAL;
            case NOT_EQUAL_VAL:
                return NOT_EQUAL;
            case AFTER_VAL:
                return AFTER;
            case EQUAL_OR_AFTER_VAL:
                return EQUAL_OR_AFTER;
            case BEFORE_VAL:
                return BEFORE;
            case EQUAL_OR_BEFORE_VAL:
                return EQUAL_OR_BEFORE;
            default:
                MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }
    /**
     * Returns the operator with a space on each side, so AFTER gives " > " and can be placed
     * directly between two operands in a query string.
     */
    public String toString()
    {
        switch ( getValue() )
        {
            case DateQueryOp.EQUAL_VAL:
                return DateQueryOp.EQUAL_STR;

            case DateQueryOp.NOT_EQUAL_VAL:
                return DateQueryOp.NOT_EQUAL_STR;

            case DateQueryOp.AFTER_VAL:
                return DateQueryOp.AFTER_STR;

            case DateQueryOp.EQUAL_OR_AFTER_VAL:
                return DateQueryOp.EQUAL_OR_AFTER_STR;

            case DateQueryOp.BEFORE_VAL:
                return DateQueryOp.BEFORE_STR;

            case DateQueryOp.EQUAL_OR_BEFORE_VAL:
                return DateQueryOp.EQUAL_OR_BEFORE_STR;
        }

        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
