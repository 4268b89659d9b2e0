/*
 * Only empty or one-character strings pass, and longer ones throw IllegalArgumentException; null
 * is accepted only when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String1Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 1) {
               throw new IllegalArgumentException("Value too long for String1: length=" + x.length() + " max=1");
            }
      }
   }
}
