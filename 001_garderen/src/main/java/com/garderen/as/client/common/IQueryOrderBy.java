package com.garderen.as.client.common;

/**
 * Each sort key has a no-argument form and a form taking a boolean; the flag's meaning is left to
 * implementations.
 */
public interface IQueryOrderBy {
  /**
   * Removes every sort key added so far, so a query can be re-sorted from scratch.
   */
  void clearOrderByList();

  void addOrderByCreationTime();

  void addOrderByCreationTime(boolean paramBoolean);

  void addOrderByCreator();

  void addOrderByCreator(boolean paramBoolean);

  void addOrderByLastModComment();

  void addOrderByLastModComment(boolean paramBoolean);

  void addOrderByLastModTime();

  void addOrderByLastModTime(boolean paramBoolean);

  void addOrderByLastModifier();

  void addOrderByLastModifier(boolean paramBoolean);

  void addOrderByLockCount();

  void addOrderByLockCount(boolean paramBoolean);

  void addOrderByLockOwner();

  void addOrderByLockOwner(boolean paramBoolean);

  void addOrderByLockTime();

  void addOrderByLockTime(boolean paramBoolean);

  void addOrderByProjectPath();

  void addOrderByProjectPath(boolean paramBoolean);

  void addOrderByParentProjectId();

  void addOrderByParentProjectId(boolean paramBoolean);

  void addOrderByStatus();

  void addOrderByStatus(boolean paramBoolean);

  void addOrderById();

  void addOrderById(boolean paramBoolean);

  void addOrderByContentManagementId();

  void addOrderByContentManagementId(boolean paramBoolean);

  void addOrderByObjectTypeId();

  void addOrderByObjectTypeId(boolean paramBoolean);

  void addOrderByName();

  void addOrderByName(boolean paramBoolean);

  void addOrderByObjectTypeDisplayName();

  void addOrderByObjectTypeDisplayName(boolean paramBoolean);

  void addOrderByPublishStatus();

  void addOrderByPublishStatus(boolean paramBoolean);

  void addOrderByPublishDate();

  void addOrderByPublishDate(boolean paramBoolean);

  void addOrderByUnpublishDate();

  void addOrderByUnpublishDate(boolean paramBoolean);

  void addOrderByLastPublishDate();

  void addOrderByLastPublishDate(boolean paramBoolean);

  void addOrderByLastUnpublishDate();

  void addOrderByLastUnpublishDate(boolean paramBoolean);
}
