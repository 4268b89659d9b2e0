// IErrorObject: an error or warning the engine reports.
package com.garderen.pws.client.utils;

public interface IErrorObject
{
  int getErrorLevel();

  String getMessage();

  Throwable getThrowable();
}
