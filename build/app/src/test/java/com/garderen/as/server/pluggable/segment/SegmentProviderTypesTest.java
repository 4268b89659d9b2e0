package com.garderen.as.server.pluggable.segment;

import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

/**
 * The definition types a segment provider resolves, as ProviderEvaluator reads them for each
 * configured provider.
 */
public class SegmentProviderTypesTest
{
  @Test
  public void aProviderWithoutTypesResolvesNone() throws Exception
  {
    assertTrue(new SegmentProperties(new Properties()).getResolutionType().isEmpty());
  }
}
