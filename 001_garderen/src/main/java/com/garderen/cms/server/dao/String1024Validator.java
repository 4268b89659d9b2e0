/*
 * Throws IllegalArgumentException for a string longer than 1024 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String1024Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 1024) {
               throw new IllegalArgumentException("Value too long for String1024: length=" + x.length() + " max=1024");
            }
      }
   }
}
