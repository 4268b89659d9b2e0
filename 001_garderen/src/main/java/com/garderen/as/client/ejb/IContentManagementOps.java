/*
 * Declares content-management operations shared by the local and remote EJB views. It covers
 * taxonomy categories, which are addressed by string path, and the classifications attached to
 * objects. It also covers versions, locks, modification counts, system metadata and access control
 * for objects. Most version operations come in pairs of overloads, one naming a version by
 * snapshot ObjectId and one by int version number. Several versioning methods declare only
 * ApplicationException, so callers of those need not handle authorization or validation failures.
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
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public abstract interface IContentManagementOps extends IOps {
	public static final String MAPPED_NAME = "ContentManagementOps";

	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ContentManagementOpsLogic";

	/**
	 * Creates a category at the given path with a description and returns its new ObjectId.
	 */
	public abstract ObjectId addCategory(String path,
			String desc) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract void addCommentToVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId, String comment)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void addLabelToVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId, String labelString)
			throws ApplicationException, AuthorizationException,
			ValidationException;
	/**
	 * Same as the overload above, but the version is named by an int number instead of a snapshot
	 * ObjectId.
	 */
	public abstract void addLabelToVersion(ManagedObjectVCMRef vcmRef,
			int versionNumber, String labelString)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * The classification methods take a ManagedObjectRef and a list of category paths, not a
	 * versioned ref.
	 */
	public abstract void addTaxonomyClassifications(
			ManagedObjectRef ref,
			String[] catPaths) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract boolean categoryExists(String path)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	/**
	 * Declares no ValidationException, because it takes no argument to validate.
	 */
	public abstract IPagingList getRootCategories()
			throws ApplicationException, AuthorizationException;

	public abstract IPagingList getSubCategories(String categoryId)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * The version is returned as an int here and as an ObjectId by the labelled overload below,
	 * matching the two ways other methods name a version.
	 */
	public abstract int createVersion(ManagedObjectVCMRef vcmRef,
			String comment) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract ObjectId createVersion(ManagedObjectVCMRef vcmRef,
			String label, String comment)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void deleteCategory(String path)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	/**
	 * Both deleteVersion overloads declare only ApplicationException, like the other bulk and
	 * read-only version calls.
	 */
	public abstract int deleteVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapId) throws ApplicationException;
	public abstract int deleteVersion(ManagedObjectVCMRef vcmRef,
			int versionNumber) throws ApplicationException;

	/**
	 * The three deleteVersions forms share a date and a maxDeletes argument, and are scoped to one
	 * object, to every object, or to one object type.
	 */
	public abstract int deleteVersions(ManagedObjectVCMRef vcmRef,
			Date date, int maxDeletes) throws ApplicationException;

	public abstract int deleteVersions(Date date, int maxDeletes)
			throws ApplicationException;

	public abstract int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,
			Date date, int maxDeletes) throws ApplicationException;

	public abstract AccessControlList getAcl(ManagedObjectVCMRef ref)
			throws ApplicationException, AuthorizationException;

	public abstract String[] getAuthorizedGroups(ManagedObjectVCMRef ref)
			throws ApplicationException, AuthorizationException;

	public abstract LockStatus getLockStatus(ManagedObjectVCMRef object)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Array form of getLockStatus, returning an array where the single form returns one status;
	 * getModCount, metadata, lock and unlock follow the same single and array pattern.
	 */
	public abstract LockStatus[] getLockStatus(ManagedObjectVCMRef[] objects)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract ManagedObjectSystemMetadata getManagedObjectSystemMetadata(
			ManagedObjectVCMRef vcmRef)
			throws ApplicationException, ValidationException;

	public abstract ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(
			ManagedObjectVCMRef[] vcmRefs) throws ApplicationException,
			ValidationException;

	public abstract int getModCount(ManagedObjectVCMRef ref)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract int[] getModCount(ManagedObjectVCMRef[] refs)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract String[] getTaxonomyClassifications(
			ManagedObjectRef ref) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract VersionData getVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId) throws ApplicationException;
	public abstract VersionData getVersion(ManagedObjectVCMRef vcmRef,
			int versionNumber) throws ApplicationException;

	public abstract void importTaxonomyCategories(String xmlStr)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	public abstract VersionData[] listVersions(ManagedObjectVCMRef vcmRef)
			throws ApplicationException;

	/**
	 * The force flag is passed through to the lock; unlock takes the same flag.
	 */
	public abstract void lock(ManagedObjectVCMRef object,
			boolean force) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void lock(ManagedObjectVCMRef[] objects,
			boolean force) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * Returns a plain Object for a schema-table-column string, so callers must cast the result to
	 * the expected type.
	 */
	public abstract Object nextId(String schemaTableColumn)
			throws ApplicationException;

	public abstract void removeLabel(ManagedObjectVCMRef vcmRef,
			String labelString) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void removeTaxonomyClassifications(
			ManagedObjectRef ref, String[] catPaths)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	/**
	 * Takes a versioned ref, unlike the other classification methods, which take a
	 * ManagedObjectRef.
	 */
	public abstract void markClassificationsMigrated(
			ManagedObjectVCMRef ref)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void restoreVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * Overload of restoreVersion that also takes RestoreVersionParameters; the two-argument forms
	 * take none.
	 */
	public abstract void restoreVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId,
			RestoreVersionParameters restoreVersionParameters)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void restoreVersion(ManagedObjectVCMRef vcmRef,
			int versionNumber) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * Returns the object as it was at the given version, shaped by the request parameters, and
	 * declares only ApplicationException.
	 */
	public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef,
			ObjectId snapshotId, RequestParameters reqParams)
			throws ApplicationException;
	public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef,
			int versionNumber, RequestParameters reqParams)
			throws ApplicationException;

	/**
	 * Access-control setters declare no ValidationException, only application and authorization
	 * failures.
	 */
	public abstract void setAcl(ManagedObjectVCMRef ref,
			AccessControlList acl)
			throws ApplicationException, AuthorizationException;

	public abstract void setAuthorizedGroups(ManagedObjectVCMRef ref,
			String[] groups) throws ApplicationException,
			AuthorizationException;

	public abstract void setCategoryDescription(String path,
			String desc) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract void unlock(ManagedObjectVCMRef object,
			boolean force) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void unlock(ManagedObjectVCMRef[] objects,
			boolean force) throws ApplicationException,
			AuthorizationException, ValidationException;
}
