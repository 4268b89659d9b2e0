/*
 * Declares the remote form of the content-management operations: creating, labelling, deleting,
 * reading and restoring versions; reading and setting ACLs and authorized groups; locking and lock
 * status; modification counts and system metadata; id allocation; and taxonomy categories. It
 * extends java.rmi.Remote, so every method also declares RemoteException, and a caller must handle
 * transport failures as well as the application's own exceptions. Versions are named either by
 * ObjectId or by int version number through paired overloads, and several reads and locks come in
 * a single-ref and an array form. ContentManagementOps_q97amq_Intf declares the same methods in
 * the same order without RemoteException.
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * A signature changed here has to be changed the same way in ContentManagementOps_q97amq_Intf, or
 * the two views of the operations stop matching.
 */
public abstract interface ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf extends Remote
{
  /**
   * Version operations take a ManagedObjectVCMRef, while the taxonomy methods further down take
   * the broader ManagedObjectRef.
   */
  public abstract void addCommentToVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      String comment) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void addLabelToVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      String label) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Same as the ObjectId overload above, but it names the version by its int number.
   */
  public abstract void addLabelToVersion(ManagedObjectVCMRef ref, int versionNumber, String label)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * The two createVersion forms return different handles: this one returns the new version's int
   * number, and the form with a label returns its ObjectId.
   */
  public abstract int createVersion(ManagedObjectVCMRef ref, String comment)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract ObjectId createVersion(ManagedObjectVCMRef ref, String label,
      String comment) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * The deletion methods declare neither AuthorizationException nor ValidationException. The int
   * they return is not named by the signature, so check the implementation before relying on its
   * meaning.
   */
  public abstract int deleteVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException, RemoteException;

  public abstract int deleteVersion(ManagedObjectVCMRef ref, int versionNumber)
      throws ApplicationException, RemoteException;

  /**
   * Takes no ref at all, so the Date and count are its only inputs; compare the overload below,
   * which adds a ref.
   */
  public abstract int deleteVersions(Date date, int count) throws ApplicationException, RemoteException;

  public abstract int deleteVersions(ManagedObjectVCMRef ref, Date date, int count)
      throws ApplicationException, RemoteException;

  /**
   * Picks versions by ObjectTypeRef instead of by a single object's ref.
   */
  public abstract int deleteVersionsByObjectType(ObjectTypeRef typeRef, Date date, int count)
      throws ApplicationException, RemoteException;

  /**
   * getAcl returns the full AccessControlList, while getAuthorizedGroups returns only group names
   * as strings.
   */
  public abstract AccessControlList getAcl(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, RemoteException;

  public abstract String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
      throws ApplicationException, AuthorizationException, RemoteException;

  /**
   * The array forms of getLockStatus, getManagedObjectSystemMetadata and getModCount return an
   * array of the same element type that the single-ref form returns.
   */
  public abstract LockStatus[] getLockStatus(ManagedObjectVCMRef[] refs)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract LockStatus getLockStatus(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, ValidationException, RemoteException;

  /**
   * Unlike the lock-status and mod-count calls around it, the metadata calls declare no
   * AuthorizationException.
   */
  public abstract ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(
      ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException,
      RemoteException;

  public abstract ManagedObjectSystemMetadata getManagedObjectSystemMetadata(
      ManagedObjectVCMRef ref) throws ApplicationException, ValidationException, RemoteException;

  public abstract int[] getModCount(ManagedObjectVCMRef[] refs)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract int getModCount(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, ValidationException, RemoteException;

  public abstract VersionData getVersion(ManagedObjectVCMRef ref, int versionNumber)
      throws ApplicationException, RemoteException;

  public abstract VersionData getVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException, RemoteException;

  public abstract VersionData[] listVersions(ManagedObjectVCMRef ref) throws ApplicationException,
      RemoteException;

  /**
   * Here the boolean is named force; in ContentManagementOps_q97amq_Intf the same parameter is
   * named flag.
   */
  public abstract void lock(ManagedObjectVCMRef ref, boolean force)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void lock(ManagedObjectVCMRef[] refs, boolean force)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * The id comes back as a plain Object keyed by a String name, so the caller has to cast it.
   */
  public abstract Object nextId(String name) throws ApplicationException, RemoteException;

  public abstract void removeLabel(ManagedObjectVCMRef ref, String label)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void restoreVersion(ManagedObjectVCMRef ref, int versionNumber)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Only the ObjectId restore has an overload that takes RestoreVersionParameters; the int-number
   * restore has none.
   */
  public abstract void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      RestoreVersionParameters params) throws ApplicationException, AuthorizationException,
      ValidationException, RemoteException;

  /**
   * retrieveVersion returns a ManagedObject shaped by RequestParameters, while getVersion returns
   * only VersionData.
   */
  public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef ref,
      ObjectId versionId, RequestParameters params) throws ApplicationException, RemoteException;

  public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef ref, int versionNumber,
      RequestParameters params) throws ApplicationException, RemoteException;

  /**
   * The ACL and group setters declare no ValidationException.
   */
  public abstract void setAcl(ManagedObjectVCMRef ref, AccessControlList acl)
      throws ApplicationException, AuthorizationException, RemoteException;

  public abstract void setAuthorizedGroups(ManagedObjectVCMRef ref, String[] groups)
      throws ApplicationException, AuthorizationException, RemoteException;

  public abstract void unlock(ManagedObjectVCMRef ref, boolean force)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void unlock(ManagedObjectVCMRef[] refs, boolean force)
      throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Categories are named by String throughout; addCategory is the only taxonomy method that
   * returns an ObjectId.
   */
  public abstract ObjectId addCategory(String category, String description) throws ApplicationException,
      ValidationException, AuthorizationException, RemoteException;

  /**
   * Classification methods take a String array, so several categories can be added or removed in
   * one call.
   */
  public abstract void addTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
      throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract boolean categoryExists(String category) throws ApplicationException, ValidationException,
      AuthorizationException, RemoteException;

  public abstract void deleteCategory(String category) throws ApplicationException, ValidationException,
      AuthorizationException, RemoteException;

  public abstract String[] getTaxonomyClassifications(ManagedObjectRef ref)
      throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract void importTaxonomyCategories(String source) throws ApplicationException, ValidationException,
      AuthorizationException, RemoteException;

  public abstract void removeTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
      throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract void setCategoryDescription(String category, String description) throws ApplicationException,
      ValidationException, AuthorizationException, RemoteException;
}
