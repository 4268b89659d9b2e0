// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.RemoteObjectQueryCreate:
// looks a remote object up and, when it is absent, creates it with the given action.
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.common.RemoteObjectEntity;

public class RemoteObjectQueryCreate extends AbstractQuery
{
  private final RemoteObjectEntity remoteObject;
  private final Action createAction;
  private final ActionData actionData;
  private final boolean returnExisting;

  public RemoteObjectQueryCreate(RemoteObjectEntity remoteObject, Action createAction, ActionData actionData, boolean returnExisting)
  {
    this.remoteObject = remoteObject;
    this.createAction = createAction;
    this.actionData = actionData;
    this.returnExisting = returnExisting;
  }

  public String toString()
  {
    return "RemoteObjectQueryCreate[" + remoteObject + ", " + createAction + "]";
  }
}
