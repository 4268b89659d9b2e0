/*
 * Holds message keys as string constants, each a decimal number, together with a private package
 * identifier of 18 declared beside them.
 */
package com.garderen.ext.templating;

/*
 * This class contains the numeric constants for message keys.
 */
public final class PageAssocsMsgConstants {

  private static final int PACKAGE_ID = 18;

  /**
   * Key values count up from "1" to "16" in declaration order, so a key for a newly added message
   * would follow "16".
   */
  public static final String INVALID_COMMANDLINE = "1";
  public static final String NO_OPTION = "2";
  public static final String SITE_NAME_NOT_FOUND = "3";
  public static final String FAIL_TO_CONNECT_TO_VCMS = "4";
  public static final String USAGE = "5";
  public static final String OPTIONS = "6";
  public static final String SQL_EXCEPTION = "6";
  public static final String EXCEPTION_OCCURRED = "7";
  public static final String PROCESSING_CURRENT_PAGE = "8";
  public static final String NO_PAGES_FOUND = "9";
  public static final String NUM_PAGES_FOUND = "10";
  public static final String NUM_PAGES_PROCESSED = "11";
  public static final String FINISHED_PROCESSING = "12";
  public static final String VCM_CONNECTED = "13";
  public static final String NO_EXT_TEMPLATING_ASSOCIATIONS = "14";
  public static final String NO_CHANNEL_ASSOCIATIONS = "15";
  public static final String EXT_TEMPLATING_CC_ASSOCIATIONS = "16";
  

}
