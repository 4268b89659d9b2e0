package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Provides an enumeration of priority values to specify the significance
 * of a workflow entity, where high priority indicates the highest
 * precedence or importance.
 */
public final class WfPriority extends EnumObject implements ITranslatableConst
{
	/**
	 * Values run from -1 to 1, so MEDIUM is 0 and a higher value means a higher priority.
	 */
	public static final int LOW_VAL = -1;
	public static final String LOW_STR = "Low";
	public static final WfPriority LOW = new WfPriority(LOW_VAL);
	public static final int MEDIUM_VAL = 0;
	public static final String MEDIUM_STR = "Medium";
	public static final WfPriority MEDIUM = new WfPriority(MEDIUM_VAL);
	public static final int HIGH_VAL = 1;
	public static final String HIGH_STR = "High";
	public static final WfPriority HIGH = new WfPriority(HIGH_VAL);
	public static final int MIN_VAL = -1;
	public static final int MAX_VAL = 1;
	/**
	 * 1 - (-1) + 1 = 3 values.
	 */
	protected static final int VALUE_COUNT = MAX_VAL - MIN_VAL + 1;

	public static int getValueCount() { return VALUE_COUNT; }

	/**
	 * This constructor is private so that only the constants declared
	 * in this class exist.
	 */
	private WfPriority(int val) { super(val); }

	/**
	 * Replaces a deserialized object with the matching constant.
	 * 
	 * @see #getInstance(int)
	 */
	@Override
	public Object readResolve() throws ObjectStreamException
	{
		// Keeps each priority a singleton after deserialization, so == comparisons against LOW,
		// MEDIUM and HIGH stay valid.
		return WfPriority.getInstance(getValue());
	}

	/**
	 * Returns the enum instance for the given enum value.
	 * @param val must be one of
	 * <ul>
	 * <li>{@link #LOW_VAL}
	 * <li>{@link #MEDIUM_VAL}
	 * <li>{@link #HIGH_VAL}
	 * </ul>
	 * @throws VgnIllegalArgumentException if <code>val</code> 
	 * is not in the range [{@link #MIN_VAL}..{@link #MAX_VAL}]
	 * @see #getInstance(String)
	 * @see #getValue
	 */
	public static WfPriority getInstance(int val) throws VgnIllegalArgumentException
	{
		// The default label comes first, but Java matches cases by value, so the order has no
		// effect. Any value other than -1, 0 or 1 throws.
		switch (val)
		{
			default:
				MsgObject msg = VgnUtilMsg.getMsgObject
					("42", String.valueOf(val));
				throw new VgnIllegalArgumentException (msg);

			case LOW_VAL:
				return LOW;
			case MEDIUM_VAL:
				return MEDIUM;
			case HIGH_VAL:
				return HIGH;
		}
	}

	/**
	 * Returns the enum instance having the given string value.
	 * @param string must be one of
	 * <ul>
	 * <li>{@link #LOW_STR}
	 * <li>{@link #MEDIUM_STR}
	 * <li>{@link #HIGH_STR}
	 * </ul>
	 * @throws VgnIllegalArgumentException if <code>string</code>
	 * is not one of the permitted value strings
	 * @see #getInstance(int)
	 * @see #toString
	 */
	public static WfPriority getInstance(String string) throws VgnIllegalArgumentException
	{
		// Matching ignores case, so "HIGH" and "high" both give HIGH. Null matches nothing and is
		// reported as "null" in the message.
		if (LOW_STR.equalsIgnoreCase(string))
			return LOW;
		else if (MEDIUM_STR.equalsIgnoreCase(string))
			return MEDIUM;
		else if (HIGH_STR.equalsIgnoreCase(string))
			return HIGH;
		else
		{
			MsgObject msg = VgnUtilMsg.getMsgObject
				("42", String.valueOf (string));
			throw new VgnIllegalArgumentException(msg);
		}
	}

	/**
	 * Returns <code>true</code> if this object is {@link #LOW}.
	 */
	public boolean isLow() { return getValue() == LOW_VAL; }

	/**
	 * Returns <code>true</code> if this object is {@link #MEDIUM}.
	 */
	public boolean isMedium() { return getValue() == MEDIUM_VAL; }

	/**
	 * Returns <code>true</code> if this object is {@link #HIGH}.
	 */
	public boolean isHigh() { return getValue() == HIGH_VAL; }

	/**
	 * Returns the string form of this object:
	 * {@link #LOW_STR}, {@link #MEDIUM_STR} or {@link #HIGH_STR}.
	 * @see #getInstance(String)
	 */
	@Override
	public String toString()
	{
		// Inverse of getInstance(String). The strings returned are the capitalised forms.
		switch (getValue())
		{
			default:
				MsgObject msg = VgnUtilMsg.getMsgObject
					("42", String.valueOf (getValue()));
				throw new VgnIllegalArgumentException (msg);

			case LOW_VAL:
				return LOW_STR;
			case MEDIUM_VAL:
				return MEDIUM_STR;
			case HIGH_VAL:
				return HIGH_STR;
		}
	}
}
