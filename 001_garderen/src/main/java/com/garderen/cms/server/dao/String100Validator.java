/*
 * Throws IllegalArgumentException for a string longer than 100 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String100Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 100) {
               throw new IllegalArgumentException("Value too long for String100: length=" + x.length() + " max=100");
            }
      }
   }
}
