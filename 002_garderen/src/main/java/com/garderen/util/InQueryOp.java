/*
 * Defines exactly two singleton operators, IN and NOT_IN, keyed by the integer values 0 and 1.
 * getInstance maps a value back to its singleton, readResolve uses it so deserialized copies
 * collapse to those singletons, and toString yields the SQL keyword. Any value outside 0..1 raises
 * VgnIllegalArgumentException with message "42".
 */
package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
 * Enumeration object for SQL <i>in</i> query operators.
 */
 
public final class InQueryOp
	extends EnumObject
	implements IQueryOp, ITranslatableConst
{
	/** The SQL <i>in</i> operator constant. */
	public static final int IN_VAL = 0;
	/**
	 * The surrounding spaces let the string sit directly between a column name and a value list,
	 * as in "id" + IN_STR + "(1,2)".
	 */
	public static final String IN_STR = " in ";
	public static final InQueryOp IN = new InQueryOp(IN_VAL);

	/** The SQL <i>not in</i> operator constant. */
	public static final int NOT_IN_VAL = 1;
	public static final String NOT_IN_STR = " not in ";
	public static final InQueryOp NOT_IN = new InQueryOp(NOT_IN_VAL);

	/** The minimum operator value. */
	public static final int MIN_VAL = 0;

	/** The maximum operator value. */
	public static final int MAX_VAL = 1;

	/** The number of operators. */
	protected static final int QUERYOP_COUNT = 2;

	public static int getOpCount()
	{
		return QUERYOP_COUNT;
	}

	/**
	 * Private, so IN and NOT_IN remain the only instances and can be compared with ==.
	 */
	private InQueryOp(int val)
	{
		super(val);
	}

	/**
	 * @see java.io.Serializable
	 */
	@Override
	public Object readResolve()
		throws ObjectStreamException
	{
		// Returns the shared constant rather than the freshly deserialized object, so ==
		// comparisons still hold after serialization.
		return getInstance(getValue());
	}

	public static InQueryOp getInstance(int val)
		throws VgnIllegalArgumentException
	{
		switch (val)
		{
			case IN_VAL :
				return IN;
			case NOT_IN_VAL :
				return NOT_IN;

			default :
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
				throw new VgnIllegalArgumentException(mo);
		}
	}

	@Override
	public String toString()
	{
		switch (getValue())
		{
			case IN_VAL :
				return IN_STR;
			case NOT_IN_VAL :
				return NOT_IN_STR;

			default :
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
				throw new VgnIllegalArgumentException(mo);
		}
	}

}
