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

/**
 * Versions are addressed either by ObjectId or by int, in paired overloads. Lock status, system
 * metadata, mod counts, lock and unlock each come in a single form and an array form.
 */
public abstract interface IContentManagementOps extends IOps {
	/**
	 * Feeds IContentManagementOpsRemote.JNDI, so changing it moves the remote lookup name.
	 */
	public static final String MAPPED_NAME = "ContentManagementOps";

	/**
	 * Class name kept as a string the compiler never checks. Keep it in step with the server class
	 * by hand.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cms.ContentManagementOpsLogic";

	public abstract ObjectId addCategory(String paramString1,
			String paramString2) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract void addCommentToVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId, String paramString)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void addLabelToVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId, String paramString)
			throws ApplicationException, AuthorizationException,
			ValidationException;
	/**
	 * The int overload of the method above. An int argument resolves here, not to the ObjectId
	 * form.
	 */
	public abstract void addLabelToVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			int paramInt, String paramString)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void addTaxonomyClassifications(
			ManagedObjectRef paramManagedObjectRef,
			String[] paramArrayOfString) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract boolean categoryExists(String paramString)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	/**
	 * Unlike getSubCategories, this declares no ValidationException and takes no argument.
	 */
	public abstract IPagingList getRootCategories()
			throws ApplicationException, AuthorizationException;

	public abstract IPagingList getSubCategories(String paramString)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Returns an int. The overload with two Strings below returns an ObjectId instead.
	 */
	public abstract int createVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			String paramString) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract ObjectId createVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			String paramString1, String paramString2)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void deleteCategory(String paramString)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	/**
	 * The deleteVersion and deleteVersions methods declare only ApplicationException, unlike most
	 * methods here. Callers therefore need not catch the other two.
	 */
	public abstract int deleteVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId) throws ApplicationException;
	public abstract int deleteVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			int paramInt) throws ApplicationException;

	public abstract int deleteVersions(ManagedObjectVCMRef paramManagedObjectVCMRef,
			Date paramDate, int paramInt) throws ApplicationException;

	/**
	 * Takes no ref, so it is not confined to one object like the overload above.
	 */
	public abstract int deleteVersions(Date paramDate, int paramInt)
			throws ApplicationException;

	/**
	 * Takes the same Date and int as deleteVersions, but scoped by object type rather than by one
	 * object.
	 */
	public abstract int deleteVersionsByObjectType(ObjectTypeRef paramObjectTypeRef,
			Date paramDate, int paramInt) throws ApplicationException;

	public abstract AccessControlList getAcl(ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException;

	public abstract String[] getAuthorizedGroups(ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException;

	public abstract LockStatus getLockStatus(ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Array form: one call covers every ref instead of one call per ref.
	 */
	public abstract LockStatus[] getLockStatus(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract ManagedObjectSystemMetadata getManagedObjectSystemMetadata(
			ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException, ValidationException;

	public abstract ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(
			ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef) throws ApplicationException,
			ValidationException;

	public abstract int getModCount(ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract int[] getModCount(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract String[] getTaxonomyClassifications(
			ManagedObjectRef paramManagedObjectRef) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract VersionData getVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId) throws ApplicationException;
	public abstract VersionData getVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			int paramInt) throws ApplicationException;

	public abstract void importTaxonomyCategories(String paramString)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	public abstract VersionData[] listVersions(ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException;

	public abstract void lock(ManagedObjectVCMRef paramManagedObjectVCMRef,
			boolean paramBoolean) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void lock(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef,
			boolean paramBoolean) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * Returns plain Object, so callers must cast and the compiler cannot check the cast.
	 */
	public abstract Object nextId(String paramString)
			throws ApplicationException;

	public abstract void removeLabel(ManagedObjectVCMRef paramManagedObjectVCMRef,
			String paramString) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void removeTaxonomyClassifications(
			ManagedObjectRef paramManagedObjectRef, String[] paramArrayOfString)
			throws ApplicationException, ValidationException,
			AuthorizationException;

	public abstract void markClassificationsMigrated(
			ManagedObjectVCMRef paramManagedObjectVCMRef)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void restoreVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * Adds RestoreVersionParameters to the ObjectId form above.
	 */
	public abstract void restoreVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId,
			RestoreVersionParameters restoreVersionParameters)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void restoreVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			int paramInt) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			ObjectId paramObjectId, RequestParameters paramRequestParameters)
			throws ApplicationException;
	public abstract ManagedObject retrieveVersion(ManagedObjectVCMRef paramManagedObjectVCMRef,
			int paramInt, RequestParameters paramRequestParameters)
			throws ApplicationException;

	public abstract void setAcl(ManagedObjectVCMRef paramManagedObjectVCMRef,
			AccessControlList paramAccessControlList)
			throws ApplicationException, AuthorizationException;

	public abstract void setAuthorizedGroups(ManagedObjectVCMRef paramManagedObjectVCMRef,
			String[] paramArrayOfString) throws ApplicationException,
			AuthorizationException;

	public abstract void setCategoryDescription(String paramString1,
			String paramString2) throws ApplicationException,
			ValidationException, AuthorizationException;

	public abstract void unlock(ManagedObjectVCMRef paramManagedObjectVCMRef,
			boolean paramBoolean) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void unlock(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef,
			boolean paramBoolean) throws ApplicationException,
			AuthorizationException, ValidationException;
}
