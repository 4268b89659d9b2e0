/*
 * Shared string constants for job management: Job prefixes its debug log lines with JM, giving
 * e.g. "JOB_MANAGEMENT:" plus the job name, and NL holds the platform line separator.
 */
package com.garderen.as.server.logic.job;

/**
 *
 * Constants for job management
 */
public class JobMgmtConst
{
  public static String NL = System.getProperty("line.separator");
  public static String JM = "JOB_MANAGEMENT:";

  public static final String SEED_RELATION_CONTENT_INSTANCE  = "contentInstance";
  public static final String SEED_RELATION_SITE_CONTENT_TYPE = "siteContentType";
  public static final String SEED_RELATION_SUB_CHANNEL       = "subChannel";
  public static final String SEED_RELATION_TOP_LEVEL_CHANNEL = "topLevelChannel";
  public static final String SEED_RELATION_TAXONOMY          = "taxonomy";
}
