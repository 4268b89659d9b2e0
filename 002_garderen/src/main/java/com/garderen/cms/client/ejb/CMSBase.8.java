package com.garderen.cms.client.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ICMSObjectTypeListProvider;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.IHomeFactoryUser;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

/**
 * Client-side facade over an ICMSOps bean. Every public call logs at debug level, delegates to the
 * bean, and maps failures back to CMSException, RemoteException or an unchecked throwable. The
 * bulk entry points route through BulkManager.
 */
public class CMSBase implements IHomeFactoryUser, Serializable, ICMSObjectTypeListProvider {
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSBase.class);
	/**
	 * Transient, so this field is null after the object is deserialized. It is also set to null
	 * whenever a call fails with a RemoteException, so it is only ever read through getBean().
	 */
	protected transient ICMSOps _bean;

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, boolean suppressWf) throws CMSException, RemoteException {
		// The guard keeps the string concatenation from running when debug logging is off.
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", suppressWf=" + suppressWf + ")");
		try {
			getBean().objectUpdated(id, suppressWf);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			// Every failure is logged here before it is classified, including the ones rethrown
			// unchanged.
			if (logger.isDebugEnabled()) logger.debug(this, t);
			// Order matters here. RemoteException and CMSException are matched on what
			// VgnException.getCause returns, so they surface in their declared types. Error and
			// RuntimeException are matched on t itself before its cause, so an unchecked throwable
			// is rethrown with its own stack.
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				// Only this branch drops the cached bean. A CMSException or an unchecked failure
				// leaves the same bean in use for the next call.
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				// Any other checked cause reaches the last branch. It becomes a RuntimeException
				// carrying only the cause's message; the original type and stack trace are not
				// attached.
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ")");
		try {
			getBean().objectUpdated(id, checkRefsFrom, checkRefsTo);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ", xmlFileId=" + xmlFileId
							+ ")");
		try {
			getBean().objectUpdated(id, checkRefsFrom, checkRefsTo, xmlFileId);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * This method handles bean invalidation and remote exception wrapping.
	 * 
	 */
	public void objectUpdated(ObjectId id, ObjectChangeDescriptor changeDescriptor) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectUpdated(id=" + id + ", changeDescriptor=" + changeDescriptor + ")");
		try {
			getBean().objectUpdated(id, changeDescriptor);
			if (logger.isDebugEnabled()) logger.debug("objectUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Reached only by reflection from objectsUpdated(ObjectId[], BulkRequest). It does no null
	 * check of its own and relies on the caller's.
	 */
	protected void objectsUpdatedBulk(ObjectId[] idArray) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ")");
		try {
			getBean().objectsUpdated(idArray);
			if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Bulk form of objectsUpdated. It validates the array, looks up objectsUpdatedBulk
	 * reflectively and lets BulkManager execute it with the given request.
	 */
	public void objectsUpdated(ObjectId[] idArray, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		// A null array is rejected before any reflection or bulk work. An empty array is not
		// rejected here and goes on to BulkManager.
		if (idArray == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "idArray");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			Class[] classArray = new Class[1];
			classArray[0] = ObjectId[].class;
			// The lookup needs the exact parameter types of objectsUpdatedBulk(ObjectId[]). If
			// that signature is renamed or changed, this fails at run time and is reported as a
			// CMSException rather than a compile error.
			method = CMSBase.class.getDeclaredMethod("objectsUpdatedBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "objectsUpdatedBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[1];
		argArray[0] = idArray;
		// One flag per entry of argArray, in the same order. Only the id array is flagged.
		boolean[] chunkArgArray = new boolean[1];
		chunkArgArray[0] = true;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		return;
	}

	/**
	 * Convenience overload that runs the bulk path with a default BulkRequest.
	 */
	public void objectsUpdated(ObjectId[] idArray) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		objectsUpdated(idArray, req);
	}

	/**
	 * Reached only by reflection from the four-argument objectsUpdated. The two flags are passed
	 * through unchanged.
	 */
	protected void objectsUpdatedBulk(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ")");
		try {
			getBean().objectsUpdated(idArray, checkRefsFrom, checkRefsTo);
			if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Same bulk flow as the two-argument form, with checkRefsFrom and checkRefsTo carried as
	 * unflagged arguments.
	 */
	public void objectsUpdated(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated(idArray=" + ArrayUtil.toString(idArray,1)+ ", checkRefsFrom=" + checkRefsFrom + ", checkRefsTo=" + checkRefsTo + ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		if (idArray == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "idArray");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			// These must match objectsUpdatedBulk(ObjectId[], boolean, boolean) exactly, using the
			// primitive boolean.class, or getDeclaredMethod finds the one-argument overload's
			// sibling never and throws.
			Class[] classArray = new Class[3];
			classArray[0] = ObjectId[].class;
			classArray[1] = boolean.class;
			classArray[2] = boolean.class;
			method = CMSBase.class.getDeclaredMethod("objectsUpdatedBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "objectsUpdatedBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[3];
		argArray[0] = idArray;
		// Reflection takes an Object[], so the primitive flags are boxed here. Their positions
		// must match classArray.
		argArray[1] = new Boolean(checkRefsFrom);
		argArray[2] = new Boolean(checkRefsTo);
		// Three flags for three arguments. Only index 0, the id array, is flagged; the two
		// booleans are not.
		boolean[] chunkArgArray = new boolean[3];
		chunkArgArray[0] = true;
		chunkArgArray[1] = false;
		chunkArgArray[2] = false;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("objectsUpdated returns: " + "void");
		return;
	}

	/**
	 * Uses a default BulkRequest.
	 */
	public void objectsUpdated(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		objectsUpdated(idArray, checkRefsFrom, checkRefsTo, req);
	}

	// Taxonomy API methods =====================

	/*
	 * This method handles bean invalidation and remote exception wrapping.
	 */
	public Taxonomy findTaxonomyByCategory(ObjectId categoryId)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("findTaxonomyByCategory(categoryId=" + categoryId + ")");
		try {
			// The bean's result is returned as is, including null.
			Taxonomy result = getBean().findTaxonomyByCategory(categoryId);
			if (logger.isDebugEnabled()) logger.debug("findTaxonomyByCategory returns: " + result);
			return result;
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/*
	 * Returns the ObjectId of the taxonomy that contains the category
	 * with the specified ObjectId.
	 *
	 * This method handles bean invalidation and remote exception wrapping.
	 */
	public ObjectId findTaxonomyIdByCategory(ObjectId categoryId) throws CMSException, RemoteException {
		// Unlike findTaxonomyByCategory, this returns only the ObjectId.
		if (logger.isDebugEnabled()) logger.debug("findTaxonomyIdByCategory(categoryId=" + categoryId + ")");
		try {
			ObjectId result = getBean().findTaxonomyIdByCategory(categoryId);
			if (logger.isDebugEnabled()) logger.debug("findTaxonomyIdByCategory returns: " + result);
			return result;
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Reached only by reflection from addTaxonomyAssociations(..., BulkRequest).
	 */
	protected void addTaxonomyAssociationsBulk(ObjectId[] objIds, ObjectId[] catIds, String label)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		try {
			getBean().addTaxonomyAssociations(objIds, catIds, label);
			if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Both arrays are required: either one being null fails with INVALID_PARAMETER before anything
	 * is sent. label is not checked, so null passes through to the bean.
	 */
	public void addTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		if (objIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "objIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		if (catIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "catIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			Class[] classArray = new Class[3];
			classArray[0] = ObjectId[].class;
			classArray[1] = ObjectId[].class;
			classArray[2] = String.class;
			// The parameter list (ObjectId[], ObjectId[], String) must stay in step with
			// addTaxonomyAssociationsBulk and with argArray below.
			method = CMSBase.class.getDeclaredMethod("addTaxonomyAssociationsBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "addTaxonomyAssociationsBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[3];
		argArray[0] = objIds;
		argArray[1] = catIds;
		argArray[2] = label;
		// Only objIds is flagged. catIds and label are passed in their flagged-off positions, so
		// they are not split like objIds.
		boolean[] chunkArgArray = new boolean[3];
		chunkArgArray[0] = true;
		chunkArgArray[1] = false;
		chunkArgArray[2] = false;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("addTaxonomyAssociations returns: " + "void");
		return;
	}

	/**
	 * Uses a default BulkRequest.
	 */
	public void addTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		addTaxonomyAssociations(objIds, catIds, label, req);
	}

	/**
	 * Reached only by reflection from removeTaxonomyAssociations(..., BulkRequest).
	 */
	protected void removeTaxonomyAssociationsBulk(ObjectId[] objIds, ObjectId[] catIds, String label)
			throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		try {
			getBean().removeTaxonomyAssociations(objIds, catIds, label);
			if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations returns: " + "void");
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) logger.debug(this, t);
			Throwable cause = VgnException.getCause(t);
			if (cause instanceof RemoteException) {
				// Discard the cached bean so that a fresh one is obtained on the next call.
				_bean = null;
				throw (RemoteException) cause;
			} else if (cause instanceof CMSException) {
				throw (CMSException) cause;
			} else if (t instanceof Error) {
				throw (Error) t; // throw as much information as possible
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t; // throw as much information as possible
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else
				throw new RuntimeException(cause.getMessage());
		}
	}

	/**
	 * Mirrors addTaxonomyAssociations: null objIds or catIds fail fast, and only objIds is flagged
	 * in chunkArgArray.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label, BulkRequest req) throws CMSException, RemoteException {
		if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations(objIds=" + ArrayUtil.toString(objIds,1)+ ", catIds=" + ArrayUtil.toString(catIds,1)+ ", label=" + label + ")");
		if (logger.isDebugEnabled()) logger.debug("   req=" + req);
		if (objIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "objIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		if (catIds == null) {
			MsgObject mo = CEJBMsg.getMsgObject("1", "catIds");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		Method method = null;
		try {
			Class[] classArray = new Class[3];
			classArray[0] = ObjectId[].class;
			classArray[1] = ObjectId[].class;
			classArray[2] = String.class;
			// Must name the Bulk method and its exact parameter types, or the call fails here as a
			// CMSException.
			method = CMSBase.class.getDeclaredMethod("removeTaxonomyAssociationsBulk", classArray);
		} catch (Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("2", "removeTaxonomyAssociationsBulk");
			throw CMSException.getOne(this, mo, ex);
		}
		Object[] argArray = new Object[3];
		argArray[0] = objIds;
		argArray[1] = catIds;
		argArray[2] = label;
		boolean[] chunkArgArray = new boolean[3];
		chunkArgArray[0] = true;
		chunkArgArray[1] = false;
		chunkArgArray[2] = false;
		BulkManager mgr = new BulkManager(this, method, argArray, chunkArgArray, req, null);
		mgr.execute();
		if (logger.isDebugEnabled()) logger.debug("removeTaxonomyAssociations returns: " + "void");
		return;
	}

	/**
	 * Uses a default BulkRequest.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label) throws CMSException, RemoteException {
		BulkRequest req = new BulkRequest();
		removeTaxonomyAssociations(objIds, catIds, label, req);
	}

}
