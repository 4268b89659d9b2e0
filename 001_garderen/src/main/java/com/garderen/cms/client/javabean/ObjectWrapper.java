package com.garderen.cms.client.javabean;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupId;
import com.garderen.cms.client.common.CMSObjectGroupItemId;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ChangeHistoryId;
import com.garderen.cms.client.common.FileSourceId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.ProjectId;
import com.garderen.cms.client.common.RecordId;
import com.garderen.cms.client.common.RecordSourceId;
import com.garderen.cms.client.common.StaticFileId;
import com.garderen.cms.client.common.StaticFileRecId;
import com.garderen.cms.client.common.TaxonomyId;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfExecutionObjectId;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfResourceId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.ejb.EJBObject;

/**
 * ObjectWrapper is a base class extended by all CMS object javabean wrappers.
 * Instances wrap either an underlying object, an ObjectId or a WfId.
 */

class ObjectWrapper implements Serializable {

	/**
	 * Wrapper class creation method. Given an object, construct a wrapper and
	 * attach the passed-in session, which may be null.
	 *
	 * @param obj
	 *            the object to wrap.
	 * @param sess
	 *            the session to attach to the wrapper.
	 * @param suggestedWrapperClass
	 *            the wrapper class to fall back on.
	 * @return the wrapper, or null if obj or suggestedWrapperClass is null.
	 */
	protected static ObjectWrapper wrapObject(Object obj, Object sess, Class suggestedWrapperClass)
			throws CMSException, RemoteException {
		// A null object or a null fallback class returns null instead of throwing.
		if (obj == null || suggestedWrapperClass == null) {
			return null;
		}
		ObjectWrapper wrapper = wrapObject(obj, suggestedWrapperClass);
		// The session is set after construction, so every wrapper kind gets it, whether it wraps
		// an id, a WfId or an object.
		wrapper.setSession(sess);
		return wrapper;
	}

	/**
	 * ConcurrentMap is used as internal cache for full class names against
	 * their corresponding wrapper classes.
	 */
	private static ConcurrentMap<String, Class> wrapperMap = new ConcurrentHashMap<String, Class>();

	/**
	 * returns the wrapper class for the given object, honoring the class
	 * hierarchy.
	 * @param objClass Class The class of given Object.
	 * @return Class The wrapper class is returned.
	 */
	private static Class getWrapperClass(Class objClass) {
		if (objClass == null) {
			return null;
		}
		final String objClassSimpleName = objClass.getSimpleName();
		try {
			// An interface such as IFileRecOps maps to the class FileRecOps in this package.
			if (isIPrefixedInterface(objClass)) {
				String className = ObjectWrapper.class.getPackage().getName() + '.' + objClassSimpleName.substring(1);
				Class wrapperClass = Class.forName(className);
				return wrapperClass;
			}
		} catch (ClassNotFoundException e) { /* do nothing */}

		// Next, try a wrapper with exactly the same simple name in this package.
		try {
			String className = ObjectWrapper.class.getPackage().getName() + '.' + objClassSimpleName;
			Class wrapperClass = Class.forName(className);
			return wrapperClass;
		} catch (ClassNotFoundException e) {
			Class[] interfaceClasses = objClass.getInterfaces();
			for (Class interfaceClass : interfaceClasses) {
				String interfaceClassSimpleName = interfaceClass.getSimpleName();
				if (isIPrefixedInterface(interfaceClass)) {
					interfaceClassSimpleName = interfaceClassSimpleName.substring(1);
				}
				if (objClassSimpleName.contains(interfaceClassSimpleName)) {
					return getWrapperClass(interfaceClass);
				}
			}
			// if no interface classes are found get the super class for further
			// inspection.
			Class superClass = objClass.getSuperclass();
			if (superClass != null) {
				// Walking up ends at Object, whose superclass is null.
				return getWrapperClass(objClass.getSuperclass());
			}
			return null;
		}
	}

	/**
	 * Answers the best matching wrapper class for the given ObjectId.
	 * @param objectId a valid ObjectId instance.
	 * @param suggestedWrapperClass The suggested wrapper class is returned.
	 * @return Class The wrapper class is returned.
	 * @throws CMSException
	 */
	private static Class getWrapperClass(ObjectId objectId, Class suggestedWrapperClass) throws CMSException {
		// for ObjectId specified object types.
		if (objectId instanceof RecordId) {
			return Record.class;
		}
		if (objectId instanceof RecordSourceId) {
			return RecordSource.class;
		}
		if (objectId instanceof WfDefinitionId) {
			return WfDefinition.class;
		}
		if (objectId instanceof WfPayloadId) {
			return WfPayload.class;
		}
		if (objectId instanceof FileSourceId) {
			return FileSource.class;
		}
		if (objectId instanceof StaticFileId) {
			return StaticFile.class;
		}
		if (objectId instanceof StaticFileRecId) {
			return StaticFileRec.class;
		}
		if (objectId instanceof ProjectId) {
			return Project.class;
		}

		// generic relationship id types
		if(objectId instanceof CMSObjectGroupId) {
			return CMSObjectGroup.class;
		}
		if(objectId instanceof CMSObjectGroupItemId){
			return CMSObjectGroupItem.class;
		}
		if(objectId instanceof TaxonomyId){
			return Taxonomy.class;
		}
		if(objectId instanceof ChangeHistoryId){
			return ChangeHistory.class;
		}

		// for type specified object types.
		CMSObjectType type = objectId.getObjectType();
		// A null type falls through to the suggested class.
		if (type != null) {
			if (type.equals(CMSConstantsBase.Record.TYPE)) {
				return Record.class;
			}
			if (type.equals(CMSConstantsBase.RecordSource.TYPE)) {
				return RecordSource.class;
			}
			if (type.equals(CMSConstantsBase.WfDefinition.TYPE)) {
				return WfDefinition.class;
			}
			if (type.equals(CMSConstantsBase.WfPayload.TYPE)) {
				return WfPayload.class;
			}
			if (type.equals(CMSConstantsBase.FileSource.TYPE)) {
				return FileSource.class;
			}
			if (type.equals(CMSConstantsBase.StaticFile.TYPE)) {
				return StaticFile.class;
			}
			if (type.equals(CMSConstantsBase.StaticFileRec.TYPE)) {
				return StaticFileRec.class;
			}
			if (type.equals(CMSConstantsBase.Project.TYPE)) {
				return Project.class;
			}
			if (type.equals(CMSConstantsBase.CMSObjectGroup.TYPE)) {
				return CMSObjectGroup.class;
			}
			if (type.equals(CMSConstantsBase.CMSObjectGroupItem.TYPE)) {
				return CMSObjectGroupItem.class;
			}
			if (type.equals(CMSConstantsBase.Taxonomy.TYPE)) {
				return Taxonomy.class;
			}
			if (type.equals(CMSConstantsBase.ChangeHistory.TYPE)) {
				return ChangeHistory.class;
			}
		}
		return suggestedWrapperClass;
	}

	/**
	 * Answers the best matching wrapper class for the given WfId.
	 * @param workflowId a valid WfId instance.
	 * @param suggestedWrapperClass The suggested wrapper class is returned.
	 * @return Class The wrapper class is returned.
	 * @throws CMSException
	 */
	private static Class getWrapperClass(WfId workflowId, Class suggestedWrapperClass) throws CMSException {
		// The first instanceof match wins, so narrower id classes must stay ahead of any class
		// they extend.
		if (workflowId instanceof WfProcessId) {
			return WfProcess.class;
		}
		if (workflowId instanceof WfActivityId) {
			return WfActivity.class;
		}
		if (workflowId instanceof WfAssignmentId) {
			return WfAssignment.class;
		}
		if (workflowId instanceof WfProcessMgrId) {
			return WfProcessMgr.class;
		}
		if (workflowId instanceof WfRequesterId) {
			return WfRequester.class;
		}
		if (workflowId instanceof ProgramInfoId) {
			return ProgramInfo.class;
		}
		if (workflowId instanceof WfUserId) {
			return WfUser.class;
		}
		if (workflowId instanceof WfGroupId) {
			return WfGroup.class;
		}
		if (workflowId instanceof WfRoleId) {
			return WfRole.class;
		}
		if (workflowId instanceof WfResourceId) {
			return WfResource.class;
		}
		if (workflowId instanceof WfExecutionObjectId) {
			return WfExecutionObject.class;
		}
		if (workflowId instanceof WfEntityId) {
			return WfEntity.class;
		}
		return suggestedWrapperClass;
	}

	/**
	 * Checks if the class is an interface whose name starts with character 'I' followed by an upper case character.
	 */
	private static boolean isIPrefixedInterface(Class objClass) {
		if (objClass.isInterface()) {
			String simpleName = objClass.getSimpleName();
			if (simpleName.charAt(0) == 'I' && Character.isUpperCase(simpleName.charAt(1))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Wrap an object. ObjectId and WfId values are mapped to a wrapper class
	 * by their id class or object type, falling back on the suggested wrapper
	 * class. Other objects are mapped by class name (cached), by class
	 * hierarchy, or finally by the suggested wrapper class.
	 *
	 * @param obj
	 *            - object to wrap.
	 * @param suggestedWrapperClass
	 *            - wrapper class to fall back on.
	 * @see com.garderen.cms.client.common.ObjectId#getObjectType()
	 */
	private static ObjectWrapper wrapObject(Object obj, Class suggestedWrapperClass) throws CMSException {
		if (obj == null) {
			return null;
		}
		try {
			ObjectWrapper wrapper = null;
			Class wrapperClass;
			final boolean objIsObjectId = obj instanceof ObjectId;
			// An object that is both an ObjectId and a WfId is treated only as an ObjectId.
			final boolean objIsWfId = objIsObjectId ? false : obj instanceof WfId;
			if (objIsObjectId || objIsWfId) {
				if (objIsObjectId) {
					suggestedWrapperClass = getWrapperClass((ObjectId) obj, suggestedWrapperClass);
				} else {
					// now say it is an instance of WorkflowId
					suggestedWrapperClass = getWrapperClass((WfId) obj, suggestedWrapperClass);
				}
				// the string className gives the
				// name of the suggestedWrapperClass.
				final String className = suggestedWrapperClass.getName();
				// The id path never reads the cache, so the wrapper class is decided afresh for
				// each id.
				wrapperMap.putIfAbsent(className, suggestedWrapperClass);
				wrapperClass = suggestedWrapperClass;
			} else {
				final String className = obj.getClass().getName();
				// A cache hit skips both the search and the fallback. The first class resolved for
				// a type is then used for all later calls, whatever fallback they pass.
				wrapperClass = wrapperMap.get(className);
				if (wrapperClass == null) {
					wrapperClass = getWrapperClass(obj.getClass());
					if (wrapperClass == null && suggestedWrapperClass != null) {
						Object wrapperCandadate = null;
						try {
							// The fallback is instantiated to prove it is an ObjectWrapper. That
							// instance is reused below rather than built twice.
							wrapperCandadate = suggestedWrapperClass.newInstance();
						} catch (InstantiationException ignore) {
						} catch (IllegalAccessException ignore) {
						}
						if (wrapperCandadate != null && wrapperCandadate instanceof ObjectWrapper) {
							wrapperClass = suggestedWrapperClass;
							wrapper = (ObjectWrapper) wrapperCandadate;
						}
					}
					if (wrapperClass == null) {
						MsgObject mo = CMSBeanMsg.getMsgObject("33", obj.getClass().getName());
						// This is thrown inside the try, so the catch below wraps it. Callers then
						// see it only as the cause.
						throw CMSException.getOne(CMSErrorCode.NOT_FOUND, ObjectWrapper.class, mo);
					}
					// Failures are not cached, so an unresolved class is searched again on every
					// call.
					wrapperMap.putIfAbsent(className, wrapperClass);
				}
			}
			if (wrapper == null) {
				// A no-argument constructor is required. Protected is enough because the caller is
				// in this package.
				wrapper = (ObjectWrapper) wrapperClass.newInstance();
			}
			// Exactly one of the id, the WfId or the object is set, and the other two stay null.
			if (objIsObjectId) {
				wrapper.setWrappedId((ObjectId) obj);
			} else if (objIsWfId) {
				wrapper.setWrappedWfId((WfId) obj);
			} else {
				wrapper.setWrappedObject(obj);
			}
			return wrapper;
		} catch (Exception e) {
			MsgObject mo = CMSBeanMsg.getMsgObject("33", obj.getClass().getName());
			// Any failure, including a bad cast or a failed instantiation, is reported with
			// message 33 and the class name.
			throw CMSException.getOne(ObjectWrapper.class, mo, e);
		}
	}

	/**
	 * Internal state related to wrapped instance.
	 */
	private Object obj;
	/**
	 * Internal state related to wrapped CMS instance.
	 */
	private ObjectId id;
	/**
	 * Internal state related to wrapped Workflow instance.
	 */
	private WfId wfId;
	/**
	 * Internal state related to wrapped object's session.
	 */
	private Object session;

	protected ObjectWrapper() {
	}

	/**
	 * Returns the wrapped object instance.
	 */
	protected Object getWrappedObject() throws RemoteException {
		return obj;
	}

	/**
	 * Sets the wrapped object instance.
	 */
	protected void setWrappedObject(Object obj) throws RemoteException {
		this.obj = obj;
	}

	/**
	 * Returns the wrapped object's session.
	 */
	protected Object getSession() throws RemoteException {
		if (session == null) {
			// With no session, the wrapped object itself acts as the session. For id-only wrappers
			// this returns null.
			return obj; // the object is a session bean reference
		}

		// With caching on, the same stored session is returned each time.
		if (ConfigUtil.isEJBCacheable()) {
			return session;
		}

		// special case for CMS
		if (session instanceof CMS) {
			// With caching off, each call creates a new CMS instead of reusing the stored one.
			return newCMS();
		}

		return session;
	}

	/**
	 * Used internally for CMS session access.
	 */
	private CMS newCMS() throws RemoteException {
		try {
			return new CMS();
		} catch (CMSException e) {
			// This converts the error to fit getSession's RemoteException signature, keeping the
			// cause.
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Sets the wrapped object's session.
	 */
	protected void setSession(Object session) throws RemoteException {
		this.session = session;
	}

	/**
	 * Returns the ObjectId for this instance.
	 */
	public ObjectId getWrappedId() {
		return id;
	}

	/**
	 * Set the ObjectId.
	 */
	protected void setWrappedId(ObjectId id) {
		this.id = id;
	}

	/**Retrieve the cms WfId.
	 */
	public WfId getWrappedWfId() {
		return wfId;
	}

	/**Set the CMS WfId.
	 */
	protected void setWrappedWfId(WfId id) {
		this.wfId = id;
	}

	/**
	 * Answers true if both objects are identical, based on a call
	 * to isIdentical.
	 */
	public boolean equals(Object obj) {
		// null is never equal.
		if (!(obj instanceof ObjectWrapper)) {
			return false;
		}
		try {
			ObjectWrapper that = (ObjectWrapper) obj;
			return (this.isIdentical(that));
		} catch (RemoteException e) {
			// A remote failure counts as not equal rather than being thrown.
			return false;
		}
	}

	/**
	 * Answers a hash code consistent with equals.
	 */
	public int hashCode() {
		try {
			Object wrapped = getWrappedObject();
			// EJB references compare by isIdentical, so they share one hash value.
			if (wrapped == null || wrapped instanceof EJBObject) {
				return 0;
			}
			return wrapped.hashCode();
		} catch (RemoteException e) {
			return 0;
		}
	}

	/**
	 * Answers whether two wrappered object are identical.
	 */
	public boolean isIdentical(ObjectWrapper that) throws RemoteException {
		Object wThis = this.getWrappedObject();
		Object wThat = that.getWrappedObject();

		// The EJB identity check applies only when both sides are EJBObjects.
		if ((wThis instanceof EJBObject) && (wThat instanceof EJBObject)) {
			EJBObject ejbThis = (EJBObject) wThis;
			EJBObject ejbThat = (EJBObject) wThat;
			return (ejbThis.isIdentical(ejbThat));
		}

		// otherwise just use java equals() to compare.
		return (wThis != null) && (wThis.equals(wThat));
	}

}
