/*
 * Throws IllegalArgumentException for a string longer than 8 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String8Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 8) {
               throw new IllegalArgumentException("Value too long for String8: length=" + x.length() + " max=8");
            }
      }
   }
}
