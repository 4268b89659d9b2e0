/*
 * Wraps attribute reads and writes by name so callers need not catch the checked
 * ApplicationException, which is rethrown unchecked.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.VgnRuntimeException;

public abstract class ServiceOptions extends ContentInstance
{
  public ServiceOptions()
  {
    super();
  }

  @SuppressWarnings("unchecked")
  public <T> T get(String name)
  {
    try
    {
      // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
      // caller's assignment, not here.
      return (T) getAttributeValue(name);
    }
    catch (ApplicationException e)
    {
      throw new VgnRuntimeException(e);
    }
  }

  public void set(String name, Object value)
  {
    try
    {
      setAttributeValue(name, value);
    }
    catch (ApplicationException e)
    {
      throw new VgnRuntimeException(e);
    }
  }

}
