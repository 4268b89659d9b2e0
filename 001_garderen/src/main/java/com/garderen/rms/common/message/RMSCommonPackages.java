package com.garderen.rms.common.message;

/**
 * Message packages.
 * Represents a set of packages in the textbase.
 */
public final class RMSCommonPackages
{
   /**
    * A product number, kept separate from the package numbers below.
    */
   public static final int PRODUCT = 18;

   /**
    * Package numbers within the textbase start at 0.
    */
   public static final int UTIL = 0;
   public static final int DBUTIL = 1;
   public static final int DIMREFRESH = 2;
   public static final int DBSCHEMATOOL = 3;
   public static final int SCHEMAINIT = 4;
}
