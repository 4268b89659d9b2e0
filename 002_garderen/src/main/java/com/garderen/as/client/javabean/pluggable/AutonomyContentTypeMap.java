/*
 * Static facade for reading, removing and updating the mappings between content type attributes
 * and their Autonomy equivalents. Each static finder, remover or updater asks getLocalOps for an
 * ops bean and returns that bean's result unchanged, with no extra checks or caching. Instances
 * carry an AutonomyContentTypeMapData held by the base class, and getLogicInterface and
 * getDataObjectClass tell the superclass which ops interface and data class belong to this bean.
 * Bean lookup failures surface as an ApplicationException attributed to this class.
 */
package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOps;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Hashtable;

import javax.ejb.EJB;

/**
 * This class represents the mappings between CMS native content type attributes/asset types and
 * their corresponding Autonomy equivalents
 */

public class AutonomyContentTypeMap extends AutonomyContentTypeMapBase implements Serializable {

	// create a logger
	private final static ContextLogger log = LoggingManager.getContextLogger(AutonomyContentTypeMap.class);

	/**
	 * RequestParameters is passed straight through to the ops bean; a null result from the bean is
	 * returned to the caller as is.
	 */
	public static AutonomyContentTypeMap findAllAttrDefByContentManagementId(
			ManagedObjectVCMRef vcmRef, RequestParameters parms)
			throws ApplicationException, ValidationException {
		AutonomyContentTypeMap retValue = getLocalOps()
				.findAllAttrDefByContentManagementId(vcmRef, parms);
		return retValue;
	}

	public static AutonomyContentTypeMap findAllAttrDefByObjectType(
			ObjectTypeRef objectTypeRef, RequestParameters parms)
			throws ApplicationException, ValidationException {
		AutonomyContentTypeMap retValue = getLocalOps()
				.findAllAttrDefByObjectType(objectTypeRef, parms);
		return retValue;
	}

	/**
	 * Returns the ops bean's raw Hashtable; its key and value types are not fixed by this code.
	 */
	public static Hashtable findAttrDefMappingHashtableByObjectType(
			ObjectTypeRef objectTypeRef)
			throws ApplicationException, ValidationException {
		Hashtable retValue = getLocalOps()
				.findAttrDefMappingHashtableByObjectType(objectTypeRef);
		return retValue;
	}

	/**
	 * Same lookup as the overload above, but with request parameters forwarded to the ops bean.
	 */
	public static Hashtable findAttrDefMappingHashtableByObjectType(
			ObjectTypeRef objectTypeRef, RequestParameters parms)
			throws ApplicationException, ValidationException {
		Hashtable retValue = getLocalOps()
				.findAttrDefMappingHashtableByObjectType(objectTypeRef, parms);
		return retValue;
	}

	/**
	 * Finds a single map by its content management reference; the overload below differs only in
	 * forwarding request parameters.
	 */
	public static AutonomyContentTypeMap findByContentManagementId(
			ManagedObjectVCMRef vcmRef)
			throws ApplicationException, ValidationException {
		AutonomyContentTypeMap retValue = getLocalOps()
				.findByContentManagementId(vcmRef);
		return retValue;
	}

	public static AutonomyContentTypeMap findByContentManagementId(
			ManagedObjectVCMRef vcmRef, RequestParameters parms)
			throws ApplicationException, ValidationException {
		AutonomyContentTypeMap retValue = getLocalOps()
				.findByContentManagementId(vcmRef, parms);
		return retValue;
	}

	public static AutonomyContentTypeMap findByObjectType(
			ObjectTypeRef objectTypeRef)
			throws ApplicationException, ValidationException {
		AutonomyContentTypeMap retValue = getLocalOps()
				.findByObjectType(objectTypeRef);
		return retValue;
	}

	public static AutonomyContentTypeMap findByObjectType(
			ObjectTypeRef objectTypeRef, RequestParameters parms)
			throws ApplicationException, ValidationException {
		AutonomyContentTypeMap retValue = getLocalOps()
				.findByObjectType(objectTypeRef,parms);
		return retValue;
	}

	/**
	 * Returns nothing, and an AuthorizationException raised by the ops bean reaches the caller
	 * unwrapped.
	 */
	public static void removeByContentManagementId(
			ManagedObjectVCMRef vcmRef)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		getLocalOps()
				.removeByContentManagementId(vcmRef);
	}

	public static void removeByObjectType(ObjectTypeRef objectTypeRef)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		getLocalOps()
				.removeByObjectType(objectTypeRef);
	}

	/**
	 * The whole map object is sent to the ops bean, which returns change data describing the
	 * update.
	 */
	public static AutonomyContentTypeMapChangeData updateByObjectType(
			AutonomyContentTypeMap map)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		AutonomyContentTypeMapChangeData retValue = getLocalOps()
				.updateByObjectType(map);
		return retValue;
	}

	/**
	 * Tells the superclass which ops interface serves this bean.
	 */
	protected Class getLogicInterface() {
		return IAutonomyContentTypeMapOps.class;
	}

	/**
	 * Tells the superclass which data class backs instances of this bean.
	 */
	protected Class getDataObjectClass() {
		return AutonomyContentTypeMapData.class;
	}

	/**
	 * The base constructor stores a new AutonomyContentTypeMapData, which is what the cast in
	 * getData relies on.
	 */
	public AutonomyContentTypeMap() {
		super();
	}

	/**
	 * The cast fails with ClassCastException if the base data was ever replaced by another type.
	 */
	public AutonomyContentTypeMapData getData() {
		return (AutonomyContentTypeMapData) getBaseData();
	}

	// Resolves the ops bean, wrapping lookup failures in a client message
	private final static IAutonomyContentTypeMapOps getLocalOps()
			throws ApplicationException {
		// Only ApplicationException is caught, so runtime exceptions from the lookup pass through
		// unwrapped; the original exception is kept as the cause.
		try {
			return new AutonomyContentTypeMapOpsBeanHelper().getBean();
		} catch (ApplicationException e) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
			throw ApplicationException.getOne(AutonomyContentTypeMap.class,
					mo, e);
		}
	}

	/**
	 * A new helper is built on every getLocalOps call, so no bean reference is cached between
	 * calls.
	 */
	private static class AutonomyContentTypeMapOpsBeanHelper {

		@EJB
		private IAutonomyContentTypeMapOpsLocal _opsLocal;

		public IAutonomyContentTypeMapOps getBean()
				throws ApplicationException {
			// The injected local bean is used when present; otherwise OpsFactory builds an
			// implementation of the ops interface.
			if (_opsLocal != null) {
				return _opsLocal;
			} else {
				return ((IAutonomyContentTypeMapOps) OpsFactory.create(IAutonomyContentTypeMapOps.class));
			}
		}
	}
}
