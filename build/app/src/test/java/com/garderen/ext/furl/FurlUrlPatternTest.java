package com.garderen.ext.furl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import org.junit.Test;

public class FurlUrlPatternTest
{
  @Test
  public void formattedFriendlyUrlsSplitIntoSiteChannelPathTypeNameAndFormat()
  {
    Matcher m = IFurlConstants.furlPatternOnNonDefaultFormat.matcher("/s1/News/World/ci.v1.2.print&vgnextrefresh=1");
    assertTrue(m.find());
    assertEquals("s1", m.group(1));
    assertEquals("/News/World", m.group(2));
    assertEquals("ci", m.group(3));
    assertEquals("v1.2", m.group(4));
    assertEquals("print", m.group(5));
    assertEquals("&vgnextrefresh=1", m.group(6));

    // a friendly URL in the default format is left to the default pattern
    assertFalse(IFurlConstants.furlPatternOnNonDefaultFormat.matcher("/s1/Home.print").find());
    m = IFurlConstants.furlPatternOnDefaultFormat.matcher("/s1/Home.print");
    assertTrue(m.find());
    assertEquals("s1", m.group(1));
    assertEquals("/Home.print", m.group(2));
    m = IFurlConstants.furlPatternOnNonDefaultFormat.matcher("/s1/ch.News.print");
    assertTrue(m.find());
    assertEquals("", m.group(2));
    assertNull(m.group(6));
  }
}
