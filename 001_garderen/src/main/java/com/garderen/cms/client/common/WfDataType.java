/*
 * Defines a closed set of ten data-kind constants, each pairing an int code held by the EnumObject
 * base with a display name. getInstance maps a code or a name back to the shared constant, and
 * toString maps a constant to its name, so getInstance(x.toString()) returns x itself. The
 * constructor is private and readResolve routes deserialization through getInstance, so there is
 * exactly one instance per code and callers can compare with == or use the isXxx tests.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

public final class WfDataType extends EnumObject
    implements ITranslatableConst
{
	public static final int NULL_TYPE_VAL = 0;

	public static final String NULL_TYPE_STR = "NULL";
	
	/**
	 * Each kind is declared as a code, a name and the instance; the code must match its case in
	 * getInstance(int) and toString, and the name must match its test in getInstance(String).
	 */
	public static final WfDataType NULL_TYPE = new WfDataType(NULL_TYPE_VAL);

	public static final int STRING_TYPE_VAL = 1;

	public static final String STRING_TYPE_STR = "STRING";
	
	public static final WfDataType STRING_TYPE = new WfDataType(STRING_TYPE_VAL);

	public static final int FLOAT_TYPE_VAL = 2;

	public static final String FLOAT_TYPE_STR = "FLOAT";
	
	public static final WfDataType FLOAT_TYPE = new WfDataType(FLOAT_TYPE_VAL);

	public static final int INTEGER_TYPE_VAL = 3;

	public static final String INTEGER_TYPE_STR = "INTEGER";
	
	public static final WfDataType INTEGER_TYPE = new WfDataType(INTEGER_TYPE_VAL);

	public static final int DATETIME_TYPE_VAL = 4;

	public static final String DATETIME_TYPE_STR = "DATETIME";
	
	public static final WfDataType DATETIME_TYPE = new WfDataType(DATETIME_TYPE_VAL);

	public static final int BOOLEAN_TYPE_VAL = 5;

	public static final String BOOLEAN_TYPE_STR = "BOOLEAN";
	
	public static final WfDataType BOOLEAN_TYPE = new WfDataType(BOOLEAN_TYPE_VAL);

	public static final int USER_TYPE_VAL = 6;

	public static final String USER_TYPE_STR = "USER";
	
	public static final WfDataType USER_TYPE = new WfDataType(USER_TYPE_VAL);

	public static final int GROUP_TYPE_VAL = 7;

	public static final String GROUP_TYPE_STR = "GROUP";
	
	public static final WfDataType GROUP_TYPE = new WfDataType(GROUP_TYPE_VAL);

	public static final int ROLE_TYPE_VAL = 8;

	public static final String ROLE_TYPE_STR = "ROLE";
	
	public static final WfDataType ROLE_TYPE = new WfDataType(ROLE_TYPE_VAL);

	public static final int USERCRED_TYPE_VAL = 9;

	public static final String USERCRED_TYPE_STR = "USERCRED";
	
	public static final WfDataType USERCRED_TYPE = new WfDataType(USERCRED_TYPE_VAL);

	/**
	 * Codes run from 0 to 9 with no gaps, so VALUE_COUNT of 10 equals MAX_VAL - MIN_VAL + 1; a new
	 * kind needs MAX_VAL and VALUE_COUNT raised along with it.
	 */
	public static final int MIN_VAL = NULL_TYPE_VAL;
	public static final int MAX_VAL = USERCRED_TYPE_VAL;
	protected static final int VALUE_COUNT = 10;
	public static int getValueCount()
	{
		return VALUE_COUNT;
	}

	private WfDataType(int val)
	{
		super(val);
	}

	/**
	 * Java serialization calls readResolve after reading an object, and returning the constant for
	 * the stored code replaces the freshly read copy, so == still holds after a round trip; a code
	 * outside 0 to 9 in the stream raises IllegalArgumentException here.
	 */
	public Object readResolve()
		throws ObjectStreamException
	{
		return getInstance(getValue());
	}

	/**
	 * The literal cases 0 to 9 track the _VAL constants, so getInstance(4) returns DATETIME_TYPE,
	 * while -1 or 10 falls out of the switch to the exception.
	 */
	public static WfDataType getInstance(int val)
		throws IllegalArgumentException
	{
		switch (val)
		{
			case 0:
				return NULL_TYPE;

			case 1:
				return STRING_TYPE;

			case 2:
				return FLOAT_TYPE;

			case 3:
				return INTEGER_TYPE;

			case 4:
				return DATETIME_TYPE;

			case 5:
				return BOOLEAN_TYPE;

			case 6:
				return USER_TYPE;

			case 7:
				return GROUP_TYPE;

			case 8:
				return ROLE_TYPE;

			case 9:
				return USERCRED_TYPE;

		} // switch val

		throw new IllegalArgumentException("Invalid value: " + val);
	}

	/**
	 * Matching uses equals, so it is exact and case-sensitive: "BOOLEAN" gives BOOLEAN_TYPE but
	 * "boolean" throws. The null test comes first, so a null argument yields NULL_TYPE instead of
	 * failing, and none of the later val.equals calls ever sees null.
	 */
	public static WfDataType getInstance(String val)
		throws IllegalArgumentException
	{
		if ((val == null) || val.equals(NULL_TYPE_STR))
		{
			return NULL_TYPE;
		}
		if (val.equals(STRING_TYPE_STR))
		{
			return STRING_TYPE;
		}
		if (val.equals(FLOAT_TYPE_STR))
		{
			return FLOAT_TYPE;
		}
		if (val.equals(INTEGER_TYPE_STR))
		{
			return INTEGER_TYPE;
		}
		if (val.equals(DATETIME_TYPE_STR))
		{
			return DATETIME_TYPE;
		}
		if (val.equals(BOOLEAN_TYPE_STR))
		{
			return BOOLEAN_TYPE;
		}
		if (val.equals(USER_TYPE_STR))
		{
			return USER_TYPE;
		}
		if (val.equals(GROUP_TYPE_STR))
		{
			return GROUP_TYPE;
		}
		if (val.equals(ROLE_TYPE_STR))
		{
			return ROLE_TYPE;
		}
		if (val.equals(USERCRED_TYPE_STR))
		{
			return USERCRED_TYPE;
		}

		throw new IllegalArgumentException("Invalid value: " + val);
	}

	/**
	 * Each test compares the stored code, which matches identity with the constant because there
	 * is one instance per code.
	 */
	public boolean isNullType()
	{
		return getValue() == NULL_TYPE_VAL;
	}
	
	public boolean isStringType()
	{
		return getValue() == STRING_TYPE_VAL;
	}
	
	public boolean isFloatType()
	{
		return getValue() == FLOAT_TYPE_VAL;
	}
	
	public boolean isIntegerType()
	{
		return getValue() == INTEGER_TYPE_VAL;
	}
	
	public boolean isDatetimeType()
	{
		return getValue() == DATETIME_TYPE_VAL;
	}
	
	public boolean isBooleanType()
	{
		return getValue() == BOOLEAN_TYPE_VAL;
	}
	
	public boolean isUserType()
	{
		return getValue() == USER_TYPE_VAL;
	}
	
	public boolean isGroupType()
	{
		return getValue() == GROUP_TYPE_VAL;
	}
	
	public boolean isRoleType()
	{
		return getValue() == ROLE_TYPE_VAL;
	}
	
	public boolean isUserCredType()
	{
		return getValue() == USERCRED_TYPE_VAL;
	}
	
	/**
	 * Every constant has a case here, and each returned name is accepted by getInstance(String);
	 * the default branch fires only for a code that has no case.
	 */
	public String toString()
	{
		switch (getValue())
		{
			case NULL_TYPE_VAL:
				return NULL_TYPE_STR;

			case STRING_TYPE_VAL:
				return STRING_TYPE_STR;

			case FLOAT_TYPE_VAL:
				return FLOAT_TYPE_STR;

			case INTEGER_TYPE_VAL:
				return INTEGER_TYPE_STR;
				
			case DATETIME_TYPE_VAL:
				return DATETIME_TYPE_STR;
				
			case BOOLEAN_TYPE_VAL:
				return BOOLEAN_TYPE_STR;
				
			case USER_TYPE_VAL:
				return USER_TYPE_STR;
				
			case GROUP_TYPE_VAL:
				return GROUP_TYPE_STR;
				
			case ROLE_TYPE_VAL:
				return ROLE_TYPE_STR;

			case USERCRED_TYPE_VAL:
				return USERCRED_TYPE_STR;

			default:
				throw new IllegalArgumentException("Invalid value: " + getValue());
		} // switch getValue
	}
}
