/*
 * Defines a closed set of five SPF error codes, valued 0 to 4, as shared instances of an
 * EnumObject subclass. getInstance maps an int to its instance, readResolve routes deserialized
 * objects through it so only the shared instances circulate, and toString pairs the value with its
 * fixed English label from getStringValue.
 */
package com.garderen.as.ui.spf;

import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

public final class SPFErrorCode extends EnumObject implements IVgnErrorCode
{
    /**
     * Both constructors are private, so the five constants below are the only instances this class
     * creates.
     */
    private SPFErrorCode()
    {}

	private SPFErrorCode(int val) {
		super(val);
	}

    /**
     * Each code takes an int value, a label and a shared instance; a new code needs all three plus
     * a case in both getStringValue and getInstance, or its value throws IllegalArgumentException.
     */
    public static final int AUTHORIZATION_ERROR_VAL = 0;
    public static final String AUTHORIZATION_ERROR_STR = "Authorization Error";
    public static final SPFErrorCode AUTHORIZATION_ERROR =
        new SPFErrorCode(AUTHORIZATION_ERROR_VAL);

    public static final int AUTHENTICATION_ERROR_VAL = 1;
    public static final String AUTHENTICATION_ERROR_STR = "Authentication Error";
    public static final SPFErrorCode AUTHENTICATION_ERROR =
        new SPFErrorCode(AUTHENTICATION_ERROR_VAL);
        
    public static final int VALIDATION_ERROR_VAL = 2;
    public static final String VALIDATION_ERROR_STR = "Validation Error";
    public static final SPFErrorCode VALIDATION_ERROR =
        new SPFErrorCode(VALIDATION_ERROR_VAL);
        
    public static final int ASSET_NOT_FOUND_ERROR_VAL = 3;
    public static final String ASSET_NOT_FOUND_ERROR_STR = "Asset Not Found Error";
    public static final SPFErrorCode ASSET_NOT_FOUND_ERROR =
        new SPFErrorCode(ASSET_NOT_FOUND_ERROR_VAL);

    public static final int FATAL_ERROR_VAL = 4;
    public static final String FATAL_ERROR_STR = "Fatal Error";
    public static final SPFErrorCode FATAL_ERROR =
                                              new SPFErrorCode(FATAL_ERROR_VAL);

    /**
     * Defines deserialization behavior of enumerated types.
     * <p />
     * This method ensures that {@link Object#equals(Object) equals} and
     * {@link Object#hashCode() hashCode} semantics work properly with
     * enumerated types and object serialization.
     *
     * @return the canonical instance for this object's value
     * @throws ObjectStreamException
     */
    public Object readResolve() throws ObjectStreamException
    {
        // Replaces a freshly deserialized copy with the shared constant of the same value, so
        // identity comparisons still hold; a value outside 0 to 4 throws IllegalArgumentException.
        return getInstance(_val);
    }

	/**
	 * Obtain a printable representation of this object
	 * 
	 * @return String 
	 */
	public String toString() {
		// For value 3 this builds "Error 3 (Asset Not Found Error)".
		StringBuffer buf = new StringBuffer();
		buf.append("Error ");
		buf.append(_val);
		buf.append(" (");
		buf.append(getStringValue());
		buf.append(")");
		return buf.toString();	}

	/**
	 * @return String
	 */
	private String getStringValue() {
		// Maps the value to its label; any value without a case throws IllegalArgumentException.
		switch (_val) {
			case AUTHORIZATION_ERROR_VAL:
		        return AUTHORIZATION_ERROR_STR;
			case AUTHENTICATION_ERROR_VAL:
				return AUTHENTICATION_ERROR_STR;
			case VALIDATION_ERROR_VAL:
				return VALIDATION_ERROR_STR;
			case ASSET_NOT_FOUND_ERROR_VAL:
				return ASSET_NOT_FOUND_ERROR_STR;
			case FATAL_ERROR_VAL:
				return FATAL_ERROR_STR;
			default:
				throw (new IllegalArgumentException("Invalid value: " + _val));
		}
	}

	public static SPFErrorCode getInstance(int val) throws IllegalArgumentException {
	    // For example 2 returns VALIDATION_ERROR, the same object on every call, while 5 or -1
	    // throws IllegalArgumentException.
	    switch (val) {
	    	case AUTHORIZATION_ERROR_VAL:
	    		return AUTHORIZATION_ERROR;
			case AUTHENTICATION_ERROR_VAL:
				return AUTHENTICATION_ERROR;
			case VALIDATION_ERROR_VAL:
				return VALIDATION_ERROR;
			case ASSET_NOT_FOUND_ERROR_VAL:
				return ASSET_NOT_FOUND_ERROR;
			case FATAL_ERROR_VAL:
				return FATAL_ERROR;
			default:
				throw (new IllegalArgumentException("Invalid value: " + val));
		}
	}
}
