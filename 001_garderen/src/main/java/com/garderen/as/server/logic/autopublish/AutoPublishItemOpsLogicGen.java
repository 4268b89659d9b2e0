/*
 * Wraps each inherited auto-publish item operation in one guard: debug logging of entry and
 * arguments, a duration timer and a failure counter looked up by the method's full signature
 * string, a capability check, and then a call to the same method on the superclass. Enlist,
 * delist, _update and resume require VCM SITE_PUBLISH. The find methods, enlistBatch, recreate and
 * setUnpublishNotifications require VCM SITE_READ. findById and getUnpublishNotifications check no
 * capability here. Any Exception bumps the counter, undeclared ones are wrapped in
 * ApplicationException, and a finally block stops the timer.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAutoPublishItemOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.MsgObject;

import java.util.Date;

/**
 * Adds no state or behaviour of its own beyond the guard around each call. Every public method
 * runs the same steps in the same order: log, start timer, authorize, delegate, then on an
 * Exception count and rethrow. So the superclass method runs only after authorization has passed,
 * and a denied call never reaches it.
 */
public class AutoPublishItemOpsLogicGen extends AutoPublishItemOpsLogic
    implements IAutoPublishItemOps
{
  /**
   * The class object is resolved lazily through the static cache field below. The first read finds
   * it null, loads the class by name and stores it, and later reads reuse the stored value. A
   * wrong class name here would surface as NoClassDefFoundError during class initialization.
   */
  private static final ContextLogger       __logger               = LoggingManager.getContextLogger(AutoPublishItemOpsLogicGen.autoPublishItemOpsLogicGenClass == null ? (AutoPublishItemOpsLogicGen.autoPublishItemOpsLogicGenClass = classForName("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen")) : AutoPublishItemOpsLogicGen.autoPublishItemOpsLogicGenClass);

  private static final ManagedObjectOpsLogic managedObjectOpsLogic   = new ManagedObjectOpsLogic();
  /**
   * A single authorization helper held in a static field, so every instance of this class and
   * every thread asks the same object whether the current call holds the required capabilities.
   */
  private static final AuthorizationOpsLogicGen __authorization        = new AuthorizationOpsLogicGen();
  /**
   * Each constant pairs the "VCM" domain with one action name. Among the methods below, only
   * SITE_PUBLISH and SITE_READ are placed into the capability arrays passed to the authorization
   * check.
   */
  private static final Capability VCM_DELETE             = new Capability("VCM", "DELETE");
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
  private static final Capability VCM_MODIFY             = new Capability("VCM", "MODIFY");
  private static final Capability VCM_MODIFY_ACL         = new Capability("VCM", "MODIFY_ACL");
  private static final Capability VCM_MODIFY_TAX_ASSOCS  = new Capability("VCM", "MODIFY_TAX_ASSOCS");
  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
  private static final Capability VCM_SECURITY_READ      = new Capability("VCM", "SECURITY_READ");
  private static final Capability VCM_SECURITY_WRITE     = new Capability("VCM", "SECURITY_WRITE");
  private static final Capability VCM_SITE_PUBLISH       = new Capability("VCM", "SITE_PUBLISH");
  private static final Capability VCM_SITE_READ          = new Capability("VCM", "SITE_READ");
  /**
   * Holds the loaded Class after the first lookup so the logger initializer does not repeat
   * Class.forName. It has package access and is not volatile.
   */
  static Class autoPublishItemOpsLogicGenClass;

  /**
   * Applies a change to the items named by itemIds, passing jobType, publisher, notified, jobId
   * and status through unchanged. notified is a boxed Boolean, so null reaches the superclass as
   * given. The caller must hold VCM SITE_PUBLISH. Returns nothing, and a denial is thrown before
   * any item is touched.
   */
  public void _update(ObjectId[] itemIds, JobType jobType, AutoPublisher publisher, Boolean notified, ObjectId jobId, AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // All argument logging sits behind isDebugEnabled, so DebugUtil.logParam, and any formatting
    // of large arrays such as itemIds, costs nothing when debug logging is off.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- _update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");

      DebugUtil.logParam(__logger, "_update", "itemIds", itemIds);
      DebugUtil.logParam(__logger, "_update", "jobType", jobType);
      DebugUtil.logParam(__logger, "_update", "publisher", publisher);
      DebugUtil.logParam(__logger, "_update", "notified", notified);
      DebugUtil.logParam(__logger, "_update", "jobId", jobId);
      DebugUtil.logParam(__logger, "_update", "status", status);
    }
    // Starts as null so that the finally block can always call the stop helper. If the monitor
    // lookup throws or finds no enabled monitor, the timer stays null and stopping becomes a
    // no-op.
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen._update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)";
    try
    {
      // The string passed here must match, character for character, the one passed to the failure
      // helper below. Both helpers look up their monitor by this exact text, so altering one copy
      // would split a method's timings and failure counts across different keys or find no monitor
      // at all.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen._update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");

      // A one-element array. The authorization helper receives the whole array, so adding a second
      // capability here would change what the caller must hold according to that helper's rules
      // for several capabilities.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      // A denial builds a message object from message id "1" with the printable capability name as
      // its only argument, then throws. The throw happens inside the try, so the
      // AuthorizationException catch below also counts it as a failure before rethrowing it
      // unchanged.
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Reached only after authorization succeeds. Any exception the superclass throws passes
      // through the catch chain below.
      super._update(itemIds, jobType, publisher, notified, jobId, status);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen._update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen._update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen._update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");
      throw __e;
    }
    catch (Exception __e) {
      // Wraps any other Exception, such as a RuntimeException from the superclass, in an
      // ApplicationException built from this class and the cause, so the method keeps to its
      // declared throws list. Errors are not Exceptions: they skip every catch and are not
      // counted, but the finally still runs.
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen._update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      // Runs on success, on every rethrow and on Errors, so a started timer is always stopped
      // exactly once per call.
      __reportStopToMonitor(__timer);
    }

    // Reached only when no exception escaped the try, so the LOG_END line marks successful
    // completion. A failed call logs LOG_BEGIN with no matching LOG_END.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- _update(ObjectId[] itemIds,JobType jobType,AutoPublisher publisher,Boolean notified,ObjectId jobId,AutoPublishItemStatus status)");
    }
  }

  /**
   * Removes one auto-publish item through the superclass after a VCM SITE_PUBLISH check. This is
   * one of three delist overloads that all run the same guard and differ only in argument type and
   * monitor key.
   */
  public void delist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- delist(AutoPublishItem item)");

      DebugUtil.logParam(__logger, "delist", "item", item);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublishItem item)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublishItem item)");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.delist(item);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublishItem item)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublishItem item)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublishItem item)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublishItem item)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- delist(AutoPublishItem item)");
    }
  }

  /**
   * Delists by publisher rather than by single item; the superclass decides which items match pub.
   * Needs VCM SITE_PUBLISH, and the monitor key text differs from the other overloads only in the
   * parameter list.
   */
  public void delist(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- delist(AutoPublisher pub)");

      DebugUtil.logParam(__logger, "delist", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublisher pub)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublisher pub)");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.delist(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- delist(AutoPublisher pub)");
    }
  }

  /**
   * Delists by managed object through the superclass, after the same VCM SITE_PUBLISH check as the
   * other overloads.
   */
  public void delist(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- delist(ManagedObject mo)");

      DebugUtil.logParam(__logger, "delist", "mo", mo);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(ManagedObject mo)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(ManagedObject mo)");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.delist(mo);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(ManagedObject mo)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(ManagedObject mo)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(ManagedObject mo)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delist(ManagedObject mo)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- delist(ManagedObject mo)");
    }
  }

  /**
   * Takes no arguments, so the debug block logs only LOG_BEGIN. The call still needs VCM
   * SITE_PUBLISH before super.delistAll runs.
   */
  public void delistAll() throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- delistAll()");
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delistAll()";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delistAll()");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.delistAll();
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delistAll()");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delistAll()");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delistAll()");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.delistAll()");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- delistAll()");
    }
  }

  /**
   * Returns whatever the superclass returns for the enlisted item, unchanged and possibly the same
   * reference passed in, after a VCM SITE_PUBLISH check.
   */
  public AutoPublishItem enlist(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- enlist(AutoPublishItem item)");

      DebugUtil.logParam(__logger, "enlist", "item", item);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(AutoPublishItem item)";
    // Assigned only inside the try. Because every catch either rethrows or throws a new exception,
    // the compiler accepts the later return as definitely assigned, and no value can be returned
    // from a failed call.
    AutoPublishItem __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(AutoPublishItem item)");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The superclass result is stored rather than returned here, so the finally block and the
      // LOG_END logging run before the value goes back to the caller.
      __retValue = super.enlist(item);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(AutoPublishItem item)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(AutoPublishItem item)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(AutoPublishItem item)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(AutoPublishItem item)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- enlist(AutoPublishItem item)");
    }
    return __retValue;
  }

  /**
   * Enlists by managed object and returns nothing, in contrast to the item overload. It also needs
   * VCM SITE_PUBLISH.
   */
  public void enlist(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- enlist(ManagedObject mo)");

      DebugUtil.logParam(__logger, "enlist", "mo", mo);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(ManagedObject mo)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(ManagedObject mo)");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.enlist(mo);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(ManagedObject mo)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(ManagedObject mo)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(ManagedObject mo)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlist(ManagedObject mo)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- enlist(ManagedObject mo)");
    }
  }

  /**
   * Enlists many items in one call and returns the int the superclass reports. The capability
   * checked here is VCM SITE_READ, not the SITE_PUBLISH used by the single-item enlist methods.
   */
  public int enlistBatch(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- enlistBatch(AutoPublishItem[] items)");

      DebugUtil.logParam(__logger, "enlistBatch", "items", items);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlistBatch(AutoPublishItem[] items)";
    int __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlistBatch(AutoPublishItem[] items)");

      // With this array, a caller holding only SITE_READ passes the check for batch enlistment.
      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.enlistBatch(items);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlistBatch(AutoPublishItem[] items)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlistBatch(AutoPublishItem[] items)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlistBatch(AutoPublishItem[] items)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.enlistBatch(AutoPublishItem[] items)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- enlistBatch(AutoPublishItem[] items)");
    }

    return __retValue;
  }

  /**
   * Looks up the stored item matching the given item via the superclass; needs VCM SITE_READ. A
   * null result from the superclass is passed straight back.
   */
  public AutoPublishItem find(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- find(AutoPublishItem item)");

      DebugUtil.logParam(__logger, "find", "item", item);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.find(AutoPublishItem item)";
    AutoPublishItem __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.find(AutoPublishItem item)");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.find(item);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.find(AutoPublishItem item)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.find(AutoPublishItem item)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.find(AutoPublishItem item)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.find(AutoPublishItem item)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- find(AutoPublishItem item)");
    }
    return __retValue;
  }

  /**
   * Returns the superclass's full item array as is; needs VCM SITE_READ. No copying or filtering
   * happens here.
   */
  public AutoPublishItem[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findAll()");
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findAll()";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findAll()");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.findAll();
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findAll()");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findAll()");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findAll()");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findAll()");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findAll()");
    }
    return __retValue;
  }

  /**
   * Unlike the other lookups, this method checks no capability itself. It only logs, times and
   * delegates, so any caller reaching it gets super.findById's result.
   */
  public AutoPublishItem findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findById(ObjectId id)");

      DebugUtil.logParam(__logger, "findById", "id", id);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findById(ObjectId id)";
    AutoPublishItem __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findById(ObjectId id)");

      // Called with no authorization step before it in this method.
      __retValue = super.findById(id);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findById(ObjectId id)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findById(ObjectId id)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findById(ObjectId id)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findById(ObjectId id)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findById(ObjectId id)");
    }
    return __retValue;
  }

  /**
   * Finds the items referring to one managed object reference. The parameter is named id but typed
   * ManagedObjectVCMRef. Needs VCM SITE_READ.
   */
  public AutoPublishItem[] findByItem(ManagedObjectVCMRef id)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByItem(ManagedObjectVCMRef id)");

      DebugUtil.logParam(__logger, "findByItem", "id", id);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByItem(ManagedObjectVCMRef id)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByItem(ManagedObjectVCMRef id)");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.findByItem(id);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByItem(ManagedObjectVCMRef id)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByItem(ManagedObjectVCMRef id)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByItem(ManagedObjectVCMRef id)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByItem(ManagedObjectVCMRef id)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByItem(ManagedObjectVCMRef id)");
    }
    return __retValue;
  }

  /**
   * Returns the items that the superclass associates with the given job id; needs VCM SITE_READ.
   */
  public AutoPublishItem[] findByJob(ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByJob(ObjectId jobId)");

      DebugUtil.logParam(__logger, "findByJob", "jobId", jobId);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByJob(ObjectId jobId)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByJob(ObjectId jobId)");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.findByJob(jobId);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByJob(ObjectId jobId)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByJob(ObjectId jobId)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByJob(ObjectId jobId)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByJob(ObjectId jobId)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByJob(ObjectId jobId)");
    }
    return __retValue;
  }

  /**
   * Returns the items that the superclass associates with the given publisher; needs VCM
   * SITE_READ.
   */
  public AutoPublishItem[] findByPublisher(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByPublisher(AutoPublisher pub)");

      DebugUtil.logParam(__logger, "findByPublisher", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByPublisher(AutoPublisher pub)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByPublisher(AutoPublisher pub)");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.findByPublisher(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByPublisher(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByPublisher(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByPublisher(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByPublisher(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByPublisher(AutoPublisher pub)");
    }
    return __retValue;
  }

  /**
   * Returns items in the given status via the superclass; needs VCM SITE_READ. A null status is
   * logged and forwarded as is.
   */
  public AutoPublishItem[] findByStatus(AutoPublishItemStatus status)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByStatus(AutoPublishItemStatus status)");

      DebugUtil.logParam(__logger, "findByStatus", "status", status);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByStatus(AutoPublishItemStatus status)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByStatus(AutoPublishItemStatus status)");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.findByStatus(status);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByStatus(AutoPublishItemStatus status)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByStatus(AutoPublishItemStatus status)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByStatus(AutoPublishItemStatus status)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.findByStatus(AutoPublishItemStatus status)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByStatus(AutoPublishItemStatus status)");
    }
    return __retValue;
  }

  /**
   * Takes a publisher and an enlister name and returns the superclass's array. Like findById, it
   * runs no capability check in this method.
   */
  public AutoPublishItem[] getUnpublishNotifications(AutoPublisher pub, String enlister)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- getUnpublishNotifications(AutoPublisher pub,String enlister)");

      DebugUtil.logParam(__logger, "getUnpublishNotifications", "pub", pub);
      DebugUtil.logParam(__logger, "getUnpublishNotifications", "enlister", enlister);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.getUnpublishNotifications(AutoPublisher pub,String enlister)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.getUnpublishNotifications(AutoPublisher pub,String enlister)");

      // Called straight after the timer starts; no authorization step precedes it here.
      __retValue = super.getUnpublishNotifications(pub, enlister);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.getUnpublishNotifications(AutoPublisher pub,String enlister)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.getUnpublishNotifications(AutoPublisher pub,String enlister)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.getUnpublishNotifications(AutoPublisher pub,String enlister)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.getUnpublishNotifications(AutoPublisher pub,String enlister)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- getUnpublishNotifications(AutoPublisher pub,String enlister)");
    }
    return __retValue;
  }

  /**
   * Passes the publisher and the minimum date through to the superclass and returns its array. It
   * needs only VCM SITE_READ, even though the name suggests items may be produced.
   */
  public AutoPublishItem[] recreate(AutoPublisher pub, Date minimum)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- recreate(AutoPublisher pub,Date minimum)");

      DebugUtil.logParam(__logger, "recreate", "pub", pub);
      DebugUtil.logParam(__logger, "recreate", "minimum", minimum);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.recreate(AutoPublisher pub,Date minimum)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.recreate(AutoPublisher pub,Date minimum)");

      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      __retValue = super.recreate(pub, minimum);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.recreate(AutoPublisher pub,Date minimum)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.recreate(AutoPublisher pub,Date minimum)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.recreate(AutoPublisher pub,Date minimum)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.recreate(AutoPublisher pub,Date minimum)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- recreate(AutoPublisher pub,Date minimum)");
    }
    return __retValue;
  }

  /**
   * Resumes one item through the superclass after a VCM SITE_PUBLISH check, with the same counting
   * and wrapping of failures as the other write methods.
   */
  public void resume(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- resume(AutoPublishItem item)");

      DebugUtil.logParam(__logger, "resume", "item", item);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.resume(AutoPublishItem item)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.resume(AutoPublishItem item)");

      Capability[] __capabilities = { VCM_SITE_PUBLISH };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.resume(item);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.resume(AutoPublishItem item)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.resume(AutoPublishItem item)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.resume(AutoPublishItem item)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.resume(AutoPublishItem item)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- resume(AutoPublishItem item)");
    }
  }

  /**
   * Forwards the item array to the superclass with no return value. The check here is VCM
   * SITE_READ, while the matching getter runs no check in this class.
   */
  public void setUnpublishNotifications(AutoPublishItem[] items)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- setUnpublishNotifications(AutoPublishItem[] items)");

      DebugUtil.logParam(__logger, "setUnpublishNotifications", "items", items);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.setUnpublishNotifications(AutoPublishItem[] items)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.setUnpublishNotifications(AutoPublishItem[] items)");

      // This array makes SITE_READ enough to call the setter.
      Capability[] __capabilities = { VCM_SITE_READ };

      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:SITE_READ";
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      super.setUnpublishNotifications(items);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.setUnpublishNotifications(AutoPublishItem[] items)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.setUnpublishNotifications(AutoPublishItem[] items)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.setUnpublishNotifications(AutoPublishItem[] items)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogicGen.setUnpublishNotifications(AutoPublishItem[] items)");
      throw new ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }

    // Written without braces; only the single debug statement belongs to this if.
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- setUnpublishNotifications(AutoPublishItem[] items)");
  }

  /**
   * Returns a running timer for the given key, or null when AsApiMonitors has no duration monitor
   * for it or that monitor is disabled. Callers treat null as "not timing", which is why the stop
   * helper checks for null.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key)
  {
    VgnDurationTimer __timer = null;
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);

    // The null check must come first: reading enabled on a missing monitor would throw inside the
    // try and turn an ordinary call into a wrapped ApplicationException.
    if ((__duration != null) && (__duration.enabled)) {
      __timer = __duration.start();
    }
    return __timer;
  }

  /**
   * Increments the counter registered under the same key as the duration monitor, but only when
   * one exists and is enabled. Otherwise the failure is not recorded anywhere and the original
   * exception still propagates.
   */
  private static final void __reportFailureToMonitor(String __key) {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);

    if ((__count != null) && (__count.enabled))
      __count.increment();
  }

  /**
   * Stopping is skipped for null, which covers both a disabled or missing monitor and a failure
   * before the timer was assigned.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null)
      __timer.stop();
  }

  /**
   * Loads a class by name for the static logger initializer. This runs during class
   * initialization, so a checked ClassNotFoundException cannot be thrown directly.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrown as NoClassDefFoundError, an unchecked Error that keeps only the message text, so
      // the failure can escape the static initializer.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
