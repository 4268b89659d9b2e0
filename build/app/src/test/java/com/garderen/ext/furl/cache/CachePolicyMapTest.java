package com.garderen.ext.furl.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.ext.furl.javabean.MappedUrl;
import com.garderen.ext.furl.javabean.UrlMapping;
import org.junit.Test;

public class CachePolicyMapTest
{
  private static UrlMapping mapping(String furl, String target)
  {
    return new UrlMapping(furl, new MappedUrl(target, "0123456789abcdef0123456789abcdef01234567"));
  }

  @Test
  public void theLeastRecentlyUsedMappingIsEvictedWhenFull()
  {
    CachePolicyMap cache = new CachePolicyMap(2);
    cache.put("/site/news", mapping("/site/news", "/portal/news"));
    cache.put("/site/about", mapping("/site/about", "/portal/about"));
    cache.get("/site/news");
    cache.put("/site/contact", mapping("/site/contact", "/portal/contact"));

    assertEquals(2, cache.size());
    assertTrue(cache.containsKey("/site/news"));
    assertFalse(cache.containsKey("/site/about"));
  }

  @Test
  public void inInsertionOrderTheOldestMappingIsEvicted()
  {
    CachePolicyMap cache = new CachePolicyMap(2, false);
    cache.put("/site/news", mapping("/site/news", "/portal/news"));
    cache.put("/site/about", mapping("/site/about", "/portal/about"));
    cache.get("/site/news");
    cache.put("/site/contact", mapping("/site/contact", "/portal/contact"));

    assertFalse(cache.containsKey("/site/news"));
    assertTrue(cache.containsKey("/site/about"));
  }
}
