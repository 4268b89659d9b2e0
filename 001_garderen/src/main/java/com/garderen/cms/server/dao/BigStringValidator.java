/*
 * Throws IllegalArgumentException for strings over 255 characters; null passes only when nullable
 * is true.
 */
package com.garderen.cms.server.dao;

public class BigStringValidator
{
  public static void validate(String value, boolean nullable)
  {
    if ((nullable) && (value == null)) {
      return;
    }

    if (value.length() > 255)
      throw new IllegalArgumentException("Value too long for BigString: length=" + value.length() + " max=255");
  }
}
