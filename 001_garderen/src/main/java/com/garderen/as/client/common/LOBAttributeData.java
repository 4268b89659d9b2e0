/*
 * Stores a LOB attribute value that may be a StreamOps handle, so that callers read it as an
 * InputStream while the raw handle stays reachable through getStreamOps.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.StreamOps;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Special need for LOBAttributes to have a stream-based accessor
 */
public class LOBAttributeData extends AttributeData
  implements Cloneable, Serializable
{
  public LOBAttributeData(AttributeDefinitionData attrDef,
                          Object value, ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    super(attrDef, value, objectTypeRef);
  }

  public LOBAttributeData(AttributeDefinitionData attrDef,
                          InputStream valStream, ObjectTypeRef objectTypeRef)
    throws ApplicationException
  {
    super(attrDef, valStream, objectTypeRef);
  }

  /**
   * Reports clean only when the stored value is a StreamOps whose key is null; a null value or any
   * other stored value counts as dirty.
   */
  public boolean isDirty()
  {
    if (super.getValue() == null)
    {
      return true;
    }

    if( super.getValue() instanceof StreamOps )
    {
      StreamOps sops = (StreamOps)super.getValue();
      if( sops.getKey() == null )
      {
        // A stream without a key is not considered dirty
        return false;
      }
    }

    return true;
  }

  @Override
  public Object getValue()
  {
    // Each call wraps the StreamOps in a new StreamOpsInputStream, and any other stored value is
    // returned unchanged.
    if( super.getValue() instanceof StreamOps )
      return new StreamOpsInputStream((StreamOps)super.getValue());
    else
      return super.getValue();
  }

  public InputStream getStream()
  {
    // Casts the result of getValue, so a stored value of a non-stream type makes this throw
    // ClassCastException.
    return (InputStream)getValue();
  }

  public void setStream(InputStream str)
  {
    super.setValue(str);
  }

  public StreamOps getStreamOps()
  {
    // Returns the handle without wrapping it, and returns null for any other stored value.
    if( super.getValue() instanceof StreamOps )
      return (StreamOps)super.getValue();
    else
      return null;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
