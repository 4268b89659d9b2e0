// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.utils.IErrorObject: an error or warning the engine reports.
package com.garderen.pws.client.utils;

public interface IErrorObject
{
  int getErrorLevel();

  String getMessage();

  Throwable getThrowable();
}
