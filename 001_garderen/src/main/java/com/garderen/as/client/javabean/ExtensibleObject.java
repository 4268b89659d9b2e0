package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataObject;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IExtensibleObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;

import java.lang.reflect.Method;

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
   * An extensible attribute's value is kept in its value slot too, where the persistor stores it.
   */
  public void setAttribute(AttributeData attr)
  {
    super.setAttribute(attr);
    setSlot(attr);
  }

  public void setAttributes(AttributeData[] attrs)
  {
    super.setAttributes(attrs);
    for (int i = 0; attrs != null && i < attrs.length; i++)
    {
      setSlot(attrs[i]);
    }
  }

  /**
   * An extensible attribute not set on this object is read from its value slot (as the persistor
   * loads it); null when the type defines no extensible attribute of that name.
   */
  public AttributeData getAttribute(String name)
  {
    AttributeData attr = super.getAttribute(name);
    if (attr != null || extensibleAttributes == null)
    {
      return attr;
    }
    try
    {
      ObjectType ot = getObjectType();
      AttributeDefinitionData def = ot == null ? null : ot.getData().getAttributeDefinition(name);
      if (def == null || !def.isExtensible())
      {
        return null;
      }
      Object value = ExtensibleObjectAttributesData.class.getMethod("get" + getMethodName(def)).invoke(extensibleAttributes);
      return value == null ? null : new AttributeData(def, value, getObjectTypeRef());
    }
    catch (Exception e)
    {
      throw new IllegalStateException(name, e);
    }
  }

  private void setSlot(AttributeData attr)
  {
    try
    {
      AttributeDefinitionData def = attr == null ? null : attr.getAttributeDefinition();
      if (def == null || !def.isExtensible() || extensibleAttributes == null)
      {
        return;
      }
      String setter = "set" + getMethodName(def);
      for (Method m : ExtensibleObjectAttributesData.class.getMethods())
      {
        if (m.getName().equals(setter) && m.getParameterTypes().length == 1)
        {
          Object value = attr.getValue();
          Class type = m.getParameterTypes()[0];
          if (value instanceof Number && type == Double.class)
          {
            value = Double.valueOf(((Number) value).doubleValue());
          }
          else if (value instanceof Boolean && type == Double.class)
          {
            value = Double.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
          }
          else if (value != null && type == String.class)
          {
            value = value.toString();
          }
          m.invoke(extensibleAttributes, value);
        }
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException(attr.getName(), e);
    }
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
