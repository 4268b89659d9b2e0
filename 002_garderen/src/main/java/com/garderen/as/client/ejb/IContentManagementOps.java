/*
 * Declares content management operations on managed objects addressed through ManagedObjectVCMRef
 * or ManagedObjectRef: versioning, locking, access control lists and authorized groups, system
 * metadata and modification counts, taxonomy categories and classifications, and a named sequence.
 * Versions can be addressed either by ObjectId or by an int version number, and several lookups
 * have batch overloads that take and return arrays. The declared exceptions differ by method: the
 * version deletion, listing and retrieval calls and nextId declare only ApplicationException.
 */
package com.garderen.as.client.ejb;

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

public interface IContentManagementOps extends IOps {
  /**
   * Fully qualified server logic class name kept as a string; MAPPED_NAME below is the interface
   * name without its leading I.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ContentManagementOpsLogic";

  public static final String MAPPED_NAME = "ContentManagementOps";

  /**
   * Returns an ObjectId, although the other category methods address a category by its name
   * instead.
   */
  public ObjectId addCategory(String categoryName, String description) throws ApplicationException,
      ValidationException, AuthorizationException;

  public void addCommentToVersion(ManagedObjectVCMRef ref, ObjectId versionId, String comment)
      throws ApplicationException, AuthorizationException, ValidationException;

  public void addLabelToVersion(ManagedObjectVCMRef ref, ObjectId versionId, String label)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Overload that picks the version by its int number instead of its ObjectId; addCommentToVersion
   * has no such int form.
   */
  public void addLabelToVersion(ManagedObjectVCMRef ref, int versionNumber, String label)
      throws ApplicationException, AuthorizationException, ValidationException;

  public void addTaxonomyClassifications(ManagedObjectRef ref, String[] classifications)
      throws ApplicationException, ValidationException, AuthorizationException;

  public boolean categoryExists(String categoryName) throws ApplicationException, ValidationException,
      AuthorizationException;

  /**
   * Returns the version as an int when only a comment is given, while the overload that also takes
   * a label returns an ObjectId.
   */
  public int createVersion(ManagedObjectVCMRef ref, String comment) throws ApplicationException,
      AuthorizationException, ValidationException;

  public ObjectId createVersion(ManagedObjectVCMRef ref, String comment, String label)
      throws ApplicationException, AuthorizationException, ValidationException;

  public void deleteCategory(String categoryName) throws ApplicationException, ValidationException,
      AuthorizationException;

  /**
   * Both deleteVersion overloads return an int and declare only ApplicationException, neither
   * AuthorizationException nor ValidationException.
   */
  public int deleteVersion(ManagedObjectVCMRef ref, ObjectId versionId) throws ApplicationException;

  public int deleteVersion(ManagedObjectVCMRef ref, int versionNumber) throws ApplicationException;

  /**
   * Takes a Date and an int count and returns an int; the next overload drops the ref, and
   * deleteVersionsByObjectType takes an ObjectTypeRef instead.
   */
  public int deleteVersions(ManagedObjectVCMRef ref, Date date, int count)
      throws ApplicationException;

  public int deleteVersions(Date date, int count) throws ApplicationException;

  public int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef, Date date, int count)
      throws ApplicationException;

  /**
   * The ACL and authorized-group methods declare AuthorizationException but not
   * ValidationException.
   */
  public AccessControlList getAcl(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException;

  public String[] getAuthorizedGroups(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException;

  public LockStatus getLockStatus(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Batch form that takes an array of refs and returns an array; getManagedObjectSystemMetadata,
   * getModCount, lock and unlock also have overloads taking an array of refs.
   */
  public LockStatus[] getLockStatus(ManagedObjectVCMRef[] refs) throws ApplicationException,
      AuthorizationException, ValidationException;

  public ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef ref)
      throws ApplicationException, ValidationException;

  public ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] refs)
      throws ApplicationException, ValidationException;

  public int getModCount(ManagedObjectVCMRef ref) throws ApplicationException,
      AuthorizationException, ValidationException;

  public int[] getModCount(ManagedObjectVCMRef[] refs) throws ApplicationException,
      AuthorizationException, ValidationException;

  public String[] getTaxonomyClassifications(ManagedObjectRef ref) throws ApplicationException,
      ValidationException, AuthorizationException;

  public VersionData getVersion(ManagedObjectVCMRef ref, ObjectId versionId)
      throws ApplicationException;

  public VersionData getVersion(ManagedObjectVCMRef ref, int versionNumber) throws ApplicationException;

  public void importTaxonomyCategories(String source) throws ApplicationException,
      ValidationException, AuthorizationException;

  public VersionData[] listVersions(ManagedObjectVCMRef ref) throws ApplicationException;

  /**
   * Both lock and unlock take a force flag and return nothing, so a refused request can only
   * surface as one of the declared exceptions.
   */
  public void lock(ManagedObjectVCMRef ref, boolean force) throws ApplicationException,
      AuthorizationException, ValidationException;

  public void lock(ManagedObjectVCMRef[] refs, boolean force) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Returns Object for a named sequence, so callers must cast the result to the type they expect.
   */
  public Object nextId(String sequenceName) throws ApplicationException;

  public void removeLabel(ManagedObjectVCMRef ref, String label) throws ApplicationException,
      AuthorizationException, ValidationException;

  public void removeTaxonomyClassifications(ManagedObjectRef ref, String[] classifications)
      throws ApplicationException, ValidationException, AuthorizationException;

  public void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Only the ObjectId form of restoreVersion has this RestoreVersionParameters variant; the int
   * version number form does not.
   */
  public void restoreVersion(ManagedObjectVCMRef ref, ObjectId versionId, RestoreVersionParameters params)
      throws ApplicationException, AuthorizationException, ValidationException;

  public void restoreVersion(ManagedObjectVCMRef ref, int versionNumber) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Returns a full ManagedObject for a version and takes RequestParameters, whereas getVersion
   * returns VersionData.
   */
  public ManagedObject retrieveVersion(ManagedObjectVCMRef ref, ObjectId versionId,
      RequestParameters requestParameters) throws ApplicationException;

  public ManagedObject retrieveVersion(ManagedObjectVCMRef ref, int versionNumber, RequestParameters requestParameters)
      throws ApplicationException;

  public void setAcl(ManagedObjectVCMRef ref, AccessControlList acl)
      throws ApplicationException, AuthorizationException;

  public void setAuthorizedGroups(ManagedObjectVCMRef ref, String[] groups)
      throws ApplicationException, AuthorizationException;

  public void setCategoryDescription(String categoryName, String description) throws ApplicationException,
      ValidationException, AuthorizationException;

  public void unlock(ManagedObjectVCMRef ref, boolean force) throws ApplicationException,
      AuthorizationException, ValidationException;

  public void unlock(ManagedObjectVCMRef[] refs, boolean force) throws ApplicationException,
      AuthorizationException, ValidationException;
}
