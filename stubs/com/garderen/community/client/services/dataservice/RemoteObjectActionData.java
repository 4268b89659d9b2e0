// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.RemoteObjectActionData:
// parameters of an action on a remote object of the given type and name.
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.common.RemoteObjectEntity;

public class RemoteObjectActionData extends SimpleActionData
{
  private final RemoteObjectEntity remoteObject;

  public RemoteObjectActionData(String type, String name, RemoteObjectEntity remoteObject)
  {
    this.remoteObject = remoteObject;
    if (type != null)
      addParam("type", type);
    if (name != null)
      addParam("name", name);
  }
}
