// Stand-in for the portal server's com.epicentric.cache.CacheAlreadyExistsException: a region of that name
// is already defined.
package com.epicentric.cache;

public class CacheAlreadyExistsException extends CacheException
{
  private static final long serialVersionUID = 1L;

  public CacheAlreadyExistsException(String message)
  {
    super(message);
  }
}
