package com.garderen.ext.templating.community.deployment;

import com.garderen.community.client.services.common.RemoteObjectEntity;

/**
 * A remote object as the community server lists it: the external object it stands for (id,
 * context, system type and id, realm and type) plus the server's own oid and name for it.
 */
public class ROPlus extends RemoteObjectEntity
{
  private static final long serialVersionUID = 1L;

  private final String oid;
  private final String name;

  public ROPlus(String oid, String name, String externalObjectId, String externalObjectContext,
      String externalObjectSystemType, String externalObjectSystemId, String externalObjectRealm,
      String externalObjectType)
  {
    super(externalObjectId, externalObjectContext, externalObjectSystemType, externalObjectSystemId,
        externalObjectRealm, externalObjectType);
    this.oid = oid;
    this.name = name;
  }

  public String getOid() { return oid; }
  public String getName() { return name; }

  public String toString()
  {
    return "ROPlus[oid=" + oid + ", name=" + name + ", " + super.toString() + "]";
  }
}
