// IDataValue: a value of process data (scalar or error).
package com.garderen.pws.client.data;

public interface IDataValue
{
  int getDataType();

  Throwable getException();

  String getStringValue();

  boolean isError();
}
