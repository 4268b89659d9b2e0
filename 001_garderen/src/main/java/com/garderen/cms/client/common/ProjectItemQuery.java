package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * Class ProjectItemQuery
 *
 * <p>Holds the list of possible query properties for the ProjectItem family of
 * Content Management objects.
 */
public class ProjectItemQuery extends CMSObjectQuery implements ITranslatableJavaBean {

  /**
   * Creates a new ProjectItemBundleFlags instance.
   */
  public PropFlags createPropFlags() {
      // Flags are sized for ProjectItemProp.PROP_COUNT, so any project-item property can be
      // selected.
      return new ProjectItemBundleFlags();
  }

  /**
   * Creates a new ProjectItemWhereClause instance.
   */
  public WhereClause createWhereClause() {
      return new ProjectItemWhereClause();
  }

  /**
   * Check if this property can hold multiple values or not.
   */
  protected boolean isMultiValued (int propVal) {
    boolean result;

    // The parent project id and the project path hold one value each. All other properties follow
    // the superclass.
    switch (propVal) {
      case ProjectItemProp.PARENT_PROJECT_ID_VAL:
      case ProjectItemProp.PROJECT_PATH_VAL: result = false; break;
      default: result = super.isMultiValued (propVal); break;
    }
    return result;
  }

  public void setWhereClause(WhereClause clause)
    throws CMSException
  {
    // Null is accepted and clears the where clause.
    if (clause != null) {
      String haveName = clause.getClass().getName();
      String wantName = "com.garderen.cms.client.common.ProjectItemWhereClause";
      // This is an exact class-name match, so a subclass of ProjectItemWhereClause is rejected
      // along with any other clause type.
      if (!haveName.equals(wantName)) {
        MsgObject mo = CComMsg.getMsgObject(
          "4",
          (Object)this,
          (Object)haveName
        );
        throw CMSException .getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }

    whereClause = clause;
  }

  public void addOrderByParentProjectId () {
    addOrderBy (ProjectItemProp.PARENT_PROJECT_ID);
  }

  public void addOrderByParentProjectId (boolean ascending) {
    addOrderBy (ProjectItemProp.PARENT_PROJECT_ID, ascending);
  }

  public void addOrderByProjectPath () {
    addOrderBy (ProjectItemProp.PROJECT_PATH);
  }

  public void addOrderByProjectPath (boolean ascending) {
    addOrderBy (ProjectItemProp.PROJECT_PATH, ascending);
  }

  /**
   * Gets the object type name.
   */
  public String getObjectTypeName() {
      
      // A fixed type name, not derived from the runtime class.
      return "vignette.ejb.cms.ProjectItem";
  }

} /* End public class ProjectItemQuery */
