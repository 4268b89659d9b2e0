/*
 * Renders a managed object as the XML text from its toXML method, encoded as UTF-8. The same XML
 * is also returned as the object's archive metadata. A null object gives an empty stream from
 * render and an empty string from getMetadata.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveMetadata;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.VgnRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class XmlRendition
  implements IArchiveRendition, IArchiveMetadata, HasElsName
{
  public static final String ID = "data";
  public static final String NAME = "DATA";
  public static final String MIME_TYPE = "application/xml";
  public static final String ELS_NAME = "application/xml";

  public InputStream render(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    try
    {
      // A null object produces an empty stream rather than an error.
      if (mo == null) {
        return new ByteArrayInputStream(new byte[0]);
      }
      return new ByteArrayInputStream(mo.toXML().getBytes("UTF-8"));
    }
    catch (Exception ex)
    {
      // Any exception raised while building or encoding the XML is rethrown wrapped in
      // VgnRuntimeException, so callers see it as unchecked.
      throw new VgnRuntimeException(ex);
    }
  }

  public String getMimeType(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return "application/xml";
  }

  public String getElsName(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return "application/xml";
  }

  public String getMetadata(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // A null object gives empty metadata, matching the empty stream from render.
    if (mo == null) {
      return new String();
    }
    return mo.toXML();
  }
}
