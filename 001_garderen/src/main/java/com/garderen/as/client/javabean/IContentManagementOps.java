/*
 * Declares content-management calls over ManagedObjectVCMRef and related references: taxonomy
 * categories and classifications, channel associations, version creation, labelling, listing,
 * retrieval, restore and deletion, ACL and group access, locking, modification counts, system
 * metadata, reference links between objects and id generation. Many reads and the lock calls come
 * in a single-reference form and an array form. The throws clauses differ: some methods omit
 * AuthorizationException or ValidationException, and every method declares ApplicationException
 * and RemoteException.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.util.Date;

public interface IContentManagementOps
  extends IOps
{

  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen";
  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ContentManagementOps";
  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ContentManagementOpsHome";

  public abstract ObjectId addCategory(String category, String description)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  /**
   * Takes the object as an ObjectId, while addChannelAssociations takes a plain String id.
   */
  public abstract void addCategoryAssociations(ObjectId id, String[] categories)
    throws ApplicationException, RemoteException, ValidationException, AuthorizationException;

  /**
   * Declares only ApplicationException and RemoteException, as do getVersion, listVersions, the
   * version deletions, the reference queries, nextId and retrieveVersion.
   */
  public abstract void addChannelAssociations(String id, ChannelRef[] channelRefs)
    throws ApplicationException, RemoteException;

  /**
   * Versions are addressed by an int number, the same kind of value createVersion returns.
   */
  public abstract void addLabelToVersion(ManagedObjectVCMRef vcmRef, int version, String label)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract void addTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract boolean categoryExists(String category)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract int createVersion(ManagedObjectVCMRef vcmRef, String comment)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract void deleteCategory(String category)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract int deleteVersion(ManagedObjectVCMRef vcmRef, int version)
    throws ApplicationException, RemoteException;

  /**
   * This form, the VCMRef overload and deleteVersionsByObjectType each take a Date and an int
   * count and return an int; they differ only in scope: none, one object reference, or one object
   * type.
   */
  public abstract int deleteVersions(Date date, int count)
    throws ApplicationException, RemoteException;

  public abstract int deleteVersions(ManagedObjectVCMRef vcmRef, Date date, int count)
    throws ApplicationException, RemoteException;

  public abstract int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef, Date date, int count)
    throws ApplicationException, RemoteException;

  /**
   * getAcl and setAcl declare AuthorizationException but not ValidationException, as do the
   * authorized-group pair.
   */
  public abstract AccessControlList getAcl(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, RemoteException;

  public abstract String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, RemoteException;

  /**
   * Single and array overloads recur for lock status, system metadata, modification count, lock
   * and unlock; the array forms of the readers return arrays.
   */
  public abstract LockStatus getLockStatus(ManagedObjectVCMRef object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract LockStatus[] getLockStatus(ManagedObjectVCMRef[] objects)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Declares ValidationException but not AuthorizationException.
   */
  public abstract ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract int getModCount(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract int[] getModCount(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * getReferredManagedObjects takes the referrer and getReferringManagedObjects takes the
   * referent, so the two walk references in opposite directions.
   */
  public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)
    throws ApplicationException, RemoteException;

  public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)
    throws ApplicationException, RemoteException;

  public abstract String[] getTaxonomyClassifications(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract VersionData getVersion(ManagedObjectVCMRef vcmRef, int version)
    throws ApplicationException, RemoteException;

  public abstract void importTaxonomyCategories(String source)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract VersionData[] listVersions(ManagedObjectVCMRef vcmRef)
    throws ApplicationException, RemoteException;

  /**
   * Both lock and unlock take a boolean force argument alongside the reference or array.
   */
  public abstract void lock(ManagedObjectVCMRef object, boolean force)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void lock(ManagedObjectVCMRef[] objects, boolean force)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Takes a String name and returns a plain Object, so the caller must cast the result to the type
   * it expects.
   */
  public abstract Object nextId(String name)
    throws ApplicationException, RemoteException;

  public abstract void removeLabel(ManagedObjectVCMRef vcmRef, String label)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract void removeTaxonomyClassifications(ManagedObjectRef ref, String[] categories)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  /**
   * restoreVersion returns nothing, while retrieveVersion below returns the versioned object as a
   * ManagedObject and also takes RequestParameters.
   */
  public abstract void restoreVersion(ManagedObjectVCMRef vcmRef, int version)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef, int version, RequestParameters reqParams)
    throws ApplicationException, RemoteException;

  public abstract void setAcl(ManagedObjectVCMRef ref, AccessControlList acl)
    throws ApplicationException, AuthorizationException, RemoteException;

  /**
   * Takes groups as a String array, the same type getAuthorizedGroups returns.
   */
  public abstract void setAuthorizedGroups(ManagedObjectVCMRef ref, String[] groups)
    throws ApplicationException, AuthorizationException, RemoteException;

  /**
   * Takes the category by its String name, as addCategory, categoryExists and deleteCategory do.
   */
  public abstract void setCategoryDescription(String category, String description)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract void unlock(ManagedObjectVCMRef object, boolean force)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void unlock(ManagedObjectVCMRef[] objects, boolean force)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
