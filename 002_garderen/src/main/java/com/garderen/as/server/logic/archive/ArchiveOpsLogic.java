/*
 * Exposes read-only archive lookups as a stateless EJB with remote and local views: listing the
 * configured archives, fetching one archived version, listing all archived versions or version
 * dates of a managed object, and running a search against an archive. Every public method follows
 * the same sequence: push the logging context, log at debug level, check the archive permission,
 * delegate to ArchiveUtil, turn any failure into an ApplicationException, and pop the context in a
 * finally block. Each push must be matched by exactly one pop on both the success and the failure
 * path. The class itself declares only a static logger.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IArchiveOps;
import com.garderen.as.client.ejb.IArchiveOpsLocal;
import com.garderen.as.client.ejb.IArchiveOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;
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
import com.garderen.util.MsgObject;

import java.util.Date;
import java.util.List;
import java.util.Map;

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
 * SUPPORTS makes each method join the caller's transaction when there is one and run without one
 * otherwise, and RolesAllowed turns away callers outside the listed role before any method body
 * runs. The EJB and Resource entries only declare environment references for lookup; nothing in
 * this class reads them directly.
 */
@Stateless(name = "ArchiveOps", description = "The ArchiveOps bean", mappedName = "ArchiveOps")
@Remote({ IArchiveOpsRemote.class })
@Local({ IArchiveOpsLocal.class })
@EJBs({ @EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"), @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"), @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"), @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"), @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"), @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"), @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"), @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"), @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"), @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"), @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"), @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"), @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"), @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"), @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"), @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"), @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"), @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser") })
@Resources({ @Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"), @Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"), @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache") })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({ "VignetteUser" }) @CallByReference
public class ArchiveOpsLogic extends OpsLogic
  implements IArchiveOps, IArchiveOpsLocal, IArchiveOpsRemote
{
  // Shared by all instances, because the bean keeps no per-call logger state of its own.
  private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveOpsLogic.class);

  // Every public method below pushes this value, so changing it moves all archive logging to
  // another context.
  @Override
  protected String getLoggingContext()
  {
    return "vcm.system";
  }

  // Checks the archive permission; if the check throws, pops the context pushed by the caller.
  private static void verifyArchiveAuthorization() throws AuthorizationException, ApplicationException, ValidationException {
    // A finally block runs for any throwable, so this flag is what tells success from failure. On
    // success the context stays pushed, and the caller's own finally block pops it.
    boolean verified = false;
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_ARCHIVE);
      verified = true;
    }
    finally {
      // Callers invoke this check before their try block, so their finally never runs when it
      // fails; popping here keeps the context stack balanced.
      if (!verified) {
        ContextLogger.popContext();
      }
    }
  }

  // Delegates the whole lookup to ArchiveUtil and returns its map unchanged, keyed as ArchiveUtil
  // builds it.
  public Map<String, ArchiveProperties> getArchives() throws AuthorizationException, ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getArchives()");
    }
    // Kept outside the try so that a failed permission check reaches the caller as an
    // AuthorizationException instead of being wrapped by the catch below, which would also pop the
    // context a second time.
    verifyArchiveAuthorization();
    try {
      return ArchiveUtil.getArchives();
    }
    catch (Exception e) {
      // Any exception from ArchiveUtil becomes an ApplicationException built from message "2" and
      // carries the original exception along. The same message key is used by every method here,
      // so the failing operation can only be told apart from that original exception.
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject("2");
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally {
      // Balances the push made at the top of this method, and runs after both a normal return and
      // the wrapped throw.
      ContextLogger.popContext();
    }
  }

  // The properties select which archive to read, and the id and rendition names are passed through
  // untouched, so any checks on them belong to ArchiveUtil.
  public IArchiveItem getArchiveVersion(ArchiveProperties properties, String id, List<String> renditionNames) throws AuthorizationException, ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getArchiveVersion()");
    }
    // Same ordering as in getArchives: the permission check comes before the try, so an
    // authorization failure is not reported as an ApplicationException.
    verifyArchiveAuthorization();
    try {
      return ArchiveUtil.getArchiveVersion(properties, id, renditionNames);
    }
    catch (Exception e) {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject("2");
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  // The reference and the isTopRelationOnly flag go to ArchiveUtil as given, and the list it
  // returns is handed back as is.
  public List<IArchiveItem> getAllArchiveVersions(ArchiveProperties properties, ManagedObjectVCMRef id, boolean isTopRelationOnly) throws AuthorizationException, ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getAllVersions in ArchiveOpsLogic");
    }
    verifyArchiveAuthorization();
    try
    {
      // This try covers only the delegation call, so the debug logging and the permission check
      // above stay outside the catch.
      return ArchiveUtil.getAllArchiveVersions(properties, id, isTopRelationOnly);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject("2");
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  // Takes no archive properties, unlike the other version lookups, and leaves the choice of
  // archive to ArchiveUtil.
  public List<Date> getVersionDates(ManagedObjectVCMRef id) throws AuthorizationException, ApplicationException, ValidationException {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getVersionDates()");
    }
    // An authorization failure here leaves the method before the try, after the helper has already
    // popped the context.
    verifyArchiveAuthorization();
    try {
      return ArchiveUtil.getVersionDates(id);
    }
    catch (Exception e) {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject("2");
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  // Runs the search query against the archive named by the properties, and the request parameters
  // pass through unchanged.
  public ArchiveResults execute(ArchiveProperties properties, SearchQuery query, RequestParameters params) throws AuthorizationException, ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("execute()");
    }
    verifyArchiveAuthorization();
    try {
      // The result comes back as ArchiveUtil builds it, and any exception it throws gets the same
      // message "2" wrapping as the other lookups.
      return ArchiveUtil.execute(properties, query, params);
    }
    catch (Exception e) {
      MsgObject mo = ServerLogicArchiveMsg.getMsgObject("2");
      throw ApplicationException.getOne(ArchiveOpsLogic.class, mo, e);
    }
    finally {
      // Pops the context only for calls that got past the permission check, since a failed check
      // has already popped it.
      ContextLogger.popContext();
    }
  }
}
