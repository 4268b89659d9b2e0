/*
 * Converts objects to and from XML text through Castor's static Marshaller and Unmarshaller, using
 * in-memory string writers and readers.
 */
package com.garderen.as.ui.common.util;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;

import java.io.StringReader;
import java.io.StringWriter;

public class CastorUtils
{
  public static String marshalToString(Object obj)
    throws MarshalException, ValidationException
  {
    StringWriter sw = new StringWriter();
    Marshaller.marshal(obj, sw);
    return sw.toString();
  }

  public static final Object getObject(Class type, String xmlData)
    throws MarshalException, ValidationException
  {
    // A null type, a null string or an empty string skips unmarshalling and yields null, but
    // whitespace-only data still reaches the unmarshaller.
    if (type == null || xmlData == null || xmlData.length() < 1) {
      return null;
    }
    return Unmarshaller.unmarshal(type, new StringReader(xmlData));
  }
}
