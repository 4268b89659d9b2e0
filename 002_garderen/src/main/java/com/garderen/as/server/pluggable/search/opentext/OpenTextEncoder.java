package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.AttributeEncoder;
import com.garderen.as.server.pluggable.search.SearchMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;

public class OpenTextEncoder extends AttributeEncoder {

	/**
	 * 64 bits at 3 bits per octal digit needs 22 digits. -1L is the longest value,
	 * "1777777777777777777777".
	 */
	private static final int OCTAL_LENGTH = Long.toOctalString(-1L).length();
	private static final char[] ZEROS = new char[OCTAL_LENGTH];
	private static final long COMPLEMENT = -1L;
	private static final String NEGATIVE_SIGN = "-";

	static {
		Arrays.fill(ZEROS, '0');
	}

	@Override
	public String encodeNumber(Number n) throws ValidationException {
		// Every Number passes through doubleValue, so longs above 2^53 lose precision.
		assertNotNull("Number", n);
		//all numbers are encoded as doubles with this index.
		return encodeDouble(n.doubleValue());
	}

	@Override
	public Number decodeNumber(String s, Class c) throws ValidationException {
		assertNotNull("String", s);
		assertNotNull("Class", c);

		// The decoded double is narrowed to the requested wrapper. Other Number classes get the
		// Double itself.
		if (Number.class.isAssignableFrom(c)) {
			Number number = decodeDouble(s);
			if (c.equals(Double.class)) {
				return number.doubleValue();
			} else if (c.equals(Float.class)) {
				return number.floatValue();
			} else if (c.equals(Long.class)) {
				return number.longValue();
			} else if (c.equals(Integer.class)) {
				return number.intValue();
			} else if (c.equals(Short.class)) {
				return number.shortValue();
			} else if (c.equals(Byte.class)) {
				return number.byteValue();
			} else {
				return number;
			}
		} else {
			MsgObject msg = SearchMsg.getMsgObject("1", c.getName());
	  		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	}

	/*
	 * Stores the double as the octal form of its 64bit IEEE-754 bits, zero padded for
	 * non-negative values and complemented with a leading sign for negative values.
	 */
	protected String encodeDouble(Double n) {
		long bits = Double.doubleToRawLongBits(n);
		boolean negative = bits < 0;
		//for negative numbers, complement all the bits
		if (negative) {
			// -1 - bits equals ~bits, so this flips every bit and cannot overflow.
			bits = COMPLEMENT - bits;
		}
		String octal = Long.toOctalString(bits);

		if (negative) {
			return NEGATIVE_SIGN + octal;
		}
		// Non-negative values are left-padded to 22 digits. For example, 1.0 has bits
		// 0x3FF0000000000000, giving "377600000000000000000", stored as "0377600000000000000000".
		return String.valueOf(ZEROS, 0, OCTAL_LENGTH - octal.length()) + octal;
	}

	protected Double decodeDouble(String s) {
		boolean negative = s.startsWith(NEGATIVE_SIGN);
		if (negative) {
			s = s.substring(1);
		}
		// With the sign removed, the digits are read as a base-8 long.
		long l = Long.parseLong(s, 8);
		//need to complement all the bits to get to the proper long value
		if (negative) {
			l = COMPLEMENT - l;
		}
		return Double.longBitsToDouble(l);
	}

	private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextEncoder.class);
}
