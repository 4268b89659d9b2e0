/*
 * Narrows ProjectItemQuery to projects. It substitutes project flag and where-clause objects,
 * treats the capability-mask code as single-valued and names a different target type, while
 * keeping the inherited ordering shortcuts.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

public class ProjectQuery extends ProjectItemQuery
  implements ITranslatableJavaBean
{
  public PropFlags createPropFlags()
  {
    return new ProjectBundleFlags();
  }

  public WhereClause createWhereClause()
  {
    return new ProjectWhereClause();
  }

  /**
   * Code 28 is ProjectProp.CAPABILITY_MASK. Every other code falls through to ProjectItemQuery, so
   * codes 26 and 27 stay single-valued as well.
   */
  protected boolean isMultiValued(int propVal)
  {
    switch (propVal)
    {
    case 28:
      return false;
    }

    return super.isMultiValued(propVal);
  }

  public void setWhereClause(WhereClause clause)
    throws CMSException
  {
    // Because the class name must match exactly, a ProjectItemWhereClause, which the parent query
    // accepts, is refused here. A null clause still clears the stored clause.
    if ((clause != null) && 
      (!clause.getClass().getName().equals("com.garderen.cms.client.common.ProjectWhereClause")))
    {
      MsgObject mo = CComMsg.getMsgObject("4", this, clause.getClass().getName());
      CMSException cmsException = CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      throw cmsException;
    }
    this.whereClause = clause;
  }

  public String getObjectTypeName()
  {
    return "vignette.ejb.cms.Project";
  }
}
