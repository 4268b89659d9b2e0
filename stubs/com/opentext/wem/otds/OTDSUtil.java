// Stand-in for the directory services web-integration library (com.opentext.wem.otds), with only the members the logout emitters use.
package com.opentext.wem.otds;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sign-out from the directory services. No such library is present here, so both calls fail.
 */
public class OTDSUtil
{
  public static void logout(HttpServletRequest request, HttpServletResponse response)
  {
    throw new UnsupportedOperationException("no directory services web library available");
  }

  public static void clearOTDSCookie(HttpServletResponse response)
  {
    throw new UnsupportedOperationException("no directory services web library available");
  }
}
