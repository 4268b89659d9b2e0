/*
 * Enumerates four parameter types (int, long, string and serial), each a shared constant carrying
 * an int code and a string name. getInstance maps either form to its constant, and toString maps a
 * constant back to its name. readResolve routes deserialized copies through getInstance so that
 * each one resolves to the shared constant, which keeps == comparisons working. Unknown ints or
 * strings raise VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class ParamTypeCode
	extends EnumObject implements ITranslatableConst
{ 
	// Enumeration values and strings
	public static final int INT_TYPE_VAL = 0;
	public static final String INT_TYPE_STR = "IntType";  

	public static final ParamTypeCode INT_TYPE =
			new ParamTypeCode(INT_TYPE_VAL);

	public static final int LONG_TYPE_VAL = 1;
	public static final String LONG_TYPE_STR = "LongType";  

	public static final ParamTypeCode LONG_TYPE =
			new ParamTypeCode(LONG_TYPE_VAL);

	public static final int STRING_TYPE_VAL = 2;
	public static final String STRING_TYPE_STR = "StringType";  

	public static final ParamTypeCode STRING_TYPE =
			new ParamTypeCode(STRING_TYPE_VAL);

	public static final int SERIAL_TYPE_VAL = 3;
	public static final String SERIAL_TYPE_STR = "SerialType";  

	public static final ParamTypeCode SERIAL_TYPE =
			new ParamTypeCode(SERIAL_TYPE_VAL);

	/**
	 * MIN_VAL, MAX_VAL and VALUE_COUNT (MAX_VAL - MIN_VAL + 1) must stay in step with the
	 * constants and with the switches in both getInstance methods and toString.
	 */
	public static final int MIN_VAL = 0;
	public static final int MAX_VAL = 3;
	protected static final int VALUE_COUNT = 4;  

	public static int getValueCount()
	{
		return VALUE_COUNT; 
	}

	/**
	 * Private, so the four constants above are the only instances this class creates; deserialized
	 * copies are swapped out by readResolve.
	 */
	private ParamTypeCode(int val)
	{
		super(val); 
	}

	/**
	 * Calls <code>getInstance(int)</code>.
	 */
	public Object readResolve()
		throws ObjectStreamException
	{
		return getInstance(getValue());
	}   

	/**
	 * Returns the <code>ParamTypeCode</code> instance with the
	 * given integer value.
	 * @param val the enumeration's value
	 * @return <code>ParamTypeCode</code> instance with the given value
	 * @throws VgnIllegalArgumentException
	 */
	public static ParamTypeCode getInstance(int val)
		throws VgnIllegalArgumentException
	{
		// For example, getInstance(2) returns STRING_TYPE, while getInstance(4) reaches default
		// and throws with the value's text in the message.
		switch (val)
		{
			case INT_TYPE_VAL:
				return INT_TYPE;
			case LONG_TYPE_VAL:
				return LONG_TYPE;
			case STRING_TYPE_VAL:
				return STRING_TYPE;
			case SERIAL_TYPE_VAL:
				return SERIAL_TYPE;
			default: {
				MsgObject mo = VgnUtilMsg.getMsgObject(
					"42", String.valueOf(val));  
				throw new VgnIllegalArgumentException(mo);
			}  
		} 
	}

	/**
	 * Returns the <code>ParamTypeCode</code> for the given string.
	 * @param val the enumeration's value
	 * @return <code>ParamTypeCode</code> instance with the given
	 * value
	 * @throws VgnIllegalArgumentException
	 */
	public static ParamTypeCode getInstance(String val)
		throws VgnIllegalArgumentException
	{
		// Matching is exact and case-sensitive because equals is called on the constant, so null
		// or "inttype" matches nothing and throws instead of raising NullPointerException.
		if (INT_TYPE_STR.equals(val))
			return INT_TYPE;
		if (LONG_TYPE_STR.equals(val))
			return LONG_TYPE;
		if (STRING_TYPE_STR.equals(val))
			return STRING_TYPE;
		if (SERIAL_TYPE_STR.equals(val))
			return SERIAL_TYPE;
		MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));  
		throw new VgnIllegalArgumentException(mo);
	}

	/**
	 * Each test compares getValue() with the int code, so it agrees with getInstance(int).
	 */
	public boolean isIntType()
	{
		return this.getValue() == INT_TYPE_VAL; 
	}

	public boolean isLongType()
	{
		return this.getValue() == LONG_TYPE_VAL; 
	}

	public boolean isStringType()
	{
		return this.getValue() == STRING_TYPE_VAL; 
	}

	public boolean isSerialType()
	{
		return this.getValue() == SERIAL_TYPE_VAL; 
	}

	/**
	 * Returns a string representation of this enumeration's value.
	 * @return a string representation of this enumeration's value
	 * @throws VgnIllegalArgumentException
	 */
	public String toString()
	{
		// Inverse of getInstance(String): SERIAL_TYPE gives "SerialType", which maps back to
		// SERIAL_TYPE.
		switch (this.getValue())
		{
			case INT_TYPE_VAL:
				return INT_TYPE_STR;
			case LONG_TYPE_VAL:
				return LONG_TYPE_STR;
			case STRING_TYPE_VAL:
				return STRING_TYPE_STR;
			case SERIAL_TYPE_VAL:
				return SERIAL_TYPE_STR;
			default: {
				MsgObject mo = VgnUtilMsg.getMsgObject(
					"42", String.valueOf(this.getValue()));  
				throw new VgnIllegalArgumentException(mo);
			}  
		} 
	} 
}
