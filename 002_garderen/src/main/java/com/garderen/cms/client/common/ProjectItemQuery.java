/*
 * Configures a query over project items by supplying project-item flag and where-clause objects,
 * marking two properties as single-valued, and adding ordering shortcuts on those two properties.
 * It accepts a where clause only after checking its exact class name, and getObjectTypeName
 * returns the fixed type name the query targets.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class ProjectItemQuery extends CMSObjectQuery
  implements ITranslatableJavaBean
{
  public PropFlags createPropFlags()
  {
    return new ProjectItemBundleFlags();
  }

  public WhereClause createWhereClause()
  {
    return new ProjectItemWhereClause();
  }

  /**
   * Codes 26 and 27 are ProjectItemProp.PARENT_PROJECT_ID and PROJECT_PATH, and both report
   * single-valued here; every other code is left to CMSObjectQuery.
   */
  protected boolean isMultiValued(int propVal)
  {
    switch (propVal)
    {
    case 26:
      return false;
    case 27:
      return false;
    }

    return super.isMultiValued(propVal);
  }

  public void setWhereClause(WhereClause clause)
    throws CMSException
  {
    // The check compares the exact runtime class name, so even a subclass of
    // ProjectItemWhereClause is rejected. A null clause passes the check and clears the stored
    // clause.
    if ((clause != null) && 
      (!clause.getClass().getName().equals("com.garderen.cms.client.common.ProjectItemWhereClause")))
    {
      MsgObject mo = CComMsg.getMsgObject("4", this, clause.getClass().getName());
      CMSException cmsException = CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      throw cmsException;
    }
    this.whereClause = clause;
  }

  public void addOrderByParentProjectId()
  {
    addOrderBy(ProjectItemProp.PARENT_PROJECT_ID);
  }

  public void addOrderByParentProjectId(boolean ascending)
  {
    addOrderBy(ProjectItemProp.PARENT_PROJECT_ID, ascending);
  }

  public void addOrderByProjectPath()
  {
    addOrderBy(ProjectItemProp.PROJECT_PATH);
  }

  public void addOrderByProjectPath(boolean ascending)
  {
    addOrderBy(ProjectItemProp.PROJECT_PATH, ascending);
  }

  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.ProjectItem";
  }
}
