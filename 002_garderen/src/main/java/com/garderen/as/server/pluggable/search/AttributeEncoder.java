/*
 * Converts attribute values to strings for search and parses stored strings back into dates and
 * numbers. encode(Object) picks a branch by runtime type. Arrays recurse per element and are
 * joined with spaces, dates go through encodeDate to a millisecond count, and numbers use
 * toString. The object and reference types shown reduce to their id string, streams are read to
 * the end, and anything else falls back to toString. decode supports only Date and Number targets
 * and rejects every other class with a ValidationException. encode(String, Class) returns its text
 * unchanged once the class is non-null.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.ClientCommonMsg;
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

public class AttributeEncoder
  implements IAttributeEncoder
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AttributeEncoder.class);

  public String encode(Object value)
    throws ValidationException
  {
    // A null value becomes an empty string, whereas decode and encode(String, Class) return null
    // for null text.
    if (value == null)
    {
      return new String();
    }
    // Object[] is tested first; byte[] and char[] are not Object[] subtypes, so they still reach
    // their own branches below.
    if ((value instanceof Object[]))
    {
      return encodeArray((Object[])value);
    }
    if ((value instanceof Date))
    {
      return encodeDate((Date)value);
    }
    if ((value instanceof byte[]))
    {
      // The bytes are decoded with the platform default charset.
      return new String((byte[])value);
    }
    if ((value instanceof char[]))
    {
      return new String((char[])value);
    }
    if ((value instanceof Number))
    {
      return encodeNumber((Number)value);
    }
    if ((value instanceof ExtensibleApplicationObject))
    {
      return ((ExtensibleApplicationObject)value).getId().getId();
    }
    if ((value instanceof ManagedObjectVCMRef))
    {
      return ((ManagedObjectVCMRef)value).getId();
    }
    if ((value instanceof ExtensibleApplicationObjectRef))
    {
      return ((ExtensibleApplicationObjectRef)value).getId();
    }
    if ((value instanceof GUID))
    {
      return ((GUID)value).getId();
    }
    if ((value instanceof InputStream))
    {
      return encodeStream((InputStream)value);
    }
    return value.toString();
  }

  public String encode(String encodedAttribute, Class clz)
    throws ValidationException
  {
    if (encodedAttribute == null)
    {
      return null;
    }
    // The class is checked only after the null test, so null text with a null class returns null
    // without error.
    assertNotNull("Class", clz);

    return encodedAttribute;
  }

  public Object decode(String encodedAttribute, Class clz)
    throws ValidationException
  {
    if (encodedAttribute == null)
    {
      return null;
    }
    assertNotNull("Class", clz);

    // isAssignableFrom accepts Date subclasses such as java.sql.Timestamp, but decodeDate always
    // builds a plain Date.
    if (Date.class.isAssignableFrom(clz))
    {
      return decodeDate(encodedAttribute);
    }
    if (Number.class.isAssignableFrom(clz))
    {
      // Number subclasses pass this test, yet decodeNumber accepts only the exact classes it
      // lists, so BigDecimal, for example, is rejected there.
      return decodeNumber(encodedAttribute, clz);
    }
    MsgObject msg = SearchMsg.getMsgObject("1", clz.getName());

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
  }

  protected String encodeDate(Date dateValue)
    throws ValidationException
  {
    // Example: a Date 1500 ms after the epoch encodes as "1500".
    return encodeNumber(Long.valueOf(dateValue.getTime()));
  }

  protected Date decodeDate(String encodedAttribute)
    throws ValidationException
  {
    Long longValue = (Long)decodeNumber(encodedAttribute, Long.class);
    return new Date(longValue.longValue());
  }

  protected String encodeNumber(Number numberValue)
    throws ValidationException
  {
    return numberValue.toString();
  }

  /**
   * Target classes are matched with equals, not assignability. Malformed text, or a value outside
   * the target range such as "300" for Byte, propagates the NumberFormatException from the parse
   * call rather than a ValidationException.
   */
  protected Number decodeNumber(String encodedAttribute, Class clz)
    throws ValidationException
  {
    if (clz.equals(Long.class))
    {
      return Long.valueOf(Long.parseLong(encodedAttribute));
    }
    if (clz.equals(Integer.class))
    {
      return Integer.valueOf(Integer.parseInt(encodedAttribute));
    }
    if (clz.equals(Short.class))
    {
      return Short.valueOf(Short.parseShort(encodedAttribute));
    }
    if (clz.equals(Byte.class))
    {
      return Byte.valueOf(Byte.parseByte(encodedAttribute));
    }
    if (clz.equals(Double.class))
    {
      return Double.valueOf(Double.parseDouble(encodedAttribute));
    }
    if (clz.equals(Float.class))
    {
      return Float.valueOf(Float.parseFloat(encodedAttribute));
    }
    // The abstract Number type is decoded as a Double, so "42" yields 42.0.
    if (clz.equals(Number.class))
    {
      return Double.valueOf(Double.parseDouble(encodedAttribute));
    }

    MsgObject msg = SearchMsg.getMsgObject("1", clz.getName());

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
  }

  protected String encodeArray(Object[] objectArray)
    throws ValidationException
  {
    // Presizes the buffer at 64 characters per element (length shifted left by 6), so 3 elements
    // reserve 192.
    StringBuffer strBuf = new StringBuffer(objectArray.length << 6);

    for (int i = 0; i < objectArray.length; ++i)
    {
      // Elements are encoded recursively, so nested arrays flatten into one space-separated
      // string, and a null element adds only a space. The trim drops the trailing separator and
      // any edge whitespace, so [null, "b"] gives " b " and then "b".
      strBuf.append(encode(objectArray[i])).append(' ');
    }

    return strBuf.toString().trim();
  }

  protected String encodeStream(InputStream istream)
    throws ValidationException
  {
    // The reader uses the platform default charset and reads one character at a time until read
    // returns -1.
    InputStreamReader isr = new InputStreamReader(istream);
    StringBuffer buffer = new StringBuffer();
    try
    {
      int next = 0;
      while ((next = isr.read()) != -1)
      {
        buffer.append((char)next);
      }
    }
    catch (IOException ioe)
    {
      // An IOException during reading is wrapped in a ValidationException with the cause attached.
      MsgObject msg = ServerPluggableMsg.getMsgObject("19");

      throw ValidationException.getOne(this, msg, ioe);
    }
    finally
    {
      // The reader, and with it the stream, is closed on every path; a failing close is ignored so
      // it cannot replace the result or an exception already thrown.
      try {
        isr.close(); } catch (Exception ignore) {
      }
    }
    return buffer.toString();
  }

  protected void assertNotNull(String name, Object object)
    throws ValidationException
  {
    if (object != null)
      return;
    MsgObject msg = ClientCommonMsg.getMsgObject("87", name);

    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
  }
}
