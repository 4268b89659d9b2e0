// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.Action:
// an operation on the community server.
package com.garderen.community.client.services.dataservice;


public interface Action
{
  String getName();

  Response execute(CommunityDataServiceIf service, ActionData data);
}
