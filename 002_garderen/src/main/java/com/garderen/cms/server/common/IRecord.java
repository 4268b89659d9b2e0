package com.garderen.cms.server.common;

/**
 * Location in JNDI context:  "vignette.ejb.cms.Record"
 *
 * The Record class is responsible for organizing structured content in the CMS
 * database.
 */
public interface IRecord extends IRecordItem {

  /**
   * This hides IRecordItem.JNDI_NAME for code that names IRecord.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.Record";

  public static final String TYPE_CODE = "RCRD";

}
