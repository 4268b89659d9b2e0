package com.garderen.cms.server.common;

/**
 * A record item placed as a file. It extends IRecordItem rather than IFileItem, so it declares its
 * own 255-character placement path limit.
 */
public interface IFileRecItem extends IRecordItem {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.FileRecItem";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "FLRC"
   */
  public static final String TYPE_CODE = "FLRC";

  /**
   * The physical location can be no longer than 255 characters.
   */
  public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
}
