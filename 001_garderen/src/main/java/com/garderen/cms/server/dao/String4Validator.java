/*
 * Throws IllegalArgumentException for a string longer than 4 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String4Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 4) {
               throw new IllegalArgumentException("Value too long for String4: length=" + x.length() + " max=4");
            }
      }
   }
}
