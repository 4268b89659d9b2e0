/*
 * Throws IllegalArgumentException for a string longer than 500 characters; null is accepted only
 * when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class String500Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 500) {
               throw new IllegalArgumentException("Value too long for String500: length=" + x.length() + " max=500");
            }
      }
   }
}
