// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.data.IDataManager: creates process data.
package com.garderen.pws.client.data;

public interface IDataManager
{
  IDataContainer createDataContainer();

  IScalarValue createScalarValue();
}
