// Stand-in for the portal server's com.epicentric.cache.CacheScheme: how a region caches (distributed,
// passivated, expiry counted from the last access or from the put, default time to live in ms).
// The stand-in portal caches in this JVM only, so "distributed" and "passivated" are kept but
// have no effect.
package com.epicentric.cache;

public class CacheScheme
{
  private final boolean distributed;
  private final boolean passivated;
  private final boolean expiredSinceLastAccess;
  private final long timeToLive;

  public CacheScheme(boolean distributed, boolean passivated, boolean expiredSinceLastAccess, long timeToLive)
  {
    this.distributed = distributed;
    this.passivated = passivated;
    this.expiredSinceLastAccess = expiredSinceLastAccess;
    this.timeToLive = timeToLive;
  }

  public boolean isDistributed()
  {
    return distributed;
  }

  public boolean isPassivated()
  {
    return passivated;
  }

  public boolean isExpiredSinceLastAccess()
  {
    return expiredSinceLastAccess;
  }

  public long getTimeToLive()
  {
    return timeToLive;
  }
}
