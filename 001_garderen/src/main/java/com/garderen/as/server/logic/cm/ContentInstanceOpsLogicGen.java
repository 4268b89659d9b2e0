/*
 * Wraps the content-instance operations inherited from ContentInstanceOpsLogic with capability
 * checks, timing monitors and debug logging, then hands each call on to the superclass. commit and
 * delete take the content type of the object passed in, turn it into a write or delete capability,
 * and ask the shared AuthorizationOpsLogicGen whether the caller holds it. A denial becomes an
 * AuthorizationException before the superclass runs. Every wrapped operation starts a duration
 * timer under a signature key, counts failures under the same key, and stops the timer in a
 * finally block. The isAuthorized overloads answer the commit and delete questions without running
 * them, and allow any other method name.
 */
package com.garderen.as.server.logic.cm;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IContentInstanceOps;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Writer;

/**
 * The class declares only static fields, so every instance shares the same logger, authorization
 * helper and capability arrays. Each public operation repeats one pattern: optional debug logging
 * on entry, then a timer, then the superclass call, then failure counting, then timer stop, then
 * logging on exit.
 */
public class ContentInstanceOpsLogicGen extends ContentInstanceOpsLogic
	implements IContentInstanceOps {

	/**
	 * This runs during static initialization, while contentInstanceOpsLogicGenClass still holds
	 * its default null. So classForName is always called here, and the result is stored in that
	 * field as a side effect of the ternary. The field is declared without an initializer, so this
	 * stored value is not overwritten later in textual initialization order.
	 */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(ContentInstanceOpsLogicGen.contentInstanceOpsLogicGenClass == null
					? (ContentInstanceOpsLogicGen.contentInstanceOpsLogicGenClass = classForName("com.garderen.as.server.logic.cm.ContentInstanceOpsLogicGen"))
					: ContentInstanceOpsLogicGen.contentInstanceOpsLogicGenClass);

	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();

	/**
	 * Every capability check in commit, delete and the isAuthorized overloads goes through this
	 * one static instance. It is called either with capabilities alone or with the objects or refs
	 * plus the capabilities.
	 */
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

	// ------------------------------------------------------------
	// Capability Declarations
	// ------------------------------------------------------------
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

	/**
	 * Each of these constants pairs the same first argument with an action name. In this class
	 * they are used only to fill allCapabilities. commit and delete build their capabilities from
	 * the content type through CapabilityDefinition instead.
	 */
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability(
			"VCM", "DEPLOY_AND_UNDEPLOY");

	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

	private static final Capability VCM_MODIFY_ACL = new Capability("VCM",
			"MODIFY_ACL");

	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability(
			"VCM", "MODIFY_TAX_ASSOCS");

	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability(
			"VCM", "PROMOTE_AND_DEMOTE");

	private static final Capability VCM_SECURITY_READ = new Capability("VCM",
			"SECURITY_READ");

	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM",
			"SECURITY_WRITE");

	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability(
			"VCM", "WORKFLOW_DEF_READ");

	// ------------------------------------------------------------
	// Capability Arrays
	// ------------------------------------------------------------
	public static final Capability[] allCapabilities = {
			VCM_DELETE,
			VCM_DEPLOY_AND_UNDEPLOY,
			VCM_MODIFY,
			VCM_MODIFY_ACL,
			VCM_MODIFY_TAX_ASSOCS,
			VCM_PROMOTE_AND_DEMOTE,
			VCM_SECURITY_READ,
			VCM_SECURITY_WRITE,
			VCM_WORKFLOW_DEF_READ
	};

	/**
	 * Zero-length rather than null, so getNewCapabilities callers can iterate the result without a
	 * null check.
	 */
	public static final Capability[] allNewCapabilities = new Capability[0];

	// cached class object for the logger lookup
	static Class contentInstanceOpsLogicGenClass;

	/**
	 * Returns the static array itself, not a copy, so any change a caller makes to its elements is
	 * seen by every later caller.
	 */
	public Capability[] getAllCapabilities() {
		return allCapabilities;
	}

	public Capability[] getNewCapabilities() {
		return allNewCapabilities;
	}

	// ------------------------------------------------------------
	// isAuthorized
	// ------------------------------------------------------------
	public boolean isAuthorized(String methodName)
			throws ApplicationException, AuthorizationException, RemoteException {

		boolean __retValue;

		// Passing an empty ref array into the VCM overload has fixed results. "commit" is always
		// denied by the length check there. "delete" builds its capability from a null content
		// type and checks it against no refs. Any other name returns true.
		ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];
		__retValue = isAuthorized(methodName, __mgrObjVCMRefs);
		return (__retValue);
	}

	/**
	 * Only managedObjects[0] decides the content type, even when the array holds several objects.
	 * The whole array is still passed to the authorization check whenever objects are checked.
	 */
	public boolean isAuthorized(String methodName,
			ManagedObject[] managedObjects) throws ApplicationException,
			AuthorizationException, RemoteException {

		boolean __retValue;

		try
		{
			// A null method name or array fails here before any branch. The ValidationException is
			// rethrown as an ApplicationException, because this method does not declare
			// ValidationException.
			ArgumentValidator.checkNotNull(methodName, "methodName");
			ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
		}
		catch (ValidationException __e)
		{
			throw new ApplicationException(this, __e);
		}

		// -------- commit() --------
		if (methodName.equals("commit"))
		{
			// This test must come before managedObjects[0] is read. An empty array would otherwise
			// throw ArrayIndexOutOfBoundsException instead of returning a plain denial.
			if (managedObjects.length == 0)
			{
				__retValue = false; // deny
				return (__retValue);
			}
			else
			{
				// A new first object is checked against the capability alone. An existing first
				// object is checked against the objects and the capability.
				if (managedObjects[0].isNew())
				{
					try
					{
						// __cType stays null when the first object is not a ContentInstance. It is
						// then passed as null into getObjectTypeCapability.
						ContentType __cType = null;
						
						ManagedObject __object = managedObjects[0];
						if (__object instanceof ContentInstance) {
							ContentInstance __cInstance = (ContentInstance) __object;
							__cType = (ContentType) __cInstance.getObjectType();
						}
						
						// The capability comes from the content type plus the suffix "_WRITE". For
						// example, a ContentInstance whose getObjectType() returns type T yields
						// getObjectTypeCapability(T, "_WRITE").
						Capability[] __capabilities = new Capability[] { 
							CapabilityDefinition.getObjectTypeCapability(__cType, "_WRITE")
						};
						
						// No objects are passed, so the answer depends only on whether the caller
						// holds the capability, with no check against the object.
						__retValue = __authorization.isAuthorized(__capabilities);
						return (__retValue);
					}
					catch (com.garderen.as.client.exception.ValidationException __e)
					{
						// A ValidationException raised while building or checking the capability
						// is wrapped with the class, not the instance, as its source.
						throw new com.garderen.as.client.exception.ApplicationException(
								this.getClass(), __e);
					}
				}
				else
				{
					try
					{
						ContentType __cType = null;
						
						ManagedObject __object = managedObjects[0];
						if (__object instanceof ContentInstance) {
							ContentInstance __cInstance = (ContentInstance) __object;
							__cType = (ContentType) __cInstance.getObjectType();
						}
						
						Capability[] __capabilities = new Capability[] { 
							CapabilityDefinition.getObjectTypeCapability(__cType, "_WRITE")
						};
						
						// An existing object is checked against the objects themselves.
						__retValue = __authorization.isAuthorized(managedObjects, __capabilities);
						return (__retValue);
					}
					catch (com.garderen.as.client.exception.ValidationException __e)
					{
						throw new com.garderen.as.client.exception.ApplicationException(
								this.getClass(), __e);
					}
				}
			}
		}

		// -------- delete() --------
		if (methodName.equals("delete"))
		{
			try
			{
				// Unlike commit, an empty array is not denied up front here. __cType stays null,
				// and the check still runs against the empty array.
				ContentType __cType = null;
				
				if (managedObjects.length != 0) {
					ManagedObject __object = managedObjects[0];
					if (__object instanceof ContentInstance) {
						ContentInstance __cInstance = (ContentInstance) __object;
						__cType = (ContentType) __cInstance.getObjectType();
					}
				}
				
				// Delete uses the "_DELETE" suffix on the same content type, so write and delete
				// rights are separate capabilities per type.
				Capability[] __capabilities = new Capability[] { 
					CapabilityDefinition.getObjectTypeCapability(__cType, "_DELETE")
				};
				
				// Delete always checks against the objects, whether or not they are new. There is
				// no capability-only branch as in commit.
				__retValue = __authorization.isAuthorized(managedObjects, __capabilities);
				return (__retValue);
			}
			catch (com.garderen.as.client.exception.ValidationException __e)
			{
				throw new com.garderen.as.client.exception.ApplicationException(
						this.getClass(), __e);
			}
		}

		// return true by default
		__retValue = true;
		// The name tests use case-sensitive equals, so names such as "touch" or "Commit" fall
		// through to here and are allowed.
		return (__retValue);
	}

	/**
	 * Same decisions as the ManagedObject[] overload, but working on refs. The first ref is
	 * resolved to its ManagedObject only to learn the content type.
	 */
	public boolean isAuthorized(String methodName,
			ManagedObjectVCMRef[] mgrObjVCMRefs) throws ApplicationException,
			AuthorizationException, RemoteException {

		boolean __retValue;

		try
		{
			ArgumentValidator.checkNotNull(methodName, "methodName");
			ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
		}
		catch (ValidationException __e)
		{
			throw new ApplicationException(this, __e);
		}

		// -------- commit() --------
		if (methodName.equals("commit"))
		{
			// Checked before mgrObjVCMRefs[0] is read, so an empty array is denied instead of
			// failing on the index.
			if (mgrObjVCMRefs.length == 0)
			{
				__retValue = false; // deny
				return (__retValue);
			}
			try {
				ContentType __cType = null;
				
				// There is no new-object branch here. Whatever retrieveManagedObject returns, the
				// write capability is always checked against the refs themselves.
				ManagedObject __object = mgrObjVCMRefs[0].retrieveManagedObject();
				if (__object instanceof ContentInstance) {
					ContentInstance __cInstance = (ContentInstance) __object;
					__cType = (ContentType) __cInstance.getObjectType();
				}
				
				Capability[] __capabilities = new Capability[] { 
					CapabilityDefinition.getObjectTypeCapability(__cType, "_WRITE") 
				};
				
				// Refs and capabilities go to the ref overload of the authorization helper. Any
				// ValidationException it raises is wrapped just below.
				__retValue = __authorization.isAuthorized(mgrObjVCMRefs,__capabilities);
				return (__retValue);
			}
			catch (ValidationException __e) {
				throw new ApplicationException(this.getClass(), __e);
			}
		}

		// -------- delete() --------
		if (methodName.equals("delete"))
		{
			try {
				ContentType __cType = null;
				
				// An empty array skips the lookup, so the "_DELETE" capability is built from a
				// null type and checked against zero refs.
				if (mgrObjVCMRefs.length != 0) {
					ManagedObject __object = mgrObjVCMRefs[0].retrieveManagedObject();
					if (__object instanceof ContentInstance) {
						ContentInstance __cInstance = (ContentInstance) __object;
						__cType = (ContentType) __cInstance.getObjectType();
					}
				}
				
				Capability[] __capabilities = new Capability[] { 
					CapabilityDefinition.getObjectTypeCapability(__cType, "_DELETE") 
				};
				
				__retValue = __authorization.isAuthorized(mgrObjVCMRefs,__capabilities);
				return (__retValue);
			}
			catch (ValidationException __e) {
				throw new ApplicationException(this.getClass(), __e);
			}
		}

		// return true by default
		__retValue = true;
		// Reached for any method name other than exactly "commit" or "delete".
		return (__retValue);
	}

	// ------------------------------------------------------------
	// commit
	// ------------------------------------------------------------
	public ManagedObject commit(ManagedObject object)
			throws ApplicationException, AuthorizationException, ValidationException {

		// The guard keeps DebugUtil.logParam from formatting the argument when debug output is
		// off.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
			DebugUtil.logParam(__logger, "commit", "object", object);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		// This string selects both the duration monitor and the failure counter in AsApiMonitors.
		// Changing it changes which monitors receive the reports.
		final String __key = "com.garderen.as.server.logic.cm.ContentInstanceOpsLogicGen.commit(ManagedObject object)";

		try {
			// Returns null when no enabled duration monitor exists for the key.
			// __reportStopToMonitor accepts that null.
			__timer = __reportStartToMonitor(__key);

			// Wrapping the single object in a one-element array lets the array form of
			// ArgumentValidator and the authorization helper be used.
			ManagedObject[] __mgrObjs = new ManagedObject[] { object };
			// This validation runs before __object.isNew() is called. Whatever it throws leaves
			// through the outer catch blocks, which count the failure.
			ArgumentValidator.checkArrayNotNull(__mgrObjs, "__mgrObjs");
			
			ManagedObject __object = __mgrObjs[0];
			ContentType __cType = null;
			
			// A non-ContentInstance object leaves __cType null. The capability is then built from
			// null.
			if (__object instanceof ContentInstance) {
				ContentInstance __cInstance = (ContentInstance) __object;
				__cType = (ContentType) __cInstance.getObjectType();
			}
			
			StringBuffer __strBuf;
			String __capabilitiesPrintable;
			// A new object is checked for the capability alone. An existing object is checked
			// together with the array that holds it.
			if (__object.isNew()) {
				try {
					Capability[] __capabilities = new Capability[] { 
						CapabilityDefinition.getObjectTypeCapability(__cType, "_WRITE")
					};
					
					if (!__authorization.isAuthorized(__capabilities)) {
						// The initial capacity is 64 characters per capability (length << 6). With
						// the single capability built here, that is 64. StringBuffer grows if the
						// text is longer.
						__strBuf = new StringBuffer(__capabilities.length << 6);
						// The capabilities are joined with a comma and no separator before the
						// first one. With one capability, the text is just its toString().
						for (int __i = 0; __i < __capabilities.length; __i++) {
							if (__i != 0) {
								__strBuf.append(',');
							}
							__strBuf.append(__capabilities[__i].toString());
						}
						__capabilitiesPrintable = __strBuf.toString();

						// Message key "1" takes one argument, the capability text. No object name
						// is included, because the check did not involve the object.
						MsgObject __mo = ServerCommonAuthMsg.getMsgObject(
								"1", new String[] { __capabilitiesPrintable });
						// The inner catch only handles ValidationException, so this
						// AuthorizationException passes to the outer AuthorizationException catch.
						// That catch counts the failure and rethrows it unchanged.
						throw new AuthorizationException(
								ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
					}
				}
				catch (com.garderen.as.client.exception.ValidationException __e) {
					// The new ApplicationException thrown here is caught by the outer
					// ApplicationException handler. So it is counted as a failure and rethrown as
					// is.
					throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
				}
			}
			else {
				try {
					Capability[] __capabilities = new Capability[] { 
						CapabilityDefinition.getObjectTypeCapability(__cType, "_WRITE")
					};
					
					// This passes the one-element array, so the check involves the object itself
					// as well as the capability.
					if (!__authorization.isAuthorized(__mgrObjs, __capabilities)) {
						__strBuf = new StringBuffer(__capabilities.length << 6);
						for (int __i = 0; __i < __capabilities.length; __i++) {
							if (__i != 0) {
								__strBuf.append(',');
							}
							__strBuf.append(__capabilities[__i].toString());
						}
						__capabilitiesPrintable = __strBuf.toString();

						String __mgrObjRefsPrintable = "object";
						// Message key "2" takes the capability text and the literal parameter name
						// "object".
						MsgObject __mo = ServerCommonAuthMsg.getMsgObject(
								"2", new String[] { __capabilitiesPrintable, "object" });
						
						throw new AuthorizationException(
								ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
					}
				}
				catch (com.garderen.as.client.exception.ValidationException __e) {
					throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
				}
			}
			
			// Reached only when the capability check passed. A denied caller never reaches the
			// superclass commit.
			__retValue = super.commit(object);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			// Runs on success and on every failure path, so a started timer is always stopped.
			__reportStopToMonitor(__timer);
		}

		// Reached only when no exception left the try block, so LOG_END marks a successful call.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- commit(ManagedObject object)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// delete
	// ------------------------------------------------------------
	public void delete(ManagedObject managedObject)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- delete(ManagedObject managedObject)");
			DebugUtil.logParam(__logger, "delete", "managedObject",	managedObject);
		}

		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.cm.ContentInstanceOpsLogicGen.delete(ManagedObject managedObject)";
		
		try {
			__timer = __reportStartToMonitor(__key);

			// As in commit, the single object is placed in a one-element array so it can be passed
			// to the array forms of the validator and the authorization check.
			ManagedObject[] __mgrObjs = new ManagedObject[] { managedObject };
			ArgumentValidator.checkArrayNotNull(__mgrObjs, "__mgrObjs");
			
			ManagedObject __object = __mgrObjs[0];
			ContentType __cType = null;
			
			// Only a ContentInstance supplies a content type. Anything else leaves __cType null
			// for the capability lookup.
			if (__object instanceof ContentInstance) {
				ContentInstance __cInstance = (ContentInstance) __object;
				__cType = (ContentType) __cInstance.getObjectType();
			}

			StringBuffer __strBuf;
			String __capabilitiesPrintable;
			try {
				// The delete capability is built from the content type with the "_DELETE" suffix.
				// There is no new-object branch, so the check always involves the object.
				Capability[] __capabilities = new Capability[] {
					CapabilityDefinition.getObjectTypeCapability(__cType, "_DELETE")
				};
					
				if (!__authorization.isAuthorized(__mgrObjs, __capabilities)) {
					// Same capacity rule as in commit: 64 characters per capability, which is 64
					// here.
					__strBuf = new StringBuffer(__capabilities.length << 6);
					for (int __i = 0; __i < __capabilities.length; __i++) {
						if (__i != 0) {
							// Capabilities are joined with ", " here, while commit joins them with
							// a single comma. A single capability shows no separator either way.
							__strBuf.append(", ");
						}
						__strBuf.append(__capabilities[__i].toString());
					}
					__capabilitiesPrintable = __strBuf.toString();

					String __mgrObjRefsPrintable = "managedObject";
					// Message key "2" again, this time with the literal parameter name
					// "managedObject" as its second argument.
					MsgObject __mo = ServerCommonAuthMsg.getMsgObject(
							"2", new String[] { __capabilitiesPrintable, "managedObject" });
					
					// This escapes the inner ValidationException-only catch and is counted by the
					// outer AuthorizationException handler.
					throw new AuthorizationException(
							ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
				}
			}
			catch (com.garderen.as.client.exception.ValidationException __e) {
				throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
			}
			
			// The superclass delete runs only after the capability check has passed.
			super.delete(managedObject);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- delete(ManagedObject managedObject)");
		}
	}

	// ------------------------------------------------------------
	// expireFromCache
	// ------------------------------------------------------------
	public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
			throws ApplicationException, AuthorizationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
		}

		VgnDurationTimer __timer = null;
		// The monitor key here names ManagedObjectOpsLogicGen rather than this class. Reports go
		// to whichever monitors are registered under that exact text.
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
		
		try {
			__timer = __reportStartToMonitor(__key);

			super.expireFromCache(vcmRefs);
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
		}
	}

	// ------------------------------------------------------------
	// exportXML
	// ------------------------------------------------------------
	public StreamOps exportXML(ManagedObject managedObject,
			IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXML", "managedObject",	managedObject);
			DebugUtil.logParam(__logger, "exportXML", "exportControl",	exportControl);
		}

		StreamOps __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";

		try {
			__timer = __reportStartToMonitor(__key);

			// No capability check is made in this class for export. Any check happens in the
			// superclass, and the StreamOps it returns is passed back unchanged.
			__retValue = super.exportXML(managedObject, exportControl);
		}
		catch (ApplicationException __e) {
			// Declared exception types keep their type after the failure is counted. Only other
			// exceptions are wrapped below.
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// exportXMLLocal
	// ------------------------------------------------------------
	public void exportXMLLocal(ManagedObject managedObject,	Writer writer, IExportXMLControl exportControl)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXMLLocal", "managedObject",	managedObject);
			DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
			DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl",	exportControl);
		}

		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
		
		try {
			__timer = __reportStartToMonitor(__key);

			// The caller's writer, and exportControl, are passed on unchanged. This wrapper
			// neither inspects nor closes the writer.
			super.exportXMLLocal(managedObject, writer, exportControl);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
		}
	}

	// ------------------------------------------------------------
	// filterRefsForCurrentStage
	// ------------------------------------------------------------
	public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			DebugUtil.logParam(__logger, "filterRefsForCurrentStage", "inArray", inArray);
		}

		ManagedObjectRef[] __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Passes the input array straight to the superclass and returns its result without
			// filtering anything here.
			__retValue = super.filterRefsForCurrentStage(inArray);
		}
		
		
		
		
		catch (Exception __e) {
			// With only an Exception catch, any exception from the superclass, including
			// ApplicationException and ValidationException, comes back wrapped in a new
			// ApplicationException.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findByContentManagementId
	// ------------------------------------------------------------
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
			throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
			DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";

		try {
			__timer = __reportStartToMonitor(__key);

			// The lookup is a plain delegation: no capability check, and no argument validation in
			// this class.
			__retValue = super.findByContentManagementId(cmid);
		}
		
		
		
		catch (Exception __e) {
			// As in the other single-catch wrappers, a ValidationException from the superclass
			// reaches the caller wrapped in an ApplicationException, not as itself.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findByContentManagementId
	// ------------------------------------------------------------
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid,
			RequestParameters parms) throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByContentManagementId", "cmid",cmid);
			DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";

		try {
			__timer = __reportStartToMonitor(__key);

			// The request parameters are passed through unchanged to the superclass lookup.
			__retValue = super.findByContentManagementId(cmid, parms);
		}
		
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findByContentManagementIds
	// ------------------------------------------------------------
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
			throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
		}

		IPagingList __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Returns the superclass paging list unchanged. Its contents are not checked or
			// counted here.
			__retValue = super.findByContentManagementIds(ids);
		}
		
		
		
		catch (Exception __e) {
			// Every exception, including the declared ApplicationException and
			// ValidationException, is wrapped here.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findByContentManagementIds
	// ------------------------------------------------------------
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids,
			RequestParameters parms) throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByContentManagementIds", "ids",ids);
			DebugUtil.logParam(__logger, "findByContentManagementIds", "parms", parms);
		}

		IPagingList __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";

		try {
			__timer = __reportStartToMonitor(__key);

			__retValue = super.findByContentManagementIds(ids, parms);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findById
	// ------------------------------------------------------------
	public ManagedObject findById(ManagedObjectRef id)
			throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
			DebugUtil.logParam(__logger, "findById", "id", id);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Plain delegation to the superclass. Null or unknown ids are whatever the superclass
			// makes of them.
			__retValue = super.findById(id);
		}
		
		
		
		catch (Exception __e) {
			// Every exception is wrapped in a new ApplicationException, including ones already of
			// that type.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(ManagedObjectRef id)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findById
	// ------------------------------------------------------------
	public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
			throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findById", "id", id);
			DebugUtil.logParam(__logger, "findById", "parms", parms);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Same as findById(id), plus request parameters passed through to the superclass.
			__retValue = super.findById(id, parms);
		}
		
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findByIds
	// ------------------------------------------------------------
	public IPagingList findByIds(ManagedObjectRef[] ids)
			throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
			DebugUtil.logParam(__logger, "findByIds", "ids", ids);
		}

		IPagingList __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Plain delegation, wrapped only by the timer, the failure counter and debug logging.
			__retValue = super.findByIds(ids);
		}
		
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findByIds
	// ------------------------------------------------------------
	public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
			throws ApplicationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findByIds", "ids", ids);
			DebugUtil.logParam(__logger, "findByIds", "parms", parms);
		}

		IPagingList __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";

		try {
			__timer = __reportStartToMonitor(__key);

			// This overload keeps ApplicationException and ValidationException unchanged, while
			// the one-argument findByIds wraps them.
			__retValue = super.findByIds(ids, parms);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findManagedObjectsByQuery
	// ------------------------------------------------------------
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,
			String query, String tableExtras, Object[] queryArgs)
			throws ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
		}

		IPagingList __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";

		try {
			__timer = __reportStartToMonitor(__key);

			// The query, tableExtras and queryArgs are passed through unchanged. This wrapper adds
			// no checks or escaping of its own.
			__retValue = super.findManagedObjectsByQuery(objectTypeRef, query,tableExtras, queryArgs);
		}
		
		
		catch (Exception __e) {
			// The method declares only ApplicationException, so every failure, whatever its type,
			// is wrapped into one after counting.
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// findManagedObjectsByQuery
	// ------------------------------------------------------------
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,
			String query, String tableExtras, Object[] queryArgs,
			RequestParameters parms) throws ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
			DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "parms", parms);
		}

		IPagingList __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Same delegation as the four-argument overload, with the request parameters added.
			__retValue = super.findManagedObjectsByQuery(objectTypeRef, query,	tableExtras, queryArgs, parms);
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// importXML
	// ------------------------------------------------------------
	public ManagedObject importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps, IImportXMLControl importControl)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger, "importXML", "objectTypeRef",	objectTypeRef);
			DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
			DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";

		try {
			__timer = __reportStartToMonitor(__key);

			// No capability is checked in this class for import. The superclass result is returned
			// as given.
			__retValue = super.importXML(objectTypeRef, xmlStreamOps,importControl);
		}
		catch (ApplicationException __e) {
			// The three declared exception types are rethrown with their type kept. Only other
			// exceptions are wrapped below.
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// importXML
	// ------------------------------------------------------------
	public ManagedObject importXML(ObjectTypeRef objectTypeRef,String xmlString, boolean commit)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(__logger, "importXML", "xmlString", xmlString);
			DebugUtil.logParam(__logger, "importXML", "commit", commit);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";

		try {
			__timer = __reportStartToMonitor(__key);

			// The commit flag is passed to the superclass as given. No capability is checked in
			// this method.
			__retValue = super.importXML(objectTypeRef, xmlString, commit);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// importXMLLocal
	// ------------------------------------------------------------
	public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml, IImportXMLControl importControl)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef",	objectTypeRef);
			DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
			DebugUtil.logParam(__logger, "importXMLLocal", "importControl",	importControl);
		}

		ManagedObject __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";

		try {
			__timer = __reportStartToMonitor(__key);

			// The caller's Reader is handed on unchanged. This wrapper neither reads from it nor
			// closes it.
			__retValue = super.importXMLLocal(objectTypeRef, xml,importControl);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// toXML
	// ------------------------------------------------------------
	public String toXML(ManagedObject managedObject) throws ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
			DebugUtil.logParam(__logger, "toXML", "managedObject", managedObject);
		}

		String __retValue;
		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";

		try {
			__timer = __reportStartToMonitor(__key);

			// Plain delegation. The XML text is returned exactly as the superclass produced it.
			__retValue = super.toXML(managedObject);
		}
		catch (ApplicationException __e) {
			// Only ApplicationException, the one declared type, keeps its type. Anything else is
			// wrapped after counting.
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
		}
		return __retValue;
	}

	// ------------------------------------------------------------
	// touch
	// ------------------------------------------------------------
	public void touch(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
			DebugUtil.logParam(__logger, "touch", "object", object);
		}

		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";

		try {
			__timer = __reportStartToMonitor(__key);

			// No capability check is made here, unlike commit and delete. Any rule for touching an
			// object lies in the superclass.
			super.touch(object);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- touch(ManagedObject object)");
		}
	}

	// ------------------------------------------------------------
	// touch
	// ------------------------------------------------------------
	public void touch(ManagedObject object, boolean workflow)
			throws ApplicationException, AuthorizationException, ValidationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
			DebugUtil.logParam(__logger, "touch", "object", object);
			DebugUtil.logParam(__logger, "touch", "workflow", workflow);
		}

		VgnDurationTimer __timer = null;
		final String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";

		try {
			__timer = __reportStartToMonitor(__key);

			// The workflow flag is passed through unchanged to the superclass.
			super.touch(object, workflow);
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		catch (ValidationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		
		
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
		}
	}

	// ------------------------------------------------------------
	// Monitor Methods
	// ------------------------------------------------------------
	private final static VgnDurationTimer __reportStartToMonitor(
			String __key) {

		VgnDurationTimer __timer = null;

		// The duration monitor is looked up by the same key that __reportFailureToMonitor uses for
		// its counter.
		VgnDurationMonitor __duration = AsApiMonitors
				.getDurationMonitor(__key);
		// Timing runs only when a monitor exists and its enabled flag is set. Otherwise null is
		// returned and no timer runs.
		if (__duration != null && __duration.enabled) {
			__timer = __duration.start();
		}
		return __timer;
	}

	private final static void __reportFailureToMonitor(String __key) {
		// A counter is incremented once per failed call, but only when it exists for the key and
		// is enabled.
		VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
		if (__count != null && __count.enabled) {
			__count.increment();
		}
	}

	private final static void __reportStopToMonitor(VgnDurationTimer __timer) {
		// A null timer means timing was off at start, so there is nothing to stop.
		if (__timer != null) {
			__timer.stop();
		}
	}
	
	/**
	 * Used by the logger initializer during static initialization.
	 */
	static Class classForName(String className)
	{
		Class cls;
		try
		{
			// Loads the class by name so the logger can be keyed by it.
			cls = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A static initializer cannot throw a checked exception, so ClassNotFoundException is
			// turned into NoClassDefFoundError, an Error that needs no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return cls;
	}
}
