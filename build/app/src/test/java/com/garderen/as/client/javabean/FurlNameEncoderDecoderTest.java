package com.garderen.as.client.javabean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class FurlNameEncoderDecoderTest
{
  /** A name survives encoding and decoding, and its encoded form holds no URL delimiters. */
  @Test
  public void encodedNameIsUrlSafeAndDecodesBack()
  {
    FurlNameEncoderDecoder coder = new FurlNameEncoderDecoder();
    for (String name : new String[] { "Press Releases", "a/b?c#d&e", "Caf\u00e9 \u00fcber" })
    {
      String encoded = coder.encode(name);
      assertFalse(encoded, encoded.matches(".*[ /?#&].*"));
      assertEquals(name, coder.decode(encoded));
    }
  }
}
