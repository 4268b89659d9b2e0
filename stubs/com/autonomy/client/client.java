// Stand-in for the Autonomy ACI client library's com.autonomy.client.client (an outside product no
// registry serves): the factory of ACI objects. Only the members the code calls; no behaviour.
package com.autonomy.client;

public class client
{
  public client()
  {
  }

  public aciObject aciObjectCreate(int type)
  {
    throw new UnsupportedOperationException("Autonomy ACI client not available");
  }
}
