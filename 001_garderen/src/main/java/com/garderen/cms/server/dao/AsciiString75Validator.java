/*
 * Rejects strings longer than 75 chars with IllegalArgumentException; null returns quietly when
 * nullIsOK is set, otherwise length() throws NullPointerException.
 */
package com.garderen.cms.server.dao;

public class AsciiString75Validator
{
    public static void validate(String str, boolean nullIsOK)
    {
        if (nullIsOK && (str == null))
        {
            return;
        }
        if (str.length() > 75)
        {
            throw new IllegalArgumentException("Value too long for AsciiString75: length=" + str.length() + " max=" + 75);
        }
    }

}
