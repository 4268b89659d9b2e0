// IDataContainer: named process data values.
package com.garderen.pws.client.data;

import java.util.Iterator;

public interface IDataContainer
{
  Iterator getKeys();

  IDataValue getValueAt(String key);

  void setValueAt(String key, IDataValue value);

  void removeKey(String key);

  long size();
}
