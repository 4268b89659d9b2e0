package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ProjectQuery;

/**
 * Location in JNDI context: "vignette.ejb.cms.Project"  
 *
 * This class is used to organize objects in the CMS
 */
public interface IProject extends IProjectItem {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.Project";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "PROJ"
   */
  public static final String TYPE_CODE = "PROJ";

  /**
   * @param cmsObjectType
   * @param name
   * @return boolean, 'true' if object found in this project
   * @exception com.garderen.cms.client.common.CMSException
   */
  public boolean hasNamedObject(CMSObjectType cmsObjectType, String name)
  throws CMSException;

  /**
   * @return boolean, 'true' if this is the root project
   * @exception com.garderen.cms.client.common.CMSException
   */
  public boolean isRoot() throws CMSException;
  
  /**
   * Counts the children of this project that projectQuery selects. Unlike the taxonomy child
   * counts, it takes no recurse flag.
   */
  public int getChildCount(ProjectQuery projectQuery) throws CMSException;
}
