/*
 * Holds constants only: a version string, two-letter event type codes, token counts keyed by code
 * suffix, and the separators used in event text.
 */
package com.garderen.as.client.common;

public class EventUtil
{
  public static final String CURRENT_VERSION = "4";
  /**
   * Each code is two letters, and no two constants share a code.
   */
  public static final String MAP_VISITOR_EVENT = "IM";
  public static final String CONTENT_CHANNEL_EVENT = "MC";
  public static final String SITE_ENABLED_EVENT = "MS";
  public static final String LOGIN_EVENT = "LI";
  public static final String CONTENT_PROVIDER_EVENT = "MP";
  public static final String SEARCH_TERM_EVENT = "ST";
  public static final String EVT_SE = "SE";
  public static final String EVT_SF = "SF";
  public static final String USER_EVENT = "UE";
  public static final int USER_EVENT_MAX_LENGTH = 40;
  public static final String CONTENT_COMPLEX_RECORD_EVENT = "TC";
  public static final String CONTENT_FILE_EVENT = "TF";
  public static final String EXTERNAL_CONTENT_EVENT = "TE";
  public static final String CONTENT_OBJECT_EVENT = "TI";
  public static final String CONTENT_MULTIPLE_RECORD_EVENT = "TM";
  public static final String CONTENT_SIMPLE_RECORD_EVENT = "TS";
  public static final int START_TOKEN = 11;
  /**
   * Each count is matched to a code by the suffix of its name; for example NUM_REQUIRED_TOKENS_SF,
   * 15, goes with EVT_SF.
   */
  public static final int NUM_REQUIRED_TOKENS_IM = 14;
  public static final int NUM_REQUIRED_TOKENS_MC = 12;
  public static final int NUM_REQUIRED_TOKENS_ME = 12;
  public static final int NUM_REQUIRED_TOKENS_ML = 13;
  public static final int NUM_REQUIRED_TOKENS_MP = 13;
  public static final int NUM_REQUIRED_TOKENS_MS = 12;
  public static final int NUM_REQUIRED_TOKENS_SE = 13;
  public static final int NUM_REQUIRED_TOKENS_SF = 15;
  public static final int NUM_REQUIRED_TOKENS_TC = 12;
  public static final int NUM_REQUIRED_TOKENS_TF = 12;
  public static final int NUM_REQUIRED_TOKENS_TE = 12;
  public static final int NUM_REQUIRED_TOKENS_TI = 12;
  public static final int NUM_REQUIRED_TOKENS_TM = 12;
  public static final int NUM_REQUIRED_TOKENS_TS = 13;
  public static final int NUM_REQUIRED_TOKENS_UE = 14;
  public static final String CATKEY_SEPERATOR = ":";
  /**
   * A tab separates fields within an event and a newline ends each event, so a field value holding
   * either character would split the record.
   */
  public static final String FIELD_SEPERATOR = "\t";
  public static final String EVENT_SEPERATOR = "\n";
}
