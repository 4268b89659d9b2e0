package com.garderen.authn;

import javax.naming.Context;

/**
 * Title:       IAuthentication<br><br>
 * Description: Simple interface used in the internal <code>Authentication</code>
 *              classes to specify the login and logoff functionality<br><br>
 */
public interface IAuthentication
{
  /**
   * method - login for authenticated users
   * @param authBundle A class encapsulating all of the various properties
   *     needed to authentication the user against the authentication provider
   *     and then attach to the correct endpoints
   * @return  Returns the InitialContext of the authenticated user
   * @throws AuthnException  exception occurred (check log for troubleshooting)
   */
  Context login(AuthnBundle authBundle)
      throws AuthnException;

  /**
   * method - log the user off of the Authentication Manager
   */
  void logoff();
}
