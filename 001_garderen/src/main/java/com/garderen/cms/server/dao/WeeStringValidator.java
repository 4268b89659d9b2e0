/*
 * Rejects strings longer than 4 characters with IllegalArgumentException. Null passes only when
 * bNullable is true; otherwise it fails at length() with NullPointerException.
 */
package com.garderen.cms.server.dao;

public class WeeStringValidator {
    public static void validate( String s, boolean bNullable ) {
        if ( bNullable && ( s == null ) ) {
             return;
        }
        if ( s.length() > 4 ) {
            throw new IllegalArgumentException( "Value too long for WeeString: length=" + s.length() + " max=" + 4 );
        }
    }
}
