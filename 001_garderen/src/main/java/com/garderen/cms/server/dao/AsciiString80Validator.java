/*
 * Rejects strings longer than 80 chars with IllegalArgumentException; null returns quietly when
 * nullIsOK is set, otherwise length() throws NullPointerException.
 */
package com.garderen.cms.server.dao;

public class AsciiString80Validator
{
    public static void validate(String str, boolean nullIsOK)
    {
        if (nullIsOK && (str == null))
        {
            return;
        }
        if (str.length() > 80)
        {
            throw new IllegalArgumentException("Value too long for AsciiString80: length=" + str.length() + " max=" + 80);
        }
    }

}
