/*
 * Collects query conditions on project item properties by appending terms and nested clauses to
 * the inherited termList. The flag sets it creates are ProjectItemBundleFlags, sized for the 30
 * ProjectItemProp values.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;
import com.garderen.util.StringQueryOp;

public class ProjectItemWhereClause extends CMSObjectWhereClause implements ITranslatableJavaBean {

  protected PropFlags createPropFlags () {
    return new ProjectItemBundleFlags();
  }

  public void addWhereClause (WhereClause clause) throws CMSException {
    // Adding a clause to itself is refused before the type check, with a plain
    // IllegalArgumentException rather than a CMSException.
    if (clause == this) throw new IllegalArgumentException ("Cannot add a where clause to itself.");

    if (clause != null) {
      String haveName = clause.getClass().getName();
      String wantName = "com.garderen.cms.client.common.ProjectItemWhereClause";
      // The exact class name is compared, so even a subclass of ProjectItemWhereClause is rejected
      // with INVALID_PARAMETER.
      if (! haveName.equals(wantName)) {
        MsgObject mo = CComMsg.getMsgObject(
          "4",
          (Object)this,
          (Object)wantName
        );
        throw CMSException .getOne (CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }

    // A null clause passes both checks and is skipped without error.
    if (clause != null) termList.add (clause);
  }

  public void checkParentProjectId (ObjectQueryOp op, ObjectId val) {
    termList.add(new WhereTerm (ProjectItemProp.PARENT_PROJECT_ID, op, val));
  }

  public void checkProjectPath (StringQueryOp op, String val) {
    termList.add(new WhereTerm (ProjectItemProp.PROJECT_PATH, op, val));
  }

} /* End public class ProjectItemWhereClause */
