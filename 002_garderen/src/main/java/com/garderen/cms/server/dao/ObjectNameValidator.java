/*
 * Rejects a name longer than 80 characters with IllegalArgumentException. null passes only when
 * bNullable is true; otherwise x.length() throws NullPointerException.
 */
package com.garderen.cms.server.dao;

public class ObjectNameValidator {

    public static void validate(String x, boolean bNullable) {
        if (bNullable && x == null) {
            return;
        }
        if (x.length() > 80) {
            throw new IllegalArgumentException("Object name of this type is internally restricted to a maximum length of 80 characters. " +
                "name=" + x + ", length=" + x.length()
            );
        }
    }

}
