/*
 * Throws IllegalArgumentException for a string longer than 80 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String80Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 80) {
               throw new IllegalArgumentException("Value too long for String80: length=" + x.length() + " max=80");
            }
      }
   }
}
