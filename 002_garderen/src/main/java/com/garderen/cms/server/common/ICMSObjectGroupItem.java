package com.garderen.cms.server.common;

/**
 * This adds no methods. Only its own JNDI_NAME and TYPE_CODE set it apart from ICMSObject.
 */
public interface ICMSObjectGroupItem extends ICMSObject {

  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupItem";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "GRIT"
   */
  public static final String TYPE_CODE = "GRIT";
}
