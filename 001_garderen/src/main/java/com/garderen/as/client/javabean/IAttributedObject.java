package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.exception.ApplicationException;

/**
 * An object holding attribute values by attribute name.
 */
public interface IAttributedObject
{
  public AttributeData getAttribute(String name);

  public AttributeData[] getAttributes();

  /**
   * The attributes whose definition has one of the given attribute types and one of the given
   * persistence types (a null array accepts any), without loading relations.
   */
  public default AttributeData[] getAttributes(AttributeType[] attrTypes, AttributePersistenceType[] persistenceTypes)
    throws ApplicationException
  {
    java.util.List<AttributeData> result = new java.util.ArrayList<AttributeData>();
    for (AttributeData attr : getAttributes())
    {
      AttributeDefinitionData def = attr.getAttributeDefinition();
      if (def != null
          && (attrTypes == null || java.util.Arrays.asList(attrTypes).contains(def.getAttributeType()))
          && (persistenceTypes == null || java.util.Arrays.asList(persistenceTypes).contains(def.getPersistenceType())))
      {
        result.add(attr);
      }
    }
    return result.toArray(new AttributeData[result.size()]);
  }

  public String[] getAttributeNames();

  public Object getAttributeValue(String name) throws ApplicationException;

  public void setAttribute(AttributeData attr);

  public void setAttributes(AttributeData[] attrs);

  public void setAttributeValue(String name, Object value) throws ApplicationException;
}
