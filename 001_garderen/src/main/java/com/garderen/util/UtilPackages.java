/*
 * Package ID constants; UTIL and PRODUCT share the value 1.
 */
package com.garderen.util;

public final class UtilPackages {

    public static final int TEST = 0;
    public static final int PRODUCT = 1;
    public static final int UTIL = 1;
}
