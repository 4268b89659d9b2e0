package com.garderen.http.client;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.ObjectStreamException;

/**
 * Error code for HttpClient.
 */
public class HttpClientErrorCode
    extends EnumObject
    implements
        ITranslatableConst,
        IVgnErrorCode
{
	/**
	 * Each numeric value also needs a case in getInstance and in getStringValue. Without one,
	 * getInstance and toString throw IllegalArgumentException for that code.
	 */
	public static final int UNKNOWN_VAL = 0;
	public static final String UNKNOWN_STR = "Unknown";
	public static final HttpClientErrorCode UNKNOWN = new HttpClientErrorCode(UNKNOWN_VAL);

	public static final int IO_ERROR_VAL = 1;
	public static final String IO_ERROR_STR = "IOError";
	public static final HttpClientErrorCode IO_ERROR = new HttpClientErrorCode(IO_ERROR_VAL);

	public static final int INVALID_MULTIPART_MSG_VAL = 2;
	public static final String INVALID_MULTIPART_MSG_STR = "InvalidMultipartMsg";
	public static final HttpClientErrorCode INVALID_MULTIPART_MSG_ERROR =
		new HttpClientErrorCode(INVALID_MULTIPART_MSG_VAL);

	public static final int INVALID_RESPONSE_VAL = 3;
	public static final String INVALID_RESPONSE_STR = "InvalidResponse";
	public static final HttpClientErrorCode INVALID_RESPONSE_ERROR =
		new HttpClientErrorCode(INVALID_RESPONSE_VAL);

    /**
     * Get the instance of this class created with the specified value.
     * @param val the value.
     * @return the instance of this class.
     */
    public static HttpClientErrorCode getInstance(int val)
        throws IllegalArgumentException
    {
        HttpClientErrorCode result;

        // Returns the shared constant, so codes can be compared with ==, as HttpClientException
        // does against UNKNOWN. Any value outside 0 to 3 throws.
        switch(val)
        {
            case IO_ERROR_VAL:
                result = IO_ERROR;
                break;
            case INVALID_MULTIPART_MSG_VAL:
                result = INVALID_MULTIPART_MSG_ERROR;
                break;
            case INVALID_RESPONSE_VAL:
                result = INVALID_RESPONSE_ERROR;
                break;
            case UNKNOWN_VAL:
                result = UNKNOWN;
                break;
            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }

        return result;
    }

    /**
     * Private constructor, since instances should only be retrieved with getInstance()
     */
    private HttpClientErrorCode(int value)
    {
        super(value);
    }

    /**
     * Ensure that singleton is preserved.
     * @return the instance after deserializing
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        // Swaps a deserialized copy for the shared constant, so identity comparison still holds
        // after serialization.
        return HttpClientErrorCode.getInstance(_val);
    }

    /**
     * Get the string representation of the object.
     * @return the string representation.
     */
    public String toString()
    {
        // Example: IO_ERROR prints as "Error 1 (IOError)".
        StringBuilder buf = new StringBuilder();

        buf.append("Error ");
        buf.append(_val);
        buf.append(" (");
        buf.append(getStringValue());
        buf.append(")");

        return buf.toString();
    }

    /**
     * Get the non-translated string associated with each constant.
     * @return the non-translated string of each constant.
     */
    private String getStringValue()
    {
        String result;

        // Gives untranslated names for logging. The cases must match those in getInstance.
        switch(_val)
        {
            case IO_ERROR_VAL:
                result = IO_ERROR_STR;
                break;
            case INVALID_MULTIPART_MSG_VAL:
                result = INVALID_MULTIPART_MSG_STR;
                break;
            case INVALID_RESPONSE_VAL:
                result = INVALID_RESPONSE_STR;
                break;
            case UNKNOWN_VAL:
                result = UNKNOWN_STR;
                break;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }

        return result;
    }

}
