package com.garderen.cms.server.common;

/**
 * This adds no methods. It inherits the 255-character placement path limit from IFileRecItem.
 */
public interface IStaticFileRec extends IFileRecItem {

  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.StaticFileRec";

    /**
     * This constant is used to discriminate different descendants of this class
     * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
     *
   * Value = "SFRC"
     */
  public static final String TYPE_CODE = "SFRC";
}
