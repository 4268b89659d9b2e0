// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.common.NativeObject:
// an object of the community server itself (e.g. an application instance) for a remote object.
package com.garderen.community.client.services.common;

import java.io.Serializable;

public class NativeObject implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final RemoteObjectEntity remoteObject;
  private final String type;
  private final String id;

  public NativeObject(RemoteObjectEntity remoteObject, String type, String id)
  {
    this.remoteObject = remoteObject;
    this.type = type;
    this.id = id;
  }

  public String toString()
  {
    return "NativeObject[" + type + ":" + id + " for " + remoteObject + "]";
  }
}
