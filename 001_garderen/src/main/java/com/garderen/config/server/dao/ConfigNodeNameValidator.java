/*
 * Throws IllegalArgumentException for node names longer than 255 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.config.server.dao;

public class ConfigNodeNameValidator
{
  public static void validate (String x, boolean bNullable)
  {
    if(bNullable && x == null) return;
    if (x.length()  > 255)
    {
      throw new IllegalArgumentException("Value too long for ConfigNodeName: "
                                         + "length=" + x.length() + " max=" + 255);
    }
  }
}
