/*
 * Throws IllegalArgumentException for node types longer than 80 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.config.server.dao;

public class ConfigNodeTypeValidator
{
  public static void validate (String x, boolean bNullable)
  {
    if(bNullable && x == null) return;
    if (x.length()  > 80)
    {
      throw new IllegalArgumentException("Value too long for ConfigNodeType: "
                                         + "length=" + x.length() + " max=" + 80);
    }
  }
}
