package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * Location in JNDI context: "vignette.ejb.cms.ProjectItem"
 *
 * The Project Item class is an abstract class used to create CMS object types that
 * have a physical location within a project.  Examples of CMS home interface types
 * which inherit its attributes from this class include Project, Record Item,
 * and File Item.
 */
public interface IProjectItem extends ICMSObject {

  /**
   * These hide the JNDI_NAME and TYPE_CODE of ICMSObject.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.ProjectItem";
  public static final String TYPE_CODE = "PRIT";
  /**
   * Project paths may be up to 336 characters, longer than the 255 allowed for placement paths.
   */
  public static final int MAX_PROJECT_PATH_LENGTH = 336;

  /**
   * @param ancestorID
   * @return boolean, 'true' if this object has the passed ancestor ObjectId
   * @exception com.garderen.cms.client.common.CMSException
   */
  public boolean hasAncestor(ObjectId ancestorID) throws CMSException;
}
