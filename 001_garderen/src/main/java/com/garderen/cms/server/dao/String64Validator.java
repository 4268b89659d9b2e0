/*
 * Throws IllegalArgumentException for a string longer than 64 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String64Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 64) {
               throw new IllegalArgumentException("Value too long for String64: length=" + x.length() + " max=64");
            }
      }
   }
}
