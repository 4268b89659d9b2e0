// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.util.Util.
package com.garderen.community.client.services.util;

import com.garderen.community.client.services.dataservice.Response;

public final class Util
{
  private Util()
  {
  }

  /** The id of the object a create answered with a redirect to: the last path segment of its Location. */
  public static String getRedirectOid(Response response)
  {
    String location = response.getHeader("Location");
    if (location == null)
      return null;
    location = location.replaceAll("[?#].*$", "").replaceAll("/+$", "");
    return location.substring(location.lastIndexOf('/') + 1);
  }
}
