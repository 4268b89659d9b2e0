/*
 * Rejects config variable names longer than 128 characters; null passes only when bNullable is
 * true and otherwise fails on length().
 */
package com.garderen.config.server.dao;

public class ConfigVarNameValidator
{
   public static void validate(final String x, boolean bNullable) {
      if (bNullable && x == null)
         return;

      if (x.length() > 128)
         throw new IllegalArgumentException("Value too long for ConfigVarName: length=" + x.length() + " max=128");
   }
}
