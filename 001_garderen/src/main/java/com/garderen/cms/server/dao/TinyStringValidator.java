/*
 * Rejects strings longer than 16 characters with IllegalArgumentException. Null passes only when
 * bNullable is true; otherwise it fails at length() with NullPointerException.
 */
package com.garderen.cms.server.dao;

public class TinyStringValidator {
    public static void validate( String s, boolean bNullable ) {
        if ( bNullable && ( s == null ) ) {
             return;
        }
        if ( s.length() > 16 ) {
            throw new IllegalArgumentException( "Value too long for TinyString: length=" + s.length() + " max=" + 16 );
        }
    }
}
