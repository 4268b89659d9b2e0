/*
 * Throws IllegalArgumentException for a string longer than 75 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String75Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 75) {
               throw new IllegalArgumentException("Value too long for String75: length=" + x.length() + " max=75");
            }
      }
   }
}
