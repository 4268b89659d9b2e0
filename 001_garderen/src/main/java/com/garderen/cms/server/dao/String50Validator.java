/*
 * Throws IllegalArgumentException for a string longer than 50 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String50Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 50) {
               throw new IllegalArgumentException("Value too long for String50: length=" + x.length() + " max=50");
            }
      }
   }
}
