/*
 * Declares the local form of the content-management operations, with the same methods in the same
 * order as ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf. This form drops
 * RemoteException and extends WLEnterpriseBean instead of Remote. ContentManagementOps_q97amq_Impl
 * implements it without declaring any of these operations itself, so the bodies come from the
 * public methods it inherits from ContentManagementOpsLogic.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Since ContentManagementOps_q97amq_Impl is concrete and final, each method here must match a
 * public method of ContentManagementOpsLogic, or the Impl class will not compile.
 */
public abstract interface ContentManagementOps_q97amq_Intf extends WLEnterpriseBean
{
  /**
   * Comments can be added only by ObjectId, while labels can be added either by ObjectId or by int
   * version number.
   */
  public abstract void addCommentToVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      String comment) throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void addLabelToVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      String label) throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void addLabelToVersion(ManagedObjectVCMRef ref, int versionNumber, String label)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * The comment-only form returns the new version's int number; the form with a label returns its
   * ObjectId.
   */
  public abstract int createVersion(ManagedObjectVCMRef ref, String comment)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ObjectId createVersion(ManagedObjectVCMRef ref, String label,
      String comment) throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Each deletion method declares only ApplicationException, so no AuthorizationException or
   * ValidationException is declared for callers to catch.
   */
  public abstract int deleteVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException;

  public abstract int deleteVersion(ManagedObjectVCMRef ref, int versionNumber)
      throws ApplicationException;

  /**
   * With no ref, the Date and count are the only inputs; the next overload adds a ref, and
   * deleteVersionsByObjectType selects by type.
   */
  public abstract int deleteVersions(Date date, int count) throws ApplicationException;

  public abstract int deleteVersions(ManagedObjectVCMRef ref, Date date, int count)
      throws ApplicationException;

  public abstract int deleteVersionsByObjectType(ObjectTypeRef typeRef, Date date, int count)
      throws ApplicationException;

  /**
   * getAcl returns the whole AccessControlList, while getAuthorizedGroups returns only group
   * names.
   */
  public abstract AccessControlList getAcl(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException;

  public abstract String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
      throws ApplicationException, AuthorizationException;

  /**
   * The array form returns one LockStatus array for all refs in a single call, instead of one call
   * per ref.
   */
  public abstract LockStatus[] getLockStatus(ManagedObjectVCMRef[] refs)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract LockStatus getLockStatus(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * The metadata reads declare ValidationException but not AuthorizationException.
   */
  public abstract ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(
      ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException;

  public abstract ManagedObjectSystemMetadata getManagedObjectSystemMetadata(
      ManagedObjectVCMRef ref) throws ApplicationException, ValidationException;

  /**
   * Mod counts come as an int array in the array form and a single int in the single-ref form.
   */
  public abstract int[] getModCount(ManagedObjectVCMRef[] refs)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract int getModCount(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, ValidationException;

  public abstract VersionData getVersion(ManagedObjectVCMRef ref, int versionNumber)
      throws ApplicationException;

  public abstract VersionData getVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException;

  /**
   * listVersions takes no number or id, unlike getVersion, and returns the VersionData entries as
   * an array.
   */
  public abstract VersionData[] listVersions(ManagedObjectVCMRef ref) throws ApplicationException;

  /**
   * flag here is the parameter named force in the remote interface.
   */
  public abstract void lock(ManagedObjectVCMRef ref, boolean flag)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void lock(ManagedObjectVCMRef[] refs, boolean flag)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Returns a plain Object for a String name, so the caller must cast it.
   */
  public abstract Object nextId(String name) throws ApplicationException;

  /**
   * Labels are removed by their text alone, with no version id or number.
   */
  public abstract void removeLabel(ManagedObjectVCMRef ref, String label)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Restore exists by ObjectId and by int number; only the ObjectId form has an overload with
   * RestoreVersionParameters.
   */
  public abstract void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void restoreVersion(ManagedObjectVCMRef ref, int versionNumber)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      RestoreVersionParameters params) throws ApplicationException, AuthorizationException,
      ValidationException;

  /**
   * retrieveVersion returns a ManagedObject built with the given RequestParameters, not the
   * VersionData that getVersion returns.
   */
  public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef ref,
      ObjectId versionId, RequestParameters params) throws ApplicationException;

  public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef ref, int versionNumber,
      RequestParameters params) throws ApplicationException;

  /**
   * The ACL and group setters declare no ValidationException.
   */
  public abstract void setAcl(ManagedObjectVCMRef ref, AccessControlList acl)
      throws ApplicationException, AuthorizationException;

  public abstract void setAuthorizedGroups(ManagedObjectVCMRef ref, String[] groups)
      throws ApplicationException, AuthorizationException;

  public abstract void unlock(ManagedObjectVCMRef ref, boolean flag)
      throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void unlock(ManagedObjectVCMRef[] refs, boolean flag)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * addCategory is the only taxonomy method that returns an ObjectId; the other category methods
   * name a category by its String.
   */
  public abstract ObjectId addCategory(String category, String description) throws ApplicationException,
      ValidationException, AuthorizationException;

  /**
   * Classifications use a ManagedObjectRef rather than a ManagedObjectVCMRef, and take several
   * categories at once.
   */
  public abstract void addTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
      throws ApplicationException, ValidationException, AuthorizationException;

  public abstract boolean categoryExists(String category) throws ApplicationException, ValidationException,
      AuthorizationException;

  public abstract void deleteCategory(String category) throws ApplicationException, ValidationException,
      AuthorizationException;

  public abstract String[] getTaxonomyClassifications(ManagedObjectRef ref)
      throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Takes the import source as a single String.
   */
  public abstract void importTaxonomyCategories(String source) throws ApplicationException, ValidationException,
      AuthorizationException;

  public abstract void removeTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
      throws ApplicationException, ValidationException, AuthorizationException;

  public abstract void setCategoryDescription(String category, String description) throws ApplicationException,
      ValidationException, AuthorizationException;
}
