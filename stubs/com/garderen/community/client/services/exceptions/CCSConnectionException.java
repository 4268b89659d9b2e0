// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.exceptions.CCSConnectionException:
// the community server could not be reached.
package com.garderen.community.client.services.exceptions;

public class CCSConnectionException extends java.io.IOException
{
  private static final long serialVersionUID = 1L;

  public CCSConnectionException(String message)
  {
    super(message);
  }
}
