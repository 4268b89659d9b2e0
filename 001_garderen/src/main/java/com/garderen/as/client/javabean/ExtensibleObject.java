package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataObject;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IExtensibleObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;

/**
 * A managed object that can carry extensible attributes: values of attributes added to its type,
 * kept in a row of typed value slots (string, double, date and GUID slots, numbered from 1).
 */
public abstract class ExtensibleObject extends ManagedObject
{
  private ExtensibleObjectAttributesData extensibleAttributes = new ExtensibleObjectAttributesData();

  protected ExtensibleObject()
  {
  }

  protected ExtensibleObject(DataObject data)
  {
    super(data);
  }

  /**
   * The row of extensible attribute values: every extensible object has one, which the
   * persistor stores with the object even when its type defines no extensible attribute.
   */
  public ExtensibleObjectAttributesData getExtensibleAttributes()
  {
    return extensibleAttributes;
  }

  public void setExtensibleAttributes(ExtensibleObjectAttributesData attrs)
  {
    extensibleAttributes = attrs;
  }

  /**
   * The internal key of the row of extensible attribute values; null without a row.
   */
  public String getExtensibleAttributesInternalKey()
  {
    return extensibleAttributes == null ? null : extensibleAttributes.getInternalKey();
  }

  /**
   * The record the row of extensible attribute values belongs to; null without a row.
   */
  public ManagedObjectVCMRef getExtensibleAttributesRecordId()
  {
    return extensibleAttributes == null ? null : extensibleAttributes.getRecordId();
  }

  /**
   * The name of the value slot of an extensible attribute, e.g. StringVal3 for the third string
   * slot: numbers are kept in double slots, dates in date slots, GUIDs in GUID slots and the rest
   * in string slots.
   */
  public static String getMethodName(AttributeDefinitionData attrDef) throws ApplicationException
  {
    DataType type = attrDef.getDataType();
    String slot;
    if (DataType.DECIMAL.equals(type) || DataType.INT.equals(type) || DataType.TINY_INT.equals(type)
        || DataType.BOOLEAN.equals(type))
    {
      slot = "Double";
    }
    else if (DataType.DATE.equals(type))
    {
      slot = "Date";
    }
    else if (DataType.GUID.equals(type))
    {
      slot = "Guid";
    }
    else
    {
      slot = "String";
    }
    return slot + "Val" + attrDef.getExtensibleOrdinal();
  }

  protected Class getLogicInterface()
  {
    return IExtensibleObjectOps.class;
  }
}
