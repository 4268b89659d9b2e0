/*
 * Wraps the workflow operations inherited from WorkflowMgmtOpsLogic with debug logging, per-method
 * monitoring and, for many of them, a capability check, then hands the same arguments to the
 * superclass method. Each public method follows the same path. It logs its entry and parameters,
 * then starts a duration timer keyed by its own signature. Where required, it checks capabilities
 * through the shared authorization helper, then calls super. On an exception it bumps a failure
 * counter and rethrows or wraps it. It stops the timer in finally and logs its exit. All state is
 * static: the logger, the authorization helper, the capability constants and the monitors looked
 * up through AsApiMonitors.
 */
package com.garderen.as.server.logic.workflow;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IWorkflowMgmtOps;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.MsgObject;


/**
 * Has no instance fields, so every instance shares the same logger, authorization helper and
 * capability objects. Each override adds only logging, monitoring and authorization, and the
 * actual work happens in the superclass call.
 */
public class WorkflowMgmtOpsLogicGen extends WorkflowMgmtOpsLogic
  implements IWorkflowMgmtOps {

  /**
   * Every use is wrapped in an isDebugEnabled check, so the DebugUtil.logParam calls that format
   * arguments do not run when debug logging is off.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger(WorkflowMgmtOpsLogicGen.class);
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  /**
   * One shared helper for the whole class. Each guarded method builds a fresh Capability array and
   * passes all of it to isAuthorized in a single call.
   */
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
  /**
   * Each constant pairs the "VCM" namespace with an operation name. They are built once when the
   * class loads and reused in the per-call arrays. Which ones a method demands is decided only by
   * the array literal inside that method.
   */
  private static final Capability VCM_CANCEL_WF_PROCESS = new Capability("VCM", "CANCEL_WF_PROCESS");
  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
  private static final Capability VCM_READ = new Capability("VCM", "READ");
  private static final Capability VCM_REASSIGN_WF_ACTIVITY = new Capability("VCM", "REASSIGN_WF_ACTIVITY");
  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
  private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");
  private static final Capability VCM_WORKFLOW_SUPERVISOR = new Capability("VCM", "WORKFLOW_SUPERVISOR");
   
    /**
     * Demands three capabilities before cancelling a single process. A denial throws before
     * super.cancelProcess runs, so nothing is cancelled when the check fails.
     */
    public void cancelProcess(
      String processId)
      throws AuthorizationException, ValidationException, ApplicationException { 
      // The entry line and parameter are written only at debug level. A matching LOG_END line
      // appears only on normal return.
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- cancelProcess(String processId)");
        DebugUtil.logParam(__logger, "cancelProcess", "processId", processId);
      }
      // Starts as null so that the finally block can always pass it to __reportStopToMonitor, even
      // if the start call itself throws. A null timer is ignored there.
      VgnDurationTimer __timer = null;
      // The key is the class name plus the exact signature, so overloads get separate monitor
      // entries. This method uses "...cancelProcess(String processId)", and the array overload
      // uses "...cancelProcess(String[] processIds)".
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.cancelProcess(String processId)";
      try {
        // The timer starts before the capability check, so calls rejected for missing rights are
        // timed and also counted as failures.
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_CANCEL_WF_PROCESS,
		    VCM_READ,
		    VCM_WORKFLOW_SUPERVISOR
		};	
		// The full array goes to isAuthorized in one call. The message built below lists the same
		// three names as printable text.
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:CANCEL_WF_PROCESS, VCM:READ, VCM:WORKFLOW_SUPERVISOR";
			// The message object is looked up with key "1" and given the printable capability list
			// as its only argument. The exception carries ASErrorCode.AUTHORIZATION_ERROR and this
			// object as its source.
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:CANCEL_WF_PROCESS, VCM:READ, VCM:WORKFLOW_SUPERVISOR"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// Reached only after the check passes. The superclass does the cancellation itself.
		super.cancelProcess(processId);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      // Skipped whenever an exception leaves the try block. A LOG_BEGIN without a following
      // LOG_END in the debug log therefore marks a failed call.
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- cancelProcess(String processId)");
      }
    }

   /**
    * The array overload makes one capability check for the whole request, not one per process ID.
    * It then passes the array to the superclass unchanged, so any null, empty or duplicate entries
    * are not handled in this layer.
    */
   public void cancelProcess(
      String[] processIds)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- cancelProcess(String[] processIds)");
        DebugUtil.logParam(__logger, "cancelProcess", "processIds", processIds);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.cancelProcess(String[] processIds)";
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_CANCEL_WF_PROCESS,
		    VCM_READ,
		    VCM_WORKFLOW_SUPERVISOR
		};	
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:CANCEL_WF_PROCESS, VCM:READ, VCM:WORKFLOW_SUPERVISOR";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:CANCEL_WF_PROCESS, VCM:READ, VCM:WORKFLOW_SUPERVISOR"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// Called once with the whole array. The superclass decides how the individual IDs are
		// processed.
		super.cancelProcess(processIds);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
        __logger.debug("LOG_END -- cancelProcess(String[] processIds)");
      }
    }

   /**
    * No capability check is made here before delegating. The catch clauses list
    * ApplicationException first, but each declared type is still counted and rethrown as is.
    */
   public String exportXML(
      String wfDefinitionId,
      IExportXMLControl exportControl)
      throws ApplicationException, AuthorizationException, ValidationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- exportXML(String wfDefinitionId,IExportXMLControl exportControl)");
        DebugUtil.logParam(__logger, "exportXML", "wfDefinitionId", wfDefinitionId);
        DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.exportXML(String wfDefinitionId,IExportXMLControl exportControl)";
      // Declared outside the try block and assigned only on the success path. Every catch clause
      // rethrows, so the value is definitely assigned when the return statement is reached.
      String __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        // The exported string is returned only after the timer has stopped and the exit line has
        // been logged.
        __retValue = super.exportXML(wfDefinitionId,
          exportControl);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- exportXML(String wfDefinitionId,IExportXMLControl exportControl)");
      }
      return __retValue;
    }

   /**
    * Requires both the general read capability and the workflow-definition read capability. The
    * bundle flags pass through untouched.
    */
   public WfDefinitionBundle getDefinitionBundle(
      String definitionId,
      WfDefinitionBundleFlags bundleFlags)
      throws AuthorizationException, ApplicationException, ValidationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getDefinitionBundle(String definitionId,WfDefinitionBundleFlags bundleFlags)");
        DebugUtil.logParam(__logger, "getDefinitionBundle", "definitionId", definitionId);
        DebugUtil.logParam(__logger, "getDefinitionBundle", "bundleFlags", bundleFlags);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getDefinitionBundle(String definitionId,WfDefinitionBundleFlags bundleFlags)";
      WfDefinitionBundle __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ,
		    VCM_WORKFLOW_DEF_READ
		};	
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ, VCM:WORKFLOW_DEF_READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ, VCM:WORKFLOW_DEF_READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// On a denial this line never runs, so no definition data is read.
		__retValue = super.getDefinitionBundle(definitionId,
          bundleFlags);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getDefinitionBundle(String definitionId,WfDefinitionBundleFlags bundleFlags)");
      }
      return __retValue;
    }

   /**
    * Guarded by the same two read capabilities as getDefinitionBundle. maxToReturn gets no range
    * check here, so zero or a negative value goes straight to the superclass.
    */
   public WfDefinitionBundle[] getDefinitionBundlesByPath(
      String path,
      WfDefinitionBundleFlags bundleFlags,
      int maxToReturn)
      throws AuthorizationException, ApplicationException, ValidationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getDefinitionBundlesByPath(String path,WfDefinitionBundleFlags bundleFlags,int maxToReturn)");
        DebugUtil.logParam(__logger, "getDefinitionBundlesByPath", "path", path);
        DebugUtil.logParam(__logger, "getDefinitionBundlesByPath", "bundleFlags", bundleFlags);
        DebugUtil.logParam(__logger, "getDefinitionBundlesByPath", "maxToReturn", maxToReturn);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getDefinitionBundlesByPath(String path,WfDefinitionBundleFlags bundleFlags,int maxToReturn)";
      WfDefinitionBundle[] __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ,
		    VCM_WORKFLOW_DEF_READ
		};	
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ, VCM:WORKFLOW_DEF_READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ, VCM:WORKFLOW_DEF_READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// The array returned by the superclass goes back to the caller as is, with no copy or
		// filtering here.
		__retValue = super.getDefinitionBundlesByPath(path,
          bundleFlags,
          maxToReturn);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getDefinitionBundlesByPath(String path,WfDefinitionBundleFlags bundleFlags,int maxToReturn)");
      }
      return __retValue;
    }

    /**
     * No capability check is made here. Only ApplicationException passes through
     * unchanged; any other exception is counted and wrapped.
     */
    public String getEscalationHandlerId(
      String definitionId)
      throws ApplicationException { 
      // No capability check comes before the superclass lookup.
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getEscalationHandlerId(String definitionId)");
        DebugUtil.logParam(__logger, "getEscalationHandlerId", "definitionId", definitionId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getEscalationHandlerId(String definitionId)";
      String __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        __retValue = super.getEscalationHandlerId(definitionId);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getEscalationHandlerId(String definitionId)");
      }
      return __retValue;
    }

   /**
    * Looks up a process by WfId after a single read-capability check. The String overload below
    * does the same, but its different signature gives it a separate monitor key.
    */
   public WfProcess getProcess(
      WfId processId)
      throws AuthorizationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getProcess(WfId processId)");
        DebugUtil.logParam(__logger, "getProcess", "processId", processId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getProcess(WfId processId)";
      WfProcess __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// The catch list below has no ValidationException clause, so one thrown here would be
		// counted and wrapped by the generic Exception clause.
		__retValue = super.getProcess(processId);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getProcess(WfId processId)");
      }
      return __retValue;
    }

 /**
  * Same flow as the WfId overload: a read check, then delegation. Only the monitor key and
  * parameter type differ.
  */
 public WfProcess getProcess(
      String processId)
      throws AuthorizationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getProcess(String processId)");
        DebugUtil.logParam(__logger, "getProcess", "processId", processId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getProcess(String processId)";
      WfProcess __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		__retValue = super.getProcess(processId);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getProcess(String processId)");
      }
      return __retValue;
    }

   /**
    * Needs only the read capability. The integer state and the flags are passed on without
    * validation here, so any state value reaches the superclass.
    */
   public WfProcessBundle[] getProcessBundlesForDefIdState(
      String definitionId,
      int state,
      WfProcessBundleFlags bundleFlags)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getProcessBundlesForDefIdState(String definitionId,int state,WfProcessBundleFlags bundleFlags)");
        DebugUtil.logParam(__logger, "getProcessBundlesForDefIdState", "definitionId", definitionId);
        DebugUtil.logParam(__logger, "getProcessBundlesForDefIdState", "state", state);
        DebugUtil.logParam(__logger, "getProcessBundlesForDefIdState", "bundleFlags", bundleFlags);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getProcessBundlesForDefIdState(String definitionId,int state,WfProcessBundleFlags bundleFlags)";
      WfProcessBundle[] __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// The result array is handed back exactly as the superclass returns it.
		__retValue = super.getProcessBundlesForDefIdState(definitionId,
          state,
          bundleFlags);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getProcessBundlesForDefIdState(String definitionId,int state,WfProcessBundleFlags bundleFlags)");
      }
      return __retValue;
    }

   /**
    * Mirrors getProcessBundlesForDefIdState but selects by object ID. It uses the same single read
    * check and its own monitor key.
    */
   public WfProcessBundle[] getProcessBundlesForObjectIdState(
      String objectId,
      int state,
      WfProcessBundleFlags processBundleFlags)
      throws AuthorizationException, ApplicationException, ValidationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getProcessBundlesForObjectIdState(String objectId,int state,WfProcessBundleFlags processBundleFlags)");
        DebugUtil.logParam(__logger, "getProcessBundlesForObjectIdState", "objectId", objectId);
        DebugUtil.logParam(__logger, "getProcessBundlesForObjectIdState", "state", state);
        DebugUtil.logParam(__logger, "getProcessBundlesForObjectIdState", "processBundleFlags", processBundleFlags);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getProcessBundlesForObjectIdState(String objectId,int state,WfProcessBundleFlags processBundleFlags)";
      WfProcessBundle[] __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// The flags parameter has a different name here, but it is passed on in the same position.
		__retValue = super.getProcessBundlesForObjectIdState(objectId,
          state,
          processBundleFlags);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getProcessBundlesForObjectIdState(String objectId,int state,WfProcessBundleFlags processBundleFlags)");
      }
      return __retValue;
    }

   /**
    * Converts a state string through the superclass without a capability check. The primitive int
    * result cannot be null, and it is returned only after the timer stops.
    */
   public int getWfState(
      String wfStateString)
      throws ApplicationException, AuthorizationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getWfState(String wfStateString)");
        DebugUtil.logParam(__logger, "getWfState", "wfStateString", wfStateString);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getWfState(String wfStateString)";
      int __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        __retValue = super.getWfState(wfStateString);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getWfState(String wfStateString)");
      }
      return __retValue;
    }

   /**
    * No capability check is made before fetching the body.
    */
   public String getWorkflowBody(
      String wfDefinitionId)
      throws ApplicationException, AuthorizationException, ValidationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- getWorkflowBody(String wfDefinitionId)");
        DebugUtil.logParam(__logger, "getWorkflowBody", "wfDefinitionId", wfDefinitionId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.getWorkflowBody(String wfDefinitionId)";
      String __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        __retValue = super.getWorkflowBody(wfDefinitionId);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- getWorkflowBody(String wfDefinitionId)");
      }
      return __retValue;
    }

   /**
    * No capability check is made here. With debug logging on, the full xml and body strings are
    * passed to DebugUtil.logParam along with the control object.
    */
   public String importXML(
      String xml,
      IImportXMLControl importControl,
      String body)
      throws ApplicationException, AuthorizationException, ValidationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- importXML(String xml,IImportXMLControl importControl,String body)");
        DebugUtil.logParam(__logger, "importXML", "xml", xml);
        DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
        DebugUtil.logParam(__logger, "importXML", "body", body);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.importXML(String xml,IImportXMLControl importControl,String body)";
      String __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        // All three arguments go to the superclass in the same order, and its returned string is
        // passed back unchanged.
        __retValue = super.importXML(xml,
          importControl,
          body);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- importXML(String xml,IImportXMLControl importControl,String body)");
      }
      return __retValue;
    }

   /**
    * Starting a process requires only the read capability in this layer. The WfProcessData object
    * is passed on as given.
    */
   public String instantiateProcess(
      WfProcessData wfpd)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- instantiateProcess(WfProcessData wfpd)");
        DebugUtil.logParam(__logger, "instantiateProcess", "wfpd", wfpd);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.instantiateProcess(WfProcessData wfpd)";
      String __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		__retValue = super.instantiateProcess(wfpd);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- instantiateProcess(WfProcessData wfpd)");
      }
      return __retValue;
    }

   /**
    * Guarded by the read capability, but only ApplicationException is caught by type. Any other
    * exception, including the one thrown by a failed check unless it is an ApplicationException,
    * is counted and wrapped by the generic clause.
    */
   public boolean isValidWfDefinition(
      String definitionId)
      throws ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- isValidWfDefinition(String definitionId)");
        DebugUtil.logParam(__logger, "isValidWfDefinition", "definitionId", definitionId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.isValidWfDefinition(String definitionId)";
      boolean __retValue;
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_READ
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:READ";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:READ"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// The boolean answer comes entirely from the superclass. This layer only decides whether
		// the call may proceed.
		__retValue = super.isValidWfDefinition(definitionId);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- isValidWfDefinition(String definitionId)");
      }
      return __retValue;
    }

	/**
	 * Reassigning a task requires only the reassign capability. Neither taskId nor username is
	 * checked here.
	 */
	public void reassignTask(
	  String taskId,
	  String username)
	  throws AuthorizationException, ValidationException, ApplicationException { 
	  if (__logger.isDebugEnabled()) {
	     __logger.debug("LOG_BEGIN -- reassignTask(String taskId,String username)");
	    DebugUtil.logParam(__logger, "reassignTask", "taskId", taskId);
	    DebugUtil.logParam(__logger, "reassignTask", "username", username);
	  }
	  VgnDurationTimer __timer = null;
	  String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.reassignTask(String taskId,String username)";
	  try {
	    __timer = __reportStartToMonitor(__key);
	    Capability[] __capabilities = new Capability[] {
			VCM_REASSIGN_WF_ACTIVITY
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:REASSIGN_WF_ACTIVITY";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:REASSIGN_WF_ACTIVITY"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// Both arguments are forwarded unchanged, and the superclass carries out the reassignment.
		super.reassignTask(taskId,
	      username);
	  } catch(AuthorizationException __e) {
	    __reportFailureToMonitor(__key);
	    throw __e;
	  } catch(ValidationException __e) {
	    __reportFailureToMonitor(__key);
	    throw __e;
	  } catch(ApplicationException __e) {
	    __reportFailureToMonitor(__key);
	    throw __e;
	  } catch(Exception __e) {
	    __reportFailureToMonitor(__key);
	    throw new ApplicationException(getClass(), __e);
	  } finally {
	    __reportStopToMonitor(__timer);
	  }
	  if (__logger.isDebugEnabled()) {
	     __logger.debug("LOG_END -- reassignTask(String taskId,String username)");
	  }
	}

   /**
    * Removing a project requires only the delete capability. A denial throws before the superclass
    * is reached, so nothing is removed.
    */
   public void removeProject(
      String projectId)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- removeProject(String projectId)");
        DebugUtil.logParam(__logger, "removeProject", "projectId", projectId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.removeProject(String projectId)";
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_DELETE
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:DELETE";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:DELETE"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		super.removeProject(projectId);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- removeProject(String projectId)");
      }
    }

   /**
    * No capability check is made here. Only ApplicationException passes through
    * unchanged; anything else is wrapped.
    */
   public void setEscalationHandlerId(
      String definitionId,
      String handlerId)
      throws ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- setEscalationHandlerId(String definitionId,String handlerId)");
        DebugUtil.logParam(__logger, "setEscalationHandlerId", "definitionId", definitionId);
        DebugUtil.logParam(__logger, "setEscalationHandlerId", "handlerId", handlerId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.setEscalationHandlerId(String definitionId,String handlerId)";
      try {
        __timer = __reportStartToMonitor(__key);
        super.setEscalationHandlerId(definitionId,
          handlerId);
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- setEscalationHandlerId(String definitionId,String handlerId)");
      }
    }

   /**
    * Sets a state by string with no capability check in this layer. Both strings are passed
    * through without validation.
    */
   public void setState(
      String managementId,
      String state)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- setState(String managementId,String state)");
        DebugUtil.logParam(__logger, "setState", "managementId", managementId);
        DebugUtil.logParam(__logger, "setState", "state", state);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.setState(String managementId,String state)";
      try {
        __timer = __reportStartToMonitor(__key);
        super.setState(managementId,
          state);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- setState(String managementId,String state)");
      }
    }

   /**
    * Same flow as setState, with the target state fixed by the superclass method. No capability
    * check is made here.
    */
   public void setStateApproved(
      String managementId)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- setStateApproved(String managementId)");
        DebugUtil.logParam(__logger, "setStateApproved", "managementId", managementId);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.setStateApproved(String managementId)";
      try {
        __timer = __reportStartToMonitor(__key);
        super.setStateApproved(managementId);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- setStateApproved(String managementId)");
      }
    }

   /**
    * Updating a workflow requires only the supervisor capability, not the read capability used by
    * the lookup methods.
    */
   public void updateWorkflow(
      WfProcessData pd)
      throws AuthorizationException, ValidationException, ApplicationException { 
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_BEGIN -- updateWorkflow(WfProcessData pd)");
        DebugUtil.logParam(__logger, "updateWorkflow", "pd", pd);
      }
      VgnDurationTimer __timer = null;
      String __key = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen.updateWorkflow(WfProcessData pd)";
      try {
        __timer = __reportStartToMonitor(__key);
        Capability[] __capabilities = new Capability[] {
		    VCM_WORKFLOW_SUPERVISOR
		};
		
		if (!__authorization.isAuthorized(__capabilities)) {
			String __capabilitiesPrintable = "VCM:WORKFLOW_SUPERVISOR";
			MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1",
				new String[]{"VCM:WORKFLOW_SUPERVISOR"});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
		}

		// Reached only after the supervisor check passes. The process data goes to the superclass
		// unchanged.
		super.updateWorkflow(pd);
      } catch(AuthorizationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ValidationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(ApplicationException __e) {
        __reportFailureToMonitor(__key);
        throw __e;
      } catch(Exception __e) {
        __reportFailureToMonitor(__key);
        throw new ApplicationException(getClass(), __e);
      } finally {
        __reportStopToMonitor(__timer);
      }
      if (__logger.isDebugEnabled()) {
         __logger.debug("LOG_END -- updateWorkflow(WfProcessData pd)");
      }
    }
    
  // Monitoring routines.
    private static final VgnDurationTimer __reportStartToMonitor(String __key) {
      // Returns null when no duration monitor is registered under the key or the monitor is
      // disabled. The enabled flag is read on every call, so the choice is made per invocation.
      VgnDurationTimer __timer = null;
      VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
      // If the monitor is enabled, start() returns a running timer that the caller later stops. If
      // it is disabled, null comes back and the stop step does nothing.
      if (__duration != null && __duration.enabled) {
        __timer = __duration.start();
      }
      return __timer;
    }

    private static final void __reportFailureToMonitor(String __key) {
      // Looked up under the same key as the duration monitor, so a method's failure count and its
      // timings share one name. A missing or disabled counter makes this a no-op.
      VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
      if (__count != null && __count.enabled) {
        __count.increment();
      }
    }

    private static final void __reportStopToMonitor(VgnDurationTimer __timer) {
      // A null timer means monitoring was off when the call started, so there is nothing to stop.
      if (__timer != null) { __timer.stop(); }
    } 
}
