/*
 * Answers authorization queries by forwarding each call to a pluggable IAuthz implementation and
 * returning its answer unchanged. Every public method follows the same steps. It pushes this
 * bean's logging context and, when debug logging is on, logs its arguments. It then fetches the
 * implementation from PluggableInterfaceFactory, makes the matching call, and pops the context in
 * a finally block. The isAuthorized overloads also catch AuthorizationException and
 * ApplicationException. When the inherited context mCtx is set, they mark the transaction
 * rollback-only before rethrowing. The hasCapabilities methods let exceptions pass without that
 * marking.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAuthorizationOps;
import com.garderen.as.client.ejb.IAuthorizationOpsLocal;
import com.garderen.as.client.ejb.IAuthorizationOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.pluggable.IAuthz;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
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
import com.garderen.util.MsgObject;

import java.util.List;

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

import weblogic.javaee.CallByReference;

/**
 * <code>AuthorizationOpsLogic</code> is the implementation of the
 * AuthorizationOps EJB. The class will contain logic for the following
 * AuthorizationOps methods:
 * 
 * <p>
 * AuthorizationOpsLogic
 * <li>isAuthorized - contains the business logic for the isAuthorized method
 * call
 * <li>hasCapabilities - contains the business logic for the hasCapabilities
 * method call
 *  
 */
@Stateless(name = "AuthorizationOps", description = "The AuthorizationOps bean", mappedName = "AuthorizationOps")
@Remote(IAuthorizationOpsRemote.class)
@Local(IAuthorizationOpsLocal.class)
@EJBs( {
		// Each entry binds a home interface into this bean's component environment under the ejb/
		// name, mapped to the global name in mappedName. Code running in this bean can then look
		// it up by the short name, and the deployment must provide every mapped name.
		@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"),
		@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"),
		@EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"),
		@EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"),
		@EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"),
		@EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"),
		@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"),
		@EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"),
		@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"),
		@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"),
		@EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"),
		@EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"),
		@EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"),
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser") })
@Resources( {
		// Binds a JDBC data source, a JMS topic connection factory and a JMS topic into the
		// component environment, mapped the same way as the EJB entries above.
		@Resource(name = "jdbc/VgnTxDataSource", type = javax.sql.DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
		@Resource(name = "jms/VgnXATopicConnectionFactory", type = javax.jms.TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = javax.jms.Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache") })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class AuthorizationOpsLogic extends OpsLogic implements
		IAuthorizationOps, IAuthorizationOpsLocal, IAuthorizationOpsRemote {
	// Static, so every pooled instance of this stateless bean writes through the same logger.
	private static final com.garderen.logging.context.ContextLogger log = com.garderen.logging.LoggingManager
			.getContextLogger(AuthorizationOpsLogic.class);

	//-----------------------------------------------------------------------------
	// Default Constructor
	//-----------------------------------------------------------------------------

	/**
	 * Default Constructor for this bean implementation
	 * 
	 */
	public AuthorizationOpsLogic() {
	}

	//-----------------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getLoggingContext() {
		// Every business method pushes this string on entry and pops it in its finally block, so
		// log lines written during the call carry this context.
		return "vcm.authorization";
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAuthorized(Capability[] requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		// Each push here is paired with exactly one pop in the finally block below. The two must
		// stay balanced, or later log output on the same thread would keep this context.
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		// The guard skips building and formatting parameter dumps when debug is off, which matters
		// because these checks can be called often.
		if (log.isDebugEnabled()) {
			log.debug("isAuthorized(Capability[] requiredCapabilities)");
			// DebugUtil.logParam is given the method name and parameter name so the dumped value
			// can be traced back to this call.
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities",
					requiredCapabilities);
		}

		try {
			// The implementation is fetched on every call rather than cached in a field, so each
			// request consults the factory again.
			IAuthz authorization = getAuthorization();
			// The boolean comes straight from the implementation; this method adds no checks or
			// defaults of its own.
			return authorization.isAuthorized(requiredCapabilities);
		} catch (AuthorizationException ex) {
			// mCtx is inherited from OpsLogic. The null check lets the exception still reach the
			// caller when no context has been set, just without the rollback marking.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			// The same exception object is rethrown, so the caller sees its original type, message
			// and cause.
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAuthorized(AccessControlList acl,
			Capability[] requiredCapabilities, Object object)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("isAuthorized(AccessControlList acl,Capability[] requiredCapabilities,Object object)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "acl", acl);
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities",
					requiredCapabilities);
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "object", object);
		}

		try {
			IAuthz authorization = getAuthorization();
			// The acl, capabilities and untyped object are forwarded as given; any validation or
			// interpretation of object belongs to the implementation.
			return authorization.isAuthorized(acl, requiredCapabilities, object);
		} catch (AuthorizationException ex) {
			// Same handling as the other isAuthorized overloads: mark rollback-only when a context
			// exists, then rethrow.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] isAuthorized(List requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		// Debug logging of the raw List follows the same guard as the array overloads.
		if (log.isDebugEnabled()) {
			log.debug("isAuthorized(List requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities",
					requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// This overload returns an array; its contents, length and order are decided entirely
			// by the implementation's isAuthorized(List).
			return authorization.isAuthorized(requiredCapabilities);
		} catch (AuthorizationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAuthorized(ManagedObject[] objects,
			Capability[] requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		// Pushed before the debug block and the try, so the finally below pops what this line
		// pushed.
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("isAuthorized(ManagedObject[] objects,Capability[] requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "objects", objects);
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities",
					requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// Same delegation as the other overloads, but with ManagedObject[]. Java picks the
			// overload by static argument type, so a ManagedObjectVCMRef[] argument goes to the
			// separate method further down.
			return authorization.isAuthorized(objects, requiredCapabilities);
		} catch (AuthorizationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] isAuthorized(ManagedObject object, List requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("isAuthorized(ManagedObject object,List requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "object", object);
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities",
					requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// Checks one object against a list of capabilities and returns the implementation's
			// boolean array unchanged.
			return authorization.isAuthorized(object, requiredCapabilities);
		} catch (AuthorizationException ex) {
			// Rollback marking only happens for these two exception types; unchecked exceptions
			// pass through these handlers untouched.
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAuthorized(ManagedObjectVCMRef[] objects,
			Capability[] requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("isAuthorized(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "objects", objects);
			com.garderen.as.client.common.DebugUtil.logParam(log, "isAuthorized", "requiredCapabilities",
					requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// Identical flow to the ManagedObject[] overload; only the reference type passed to
			// the implementation differs.
			return authorization.isAuthorized(objects, requiredCapabilities);
		} catch (AuthorizationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null)
				mCtx.setRollbackOnly();
			throw ex;
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		// hasCapabilities and hasCapabilitiesOnObjects use the same logging push and pop as
		// isAuthorized.
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("hasCapabilities(Capability[] requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "hasCapabilities",
					"requiredCapabilities", requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// With no catch clauses here, an AuthorizationException or ApplicationException
			// reaches the caller without this bean marking the transaction rollback-only, unlike
			// the isAuthorized overloads.
			return authorization.hasCapabilities(requiredCapabilities);
		} finally {
			// Still runs when the implementation throws, keeping the context stack balanced.
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objects,
			Capability[] requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("hasCapabilitiesOnObjects(ManagedObject[] objects,Capability[] requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "hasCapabilitiesOnObjects", "objects", objects);
			com.garderen.as.client.common.DebugUtil.logParam(log, "hasCapabilitiesOnObjects",
					"requiredCapabilities", requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// The result object is built by the implementation; this bean neither inspects nor
			// alters it.
			return authorization.hasCapabilitiesOnObjects(objects,
					requiredCapabilities);
		} finally {
			// Pops the context pushed at the start of this method, whether the call returned or
			// threw.
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public AuthzOpsObjResult hasCapabilitiesOnObjects(
			ManagedObjectVCMRef[] objects, Capability[] requiredCapabilities)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ApplicationException {
		com.garderen.logging.context.ContextLogger
				.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log
					.debug("hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
			com.garderen.as.client.common.DebugUtil.logParam(log, "hasCapabilitiesOnObjects", "objects", objects);
			com.garderen.as.client.common.DebugUtil.logParam(log, "hasCapabilitiesOnObjects",
					"requiredCapabilities", requiredCapabilities);
		}

		try {
			IAuthz authorization = getAuthorization();
			// Same as the ManagedObject[] variant but for ManagedObjectVCMRef[]; again no rollback
			// marking on failure.
			return authorization.hasCapabilitiesOnObjects(objects,
					requiredCapabilities);
		} finally {
			com.garderen.logging.context.ContextLogger
					.popContext();
		}
	}

	/*
	 * Get the Authz interface implementation from the PluggableInterfaceFactory
	 */
	private static IAuthz getAuthorization()
			throws com.garderen.as.client.exception.ApplicationException {
		// Called at the start of every business method, so a failure here surfaces as that
		// method's ApplicationException. In isAuthorized it also triggers the rollback marking.
		try {
			// The key "AUTHORIZATION" selects which registered implementation is returned. If the
			// registered object does not implement IAuthz, the cast throws ClassCastException,
			// which is not caught here.
			return (IAuthz) PluggableInterfaceFactory
					.getInterfaceImpl("AUTHORIZATION");
		} catch (ApplicationException ex) {
			// The message object is looked up by the fixed key "10" in ServerLogicAuthMsg;
			// changing the key changes which message callers receive.
			MsgObject mo = ServerLogicAuthMsg.getMsgObject("10");
			// Wraps the factory's ApplicationException, passing it along with this class and the
			// message object, so the failure is reported under this bean's message while the
			// original exception is passed along.
			throw ApplicationException.getOne(AuthorizationOpsLogic.class, mo,
					ex);
		}
	}
}
