/*
 * Typesafe enumeration of utility error codes: each code pairs an int value with a display string
 * and one shared instance. getInstance turns an int into its shared instance, readResolve uses it
 * to swap a deserialized copy for that instance, and toString prints the value with its display
 * string through getStringValue. Both switches must list the same values, because any value
 * missing from one of them makes that method throw IllegalArgumentException.
 */
package com.garderen.util;

import java.io.ObjectStreamException;

public final class UtilErrorCode extends EnumObject implements IVgnErrorCode {

    /**
     * <p>UtilErrorCode constants.</p>
     */

    public static final int UNKNOWN_VAL = 0;
    public static final String UNKNOWN_STR = "Unknown";
    /**
     * Each code follows the same pattern: an int value, a display string and a singleton built
     * from that value. A new code needs a case in both getInstance and getStringValue. Without
     * them, its instance cannot be resolved or printed.
     */
    public static final UtilErrorCode UNKNOWN = new UtilErrorCode(UNKNOWN_VAL);

    public static final int INVALID_LICENSE_VAL = 1;
    public static final String INVALID_LICENSE_STR = "InvalidLicense";
    public static final UtilErrorCode INVALID_LICENSE = new UtilErrorCode(INVALID_LICENSE_VAL);

    public static final int JSAFE_ERROR_VAL = 2;
    public static final String JSAFE_ERROR_STR = "JSafeError";
    public static final UtilErrorCode JSAFE_ERROR = new UtilErrorCode(JSAFE_ERROR_VAL);

    public static final int ILLEGAL_STATE_VAL = 3;
    public static final String ILLEGAL_STATE_STR = "IllegalState";
    public static final UtilErrorCode ILLEGAL_STATE = new UtilErrorCode(ILLEGAL_STATE_VAL);

    public static final int INDEX_OUT_OF_BOUNDS_VAL = 4;
    public static final String INDEX_OUT_OF_BOUNDS_STR = "IndexOutOfBounds";
    public static final UtilErrorCode INDEX_OUT_OF_BOUNDS = new UtilErrorCode(INDEX_OUT_OF_BOUNDS_VAL);

    public static final int ILLEGAL_ARGUMENT_VAL = 5;
    public static final String ILLEGAL_ARGUMENT_STR = "IllegalArgument";
    public static final UtilErrorCode ILLEGAL_ARGUMENT = new UtilErrorCode(ILLEGAL_ARGUMENT_VAL);

    public static final int MISSING_RESOURCE_VAL = 6;
    public static final String MISSING_RESOURCE_STR = "MissingResource";
    public static final UtilErrorCode MISSING_RESOURCE = new UtilErrorCode(MISSING_RESOURCE_VAL);

    public static final int NULL_POINTER_VAL = 7;
    public static final String NULL_POINTER_STR = "NullPointer";
    public static final UtilErrorCode NULL_POINTER = new UtilErrorCode(NULL_POINTER_VAL);

    public static final int LICENSE_ERROR_VAL = 8;
    public static final String LICENSE_ERROR_STR = "LicenseError";
    public static final UtilErrorCode LICENSE_ERROR = new UtilErrorCode(LICENSE_ERROR_VAL);

    public static final int XML_ERROR_VAL = 9;
    public static final String XML_ERROR_STR = "XmlError";
    public static final UtilErrorCode XML_ERROR = new UtilErrorCode(XML_ERROR_VAL);


    /**
     * <p>Returns an instance of UtilErrorCode with the specified value.</p>
     * @param val a value
     * @return an instance of UtilErrorCode class
     * @throws IllegalArgumentException if the value is not valid
     */
    public static UtilErrorCode getInstance(int val) throws IllegalArgumentException {
        // Maps the raw value to the shared constant. For example, 4 returns INDEX_OUT_OF_BOUNDS.
        // Any value outside 0 through 9, including negatives, reaches the default branch and
        // throws.
        switch (val) {
            case UNKNOWN_VAL: return UNKNOWN;
            case INVALID_LICENSE_VAL: return INVALID_LICENSE;
            case JSAFE_ERROR_VAL: return JSAFE_ERROR;
            case ILLEGAL_STATE_VAL: return ILLEGAL_STATE;
            case INDEX_OUT_OF_BOUNDS_VAL: return INDEX_OUT_OF_BOUNDS;
            case ILLEGAL_ARGUMENT_VAL: return ILLEGAL_ARGUMENT;
            case MISSING_RESOURCE_VAL: return MISSING_RESOURCE;
            case NULL_POINTER_VAL: return NULL_POINTER;
            case LICENSE_ERROR_VAL: return LICENSE_ERROR;
            case XML_ERROR_VAL: return XML_ERROR;

            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    /**
     * Because the constructor is private, the only instances are the constants declared in this
     * class, so callers can compare codes with ==.
     */
    private UtilErrorCode (int val) {
        super(val);
    }


    /**
     * If an instance is read back through Java serialization, this returns the matching constant
     * in place of the newly read copy. That keeps == comparisons valid. A stream holding an
     * unknown value fails here with IllegalArgumentException.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(_val);
    }


    public String toString () {
        StringBuilder buf = new StringBuilder(128);
        // For example, ILLEGAL_ARGUMENT prints as "Error 5 (IllegalArgument)".
        buf.append("Error ").append(_val).append(" (").append(getStringValue()).append(")");
        return buf.toString();
    }


    private String getStringValue () {
        // Mirrors the switch in getInstance, mapping each value to its display string instead of
        // its instance.
        switch (_val) {
            case UNKNOWN_VAL: return UNKNOWN_STR;
            case INVALID_LICENSE_VAL: return INVALID_LICENSE_STR;
            case JSAFE_ERROR_VAL: return JSAFE_ERROR_STR;
            case ILLEGAL_STATE_VAL: return ILLEGAL_STATE_STR;
            case INDEX_OUT_OF_BOUNDS_VAL: return INDEX_OUT_OF_BOUNDS_STR;
            case ILLEGAL_ARGUMENT_VAL: return ILLEGAL_ARGUMENT_STR;
            case MISSING_RESOURCE_VAL: return MISSING_RESOURCE_STR;
            case NULL_POINTER_VAL: return NULL_POINTER_STR;
            case LICENSE_ERROR_VAL: return LICENSE_ERROR_STR;
            case XML_ERROR_VAL: return XML_ERROR_STR;

            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }

}
