// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.SimpleActionData.
package com.garderen.community.client.services.dataservice;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleActionData implements ActionData
{
  private final Map<String, String> params = new LinkedHashMap<String, String>();

  public void addParam(String name, String value)
  {
    params.put(name, value);
  }

  public Map<String, String> getParams()
  {
    return params;
  }
}
