package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.ui.cm.coe.struts.logic.ContentInstanceLogic;
import com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.util.UtilMsg;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers that find content instances and managed objects by VCM id, primary key or
 * version, plus a managed object cache scoped to one request.
 */
public class ContentUtils {

	private static final ContextLogger log = LoggingManager.getContextLogger(ContentUtils.class.getName());

	/**
	 * A cache entry pairs a fetched object with the parameters it was fetched with, so a later
	 * lookup can check whether the cached copy matches its own parameters.
	 */
	private static class CachedManagedObject implements Serializable {
		ManagedObject managedObject;
		RequestParameters requestParameters;

		public CachedManagedObject(ManagedObject managedObject, RequestParameters requestParameters) {
			this.managedObject = managedObject;
			this.requestParameters = requestParameters;
		}
	}

	/**
	 * Request attribute name that holds the cache map. It is fully qualified so it cannot clash
	 * with other request attributes.
	 */
	private static final String MANAGED_OBJECT_CACHE = "com.garderen.as.ui.common.util.managedobject.ContentUtils.MANAGED_OBJECT_CACHE";

	/**
	 * Get the content instance from the database.
	 * 
	 * @param value -
	 *            value of the primary key attribute or vcm id
	 * @param ctype -
	 *            content type
	 * @param isPrimaryKey -
	 *            does the passed in value represent the primary key of the
	 *            content object true or false, if not, it represents the vcm_id
	 *            of the content object.
	 * @return the content instance if it exists else null
	 */
	public static final ContentInstance getContentInstance(String value, ContentType ctype, boolean isPrimaryKey)
			throws ApplicationException, ValidationException {
		// A null or empty value returns null before ctype is touched, so ctype may be null in that
		// case.
		if (value == null || value.length() < 1) {
			return null;
		}
		// A VCM id lookup never reads the key definitions, and ctype is not used on this path.
		if (!isPrimaryKey) {
			return new ContentInstanceLogic().lookupContentInstance(value);
		}
		AttributeDefinitionData[] adefData = ctype.getData().getTopRelation().getKeyAttributeDefinitions();
		ContentInstance ci = null;
		MsgObject msg;
		// A primary key can only be built from one string when the key has a single attribute.
		// Composite keys and keyless types throw instead of returning null.
		if (adefData.length > 1) { // more than one primary key attribute
			msg = UiCommonWidgetsMsg.getMsgObject("18");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ctype, msg);
		} else if (adefData.length == 0) {
			msg = UiCommonWidgetsMsg.getMsgObject("17");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ContentUtils.class, msg);
		}
		ContentTypeRef ctRef = new ContentTypeRef(ctype);
		// Check if it is a number data type
		Object attributeDataValue = value;
		try {
			// An int key attribute needs an Integer value, and every other type gets the raw
			// string. For example "42" becomes Integer 42, while "4x2" throws a
			// ValidationException rather than returning null.
			if (adefData[0].getDataType().isInt()) {
				attributeDataValue = Integer.valueOf(value);
			}
		} catch (NumberFormatException nfe) {
			MsgObject mo = UtilMsg.getMsgObject("7", value);
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ctype, mo, nfe);
		}
		AttributeData[] ad = { new AttributeData(adefData[0], attributeDataValue, ctRef) };
		ManagedObjectRef mor = new ManagedObjectRef(ctRef, ad);
		// Every ApplicationException from the lookup is mapped to null, the same result as a
		// missing row.
		try {
			ci = (ContentInstance) ContentInstance.findById(mor, null);
		} catch (ApplicationException e) {
			// most likely the object is not in the database, so return null
			return null;
		}
		return ci;
	}

	/**
	 * Get the vcm id for the primary key
	 * 
	 * @param primaryKey -
	 *            primary key value
	 * @param contentType -
	 *            content type name
	 * @return Vignette content management id for this primary key
	 */
	public static final String getVcmIdForPrimaryKey(String primaryKey, String contentType)
			throws ApplicationException, ValidationException {
		ContentType ct = ContentType.findByName(contentType);
		return getVcmIdForPrimaryKey(primaryKey, ct);
	}

	/**
	 * Get the vcm id for the primary key
	 * 
	 * @param primaryKey -
	 *            primary key value
	 * @param ct -
	 *            content type object
	 * @return Vignette content management id for this primary key
	 */
	public static final String getVcmIdForPrimaryKey(String primaryKey, ContentType ct) throws ApplicationException,
			ValidationException {
		String vcmId = null;
		// An empty key or a null type returns null without an exception. A key that matches no
		// instance also returns null.
		if (primaryKey == null || primaryKey.length() < 1 || ct == null) {
			return vcmId;
		}
		ContentInstance ci = getContentInstance(primaryKey, ct, true);
		if (ci != null) {
			vcmId = ci.getContentManagementId().toString();
		}
		return vcmId;
	}

	/**
	 * Get the primary key for content using the vcm id
	 * 
	 * @param vcmId -
	 *            Vignette content management id
	 * @return primary attribute as a string or null if none is defined
	 */
	public static final String getPrimaryKeyForVcmId(String vcmId) throws ApplicationException, ValidationException {
		if (vcmId == null || vcmId.length() < 1) {
			return null;
		}
		ContentInstanceLogic clogic = new ContentInstanceLogic();
		ContentInstance ci = clogic.lookupContentInstance(vcmId);

		// now go get the primary keys
		AttributeData[] ad = ci.getManagedObjectRef().getKeys();
		// No key returns null. A key with more than one attribute throws, because one string
		// cannot hold it.
		if (ad == null || ad.length < 1) {
			return null;
		} else if (ad.length > 1) {
			MsgObject msg;
			msg = UiCommonWidgetsMsg.getMsgObject("18");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ci, msg);
		}
		return ad[0].getValue().toString();
	}

	/**
	 * Given a content type, determine if it has key attribute definitions.
	 * 
	 * @param ct
	 *            - Content type
	 * @return true if content type has key attribute definitions and false if
	 *         not.
	 */
	public static boolean hasKeyAttributeDefinitions(ContentType ct) {
		if (ct == null) {
			return false;
		}
		// Key definitions are read from the type data itself, not from its top relation as
		// getContentInstance does.
		AttributeDefinitionData[] primaryAttrDefs = ct.getData().getKeyAttributeDefinitions();
		if (primaryAttrDefs == null || primaryAttrDefs.length < 1) {
			return false;
		}
		return true;
	}

	/**
	 * Get the referenced/referencing content type from a reference/parent
	 * attribute
	 * 
	 * @param attrDef -
	 *            attribute definition
	 * @return referenced/referencing content type object, or null if one isn't
	 *         found
	 * 
	 */
	public static ContentType getReferencedContentType(AttributeDefinitionData attrDef) throws ApplicationException {
		ContentType ct = null;
		try {
			if (attrDef != null) {
				ReferenceData refData = attrDef.getReference();
				if (refData != null) {
					ContentTypeRef ctRef = refData.getReferencedContentType();
					if (ctRef != null) {
						ct = ctRef.getContentType();
					}
				}
			}
		} catch (RemoteException ex) {
			MsgObject mo = UtilMsg.getMsgObject("8");
			throw ApplicationException.getOne(attrDef, mo, ex);
		}
		return ct;
	}

	/**
	 * Picks the relation that a non-group attribute belongs to. For an extensible attribute with
	 * no top relation, an error is added to errors and null is returned, so callers must check
	 * both.
	 */
	public static final RelationData getTopRelation(AttributeDefinitionData currentAttr, ObjectTypeData ctd,
			VgnActionErrors errors) {
		RelationData targetRelation = null;
		if (currentAttr.isExtensible()) {
			// non group attrs in extensible types are added to the
			// top
			// relation
			targetRelation = ctd.getTopRelation();
			if (targetRelation == null) {
				// report error
				MsgObject mo = CtmLogicMsg.getMsgObject("17");
				errors.add(ValidationException.class.getName(), new VgnActionError(mo));
			}
		} else {
			// non group attrs in non-extensible types are added to the parent
			// relation
			targetRelation = (RelationData) currentAttr.getParentData();
		}
		return targetRelation;
	}

	/**
	 * This method determines if the object is a static file/folder.
	 * 
	 * @param moId
	 *            - managed object id
	 */
	public static boolean isStaticFile(String moId) throws ApplicationException {
		boolean isStaticFile = false;
		try {
			// A null or empty id counts as not a static file and never reaches ObjectIdUtil.
			if ((moId != null) && (moId.length()) > 0) {
				isStaticFile = ObjectIdUtil.isStaticFile(moId);
			}
			return isStaticFile;
		} catch (CMSException e) {
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, e, e.getMsgObject());
		}
	} // isStaticFile(String)

	/**
	 * This method retrieves a particular version of the given object when a
	 * positive version number is given, and otherwise retrieves the object by
	 * its ID only.
	 * 
	 * @param moId
	 *            - managed object id
	 * @param vNum
	 *            - version number of the object
	 * @param retrieveVersion
	 *            - whether or not to retrieve a specific version of the object
	 */
	public static ManagedObject getManagedObject(String moId, String vNum, boolean retrieveVersion)
			throws ApplicationException, ValidationException {
		ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(moId);
		ManagedObject mo = null;
		// A version is fetched only when retrieval is asked for and vNum is positive. "0" or a
		// negative number falls through to the by-id lookup. A non-numeric vNum throws the
		// unchecked NumberFormatException.
		if (vNum != null && vNum.length() > 0 && retrieveVersion) {
			int versionNumber = Integer.parseInt(vNum);
			if (versionNumber > 0) {
				if (log.isDebugEnabled()) {
					log.debug("Retrieving version " + vNum + " of the managed object.");
				}
				mo = ContentManagementOps.retrieveVersion(vcmRef, versionNumber, null);
				return mo;
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("Retrieving managed object by ID only.");
		}
		mo = ManagedObject.findByContentManagementId(vcmRef);
		return mo;
	} // getManagedObject(String,String,boolean)

	/**
	 * This method retrieves a particular version of the given object when a
	 * positive version number is given, and otherwise retrieves the object by
	 * its ID only. Note: This method does NOT retrieve a version if the object
	 * is a static file/folder.
	 * 
	 * @param moId
	 *            - managed object id
	 * @param vNum
	 *            - version number of the object
	 */
	public static ManagedObject getManagedObject(String moId, String vNum) throws ValidationException,
			ApplicationException {
		// Static files and folders are always fetched by id only, whatever vNum holds.
		return getManagedObject(moId, vNum, !isStaticFile(moId));
	} // getManagedObject(String,String)

	/**
	 * This method gets the name of the given object.
	 * 
	 * @param moId
	 *            - managed object id
	 * @return managed object name
	 */
	public static String getManagedObjectName(String moId) throws ApplicationException, ValidationException {
		// Returns "" rather than null when the lookup finds no object.
		String moName = "";
		ManagedObject mo = getManagedObject(moId, null, false);
		if (mo != null) {
			moName = mo.getName();
		}
		return moName;
	} // getManagedObjectName(String)

	/**
	 * This method gets the value of the given attribute of the given object.
	 * 
	 * @param moId
	 *            - managed object id
	 * @param attrName
	 *            - attribute name
	 * @return attribute value as a string, or an empty string if none
	 */
	public static String getManagedObjectAttributeValue(String moId, String attrName) throws ValidationException,
			ApplicationException {
		// The empty string stands for a missing object, a missing attribute and a null value
		// alike.
		String value = "";
		ManagedObject mo = getManagedObject(moId, null, false);
		if (mo != null) {
			AttributeData ad = mo.getAttribute(attrName);
			if (ad != null) {
				Object obj = ad.getValue();
				if (obj != null) {
					value = obj.toString();
				}
			}
		}
		return value;
	} // getManagedObjectAttributeValue(String,String)

	/**
	 * This method returns a ManagedObject for the given object ID using an
	 * optional RequestParameters object. If a cached copy of the ManagedObject
	 * exists for a RequestParameters object which matches the parameter object
	 * supplied, the cached version is returned. Otherwise, a call to CMS is
	 * made for a fresh copy which gets cached.
	 * 
	 * @param request
	 *            - request used to store a cache of managed objects (within
	 *            request scope for now)
	 * @param objectId
	 *            - managed object id
	 * @param requestParameters
	 *            - request parameters optional (can be null)
	 * @return ManagedObject
	 */
	public static ManagedObject getManagedObject(HttpServletRequest request, String objectId,
			RequestParameters requestParameters) throws ApplicationException, ValidationException {
		return getManagedObject(request, new ManagedObjectVCMRef(objectId), requestParameters);
	}

	/**
	 * @see ContentUtils#getManagedObject(HttpServletRequest, String,
	 *      RequestParameters)
	 */
	public static ManagedObject getManagedObject(HttpServletRequest request, ObjectId objectId,
			RequestParameters requestParameters) throws ApplicationException, ValidationException {
		return getManagedObject(request, new ManagedObjectVCMRef(objectId), requestParameters);
	}

	/**
	 * @see ContentUtils#getManagedObject(HttpServletRequest, String,
	 *      RequestParameters)
	 */
	public static ManagedObject getManagedObject(HttpServletRequest request,
			ManagedObjectVCMRef managedObjectVCMRef, RequestParameters requestParameters)
			throws ApplicationException, ValidationException {
		ManagedObject managedObject = null;
		// managed object cache is kept in the request scope for now
		Map managedObjectCache = (Map) request.getAttribute(MANAGED_OBJECT_CACHE);
		if (null == managedObjectCache) {
			managedObjectCache = new HashMap();
			request.setAttribute(MANAGED_OBJECT_CACHE, managedObjectCache);
		}
		CachedManagedObject cachedManagedObject = (CachedManagedObject) managedObjectCache
				.get(managedObjectVCMRef.getId());
		if (null != cachedManagedObject) {
			// current request parameter subset of cached one
			// so return cached object
			if (cachedManagedObject.requestParameters == null ? requestParameters == null
					: cachedManagedObject.requestParameters.subset(requestParameters)) {
				managedObject = cachedManagedObject.managedObject;
			}
		}
		if (null == managedObject) {
			// There wasn't a cached ManagedObject or the cached one wasn't
			// capable of serving the requested managed object. So retrieve
			// the managed object from CMS.
			managedObject = ManagedObject.findByContentManagementId(managedObjectVCMRef, requestParameters);
			// Null results are not cached, so a missing object is looked up again on every call.
			if (null != managedObject) {
				cachedManagedObject = new CachedManagedObject(managedObject, requestParameters);
				managedObjectCache.put(managedObjectVCMRef.getId(), cachedManagedObject);
			}
		}
		return managedObject;
	}
}
