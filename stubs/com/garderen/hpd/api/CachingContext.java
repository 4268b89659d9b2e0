// Stand-in for the high-performance delivery (HPD) page cache's com.garderen.hpd.api.CachingContext: the
// per-request handle the HPD filter puts into the request (attribute named after this interface) when
// it caches the page. Only the members the templating code calls.
package com.garderen.hpd.api;

public interface CachingContext
{
  void setTimeToLive(long ttlMillis, String context);

  boolean isCacheable();

  /** Makes HPD keep no copy of the page; reason says why. */
  void setNonCacheable(String reason);

  void setParseSsi(boolean parseSsi, String context);

  void varyByQueryString();

  void varyByHeader(String headerName);

  void varyByCookie(String cookieName);

  void addDependency(DependencyName name) throws HPDException;

  void makeCritical(DependencyName name) throws HPDException;

  DependencySet newDependencySet();

  void addDependencySet(DependencyName setName, DependencySet set) throws HPDException;
}
