/*
 * Exposes productivity feature operations (saving, deleting, sharing with agents, lookups, gc)
 * through IProductivityFeatureOps, with each method passing its arguments to a single matching
 * call on ProductivityFeatureUtil. Every method except queryShortcutContent pushes the logging
 * context first and pops it in a finally block, so the context stack stays balanced even when the
 * delegate throws. Methods that change a feature or its agents catch any Exception, enable
 * rollback-only mode and throw whatever the inherited exception(e) returns. The remaining methods
 * have no catch, so their exceptions reach the caller unchanged. The four agent methods check the
 * PROD_FEATURE_SHARE capability before delegating.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IProductivityFeatureOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ops logic for productivity features; delegates to ProductivityFeatureUtil.
 */
public class ProductivityFeatureOpsLogic extends OpsLogic implements IProductivityFeatureOps
{
	/**
	 * Shared by all instances. Every trace call below is guarded by isTraceEnabled, so the
	 * DebugUtil parameter dumps run only when trace logging is on.
	 */
	private static final ContextLogger log;

	static
	{
		log = LoggingManager.getContextLogger(ProductivityFeatureOpsLogic.class);
	}

	/**
	 * Every wrapped operation pushes this name, so overriding it changes the logging context for
	 * all of them.
	 */
	protected String getLoggingContext()
	{
		return "vcm.system";
	}

	public void commit(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("commit(ProductivityFeature feature)");
			DebugUtil.logParam(log, "commit", "feature", feature);
		}
		try
		{
			ProductivityFeatureUtil.commit(feature);
		}
		catch (Exception e)
		{
			// The caller never receives e itself, only the exception built from it by
			// exception(e), and rollback-only mode is enabled before that throw.
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public void delete(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("delete(ProductivityFeature feature)");
			DebugUtil.logParam(log, "delete", "feature", feature);
		}
		try
		{
			ProductivityFeatureUtil.delete(feature);
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public Set<AuthzAgent> getAgents(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("getAgents(ProductivityFeature feature)");
			DebugUtil.logParam(log, "getAgents", "feature", feature);
		}
		try
		{
			// The check sits inside try, so a denied caller still reaches finally and the context
			// is popped. With no catch here, a read-only lookup that fails does not enable
			// rollback-only mode.
			AuthorizationHelper.verifyAuthorization(Capabilities.PROD_FEATURE_SHARE);
			return ProductivityFeatureUtil.getAgents(feature);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public void setAgents(ProductivityFeature feature, Set<AuthzAgent> agents) throws AuthorizationException, ApplicationException,
			ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("setAgents(ProductivityFeature feature,Set agents)");
			DebugUtil.logParam(log, "setAgents", "feature", feature);
			DebugUtil.logParam(log, "setAgents", "agents", agents);
		}
		try
		{
			AuthorizationHelper.verifyAuthorization(Capabilities.PROD_FEATURE_SHARE);
			// Replacement is done as remove-all followed by add, not as a diff: replacing agents
			// {B,C} with {A,B} removes B and C, then adds A and B. If addAgents fails after the
			// removal, the catch below enables rollback-only mode.
			ProductivityFeatureUtil.removeAllAgents(feature);
			ProductivityFeatureUtil.addAgents(feature, agents);
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public void addAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("addAgent(ProductivityFeature feature,AuthzAgent agent)");
			DebugUtil.logParam(log, "addAgent", "feature", feature);
			DebugUtil.logParam(log, "addAgent", "agent", agent);
		}
		try
		{
			// The capability check comes before the delegate call, so a caller without
			// PROD_FEATURE_SHARE changes nothing. That failure still goes through the catch and
			// enables rollback-only mode.
			AuthorizationHelper.verifyAuthorization(Capabilities.PROD_FEATURE_SHARE);
			ProductivityFeatureUtil.addAgent(feature, agent);
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public void removeAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("removeAgent(ProductivityFeature feature,AuthzAgent agent)");
			DebugUtil.logParam(log, "removeAgent", "feature", feature);
			DebugUtil.logParam(log, "removeAgent", "agent", agent);
		}
		try
		{
			AuthorizationHelper.verifyAuthorization(Capabilities.PROD_FEATURE_SHARE);
			ProductivityFeatureUtil.removeAgent(feature, agent);
		}
		catch (Exception e)
		{
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public Set<ProductivityFeature> select(String type, Set<ContentTypeRef> contentTypeIds) throws AuthorizationException, ApplicationException,
			ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("select(String type,Set contentTypeIds)");
			DebugUtil.logParam(log, "select", "type", type);
			DebugUtil.logParam(log, "select", "contentTypeIds", contentTypeIds);
		}
		try
		{
			// Enum.valueOf throws IllegalArgumentException for a name that is not a FeatureType
			// constant and NullPointerException for a null type. Since there is no catch, these
			// reach the caller directly instead of going through exception(e).
			return ProductivityFeatureUtil.select(ProductivityFeature.FeatureType.valueOf(type), contentTypeIds);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public Set<ProductivityFeature> findByTypeAndAgent(String type, AuthzAgent agent) throws AuthorizationException, ApplicationException,
			ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			// The trace text and parameter labels here read select, so this method's trace output
			// appears under select's labels.
			log.trace("select(String type,Set contentTypeIds)");
			DebugUtil.logParam(log, "select", "type", type);
			DebugUtil.logParam(log, "select", "agent", agent);
		}
		try
		{
			// The same valueOf rule as in select applies to type before the delegate is reached.
			return ProductivityFeatureUtil.findByTypeAndAgent(ProductivityFeature.FeatureType.valueOf(type), agent);
		}
		finally
		{
			ContextLogger.popContext();
		}

	}

	public ProductivityFeature find(String type, String id) throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("find(String type,String id)");
			DebugUtil.logParam(log, "find", "type", type);
			DebugUtil.logParam(log, "find", "id", id);
		}
		try
		{
			return ProductivityFeatureUtil.find(ProductivityFeature.FeatureType.valueOf(type), id);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * Unlike every other method, this one pushes no logging context and does no tracing. It
	 * returns the delegate's result and exceptions directly.
	 */
	public List queryShortcutContent(Query query, AsObjectRequestParameters params, ObjectTypeRef otRef) throws ApplicationException,
			AuthorizationException, ValidationException
	{
		return ProductivityFeatureUtil.queryShortcutContent(query, params, otRef);
	}

	public void gc() throws AuthorizationException, ApplicationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("gc()");
		}
		try
		{
			// Unlike commit and delete, failures here are not caught, so rollback-only mode is not
			// enabled.
			ProductivityFeatureUtil.gc();
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * Only type, featureName and isUniqueForCurrentUser are traced; data is passed to the delegate
	 * as given but never logged.
	 */
	public boolean exists(String type, String featureName, boolean isUniqueForCurrentUser, Map<String, Object> data)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("exists(String type,String id)");
			DebugUtil.logParam(log, "exists", "type", type);
			DebugUtil.logParam(log, "exists", "featureName", featureName);
			DebugUtil.logParam(log, "exists", "isUniqueForCurrentUser", isUniqueForCurrentUser);
		}
		try
		{
			// An unknown type fails in valueOf before ProductivityFeatureUtil.exists is called, so
			// the result is never false for an invalid type name.
			return ProductivityFeatureUtil.exists(ProductivityFeature.FeatureType.valueOf(type), featureName, isUniqueForCurrentUser, data);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	public boolean exists(String type, String id) throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled())
		{
			log.trace("exists(String type,String id)");
			DebugUtil.logParam(log, "exists", "type", type);
			DebugUtil.logParam(log, "exists", "id", id);
		}
		try
		{
			// This overload matches by id rather than by feature name. As above, a bad type name
			// throws instead of returning false.
			return ProductivityFeatureUtil.exists(ProductivityFeature.FeatureType.valueOf(type), id);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}
}
