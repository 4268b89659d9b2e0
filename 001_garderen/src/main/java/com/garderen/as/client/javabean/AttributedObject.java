package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;

/**
 * A row of a relation: attribute values plus rows of its child relations. The pending flags and
 * the backup serve editors that change a row before it is committed.
 */
public interface AttributedObject extends IRelatedAttribute
{
  public AppObjectId getRelationId();

  /**
   * The row with the relation id among the rows of this row's child relations, at any depth;
   * null if there is none.
   */
  public AttributedObject getRelationInstance(AppObjectId relationId);

  public boolean isPendingAdd();

  public void setPendingAdd(boolean pendingAdd);

  public boolean isPendingEdit();

  public void setPendingEdit(boolean pendingEdit);

  /**
   * Keeps a copy to go back to with restoreBackup.
   */
  public void setBackUp(AttributedObject backup);

  public void restoreBackup();
}
