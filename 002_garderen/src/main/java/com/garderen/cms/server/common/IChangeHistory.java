package com.garderen.cms.server.common;

/**
 * This adds no methods to ICMSObject. It only declares its own JNDI name and the type code "CHHI".
 */
public interface IChangeHistory extends ICMSObject {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.ChangeHistory";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "CHHI"
   */
  public static final String TYPE_CODE = "CHHI";
}
