/*
 * Serves as a stateless session bean that looks up ExtendedRole objects by id, by a list of ids,
 * by an object query or by role name. Every public method follows one pattern: push this bean's
 * logging context, log its arguments when debug logging is on, hand off to an overload or to the
 * inherited lookup in UnmanagedObjectOpsLogic with ExtendedRole.class as the type, and pop the
 * context in a finally block. The short overloads fill in a null RequestParameters and forward, so
 * a call through one of them pushes and pops the context twice, nested. findByRoleName builds a
 * parameterized query and returns its first match.
 */
package com.garderen.as.server.logic.role;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IExtendedRoleOps;
import com.garderen.as.client.ejb.IExtendedRoleOpsLocal;
import com.garderen.as.client.ejb.IExtendedRoleOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.common.UnmanagedObjectOpsLogic;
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
 * A call may run inside the caller's transaction but never starts one (SUPPORTS), and only callers
 * in the listed role may invoke it. The EJB and resource declarations bind names in this bean's
 * environment to mapped server names; no method in this class reads them. CallByReference lets
 * WebLogic pass arguments and results of remote-interface calls from the same application by
 * reference instead of copying them.
 */
@Stateless(name = "ExtendedRoleOps", description = "The ExtendedRoleOps bean", mappedName = "ExtendedRoleOps")
@Remote(IExtendedRoleOpsRemote.class)
@Local(IExtendedRoleOpsLocal.class)
@EJBs({@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"), @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"), @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"), @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"), @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"), @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"), @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"), @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"), @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"), @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"), @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"), @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"), @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"), @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"), @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"), @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"), @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"), @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")})
@Resources({@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"), @Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"), @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(value = TransactionAttributeType.SUPPORTS)
@RolesAllowed(value = {"VignetteUser"})
@CallByReference
public class ExtendedRoleOpsLogic extends UnmanagedObjectOpsLogic implements IExtendedRoleOps, IExtendedRoleOpsLocal, IExtendedRoleOpsRemote {

  // Names the context that every method below pushes before it works and pops when it returns;
  // overriding this changes the context for all of them at once.
  @Override
  protected String getLoggingContext() {
    return "vcm.appsvcs.role";
  }

  // Shared by all instances; the isDebugEnabled checks around it skip the argument logging
  // entirely when debug output is off.
  private static final ContextLogger log = LoggingManager.getContextLogger(ExtendedRoleOpsLogic.class);

  // Forwards with a null RequestParameters; the context is pushed here and again in the overload,
  // and each level pops only its own push.
  public ExtendedRole findById(AppObjectId id) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(AppObjectId id)");
      DebugUtil.logParam(log, "findById", "id", id);
    }
    try {
      return findById(id, null);
    } finally {
      ContextLogger.popContext();
    }
  }

  public ExtendedRole findById(AppObjectId id, RequestParameters reqParams) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(AppObjectId id,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findById", "id", id);
      DebugUtil.logParam(log, "findById", "reqParams", reqParams);
    }
    try {
      // The inherited lookup returns an UnmanagedObject, so the result is cast; a null result
      // passes the cast unchanged, while an object of another class would throw
      // ClassCastException.
      return (ExtendedRole) super.findById(ExtendedRole.class, id, reqParams);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByIds(AppObjectId[] ids) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByIds(AppObjectId[] ids)");
      DebugUtil.logParam(log, "findByIds", "ids", ids);
    }
    try {
      // Forwards with null RequestParameters to the overload below, which does the lookup under a
      // second, nested push of the same context.
      return findByIds(ids, null);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByIds(AppObjectId[] ids, RequestParameters reqParams) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByIds(AppObjectId[] ids,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findByIds", "ids", ids);
      DebugUtil.logParam(log, "findByIds", "reqParams", reqParams);
    }
    try {
      // Passes ExtendedRole.class so the inherited lookup knows which type the ids refer to; the
      // paging list is returned as it comes back.
      return super.findByIds(ExtendedRole.class, ids, reqParams);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByQuery(String query, Object[] queryParams) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByQuery(String query,Object[] queryParams)");
      DebugUtil.logParam(log, "findByQuery", "query", query);
      DebugUtil.logParam(log, "findByQuery", "queryParams", queryParams);
    }
    try {
      // Calls the inherited four-argument lookup directly instead of this class's three-argument
      // overload, so the context is pushed only once and that overload's debug line is not
      // written.
      return findByQuery(ExtendedRole.class, query, queryParams, null);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findByQuery(String query, Object[] queryParams, RequestParameters reqParams) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByQuery(String query,Object[] queryParams,RequestParameters reqParams)");
      DebugUtil.logParam(log, "findByQuery", "query", query);
      DebugUtil.logParam(log, "findByQuery", "queryParams", queryParams);
      DebugUtil.logParam(log, "findByQuery", "reqParams", reqParams);
    }
    try {
      // Adds ExtendedRole.class as the target type; the query text and its parameters pass through
      // unchanged.
      return super.findByQuery(ExtendedRole.class, query, queryParams, reqParams);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns the first role whose name equals roleName, or null when the query yields nothing.
  public ExtendedRole findByRoleName(String roleName) throws ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByRoleName(String roleName)");
      DebugUtil.logParam(log, "findByRoleName", "roleName", roleName);
    }
    try {
      // $1 is a placeholder filled from queryParams[0], so the role name is bound as a value and
      // not spliced into the query text.
      String query = "select obj from com.garderen.as.client.common.ExtendedRoleData obj where name = $1";
      Object[] queryParams = {roleName};
      // Goes through this class's two-argument findByQuery, which pushes the context once more and
      // queries with ExtendedRole.class.
      IPagingList results = findByQuery(query, queryParams);
      // A null list and an empty list both mean no match; the null check comes first so size() is
      // never called on null.
      if (results == null || results.size() == 0) {
        return null;
      }
      // If several roles share the name, the entries after index 0 are ignored, and which one
      // comes first depends on the order the query returns.
      return (ExtendedRole) results.get(0);
    } finally {
      ContextLogger.popContext();
    }
  }
}
