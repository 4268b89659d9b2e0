/*
 * A stateless session bean, reachable through local and remote interfaces, that exposes
 * productivity-feature operations (commit, delete, sharing agents, lookups, shortcut-content
 * query, gc) and hands each one to ProductivityFeatureUtil. Most methods share one shape: push the
 * logging context, log the call and its parameters when debug is on, delegate, and pop the context
 * in finally so the stack stays balanced even when an exception escapes. Writes run under REQUIRED
 * while the class default is SUPPORTS, and the agent methods check the share permission through
 * AuthorizationHelper first.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IProductivityFeatureOps;
import com.garderen.as.client.ejb.IProductivityFeatureOpsLocal;
import com.garderen.as.client.ejb.IProductivityFeatureOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Class-level SUPPORTS means that a method without its own attribute joins a caller's transaction
 * if there is one and otherwise runs without one. RolesAllowed limits every method to callers in
 * that role. CallByReference lets calls from within the server pass arguments without copying
 * them, so the caller and the bean can share the same objects.
 */
@Stateless(name = "ProductivityFeatureOps", description = "The ProductivityFeatureOps bean", mappedName = "ProductivityFeatureOps")
@Remote(IProductivityFeatureOpsRemote.class)
@Local(IProductivityFeatureOpsLocal.class)
@Resources( { @Resource(mappedName = "vignette.jdbc.VgnTxDataSource", name = "jdbc/VgnTxDataSource", type = DataSource.class),
		@Resource(mappedName = "vignette.jms.VgnXATopicConnectionFactory", name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class),
		@Resource(mappedName = "vignette.jms.topic.common.VgnGlobalCache", name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class) })
@EJBs( {
		// These references are registered in the bean's environment under the names given, so that
		// they can be looked up there; no method in this class reads them directly.
		@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", mappedName = "vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.FileSource", mappedName = "vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", mappedName = "vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.Project", mappedName = "vignette.ejb.cms.Project", beanInterface = ProjectHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.Record", mappedName = "vignette.ejb.cms.Record", beanInterface = RecordHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.RecordSource", mappedName = "vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.StaticFile", mappedName = "vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", mappedName = "vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfActivity", mappedName = "vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", mappedName = "vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", mappedName = "vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfGroup", mappedName = "vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfPayload", mappedName = "vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcess", mappedName = "vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", mappedName = "vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfRequester", mappedName = "vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfRole", mappedName = "vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", mappedName = "vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class) })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class ProductivityFeatureOpsLogic extends OpsLogic implements IProductivityFeatureOps, IProductivityFeatureOpsLocal, IProductivityFeatureOpsRemote {

	private static final ContextLogger log = LoggingManager.getContextLogger(ProductivityFeatureOpsLogic.class);

	// Every method that pushes a context uses this name, so all of their log lines are grouped
	// under one context.
	@Override
	protected String getLoggingContext() {
		return "vcm.system";
	}

	// Runs in the caller's transaction or in a new one. Only AuthorizationException is caught here
	// to mark the transaction rollback-only. ApplicationException and ValidationException
	// propagate without that mark.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void commit(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("commit(ProductivityFeature feature)");
			DebugUtil.logParam(log, "commit", "feature", feature);
		}
		try {
			ProductivityFeatureUtil.commit(feature);
		} catch (AuthorizationException e) {
			// mCtx comes from OpsLogic; when it is not set, the mark is skipped, but the exception
			// is still rethrown, so the caller sees the failure either way.
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			// Pops the context pushed at entry on every exit path, including a thrown exception.
			ContextLogger.popContext();
		}
	}

	// Follows the same pattern as commit, with no permission check in this class; any such check
	// would have to happen inside ProductivityFeatureUtil.delete.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void delete(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("delete(ProductivityFeature feature)");
			DebugUtil.logParam(log, "delete", "feature", feature);
		}
		try {
			ProductivityFeatureUtil.delete(feature);
		} catch (AuthorizationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	// A read under the class default SUPPORTS, so it writes nothing and has no rollback handling.
	// A failed permission check throws before any agents are read.
	public Set<AuthzAgent> getAgents(ProductivityFeature feature) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getAgents(ProductivityFeature feature)");
			DebugUtil.logParam(log, "getAgents", "feature", feature);
		}
		try {
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_PROD_FEATURE_SHARE);
			return ProductivityFeatureUtil.getAgents(feature);
		} finally {
			ContextLogger.popContext();
		}
	}

	// Replaces the feature's agents rather than merging them. For example, with existing agents
	// {A, B} and new agents {C}, removeAllAgents leaves {} and addAgents leaves {C}. Both steps
	// share one REQUIRED transaction, so marking it rollback-only on failure keeps the removal
	// from being committed without the additions.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void setAgents(ProductivityFeature feature, Set<AuthzAgent> agents) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("setAgents(ProductivityFeature feature,Set agents)");
			DebugUtil.logParam(log, "setAgents", "feature", feature);
			DebugUtil.logParam(log, "setAgents", "agents", agents);
		}
		try {
			// The permission check comes before either change, so a denied caller alters nothing
			// and the catch below still marks the transaction.
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_PROD_FEATURE_SHARE);
			ProductivityFeatureUtil.removeAllAgents(feature);
			ProductivityFeatureUtil.addAgents(feature, agents);
		} catch (AuthorizationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	// Permission check, then a single add in a REQUIRED transaction; both AuthorizationException
	// and ApplicationException mark rollback-only before being rethrown.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void addAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("addAgent(ProductivityFeature feature,AuthzAgent agent)");
			DebugUtil.logParam(log, "addAgent", "feature", feature);
			DebugUtil.logParam(log, "addAgent", "agent", agent);
		}
		try {
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_PROD_FEATURE_SHARE);
			ProductivityFeatureUtil.addAgent(feature, agent);
		} catch (AuthorizationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	// Mirror of addAgent for a single agent, with the same check and the same rollback marking.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeAgent(ProductivityFeature feature, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("removeAgent(ProductivityFeature feature,AuthzAgent agent)");
			DebugUtil.logParam(log, "removeAgent", "feature", feature);
			DebugUtil.logParam(log, "removeAgent", "agent", agent);
		}
		try {
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_PROD_FEATURE_SHARE);
			ProductivityFeatureUtil.removeAgent(feature, agent);
		} catch (AuthorizationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	// Reads under SUPPORTS. The type string is converted with Enum.valueOf, so it must exactly
	// match a FeatureType constant name, case included.
	public Set<ProductivityFeature> select(String type, Set<ContentTypeRef> contentTypeIds) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("select(String type,Set contentTypeIds)");
			DebugUtil.logParam(log, "select", "type", type);
			DebugUtil.logParam(log, "select", "contentTypeIds", contentTypeIds);
		}
		try {
			// A null type throws NullPointerException and an unknown name throws
			// IllegalArgumentException; neither is caught here, and finally still pops the
			// context.
			return ProductivityFeatureUtil.select(ProductivityFeature.FeatureType.valueOf(type), contentTypeIds);
		} finally {
			ContextLogger.popContext();
		}
	}

	public Set<ProductivityFeature> findByTypeAndAgent(String type, AuthzAgent agent) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("select(String type,Set contentTypeIds)");
			DebugUtil.logParam(log, "select", "type", type);
			DebugUtil.logParam(log, "select", "agent", agent);
		}
		try {
			// Same valueOf conversion as select, so a type string that is null or matches no
			// constant fails in the same ways before any lookup runs.
			return ProductivityFeatureUtil.findByTypeAndAgent(ProductivityFeature.FeatureType.valueOf(type), agent);
		} finally {
			ContextLogger.popContext();
		}
	}

	// Looks up one feature by type and id, with the type string converted through valueOf as in
	// the other lookups.
	public ProductivityFeature find(String type, String id) throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("find(String type,String id)");
			DebugUtil.logParam(log, "find", "type", type);
			DebugUtil.logParam(log, "find", "id", id);
		}
		try {
			return ProductivityFeatureUtil.find(ProductivityFeature.FeatureType.valueOf(type), id);
		} finally {
			ContextLogger.popContext();
		}
	}

	// The only method here that pushes no logging context and logs nothing; it runs under the
	// class default SUPPORTS and returns the untyped List from the util unchanged.
	public List queryShortcutContent(Query query, AsObjectRequestParameters params, ObjectTypeRef otRef) throws ApplicationException, AuthorizationException, ValidationException {
		return ProductivityFeatureUtil.queryShortcutContent(query, params, otRef);
	}

	// Runs under REQUIRED with no permission check or rollback marking in this class; any
	// exception from ProductivityFeatureUtil.gc simply propagates after the context is popped.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void gc() throws AuthorizationException, ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("gc()");
		}
		try {
			ProductivityFeatureUtil.gc();
		} finally {
			ContextLogger.popContext();
		}
	}

}
