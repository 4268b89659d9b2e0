/*
 * Adds call monitoring and debug logging to each IAlarmOps operation by overriding the inherited
 * AlarmOpsLogic methods and delegating to super. Each override builds a key from its own signature
 * and passes it to three static helpers. One helper starts a duration timer looked up in
 * AsApiMonitors, one stops it in a finally block, and one counts failures under the same key. The
 * timer is therefore closed whether the delegated call returns or throws. The logger, the helper
 * logic objects and the capability constants are static, so all instances of the class share them.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.javabean.IAlarmOps;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnDurationTimer;


/**
 * Each IAlarmOps method here wraps the inherited AlarmOpsLogic call in the same steps: optional
 * debug logging, a duration timer, a failure count, and a rule that only ApplicationException
 * leaves the method.
 */
public class AlarmOpsLogicGen extends com.garderen.as.server.logic.alarm.AlarmOpsLogic implements IAlarmOps {

	/**
	 * Package-private cache for this class's Class object; it is written once, while the logger
	 * field below is being initialized.
	 */
	static Class alarmOpsLogicGenClass;

	/**
	 * Static initializers run in text order, so the cache is still null here and the ternary takes
	 * the loadClass branch, which both stores and returns the class.
	 */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(
		alarmOpsLogicGenClass == null ?
		(alarmOpsLogicGenClass = loadClass("com.garderen.as.server.logic.alarm.AlarmOpsLogicGen")) :
		alarmOpsLogicGenClass
	);

	/**
	 * Created once when the class is initialized and shared by every AlarmOpsLogicGen instance.
	 */
	private static final com.garderen.as.server.logic.common.ManagedObjectOpsLogic managedObjectOpsLogic = new com.garderen.as.server.logic.common.ManagedObjectOpsLogic();

	/**
	 * Like the field above, a single instance built during class initialization and held for the
	 * life of the class.
	 */
	private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();

	/**
	 * Each capability pairs the "VCM" domain with an action name; they are built once and never
	 * reassigned.
	 */
	private static final Capability VCM_DELETE = new Capability("VCM","DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM","DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM","MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM","MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM","MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM","PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM","SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM","SECURITY_WRITE");
	private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM","WORKFLOW_DEF_READ");

	/**
	 * Returns whatever super.exists gives for the alarm; only the monitoring and logging wrap
	 * around it.
	 */
	@Override
	public boolean exists(com.garderen.as.client.common.Alarm alarm)
		throws com.garderen.as.client.exception.ApplicationException {

		// The guard keeps DebugUtil.logParam from formatting the argument when debug output is
		// off.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- exists(Alarm alarm)");
			DebugUtil.logParam(__logger, "exists", "alarm", alarm);
		}

		// The timer starts as null so the finally block can pass it to __reportStopToMonitor even
		// if starting the timer failed or no monitor exists.
		VgnDurationTimer __timer = null;
		// The same key string is used for the duration monitor and the failure counter, so both
		// figures for this signature are filed together.
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.exists(Alarm alarm)";

		// The result is declared outside the try block so it can be returned after the finally
		// block has stopped the timer.
		boolean __retValue;

		try {
			// The timer starts inside the try block, so an exception thrown while looking up the
			// monitor is counted as a failure too.
			__timer = __reportStartToMonitor(__key);
			__retValue = super.exists(
				alarm);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		// Reached only on success, so a failing call logs LOG_BEGIN with no matching LOG_END.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- exists(Alarm alarm)");
		}

		return __retValue;
	}

	/**
	 * This overload and the ObjectId overload below share a method name, but their keys carry the
	 * parameter types, so each gets its own monitor.
	 */
	@Override
	public void expire(com.garderen.as.client.common.AlarmSource source,java.util.Date time)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- expire(AlarmSource source,Date time)");
			DebugUtil.logParam(__logger, "expire", "source", source);
			DebugUtil.logParam(__logger, "expire", "time", time);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.expire(AlarmSource source,Date time)";


		try {
			// The timer covers only the delegated expire call, not the debug logging before it.
			__timer = __reportStartToMonitor(__key);
			super.expire(
				source,
				time);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- expire(AlarmSource source,Date time)");
		}

	}

	/**
	 * Expires by object id rather than by alarm source; the monitoring steps are the same as in
	 * the other overload.
	 */
	@Override
	public void expire(com.garderen.cms.client.common.ObjectId object,java.util.Date time)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- expire(ObjectId object,Date time)");
			DebugUtil.logParam(__logger, "expire", "object", object);
			DebugUtil.logParam(__logger, "expire", "time", time);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.expire(ObjectId object,Date time)";


		try {
			__timer = __reportStartToMonitor(__key);
			super.expire(
				object,
				time);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- expire(ObjectId object,Date time)");
		}

	}

	/**
	 * Has no parameters, so only the LOG_BEGIN line is written; the array from super is returned
	 * as is, with no copy and no null check.
	 */
	@Override
	public com.garderen.as.client.common.Alarm[] findAll()
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findAll()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.findAll()";

		com.garderen.as.client.common.Alarm[] __retValue;

		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findAll();
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findAll()");
		}

		return __retValue;
	}

	/**
	 * The parameter named key is passed to super.getLevel; it is a separate value from __key,
	 * which only names the monitor.
	 */
	@Override
	public com.garderen.as.client.common.AlarmLevel getLevel(String key)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- getLevel(String key)");
			DebugUtil.logParam(__logger, "getLevel", "key", key);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.getLevel(String key)";

		com.garderen.as.client.common.AlarmLevel __retValue;

		try {
			__timer = __reportStartToMonitor(__key);
			// The looked-up level is held until the finally block has run and is then returned
			// unchanged.
			__retValue = super.getLevel(
				key);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- getLevel(String key)");
		}

		return __retValue;
	}

	/**
	 * Nothing is returned; a failure surfaces only as an ApplicationException.
	 */
	@Override
	public void issue(com.garderen.as.client.common.Alarm alarm)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- issue(Alarm alarm)");
			DebugUtil.logParam(__logger, "issue", "alarm", alarm);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.issue(Alarm alarm)";


		try {
			__timer = __reportStartToMonitor(__key);
			super.issue(
				alarm);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- issue(Alarm alarm)");
		}

	}

	/**
	 * Removes one alarm through super.remove, using the same timer, failure-count and
	 * exception-wrapping steps as issue.
	 */
	@Override
	public void remove(com.garderen.as.client.common.Alarm alarm)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- remove(Alarm alarm)");
			DebugUtil.logParam(__logger, "remove", "alarm", alarm);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.remove(Alarm alarm)";


		try {
			__timer = __reportStartToMonitor(__key);
			super.remove(
				alarm);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- remove(Alarm alarm)");
		}

	}

	/**
	 * Takes no arguments, so no parameter logging occurs; the whole removal is timed as one call.
	 */
	@Override
	public void removeAll()
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- removeAll()");
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.removeAll()";


		try {
			__timer = __reportStartToMonitor(__key);
			super.removeAll();
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- removeAll()");
		}

	}

	/**
	 * Removes by level through the inherited method; the level is logged only when debug output is
	 * on.
	 */
	@Override
	public void removeByLevel(com.garderen.as.client.common.AlarmLevel level)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- removeByLevel(AlarmLevel level)");
			DebugUtil.logParam(__logger, "removeByLevel", "level", level);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.removeByLevel(AlarmLevel level)";


		try {
			__timer = __reportStartToMonitor(__key);
			super.removeByLevel(
				level);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- removeByLevel(AlarmLevel level)");
		}

	}

	/**
	 * Its key differs from the ObjectId expire key, so removal and expiry by object are counted
	 * separately.
	 */
	@Override
	public void removeByObject(com.garderen.cms.client.common.ObjectId object)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- removeByObject(ObjectId object)");
			DebugUtil.logParam(__logger, "removeByObject", "object", object);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.removeByObject(ObjectId object)";


		try {
			__timer = __reportStartToMonitor(__key);
			super.removeByObject(
				object);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- removeByObject(ObjectId object)");
		}

	}

	/**
	 * This is the last of the delegating methods; like the rest, it converts every Exception into
	 * an ApplicationException.
	 */
	@Override
	public void removeBySource(com.garderen.as.client.common.AlarmSource source)
		throws com.garderen.as.client.exception.ApplicationException {

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- removeBySource(AlarmSource source)");
			DebugUtil.logParam(__logger, "removeBySource", "source", source);
		}

		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.alarm.AlarmOpsLogicGen.removeBySource(AlarmSource source)";


		try {
			__timer = __reportStartToMonitor(__key);
			super.removeBySource(
				source);
		} catch (com.garderen.as.client.exception.ApplicationException __e) {
			__reportFailureToMonitor(__key);
			throw __e;
		} catch (Exception __e) {
			__reportFailureToMonitor(__key);
			throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
		} finally {
			__reportStopToMonitor(__timer);
		}

		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- removeBySource(AlarmSource source)");
		}

	}




	/**
	 * Returns null when AsApiMonitors has no duration monitor for the key or that monitor is
	 * disabled. The caller then runs untimed, and the stop helper ignores the null.
	 */
	private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor(String __key) {
		com.garderen.monitor.VgnDurationTimer __timer = null;
		com.garderen.monitor.VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor( __key );
	
		// The enabled check is made on each call, so turning a monitor on or off takes effect on
		// the next call without a restart.
		if ( __duration != null && __duration.enabled ) {
			__timer = __duration.start();
		}
	
		return __timer;
	}

	/**
	 * Counts one failure for the key, but only if a counter monitor exists for it and is enabled;
	 * otherwise nothing is recorded.
	 */
	private static final void __reportFailureToMonitor(String __key) {
		com.garderen.monitor.VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor( __key );
	
		if ( __count != null && __count.enabled ) {
			__count.increment();
		}
	}

	/**
	 * The null check matches the start helper, which returns null whenever timing is off.
	 */
	private static final void __reportStopToMonitor(com.garderen.monitor.VgnDurationTimer __timer) {
		if ( __timer != null ) {
			__timer.stop();
		}	
	}

	// Resolves the class by name for the cached logger class reference
	static Class loadClass(String className) {
		// The checked ClassNotFoundException is converted into an Error, so this method can be
		// called from a static field initializer, which cannot throw checked exceptions.
		try {
	  		return Class.forName(className);
		} catch (ClassNotFoundException e) {
	  		throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
