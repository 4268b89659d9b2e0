/*
 * Numeric ids for the search product and its packages. AutonomyMsg registers with 34 and 2.
 */
package com.garderen.search;

public final class SearchPackageIds {
   public static final int PRODUCT = 34;
   public static final int SEARCH = 0;
   public static final int OPENTEXT = 1;
   public static final int AUTONOMY = 2;
}
