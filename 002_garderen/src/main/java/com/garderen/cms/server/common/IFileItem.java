package com.garderen.cms.server.common;

/**
 * Location in JNDI context:  "vignette.ejb.cms.FileItem"
 *
 * The FileItem class is the abstract class that all "file item" types inherit their
 * attributes from. Examples of CMS home interface types which inherit its attributes 
 * from this class include StaticFile and WfDefinition.
 */
public interface IFileItem extends IProjectItem {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.FileItem";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "FLIT"
   */
  public static final String TYPE_CODE = "FLIT";

  /**
   * The physical location can be no longer than 255 characters.
   */
  public static final int MAX_PLACEMENT_PATH_LENGTH = 255;

}
