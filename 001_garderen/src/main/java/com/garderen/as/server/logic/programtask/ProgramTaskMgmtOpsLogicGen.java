/*
 * Wraps each program-task operation of ProgramTaskMgmtOpsLogic with debug logging and API
 * monitoring, and delegates the real work to the superclass. Each override follows the same path:
 * log entry and parameters when debug is on, start a duration timer under a per-method key, call
 * super, count a failure and rethrow or wrap on exception, stop the timer in finally, then log
 * exit and return. The three private static helpers share state only through AsApiMonitors, where
 * one key string finds both the duration monitor and the failure counter. The Class object for the
 * logger is resolved reflectively into a static field when the class is initialized.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IProgramTaskMgmtOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;


/**
 * This is the subclass of the ProgramTaskMgmtOpsLogic class. It intercepts
 * calls in order to log them and report them to the API monitors.
 */
public class ProgramTaskMgmtOpsLogicGen extends ProgramTaskMgmtOpsLogic implements IProgramTaskMgmtOps {
	/** This is the logger */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(ProgramTaskMgmtOpsLogicGen.programTaskMgmtOpsLogicGenClass == null ? (programTaskMgmtOpsLogicGenClass = loadClass("com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen")) : ProgramTaskMgmtOpsLogicGen.programTaskMgmtOpsLogicGenClass);
	/** This is the managed object logic object */
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	/** This is the authorization logic object */
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

	/** This is the VCM_DELETE capability */
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	/** This is the VCM_DEPLOY_AND_UNDEPLOY capability */
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	/** This is the VCM_MODIFY capability */
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	/** This is the VCM_MODIFY_ACL capability */
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	/** This is the VCM_MODIFY_TAX_ASSOCS capability */
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	/** This is the VCM_PROMOTE_AND_DEMOTE capability */
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	/** This is the VCM_SECURITY_READ capability */
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	/** This is the VCM_SECURITY_WRITE capability */
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	/** This is the VCM_WORKFLOW_DEF_READ capability */
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

	/**
	 * This intercepts calls to createProgramTaskDefinition, logs them and
	 * reports them to the API monitors.
	 * @param xmlDefinition
	 *            xmlDefinition
	 * @param bundle
	 *            bundle
	 * @param systemTask
	 *            systemTask
	 * @return String
	 * @exception AuthorizationException
	 *                AuthorizationException
	 * @exception ApplicationException
	 *                ApplicationException
	 */
	@Override
	public String createProgramTaskDefinition(String xmlDefinition, ProjectItemBundle bundle, boolean systemTask) throws AuthorizationException, ApplicationException {
		// The isDebugEnabled guard keeps the per-parameter logParam calls from running at all when
		// debug logging is off.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- createProgramTaskDefinition(String xmlDefinition,ProjectItemBundle bundle,boolean systemTask)");
			DebugUtil.logParam(__logger, "createProgramTaskDefinition", "xmlDefinition", xmlDefinition);
			DebugUtil.logParam(__logger, "createProgramTaskDefinition", "bundle", bundle);
			DebugUtil.logParam(__logger, "createProgramTaskDefinition", "systemTask", systemTask);
		}
		String __retValue;
		// The timer starts as null so the finally block can tell whether timing actually began; if
		// the monitor lookup throws or monitoring is disabled, it stays null and no stop is
		// attempted.
		VgnDurationTimer __timer = null;
		// This key must match the name under which AsApiMonitors registers this method's monitors,
		// because the same string selects both the duration monitor and the failure counter.
		String __key = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen.createProgramTaskDefinition(String xmlDefinition,ProjectItemBundle bundle,boolean systemTask)";
		try {
			// Timing starts inside the try, so an exception from the monitor lookup itself is also
			// counted as a failure and wrapped by the generic catch below.
			__timer = __reportStartToMonitor(__key);
			__retValue = super.createProgramTaskDefinition(xmlDefinition, bundle, systemTask);
		}
		catch (AuthorizationException __e) {
			// Declared exceptions are counted and rethrown unchanged, so callers still see the
			// superclass's own AuthorizationException or ApplicationException.
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(getClass(), __e);
		}
		finally {
			// Runs on success and failure alike, so the measured duration includes calls that
			// threw.
			__reportStopToMonitor(__timer);
		}
		// LOG_END is reached only on normal completion; a failed call logs LOG_BEGIN with no
		// matching LOG_END.
		if (__logger.isDebugEnabled())
			__logger.debug("LOG_END -- createProgramTaskDefinition(String xmlDefinition,ProjectItemBundle bundle,boolean systemTask)");
		return __retValue;
	}

	/**
	 * This intercepts calls to deleteProgramTaskDefinitions, logs them and
	 * reports them to the API monitors.
	 * @param programTaskDefinitionIds
	 *            programTaskDefinitionIds
	 * @exception AuthorizationException
	 *                AuthorizationException
	 * @exception ApplicationException
	 *                ApplicationException
	 */
	@Override
	public void deleteProgramTaskDefinitions(String[] programTaskDefinitionIds) throws AuthorizationException, ApplicationException {
		// Only the array reference is handed to logParam here; how its elements appear in the log
		// depends on DebugUtil.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)");
			DebugUtil.logParam(__logger, "deleteProgramTaskDefinitions", "programTaskDefinitionIds", programTaskDefinitionIds);
		}
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen.deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)";
		try {
			__timer = __reportStartToMonitor(__key);
			// This operation has no return value, so there is no __retValue and the method simply
			// falls through to the exit log.
			super.deleteProgramTaskDefinitions(programTaskDefinitionIds);
		}
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			// Unexpected exceptions from the delete are wrapped the same way as in the other
			// wrappers, so a caller sees ApplicationException rather than a raw runtime exception.
			throw new ApplicationException(getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
			__logger.debug("LOG_END -- deleteProgramTaskDefinitions(String[] programTaskDefinitionIds)");
	}

	/**
	 * This intercepts calls to exportXML, logs them and reports them to the
	 * API monitors.
	 * @param programTaskId
	 *            programTaskId
	 * @param exportControl
	 *            exportControl
	 * @return String
	 * @exception ApplicationException
	 *                ApplicationException
	 * @exception AuthorizationException
	 *                AuthorizationException
	 * @exception ValidationException
	 *                ValidationException
	 */
	@Override
	public String exportXML(String programTaskId, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException {
		// This wrapper declares three exception types, so three pass-through catches precede the
		// generic one.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exportXML(String programTaskId,IExportXMLControl exportControl)");
			DebugUtil.logParam(__logger, "exportXML", "programTaskId", programTaskId);
			DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
		}
		String __retValue;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen.exportXML(String programTaskId,IExportXMLControl exportControl)";
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.exportXML(programTaskId, exportControl);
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
			throw new ApplicationException(getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
			__logger.debug("LOG_END -- exportXML(String programTaskId,IExportXMLControl exportControl)");
		return __retValue;
	}

	/**
	 * This intercepts calls to getProgramTaskBody, logs them and reports them
	 * to the API monitors.
	 * @param programTaskId
	 *            programTaskId
	 * @return String
	 * @exception ApplicationException
	 *                ApplicationException
	 * @exception AuthorizationException
	 *                AuthorizationException
	 * @exception ValidationException
	 *                ValidationException
	 */
	@Override
	public String getProgramTaskBody(String programTaskId) throws ApplicationException, AuthorizationException, ValidationException {
		// With a single parameter, only programTaskId is logged on entry.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getProgramTaskBody(String programTaskId)");
			DebugUtil.logParam(__logger, "getProgramTaskBody", "programTaskId", programTaskId);
		}
		String __retValue;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen.getProgramTaskBody(String programTaskId)";
		try {
			__timer = __reportStartToMonitor(__key);
			// The body string is returned exactly as the superclass produces it; this wrapper adds
			// no checks on programTaskId.
			__retValue = super.getProgramTaskBody(programTaskId);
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
			throw new ApplicationException(getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
			__logger.debug("LOG_END -- getProgramTaskBody(String programTaskId)");
		return __retValue;
	}

	/**
	 * This intercepts calls to getProgramTaskNames, logs them and reports
	 * them to the API monitors.
	 * @return String[]
	 * @exception AuthorizationException
	 *                AuthorizationException
	 * @exception ApplicationException
	 *                ApplicationException
	 */
	@Override
	public String[] getProgramTaskNames() throws AuthorizationException, ApplicationException {
		// With no parameters, only the LOG_BEGIN line is written on entry.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getProgramTaskNames()");
		}
		String[] __retValue;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen.getProgramTaskNames()";
		try {
			__timer = __reportStartToMonitor(__key);
			// The array from the superclass is returned as the same reference, without copying.
			__retValue = super.getProgramTaskNames();
		}
		catch (AuthorizationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		}
		catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new ApplicationException(getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
			__logger.debug("LOG_END -- getProgramTaskNames()");
		return __retValue;
	}

	/**
	 * This intercepts calls to importXML, logs them and reports them to the
	 * API monitors.
	 * @param xml
	 *            xml
	 * @param importControl
	 *            importControl
	 * @param body
	 *            body
	 * @return String
	 * @exception ApplicationException
	 *                ApplicationException
	 * @exception AuthorizationException
	 *                AuthorizationException
	 * @exception ValidationException
	 *                ValidationException
	 */
	@Override
	public String importXML(String xml, IImportXMLControl importControl, String body) throws ApplicationException, AuthorizationException, ValidationException {
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- importXML(String xml,IImportXMLControl importControl,String body)");
			// xml and body are passed to logParam in full when debug is on, so large imports
			// produce large debug entries.
			DebugUtil.logParam(__logger, "importXML", "xml", xml);
			DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
			DebugUtil.logParam(__logger, "importXML", "body", body);
		}
		String __retValue;
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogicGen.importXML(String xml,IImportXMLControl importControl,String body)";
		try {
			// All import work, including use of importControl, happens in the superclass; this
			// wrapper only observes the call.
			__timer = __reportStartToMonitor(__key);
			__retValue = super.importXML(xml, importControl, body);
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
			// As elsewhere, wrapping keeps the method within its declared throws clause.
			throw new ApplicationException(getClass(), __e);
		}
		finally {
			__reportStopToMonitor(__timer);
		}
		if (__logger.isDebugEnabled())
			__logger.debug("LOG_END -- importXML(String xml,IImportXMLControl importControl,String body)");
		return __retValue;
	}

	/**
	 * Returns a running timer only when a duration monitor exists for the key and is enabled;
	 * otherwise it returns null, which __reportStopToMonitor treats as nothing to stop.
	 */
	private static final VgnDurationTimer __reportStartToMonitor(String __key) {
		VgnDurationTimer __timer = null;
		// The lookup happens on every call rather than being cached, so enabling or disabling a
		// monitor in AsApiMonitors takes effect on the next call.
		VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
		if (__duration != null && __duration.enabled)
			__timer = __duration.start();
		return __timer;
	}

	/**
	 * Records one failure per failed call by incrementing the counter monitor found under the same
	 * key used for timing.
	 */
	private static final void __reportFailureToMonitor(String __key) {
		VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
		// A missing or disabled counter means the failure is simply not counted; the exception
		// still propagates.
		if (__count != null && __count.enabled)
			__count.increment();
	}

	/**
	 * Pairs with __reportStartToMonitor; the null check covers a disabled or missing monitor and a
	 * lookup that threw before the timer was assigned.
	 */
	private static final void __reportStopToMonitor(VgnDurationTimer __timer) {
		if (__timer != null)
			__timer.stop();
	}

	/**
	 * Resolves a class by name for the logger initializer, which cannot use a checked-exception
	 * call directly in a static field initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// ClassNotFoundException is turned into the unchecked NoClassDefFoundError, so a
			// failure here aborts class initialization rather than needing a throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Read by the __logger initializer before this declaration is reached; with no initializer of
	 * its own it is still null at that point, and the value loadClass assigns there is not
	 * overwritten afterwards.
	 */
	static Class programTaskMgmtOpsLogicGenClass;
}
