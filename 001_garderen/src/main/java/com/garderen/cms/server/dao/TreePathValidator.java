/*
 * Rejects paths longer than 255 characters with IllegalArgumentException unless long paths are
 * allowed. Null passes only when bNullable is true.
 */
package com.garderen.cms.server.dao;

public class TreePathValidator {
    /**
     * Read once when the class loads. Boolean.getBoolean is true only if the system property
     * equals "true", ignoring case, so later property changes have no effect.
     */
    private static boolean allowLongPaths =
            Boolean.getBoolean("com.garderen.allowLongPaths");

    public static void validate( String s, boolean bNullable ) {
        if ( bNullable && ( s == null ) ) {
             return;
        }
        if ( !allowLongPaths && s.length() > 255 ) {
            throw new IllegalArgumentException( "Value too long for TreePath: length=" + s.length() + " max=" + 255 );
        }
    }
}
