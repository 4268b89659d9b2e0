// IScalarValue: a scalar value of process data, of one of the scalar types.
package com.garderen.pws.client.data;

import java.util.Date;
import java.util.Properties;

public interface IScalarValue extends IDataValue
{
  short getScalarType();

  Boolean getBoolean();

  void setBoolean(Boolean value);

  Integer getInt();

  void setInt(Integer value);

  void setLong(Long value);

  Float getFloat();

  void setFloat(Float value);

  String getString();

  void setString(String value);

  void setStringEncrypt(String value);

  Date getDateTime();

  void setDateTime(Date value);

  void setDateTime(Date value, boolean utc);

  void setNull();

  Properties getProperties();

  void setProperties(Properties properties);
}
