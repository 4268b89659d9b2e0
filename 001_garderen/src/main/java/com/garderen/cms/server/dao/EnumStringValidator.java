/*
 * Applies the same 12-character limit and null rule as EnumCharValidator, and differs only in the
 * exception message.
 */
package com.garderen.cms.server.dao;

public class EnumStringValidator
{
  public static void validate(String x, boolean bNullable)
  {
    if ((bNullable) && (x == null)) {
      return;
    }
    if (x.length() > 12)
      throw new IllegalArgumentException("Value too long for EnumString: length=" + x.length() + " max=12");
  }
}
