/*
 * Checks that a path fits the 255-character path column. Null is let through only when bNullable
 * is true; otherwise the length call throws NullPointerException.
 */
package com.garderen.config.server.dao;

public class ConfigFilePathValidator
{
    /**
     * Throws IllegalArgumentException if x is too long
     */
    public static void validate(String x, boolean bNullable)
    {
        if (bNullable && x == null)
            return;
        if (x.length() > 255)
            throw new IllegalArgumentException("Value too long for ConfigFilePath: length=" + x.length() + " max=255");
    }
}
