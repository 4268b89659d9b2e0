package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.exception.ApplicationException;

/**
 * An object holding attribute values by attribute name.
 */
public interface IAttributedObject
{
  public AttributeData getAttribute(String name);

  public AttributeData[] getAttributes();

  public String[] getAttributeNames();

  public Object getAttributeValue(String name) throws ApplicationException;

  public void setAttribute(AttributeData attr);

  public void setAttributes(AttributeData[] attrs);

  public void setAttributeValue(String name, Object value) throws ApplicationException;
}
