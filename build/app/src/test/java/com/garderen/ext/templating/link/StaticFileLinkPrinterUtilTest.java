package com.garderen.ext.templating.link;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StaticFileLinkPrinterUtilTest
{
  @Test
  public void withoutPrefixOrRequestTheLinkIsThePlacementPath()
  {
    assertEquals("/files/a.pdf", StaticFileLinkPrinterUtil.buildStaticFileLink("/files/a.pdf", null));
  }
}
