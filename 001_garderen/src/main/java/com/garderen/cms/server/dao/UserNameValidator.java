/*
 * Rejects user names longer than 80 characters with IllegalArgumentException. Null passes only
 * when bNullable is true; otherwise it fails at length() with NullPointerException.
 */
package com.garderen.cms.server.dao;

public class UserNameValidator {
    public static void validate( String s, boolean bNullable ) {
        if ( bNullable && ( s == null ) ) {
             return;
        }
        if ( s.length() > 80 ) {
            throw new IllegalArgumentException( "Value too long for UserName: length=" + s.length() + " max=" + 80 );
        }
    }
}
