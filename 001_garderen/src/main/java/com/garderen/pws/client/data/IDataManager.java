// IDataManager: creates process data.
package com.garderen.pws.client.data;

public interface IDataManager
{
  IDataContainer createDataContainer();

  IScalarValue createScalarValue();
}
