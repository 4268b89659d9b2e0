/*
 * Defines a closed set of 22 singleton operators that join a value to a subquery. Each operator
 * carries an int code and the SQL text it prints as. getInstance turns a code back into its
 * singleton, toString turns a singleton into its text, and readResolve routes deserialization
 * through getInstance so that only the shared constants circulate and identity comparison keeps
 * working. Codes run without gaps from MIN_VAL to MAX_VAL, and both switches must list the same
 * codes, because a code missing from them makes them throw.
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
* <P>A query operator for queries in a subquery or subquery expression.</P>
*/
public final class SubqueryOp extends EnumObject implements IQueryOp, ITranslatableConst
{
	/**
	 * Each operator is declared as a triple: the int code, the text with a space on both sides,
	 * and the singleton built from the code. The padding lets callers concatenate without adding
	 * their own spaces, so "col" + IN + "(select ...)" yields "col in (select ...)".
	 */
	public static final int IN_VAL = 0;
	public static final String IN_STR = " in ";
	public static final SubqueryOp IN = new SubqueryOp(IN_VAL);
	public static final int NOT_IN_VAL = 1;
	public static final String NOT_IN_STR = " not in ";
	public static final SubqueryOp NOT_IN = new SubqueryOp(NOT_IN_VAL);
	public static final int EXISTS_VAL = 2;
	public static final String EXISTS_STR = " exists ";
	public static final SubqueryOp EXISTS = new SubqueryOp(EXISTS_VAL);
	public static final int NOT_EXISTS_VAL = 3;
	public static final String NOT_EXISTS_STR = " not exists ";
	public static final SubqueryOp NOT_EXISTS = new SubqueryOp(NOT_EXISTS_VAL);
	public static final int EQUAL_VAL = 4;
	public static final String EQUAL_STR = " = ";
	public static final SubqueryOp EQUAL = new SubqueryOp(EQUAL_VAL);
	public static final int NOT_EQUAL_VAL = 5;
	public static final String NOT_EQUAL_STR = " != ";
	public static final SubqueryOp NOT_EQUAL = new SubqueryOp(NOT_EQUAL_VAL);
	public static final int LESS_THAN_VAL = 6;
	public static final String LESS_THAN_STR = " < ";
	public static final SubqueryOp LESS_THAN = new SubqueryOp(LESS_THAN_VAL);
	public static final int LESS_THAN_OR_EQUAL_VAL = 7;
	public static final String LESS_THAN_OR_EQUAL_STR = " <= ";
	public static final SubqueryOp LESS_THAN_OR_EQUAL = new SubqueryOp(LESS_THAN_OR_EQUAL_VAL);
	public static final int GREATER_THAN_VAL = 8;
	public static final String GREATER_THAN_STR = " > ";
	public static final SubqueryOp GREATER_THAN = new SubqueryOp(GREATER_THAN_VAL);
	public static final int GREATER_THAN_OR_EQUAL_VAL = 9;
	public static final String GREATER_THAN_OR_EQUAL_STR = " >= ";
	public static final SubqueryOp GREATER_THAN_OR_EQUAL = new SubqueryOp(GREATER_THAN_OR_EQUAL_VAL);
	/**
	 * The all and any families reuse the comparison text of codes 4 to 9 followed by a quantifier
	 * word; for example EQUAL_ALL prints " = all " and LESS_THAN_ANY prints " < any ".
	 */
	public static final int EQUAL_ALL_VAL = 10;
	public static final String EQUAL_ALL_STR = " = all ";
	public static final SubqueryOp EQUAL_ALL = new SubqueryOp(EQUAL_ALL_VAL);
	public static final int NOT_EQUAL_ALL_VAL = 11;
	public static final String NOT_EQUAL_ALL_STR = " != all ";
	public static final SubqueryOp NOT_EQUAL_ALL = new SubqueryOp(NOT_EQUAL_ALL_VAL);
	public static final int LESS_THAN_ALL_VAL = 12;
	public static final String LESS_THAN_ALL_STR = " < all ";
	public static final SubqueryOp LESS_THAN_ALL = new SubqueryOp(LESS_THAN_ALL_VAL);
	public static final int LESS_THAN_OR_EQUAL_ALL_VAL = 13;
	public static final String LESS_THAN_OR_EQUAL_ALL_STR = " <= all ";
	public static final SubqueryOp LESS_THAN_OR_EQUAL_ALL = new SubqueryOp(LESS_THAN_OR_EQUAL_ALL_VAL);
	public static final int GREATER_THAN_ALL_VAL = 14;
	public static final String GREATER_THAN_ALL_STR = " > all ";
	public static final SubqueryOp GREATER_THAN_ALL = new SubqueryOp(GREATER_THAN_ALL_VAL);
	public static final int GREATER_THAN_OR_EQUAL_ALL_VAL = 15;
	public static final String GREATER_THAN_OR_EQUAL_ALL_STR = " >= all ";
	public static final SubqueryOp GREATER_THAN_OR_EQUAL_ALL = new SubqueryOp(GREATER_THAN_OR_EQUAL_ALL_VAL);
	public static final int EQUAL_ANY_VAL = 16;
	public static final String EQUAL_ANY_STR = " = any ";
	public static final SubqueryOp EQUAL_ANY = new SubqueryOp(EQUAL_ANY_VAL);
	public static final int NOT_EQUAL_ANY_VAL = 17;
	public static final String NOT_EQUAL_ANY_STR = " != any ";
	public static final SubqueryOp NOT_EQUAL_ANY = new SubqueryOp(NOT_EQUAL_ANY_VAL);
	public static final int LESS_THAN_ANY_VAL = 18;
	public static final String LESS_THAN_ANY_STR = " < any ";
	public static final SubqueryOp LESS_THAN_ANY = new SubqueryOp(LESS_THAN_ANY_VAL);
	public static final int LESS_THAN_OR_EQUAL_ANY_VAL = 19;
	public static final String LESS_THAN_OR_EQUAL_ANY_STR = " <= any ";
	public static final SubqueryOp LESS_THAN_OR_EQUAL_ANY = new SubqueryOp(LESS_THAN_OR_EQUAL_ANY_VAL);
	public static final int GREATER_THAN_ANY_VAL = 20;
	public static final String GREATER_THAN_ANY_STR = " > any ";
	public static final SubqueryOp GREATER_THAN_ANY = new SubqueryOp(GREATER_THAN_ANY_VAL);
	public static final int GREATER_THAN_OR_EQUAL_ANY_VAL = 21;
	public static final String GREATER_THAN_OR_EQUAL_ANY_STR = " >= any ";
	public static final SubqueryOp GREATER_THAN_OR_EQUAL_ANY = new SubqueryOp(GREATER_THAN_OR_EQUAL_ANY_VAL);
	/**
	 * MIN_VAL and MAX_VAL bound the contiguous code range 0 to 21. Adding an operator means giving
	 * it the next code, moving MAX_VAL to it and adding a case to both switches.
	 */
	public static final int MIN_VAL = IN_VAL;
	public static final int MAX_VAL = GREATER_THAN_OR_EQUAL_ANY_VAL;
	/**
	 * Derived as MAX_VAL + 1, so it equals the number of operators only while the codes start at 0
	 * with no gaps: 21 + 1 = 22.
	 */
	protected static final int QUERYOP_COUNT = MAX_VAL + 1;
	public static int getOpCount()
	{
		return QUERYOP_COUNT;
	}
	/**
	 * Private, so the constants above are the only instances the class itself creates; the code is
	 * handed to EnumObject and read back through getValue() in the switches and in readResolve.
	 */
	private SubqueryOp(int val)
	{
		super(val);
	}
	/**
	 * Called by Java serialization after an object is read: it replaces the freshly deserialized
	 * copy with the constant for its code, so == comparisons against the constants still hold. A
	 * stream carrying a code outside 0 to 21 makes getInstance throw here.
	 */
	public Object readResolve() throws ObjectStreamException
	{
		 return getInstance(getValue());
	}
	/**
	 * Maps a code to its shared constant with one explicit case per code; for example
	 * getInstance(11) returns NOT_EQUAL_ALL. Negative codes and codes above MAX_VAL reach the
	 * default branch.
	 */
	public static SubqueryOp getInstance(int val)
			throws VgnIllegalArgumentException
	{
		switch (val)
		{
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
			default:
				// The rejected code is passed as text into the message object that the exception
				// carries.
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
				throw new VgnIllegalArgumentException(mo);
		}
	}
	/**
	 * Returns the padded operator text for this instance's code so it can be spliced straight into
	 * a query string; it mirrors getInstance case for case.
	 */
	public String toString()
	{
		switch (getValue())
		{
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
			// Reports an unknown code with the same message as getInstance.
			default:
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
				throw new VgnIllegalArgumentException(mo);
		}
	}
}
