/*
 * Defines fourteen fixed string query operators, each pairing an int code from 0 to 13 with a
 * space-padded text and one shared instance. Equality and ordering keep their own symbols. The
 * contains, starts-with, ends-with and like operators all print as " like ", and their negations
 * all print as " not like ", so the text alone never tells them apart; code that needs the exact
 * operator must use the instance or its value. getInstance maps a code to its instance and
 * toString maps it back to text, with both switches listing the same codes. readResolve sends
 * deserialized objects through getInstance.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * StringNoCaseQueryOp is an operator class for querying.
**/

public final class StringNoCaseQueryOp 
        extends EnumObject 
        implements IQueryOp, ITranslatableConst
{
    /**
     * The _VAL fields must stay compile-time constants because both switches use them as case
     * labels.
     */
    public static final int EQUAL_VAL = 0;
    /**
     * Padded with a space on each side; toString returns the string exactly as written.
     */
    public static final String EQUAL_STR = " = ";
    /**
     * Each instance is built once during class initialisation; the private constructor is called
     * only from these fourteen fields.
     */
    public static final StringNoCaseQueryOp EQUAL = new StringNoCaseQueryOp(EQUAL_VAL);

    /**
     * NOT =
    **/
    public static final int NOT_EQUAL_VAL = 1;
    public static final String NOT_EQUAL_STR = " != ";
    public static final StringNoCaseQueryOp NOT_EQUAL = new StringNoCaseQueryOp(NOT_EQUAL_VAL);

    /**
     * op1 CONTAINS op2
    **/
    public static final int CONTAINS_VAL = 2;
    /**
     * Same text as STARTS_WITH_STR, ENDS_WITH_STR and LIKE_STR; only the code separates these four
     * operators.
     */
    public static final String CONTAINS_STR = " like ";
    public static final StringNoCaseQueryOp CONTAINS = new StringNoCaseQueryOp(CONTAINS_VAL);

    /**
     * NOT(op1 CONTAINS op2)
    **/
    public static final int DOES_NOT_CONTAIN_VAL = 3;
    /**
     * Same text as DOES_NOT_START_WITH_STR, DOES_NOT_END_WITH_STR and NOT_LIKE_STR.
     */
    public static final String DOES_NOT_CONTAIN_STR = " not like ";
    public static final StringNoCaseQueryOp DOES_NOT_CONTAIN = new StringNoCaseQueryOp(DOES_NOT_CONTAIN_VAL);

    /**
     * op1 STARTS_WITH op2
    **/
    public static final int STARTS_WITH_VAL = 4;
    public static final String STARTS_WITH_STR = " like ";
    public static final StringNoCaseQueryOp STARTS_WITH = new StringNoCaseQueryOp(STARTS_WITH_VAL);

    /**
     * NOT(op1 STARTS_WITH op2)
    **/
    public static final int DOES_NOT_START_WITH_VAL = 5;
    public static final String DOES_NOT_START_WITH_STR = " not like ";
    public static final StringNoCaseQueryOp DOES_NOT_START_WITH = new StringNoCaseQueryOp(DOES_NOT_START_WITH_VAL);

    /**
     * op1 ENDS_WITH op2
    **/
    public static final int ENDS_WITH_VAL = 6;
    public static final String ENDS_WITH_STR = " like ";
    public static final StringNoCaseQueryOp ENDS_WITH = new StringNoCaseQueryOp(ENDS_WITH_VAL);

    /**
     * NOT(op1 ENDS_WITH op2)
    **/
    public static final int DOES_NOT_END_WITH_VAL = 7;
    public static final String DOES_NOT_END_WITH_STR = " not like ";
    public static final StringNoCaseQueryOp DOES_NOT_END_WITH = new StringNoCaseQueryOp(DOES_NOT_END_WITH_VAL);


    /**
     * op1 LIKE op2
    **/
    public static final int LIKE_VAL = 8;
    public static final String LIKE_STR = " like ";
    public static final StringNoCaseQueryOp LIKE = new StringNoCaseQueryOp(LIKE_VAL);

    /**
     * !(op1 LIKE op2)
    **/
    public static final int NOT_LIKE_VAL = 9;
    public static final String NOT_LIKE_STR = " not like ";
    public static final StringNoCaseQueryOp NOT_LIKE = new StringNoCaseQueryOp(NOT_LIKE_VAL);


    /**
     * >
    **/
    public static final int GREATER_THAN_VAL = 10;
    /**
     * The ordering operators continue at code 10, right after NOT_LIKE_VAL, keeping the run from 0
     * to 13 unbroken.
     */
    public static final String GREATER_THAN_STR = " > ";
    public static final StringNoCaseQueryOp GREATER_THAN = new StringNoCaseQueryOp(GREATER_THAN_VAL);

    /**
     * >=
    **/
    public static final int EQUAL_OR_GREATER_THAN_VAL = 11;
    public static final String EQUAL_OR_GREATER_THAN_STR = " >= ";
    public static final StringNoCaseQueryOp EQUAL_OR_GREATER_THAN = new StringNoCaseQueryOp(EQUAL_OR_GREATER_THAN_VAL);

    /**
     * <
    **/
    public static final int LESS_THAN_VAL = 12;
    public static final String LESS_THAN_STR = " < ";
    public static final StringNoCaseQueryOp LESS_THAN = new StringNoCaseQueryOp(LESS_THAN_VAL);

    /**
     * <=
    **/
    public static final int EQUAL_OR_LESS_THAN_VAL = 13;
    public static final String EQUAL_OR_LESS_THAN_STR = " <= ";
    public static final StringNoCaseQueryOp EQUAL_OR_LESS_THAN = new StringNoCaseQueryOp(EQUAL_OR_LESS_THAN_VAL);



    /**
     * These are the minimum and maximum values of the enumeration.
    **/
    public static final int MIN_VAL = EQUAL_VAL;
    /**
     * The range assumes no gaps between codes; a new operator should take code 14 and become
     * MAX_VAL.
     */
    public static final int MAX_VAL = EQUAL_OR_LESS_THAN_VAL;

    /**
     * 13 - 0 + 1 = 14, matching the fourteen instances above.
     */
    protected static final int QUERYOP_COUNT = MAX_VAL - MIN_VAL + 1;

    /**
     * This is the number of different possible StringNoCaseQueryOp values.
    **/
    public static int getOpCount()
    {
        return QUERYOP_COUNT;
    }



    /**
     * Private, so no code outside this class can create an instance with an unlisted code.
     */
    private StringNoCaseQueryOp(int val)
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
        // shared instance with the same value, so == against the constants still holds; an unknown
        // value makes getInstance throw.
        return getInstance(getValue());
    }

    /**
     * Maps a code to its shared instance: 8 gives LIKE and 2 gives CONTAINS, while 14 or -1 reach
     * the default branch and throw.
     */
    public static StringNoCaseQueryOp getInstance(int val)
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

            case CONTAINS_VAL:
            {
                return CONTAINS;
            }

            case DOES_NOT_CONTAIN_VAL:
            {
                return DOES_NOT_CONTAIN;
            }

            case STARTS_WITH_VAL:
            {
                return STARTS_WITH;
            }

            case DOES_NOT_START_WITH_VAL:
            {
                return DOES_NOT_START_WITH;
            }

            case ENDS_WITH_VAL:
            {
                return ENDS_WITH;
            }

            case DOES_NOT_END_WITH_VAL:
            {
                return DOES_NOT_END_WITH;
            }

            case LIKE_VAL:
            {
                return LIKE;
            }

            case NOT_LIKE_VAL:
            {
                return NOT_LIKE;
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

    /**
     * Returns the padded text for this instance's code. For example, CONTAINS, STARTS_WITH,
     * ENDS_WITH and LIKE all return " like ", so the result cannot be parsed back to a single
     * operator.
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

            case CONTAINS_VAL:
            {
                return CONTAINS_STR;
            }

            case DOES_NOT_CONTAIN_VAL:
            {
                return DOES_NOT_CONTAIN_STR;
            }

            case STARTS_WITH_VAL:
            {
                return STARTS_WITH_STR;
            }

            case DOES_NOT_START_WITH_VAL:
            {
                return DOES_NOT_START_WITH_STR;
            }

            case ENDS_WITH_VAL:
            {
                return ENDS_WITH_STR;
            }

            case DOES_NOT_END_WITH_VAL:
            {
                return DOES_NOT_END_WITH_STR;
            }

            case LIKE_VAL:
            {
                return LIKE_STR;
            }

            case NOT_LIKE_VAL:
            {
                return NOT_LIKE_STR;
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
