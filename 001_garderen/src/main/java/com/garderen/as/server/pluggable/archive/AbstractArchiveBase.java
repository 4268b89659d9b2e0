package com.garderen.as.server.pluggable.archive;

import com.opentext.ecm.services.elib.Selector;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextClient;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Date;

public abstract class AbstractArchiveBase<T extends ArchiveProperties> extends AbstractConfigurable<T> {

	private static final ContextLogger log = LoggingManager
			.getContextLogger(AbstractArchiveBase.class);
	
	/**
	 * Archive base class
	 * 
	 * @param properties a set of properties used to configure the pluggable
	 */
	public AbstractArchiveBase(T properties) {
		super();
		this.setProperties(properties);
	}

	/**
	 * Instructs AS whether or not to cache instances of this pluggable interface
	 * implementation
	 * 
	 * @return false
	 */
	public boolean isCacheable() {
		return false;
	}

	/**
	 * Encodes a number into a octal string<br>
	 * <br>
	 * Encoding is such that transforming the decimal numbers into octal numbers
	 * results in a lesser significant bit, lower limit octal String and most
	 * significant bit higher limit octal String. The technique is to preserve
	 * the octal number and, if the number is positive, reserve the most
	 * significant bit to identify the actual number. If the number is negative,
	 * the number is encoded as the complement and prepended with a "-" (hex 2D)
	 * to ensure that encoded negative numbers are lower than encoded positive
	 * numbers<br>
	 * <br>
	 * The technique ensures that a series of negative decimal numbers map to
	 * their raw bit complement preserving their order when transformed to a
	 * string
	 * 
	 * @param date the <code>Date</code> to transform
	 * @return encoded date
	 * @throws ValidationException
	 */
	public String encodeDate(Date date) throws ValidationException {
		// Dates are encoded as their epoch milliseconds, so decodeDate can restore them exactly.
		return encodeNumber(date.getTime());
	}

	/**
	 * Encodes any supported numeric type
	 * 
	 * @param number any supported numeric data type
	 * @return string encoded number
	 * @throws ValidationException
	 * @see #encodeDate
	 */
	public String encodeNumber(Number number) throws ValidationException {
		assertNotNull("Number", number);
		// Every type goes through doubleValue, so long values beyond 2^53 lose precision before
		// they are encoded.
		return encodeDouble(number.doubleValue());
	}

	/**
	 * Encodes a Double
	 * 
	 * @see #encodeNumber
	 */
	protected String encodeDouble(Double number) {
		// For a non-negative double, the raw bits grow with its value, so zero-padded octal of
		// those bits sorts like the number. Example: 1.0 has bits 0x3FF0000000000000, which is
		// "3776" followed by 17 zeros in octal, padded to 22 digits with one leading '0'.
		long bits = Double.doubleToRawLongBits(number);
		boolean negative = bits < 0;
		if (negative) {
			// This equals ~bits. It clears the sign bit so toOctalString sees a non-negative
			// value, and decodeDouble applies the same step to reverse it.
			bits = -1 - bits;
		}
		String octal = Long.toOctalString(bits);
		if (negative) {
			// '-' (0x2D) sorts before '0', so negative encodings come before every padded positive
			// one.
			return "-" + octal;
		} else {
			return new String(ZEROS, 0, OCTAL_LENGTH - octal.length()) + octal;
		}
	}

	/**
	 * A full 64-bit value takes 22 octal digits. This must stay declared before ZEROS, which is
	 * sized from it during static initialization.
	 */
	private static final int OCTAL_LENGTH = Long.toOctalString(-1).length();

	private static final char[] ZEROS = new char[OCTAL_LENGTH];

	static {
		Arrays.fill(ZEROS, '0');
	}

	/**
	 * Decodes a String back into a java Date using same technique as {@link #encodeNumber}
	 * 
	 * @param stringEncodedDate
	 * @return decoded date
	 * @throws ValidationException
	 * @see #encodeNumber
	 */
	public Date decodeDate(String stringEncodedDate)
			throws ValidationException {
		return new Date(this.decodeNumber(stringEncodedDate, Long.class).longValue());
	}

	/**
	 * Decodes a String back into any supported numeric type
	 * 
	 * @param stringEncodedNumber the encoded number
	 * @param decodedNumberType any supported numeric type
	 * @return type-casted number
	 * @throws ValidationException
	 * @see #encodeNumber
	 */
	public Number decodeNumber(String stringEncodedNumber, Class decodedNumberType) throws ValidationException {
		this.assertNotNull("String", (Object) stringEncodedNumber);
		assertNotNull("Class", decodedNumberType);
		// A class that is not a Number subtype is rejected with INVALID_PARAMETER.
		if (Number.class.isAssignableFrom(decodedNumberType)) {
			Number number = this.decodeDouble(stringEncodedNumber);
			if (decodedNumberType.equals(Double.class)) {
				return Double.valueOf(number.doubleValue());
			} else if (decodedNumberType.equals(Float.class)) {
				return Float.valueOf(number.floatValue());
			} else if (decodedNumberType.equals(Long.class)) {
				// The narrowing conversions here follow Number rules and truncate toward zero.
				return Long.valueOf(number.longValue());
			} else if (decodedNumberType.equals(Integer.class)) {
				return Integer.valueOf(number.intValue());
			} else if (decodedNumberType.equals(Short.class)) {
				return Short.valueOf(number.shortValue());
			} else if (decodedNumberType.equals(Byte.class)) {
				return Byte.valueOf(number.byteValue());
			} else {
				// Any other Number subtype receives the decoded Double itself.
				return number;
			}
		} else {
			MsgObject msgObj = ArchiveMsg.getMsgObject(
					"1", decodedNumberType
							.getName());
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, msgObj);
		}
	}

	private Double decodeDouble(String six) {
		boolean negative;
		int index = (negative = six.startsWith("-")) ? 1 : 0;
		// The text is parsed in radix 8. Non-octal text fails here with NumberFormatException, not
		// ValidationException.
		long bits = Long.parseLong(six.substring(index),8);
		if (negative) {
			bits = -1 - bits;
		}
		return Double.longBitsToDouble(bits);
	}

	private void assertNotNull(String name, Object o) throws ValidationException {
		if (o != null) {
			return;
		}
		MsgObject msgObj = ClientCommonMsg.getMsgObject("87", name);
		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msgObj);
	}
	
	public static String getCauseMessage(Exception e) {
		return OpenTextClient.getCauseMessage(e);
	}
	
	private Selector _selector;
	
	protected Selector getSelector() {
		if (_selector == null) {
			// The selector is built once per instance on first use and asks for metadata only, not
			// ACL, classifications or security clearance. The argument order differs from the
			// setter order below.
			_selector = createSelector(false, false, true, false);
		}
		return _selector;
	}
	
	private static Selector createSelector(boolean acl, boolean classification, boolean metadata, boolean secClearance) {
	    Selector selector = new Selector();
	    selector.setClassifications(classification);
	    selector.setMetadata(metadata);
	    selector.setAcl(acl);
	    selector.setSecClearanceInfo(secClearance);
	    return selector;
	}

	public static final String ERROR_POLICY_PROPERTY = "com.garderen.archive.errorPolicy";

	@Override
	protected String getErrorPolicyProperty() {
		// All archive pluggables built on this base read their error policy from this one property
		// name.
		return ERROR_POLICY_PROPERTY;
	}

}
