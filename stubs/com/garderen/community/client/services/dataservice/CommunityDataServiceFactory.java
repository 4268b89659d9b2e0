// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.CommunityDataServiceFactory:
// opens sessions with the configured community servers. No community server is part of this installation,
// so opening a session fails with CCSConnectionException, as when the server is down.
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.exceptions.CCSConnectionException;

public class CommunityDataServiceFactory
{
  private static final CommunityDataServiceFactory INSTANCE = new CommunityDataServiceFactory();

  public static CommunityDataServiceFactory getInstance()
  {
    return INSTANCE;
  }

  public CommunityDataServiceIf createCommunityDataService(String serverId, String user, String password)
      throws CCSConnectionException
  {
    return createCommunityDataService(serverId, null, null, user, password, null);
  }

  public CommunityDataServiceIf createCommunityDataService(String serverId, String userDomain, String authRealm,
      String user, String password, String requestDomain) throws CCSConnectionException
  {
    throw new CCSConnectionException("Community server " + serverId + " cannot be reached (user " + user + ")");
  }
}
