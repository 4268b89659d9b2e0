// Stand-in for the community (collaboration) server's client library (com.garderen.community.client.services.dataservice):
// what every query has, its additional parameters.
package com.garderen.community.client.services.dataservice;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractQuery implements Query
{
  private final Map<String, String> params = new LinkedHashMap<String, String>();

  public void addAdditionalParam(String name, String value)
  {
    params.put(name, value);
  }

  public Map<String, String> getAdditionalParams()
  {
    return params;
  }
}
