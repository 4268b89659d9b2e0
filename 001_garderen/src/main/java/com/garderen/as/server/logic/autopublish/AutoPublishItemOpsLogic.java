/*
 * Exposes auto-publish item operations as a server-side service. Each public operation checks that
 * the caller holds a site capability, and most then reject a null argument with a validation error
 * before delegating the real work to AutoPublishItemUtil. Each operation pushes a logging context
 * on entry and pops it in a finally block, so the context stack stays balanced whether the call
 * succeeds or fails. Operations that change state require the publish capability and, on any
 * exception, mark the transaction rollback-only before rethrowing what exception(e) returns. The
 * lookups need only the read capability and let exceptions pass through as thrown.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IAutoPublishItemOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

public class AutoPublishItemOpsLogic extends OpsLogic implements IAutoPublishItemOps {
	private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublishItemOpsLogic.class);

	/**
	 * Context name that every operation pushes on entry and pops in its finally block.
	 */
	protected String getLoggingContext() {
		return "vcm.publishing.autopublish";
	}

	/**
	 * Authorization is checked before validation, so a caller without the publish capability gets
	 * an authorization failure even when the item is invalid. Validation runs with the flag true
	 * here and false in delist. The item returned by the util, not the argument, is what the
	 * caller receives.
	 */
	public AutoPublishItem enlist(AutoPublishItem item) throws ApplicationException, AuthorizationException,
			ValidationException {
		// The push sits before the try, so the pop in finally always matches a push that really
		// happened.
		ContextLogger.pushContext(getLoggingContext());
		// The parameter dumps are built only when trace is enabled, so their cost is avoided
		// otherwise.
		if (log.isTraceEnabled()) {
			log.trace("enlist(AutoPublishItem item)");
			DebugUtil.logParam(log, "enlist", "item", item);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			AutoPublishItemUtil.validate(item, true);

			return AutoPublishItemUtil.enlist(item);
		} catch (Exception e) {
			// Any failure marks the transaction rollback-only, including the authorization and
			// validation exceptions raised above, so no partial writes are committed. Only then is
			// the result of exception(e) thrown.
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	public void resume(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("resume(AutoPublishItem item)");
			DebugUtil.logParam(log, "resume", "item", item);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			// Unlike enlist and delist, resume does not call validate. It rejects only a null
			// reference, and the message names the parameter "item".
			if (item == null) {
				MsgObject mo = ServerLogicCommonMsg.getMsgObject("26", "item");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, mo);
			}
			AutoPublishItemUtil.resume(item);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	public void delist(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("delist(AutoPublishItem item)");
			DebugUtil.logParam(log, "delist", "item", item);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

			AutoPublishItemUtil.validate(item, false);

			AutoPublishItemUtil.delist(item);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Enlists a managed object directly rather than a prepared item. Only a null reference is
	 * rejected here; anything more is left to the util.
	 */
	public void enlist(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("enlist(ManagedObject mo)");
			DebugUtil.logParam(log, "enlist", "mo", mo);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			if (mo == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			AutoPublishItemUtil.enlist(mo);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Same guard sequence as enlist(ManagedObject): publish capability first, then a null check,
	 * then delegation to the util's relist.
	 */
	public void relist(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("relist(ManagedObject mo)");
			DebugUtil.logParam(log, "relist", "mo", mo);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			if (mo == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			AutoPublishItemUtil.relist(mo);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	public void delist(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("delist(ManagedObject mo)");
			DebugUtil.logParam(log, "delist", "mo", mo);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			if (mo == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			AutoPublishItemUtil.delist(mo);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Delegates delisting for the given publisher. A null publisher is rejected after the
	 * capability check, and that rejection still marks the transaction rollback-only.
	 */
	public void delist(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("delist(AutoPublisher pub)");
			DebugUtil.logParam(log, "delist", "pub", pub);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			if (pub == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			AutoPublishItemUtil.delist(pub);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Takes no argument, so the publish capability is the only guard before every item is handed
	 * to the util's delistAll.
	 */
	public void delistAll() throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("delistAll()");
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

			AutoPublishItemUtil.delistAll();
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Lookups need only the read capability and have no catch block. An exception here does not
	 * mark the transaction rollback-only and is not passed through exception(e); the caller
	 * receives it as thrown.
	 */
	public AutoPublishItem find(AutoPublishItem item) throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("find(AutoPublishItem item)");
			DebugUtil.logParam(log, "find", "item", item);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (item == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "item");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			// Returns whatever the util finds for the given item, unchanged.
			return AutoPublishItemUtil.find(item);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Same pattern as find: read capability, a null id is rejected with a validation error, and
	 * the util's result is returned directly.
	 */
	public AutoPublishItem findById(ObjectId id) throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("findById(ObjectId id)");
			DebugUtil.logParam(log, "findById", "id", id);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (id == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "id");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.findById(id);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * The reference is named id but is a managed-object reference. The result is an array because
	 * several items can refer to the same object.
	 */
	public AutoPublishItem[] findByItem(ManagedObjectVCMRef id) throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("findByItem(ManagedObjectVCMRef id)");
			DebugUtil.logParam(log, "findByItem", "id", id);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (id == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "id");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.findByItem(id);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * A null jobId is rejected before the util is called; the matching items are returned as an
	 * array.
	 */
	public AutoPublishItem[] findByJob(ObjectId jobId) throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("findByJob(ObjectId jobId)");
			DebugUtil.logParam(log, "findByJob", "jobId", jobId);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (jobId == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "jobId");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.findByJob(jobId);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * A null status is rejected rather than treated as "any status".
	 */
	public AutoPublishItem[] findByStatus(AutoPublishItemStatus status) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("findByStatus(AutoPublishItemStatus status)");
			DebugUtil.logParam(log, "findByStatus", "status", status);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (status == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "status");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.findByStatus(status);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Read capability only. A null publisher is rejected, and otherwise the util's array for that
	 * publisher is returned.
	 */
	public AutoPublishItem[] findByPublisher(AutoPublisher pub) throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("findByPublisher(AutoPublisher pub)");
			DebugUtil.logParam(log, "findByPublisher", "pub", pub);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (pub == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.findByPublisher(pub);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Only pub is required. enlister is logged but not checked and is passed to the util as given,
	 * null included.
	 */
	public AutoPublishItem[] getUnpublishNotifications(AutoPublisher pub, String enlister) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("getUnpublishNotifications(AutoPublisher pub,String enlister)");
			DebugUtil.logParam(log, "getUnpublishNotifications", "pub", pub);
			DebugUtil.logParam(log, "getUnpublishNotifications", "enlister", enlister);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			if (pub == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.getUnpublishNotifications(pub, enlister);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Despite its getter-like counterpart, this method writes. It therefore needs the publish
	 * capability and marks the transaction rollback-only on failure.
	 */
	public void setUnpublishNotifications(AutoPublishItem[] items) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("setUnpublishNotifications(AutoPublishItem[] items)");
			DebugUtil.logParam(log, "setUnpublishNotifications", "items", items);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			// Only the array reference is checked; null elements reach the util unchanged.
			if (items == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "items");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			AutoPublishItemUtil.setUnpublishNotifications(items);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * No argument to validate, so the read capability is the only guard.
	 */
	public AutoPublishItem[] findAll() throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("findAll()");
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);
			return AutoPublishItemUtil.findAll();
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * The scheduled check reads the policy of the publisher returned by validate, but the util is
	 * then given the original pub argument together with minimum. For example, if the stored
	 * publisher's policy is not scheduled, a validation error with message "27" is thrown and the
	 * catch marks the transaction rollback-only.
	 */
	public AutoPublishItem[] recreate(AutoPublisher pub, Date minimum) throws ApplicationException,
			AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("recreate(AutoPublisher pub,Date minimum)");
			DebugUtil.logParam(log, "recreate", "pub", pub);
			DebugUtil.logParam(log, "recreate", "minimum", minimum);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			// validate is called with the flag true and returns the stored publisher; if it
			// throws, the catch below still runs.
			AutoPublisher existing = AutoPublisherUtil.validate(pub, true);
			if (!existing.getPolicy().isScheduled()) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "pub", pub);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.recreate(pub, minimum);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Returns the int the util reports for the batch. A null array is rejected, and any failure
	 * inside the batch marks the whole transaction rollback-only.
	 */
	public int enlistBatch(AutoPublishItem[] items) throws ApplicationException, AuthorizationException,
			ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("enlistBatch(AutoPublishItem[] items)");
			DebugUtil.logParam(log, "enlistBatch", "items", items);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			if (items == null) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "items");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
			}
			return AutoPublishItemUtil.enlistBatch(items);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}

	/**
	 * Arguments are logged but not checked here. The publisher is bound to a new util instance
	 * rather than passed to update, which receives the remaining five values in the declared
	 * order.
	 */
	public void _update(ObjectId[] itemIds, JobType jobType, AutoPublisher publisher, Boolean notified, ObjectId jobId,
			AutoPublishItemStatus status) throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isTraceEnabled()) {
			log.trace("_update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");

			DebugUtil.logParam(log, "_update", "itemIds", itemIds);
			DebugUtil.logParam(log, "_update", "jobType", jobType);
			DebugUtil.logParam(log, "_update", "publisher", publisher);
			DebugUtil.logParam(log, "_update", "notified", notified);
			DebugUtil.logParam(log, "_update", "jobId", jobId);
			DebugUtil.logParam(log, "_update", "status", status);
		}
		try {
			AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
			// A fresh util instance is created for each call, so this call shares no util instance
			// with any other.
			new AutoPublishItemUtil(publisher).update(itemIds, jobType, notified, jobId, status);
		} catch (Exception e) {
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		} finally {
			ContextLogger.popContext();
		}
	}
}
