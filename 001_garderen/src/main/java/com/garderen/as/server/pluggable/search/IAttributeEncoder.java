package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.exception.ValidationException;

/**
 * This is an opaque class which is used to encode the typed fields in an object
 * index (e.g., dates, channels, etc.) into the formats required by an external
 * server. An implementation may encode fields of a particular type as a `long'
 * or as a text string, or converting the type into a concatentated series of
 * `keywords'.
 */
public interface IAttributeEncoder
{

	/**
	 * Takes a value and converts it to a format suitable for indexing. For
	 * example, the value can be a java.util.Date which is encoded as a
	 * fixed-length date format, or as a long.
	 * 
	 * @param value
	 *            the attribute value
	 * 
	 * @return the encoded value
	 * 
	 * @throws ValidationException
	 *             if the value cannot be encoded
	 */
	public abstract String encode(final Object value) throws ValidationException;

	/**
	 * Takes a value and converts it to a format suitable for indexing. 
     * This method is used to encode range query parameters or form filters.
	 * 
	 * @param value
	 *            the attribute value
     * @param clazz
     *            the class of the value; may be a primitive
	 * 
	 * @return the encoded value
	 * 
	 * @throws ValidationException
	 *             if the value cannot be encoded
	 */
	public abstract String encode(final String value, final Class clazz) throws ValidationException;

	/**
	 * Takes an encoded string value that was encoded using the 
     * {@link #encode(String, Class)} method and translates it back to the 
     * specified class.
	 * 
	 * @param value
	 *            the encoded attribute value
     * @param clazz
     *            the class into which to decode the string value
	 * 
	 * @return the translated value
	 * 
	 * @throws ValidationException
	 *             if the value cannot be decoded
	 */
	public abstract Object decode(final String value, final Class clazz) throws ValidationException;
}
