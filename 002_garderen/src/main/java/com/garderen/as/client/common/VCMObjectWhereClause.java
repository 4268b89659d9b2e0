/*
 * Declares the abstract query conditions that can be placed on VCM object properties: one check
 * method per property, each taking an operator and an operand. Subclasses decide how each
 * condition is recorded and combined, while the class also carries WhereClause,
 * ITranslatableJavaBean and Cloneable behaviour. The properties covered match VCMObjectProp's
 * constants except ACL, which has no check method.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public abstract class VCMObjectWhereClause extends WhereClause
  implements ITranslatableJavaBean, Cloneable
{
  /**
   * Identifier properties (this one and parent project id) are compared through an ObjectQueryOp
   * against a ManagedObjectVCMRef, not against a raw string or number.
   */
  public abstract void checkContentManagementId(ObjectQueryOp paramObjectQueryOp, ManagedObjectVCMRef paramManagedObjectVCMRef);

  public abstract void checkName(StringQueryOp paramStringQueryOp, String paramString);

  /**
   * Only string properties have these overloads with an extra boolean; what the flag changes is
   * left to the implementing subclass.
   */
  public abstract void checkName(StringQueryOp paramStringQueryOp, String paramString, boolean paramBoolean);

  public abstract void checkCreationTime(DateQueryOp paramDateQueryOp, Date paramDate);

  public abstract void checkCreator(StringQueryOp paramStringQueryOp, String paramString);

  public abstract void checkCreator(StringQueryOp paramStringQueryOp, String paramString, boolean paramBoolean);

  public abstract void checkLastModComment(StringQueryOp paramStringQueryOp, String paramString);

  public abstract void checkLastModComment(StringQueryOp paramStringQueryOp, String paramString, boolean paramBoolean);

  public abstract void checkLastModifier(StringQueryOp paramStringQueryOp, String paramString);

  public abstract void checkLastModifier(StringQueryOp paramStringQueryOp, String paramString, boolean paramBoolean);

  public abstract void checkLastModTime(DateQueryOp paramDateQueryOp, Date paramDate);

  /**
   * Lock count takes a StringQueryOp with a String operand, while the three time properties take a
   * DateQueryOp with a Date.
   */
  public abstract void checkLockCount(StringQueryOp paramStringQueryOp, String paramString);

  public abstract void checkLockOwner(StringQueryOp paramStringQueryOp, String paramString);

  public abstract void checkLockOwner(StringQueryOp paramStringQueryOp, String paramString, boolean paramBoolean);

  public abstract void checkLockTime(DateQueryOp paramDateQueryOp, Date paramDate);

  public abstract void checkParentProjectPath(StringQueryOp paramStringQueryOp, String paramString);

  public abstract void checkParentProjectPath(StringQueryOp paramStringQueryOp, String paramString, boolean paramBoolean);

  public abstract void checkParentProjectId(ObjectQueryOp paramObjectQueryOp, ManagedObjectVCMRef paramManagedObjectVCMRef);
}
