/*
 * Interface for building a sort order over fixed object attributes such as creation time, lock
 * data, project path, id, name and publish dates. clearOrderByList resets the list. Each attribute
 * has two add methods: one takes no arguments and one takes an ascending flag. The caller can
 * leave the direction to the implementation or state it.
 */
package com.garderen.as.client.common;

public interface IQueryOrderBy {
  void clearOrderByList();

  /**
   * Every attribute below follows this pattern; the direction used by the no-argument form is
   * decided by the implementing class, not here.
   */
  void addOrderByCreationTime();

  void addOrderByCreationTime(boolean ascending);

  void addOrderByCreator();

  void addOrderByCreator(boolean ascending);

  void addOrderByLastModComment();

  void addOrderByLastModComment(boolean ascending);

  void addOrderByLastModTime();

  void addOrderByLastModTime(boolean ascending);

  void addOrderByLastModifier();

  void addOrderByLastModifier(boolean ascending);

  void addOrderByLockCount();

  void addOrderByLockCount(boolean ascending);

  void addOrderByLockOwner();

  void addOrderByLockOwner(boolean ascending);

  void addOrderByLockTime();

  void addOrderByLockTime(boolean ascending);

  void addOrderByProjectPath();

  void addOrderByProjectPath(boolean ascending);

  void addOrderByParentProjectId();

  void addOrderByParentProjectId(boolean ascending);

  void addOrderByStatus();

  void addOrderByStatus(boolean ascending);

  void addOrderById();

  void addOrderById(boolean ascending);

  void addOrderByContentManagementId();

  void addOrderByContentManagementId(boolean ascending);

  void addOrderByObjectTypeId();

  void addOrderByObjectTypeId(boolean ascending);

  void addOrderByName();

  void addOrderByName(boolean ascending);

  void addOrderByObjectTypeDisplayName();

  void addOrderByObjectTypeDisplayName(boolean ascending);

  void addOrderByPublishStatus();

  void addOrderByPublishStatus(boolean ascending);

  void addOrderByPublishDate();

  void addOrderByPublishDate(boolean ascending);

  void addOrderByUnpublishDate();

  void addOrderByUnpublishDate(boolean ascending);

  void addOrderByLastPublishDate();

  void addOrderByLastPublishDate(boolean ascending);

  void addOrderByLastUnpublishDate();

  void addOrderByLastUnpublishDate(boolean ascending);
}
