/*
 * Wraps the inherited content-type operations with three layers: debug logging, duration and
 * failure monitoring, and capability checks. Each public method starts a timer under a fixed key
 * and delegates to the superclass. If the call throws, it bumps a failure counter under that key
 * and either rethrows the exception or wraps it in an ApplicationException. The timer is stopped
 * on every exit. Only commit, delete and getRecordSourceXML(ManagedObjectRef) check capabilities
 * against the shared authorization object before delegating. The isAuthorized overloads answer the
 * same questions for those method names without throwing, so the two sets of rules must be kept in
 * step.
 */
package com.garderen.as.server.logic.cm;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IContentTypeOps;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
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
import java.util.List;

public class ContentTypeOpsLogicGen extends ContentTypeOpsLogic implements
		IContentTypeOps {

	/**
	 * The logger is looked up under this class's name, so debug output for every method is switched
	 * together.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.class);

	/**
	 * Shared by all instances. It is used only by getRecordSourceXML(ManagedObjectRef), which
	 * needs the full objects for the object-based capability check.
	 */
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	/**
	 * Every capability check goes through this one instance. It is called in two forms: with
	 * capabilities alone, used for a new object in commit, or with objects or references plus
	 * capabilities.
	 */
	private static final AuthorizationOpsLogicGen authorization = new AuthorizationOpsLogicGen(); 
	
	/**
	 * Each capability is an area and a name. The error messages spell these out by hand as
	 * "AREA:NAME" text, so renaming a constant also means editing those strings.
	 */
	private static final Capability AUTH_MANAGE_CAPABILITIES = new Capability("AUTH", "MANAGE_CAPABILITIES");
	private static final Capability VCM_CONTENT_TYPE_DELETE = new Capability("VCM", "CONTENT_TYPE_DELETE");
	private static final Capability VCM_CONTENT_TYPE_READ = new Capability("VCM", "CONTENT_TYPE_READ");
	private static final Capability VCM_CONTENT_TYPE_WRITE = new Capability("VCM", "CONTENT_TYPE_WRITE");
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_OBJECT_TYPE_DELETE = new Capability("VCM", "OBJECT_TYPE_DELETE");
	private static final Capability VCM_OBJECT_TYPE_READ = new Capability("VCM", "OBJECT_TYPE_READ");
	private static final Capability VCM_OBJECT_TYPE_WRITE = new Capability("VCM", "OBJECT_TYPE_WRITE");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

  /**
   * Holds all 16 capability constants declared above. getAllCapabilities hands out this same array
   * instance, not a copy.
   */
  public static final Capability[] allCapabilities = new Capability[]{
    AUTH_MANAGE_CAPABILITIES,
    VCM_CONTENT_TYPE_DELETE,
    VCM_CONTENT_TYPE_READ,
    VCM_CONTENT_TYPE_WRITE,
    VCM_DELETE,
    VCM_DEPLOY_AND_UNDEPLOY,
    VCM_MODIFY,
    VCM_MODIFY_ACL,
    VCM_MODIFY_TAX_ASSOCS,
    VCM_OBJECT_TYPE_DELETE,
    VCM_OBJECT_TYPE_READ,
    VCM_OBJECT_TYPE_WRITE,
    VCM_PROMOTE_AND_DEMOTE,
    VCM_SECURITY_READ,
    VCM_SECURITY_WRITE,
    VCM_WORKFLOW_DEF_READ  };
  /**
   * The three-entry subset returned by getNewCapabilities. Every entry here is also in
   * allCapabilities.
   */
  public static final Capability[] allNewCapabilities = new Capability[]{
    AUTH_MANAGE_CAPABILITIES,
    VCM_CONTENT_TYPE_DELETE,
    VCM_CONTENT_TYPE_WRITE  };

	/**
	 * Returns the shared array itself, so changing an element through the result changes it for
	 * every caller.
	 */
	public Capability[] getAllCapabilities() {
	  return allCapabilities;
	}

  /**
   * Like getAllCapabilities, returns the shared array with no copy.
   */
  public Capability[] getNewCapabilities() {
    return allNewCapabilities;
  }

  /**
   * Passes an empty reference array, so the answer comes from the reference overload below. For
   * "commit" this is always false, because that branch rejects a length of 0. For "delete" and
   * "getRecordSourceXML" it depends on what the authorization object says for no references. Any
   * other name gives true.
   */
  public boolean isAuthorized(String methodName)
	  throws ApplicationException, AuthorizationException, RemoteException {
    ManagedObjectVCMRef[] mgrObjVCMRefs = new ManagedObjectVCMRef[0];
    boolean retValue = isAuthorized(methodName, mgrObjVCMRefs);
    return retValue;
  }

  /**
   * Answers whether the caller could run the named method on these objects, without throwing on
   * denial. Example: isAuthorized("commit", {newObj}) checks AUTH:MANAGE_CAPABILITIES and
   * VCM:CONTENT_TYPE_WRITE with no object argument. With an existing object, it checks only
   * CONTENT_TYPE_WRITE against the array.
   */
  public boolean isAuthorized(String methodName, ManagedObject[] managedObjects)
	  throws ApplicationException, AuthorizationException, RemoteException {
    try
    {
      // A null argument raises ValidationException here, which is rewrapped so callers see only
      // ApplicationException. An empty array passes this check.
      ArgumentValidator.checkNotNull(methodName, "methodName");
      ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
    }
    catch(ValidationException e)
    {
      throw new ApplicationException(this, e);
    }
    // Method names are matched exactly and case-sensitively, so "Commit" falls through to the
    // final return true.
    if(methodName.equals("commit"))
    {
      // There is no object to decide new versus existing, so commit is refused outright rather
      // than checked.
      if(managedObjects.length == 0)
      {
        return false;
      }
      // Only the first element's isNew decides the branch. The rest of the array is checked with
      // whichever capability set that element chose. This branching mirrors the one inside
      // commit().
      if(managedObjects[0].isNew())
      {
        Capability[] capabilities = new Capability[]{
          AUTH_MANAGE_CAPABILITIES,
          VCM_CONTENT_TYPE_WRITE };
        boolean retValue = authorization.isAuthorized(capabilities);
        return retValue;
      }
      else
      {
        Capability[] capabilities = new Capability[]{
          VCM_CONTENT_TYPE_WRITE };
        return authorization.isAuthorized(managedObjects, capabilities);
      }
    }
    // Delete needs both the capability-management and the delete capability on every object given,
    // the same pair that delete() enforces.
    if(methodName.equals("delete"))
    {
      Capability[] capabilities = new Capability[]{
        AUTH_MANAGE_CAPABILITIES,
        VCM_CONTENT_TYPE_DELETE };
      return authorization.isAuthorized(managedObjects, capabilities);
    }
    if(methodName.equals("getRecordSourceXML"))
    {
      Capability[] capabilities = new Capability[]{
        VCM_OBJECT_TYPE_READ };
      return authorization.isAuthorized(managedObjects, capabilities);
    }
    // Any method name not listed above has no declared capability, so it is reported as allowed.
    // Example: "findAll" or "toXML" returns true.
    return true;
  }

  /**
   * Same rules as the ManagedObject overload, but works on references. With references there is no
   * isNew to test.
   */
  public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs)
	  throws ApplicationException, AuthorizationException, RemoteException {
    try
    {
      ArgumentValidator.checkNotNull(methodName, "methodName");
      ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
    }
    catch(ValidationException e)
    {
      throw new ApplicationException(this, e);
    }
    // Unlike the object overload, commit here always checks CONTENT_TYPE_WRITE alone against the
    // references. AUTH:MANAGE_CAPABILITIES is never required on this path.
    if(methodName.equals("commit"))
    {
      if(mgrObjVCMRefs.length == 0)
      {
        return false;
      }
      Capability[] capabilities = new Capability[]{
        VCM_CONTENT_TYPE_WRITE };
      return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
    }
    if(methodName.equals("delete"))
    {
      Capability[] capabilities = new Capability[]{
        AUTH_MANAGE_CAPABILITIES,
        VCM_CONTENT_TYPE_DELETE };
      return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
    }
    if(methodName.equals("getRecordSourceXML"))
    {
      Capability[] capabilities = new Capability[]{
        VCM_OBJECT_TYPE_READ };
      return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
    }
    return true;
  }

	/**
	 * Clears the inherited cache inside the standard monitoring and logging frame, with no
	 * capability check.
	 */
	public void clearCache() 
    throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- clearCache()");
		}
    
    // The timer stays null if the monitor is absent or disabled. reportStopToMonitor accepts null,
    // so the finally block needs no guard.
    VgnDurationTimer timer = null;
    // Statistics are recorded under this exact text, which names ObjectTypeOpsLogicGen. Monitor
    // readers must look them up under that name.
    final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.clearCache()";
		try {
			// Starting the timer inside the try means a failure while starting is also counted and
			// wrapped.
			timer = reportStartToMonitor(key);
			super.clearCache();
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			// Runs on success and failure alike, so a failed call still records its duration as
			// well as its failure count.
			reportStopToMonitor(timer);
		}
    
		// Reached only when no exception escaped, so a missing LOG_END after a LOG_BEGIN in the
		// debug log marks a failed call.
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- clearCache()");
		}
	}

	/**
	 * Enforces the commit capabilities, then stores the object through the superclass and returns
	 * what the superclass returns. A denied call is thrown before anything is written and is
	 * counted as a failure.
	 */
	public ManagedObject commit(ManagedObject object)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
			DebugUtil.logParam(logger, "commit", "object", object);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.commit(ManagedObject object)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
      // The object is wrapped in a one-element array, the shape both checkArrayNotNull and the
      // object-based authorization call accept.
      ManagedObject[] mgrObjs = new ManagedObject[]{object};
      ArgumentValidator.checkArrayNotNull(mgrObjs, "__mgrObjs");
      ManagedObject mgrObject = mgrObjs[0];
      // A new object is checked with no object argument against two capabilities. An existing
      // object is checked against CONTENT_TYPE_WRITE on the object itself. This is the same split
      // that isAuthorized(String, ManagedObject[]) reports.
      if(mgrObject.isNew())
      {
        Capability[] capabilities = new Capability[]{
          AUTH_MANAGE_CAPABILITIES,
          VCM_CONTENT_TYPE_WRITE };
        if(!authorization.isAuthorized(capabilities))
        {
          // This text is only for the message and must list the same capabilities as the array
          // above it.
          String capabilitiesPrintable = "AUTH:MANAGE_CAPABILITIES, VCM:CONTENT_TYPE_WRITE";
          // Message "1" takes one argument, the capability list. Message "2", used below, also
          // takes the name of the parameter the check was made on.
          MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", new String[]{capabilitiesPrintable});
          throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
        }
      }
      else
      {
        Capability[] capabilities = new Capability[]{
          VCM_CONTENT_TYPE_WRITE };
        if(!authorization.isAuthorized(mgrObjs, capabilities))
        {
          String capabilitiesPrintable = "VCM:CONTENT_TYPE_WRITE";
          // This is the parameter name "object" shown in the message, not a description of the
          // object's contents.
          String mgrObjRefsPrintable = "object";
          MsgObject mo = ServerCommonAuthMsg.getMsgObject("2", new String[]{capabilitiesPrintable, mgrObjRefsPrintable});
          throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
        }
      }
			// Reached only after the capability check passes.
			retValue = super.commit(object);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- commit(ManagedObject object)");
		}

		return retValue;
	}

	/**
	 * Requires both AUTH:MANAGE_CAPABILITIES and VCM:CONTENT_TYPE_DELETE on the given object
	 * before the superclass removes it. A denial is counted as a failure and rethrown.
	 */
	public void delete(ManagedObject object)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- delete(ManagedObject object)");
			DebugUtil.logParam(logger, "delete", "object", object);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.delete(ManagedObject object)";
		try {
			timer = reportStartToMonitor(key);
      ManagedObject[] mgrObjs = new ManagedObject[]{object};
      // A single-element array is built so the null check and the object-based authorization call
      // can take it, matching commit().
      ArgumentValidator.checkArrayNotNull(mgrObjs, "__mgrObjs");
      Capability[] capabilities = new Capability[]{
        AUTH_MANAGE_CAPABILITIES,
        VCM_CONTENT_TYPE_DELETE };
      if(!authorization.isAuthorized(mgrObjs, capabilities))
      {
        String capabilitiesPrintable = "AUTH:MANAGE_CAPABILITIES, VCM:CONTENT_TYPE_DELETE";
        String mgrObjRefsPrintable = "object";
        MsgObject mo = ServerCommonAuthMsg.getMsgObject("2", new String[]{capabilitiesPrintable, mgrObjRefsPrintable});
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
      }
      // Runs only after authorization succeeds. No result is returned, so success is signalled
      // only by the absence of an exception.
      super.delete(object);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- delete(ManagedObject object)");
		}

	}

	/**
	 * Expires the given references from the cache through the superclass, with no capability check
	 * here.
	 */
	public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
		throws ApplicationException, AuthorizationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(logger, "expireFromCache", "vcmRefs", vcmRefs);
		}

		VgnDurationTimer timer = null;
		// Recorded under a key naming ManagedObjectOpsLogicGen, not this class.
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
		try {
			timer = reportStartToMonitor(key);
			super.expireFromCache(vcmRefs);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
		}

	}

	/**
	 * Delegates export to the superclass with no capability check in this layer. The StreamOps it
	 * returns is passed back untouched.
	 */
	public StreamOps exportXML(
		ManagedObject managedObject,
		IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			DebugUtil.logParam(logger, "exportXML", "managedObject", managedObject);
			DebugUtil.logParam(logger, "exportXML", "exportControl", exportControl);
		}

		VgnDurationTimer timer = null;
		// Like several keys below, this names ManagedObjectOpsLogicGen, so its timings are grouped
		// with that name's statistics.
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
		StreamOps retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.exportXML(managedObject, exportControl);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
		}

		return retValue;
	}

	/**
	 * Writes the export to the caller's Writer through the superclass. The Writer is only passed
	 * on here, never opened or closed, so the caller still owns it.
	 */
	public void exportXMLLocal(
		ManagedObject managedObject,
		Writer writer,
		IExportXMLControl exportControl)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			DebugUtil.logParam(logger, "exportXMLLocal", "managedObject", managedObject);
			DebugUtil.logParam(logger, "exportXMLLocal", "writer", writer);
			DebugUtil.logParam(logger, "exportXMLLocal", "exportControl", exportControl);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
		try {
			timer = reportStartToMonitor(key);
			super.exportXMLLocal(managedObject, writer, exportControl);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
		}

	}

	/**
	 * Returns the superclass's filtering of the references unchanged. Every failure, whatever its
	 * type, leaves this method as a wrapped ApplicationException.
	 */
	public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			DebugUtil.logParam(logger, "filterRefsForCurrentStage", "inArray", inArray);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";
		ManagedObjectRef[] retValue = null;
		try {
			timer = reportStartToMonitor(key);
			// The result may be a different array from the input. This layer does not inspect it.
			retValue = super.filterRefsForCurrentStage(inArray);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
		}

		return retValue;
	}

	/**
	 * Lists content types through the superclass. There is no capability check here, which agrees
	 * with isAuthorized returning true for "findAll".
	 */
	public IPagingList findAll()
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findAll()");
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.findAll()";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			// Only the catch-all follows, so even a ValidationException from the superclass
			// reaches the caller wrapped in ApplicationException.
			retValue = super.findAll();
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findAll()");
		}

		return retValue;
	}

	/**
	 * The RequestParameters pass through unchanged. Unlike the no-argument form,
	 * ApplicationException and ValidationException here are rethrown as they are.
	 */
	public IPagingList findAll(RequestParameters parms)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findAll(RequestParameters parms)");
			DebugUtil.logParam(logger, "findAll", "parms", parms);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.findAll(RequestParameters parms)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findAll(parms);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findAll(RequestParameters parms)");
		}

		return retValue;
	}

	/**
	 * Returns the content types the given type refers to, as computed by the superclass. No
	 * capability is checked.
	 */
	public ContentType[] findAllReferencedTypes(ContentType thisType)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findAllReferencedTypes(ContentType thisType)");
			DebugUtil.logParam(logger, "findAllReferencedTypes", "thisType", thisType);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.findAllReferencedTypes(ContentType thisType)";
		ContentType[] retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findAllReferencedTypes(thisType);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findAllReferencedTypes(ContentType thisType)");
		}

		return retValue;
	}

	/**
	 * Returns the types that refer to the given type by calling the superclass's
	 * findAllReferringTypes. The public and inherited names differ, so both must be searched when
	 * tracing this call.
	 */
	public ContentType[] findAllWhoReferToMe(ContentType thisType)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findAllWhoReferToMe(ContentType thisType)");
			DebugUtil.logParam(logger, "findAllWhoReferToMe", "thisType", thisType);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.findAllWhoReferToMe(ContentType thisType)";
		ContentType[] retValue = null;
		try {
			timer = reportStartToMonitor(key);
			// Only the catch-all follows, so a ValidationException from this call arrives wrapped
			// in ApplicationException even though the signature declares it separately.
			retValue = super.findAllReferringTypes(thisType);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findAllWhoReferToMe(ContentType thisType)");
		}

		return retValue;
	}

	/**
	 * Looks up one object by its content-management reference through the superclass, with no
	 * capability check.
	 */
	public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
			DebugUtil.logParam(logger, "findByContentManagementId", "cmid", cmid);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			// The catch-all below wraps every failure, including ApplicationException, in a fresh
			// ApplicationException.
			retValue = super.findByContentManagementId(cmid);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
		}

		return retValue;
	}

	/**
	 * Same as the one-argument form with request parameters passed along. Failures are likewise
	 * all wrapped.
	 */
	public ManagedObject findByContentManagementId(
		ManagedObjectVCMRef cmid,
		RequestParameters parms)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			DebugUtil.logParam(logger, "findByContentManagementId", "cmid", cmid);
			DebugUtil.logParam(logger, "findByContentManagementId", "parms", parms);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findByContentManagementId(cmid, parms);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
		}

		return retValue;
	}

	/**
	 * Returns a paging list for several content-management references. Every failure is wrapped by
	 * the single catch below.
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			DebugUtil.logParam(logger, "findByContentManagementIds", "ids", ids);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findByContentManagementIds(ids);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
		}

		return retValue;
	}

	/**
	 * With parameters, ApplicationException and ValidationException keep their identity, unlike
	 * the form without parameters.
	 */
	public IPagingList findByContentManagementIds(
		ManagedObjectVCMRef[] ids,
		RequestParameters parms)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(logger, "findByContentManagementIds", "ids", ids);
			DebugUtil.logParam(logger, "findByContentManagementIds", "parms", parms);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findByContentManagementIds(ids, parms);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
		}

		return retValue;
	}

	/**
	 * Fetches one object by reference through the superclass. No capability check is made, and all
	 * failures are wrapped.
	 */
	public ManagedObject findById(ManagedObjectRef id)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
			DebugUtil.logParam(logger, "findById", "id", id);
		}

		VgnDurationTimer timer = null;
		// This and the keys of the other find-by-id methods name ObjectTypeOpsLogicGen.
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findById(ManagedObjectRef id)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findById(id);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findById(ManagedObjectRef id)");
		}

		return retValue;
	}

	/**
	 * Same lookup with request parameters passed through. The single catch-all wraps every
	 * exception type.
	 */
	public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
			DebugUtil.logParam(logger, "findById", "id", id);
			DebugUtil.logParam(logger, "findById", "parms", parms);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findById(id, parms);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
		}

		return retValue;
	}

	/**
	 * Returns a paging list for the given references. No capability check is made here, unlike
	 * getRecordSourceXML which uses the same kind of lookup first.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
			DebugUtil.logParam(logger, "findByIds", "ids", ids);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findByIds(ManagedObjectRef[] ids)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findByIds(ids);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
		}

		return retValue;
	}

	/**
	 * With parameters, ApplicationException and ValidationException pass through unchanged and
	 * anything else is wrapped.
	 */
	public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(logger, "findByIds", "ids", ids);
			DebugUtil.logParam(logger, "findByIds", "parms", parms);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findByIds(ids, parms);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
		}

		return retValue;
	}

	/**
	 * Returns the object type with this name from the superclass. A null name is handed on
	 * unchanged, and any check on it happens there.
	 */
	public ObjectType findByName(String name)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findByName(String name)");
			DebugUtil.logParam(logger, "findByName", "name", name);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findByName(String name)";
		ObjectType retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findByName(name);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findByName(String name)");
		}

		return retValue;
	}

	/**
	 * Query, table extras and arguments go to the superclass unchanged. With debug on, they are
	 * all written to the log by DebugUtil.logParam.
	 */
	public IPagingList findManagedObjectsByQuery(
		ObjectTypeRef objectTypeRef,
		String query,
		String tableExtras,
		Object[] queryArgs)
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			// Every failure, whatever its type, becomes an ApplicationException. That is the only
			// checked exception this method declares.
			retValue =
				super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
		}

		return retValue;
	}

	/**
	 * Same as the four-argument query form, with request parameters also passed through.
	 */
	public IPagingList findManagedObjectsByQuery(
		ObjectTypeRef objectTypeRef,
		String query,
		String tableExtras,
		Object[] queryArgs,
		RequestParameters parms)
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "query", query);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
			DebugUtil.logParam(logger, "findManagedObjectsByQuery", "parms", parms);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";
		IPagingList retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue =
				super.findManagedObjectsByQuery(
					objectTypeRef,
					query,
					tableExtras,
					queryArgs,
					parms);
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
		}

		return retValue;
	}

	/**
	 * Returns the superclass's count for the type. The initial 0 is never returned on failure,
	 * because every failure path throws.
	 */
	public int findObjectCount(ObjectTypeRef id)
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findObjectCount(ObjectTypeRef id)");
			DebugUtil.logParam(logger, "findObjectCount", "id", id);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findObjectCount(ObjectTypeRef id)";
		int retValue = 0;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findObjectCount(id);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findObjectCount(ObjectTypeRef id)");
		}

		return retValue;
	}

	/**
	 * Finds the object type registered for a Java class name through the superclass.
	 * ApplicationException and ValidationException keep their identity.
	 */
	public ObjectType findObjectTypeByJavaClassName(String javaClassName)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- findObjectTypeByJavaClassName(String javaClassName)");
			DebugUtil.logParam(logger, "findObjectTypeByJavaClassName", "javaClassName", javaClassName);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findObjectTypeByJavaClassName(String javaClassName)";
		ObjectType retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findObjectTypeByJavaClassName(javaClassName);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- findObjectTypeByJavaClassName(String javaClassName)");
		}

		return retValue;
	}

	/**
	 * Maps a content-management reference to its object type reference through the superclass,
	 * with no capability check.
	 */
	public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef id)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- findObjectTypeRef(ManagedObjectVCMRef id)");
			DebugUtil.logParam(logger, "findObjectTypeRef", "id", id);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.findObjectTypeRef(ManagedObjectVCMRef id)";
		ObjectTypeRef retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.findObjectTypeRef(id);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- findObjectTypeRef(ManagedObjectVCMRef id)");
		}

		return retValue;
	}

	/**
	 * Flushes all content types through the superclass inside the standard frame. No capability is
	 * required here.
	 */
	public void flushAllContentTypes()
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- flushAllContentTypes()");
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ContentTypeOpsLogicGen.flushAllContentTypes()";
		try {
			timer = reportStartToMonitor(key);
			super.flushAllContentTypes();
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- flushAllContentTypes()");
		}

	}

	/**
	 * Flushes one object type. Like the other void methods, success is known only from the absence
	 * of an exception.
	 */
	public void flushObjectType(ObjectTypeRef id)
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- flushObjectType(ObjectTypeRef id)");
			DebugUtil.logParam(logger, "flushObjectType", "id", id);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.flushObjectType(ObjectTypeRef id)";
		try {
			timer = reportStartToMonitor(key);
			super.flushObjectType(id);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- flushObjectType(ObjectTypeRef id)");
		}

	}

	/**
	 * This overload takes type data directly and checks no capability. The reference overload
	 * below does check VCM:OBJECT_TYPE_READ.
	 */
	public String getRecordSourceXML(ObjectTypeData otd)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getRecordSourceXML(ObjectTypeData otd)");
			DebugUtil.logParam(logger, "getRecordSourceXML", "otd", otd);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.getRecordSourceXML(ObjectTypeData otd)";
		String retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.getRecordSourceXML(otd);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- getRecordSourceXML(ObjectTypeData otd)");
		}

		return retValue;
	}

	/**
	 * Loads the referenced object, checks VCM:OBJECT_TYPE_READ on it, and only then returns the
	 * superclass's XML. This method has one more step than isAuthorized("getRecordSourceXML")
	 * shows: the object is fetched first.
	 */
	public String getRecordSourceXML(ManagedObjectRef id)
		throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- getRecordSourceXML(ManagedObjectRef id)");
			DebugUtil.logParam(logger, "getRecordSourceXML", "id", id);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.getRecordSourceXML(ManagedObjectRef id)";
		String retValue = null;
		try {
			timer = reportStartToMonitor(key);
      // A null id is placed in the array rather than dereferenced, so the check below sees it
      // inside the array.
      ManagedObjectRef[] mgrObjRefs = new ManagedObjectRef[]{id};
      ArgumentValidator.checkArrayNotNull(mgrObjRefs, "__mgrObjRefs");
      // The fetch goes through the shared helper, not this class, so it is not timed or logged
      // under this method's key. If no object is found, the array below is empty and the
      // authorization object decides what that means.
      List mgrObjList = managedObjectOpsLogic.findByIds(mgrObjRefs, new RequestParameters(true)).asList();
      // toArray with a presized array yields a ManagedObject[] rather than an Object[], which is
      // the type the authorization call takes.
      ManagedObject[] mgrObjs = (ManagedObject[])mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);
      Capability[] capabilities = new Capability[]{
        VCM_OBJECT_TYPE_READ };
      if(!authorization.isAuthorized(mgrObjs, capabilities))
      {
        String capabilitiesPrintable = "VCM:OBJECT_TYPE_READ";
        String mgrObjRefsPrintable = "id";
        // The message names the parameter "id" and the capability text, with the same "2" template
        // that commit and delete use.
        MsgObject mo = ServerCommonAuthMsg.getMsgObject("2", new String[]{capabilitiesPrintable, mgrObjRefsPrintable});
        // AuthorizationException is not in this method's throws clause. The catch-all below
        // therefore wraps it, and callers receive an ApplicationException whose cause is the
        // denial.
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
      }
			retValue = super.getRecordSourceXML(id);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- getRecordSourceXML(ManagedObjectRef id)");
		}

		return retValue;
	}

	/**
	 * Reports whether the type has any instances, as decided by the superclass. The initial false
	 * is never returned on failure, because failures always throw.
	 */
	public boolean hasInstances(ObjectTypeRef id)
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- hasInstances(ObjectTypeRef id)");
			DebugUtil.logParam(logger, "hasInstances", "id", id);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.hasInstances(ObjectTypeRef id)";
		boolean retValue = false;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.hasInstances(id);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- hasInstances(ObjectTypeRef id)");
		}

		return retValue;
	}

	/**
	 * Imports XML from a StreamOps through the superclass. No capability is checked in this layer,
	 * and the three declared exception types are rethrown unchanged.
	 */
	public ManagedObject importXML(
		ObjectTypeRef objectTypeRef,
		StreamOps xmlStreamOps,
		IImportXMLControl importControl)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(logger, "importXML", "xmlStreamOps", xmlStreamOps);
			DebugUtil.logParam(logger, "importXML", "importControl", importControl);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
		}

		return retValue;
	}

	/**
	 * The whole XML string is written to the debug log when debug is on. The commit flag is passed
	 * to the superclass without being read here.
	 */
	public ManagedObject importXML(
		ObjectTypeRef objectTypeRef,
		String xmlString,
		boolean commit)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			DebugUtil.logParam(logger, "importXML", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(logger, "importXML", "xmlString", xmlString);
			DebugUtil.logParam(logger, "importXML", "commit", commit);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.importXML(objectTypeRef, xmlString, commit);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
		}

		return retValue;
	}

	/**
	 * Reads from the caller's Reader through the superclass. This layer does not close it.
	 */
	public ManagedObject importXMLLocal(
		ObjectTypeRef objectTypeRef,
		Reader xml,
		IImportXMLControl importControl)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			DebugUtil.logParam(logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
			DebugUtil.logParam(logger, "importXMLLocal", "xml", xml);
			DebugUtil.logParam(logger, "importXMLLocal", "importControl", importControl);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";
		ManagedObject retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
		}

		return retValue;
	}

	/**
	 * Passes the old path and the new name to the superclass, with no capability check. All three
	 * declared exception types keep their identity.
	 */
	public void projectNameChanged(String origPath, String newName)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug(
				"LOG_BEGIN -- projectNameChanged(String origPath,String newName)");
			DebugUtil.logParam(logger, "projectNameChanged", "origPath", origPath);
			DebugUtil.logParam(logger, "projectNameChanged", "newName", newName);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.cm.ObjectTypeOpsLogicGen.projectNameChanged(String origPath,String newName)";
		try {
			timer = reportStartToMonitor(key);
			super.projectNameChanged(origPath, newName);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- projectNameChanged(String origPath,String newName)");
		}

	}

	/**
	 * Returns the superclass's XML text for the object. Anything other than ApplicationException
	 * is wrapped.
	 */
	public String toXML(ManagedObject managedObject)
		throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
			DebugUtil.logParam(logger, "toXML", "managedObject", managedObject);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";
		String retValue = null;
		try {
			timer = reportStartToMonitor(key);
			retValue = super.toXML(managedObject);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
		}

		return retValue;
	}

	/**
	 * Delegates to the superclass with no capability check here, though commit for the same object
	 * needs CONTENT_TYPE_WRITE.
	 */
	public void touch(ManagedObject object)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
			DebugUtil.logParam(logger, "touch", "object", object);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";
		try {
			timer = reportStartToMonitor(key);
			super.touch(object);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- touch(ManagedObject object)");
		}

	}

	/**
	 * The workflow flag is passed through unchanged and is only logged here.
	 */
	public void touch(ManagedObject object, boolean workflow)
		throws ApplicationException, AuthorizationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
			DebugUtil.logParam(logger, "touch", "object", object);
			DebugUtil.logParam(logger, "touch", "workflow", workflow);
		}

		VgnDurationTimer timer = null;
		final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";
		try {
			timer = reportStartToMonitor(key);
			super.touch(object, workflow);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (AuthorizationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		} finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
		}

	}

	/**
	 * Looks the monitor up on every call, by the exact key text. A null timer comes back when no
	 * monitor is registered under the key or it is disabled. Example: a disabled monitor gives
	 * null, and the caller's finally block then skips stop.
	 */
	private static final VgnDurationTimer reportStartToMonitor(String key) {
		VgnDurationTimer timer = null;
		final VgnDurationMonitor duration = AsApiMonitors.getDurationMonitor(key);
		if (duration != null && duration.enabled) {
			timer = duration.start();
		}
		return timer;
	}

	/**
	 * Uses a counter monitor separate from the duration monitor, under the same key. A missing or
	 * disabled counter makes the failure go uncounted.
	 */
	private static final void reportFailureToMonitor(String key) {
		final VgnCounterMonitor count = AsApiMonitors.getCounterMonitor(key);
		if (count != null && count.enabled) {
			count.increment();
		}
	}

	/**
	 * Accepts null so callers can always call it from finally, even when monitoring was off or
	 * starting failed.
	 */
	private static final void reportStopToMonitor(VgnDurationTimer timer) {
		if (timer != null) {
			timer.stop();
		}
	}
}
