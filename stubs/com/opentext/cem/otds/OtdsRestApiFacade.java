// Stand-in for the directory services REST client library (com.opentext.cem.otds), with only the members the OTDS providers use.
package com.opentext.cem.otds;

import com.opentext.cem.otds.datamodel.Response;
import com.opentext.cem.otds.datamodel.User;

/**
 * The calls of the directory services REST API. No REST client is present here, so getInstance
 * fails.
 */
public abstract class OtdsRestApiFacade
{
  public static OtdsRestApiFacade getInstance(String baseUrl, String resourceId, OtdsRestApiPersistence persistence)
    throws OtdsRestApiException
  {
    throw new OtdsRestApiException("no directory services REST client available", null);
  }

  public abstract String getSecret() throws OtdsRestApiException;

  public abstract Response authenticateAsUser(String username, String password, boolean sso) throws OtdsRestApiException;

  public abstract Response validateUserTicket(String ticket) throws OtdsRestApiException;

  public abstract Response createUser(User user, boolean autoPassword) throws OtdsRestApiException;

  public abstract Response updateUser(User user) throws OtdsRestApiException;

  public abstract Response patchUser(User user) throws OtdsRestApiException;

  public abstract Response changeUserPassword(String userId, String oldPassword, String newPassword) throws OtdsRestApiException;

  public abstract Response resetUserPassword(String userId, String newPassword) throws OtdsRestApiException;

  public abstract Response deleteUser(String userId) throws OtdsRestApiException;

  public abstract Response getPartitionPasswordPolicy(String partition) throws OtdsRestApiException;

  public abstract Response getSystemPasswordPolicy() throws OtdsRestApiException;

  public abstract Response verifyPassword(String partition, String password) throws OtdsRestApiException;

  public abstract Response getUsers(String partition, String filter, int limit) throws OtdsRestApiException;

  public abstract Response getUsers(String filter, int limit) throws OtdsRestApiException;

  public abstract Response getUser(String username) throws OtdsRestApiException;
}
