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

/**
 * Throws lists differ from method to method. Where a checked exception is left out, callers need
 * not handle it, and adding it later forces changes in every caller.
 */
public interface IContentManagementOps
  extends IOps
{

  /**
   * Held as strings, so the compiler does not check that the named classes or bindings exist;
   * renaming them means editing these values.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen";
  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ContentManagementOps";
  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ContentManagementOpsHome";

  public abstract ObjectId addCategory(String category, String description)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract void addCategoryAssociations(ObjectId objectid, String[] categories)
    throws ApplicationException, RemoteException, ValidationException, AuthorizationException;

  /**
   * Takes the id as a String where most methods here take ObjectId or a reference, so an ObjectId
   * cannot be passed directly.
   */
  public abstract void addChannelAssociations(String id, ChannelRef[] channelrefs)
    throws ApplicationException, RemoteException;

  /**
   * version is a plain int, so the signature puts no limit on its range.
   */
  public abstract void addLabelToVersion(ManagedObjectVCMRef managedobjectvcmref, int version, String label)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract void addTaxonomyClassifications(ManagedObjectRef managedobjectref, String[] categories)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract boolean categoryExists(String category)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract int createVersion(ManagedObjectVCMRef managedobjectvcmref, String comment)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract void deleteCategory(String category)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  /**
   * The version-deletion calls declare only ApplicationException and RemoteException. Callers are
   * not made to handle AuthorizationException or ValidationException from them.
   */
  public abstract int deleteVersion(ManagedObjectVCMRef managedobjectvcmref, int version)
    throws ApplicationException, RemoteException;

  public abstract int deleteVersions(Date date, int count)
    throws ApplicationException, RemoteException;

  public abstract int deleteVersions(ManagedObjectVCMRef managedobjectvcmref, Date date, int count)
    throws ApplicationException, RemoteException;

  public abstract int deleteVersionsByObjectType(ObjectTypeRef objecttyperef, Date date, int count)
    throws ApplicationException, RemoteException;

  public abstract AccessControlList getAcl(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, AuthorizationException, RemoteException;

  public abstract String[] getAuthorizedGroups(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, AuthorizationException, RemoteException;

  public abstract LockStatus getLockStatus(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Array overloads of getLockStatus, getManagedObjectSystemMetadata and getModCount return
   * arrays, one call covering several references.
   */
  public abstract LockStatus[] getLockStatus(ManagedObjectVCMRef[] managedobjectvcmrefs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] managedobjectvcmrefs)
    throws ApplicationException, ValidationException, RemoteException;

  public abstract int getModCount(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract int[] getModCount(ManagedObjectVCMRef[] managedobjectvcmrefs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, RemoteException;

  public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, RemoteException;

  public abstract String[] getTaxonomyClassifications(ManagedObjectRef managedobjectref)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract VersionData getVersion(ManagedObjectVCMRef managedobjectvcmref, int version)
    throws ApplicationException, RemoteException;

  public abstract void importTaxonomyCategories(String source)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract VersionData[] listVersions(ManagedObjectVCMRef managedobjectvcmref)
    throws ApplicationException, RemoteException;

  public abstract void lock(ManagedObjectVCMRef managedobjectvcmref, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void lock(ManagedObjectVCMRef[] managedobjectvcmrefs, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Returns Object, so callers must cast, and a wrong cast fails only at run time.
   */
  public abstract Object nextId(String name)
    throws ApplicationException, RemoteException;

  public abstract void removeLabel(ManagedObjectVCMRef managedobjectvcmref, String label)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract void removeTaxonomyClassifications(ManagedObjectRef managedobjectref, String[] categories)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract void restoreVersion(ManagedObjectVCMRef managedobjectvcmref, int version)
    throws ApplicationException, AuthorizationException, RemoteException, ValidationException;

  public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef managedobjectvcmref, int version, RequestParameters requestparameters)
    throws ApplicationException, RemoteException;

  /**
   * setAcl and setAuthorizedGroups declare no ValidationException, unlike lock and unlock.
   */
  public abstract void setAcl(ManagedObjectVCMRef managedobjectvcmref, AccessControlList accesscontrollist)
    throws ApplicationException, AuthorizationException, RemoteException;

  public abstract void setAuthorizedGroups(ManagedObjectVCMRef managedobjectvcmref, String[] groups)
    throws ApplicationException, AuthorizationException, RemoteException;

  public abstract void setCategoryDescription(String category, String description)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException;

  public abstract void unlock(ManagedObjectVCMRef managedobjectvcmref, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void unlock(ManagedObjectVCMRef[] managedobjectvcmrefs, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}
