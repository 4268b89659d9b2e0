// Stand-in for the portal server's com.garderen.portal.cache.CacheException.
package com.garderen.portal.cache;

public class CacheException extends Exception
{
  private static final long serialVersionUID = 1L;

  public CacheException(String message)
  {
    super(message);
  }
}
