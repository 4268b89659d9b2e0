package com.garderen.cms.server.common;

/**
 * Location in JNDI context:  "vignette.ejb.cms.StaticFile" 
 * 
 * This class is used to store file content.
 */
public interface IStaticFile extends IFileItem {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.StaticFile";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "STFL"
   */
  public static final String TYPE_CODE = "STFL";

}
