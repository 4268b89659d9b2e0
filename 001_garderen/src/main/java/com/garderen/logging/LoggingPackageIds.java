package com.garderen.logging;

/**
 * Product-unique ID's for this package.
 *
 */
public final class LoggingPackageIds {
  
  /**
   * Used as the product id when LoggingMsg builds its message catalog.
   */
  public static final int PRODUCT = 2;
  public static final int LOGGING = 1;

} //LoggingPackageIds
