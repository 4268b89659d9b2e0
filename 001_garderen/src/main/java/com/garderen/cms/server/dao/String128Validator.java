/*
 * Throws IllegalArgumentException for a string longer than 128 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String128Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 128) {
               throw new IllegalArgumentException("Value too long for String128: length=" + x.length() + " max=128");
            }
      }
   }
}
