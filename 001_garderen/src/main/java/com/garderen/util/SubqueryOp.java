package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
	Type-safe enum for the sub-query operations.
	<p>Members: IN, NOT_IN, EXISTS, NOT_EXISTS, EQUAL, NOT_EQUAL,
	LESS_THAN, LESS_THAN_OR_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL,
	EQUAL_ALL, NOT_EQUAL_ALL, LESS_THAN_ALL, LESS_THAN_OR_EQUAL_ALL,
	GREATER_THAN_ALL, GREATER_THAN_OR_EQUAL_ALL, EQUAL_ANY,
	NOT_EQUAL_ANY, LESS_THAN_ANY, LESS_THAN_OR_EQUAL_ANY,
	GREATER_THAN_ANY, GREATER_THAN_OR_EQUAL_ANY</p>

	<p>In SQL queries, operations are applied between two operands,
	for example +, -, *, /, etc. QueryOp is typesafe enumeration of
	those SQL query operators, and SubqueryOp contains those query
	operations that support subqueries as one or both operands.
	Each enum item includes an internal value as well as a
	corresponding SQL string.</p>

	<p>Note: If subqueries are used in an expression/operation,
	they should always appear to the right of the operator and the
	expression/operation should be enclosed within brackets.</p>

	<p>Example usage: select a, b, c from table1 where (a, b)
	  in (select d, e from table2).</p>

	<p>In the example above, subquery operator IN is applied to two
	operands (a, b) and (select d, e from table2), and the
	subquery appears to the right of the operator <i>in</i>, with the
	application enclosed within brackets as a whole.</p>

 */
public final class SubqueryOp extends EnumObject implements ITranslatableConst,
    IQueryOp
{
    /**
     * Operator values run without gaps from MIN_VAL to MAX_VAL, so the count is MAX_VAL + 1, which
     * is 22 here.
     */
    public static int getOpCount() {
        return QUERYOP_COUNT;
    }

    // Integer constants for subquery operations
    public static final int IN_VAL = 0;
    /**
     * Each SQL string carries a leading and trailing space, so it can be concatenated straight
     * between two operands with no extra separator.
     */
    public static final String IN_STR = " in ";
    /**
     * The int value, the SQL string and the singleton come in threes. A new operator needs all
     * three, plus a case in getInstance and in toString.
     */
    public static final SubqueryOp IN
        = new SubqueryOp(IN_VAL);
    public static final int NOT_IN_VAL = 1;
    public static final String NOT_IN_STR = " not in ";
    public static final SubqueryOp NOT_IN
        = new SubqueryOp(NOT_IN_VAL);
    public static final int EXISTS_VAL = 2;
    public static final String EXISTS_STR = " exists ";
    public static final SubqueryOp EXISTS
        = new SubqueryOp(EXISTS_VAL);
    public static final int NOT_EXISTS_VAL = 3;
    public static final String NOT_EXISTS_STR = " not exists ";
    public static final SubqueryOp NOT_EXISTS
        = new SubqueryOp(NOT_EXISTS_VAL);
    public static final int EQUAL_VAL = 4;
    public static final String EQUAL_STR = " = ";
    public static final SubqueryOp EQUAL
        = new SubqueryOp(EQUAL_VAL);
    public static final int NOT_EQUAL_VAL = 5;
    public static final String NOT_EQUAL_STR = " != ";
    public static final SubqueryOp NOT_EQUAL
        = new SubqueryOp(NOT_EQUAL_VAL);
    public static final int LESS_THAN_VAL = 6;
    public static final String LESS_THAN_STR = " < ";
    public static final SubqueryOp LESS_THAN
        = new SubqueryOp(LESS_THAN_VAL);
    public static final int LESS_THAN_OR_EQUAL_VAL = 7;
    public static final String LESS_THAN_OR_EQUAL_STR = " <= ";
    public static final SubqueryOp LESS_THAN_OR_EQUAL
        = new SubqueryOp(LESS_THAN_OR_EQUAL_VAL);
    public static final int GREATER_THAN_VAL = 8;
    public static final String GREATER_THAN_STR = " > ";
    public static final SubqueryOp GREATER_THAN
        = new SubqueryOp(GREATER_THAN_VAL);
    public static final int GREATER_THAN_OR_EQUAL_VAL = 9;
    public static final String GREATER_THAN_OR_EQUAL_STR = " >= ";
    public static final SubqueryOp GREATER_THAN_OR_EQUAL
        = new SubqueryOp(GREATER_THAN_OR_EQUAL_VAL);
    /**
     * The ALL group (10 to 15) lists the same six comparisons as 4 to 9, in the same order, offset
     * by 6. The ANY group (16 to 21) is offset by 12. For example, LESS_THAN is 6, LESS_THAN_ALL
     * is 12 and LESS_THAN_ANY is 18.
     */
    public static final int EQUAL_ALL_VAL = 10;
    public static final String EQUAL_ALL_STR = " = all ";
    public static final SubqueryOp EQUAL_ALL
        = new SubqueryOp(EQUAL_ALL_VAL);
    public static final int NOT_EQUAL_ALL_VAL = 11;
    public static final String NOT_EQUAL_ALL_STR = " != all ";
    public static final SubqueryOp NOT_EQUAL_ALL
        = new SubqueryOp(NOT_EQUAL_ALL_VAL);
    public static final int LESS_THAN_ALL_VAL = 12;
    public static final String LESS_THAN_ALL_STR = " < all ";
    public static final SubqueryOp LESS_THAN_ALL
        = new SubqueryOp(LESS_THAN_ALL_VAL);
    public static final int LESS_THAN_OR_EQUAL_ALL_VAL = 13;
    public static final String LESS_THAN_OR_EQUAL_ALL_STR = " <= all ";
    public static final SubqueryOp LESS_THAN_OR_EQUAL_ALL
        = new SubqueryOp(LESS_THAN_OR_EQUAL_ALL_VAL);
    public static final int GREATER_THAN_ALL_VAL = 14;
    public static final String GREATER_THAN_ALL_STR = " > all ";
    public static final SubqueryOp GREATER_THAN_ALL
        = new SubqueryOp(GREATER_THAN_ALL_VAL);
    public static final int GREATER_THAN_OR_EQUAL_ALL_VAL = 15;
    public static final String GREATER_THAN_OR_EQUAL_ALL_STR = " >= all ";
    public static final SubqueryOp GREATER_THAN_OR_EQUAL_ALL
        = new SubqueryOp(GREATER_THAN_OR_EQUAL_ALL_VAL);
    public static final int EQUAL_ANY_VAL = 16;
    public static final String EQUAL_ANY_STR = " = any ";
    public static final SubqueryOp EQUAL_ANY
        = new SubqueryOp(EQUAL_ANY_VAL);
    public static final int NOT_EQUAL_ANY_VAL = 17;
    public static final String NOT_EQUAL_ANY_STR = " != any ";
    public static final SubqueryOp NOT_EQUAL_ANY
        = new SubqueryOp(NOT_EQUAL_ANY_VAL);
    public static final int LESS_THAN_ANY_VAL = 18;
    public static final String LESS_THAN_ANY_STR = " < any ";
    public static final SubqueryOp LESS_THAN_ANY
        = new SubqueryOp(LESS_THAN_ANY_VAL);
    public static final int LESS_THAN_OR_EQUAL_ANY_VAL = 19;
    public static final String LESS_THAN_OR_EQUAL_ANY_STR = " <= any ";
    public static final SubqueryOp LESS_THAN_OR_EQUAL_ANY
        = new SubqueryOp(LESS_THAN_OR_EQUAL_ANY_VAL);
    public static final int GREATER_THAN_ANY_VAL = 20;
    public static final String GREATER_THAN_ANY_STR = " > any ";
    public static final SubqueryOp GREATER_THAN_ANY
        = new SubqueryOp(GREATER_THAN_ANY_VAL);
    public static final int GREATER_THAN_OR_EQUAL_ANY_VAL = 21;
    public static final String GREATER_THAN_OR_EQUAL_ANY_STR = " >= any ";
    public static final SubqueryOp GREATER_THAN_OR_EQUAL_ANY
        = new SubqueryOp(GREATER_THAN_OR_EQUAL_ANY_VAL);
    /**
     * These bounds assume the values are contiguous. An operator appended after
     * GREATER_THAN_OR_EQUAL_ANY must become MAX_VAL, or QUERYOP_COUNT will undercount.
     */
    public static final int MIN_VAL = IN_VAL;
    public static final int MAX_VAL = GREATER_THAN_OR_EQUAL_ANY_VAL;
    protected static final int QUERYOP_COUNT = MAX_VAL + 1;

    // Private constructor: only the constants above exist
    private SubqueryOp(int val) {
        // The constructor is private, so the 22 constants above are the only instances. Identity
        // comparison with == is valid as long as readResolve keeps it so.
        super(val);
    }

    // Keeps the singleton instances unique across deserialization
    public Object readResolve() throws ObjectStreamException {
        // Deserialization builds a fresh object. Swapping it for the matching constant keeps ==
        // comparisons working. A stream holding an unknown value fails here with
        // VgnIllegalArgumentException.
        return getInstance(getValue());
    }

    /** Returns the singleton value of the operation for the internal value.
     * This method returns the same objects as is returned by deserialization.
     * The value returned must be of the same class as this instance.
     * @param val the internal value.
     * @return the singleton value of the operation.
     * @throws VgnIllegalArgumentException if the parameter is out of the legal
     * range of values for the class.
     * @see IQueryOp
     */
    public static SubqueryOp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        // Every value from MIN_VAL to MAX_VAL must have a case. A value without one falls through
        // to the exception below.
        switch (val) {
            case IN_VAL:
                return IN;
            case NOT_IN_VAL:
                return NOT_IN;
            case EXISTS_VAL:
                return EXISTS;
            case NOT_EXISTS_VAL:
                return NOT_EXISTS;
            case EQUAL_VAL:
                return EQUAL;
            case NOT_EQUAL_VAL:
                return NOT_EQUAL;
            case LESS_THAN_VAL:
                return LESS_THAN;
            case LESS_THAN_OR_EQUAL_VAL:
                return LESS_THAN_OR_EQUAL;
            case GREATER_THAN_VAL:
                return GREATER_THAN;
            case GREATER_THAN_OR_EQUAL_VAL:
                return GREATER_THAN_OR_EQUAL;
            case EQUAL_ALL_VAL:
                return EQUAL_ALL;
            case NOT_EQUAL_ALL_VAL:
                return NOT_EQUAL_ALL;
            case LESS_THAN_ALL_VAL:
                return LESS_THAN_ALL;
            case LESS_THAN_OR_EQUAL_ALL_VAL:
                return LESS_THAN_OR_EQUAL_ALL;
            case GREATER_THAN_ALL_VAL:
                return GREATER_THAN_ALL;
            case GREATER_THAN_OR_EQUAL_ALL_VAL:
                return GREATER_THAN_OR_EQUAL_ALL;
            case EQUAL_ANY_VAL:
                return EQUAL_ANY;
            case NOT_EQUAL_ANY_VAL:
                return NOT_EQUAL_ANY;
            case LESS_THAN_ANY_VAL:
                return LESS_THAN_ANY;
            case LESS_THAN_OR_EQUAL_ANY_VAL:
                return LESS_THAN_OR_EQUAL_ANY;
            case GREATER_THAN_ANY_VAL:
                return GREATER_THAN_ANY;
            case GREATER_THAN_OR_EQUAL_ANY_VAL:
                return GREATER_THAN_OR_EQUAL_ANY;
        }

        // value doesn't match any operator
        MsgObject mo = VgnUtilMsg.getMsgObject("42",
            String.valueOf(val));
        // Reached for any value outside 0 to 21, for example -1 or 22. The offending value is
        // passed along as the message argument.
        throw new VgnIllegalArgumentException(mo);
    }


    /** Returns the SQL string corresponding to this operation.
     * @return a String representing this operation.
     * @throws VgnIllegalArgumentException if the internal value matches no operator.
     */
    public String toString() {
        // The result is the SQL fragment itself, for example EQUAL_ANY gives " = any ". Changing a
        // string changes the generated SQL.
        switch (getValue()) {
            case IN_VAL:
                return IN_STR;
            case NOT_IN_VAL:
                return NOT_IN_STR;
            case EXISTS_VAL:
                return EXISTS_STR;
            case NOT_EXISTS_VAL:
                return NOT_EXISTS_STR;
            case EQUAL_VAL:
                return EQUAL_STR;
            case NOT_EQUAL_VAL:
                return NOT_EQUAL_STR;
            case LESS_THAN_VAL:
                return LESS_THAN_STR;
            case LESS_THAN_OR_EQUAL_VAL:
                return LESS_THAN_OR_EQUAL_STR;
            case GREATER_THAN_VAL:
                return GREATER_THAN_STR;
            case GREATER_THAN_OR_EQUAL_VAL:
                return GREATER_THAN_OR_EQUAL_STR;
            case EQUAL_ALL_VAL:
                return EQUAL_ALL_STR;
            case NOT_EQUAL_ALL_VAL:
                return NOT_EQUAL_ALL_STR;
            case LESS_THAN_ALL_VAL:
                return LESS_THAN_ALL_STR;
            case LESS_THAN_OR_EQUAL_ALL_VAL:
                return LESS_THAN_OR_EQUAL_ALL_STR;
            case GREATER_THAN_ALL_VAL:
                return GREATER_THAN_ALL_STR;
            case GREATER_THAN_OR_EQUAL_ALL_VAL:
                return GREATER_THAN_OR_EQUAL_ALL_STR;
            case EQUAL_ANY_VAL:
                return EQUAL_ANY_STR;
            case NOT_EQUAL_ANY_VAL:
                return NOT_EQUAL_ANY_STR;
            case LESS_THAN_ANY_VAL:
                return LESS_THAN_ANY_STR;
            case LESS_THAN_OR_EQUAL_ANY_VAL:
                return LESS_THAN_OR_EQUAL_ANY_STR;
            case GREATER_THAN_ANY_VAL:
                return GREATER_THAN_ANY_STR;
            case GREATER_THAN_OR_EQUAL_ANY_VAL:
                return GREATER_THAN_OR_EQUAL_ANY_STR;
        }
        // value doesn't match any operator
        MsgObject mo = VgnUtilMsg.getMsgObject("42",
            String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
