/*
 * Builds a query filter for project objects by appending WhereTerm entries to the termList
 * inherited from VCMObjectWhereClause. Each entry pairs a VCMObjectProp with an operator and a
 * value. Terms accumulate in call order, and calling the same check twice adds two terms. The
 * case-insensitive overloads convert the given StringQueryOp into the StringNoCaseQueryOp with the
 * same operator value before adding the term.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public class ProjectWhereClause extends VCMObjectWhereClause
  implements ITranslatableJavaBean
{
  /**
   * Only delegates to the superclass. Any checking or ApplicationException comes from there.
   */
  public void addWhereClause(WhereClause clause)
    throws ApplicationException
  {
    super.addWhereClause(clause);
  }

  public void checkContentManagementId(ObjectQueryOp op, ManagedObjectVCMRef val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.CONTENT_MGMT_ID, op, val));
  }

  public void checkName(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.NAME, op, val));
  }

  /**
   * With caseSensitive true, this is identical to the two-argument form. Otherwise, the operator's
   * value selects the matching StringNoCaseQueryOp, so for example an equals operator becomes a
   * case-insensitive equals on NAME.
   */
  public void checkName(StringQueryOp op, String val, boolean caseSensitive)
  {
    if (caseSensitive) {
      checkName(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

      this.termList.add(new WhereTerm(VCMObjectProp.NAME, noCaseOp, val));
    }
  }

  public void checkCreationTime(DateQueryOp op, Date val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.CREATION_TIME, op, val));
  }

  public void checkCreator(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.CREATOR, op, val));
  }

  /**
   * Uses the same conversion as checkName, applied to CREATOR.
   */
  public void checkCreator(StringQueryOp op, String val, boolean caseSensitive)
  {
    if (caseSensitive) {
      checkCreator(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

      this.termList.add(new WhereTerm(VCMObjectProp.CREATOR, noCaseOp, val));
    }
  }

  public void checkLastModComment(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.LAST_MOD_COMMENT, op, val));
  }

  /**
   * Case-insensitive matching on LAST_MOD_COMMENT uses the operator obtained from op.getValue().
   */
  public void checkLastModComment(StringQueryOp op, String val, boolean caseSensitive)
  {
    if (caseSensitive) {
      checkLastModComment(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

      this.termList.add(new WhereTerm(VCMObjectProp.LAST_MOD_COMMENT, noCaseOp, val));
    }
  }

  public void checkLastModifier(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.LAST_MODIFIER, op, val));
  }

  /**
   * Uses the same conversion as checkName, applied to LAST_MODIFIER.
   */
  public void checkLastModifier(StringQueryOp op, String val, boolean caseSensitive)
  {
    if (caseSensitive) {
      checkLastModifier(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

      this.termList.add(new WhereTerm(VCMObjectProp.LAST_MODIFIER, noCaseOp, val));
    }
  }

  public void checkLastModTime(DateQueryOp op, Date val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.LAST_MOD_TIME, op, val));
  }

  /**
   * The lock count is compared as a string with a string operator, and no case-insensitive variant
   * exists.
   */
  public void checkLockCount(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.LOCK_COUNT, op, val));
  }

  public void checkLockOwner(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.LOCK_OWNER, op, val));
  }

  /**
   * Uses the same conversion as checkName, applied to LOCK_OWNER.
   */
  public void checkLockOwner(StringQueryOp op, String val, boolean caseSensitive)
  {
    if (caseSensitive) {
      checkLockOwner(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

      this.termList.add(new WhereTerm(VCMObjectProp.LOCK_OWNER, noCaseOp, val));
    }
  }

  public void checkLockTime(DateQueryOp op, Date val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.LOCK_TIME, op, val));
  }

  /**
   * Filters on the parent's path text. checkParentProjectId below filters on the parent's
   * reference instead.
   */
  public void checkParentProjectPath(StringQueryOp op, String val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.PARENT_PROJECT_PATH, op, val));
  }

  /**
   * Uses the same conversion as checkName, applied to PARENT_PROJECT_PATH.
   */
  public void checkParentProjectPath(StringQueryOp op, String val, boolean caseSensitive)
  {
    if (caseSensitive) {
      checkParentProjectPath(op, val);
    } else {
      StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

      this.termList.add(new WhereTerm(VCMObjectProp.PARENT_PROJECT_PATH, noCaseOp, val));
    }
  }

  public void checkParentProjectId(ObjectQueryOp op, ManagedObjectVCMRef val)
  {
    this.termList.add(new WhereTerm(VCMObjectProp.PARENT_PROJECT_ID, op, val));
  }
}
