// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.Query:
// a request to the community server, with additional request parameters.
package com.garderen.community.client.services.dataservice;

import java.util.Map;

public interface Query
{
  void addAdditionalParam(String name, String value);

  Map<String, String> getAdditionalParams();
}
