/*
 * Rejects strings longer than 64 chars with IllegalArgumentException; null returns quietly when
 * nullIsOK is set, otherwise length() throws NullPointerException.
 */
package com.garderen.cms.server.dao;

public class AsciiString64Validator
{
    public static void validate(String str, boolean nullIsOK)
    {
        if (nullIsOK && (str == null))
        {
            return;
        }
        if (str.length() > 64)
        {
            throw new IllegalArgumentException("Value too long for AsciiString64: length=" + str.length() + " max=" + 64);
        }
    }

}
