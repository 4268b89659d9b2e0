/*
 * Rejects strings longer than 512 chars with IllegalArgumentException; null returns quietly when
 * nullIsOK is set, otherwise length() throws NullPointerException.
 */
package com.garderen.cms.server.dao;

public class AsciiString512Validator
{
    public static void validate(String str, boolean nullIsOK)
    {
        if (nullIsOK && (str == null))
        {
            return;
        }
        if (str.length() > 512)
        {
            throw new IllegalArgumentException("Value too long for AsciiString512: length=" + str.length() + " max=" + 512);
        }
    }

}
