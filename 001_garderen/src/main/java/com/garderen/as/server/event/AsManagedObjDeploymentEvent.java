/*
 * Wraps a deployment job event for one managed object together with the record bundle that came
 * with it, and gives callers that object with the bundle's metadata laid over it. Both
 * constructors store the bundle through setNewBundle, which getBundle reads back, so every
 * metadata overlay and the record-source check use that bundle. The object is found through the
 * VCM reference, cached per RequestParameters in mMOCache, and patched by setManagedObjectData
 * each time it is returned.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.MsgObjectUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.RecordProp;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Map;

public class AsManagedObjDeploymentEvent extends AsDeploymentEvent {

	private static ContextLogger logger = LoggingManager.getContextLogger(AsManagedObjDeploymentEvent.class);

	private String mRecordSourceName;
	/**
	 * Maps each RequestParameters key to the ManagedObject found for it, including null when the
	 * finder returned null; lookups use HashMap equality, so equal parameter objects share one
	 * entry.
	 */
	private HashMap mMOCache = new HashMap();

	public AsManagedObjDeploymentEvent(String eventType, String jobId, HashMap jobHeaders,
			ManagedObjectVCMRef vcmRef, RecordItemBundle newBundle, RecordItemBundle oldBundle, String recordSourceName) {
		super(eventType, jobId, jobHeaders, vcmRef);
		setNewBundle(newBundle);
		setOldBundle(oldBundle);
		mRecordSourceName = recordSourceName;
	}
	/**
	 * Used when the object is already loaded; the same bundle is set as both new and old, so the
	 * two never differ.
	 */
	public AsManagedObjDeploymentEvent(String eventType, String jobId, HashMap jobHeaders,
			ManagedObject managedObject, RecordItemBundle bundle, String recordSourceName) {
		super(eventType, jobId, jobHeaders, managedObject);
		setNewBundle(bundle);
		setOldBundle(bundle);
		mRecordSourceName = recordSourceName;
	}
	public RecordItemBundle getBundle() {
		return (RecordItemBundle) super.getNewBundle();
	}
	@Override
	public ManagedObject getManagedObject() {
		ManagedObject managedObject = super.getManagedObject();
		// The bundle metadata is written on every call, not only the first, so values set on the
		// object elsewhere are replaced again by the bundle's.
		if (managedObject != null) {
			setManagedObjectData(managedObject);
		}
		return managedObject;
	}
	/**
	 * Throws FINDER_ERROR when the event has no VCM reference, returns null when the reference has
	 * no object type, and rewraps a ValidationException from the lookup as an
	 * ApplicationException.
	 */
	public ObjectType getObjectType() throws ApplicationException {
		try {
			ManagedObjectVCMRef vcmRef = super.getManagedObjectVCMRef();
			if (vcmRef == null) {
				throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, MsgObjectUtil.objectNotFound(vcmRef));
			}
			ObjectTypeRef objectTypeRef = vcmRef.getObjectTypeRef();
			if (objectTypeRef == null) {
				return null;
			}
			return objectTypeRef.getObjectType();
		} catch (ValidationException ex) {
			throw ApplicationException.getOne(this, ex);
		}
	}
	public ManagedObject getManagedObject(RequestParameters requestParameters) {
		ManagedObject managedObject = null;
		// Only a missing key triggers a lookup, so a cached null is returned as it is. A failure
		// or a missing VCM reference leaves no entry, so the next call with the same parameters
		// tries again.
		if (!mMOCache.containsKey(requestParameters)) {
			ManagedObjectVCMRef vcmRef = getManagedObjectVCMRef();
			try {
				if (vcmRef == null) {
					logger.debug("No managedObjectVCMRef exists in event object, returning null");
					return null;
				}
				managedObject = ManagedObject.findByContentManagementId(vcmRef, requestParameters);
				mMOCache.put(requestParameters, managedObject);
			} catch (ApplicationException ae) {
				// A FINDER_ERROR means the object was not found and is logged at info level only.
				// Other application errors and any other Throwable are logged as errors, and in
				// all of these cases null is returned.
				if (ASErrorCode.FINDER_ERROR.equals(ae.getErrorCode())) {
					if (logger.isInfoEnabled()) {
						MsgObject mo = ServerEventMsg.getMsgObject("18", vcmRef.getId());
						logger.info(mo);
					}
				} else {
					logger.error(MsgObjectUtil.objectNotFound(vcmRef), ae);
				}
			} catch (Throwable ex) {
				logger.error(MsgObjectUtil.objectNotFound(vcmRef), ex);
			}
		} else {
			managedObject = (ManagedObject) mMOCache.get(requestParameters);
		}
		if (managedObject != null) {
			setManagedObjectData(managedObject);
		}
		return managedObject;
	}

	/**
	 * Copies each of the twelve bundle properties onto the object's metadata only when the bundle
	 * has it; properties the bundle lacks keep whatever value the metadata already held.
	 */
	private void setManagedObjectData(ManagedObject mo) {
		ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();
		if (getBundle().hasAcl()) {
			metaData.setAcl(getBundle().getAcl());
		}
		if (getBundle().hasAssociationList()) {
			metaData.setAssociationList(getBundle().getAssociationList());
		}
		if (getBundle().hasCreationTime()) {
			metaData.setCreationTime(getBundle().getCreationTime());
		}
		if (getBundle().hasCreator()) {
			metaData.setCreator(getBundle().getCreator());
		}
		if (getBundle().hasLastModComment()) {
			metaData.setLastModComment(getBundle().getLastModComment());
		}
		if (getBundle().hasLastModifier()) {
			metaData.setLastModifier(getBundle().getLastModifier());
		}
		if (getBundle().hasLastModTime()) {
			metaData.setLastModTime(getBundle().getLastModTime());
		}
		if (getBundle().hasLockCount()) {
			metaData.setLockCount(getBundle().getLockCount());
		}
		if (getBundle().hasLockOwner()) {
			metaData.setLockOwner(getBundle().getLockOwner());
		}
		if (getBundle().hasLockTime()) {
			metaData.setLockTime(getBundle().getLockTime());
		}
		if (getBundle().hasModCount()) {
			metaData.setModCount(getBundle().getModCount());
		}
		if (getBundle().hasProjectPath()) {
			metaData.setProjectPath(getBundle().getProjectPath());
		}
	}
	
	/**
	 * Returns true when the item's record source id equals the builtin id mapped from recordType.
	 * Without a record source id, it compares recordType with the object type name and returns
	 * false when the type or its name is absent; that path throws when the event has no VCM
	 * reference.
	 */
	public boolean isBuiltInRecordType(String recordType) throws ApplicationException {
		if (getBundle().hasRecordSourceId()) {
			String recSrcId = ((ObjectId) getBundle().get(RecordProp.RECORD_SOURCE_ID)).getId();
			String ctRecSrcId = AsObjectType.mapBuiltinOTNameToRSId(recordType);
			// map the content-type name to its builtin record source id
			return recSrcId.equals(ctRecSrcId);
		} 
		else {
			logger.debug("Orphan: isBuiltInRecordType looking for " + recordType + " using item's ObjectType (recordSourceId unavailable).");
			ObjectType ot = getObjectType();
			if (ot == null) {
				logger.debug("Orphan: no ObjectType either, returning false.");
				return false;
			}
			String otName = ot.getData().getName();
			if (otName == null || otName.length() == 0) {
				logger.debug("Orphan: no ObjectType name, returning false.");
				return false;
			}
			logger.debug("Orphan: item ObjectType = " + otName);
			return otName.equals(recordType);// match the content type name
		}
	}
	@Override
	public DeploymentProperties getProperties() {
		DeploymentProperties properties = super.getProperties();
		// The entry is added to the object the superclass returned, keyed by the string form of
		// RECORD_SOURCE_NAME.
		properties.put(DeploymentProperties.Key.RECORD_SOURCE_NAME.toString(), mRecordSourceName);
		return properties;
	}
	/**
	 * Loads the managed object ahead of use; failures are only logged.
	 */
	@Override
	public void prepare() {
		try {
			// Calls the no-argument getManagedObject, which also overlays the bundle metadata;
			// only Exception is caught, so Errors still propagate.
			getManagedObject();
		} catch (Exception e) {
			logger.debug("prepare() failed to cache ManagedObject", e);
		}
	}
	
	@Override
	public Map<String, Object> getData(AsEventDataCollector collector) {
		// Overload resolution picks the collector method for this event's static type.
		return collector.getData(this);
	}
}
