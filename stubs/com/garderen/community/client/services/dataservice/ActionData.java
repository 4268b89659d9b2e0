// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.ActionData:
// the parameters of an action.
package com.garderen.community.client.services.dataservice;

import java.util.Map;

public interface ActionData
{
  void addParam(String name, String value);

  Map<String, String> getParams();
}
