// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.common.RemoteObjectEntity:
// the community server's record of an object kept outside it (e.g. a content item), to which comments,
// ratings and applications are attached.
package com.garderen.community.client.services.common;

import java.io.Serializable;

public class RemoteObjectEntity implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String externalObjectId;
  private String context;
  private String externalObjectSystemType;
  private String externalObjectSystemId;
  private String realm;
  private String type;
  private String domain;
  private String other;

  public RemoteObjectEntity(String externalObjectId, String context, String externalObjectSystemType,
      String externalObjectSystemId, String realm, String type, String domain, String other)
  {
    this.externalObjectId = externalObjectId;
    this.context = context;
    this.externalObjectSystemType = externalObjectSystemType;
    this.externalObjectSystemId = externalObjectSystemId;
    this.realm = realm;
    this.type = type;
    this.domain = domain;
    this.other = other;
  }

  public RemoteObjectEntity(String externalObjectId, String context, String externalObjectSystemType,
      String externalObjectSystemId, String realm, String type)
  {
    this(externalObjectId, context, externalObjectSystemType, externalObjectSystemId, realm, type, null, null);
  }

  public RemoteObjectEntity(RemoteObjectEntity ro)
  {
    this(ro.externalObjectId, ro.context, ro.externalObjectSystemType, ro.externalObjectSystemId, ro.realm, ro.type,
        ro.domain, ro.other);
  }

  public void setExternalObjectId(String id) { externalObjectId = id; }
  public void setExternalObjectSystemId(String id) { externalObjectSystemId = id; }
  public void setOther(String other) { this.other = other; }

  public String toString()
  {
    return "RemoteObject[" + externalObjectSystemType + ":" + externalObjectSystemId + ":" + externalObjectId + ", context="
        + context + ", realm=" + realm + ", type=" + type + ", domain=" + domain + ", " + other + "]";
  }
}
