package com.garderen.cms.server.dao;

/**
 * Null passes only when bNullable is true; otherwise x.length() throws NullPointerException.
 */
public class StringId32Validator {
   public static void validate(String x, boolean bNullable)
   {
      if (!bNullable || x != null) {
            // The limit is 28 chars, not the 32 in the class name, so 28 passes and 29 throws.
            if (x.length() > 28) {
               throw new IllegalArgumentException("Value too long for StringId32: length=" + x.length() + " max=28");
            }
      }
   }
}
