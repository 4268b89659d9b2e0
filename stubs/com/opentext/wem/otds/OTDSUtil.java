// Stand-in for the directory services web-integration library (com.opentext.wem.otds), with only the members the logout emitters use.
package com.opentext.wem.otds;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sign-out from the directory services. No directory services sign-on exists here (the login is the web container's),
 * so there is no sign-on to end and no cookie of its own to clear: both calls do nothing.
 */
public class OTDSUtil
{
  public static void logout(HttpServletRequest request, HttpServletResponse response)
  {
  }

  public static void clearOTDSCookie(HttpServletResponse response)
  {
  }
}
