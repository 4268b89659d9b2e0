package com.garderen.ext.furl.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FurlUtilTest
{
  @Test
  public void onlyUrlsNamingASchemeAreAbsolute()
  {
    assertTrue(FurlUtil.isAbsoluteUrl("http://www.example.com/news"));
    assertTrue(FurlUtil.isAbsoluteUrl("mailto:info@example.com"));
    assertFalse(FurlUtil.isAbsoluteUrl("/site/news"));
    assertFalse(FurlUtil.isAbsoluteUrl("news/a:b"));
    assertFalse(FurlUtil.isAbsoluteUrl(null));
  }
}
