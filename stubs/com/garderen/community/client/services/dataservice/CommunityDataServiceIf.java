// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.CommunityDataServiceIf:
// a session with one community server as one user.
package com.garderen.community.client.services.dataservice;


public interface CommunityDataServiceIf
{
  Response query(Query query);

  Response execute(Action action, ActionData data);

  /** The service the actions of this session run on. */
  CommunityDataServiceIf getClientService();
}
