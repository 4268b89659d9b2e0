/*
 * Throws IllegalArgumentException for a string longer than 40 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String40Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 40) {
               throw new IllegalArgumentException("Value too long for String40: length=" + x.length() + " max=40");
            }
      }
   }
}
