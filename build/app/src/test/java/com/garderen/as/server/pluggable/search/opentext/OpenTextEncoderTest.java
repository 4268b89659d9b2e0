package com.garderen.as.server.pluggable.search.opentext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A number the index stores as octal text reads back as the same number.
 */
public class OpenTextEncoderTest
{
  @Test
  public void negativeZeroReadsBack() throws Exception
  {
    OpenTextEncoder encoder = new OpenTextEncoder();

    assertEquals(Double.valueOf(-0.0d), encoder.decodeNumber(encoder.encodeNumber(-0.0d), Double.class));
  }
}
