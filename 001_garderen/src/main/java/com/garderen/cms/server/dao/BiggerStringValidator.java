/*
 * Throws IllegalArgumentException for strings over 1000 characters; null passes only when nullable
 * is true.
 */
package com.garderen.cms.server.dao;

public class BiggerStringValidator
{
  public static void validate(String value, boolean nullable)
  {
    if ((nullable) && (value == null)) {
      return;
    }

    if (value.length() > 1000)
      throw new IllegalArgumentException("Value too long for BiggerString: length=" + value.length() + " max=1000");
  }
}
