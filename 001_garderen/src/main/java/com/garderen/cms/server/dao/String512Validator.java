/*
 * Throws IllegalArgumentException for a string longer than 512 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String512Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 512) {
               throw new IllegalArgumentException("Value too long for String512: length=" + x.length() + " max=512");
            }
      }
   }
}
