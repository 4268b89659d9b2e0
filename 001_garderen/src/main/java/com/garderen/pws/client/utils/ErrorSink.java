// ErrorSink: collects the errors and
// warnings the engine reports while it imports a definition. Serializable, as it is handed to the engine's bean.
package com.garderen.pws.client.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorSink implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final List<IErrorObject> errors = new ArrayList<IErrorObject>();

  public void add(IErrorObject error)
  {
    errors.add(error);
  }

  public IErrorObject[] getErrorsAndWarnings()
  {
    return errors.toArray(new IErrorObject[errors.size()]);
  }
}
