// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.utils.ErrorSink: collects the errors and
// warnings the engine reports while it imports a definition.
package com.garderen.pws.client.utils;

import java.util.ArrayList;
import java.util.List;

public class ErrorSink
{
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
