/*
 * Exposes the auto-publish item list as a stateless session bean whose public operations mostly
 * share one shape. Each one pushes a logging context, logs its arguments when debug is on, checks
 * a site permission through AuthorizationHelper, rejects null arguments with a
 * ValidationException, and then hands the work to AutoPublishItemUtil. Operations that change the
 * list run with a REQUIRED transaction; on a caught failure they mark that transaction
 * rollback-only and rethrow. Lookups inherit the class-level SUPPORTS attribute and let exceptions
 * pass through unchanged. The context pushed on entry is popped in a finally block once the body
 * starts.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAutoPublishItemOps;
import com.garderen.as.client.ejb.IAutoPublishItemOpsLocal;
import com.garderen.as.client.ejb.IAutoPublishItemOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.client.common.ObjectId;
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

/** This is the EJB that will be used to interact with the model beans for
 * auto publish items.<br>
 * Operations provided <br>
 * 1. enlist -- adds an item or managed object to the auto publish list. <br>
 * 2. delist -- removes items from the auto publish list. <br>
 * 3. find (AutoPublishItem item) -- fetches an item from the auto publish list. <br>
 * 4. findByItem -- returns items for the given managed object reference. <br>
 * 5. findByPublisher -- returns items that belong to publisher specified. <br>
 * 6. findByStatus -- return items that have the status specified <br>
 * 7. getUnpublishNotifications -- return unpublish notifications for the given
 * publisher and enlister <br>
 * 8. setUnpublishNotifications -- sets the notification mark for the given items <br>
 * 9. findAll -- find all items */

@Stateless(name = "AutoPublishItemOps", description = "The AutoPublishItemOps bean", mappedName = "AutoPublishItemOps")
@Remote(value = {IAutoPublishItemOpsRemote.class})
@Local(value = {IAutoPublishItemOpsLocal.class})
@EJBs(value = {@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName = "vignette.ejb.cms.CMSObjectGroup"), @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName = "vignette.ejb.cms.FileSource"), @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName = "vignette.ejb.cms.ProgramInfo"), @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName = "vignette.ejb.cms.Project"), @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName = "vignette.ejb.cms.Record"), @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName = "vignette.ejb.cms.RecordSource"), @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName = "vignette.ejb.cms.StaticFile"), @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName = "vignette.ejb.cms.Taxonomy"), @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName = "vignette.ejb.cms.WfActivity"), @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName = "vignette.ejb.cms.WfAssignment"), @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName = "vignette.ejb.cms.WfDefinition"), @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName = "vignette.ejb.cms.WfGroup"), @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName = "vignette.ejb.cms.WfPayload"), @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName = "vignette.ejb.cms.WfProcess"), @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName = "vignette.ejb.cms.WfProcessMgr"), @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName = "vignette.ejb.cms.WfRequester"), @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName = "vignette.ejb.cms.WfRole"), @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName = "vignette.ejb.cms.WfUser")})
@Resources(value = {@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"), @Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"), @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed(value = {"VignetteUser"})
@CallByReference
public class AutoPublishItemOpsLogic extends OpsLogic implements IAutoPublishItemOps, IAutoPublishItemOpsLocal, IAutoPublishItemOpsRemote
{
	/** ContextLogger */
	private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublishItemOpsLogic.class);

	/** getLoggingContext Overrides getLoggingContext in super class */
	@Override
	protected String getLoggingContext()
	{
		// The returned name is pushed onto the ContextLogger stack at the start of each operation
		// below and popped in its finally block. Log output produced during the operation,
		// including inside AutoPublishItemUtil, therefore carries this context.
		return "vcm.publishing.autopublish";
	}
	/**
	 * This operation enlists an item for the auto publish processing given the
	 * AutoPublishItem instance
	 * 
	 * @param item
	 *            instance of type AutoPublishItem, validated before enlisting
	 * @return the enlisted instance of AutoPublishItem
	 * @throws AuthorizationException
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public AutoPublishItem enlist(AutoPublishItem item)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   // The push sits before the try so that the popContext in finally undoes exactly this push.
	   // If the push were inside the try and failed, finally would pop an entry this method never
	   // added.
	   ContextLogger.pushContext(getLoggingContext());

	   // The guard stops the logParam calls from running at all when debug output is off, so
	   // argument logging costs nothing in normal operation.
	   if (log.isDebugEnabled())
	   {
	      log.debug("enlist(AutoPublishItem item)");
	      DebugUtil.logParam(log, "enlist", "item", item);
	   }
	   try {
	 
	      // Permission is checked before the item is looked at. A caller without the publish
	      // permission gets an AuthorizationException even when item is null or invalid.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      // Validation passes the flag true here, while delist passes false. A ValidationException
	      // from this call reaches the handler below, which marks rollback before the enlist call
	      // is ever made.
	      AutoPublishItemUtil.validate(item,true);
	      // The method returns whatever the helper returns, not the argument that was passed in,
	      // so callers should keep the returned instance.
	      return AutoPublishItemUtil.enlist(item);
	   } catch (AuthorizationException e) {
	      // mCtx comes from OpsLogic and is tested for null before use. When it is set, marking
	      // rollback-only ensures that work the helper already did in this REQUIRED transaction is
	      // not committed, even though the exception itself is rethrown unchanged.
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      // The same exception object is rethrown, so the caller sees the original error code and
	      // message rather than a wrapped one.
	      throw e;
	   } catch (ApplicationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      // This runs on success and on every caught or uncaught exception, keeping the thread's
	      // context stack balanced.
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation resumes processing a particular item.
	 * 
	 * @throws ApplicationException
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void resume(AutoPublishItem item)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("resume(AutoPublishItem item)");
	      DebugUtil.logParam(log, "resume", "item", item);
	   }
	   try {
	 
	      // Resuming an item needs the publish permission, the same one the list-changing
	      // operations check.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      // Null is rejected here rather than in the helper. Unlike enlist and delist, no validate
	      // call is made, so a non-null item goes to resume exactly as given.
	      if (item == null) {
	         // The message is built from the parameter name, so the error names the missing
	         // argument. Every null check in this class uses the same pattern.
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "item");
	         // As in the other null checks, the error is raised with INVALID_PARAMETER against
	         // AutoPublisher.class, whatever the type of the argument.
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // A failure thrown by the helper while resuming lands in the handlers below, which mark
	      // the transaction rollback-only before rethrowing.
	      AutoPublishItemUtil.resume(item);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation unlists an item for the auto publish processing given the
	 * AutoPublishItem instance
	 * 
	 * @param item
	 *            instance of type AutoPublishItem, validated before delisting
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void delist(AutoPublishItem item)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("delist(AutoPublishItem item)");
	      DebugUtil.logParam(log, "delist", "item", item);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      // Validation here passes the flag false, unlike enlist, and it must come before the
	      // delist call so that an invalid item never reaches the helper.
	      AutoPublishItemUtil.validate(item,false);
	      AutoPublishItemUtil.delist(item);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation enlists a managed object given the object itself
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void enlist(ManagedObject mo)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("enlist(ManagedObject mo)");
	      DebugUtil.logParam(log, "enlist", "mo", mo);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      // A null mo becomes a ValidationException before the helper is reached. The
	      // ValidationException handler then marks the transaction rollback-only.
	      if (mo == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // This overload returns nothing, unlike enlist(AutoPublishItem), so the caller gets no
	      // item back from it.
	      AutoPublishItemUtil.enlist(mo);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation relists a managed object given the object itself
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void relist(ManagedObject mo)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("relist(ManagedObject mo)");
	      DebugUtil.logParam(log, "relist", "mo", mo);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      if (mo == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // relist has the same permission check, null check and rollback handling as the enlist
	      // and delist overloads for a managed object. Only the helper call differs.
	      AutoPublishItemUtil.relist(mo);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation unlists a managed object given the object itself
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void delist(ManagedObject mo)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("delist(ManagedObject mo)");
	      DebugUtil.logParam(log, "delist", "mo", mo);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      if (mo == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // Delisting by managed object goes through the same null guard as enlist and relist, so
	      // the three stay interchangeable for callers that switch between them.
	      AutoPublishItemUtil.delist(mo);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation unlists all items that are enlisted to the specified
	 * publisher
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void delist(AutoPublisher pub)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("delist(AutoPublisher pub)");
	      DebugUtil.logParam(log, "delist", "pub", pub);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      // pub is only tested for null here. No publisher validation runs in this method before
	      // pub is handed to AutoPublishItemUtil.delist.
	      if (pub == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      AutoPublishItemUtil.delist(pub);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation unlists all items that are enlisted across all publishers
	 */

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void delistAll()throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("delistAll()");
	   }
	   try {
	      // delistAll takes no argument, so the permission check is the only thing tested before
	      // the helper runs.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      AutoPublishItemUtil.delistAll();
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
	   } finally{
	      // The context is popped here on both the success path and the failure path, as in the
	      // other operations.
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation finds an item given the AutoPublishItem instance
	 * 
	 * @param item
	 *            instance of type AutoPublishItem to look up
	 * @return the matching AutoPublishItem
	 * @throws ApplicationException
	 */

	   public AutoPublishItem find(AutoPublishItem item)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("find(AutoPublishItem item)");
	      DebugUtil.logParam(log, "find", "item", item);
	   }
	   // Lookups have no catch blocks. Under the class-level SUPPORTS attribute they join a
	   // caller's transaction if one exists and otherwise run without one, so there is nothing of
	   // their own to mark for rollback.
	   try {
	 
	      // Reading needs only VCM_SITE_READ, a different permission from the VCM_SITE_PUBLISH
	      // check used by the operations that change the list.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      if (item == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "item");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // The helper's result is returned directly. Whether an unmatched item yields null or an
	      // exception is decided in AutoPublishItemUtil.
	      return AutoPublishItemUtil.find(item);
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation finds an item given its object id
	 * 
	 * @param id
	 *            object id of the AutoPublishItem
	 * @return the matching AutoPublishItem
	 * @throws ApplicationException
	 */

	   public AutoPublishItem findById(ObjectId id)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("findById(ObjectId id)");
	      DebugUtil.logParam(log, "findById", "id", id);
	   }
	   try {
	 
	      // The id is checked for null before the helper is called. The resulting
	      // ValidationException propagates without any rollback marking, because this method has
	      // no catch.
	      if (id == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "id");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      return AutoPublishItemUtil.findById(id);
	   } finally{
	      ContextLogger.popContext();
	   }
	}
	/**
	 * This operation finds the items for the given managed object reference
	 * 
	 * @return AutoPublishItem array of all matching instances
	 * @throws ApplicationException
	 */

	   public AutoPublishItem[] findByItem(ManagedObjectVCMRef id)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("findByItem(ManagedObjectVCMRef id)");
	      DebugUtil.logParam(log, "findByItem", "id", id);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      if (id == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "id");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // The array comes straight from the helper, and how an absence of matches is represented
	      // is left to it.
	      return AutoPublishItemUtil.findByItem(id);
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   public AutoPublishItem[] findByJob(ObjectId jobId)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("findByJob(ObjectId jobId)");
	      DebugUtil.logParam(log, "findByJob", "jobId", jobId);
	   }
	   try {
	 
	      // The read permission is checked before jobId is tested, the same order used throughout
	      // the class.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      if (jobId == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "jobId");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      return AutoPublishItemUtil.findByJob(jobId);
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   public AutoPublishItem[] findByStatus(AutoPublishItemStatus status)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("findByStatus(AutoPublishItemStatus status)");
	      DebugUtil.logParam(log, "findByStatus", "status", status);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      if (status == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "status");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // status must be non-null, and the helper receives it unchanged.
	      return AutoPublishItemUtil.findByStatus(status);
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   public AutoPublishItem[] findByPublisher(AutoPublisher pub)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("findByPublisher(AutoPublisher pub)");
	      DebugUtil.logParam(log, "findByPublisher", "pub", pub);
	   }
	   try {
	 
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      if (pub == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // Finding by publisher checks only that pub is non-null. Any further validation of pub
	      // is left to the helper.
	      return AutoPublishItemUtil.findByPublisher(pub);
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   public AutoPublishItem[] getUnpublishNotifications(AutoPublisher pub, String enlister)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("getUnpublishNotifications(AutoPublisher pub,String enlister)");
	      DebugUtil.logParam(log, "getUnpublishNotifications", "pub", pub);
	      DebugUtil.logParam(log, "getUnpublishNotifications", "enlister", enlister);
	   }
	   try {
	 
	      // Only pub is required. enlister is passed to the helper as given, including when it is
	      // null.
	      if (pub == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      return AutoPublishItemUtil.getUnpublishNotifications(pub, enlister);
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   // REQUIRED makes this write join the caller's transaction or start one, so the rollback
	   // marking in the handlers below covers the whole array in one unit.
	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public void setUnpublishNotifications(AutoPublishItem[] items)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("setUnpublishNotifications(AutoPublishItem[] items)");
	      DebugUtil.logParam(log, "setUnpublishNotifications", "items", items);
	   }
	   try {
	 
	      // This write checks VCM_SITE_READ rather than the publish permission that enlist and
	      // delist check.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      // Only the array reference is checked for null. Its elements, and an empty array, go to
	      // the helper as they are.
	      if (items == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "items");
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      AutoPublishItemUtil.setUnpublishNotifications(items);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   // findAll takes no filter and needs only the read permission. The array it returns comes
	   // unchanged from the helper.
	   public AutoPublishItem[] findAll()throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("findAll()");
	   }
	   try {

	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      return AutoPublishItemUtil.findAll();
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   // Running under REQUIRED lets the handlers below mark rollback-only, so that anything the
	   // helper or validate did in this call is undone when a later step fails.
	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public AutoPublishItem[] recreate(AutoPublisher pub, Date minimum)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("recreate(AutoPublisher pub,Date minimum)");
	      DebugUtil.logParam(log, "recreate", "pub", pub);
	      DebugUtil.logParam(log, "recreate", "minimum", minimum);
	   }
	   try {

	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);
	      // The publisher returned by validate, held in existing, is the one the scheduled-policy
	      // test reads. A ValidationException raised inside validate is caught below and marks
	      // rollback-only.
	      AutoPublisher existing = AutoPublisherUtil.validate(pub,true);

	      // Check if it is a scheduled policy else throw exception
	      if (existing.getPolicy().isScheduled() == false) {
	         // Trace: if existing's policy reports isScheduled() as false, this message is built
	         // from key 27 and pub and thrown as a ValidationException. The ValidationException
	         // handler catches it, marks rollback-only and rethrows, so the helper's recreate
	         // never runs.
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "pub",pub);
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }

	      // pub, not existing, is handed to the helper. minimum is passed along without any check
	      // in this method.
	      return AutoPublishItemUtil.recreate(pub, minimum);
	   }catch (AuthorizationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } catch (ApplicationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   }  finally {
	      ContextLogger.popContext();
	   }
	}

	   @TransactionAttribute(TransactionAttributeType.REQUIRED)
	   public int enlistBatch(AutoPublishItem[] items)throws ApplicationException, AuthorizationException    , ValidationException
	   {
	   ContextLogger.pushContext(getLoggingContext());

	   if (log.isDebugEnabled())
	   {
	      log.debug("enlistBatch(AutoPublishItem[] items)");
	      DebugUtil.logParam(log, "enlistBatch", "items", items);
	   }
	   try {

	      // A batch is held to the same publish permission as a single enlist, and the check runs
	      // once for the whole array rather than per item.
	      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
	      if (items == null) {
	         MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "items");
	         // A null array is rejected, but its elements are left for the helper to check.
	         throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
	      }
	      // The whole batch goes through one helper call inside one REQUIRED transaction. A
	      // failure part way through marks rollback-only, so the batch's work in this transaction
	      // is rolled back together. The returned int is whatever the helper computes.
	      return AutoPublishItemUtil.enlistBatch(items);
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
	   } catch (ValidationException e) {
	      if (mCtx != null) {
	         mCtx.setRollbackOnly();
	      }
	      throw e;
	   }  finally {
	      ContextLogger.popContext();
	   }
	}
	// _update creates a new AutoPublishItemUtil bound to publisher for this one call, where the
	// other operations use the helper's static methods. No argument is null-checked here, so
	// itemIds, publisher and the rest reach the helper as given.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void _update(ObjectId[] itemIds, JobType jobType, AutoPublisher publisher, Boolean notified, ObjectId jobId, AutoPublishItemStatus status) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());

		if (log.isDebugEnabled()) {
			log.debug("_update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");
			DebugUtil.logParam(log, "_update", "itemIds", itemIds);
			DebugUtil.logParam(log, "_update", "jobType", jobType);
			DebugUtil.logParam(log, "_update", "publisher", publisher);
			DebugUtil.logParam(log, "_update", "notified", notified);
			DebugUtil.logParam(log, "_update", "jobId", jobId);
			DebugUtil.logParam(log, "_update", "status", status);

		}
		try {
			// The publish permission is checked before the helper is constructed, so an
			// unauthorized call never builds one.
			AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
			
			// notified is a Boolean, not a boolean, so null can pass through to update. What null
			// means there is decided by the helper.
			new AutoPublishItemUtil(publisher).update(itemIds, jobType, notified, jobId, status);
			
		} catch (AuthorizationException e) {
			// Only authorization and application failures are caught and marked rollback-only in
			// this method, each through the same mCtx null test as elsewhere.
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
			// The context is popped in finally, as in every other operation, so an exception from
			// update leaves the context stack as it was before the call.
			ContextLogger.popContext();
		}
		
	}
}
