// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.NativeObjectQuery.
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.common.NativeObject;

public class NativeObjectQuery extends AbstractQuery
{
  private final NativeObject nativeObject;

  public NativeObjectQuery(NativeObject nativeObject)
  {
    this.nativeObject = nativeObject;
  }

  public String toString()
  {
    return "NativeObjectQuery[" + nativeObject + ", " + getAdditionalParams() + "]";
  }
}
