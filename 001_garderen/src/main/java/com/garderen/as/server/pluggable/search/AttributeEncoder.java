package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ObjectTypeFamily;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

public class AttributeEncoder implements IAttributeEncoder
{

	public AttributeEncoder()
	{
		super();
	}

	/**
	 * Encodes a value as a string for indexing.
	 */
	@Override
	public String encode(final Object o) throws ValidationException
	{
		// Null encodes as an empty string here, whereas encode(String, Class) and decode return
		// null for null.
		if (o == null)
		{
			return new String(); // null values are encoded as an empty string
		}
		
		// Arrays recurse through encode, so nested arrays flatten and null elements leave extra
		// spaces. For example, {"a", null, "b"} gives "a  b".
		if (o instanceof Object[])			
		{
			return encodeArray((Object[]) o);
		}
		else if (o instanceof Date)
		{
			return encodeDate((Date) o);
		}
		else if (o instanceof byte[])
		{
			// Bytes are decoded with the platform default charset.
			return new String((byte[]) o);
		}
		else if (o instanceof char[])
		{
			return new String((char[]) o);
		}
		else if (o instanceof Number)
		{
			return encodeNumber((Number) o);
		}
		else if (o instanceof ExtensibleApplicationObject)
		{
			return ((ExtensibleApplicationObject) o).getId().getId();
		}
		else if (o instanceof ManagedObjectVCMRef)
		{
			return ((ManagedObjectVCMRef) o).getId();
		}
		else if (o instanceof ExtensibleApplicationObjectRef)
		{
			return ((ExtensibleApplicationObjectRef) o).getId();	
		}
		else if (o instanceof GUID)
		{
			return ((GUID) o).getId();
		}
		else if (o instanceof InputStream)
		{
			return encodeStream((InputStream) o);
		}
		else if (o instanceof AsLocaleRef)
		{	
			return ((AsLocaleRef) o).getJavaLocale().toString();
		}
		else if (o instanceof ObjectTypeFamily)
		{
			return o.toString();
		}
		else
		{
			return o.toString();
		}
	}

	@Override
	public String encode(final String value, final Class c) throws ValidationException
	{
		if (value == null)
		{
			return null;
		}
		// The value is returned unchanged; the class is only checked for null.
		assertNotNull("Class", c);
		return value;
	}

	@Override
	public Object decode(final String value, final Class c) throws ValidationException
	{
		if (value == null)
		{
			return null;
		}
		assertNotNull("Class", c);
		
		// Only Date and Number targets are decodable; any other class throws ValidationException.
		if (Date.class.isAssignableFrom(c))
		{
			return decodeDate(value);
		}
		else if (Number.class.isAssignableFrom(c))
		{
			return decodeNumber(value, c);
		}
		else
		{
			final MsgObject msg = SearchMsg.getMsgObject(
				"1", c.getName());
			throw ValidationException.getOne(
					ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	}
	
	protected String encodeDate(final Date date) throws ValidationException
	{
		// Dates are stored as epoch milliseconds, so new Date(1000) encodes as "1000". decodeDate
		// reverses this through Long.
		return encodeNumber(date.getTime());
	}

	/**
	 * Converts the specified string value to a java.util.Date.
	 * 
	 * @param date
	 *            the text to decode
	 * 
	 * @return the specified date
	 */
	protected Date decodeDate(final String date) throws ValidationException
	{
		// Non-numeric text throws NumberFormatException, which is unchecked, rather than
		// ValidationException.
		return new Date((Long) decodeNumber(date, Long.class));
	}
	
	protected String encodeNumber(final Number number) throws ValidationException
	{
		return number.toString();
	}

	protected Number decodeNumber(final String number, final Class c) throws ValidationException
	{
		// Matching is by exact class. Number.class decodes to Double, and other Number subclasses
		// such as BigDecimal are rejected.
		if (c.equals(Long.class))
		{
			return Long.parseLong(number);
		}
		else if (c.equals(Integer.class))
		{
			return Integer.parseInt(number);
		}
		else if (c.equals(Short.class))
		{
			return Short.parseShort(number);
		}
		else if (c.equals(Byte.class))
		{
			return Byte.parseByte(number);
		}
		else if (c.equals(Double.class))
		{
			return Double.parseDouble(number);
		}
		else if (c.equals(Float.class))
		{
			return Float.parseFloat(number);
		}
		else if (c.equals(Number.class))
		{
			return Double.parseDouble(number);
		}
		else
		{
			final MsgObject msg = SearchMsg.getMsgObject(
				"1", c.getName());

			throw ValidationException.getOne(
					ASErrorCode.INVALID_PARAMETER, this, msg);
		}
	}

	/**
	 * Converts an array to a space-separated string.
	 * @param array the array
	 * @return the text
	 * @throws ValidationException if the array cannot be formated.
	 */
	protected String encodeArray(final Object[] array) throws ValidationException
	{
		// Reserves 64 characters per element, so 3 elements start at a capacity of 192.
		StringBuffer strBuf = new StringBuffer(array.length << 6);
		for (int i = 0; i < array.length; i++)
		{
			strBuf.append(encode(array[i])).append(' ');
		}
		// trim also strips leading whitespace from the first value and trailing whitespace from
		// the last.
		return strBuf.toString().trim();
	}

	/**
	 * Converts a stream to a string.
	 * 
	 * @param is
	 *            the stream
	 * 
	 * @return the text
	 * 
	 * @throws ValidationException
	 *             if the stream cannot be converted
	 */
	protected String encodeStream(final InputStream is) throws ValidationException
	{
		// Reads with the platform default charset. The finally block closes the caller's stream
		// whether or not reading succeeds.
		final InputStreamReader isr = new InputStreamReader(is);
		final StringBuffer buffer = new StringBuffer();

		try
		{
			int next = 0;

			while ((next = isr.read()) != -1)
			{
				buffer.append((char) next);
			}
		}
		catch (final IOException ioe)
		{
			final MsgObject msg = ServerPluggableMsg.getMsgObject(
				"19");
			throw ValidationException.getOne(this, msg, ioe);
		}
		finally
		{
			try
			{
				isr.close();
			}
			catch (final Exception e)
			{
				// ignore
			}
		}
		return buffer.toString();
	}

	/**
	 * Utility for asserting that a non-null parameter has been specified for a
	 * given method call. Pass the name of the parameter and the value to check
	 * for null. If the parameter is null, an <code>ValidationException</code>
	 * will be thrown with the appropriate localized message. If the value is
	 * non-null, then no exception is thrown and the call passes through
	 * normally.
	 * 
	 * @param name
	 *            the name of the parameter. It will only be used to throw the
	 *            exception if the value is null.
	 * @param value
	 *            the argument to check for null
	 * 
	 * @throws ValidationException
	 *             if <code>value</code> is null
	 */
	protected void assertNotNull(final String name, final Object value)
			throws ValidationException
	{
		if (value != null)
		{
			return;
		}

		final MsgObject msg = ClientCommonMsg.getMsgObject(
			"87", name);

		throw ValidationException.getOne(
				ASErrorCode.INVALID_PARAMETER, this, msg);			
	}

    // 
    // Private fields.
    //


    private static final ContextLogger log = LoggingManager
            .getContextLogger(AttributeEncoder.class);


}
