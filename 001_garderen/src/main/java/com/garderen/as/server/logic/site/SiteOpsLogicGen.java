/*
 * Adds per-call authorization, debug tracing and performance monitoring around the inherited site
 * operations, and answers permission queries by method name. Each public operation logs its
 * arguments when debug is enabled and starts a duration timer looked up in AsApiMonitors. Where
 * one applies, it checks the required VCM capability, then runs the same method on SiteOpsLogic;
 * on failure it increments a counter monitor before rethrowing. In most operations the timer and
 * the failure counter share one key string, and the timer is stopped in a finally block. All
 * shared state is static, apart from instance behaviour inherited from the superclass.
 */
package com.garderen.as.server.logic.site;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ISiteOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * Every operation below follows the same steps: log LOG_BEGIN and each argument, start the timer,
 * check capabilities if the operation has a rule, delegate to super, then count any failure, stop
 * the timer and log LOG_END. Only the capability rules and the set of exception types rethrown
 * unchanged differ between methods. Changing the behaviour of an operation therefore means
 * changing the superclass; this class only decides who may call it and records how it went.
 */
public class SiteOpsLogicGen extends SiteOpsLogic implements ISiteOps {
	/**
	 * Holds the Class object used to name the logger. It is package-private and not final, and it
	 * is read only by the logger initializer below. It is null at that point, so loadClass fills
	 * it on first use.
	 */
	static Class siteOpsLogicGenClass;
	/**
	 * The ternary loads this class by name through loadClass and caches it in siteOpsLogicGenClass
	 * before handing it to LoggingManager. If the name could not be resolved, loadClass would
	 * raise NoClassDefFoundError and class initialization would fail. Renaming or moving the class
	 * therefore requires updating the literal here.
	 */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(siteOpsLogicGenClass == null?(siteOpsLogicGenClass=loadClass("com.garderen.as.server.logic.site.SiteOpsLogicGen")):siteOpsLogicGenClass);

	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
	/**
	 * Each capability pairs the domain string "VCM" with a right name. The printable strings built
	 * in the denial messages below spell the same pairs as "VCM:NAME", so a new check needs both
	 * the Capability and its matching text.
	 */
	private static final Capability VCM_CHANNEL_WRITE = new Capability("VCM","CHANNEL_WRITE");
	private static final Capability VCM_DELETE = new Capability("VCM","DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM","DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM","MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM","MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM","MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM","PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM","SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM","SECURITY_WRITE");
	private static final Capability VCM_SITE_DELETE = new Capability("VCM","SITE_DELETE");
	private static final Capability VCM_SITE_PUBLISH = new Capability("VCM","SITE_PUBLISH");
	private static final Capability VCM_SITE_READ = new Capability("VCM","SITE_READ");
	private static final Capability VCM_SITE_WRITE = new Capability("VCM","SITE_WRITE");
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM","WORKFLOW_DEF_READ");
	/**
	 * Lists all fourteen capabilities this class declares, including several that no check in this
	 * class uses, such as MODIFY_ACL, SECURITY_READ and WORKFLOW_DEF_READ. The trailing comma
	 * after the last element is legal in a Java array initializer and adds no element.
	 */
	public static final Capability allCapabilities[] = {
		 VCM_CHANNEL_WRITE, 
		 VCM_DELETE, 
		 VCM_DEPLOY_AND_UNDEPLOY, 
		 VCM_MODIFY, 
		 VCM_MODIFY_ACL, 
		 VCM_MODIFY_TAX_ASSOCS, 
		 VCM_PROMOTE_AND_DEMOTE, 
		 VCM_SECURITY_READ, 
		 VCM_SECURITY_WRITE, 
		 VCM_SITE_DELETE, 
		 VCM_SITE_PUBLISH, 
		 VCM_SITE_READ, 
		 VCM_SITE_WRITE, 
		 VCM_WORKFLOW_DEF_READ, 
	};
	/**
	 * A four-element subset of allCapabilities: CHANNEL_WRITE, SITE_DELETE, SITE_PUBLISH and
	 * SITE_WRITE. These are exactly the capabilities that the operation and isAuthorized checks in
	 * this class name.
	 */
	public static final Capability allNewCapabilities[] = {
		 VCM_CHANNEL_WRITE, 
		 VCM_SITE_DELETE, 
		 VCM_SITE_PUBLISH, 
		 VCM_SITE_WRITE, 
	};
	/**
	 * Returns the class-wide array itself on every call, not a copy.
	 */
	public Capability[] getAllCapabilities() {
		return allCapabilities;
	}

	/**
	 * Returns the class-wide four-element array itself, not a copy.
	 */
	public Capability[] getNewCapabilities() {
		return allNewCapabilities;
	}

	/**
	 * Answers for an operation that has no target objects by passing an empty ManagedObjectVCMRef
	 * array to the reference overload. As a result, "commit" always yields false here, because
	 * that overload rejects an empty array. "delete" asks the authorization logic about
	 * SITE_DELETE on zero objects. Global-only rules such as "createJob" behave the same as with
	 * objects, and any unlisted name yields true.
	 */
	public boolean isAuthorized(String methodName) throws ApplicationException, AuthorizationException, RemoteException {
		ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];
		boolean __retValue = isAuthorized(methodName,__mgrObjVCMRefs); 
		return __retValue;
	}

	/**
	 * Applies the same capability rules the operations enforce, selected by exact, case-sensitive
	 * method name. A null name or array raises ValidationException, which is wrapped in an
	 * ApplicationException. For example, "delete" with one site checks SITE_DELETE against that
	 * site, and "findAll" matches no branch and returns true. Names are compared with equals, so a
	 * misspelled name silently falls through to true.
	 */
	public boolean isAuthorized(String methodName, ManagedObject managedObjects[]) throws ApplicationException, AuthorizationException, RemoteException {
		try {
			ArgumentValidator.checkNotNull(methodName,"methodName");
			ArgumentValidator.checkNotNull(managedObjects,"managedObjects");
		} catch (ValidationException __e) { 
			throw new ApplicationException(this,__e); 
		}
		// The job operations (cancelJobs, createJob, getJobData, getJobIds, isDateSensitive,
		// launchJob, releaseJobs, undoJob, validateJob) check SITE_PUBLISH globally, without
		// passing managedObjects. The objects given here therefore have no effect on their answer.
		if (methodName.equals("cancelJobs")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		// For commit, an empty array answers false before any object is read. When the first
		// object is new, both CHANNEL_WRITE and SITE_WRITE are required globally, without object
		// context. Only element zero is inspected, so the isNew state of later elements does not
		// choose the rule.
		if (methodName.equals("commit")) {
			if (managedObjects.length == 0) {
				return false;
			}
			if (managedObjects[0].isNew()) {
				Capability[] __capabilities = {
					 VCM_CHANNEL_WRITE, 
					 VCM_SITE_WRITE, 
				};
				boolean __retValue = __authorization.isAuthorized(__capabilities);
				return __retValue;
			}
		}
		// An existing object falls through the block above and reaches this one. The length and
		// isNew tests here repeat with the same outcome, so for a non-new first object control
		// continues to the object-scoped SITE_WRITE check below.
		if (methodName.equals("commit")) {
			if (managedObjects.length == 0) {
				return false;
			}
			if (managedObjects[0].isNew()) {
				Capability[] __capabilities = {
					 VCM_CHANNEL_WRITE, 
					 VCM_SITE_WRITE, 
				};
				boolean __retValue = __authorization.isAuthorized(__capabilities);
				return __retValue;
			}
			// Existing objects are checked for SITE_WRITE against the whole array, matching the
			// non-new branch of commit itself. For example, a single loaded site with isNew false
			// leads to isAuthorized(managedObjects, {SITE_WRITE}).
			Capability[] __capabilities = {
				 VCM_SITE_WRITE, 
			};
			return __authorization.isAuthorized(managedObjects,__capabilities);
		}
		if (methodName.equals("createJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		// Deletion is the one rule besides commit that is scoped to the objects: SITE_DELETE is
		// checked against the array given, as delete does for its single object.
		if (methodName.equals("delete")) {
			Capability[] __capabilities = {
				 VCM_SITE_DELETE, 
			};
			return __authorization.isAuthorized(managedObjects,__capabilities);
		}
		if (methodName.equals("getJobData")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("getJobIds")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("isDateSensitive")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("launchJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("releaseJobs")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("undoJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("validateJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		// Any method name without a rule, including every find, export, import and touch
		// operation, is reported as allowed. The superclass or the called operation may still
		// refuse the call.
		return true; 
	}

	/**
	 * Applies the same name-based rules using content-management references instead of loaded
	 * objects. Unlike the ManagedObject overload, commit here cannot tell new from existing,
	 * because references carry no isNew state. It always requires SITE_WRITE against the
	 * references, and answers false for an empty array. Null arguments fail validation, and the
	 * ValidationException is wrapped in an ApplicationException.
	 */
	public boolean isAuthorized(String methodName, ManagedObjectVCMRef mgrObjVCMRefs[]) throws ApplicationException, AuthorizationException, RemoteException {
		try {
			ArgumentValidator.checkNotNull(methodName,"methodName");
			ArgumentValidator.checkNotNull(mgrObjVCMRefs,"mgrObjVCMRefs");
		} catch (ValidationException __e) { 
			throw new ApplicationException(this,__e); 
		}
		if (methodName.equals("cancelJobs")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		// With references there is a single commit rule: SITE_WRITE checked against the given
		// refs. The CHANNEL_WRITE requirement that applies to new objects is not part of it.
		if (methodName.equals("commit")) {
			if (mgrObjVCMRefs.length == 0) {
				return false;
			}
			Capability[] __capabilities = {
				 VCM_SITE_WRITE, 
			};
			return __authorization.isAuthorized(mgrObjVCMRefs,__capabilities);
		}
		if (methodName.equals("commit")) {
			if (mgrObjVCMRefs.length == 0) {
				return false;
			}
			Capability[] __capabilities = {
				 VCM_SITE_WRITE, 
			};
			return __authorization.isAuthorized(mgrObjVCMRefs,__capabilities);
		}
		if (methodName.equals("createJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		// SITE_DELETE is checked against the references, mirroring the object overload.
		if (methodName.equals("delete")) {
			Capability[] __capabilities = {
				 VCM_SITE_DELETE, 
			};
			return __authorization.isAuthorized(mgrObjVCMRefs,__capabilities);
		}
		// The job operations again need only a global SITE_PUBLISH, so the references are not
		// consulted.
		if (methodName.equals("getJobData")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("getJobIds")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("isDateSensitive")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("launchJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("releaseJobs")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("undoJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		if (methodName.equals("validateJob")) {
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			return __authorization.isAuthorized(__capabilities);
		}
		// Unlisted method names are allowed, the same default as the object overload.
		return true; 
	}

	/**
	 * Has no capability check of its own, so permission rests entirely on the superclass.
	 * ApplicationException and ValidationException pass through unchanged after being counted. Any
	 * other Exception is counted and wrapped in an ApplicationException that names this class.
	 */
	public void addDeployableObject(Site site, GUID guid) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- addDeployableObject(Site site,GUID guid)");
			DebugUtil.logParam(__logger,"addDeployableObject","site",site);
			DebugUtil.logParam(__logger,"addDeployableObject","guid",guid);
		}

		// Starts as null so that the finally block can run even if the monitor lookup itself
		// throws; __reportStopToMonitor ignores a null timer.
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.addDeployableObject(Site site,GUID guid)";
		try {
			// Returns null when no duration monitor is registered under this key or the monitor is
			// disabled. Timing is then skipped without affecting the call.
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.addDeployableObject(Site site,GUID guid)");
			super.addDeployableObject(site,guid);
		}
		 catch (ApplicationException __e) { 
			// The failure counter is looked up with the same key string as the timer. Its count
			// therefore sits beside the duration figures for this exact signature.
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.addDeployableObject(Site site,GUID guid)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.addDeployableObject(Site site,GUID guid)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			// Catches everything not matched above, including runtime exceptions, and wraps it.
			// Callers then see only the declared types, with the original exception kept as the
			// cause.
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.addDeployableObject(Site site,GUID guid)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			// Runs on success and on failure, so the duration monitor also measures calls that
			// threw.
			__reportStopToMonitor(__timer); 
		}
		// Reached only when the call returned normally. A LOG_BEGIN line without a matching
		// LOG_END in the debug log therefore marks a call that threw.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- addDeployableObject(Site site,GUID guid)");
		}

	}

	/**
	 * Requires SITE_PUBLISH globally before cancelling the given job ids for the site. The ids and
	 * the site are handed to the superclass unchanged, and its returned id array is passed back as
	 * is.
	 */
	public ObjectId[] cancelJobs(SiteRef siteRef, ObjectId jobId[]) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- cancelJobs(SiteRef siteRef,ObjectId[] jobId)");
			DebugUtil.logParam(__logger,"cancelJobs","siteRef",siteRef);
			DebugUtil.logParam(__logger,"cancelJobs","jobId",jobId);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.cancelJobs(SiteRef siteRef,ObjectId[] jobId)";
		ObjectId[] __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.cancelJobs(SiteRef siteRef,ObjectId[] jobId)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			// The denial is raised inside the try, so it is counted as a monitor failure like any
			// other error before it leaves. AuthorizationException is not declared by this method.
			// If it is not a subtype of ValidationException, the final catch wraps it in an
			// ApplicationException.
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				// Message "1" takes a single argument, the printable list of missing capabilities.
				// The String local just above holds the same text but is not passed on.
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.cancelJobs(siteRef,jobId);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.cancelJobs(SiteRef siteRef,ObjectId[] jobId)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.cancelJobs(SiteRef siteRef,ObjectId[] jobId)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.cancelJobs(SiteRef siteRef,ObjectId[] jobId)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- cancelJobs(SiteRef siteRef,ObjectId[] jobId)");
		}

		return( __retValue );
	}

	/**
	 * Has no capability check. Failures are counted and surfaced as ApplicationException or
	 * ValidationException, like addDeployableObject.
	 */
	public void clearCache() throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- clearCache()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.clearCache()";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.clearCache()");
			super.clearCache();
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.clearCache()"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.clearCache()"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.clearCache()"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- clearCache()");
		}

	}

	/**
	 * Chooses the capability rule from the object's isNew state. A new object needs CHANNEL_WRITE
	 * and SITE_WRITE granted globally. An existing object needs SITE_WRITE on that object itself.
	 * This is the same rule isAuthorized reports for "commit" with a ManagedObject array, so a
	 * caller that asked first should see the same outcome here.
	 */
	public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
			DebugUtil.logParam(__logger,"commit","object",object);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object)");
			// The single object is placed in a one-element array because both
			// ArgumentValidator.checkArrayNotNull and the object-scoped authorization call take
			// arrays.
			ManagedObject[] __mgrObjs = new ManagedObject[1];
			__mgrObjs[0] = object;
			ArgumentValidator.checkArrayNotNull(__mgrObjs,"__mgrObjs");
			ManagedObject __object = __mgrObjs[0];
			// isNew is read from the array element after validation, so the validator runs before
			// any method is called on the object. If the validator throws ValidationException, it
			// is rethrown unchanged after being counted.
			if (__object.isNew()) { 
				Capability[] __capabilities = {
					 VCM_CHANNEL_WRITE, 
					 VCM_SITE_WRITE, 
				};
				// No object is passed for a new object, so the check is against the caller's
				// global grants only.
				if (!__authorization.isAuthorized(__capabilities)) {
					String __capabilitiesPrintable = "VCM:CHANNEL_WRITE, VCM:SITE_WRITE";
					MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:CHANNEL_WRITE, VCM:SITE_WRITE"});
					throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
				}
			} 
			else {
				Capability[] __capabilities = {
					 VCM_SITE_WRITE, 
				};
				// The object-scoped overload receives the same one-element array, letting the
				// authorization logic evaluate SITE_WRITE against this particular object.
				if (!__authorization.isAuthorized(__mgrObjs,__capabilities)) {
					String __capabilitiesPrintable = "VCM:SITE_WRITE";
					String __mgrObjRefsPrintable = "object";
					// Message "2" takes two arguments, the missing capability and the name of the
					// argument it was checked against, here the literal "object".
					MsgObject __mo = ServerCommonAuthMsg.getMsgObject("2",new String[] {"VCM:SITE_WRITE","object"});
					throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
				}
			}
			// Reached only after the capability check passed. An AuthorizationException from the
			// check is declared here, so it is rethrown unchanged by its own catch clause below
			// after being counted.
			__retValue = super.commit(object);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- commit(ManagedObject object)");
		}

		return( __retValue );
	}

	/**
	 * Applies the same new/existing capability rule as the single-argument commit, then also hands
	 * the autoPublishers array to the superclass. The array is logged under the name "publishers"
	 * and is not inspected or validated here.
	 */
	public ManagedObject commit(ManagedObject object, AutoPublisher autoPublishers[]) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- commit(ManagedObject object,AutoPublisher[] publishers)");
			DebugUtil.logParam(__logger,"commit","object",object);
			DebugUtil.logParam(__logger,"commit","publishers",autoPublishers);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object,AutoPublisher[] publishers)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object,AutoPublisher[] publishers)");
			ManagedObject[] __mgrObjs = new ManagedObject[1];
			__mgrObjs[0] = object;
			ArgumentValidator.checkArrayNotNull(__mgrObjs,"__mgrObjs");
			ManagedObject __object = __mgrObjs[0];
			if (__object.isNew()) { 
				Capability[] __capabilities = {
					 VCM_CHANNEL_WRITE, 
					 VCM_SITE_WRITE, 
				};
				if (!__authorization.isAuthorized(__capabilities)) {
					String __capabilitiesPrintable = "VCM:CHANNEL_WRITE, VCM:SITE_WRITE";
					MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:CHANNEL_WRITE, VCM:SITE_WRITE"});
					throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
				}
			} 
			else {
				Capability[] __capabilities = {
					 VCM_SITE_WRITE, 
				};
				if (!__authorization.isAuthorized(__mgrObjs,__capabilities)) {
					String __capabilitiesPrintable = "VCM:SITE_WRITE";
					String __mgrObjRefsPrintable = "object";
					MsgObject __mo = ServerCommonAuthMsg.getMsgObject("2",new String[] {"VCM:SITE_WRITE","object"});
					throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
				}
			}
			// The object and publishers reach the superclass only after the rule above has passed.
			// A null publishers array is passed through as is.
			__retValue = super.commit(object,autoPublishers);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object,AutoPublisher[] publishers)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object,AutoPublisher[] publishers)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object,AutoPublisher[] publishers)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.commit(ManagedObject object,AutoPublisher[] publishers)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- commit(ManagedObject object,AutoPublisher[] publishers)");
		}

		return( __retValue );
	}

	/**
	 * Requires SITE_PUBLISH globally before creating the job. The job definition is not examined
	 * here; the superclass builds the job and returns its id.
	 */
	public ObjectId createJob(SiteRef siteRef, IJobDefinition jobDef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- createJob(SiteRef siteRef,IJobDefinition jobDef)");
			DebugUtil.logParam(__logger,"createJob","siteRef",siteRef);
			DebugUtil.logParam(__logger,"createJob","jobDef",jobDef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.createJob(SiteRef siteRef,IJobDefinition jobDef)";
		ObjectId __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.createJob(SiteRef siteRef,IJobDefinition jobDef)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.createJob(siteRef,jobDef);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.createJob(SiteRef siteRef,IJobDefinition jobDef)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.createJob(SiteRef siteRef,IJobDefinition jobDef)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.createJob(SiteRef siteRef,IJobDefinition jobDef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- createJob(SiteRef siteRef,IJobDefinition jobDef)");
		}

		return( __retValue );
	}

	/**
	 * Checks SITE_DELETE against the object being deleted before delegating. This matches the
	 * "delete" rule isAuthorized reports. The object is wrapped in a one-element array for the
	 * validator and the object-scoped check.
	 */
	public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- delete(ManagedObject object)");
			DebugUtil.logParam(__logger,"delete","object",object);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.delete(ManagedObject object)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.delete(ManagedObject object)");
			ManagedObject[] __mgrObjs = new ManagedObject[1];
			__mgrObjs[0] = object;
			ArgumentValidator.checkArrayNotNull(__mgrObjs,"__mgrObjs");
			Capability[] __capabilities = {
				 VCM_SITE_DELETE, 
			};
			// The check is scoped to this object, so a caller may hold SITE_DELETE on some sites
			// but not others. The denial message uses template "2" with the argument name
			// "object".
			if (!__authorization.isAuthorized(__mgrObjs,__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_DELETE";
				String __mgrObjRefsPrintable = "object";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("2",new String[] {"VCM:SITE_DELETE","object"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			// Nothing is returned. A successful delete only shows in the debug log LOG_END line
			// and in the duration monitor.
			super.delete(object);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.delete(ManagedObject object)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.delete(ManagedObject object)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.delete(ManagedObject object)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.delete(ManagedObject object)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- delete(ManagedObject object)");
		}

	}

	/**
	 * Has no capability check, and every Exception from the superclass is counted and wrapped,
	 * including ApplicationException. This method catches only Exception, so no type is rethrown
	 * unchanged even though AuthorizationException is declared.
	 */
	public void expireFromCache(ManagedObjectVCMRef vcmRefs[]) throws ApplicationException, AuthorizationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(__logger,"expireFromCache","vcmRefs",vcmRefs);
		}

		VgnDurationTimer __timer = null;
		// The key for this and the other inherited managed-object operations is qualified with
		// ManagedObjectOpsLogicGen rather than this class. Their timers and failure counters are
		// found under those names in AsApiMonitors.
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			super.expireFromCache(vcmRefs);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
		}

	}

	/**
	 * Exports the object through the superclass and returns its StreamOps. Application,
	 * authorization and validation failures pass through unchanged; anything else is wrapped.
	 */
	public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger,"exportXML","managedObject",managedObject);
			DebugUtil.logParam(__logger,"exportXML","exportControl",exportControl);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
		StreamOps __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			__retValue = super.exportXML(managedObject,exportControl);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
		}

		return( __retValue );
	}

	/**
	 * Same as exportXML, except the superclass writes the export into the caller's Writer instead
	 * of returning a stream. The writer is not flushed or closed here.
	 */
	public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger,"exportXMLLocal","managedObject",managedObject);
			DebugUtil.logParam(__logger,"exportXMLLocal","writer",writer);
			DebugUtil.logParam(__logger,"exportXMLLocal","exportControl",exportControl);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			super.exportXMLLocal(managedObject,writer,exportControl);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
		}

	}

	/**
	 * Hands the reference array to the superclass and returns what it yields. The only catch is
	 * for Exception, so a ValidationException or AuthorizationException from the superclass
	 * arrives wrapped in an ApplicationException.
	 */
	public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef inArray[]) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			DebugUtil.logParam(__logger,"filterRefsForCurrentStage","inArray",inArray);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";
		ManagedObjectRef[] __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			__retValue = super.filterRefsForCurrentStage(inArray);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
		}

		return( __retValue );
	}

	/**
	 * Declares only ApplicationException. Any other checked exception from the
	 * inherited method arrives wrapped in an ApplicationException.
	 */
	public IPagingList findAll() throws ApplicationException {
		// Has no capability check. Because the only catch is for Exception, an
		// ApplicationException from the superclass is itself wrapped in a new ApplicationException
		// that names this class, not rethrown as the original object.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAll()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll()";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll()");
			__retValue = super.findAll();
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll()"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAll()");
		}

		return( __retValue );
	}

	/**
	 * excludeTemplates is a Boolean object, so null is passed through to the superclass unchanged.
	 * As in findAll(), any failure, including an ApplicationException, is wrapped once more.
	 */
	public IPagingList findAll(Boolean excludeTemplates) throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAll(Boolean excludeTemplates)");
			DebugUtil.logParam(__logger,"findAll","excludeTemplates",excludeTemplates);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll(Boolean excludeTemplates)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll(Boolean excludeTemplates)");
			__retValue = super.findAll(excludeTemplates);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll(Boolean excludeTemplates)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAll(Boolean excludeTemplates)");
		}

		return( __retValue );
	}

	/**
	 * Adds RequestParameters to the call and otherwise behaves like findAll(Boolean). Both values
	 * go to the superclass unchanged.
	 */
	public IPagingList findAll(Boolean excludeTemplates, RequestParameters rp) throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAll(Boolean excludeTemplates,RequestParameters rp)");
			DebugUtil.logParam(__logger,"findAll","excludeTemplates",excludeTemplates);
			DebugUtil.logParam(__logger,"findAll","rp",rp);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll(Boolean excludeTemplates,RequestParameters rp)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll(Boolean excludeTemplates,RequestParameters rp)");
			__retValue = super.findAll(excludeTemplates,rp);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAll(Boolean excludeTemplates,RequestParameters rp)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAll(Boolean excludeTemplates,RequestParameters rp)");
		}

		return( __retValue );
	}

	/**
	 * Passes the site reference and the doStatusCheck flag to the superclass and returns its
	 * reference array. ApplicationException and ValidationException are rethrown unchanged;
	 * anything else is wrapped.
	 */
	public ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef siteRef, boolean doStatusCheck) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)");
			DebugUtil.logParam(__logger,"findAllBusinessObjects","siteRef",siteRef);
			DebugUtil.logParam(__logger,"findAllBusinessObjects","doStatusCheck",doStatusCheck);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)";
		ManagedObjectVCMRef[] __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)");
			__retValue = super.findAllBusinessObjects(siteRef,doStatusCheck);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)");
		}

		return( __retValue );
	}

	/**
	 * Same exception and monitoring pattern as findAllBusinessObjects, delegating to the
	 * superclass method of this name with the same two arguments.
	 */
	public ManagedObjectVCMRef[] findAllReferences(SiteRef siteRef, boolean doStatusCheck) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAllReferences(SiteRef siteRef,boolean doStatusCheck)");
			DebugUtil.logParam(__logger,"findAllReferences","siteRef",siteRef);
			DebugUtil.logParam(__logger,"findAllReferences","doStatusCheck",doStatusCheck);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllReferences(SiteRef siteRef,boolean doStatusCheck)";
		ManagedObjectVCMRef[] __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllReferences(SiteRef siteRef,boolean doStatusCheck)");
			__retValue = super.findAllReferences(siteRef,doStatusCheck);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllReferences(SiteRef siteRef,boolean doStatusCheck)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllReferences(SiteRef siteRef,boolean doStatusCheck)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllReferences(SiteRef siteRef,boolean doStatusCheck)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAllReferences(SiteRef siteRef,boolean doStatusCheck)");
		}

		return( __retValue );
	}

	/**
	 * Declares only ApplicationException; other checked exceptions arrive
	 * wrapped.
	 */
	public IPagingList findAllTemplates() throws ApplicationException {
		// No capability check, and every failure, including ApplicationException, is wrapped again
		// by the single Exception catch.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAllTemplates()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllTemplates()";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllTemplates()");
			__retValue = super.findAllTemplates();
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllTemplates()"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAllTemplates()");
		}

		return( __retValue );
	}

	/**
	 * Like findAllTemplates() but passes the request parameters through, with the same wrapping of
	 * every failure.
	 */
	public IPagingList findAllTemplates(RequestParameters rp) throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAllTemplates(RequestParameters rp)");
			DebugUtil.logParam(__logger,"findAllTemplates","rp",rp);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllTemplates(RequestParameters rp)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllTemplates(RequestParameters rp)");
			__retValue = super.findAllTemplates(rp);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findAllTemplates(RequestParameters rp)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAllTemplates(RequestParameters rp)");
		}

		return( __retValue );
	}

	/**
	 * Looks up the site for a channel reference through the superclass. ApplicationException and
	 * ValidationException keep their own types when rethrown.
	 */
	public Site findByChannel(ChannelRef channelRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByChannel(ChannelRef channelRef)");
			DebugUtil.logParam(__logger,"findByChannel","channelRef",channelRef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findByChannel(ChannelRef channelRef)";
		Site __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByChannel(ChannelRef channelRef)");
			__retValue = super.findByChannel(channelRef);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByChannel(ChannelRef channelRef)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByChannel(ChannelRef channelRef)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByChannel(ChannelRef channelRef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByChannel(ChannelRef channelRef)");
		}

		return( __retValue );
	}

	/**
	 * Although ValidationException is declared, only Exception is caught. A validation failure in
	 * the superclass therefore reaches the caller wrapped in an ApplicationException.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
			DebugUtil.logParam(__logger,"findByContentManagementId","cmid",cmid);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)");
			__retValue = super.findByContentManagementId(cmid);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
		}

		return( __retValue );
	}

	/**
	 * Adds request parameters to the lookup. It has the same single catch-all as the one-argument
	 * form, so no superclass exception keeps its own type.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findByContentManagementId","cmid",cmid);
			DebugUtil.logParam(__logger,"findByContentManagementId","parms",parms);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			__retValue = super.findByContentManagementId(cmid,parms);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
		}

		return( __retValue );
	}

	/**
	 * Only Exception is caught, so every failure, including a ValidationException, is wrapped in
	 * an ApplicationException. The two-argument overload below behaves differently in this
	 * respect.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef ids[]) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			DebugUtil.logParam(__logger,"findByContentManagementIds","ids",ids);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			__retValue = super.findByContentManagementIds(ids);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
		}

		return( __retValue );
	}

	/**
	 * Unlike the one-argument form, ApplicationException and ValidationException are rethrown
	 * unchanged here. Only other exceptions are wrapped.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef ids[], RequestParameters parms) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findByContentManagementIds","ids",ids);
			DebugUtil.logParam(__logger,"findByContentManagementIds","parms",parms);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			__retValue = super.findByContentManagementIds(ids,parms);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
		}

		return( __retValue );
	}

	/**
	 * Generic lookup by ManagedObjectRef, monitored under the ManagedObjectOpsLogicGen key. Every
	 * failure is wrapped in an ApplicationException by the single catch.
	 */
	public ManagedObject findById(ManagedObjectRef id) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
			DebugUtil.logParam(__logger,"findById","id",id);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)");
			__retValue = super.findById(id);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(ManagedObjectRef id)");
		}

		return( __retValue );
	}

	/**
	 * This findById overload takes a SiteRef and returns a Site. Its monitor key is qualified with
	 * this class, unlike the ManagedObjectRef overloads around it. Every failure is wrapped.
	 */
	public Site findById(SiteRef siteRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(SiteRef siteRef)");
			DebugUtil.logParam(__logger,"findById","siteRef",siteRef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findById(SiteRef siteRef)";
		Site __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findById(SiteRef siteRef)");
			__retValue = super.findById(siteRef);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findById(SiteRef siteRef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(SiteRef siteRef)");
		}

		return( __retValue );
	}

	/**
	 * Lookup with request parameters. Like the one-argument ManagedObjectRef form, a
	 * ValidationException from the superclass arrives wrapped.
	 */
	public ManagedObject findById(ManagedObjectRef id, RequestParameters parms) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findById","id",id);
			DebugUtil.logParam(__logger,"findById","parms",parms);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)");
			__retValue = super.findById(id,parms);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
		}

		return( __retValue );
	}

	/**
	 * Batch lookup by references. Every failure is wrapped by the single catch, whereas the
	 * overload below keeps ApplicationException and ValidationException.
	 */
	public IPagingList findByIds(ManagedObjectRef ids[]) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
			DebugUtil.logParam(__logger,"findByIds","ids",ids);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)");
			__retValue = super.findByIds(ids);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
		}

		return( __retValue );
	}

	/**
	 * Rethrows ApplicationException and ValidationException unchanged and wraps the rest. The ids
	 * and parameters go to the superclass as given.
	 */
	public IPagingList findByIds(ManagedObjectRef ids[], RequestParameters parms) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findByIds","ids",ids);
			DebugUtil.logParam(__logger,"findByIds","parms",parms);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			__retValue = super.findByIds(ids,parms);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
		}

		return( __retValue );
	}

	/**
	 * Finds a site by name through the superclass. The name is logged and forwarded unchanged;
	 * this method does no trimming or case folding.
	 */
	public Site findByName(String name) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByName(String name)");
			DebugUtil.logParam(__logger,"findByName","name",name);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findByName(String name)";
		Site __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByName(String name)");
			__retValue = super.findByName(name);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByName(String name)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByName(String name)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findByName(String name)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByName(String name)");
		}

		return( __retValue );
	}

	/**
	 * Only ApplicationException is declared, so it alone is rethrown unchanged. Any other failure,
	 * including a runtime exception, is wrapped.
	 */
	public Site findBySiteUrl(String siteUrl) throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findBySiteUrl(String siteUrl)");
			DebugUtil.logParam(__logger,"findBySiteUrl","siteUrl",siteUrl);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findBySiteUrl(String siteUrl)";
		Site __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findBySiteUrl(String siteUrl)");
			__retValue = super.findBySiteUrl(siteUrl);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findBySiteUrl(String siteUrl)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findBySiteUrl(String siteUrl)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findBySiteUrl(String siteUrl)");
		}

		return( __retValue );
	}

	/**
	 * query, tableExtras and queryArgs are handed to the superclass exactly as received; this
	 * method neither inspects nor escapes them. Every failure is wrapped by the single catch.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object queryArgs[]) throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","query",query);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","tableExtras",tableExtras);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","queryArgs",queryArgs);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			__retValue = super.findManagedObjectsByQuery(objectTypeRef,query,tableExtras,queryArgs);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
		}

		return( __retValue );
	}

	/**
	 * Same as the four-argument form with request parameters added, and with the same wrapping of
	 * every failure.
	 */
	public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object queryArgs[], RequestParameters parms) throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","query",query);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","tableExtras",tableExtras);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","queryArgs",queryArgs);
			DebugUtil.logParam(__logger,"findManagedObjectsByQuery","parms",parms);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			__retValue = super.findManagedObjectsByQuery(objectTypeRef,query,tableExtras,queryArgs,parms);
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
		}

		return( __retValue );
	}

	/**
	 * Returns the raw List from the superclass; its element type is not declared here.
	 * ApplicationException and ValidationException are rethrown unchanged.
	 */
	public List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)");
			DebugUtil.logParam(__logger,"findSiteRefsByAssociatedManagedObjectVCMRef","contentInstanceRef",contentInstanceRef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)";
		List __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)");
			__retValue = super.findSiteRefsByAssociatedManagedObjectVCMRef(contentInstanceRef);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)");
		}

		return( __retValue );
	}

	/**
	 * Same pattern as findSiteRefsByAssociatedManagedObjectVCMRef, keyed by content type instead
	 * of a content instance.
	 */
	public List findSiteRefsByContentType(ContentTypeRef contentTypeRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findSiteRefsByContentType(ContentTypeRef contentTypeRef)");
			DebugUtil.logParam(__logger,"findSiteRefsByContentType","contentTypeRef",contentTypeRef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByContentType(ContentTypeRef contentTypeRef)";
		List __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByContentType(ContentTypeRef contentTypeRef)");
			__retValue = super.findSiteRefsByContentType(contentTypeRef);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByContentType(ContentTypeRef contentTypeRef)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByContentType(ContentTypeRef contentTypeRef)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.findSiteRefsByContentType(ContentTypeRef contentTypeRef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findSiteRefsByContentType(ContentTypeRef contentTypeRef)");
		}

		return( __retValue );
	}

	/**
	 * Reports the deployment status of one content-management reference within a site. It has no
	 * capability check, unlike the job operations, which require SITE_PUBLISH.
	 */
	public PublishedStatus getDeploymentStatus(SiteRef siteRef, ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)");
			DebugUtil.logParam(__logger,"getDeploymentStatus","siteRef",siteRef);
			DebugUtil.logParam(__logger,"getDeploymentStatus","vcmRef",vcmRef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)";
		PublishedStatus __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)");
			__retValue = super.getDeploymentStatus(siteRef,vcmRef);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)");
		}

		return( __retValue );
	}

	/**
	 * Same as the reference overload but identifies the object by ObjectId. The two overloads have
	 * separate monitor keys, so their statistics are kept apart.
	 */
	public PublishedStatus getDeploymentStatus(SiteRef siteRef, ObjectId objId) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getDeploymentStatus(SiteRef siteRef,ObjectId objId)");
			DebugUtil.logParam(__logger,"getDeploymentStatus","siteRef",siteRef);
			DebugUtil.logParam(__logger,"getDeploymentStatus","objId",objId);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ObjectId objId)";
		PublishedStatus __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ObjectId objId)");
			__retValue = super.getDeploymentStatus(siteRef,objId);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ObjectId objId)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ObjectId objId)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getDeploymentStatus(SiteRef siteRef,ObjectId objId)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getDeploymentStatus(SiteRef siteRef,ObjectId objId)");
		}

		return( __retValue );
	}

	/**
	 * Requires SITE_PUBLISH globally before returning job data for the given ids, as isAuthorized
	 * reports for "getJobData". The denial is handled as in cancelJobs.
	 */
	public IPagingList getJobData(SiteRef siteRef, ObjectId jobId[]) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getJobData(SiteRef siteRef,ObjectId[] jobId)");
			DebugUtil.logParam(__logger,"getJobData","siteRef",siteRef);
			DebugUtil.logParam(__logger,"getJobData","jobId",jobId);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobData(SiteRef siteRef,ObjectId[] jobId)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobData(SiteRef siteRef,ObjectId[] jobId)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.getJobData(siteRef,jobId);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobData(SiteRef siteRef,ObjectId[] jobId)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobData(SiteRef siteRef,ObjectId[] jobId)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobData(SiteRef siteRef,ObjectId[] jobId)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getJobData(SiteRef siteRef,ObjectId[] jobId)");
		}

		return( __retValue );
	}

	/**
	 * Requires SITE_PUBLISH before listing job ids filtered by the given type and state arrays.
	 * The arrays are passed through unchanged, including null.
	 */
	public IPagingList getJobIds(SiteRef siteRef, JobType type[], JobState state[]) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)");
			DebugUtil.logParam(__logger,"getJobIds","siteRef",siteRef);
			DebugUtil.logParam(__logger,"getJobIds","type",type);
			DebugUtil.logParam(__logger,"getJobIds","state",state);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)";
		IPagingList __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.getJobIds(siteRef,type,state);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)");
		}

		return( __retValue );
	}

	/**
	 * Has no duration timer and no failure counter, so calls to this method do not appear in
	 * AsApiMonitors. Exceptions are still sorted into the declared types or wrapped.
	 */
	public PublishPolicy getPublishPolicy(SiteRef siteRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getPublishPolicy(SiteRef siteRef)");
			DebugUtil.logParam(__logger,"getPublishPolicy","siteRef",siteRef);
		}

		PublishPolicy __retValue;
		try {
			__retValue = super.getPublishPolicy(siteRef);
		}
		 catch (ApplicationException __e) { 
			throw __e; 
		}
	catch (ValidationException __e) { 
			throw __e; 
		}
	catch (Exception __e) { 
			throw new ApplicationException(this.getClass(),__e); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getPublishPolicy(SiteRef siteRef)");
		}

		return( __retValue );
	}

	/**
	 * Like getPublishPolicy, it skips monitoring entirely and only logs and sorts exceptions.
	 */
	public int getSiteCount() throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getSiteCount()");
		}

		int __retValue;
		try {
			__retValue = super.getSiteCount();
		}
		 catch (ApplicationException __e) { 
			throw __e; 
		}
	catch (ValidationException __e) { 
			throw __e; 
		}
	catch (Exception __e) { 
			throw new ApplicationException(this.getClass(),__e); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getSiteCount()");
		}

		return( __retValue );
	}

	/**
	 * Unmonitored, like the two methods above. The name comes straight from the superclass for the
	 * given site reference.
	 */
	public String getSiteName(SiteRef siteRef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getSiteName(SiteRef siteRef)");
			DebugUtil.logParam(__logger,"getSiteName","siteRef",siteRef);
		}

		String __retValue;
		try {
			__retValue = super.getSiteName(siteRef);
		}
		 catch (ApplicationException __e) { 
			throw __e; 
		}
	catch (ValidationException __e) { 
			throw __e; 
		}
	catch (Exception __e) { 
			throw new ApplicationException(this.getClass(),__e); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getSiteName(SiteRef siteRef)");
		}

		return( __retValue );
	}

	/**
	 * Monitored, with no capability check. Only ApplicationException is declared, so every other
	 * failure is wrapped.
	 */
	public String getUnapprovedContentPolicy() throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getUnapprovedContentPolicy()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.getUnapprovedContentPolicy()";
		String __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getUnapprovedContentPolicy()");
			__retValue = super.getUnapprovedContentPolicy();
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getUnapprovedContentPolicy()"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.getUnapprovedContentPolicy()"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getUnapprovedContentPolicy()");
		}

		return( __retValue );
	}

	/**
	 * Same pattern as getUnapprovedContentPolicy, returning the superclass's boolean default.
	 */
	public boolean ignorePublishDatesDefault() throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- ignorePublishDatesDefault()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.ignorePublishDatesDefault()";
		boolean __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.ignorePublishDatesDefault()");
			__retValue = super.ignorePublishDatesDefault();
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.ignorePublishDatesDefault()"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.ignorePublishDatesDefault()"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- ignorePublishDatesDefault()");
		}

		return( __retValue );
	}

	/**
	 * Imports from a StreamOps under the given control and returns the resulting object. There is
	 * no capability check here, so any permission test is left to the superclass, whose
	 * AuthorizationException is rethrown unchanged.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger,"importXML","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger,"importXML","xmlStreamOps",xmlStreamOps);
			DebugUtil.logParam(__logger,"importXML","importControl",importControl);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			__retValue = super.importXML(objectTypeRef,xmlStreamOps,importControl);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
		}

		return( __retValue );
	}

	/**
	 * The commit flag is forwarded to the superclass, which decides whether the imported object is
	 * stored. The XML string is also written to the debug log when debug is enabled.
	 */
	public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			DebugUtil.logParam(__logger,"importXML","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger,"importXML","xmlString",xmlString);
			DebugUtil.logParam(__logger,"importXML","commit",commit);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			__retValue = super.importXML(objectTypeRef,xmlString,commit);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
		}

		return( __retValue );
	}

	/**
	 * Reads the XML from the caller's Reader through the superclass. The reader is not closed
	 * here.
	 */
	public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			DebugUtil.logParam(__logger,"importXMLLocal","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(__logger,"importXMLLocal","xml",xml);
			DebugUtil.logParam(__logger,"importXMLLocal","importControl",importControl);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";
		ManagedObject __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			__retValue = super.importXMLLocal(objectTypeRef,xml,importControl);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
		}

		return( __retValue );
	}

	/**
	 * Monitored pass-through to the superclass flag. ApplicationException is rethrown as is;
	 * anything else is wrapped.
	 */
	public boolean isAutoprune() throws ApplicationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- isAutoprune()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.isAutoprune()";
		boolean __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isAutoprune()");
			__retValue = super.isAutoprune();
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isAutoprune()"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isAutoprune()"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- isAutoprune()");
		}

		return( __retValue );
	}

	/**
	 * Requires SITE_PUBLISH even though it only reads a flag for the site, because isDateSensitive
	 * is one of the job operations guarded that way.
	 */
	public boolean isDateSensitive(SiteRef ref) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- isDateSensitive(SiteRef ref)");
			DebugUtil.logParam(__logger,"isDateSensitive","ref",ref);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.isDateSensitive(SiteRef ref)";
		boolean __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isDateSensitive(SiteRef ref)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.isDateSensitive(ref);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isDateSensitive(SiteRef ref)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isDateSensitive(SiteRef ref)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.isDateSensitive(SiteRef ref)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- isDateSensitive(SiteRef ref)");
		}

		return( __retValue );
	}

	/**
	 * Requires SITE_PUBLISH before the superclass launches the job. Nothing is returned, so
	 * success is visible only in the log and in the duration monitor.
	 */
	public void launchJob(SiteRef siteRef, ObjectId jobId) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- launchJob(SiteRef siteRef,ObjectId jobId)");
			DebugUtil.logParam(__logger,"launchJob","siteRef",siteRef);
			DebugUtil.logParam(__logger,"launchJob","jobId",jobId);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.launchJob(SiteRef siteRef,ObjectId jobId)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.launchJob(SiteRef siteRef,ObjectId jobId)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			super.launchJob(siteRef,jobId);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.launchJob(SiteRef siteRef,ObjectId jobId)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.launchJob(SiteRef siteRef,ObjectId jobId)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.launchJob(SiteRef siteRef,ObjectId jobId)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- launchJob(SiteRef siteRef,ObjectId jobId)");
		}

	}

	/**
	 * Requires SITE_PUBLISH, then returns the id array produced by the superclass for the given
	 * site and jobs.
	 */
	public ObjectId[] releaseJobs(SiteRef siteRef, ObjectId jobId[]) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- releaseJobs(SiteRef siteRef,ObjectId[] jobId)");
			DebugUtil.logParam(__logger,"releaseJobs","siteRef",siteRef);
			DebugUtil.logParam(__logger,"releaseJobs","jobId",jobId);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.releaseJobs(SiteRef siteRef,ObjectId[] jobId)";
		ObjectId[] __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.releaseJobs(SiteRef siteRef,ObjectId[] jobId)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.releaseJobs(siteRef,jobId);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.releaseJobs(SiteRef siteRef,ObjectId[] jobId)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.releaseJobs(SiteRef siteRef,ObjectId[] jobId)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.releaseJobs(SiteRef siteRef,ObjectId[] jobId)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- releaseJobs(SiteRef siteRef,ObjectId[] jobId)");
		}

		return( __retValue );
	}

	/**
	 * The catch order starts with AuthorizationException. The three declared types are rethrown
	 * unchanged after counting, and anything else is wrapped. There is no capability check of its
	 * own.
	 */
	public void sortStageAssocs(Site site) throws AuthorizationException, ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- sortStageAssocs(Site site)");
			DebugUtil.logParam(__logger,"sortStageAssocs","site",site);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.sortStageAssocs(Site site)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.sortStageAssocs(Site site)");
			super.sortStageAssocs(site);
		}
		 catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.sortStageAssocs(Site site)"); 
			throw __e; 
		}
	catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.sortStageAssocs(Site site)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.sortStageAssocs(Site site)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.sortStageAssocs(Site site)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- sortStageAssocs(Site site)");
		}

	}

	/**
	 * Declares only ApplicationException. Any other checked exception arrives
	 * wrapped.
	 */
	public String toXML(ManagedObject managedObject) throws ApplicationException {
		// Only ApplicationException is declared and rethrown as is. The XML string from the
		// superclass is returned without change.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
			DebugUtil.logParam(__logger,"toXML","managedObject",managedObject);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";
		String __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)");
			__retValue = super.toXML(managedObject);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
		}

		return( __retValue );
	}

	/**
	 * Has no capability check. The three declared exception types pass through unchanged after
	 * counting.
	 */
	public void touch(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
			DebugUtil.logParam(__logger,"touch","object",object);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)");
			super.touch(object);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- touch(ManagedObject object)");
		}

	}

	/**
	 * Same as touch(object), with the workflow flag forwarded to the superclass.
	 */
	public void touch(ManagedObject object, boolean workflow) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
			DebugUtil.logParam(__logger,"touch","object",object);
			DebugUtil.logParam(__logger,"touch","workflow",workflow);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)");
			super.touch(object,workflow);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)"); 
			throw __e; 
		}
	catch (AuthorizationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
		}

	}

	/**
	 * Requires SITE_PUBLISH before the superclass undoes the job for the named stage. stageName is
	 * logged and passed on unchanged.
	 */
	public void undoJob(SiteRef siteRef, ObjectId jobId, String stageName) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- undoJob(SiteRef siteRef,ObjectId jobId,String stageName)");
			DebugUtil.logParam(__logger,"undoJob","siteRef",siteRef);
			DebugUtil.logParam(__logger,"undoJob","jobId",jobId);
			DebugUtil.logParam(__logger,"undoJob","stageName",stageName);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.undoJob(SiteRef siteRef,ObjectId jobId,String stageName)";
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.undoJob(SiteRef siteRef,ObjectId jobId,String stageName)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			super.undoJob(siteRef,jobId,stageName);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.undoJob(SiteRef siteRef,ObjectId jobId,String stageName)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.undoJob(SiteRef siteRef,ObjectId jobId,String stageName)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.undoJob(SiteRef siteRef,ObjectId jobId,String stageName)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- undoJob(SiteRef siteRef,ObjectId jobId,String stageName)");
		}

	}

	/**
	 * Requires SITE_PUBLISH before the superclass checks the job definition. The IJobDetail it
	 * returns is handed back unchanged.
	 */
	public IJobDetail validateJob(SiteRef siteRef, IJobDefinition jobDef) throws ApplicationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- validateJob(SiteRef siteRef,IJobDefinition jobDef)");
			DebugUtil.logParam(__logger,"validateJob","siteRef",siteRef);
			DebugUtil.logParam(__logger,"validateJob","jobDef",jobDef);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.site.SiteOpsLogicGen.validateJob(SiteRef siteRef,IJobDefinition jobDef)";
		IJobDetail __retValue;
		try {
			__timer = __reportStartToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.validateJob(SiteRef siteRef,IJobDefinition jobDef)");
			Capability[] __capabilities = {
				 VCM_SITE_PUBLISH, 
			};
			if (!__authorization.isAuthorized(__capabilities)) {
				String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
				MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",new String[] {"VCM:SITE_PUBLISH"});
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo); 
			}
			__retValue = super.validateJob(siteRef,jobDef);
		}
		 catch (ApplicationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.validateJob(SiteRef siteRef,IJobDefinition jobDef)"); 
			throw __e; 
		}
	catch (ValidationException __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.validateJob(SiteRef siteRef,IJobDefinition jobDef)"); 
			throw __e; 
		}
	catch (Exception __e) { 
			__reportFailureToMonitor("com.garderen.as.server.logic.site.SiteOpsLogicGen.validateJob(SiteRef siteRef,IJobDefinition jobDef)"); 
			throw new ApplicationException(this.getClass(),__e); 
		}
	finally { 
			__reportStopToMonitor(__timer); 
		}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- validateJob(SiteRef siteRef,IJobDefinition jobDef)");
		}

		return( __retValue );
	}

	/**
	 * Looks up the duration monitor by key and starts a timer only when the monitor exists and its
	 * enabled field is true. Otherwise it returns null, which __reportStopToMonitor treats as
	 * nothing to stop.
	 */
	private static final VgnDurationTimer __reportStartToMonitor(String __key) {
		VgnDurationTimer __timer = null;
		VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
		// The null test comes first, so a key with no registered monitor never reads enabled. That
		// case costs one lookup and no timing.
		if (__duration != null && __duration.enabled) {
			__timer = __duration.start();
		}
		return( __timer );
	}

	/**
	 * Increments the counter monitor registered under the same key as the timer, if it exists and
	 * is enabled. An unregistered or disabled counter makes the failure go uncounted, but the
	 * exception is still rethrown by the caller.
	 */
	private static final void __reportFailureToMonitor(String __key) {
		VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
		if (__count != null && __count.enabled) {
			__count.increment(); 
		}
		return;
	}

	/**
	 * Stops the timer when one was started. A null timer, from a missing or disabled monitor or a
	 * failed lookup, is skipped so the finally blocks need no checks of their own.
	 */
	private static final void __reportStopToMonitor(VgnDurationTimer __timer) {
		if (__timer != null) {
			__timer.stop(); 
		}
		return;
	}

	/**
	 * Resolves a class by name for the logger initializer. A checked ClassNotFoundException would
	 * not be allowed inside a static field initializer, so it is turned into an unchecked error.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			// Only the message of the ClassNotFoundException is kept. The new error does not carry
			// it as a cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
