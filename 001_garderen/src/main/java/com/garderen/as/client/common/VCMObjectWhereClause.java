/*
 * Declares, as abstract methods a concrete subclass must supply, the conditions a search can place
 * on content-management object properties: each call pairs an operator whose type fits the value
 * (object reference, list, string or date) with the value to compare against.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public abstract class VCMObjectWhereClause extends WhereClause implements ITranslatableJavaBean, Cloneable
{
  public abstract void checkContentManagementId(ObjectQueryOp op, ManagedObjectVCMRef ref);

  /**
   * Takes an array of references under an InQueryOp, matching a set of IDs in one condition rather
   * than the single reference checkContentManagementId takes.
   */
  public abstract void checkContentManagementIds(InQueryOp op, ManagedObjectVCMRef[] refs);

  public abstract void checkName(StringQueryOp op, String value);

  /**
   * Overloads with a caseSensitive flag let the caller choose how string comparison treats letter
   * case; the two-argument forms leave that choice to the implementation.
   */
  public abstract void checkName(StringQueryOp op, String value, boolean caseSensitive);

  public abstract void checkCreationTime(DateQueryOp op, Date date);

  public abstract void checkCreator(StringQueryOp op, String value);

  public abstract void checkCreator(StringQueryOp op, String value, boolean caseSensitive);

  public abstract void checkLastModComment(StringQueryOp op, String value);

  public abstract void checkLastModComment(StringQueryOp op, String value, boolean caseSensitive);

  public abstract void checkLastModifier(StringQueryOp op, String value);

  public abstract void checkLastModifier(StringQueryOp op, String value, boolean caseSensitive);

  public abstract void checkLastModTime(DateQueryOp op, Date date);

  public abstract void checkLockCount(StringQueryOp op, String value);

  public abstract void checkLockOwner(StringQueryOp op, String value);

  public abstract void checkLockOwner(StringQueryOp op, String value, boolean caseSensitive);

  public abstract void checkLockTime(DateQueryOp op, Date date) ;

  public abstract void checkParentProjectPath(StringQueryOp op, String value);

  public abstract void checkParentProjectPath(StringQueryOp op, String value, boolean caseSensitive);

  public abstract void checkParentProjectId(ObjectQueryOp op, ManagedObjectVCMRef ref);
}
