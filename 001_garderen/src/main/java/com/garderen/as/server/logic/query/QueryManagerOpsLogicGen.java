package com.garderen.as.server.logic.query;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IQueryManagerOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;


/**
 * Wraps each query call of QueryManagerOpsLogic with debug logging, a duration monitor and a
 * failure counter, all keyed by the method signature string.
 */
public class QueryManagerOpsLogicGen extends QueryManagerOpsLogic
									 implements IQueryManagerOps {

	/**
	 * The class is resolved by name once and cached in queryManagerOpsLogicGenClass. If it cannot
	 * be found, loadClass throws NoClassDefFoundError and class initialization fails.
	 */
	private static final ContextLogger logger = LoggingManager.getContextLogger(QueryManagerOpsLogicGen.queryManagerOpsLogicGenClass == null ? queryManagerOpsLogicGenClass = loadClass("com.garderen.as.server.logic.query.QueryManagerOpsLogicGen") : QueryManagerOpsLogicGen.queryManagerOpsLogicGenClass);
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
	private static final AuthorizationOpsLogicGen authorization = new AuthorizationOpsLogicGen();

	//Place to put the static constants for capabilities
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	/**
	 * Cache for the logger initializer above, set on first use.
	 */
	static Class queryManagerOpsLogicGenClass;

	/**
	 * Executes the given Query and returns an IPagingList of results.
	 * Execution time and failures are reported to the API monitors.
	 * 
	 * @param query
	 *            specifies the Query to execute.
	 * @exception ApplicationException If there
	 *                was a problem executing the query.
	 * @return IPagingList of results
	 */
	public IPagingList execute(Query query) throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- execute(Query query)");
			DebugUtil.logParam(logger, "execute", "query", query);
		}

		IPagingList retValue;
		// Starts as null so the finally block skips stopping when no monitor is active or starting
		// the monitor threw.
		VgnDurationTimer timer = null;
		// The same key names both the duration monitor and the failure counter. Changing it
		// detaches this method from monitors registered under the current key.
		String key = "com.garderen.as.server.logic.query.QueryManagerOpsLogicGen.execute(Query query)";

		try {
			timer = reportStartToMonitor(key);


			retValue = super.execute(query, (AsObjectRequestParameters) null);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		}  finally {
			reportStopToMonitor(timer);
		}

		// Reached only on a normal return, so a failed call logs LOG_BEGIN with no matching
		// LOG_END.
		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- execute(Query query)");
		}

		return retValue;

	}   // execute(Query query)




	/**
	 * Executes the given Query and returns an IPagingList of results.
	 * Execution time and failures are reported to the API monitors.
	 * 
	 * @param query
	 *            specifies the Query to execute.
	 * @param params
	 *            specifies AsObjectRequestParameters to be used for the result
	 *            AsObjects.
	 * @exception ApplicationException If there
	 *                was a problem executing the query.
	 * @return IPagingList of results
	 */
	public IPagingList execute(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- execute(Query query,AsObjectRequestParameters params)");
			DebugUtil.logParam(logger, "execute", "query", query);
			DebugUtil.logParam(logger, "execute", "params", params);
		}

		IPagingList retValue;
		VgnDurationTimer timer = null;
		// Each overload has its own key, so the overloads are monitored separately.
		String key = "com.garderen.as.server.logic.query.QueryManagerOpsLogicGen.execute(Query query,AsObjectRequestParameters params)";

		try {
			timer = reportStartToMonitor(key);


			retValue = super.execute(query, params);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		}  finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- execute(Query query,AsObjectRequestParameters params)");
		}

		return retValue;

	}   // execute(Query query, AsObjectRequestParameters params)




	/**
	 * Executes the given Query and returns an IPagingList of results.
	 * Execution time and failures are reported to the API monitors.
	 * 
	 * @param query
	 *            specifies the Query to execute.
	 * @param params
	 *            specifies RequestParameters to be used for the result
	 *            AsObjects.
	 * @exception ApplicationException If there
	 *                was a problem executing the query.
	 * @return IPagingList of results
	 @see RequestParameters
	 */
	public IPagingList execute(Query query, RequestParameters params) throws ApplicationException, ValidationException {

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_BEGIN -- execute(Query query,RequestParameters params)");
			DebugUtil.logParam(logger, "execute", "query", query);
			DebugUtil.logParam(logger, "execute", "params", params);
		}

		IPagingList retValue;
		VgnDurationTimer timer = null;
		// This key differs from the AsObjectRequestParameters overload only in the parameter type
		// name.
		String key = "com.garderen.as.server.logic.query.QueryManagerOpsLogicGen.execute(Query query,RequestParameters params)";

		try {
			timer = reportStartToMonitor(key);


			retValue = super.execute(query, params);
		} catch (ApplicationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (ValidationException e) {
			reportFailureToMonitor(key);
			throw e;
		} catch (Exception e) {
			reportFailureToMonitor(key);
			throw new ApplicationException(this.getClass(), e);
		}  finally {
			reportStopToMonitor(timer);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("LOG_END -- execute(Query query,RequestParameters params)");
		}

		return retValue;

	}   // execute(Query query, RequestParameters params)




	/**
	 * Begins recording execution time
	 * 
	 * @param key
	 *            The key representing this Monitor
	 */
	private final static VgnDurationTimer reportStartToMonitor(String key) {
		// Returns null when no monitor is registered for the key or the monitor is disabled, so
		// callers must accept a null timer.
		VgnDurationTimer timer = null;
		VgnDurationMonitor duration = AsApiMonitors.getDurationMonitor(key);

		if (duration != null && duration.enabled) {
			timer = duration.start();
		}
		return timer;
	} // reportStartToMonitor

	/**
	 * Records a failure with the Monitor
	 * 
	 * @param key
	 *            The key representing this Monitor
	 */
	private final static void reportFailureToMonitor(String key) {
		// Failures go uncounted when no counter monitor exists or it is disabled.
		VgnCounterMonitor count = AsApiMonitors.getCounterMonitor(key);

		if ((count != null) && count.enabled) {
			count.increment();
		}
	} // reportFailureToMonitor

	/**
	 * Stops tracking execution time
	 * 
	 * @param timer
	 *            A VgnDurationTimer object
	 */
	private final static void reportStopToMonitor(VgnDurationTimer timer) {
		if (timer != null) {
			timer.stop();
		}
	} // reportStopToMonitor

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class aborts static
	 * initialization.
	 */
	static Class loadClass(String className) {
	    try{
		return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
