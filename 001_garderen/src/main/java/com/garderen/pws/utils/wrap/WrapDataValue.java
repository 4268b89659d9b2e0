// WrapDataValue: a data value that only
// wraps a string (e.g. one that could not be read as its declared type).
package com.garderen.pws.utils.wrap;

import com.garderen.pws.client.data.IDataValue;

public class WrapDataValue implements IDataValue
{
  private final int dataType;
  private final String value;

  public WrapDataValue(int dataType, String value)
  {
    this.dataType = dataType;
    this.value = value;
  }

  public String getString() { return value; }
  public int getDataType() { return dataType; }
  public Throwable getException() { return null; }
  public String getStringValue() { return value; }
  public boolean isError() { return false; }
}
