/*
 * Throws IllegalArgumentException for a string longer than 256 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String256Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 256) {
               throw new IllegalArgumentException("Value too long for String256: length=" + x.length() + " max=256");
            }
      }
   }
}
