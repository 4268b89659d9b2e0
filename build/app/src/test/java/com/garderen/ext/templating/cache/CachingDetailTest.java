package com.garderen.ext.templating.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CachingDetailTest
{
  @Test
  public void aStoredTtlIsReadBackAsTheSameMilliseconds()
  {
    CachingDetail.TTL stored = new CachingDetail.TTL("5", 60000);
    CachingDetail detail = new CachingDetail();
    detail.setTtl(CachingDetail.TTL.createFromXML(stored.toXML()));

    assertEquals(Long.valueOf(300000L), detail.getTtlMilliSecs());
    assertEquals("300000", detail.getTtl().toMillis());
  }

  @Test
  public void noStoredTtlMeansNoTtl()
  {
    CachingDetail detail = new CachingDetail();
    detail.setTtl(CachingDetail.TTL.createFromXML(null));
    assertNull(detail.getTtlMilliSecs());

    detail.setTtl(new CachingDetail.TTL(null, 1));
    assertNull(detail.getTtlMilliSecs());
  }
}
