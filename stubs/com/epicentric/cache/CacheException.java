// Stand-in for the portal server's com.epicentric.cache.CacheException: a cache region failed.
package com.epicentric.cache;

public class CacheException extends Exception
{
  private static final long serialVersionUID = 1L;

  public CacheException(String message)
  {
    super(message);
  }
}
