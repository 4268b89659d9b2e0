/*
 * Throws IllegalArgumentException for a string longer than 255 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String255Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 255) {
               throw new IllegalArgumentException("Value too long for String255: length=" + x.length() + " max=255");
            }
      }
   }
}
