// IConfigCommon: the settings the engine runs with (server, system user, database).
package com.garderen.pws.client.processengine;

import java.rmi.RemoteException;

public interface IConfigCommon
{
  String getHost() throws RemoteException;

  int getPort() throws RemoteException;

  String getSystemUser() throws RemoteException;

  String getSystemPassword() throws RemoteException;

  String getDatabaseProps() throws RemoteException;

  String getDatabaseType() throws RemoteException;

  String getDatabaseUrl() throws RemoteException;
}
