// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.RemoteObjectQuery.
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.common.RemoteObjectEntity;

public class RemoteObjectQuery extends AbstractQuery
{
  private final RemoteObjectEntity remoteObject;

  public RemoteObjectQuery(RemoteObjectEntity remoteObject)
  {
    this.remoteObject = remoteObject;
  }

  public String toString()
  {
    return "RemoteObjectQuery[" + remoteObject + ", " + getAdditionalParams() + "]";
  }
}
