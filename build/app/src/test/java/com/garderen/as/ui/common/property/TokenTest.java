package com.garderen.as.ui.common.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenTest
{
  @Test
  public void pageTokenIsTheMd5HexOfTheObjectToken() throws Exception
  {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Token.get("abc"));
  }
}
