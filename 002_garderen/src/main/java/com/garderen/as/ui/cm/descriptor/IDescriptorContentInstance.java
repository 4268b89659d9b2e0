package com.garderen.as.ui.cm.descriptor;

import com.garderen.as.client.exception.ApplicationException;

/**
 * A content instance that describes another object, found through the value of its key attribute.
 */
public interface IDescriptorContentInstance
{
  public String getKeyAttributeName() throws ApplicationException;

  public String getKeyValue() throws ApplicationException;

  public void setKeyValue(String value) throws ApplicationException;
}
