/*
 * Applies the same 32-character limit as String32Validator, but its message names StringId32; null
 * is accepted only when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class StringId32Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            if (x.length() > 32) {
               throw new IllegalArgumentException("Value too long for StringId32: length=" + x.length() + " max=32");
            }
      }
   }
}
