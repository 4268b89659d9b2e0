/*
 * Wraps each auto-publisher operation inherited from AutoPublisherOpsLogic with debug tracing,
 * duration timing, a capability check and failure counting, and leaves the real work to the
 * superclass. Three static helpers connect every method to the monitors. __reportStartToMonitor
 * looks up a duration monitor by the method's full signature string and hands back a timer or
 * null, __reportFailureToMonitor bumps the counter monitor found under that same string, and
 * __reportStopToMonitor ends the timer from each finally block. Of the twenty-two public
 * operations, thirteen demand VCM:SITE_PUBLISH, six demand VCM:SITE_READ and three delegate with
 * no check of their own. The logger, the authorization helper and the capability objects are
 * static, so every instance shares them.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.AutoPublisherNotification;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAutoPublisherOps;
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
 * Server-side wrapper around the inherited auto-publisher operations. Every public method runs the
 * same steps in the same order: trace the arguments when debug is on, start a duration timer,
 * check a capability where one is required, call the superclass, then count any failure.
 * ApplicationException, AuthorizationException and ValidationException are
 * rethrown as they are. Any other Exception, runtime ones included, is wrapped in an
 * ApplicationException, so callers only ever see the declared types. Errors are not caught and
 * pass through unchanged, but the finally block still stops the timer.
 */
public class AutoPublisherOpsLogicGen extends AutoPublisherOpsLogic
  implements IAutoPublisherOps
{
  /**
   * The logger is keyed by this class's Class object, which the conditional loads through
   * classForName and caches in autoPublisherOpsLogicGenClass. That field has no initializer of its
   * own, so it is still null when this line runs during static initialization, is set here, and
   * keeps the value afterwards. If the name string no longer matches a loadable class,
   * classForName raises NoClassDefFoundError and the whole class fails to initialize, so the
   * string must follow any rename or package move.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger(AutoPublisherOpsLogicGen.autoPublisherOpsLogicGenClass == null ? (AutoPublisherOpsLogicGen.autoPublisherOpsLogicGenClass = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen")) : AutoPublisherOpsLogicGen.autoPublisherOpsLogicGenClass);

  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  /**
   * One static authorization helper serves every instance, and each capability check in this class
   * goes through its isAuthorized with a one-element array.
   */
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");

  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");

  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");

  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");

  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");

  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

  /**
   * Required by thirteen operations, among them commit, run, start, stop, send, createChannelJobs
   * and createContentJobs. A caller without it gets an AuthorizationException before the
   * superclass is reached.
   */
  private static final Capability VCM_SITE_PUBLISH = new Capability("VCM", "SITE_PUBLISH");

  /**
   * Required by the six read operations: findAll, findByAssociation, findBySite, findBySiteStage,
   * isStarted and isUsing.
   */
  private static final Capability VCM_SITE_READ = new Capability("VCM", "SITE_READ");

  /**
   * Holds the Class object for the logger lookup above. It stays at its default null until that
   * initializer fills it, and nothing else in the class writes to it.
   */
  static Class autoPublisherOpsLogicGenClass;

  /**
   * Checks VCM:SITE_PUBLISH and returns the AlarmLevel from super.checkAlarms as given.
   */
  public AlarmLevel checkAlarms(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The guard keeps DebugUtil.logParam from rendering pub when debug output is off, so argument
    // formatting costs nothing in normal runs.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- checkAlarms(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "checkAlarms", "pub", pub);
    }
    // Starts as null so the finally block can always pass it to __reportStopToMonitor. This holds
    // even when the monitor lookup throws before a timer exists, or returns none.
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkAlarms(AutoPublisher pub)";
    AlarmLevel __retValue;
    try
    {
      // The timer begins before the authorization check, so the recorded duration covers denied
      // calls as well as the delegated work.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkAlarms(AutoPublisher pub)");
      // The array form lets isAuthorized judge a set of capabilities at once. Here the set holds
      // only VCM_SITE_PUBLISH.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      // When the check fails, the superclass is never called, so no auto-publisher state is
      // touched on behalf of an unauthorized caller.
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        // The message object carries the capability in its printable VCM:SITE_PUBLISH form as its
        // only argument, so the error names what was missing.
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        // This throw sits inside the try, so the AuthorizationException catch below sees it. A
        // denied call therefore adds one to the failure counter, the finally stops the timer, and
        // the same exception reaches the caller.
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The result is only stored here. It is returned after the finally block has stopped the
      // timer and the LOG_END line has been written.
      __retValue = super.checkAlarms(pub);
    }
    catch (ApplicationException __e) {
      // Failures are counted under the same signature string used for the timer, so the counter
      // and the duration monitor for one method pair up by key.
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkAlarms(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkAlarms(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkAlarms(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      // Reached only by exceptions that are none of the three declared types, for example a
      // NullPointerException from the superclass. It is counted like the others before being
      // wrapped.
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkAlarms(AutoPublisher pub)");
      // getClass() gives the runtime class, which is a subclass when one extends this wrapper. The
      // original exception goes along as the second argument.
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      // Runs on success and on every failure path, so the timer never stays open. With a null
      // timer the helper does nothing.
      __reportStopToMonitor(__timer);
    }
    // Reached only on normal completion, because any thrown exception leaves before this point. A
    // LOG_BEGIN with no matching LOG_END in the debug log therefore marks a failed call.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- checkAlarms(AutoPublisher pub)");
    }
    // Every catch ends in a throw, which is why the compiler accepts __retValue as definitely
    // assigned here.
    return __retValue;
  }

  /**
   * Requires VCM:SITE_PUBLISH and hands back the ObjectId array reference from super.checkPending,
   * with no filtering added by this wrapper.
   */
  public ObjectId[] checkPending(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- checkPending(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "checkPending", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkPending(AutoPublisher pub)";
    ObjectId[] __retValue;
    try
    {
      // If AsApiMonitors has no duration monitor for this exact signature string, the start helper
      // returns null and this call goes untimed. A typo in the string silently disables timing for
      // the method.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkPending(AutoPublisher pub)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      // The capability check receives nothing about pub, so its answer cannot vary with the
      // publisher being asked about.
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // pub goes to the superclass exactly as received. This layer does not check it for null.
      __retValue = super.checkPending(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkPending(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkPending(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkPending(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      // The broad Exception catch must stay after the three specific ones. Java rejects a catch
      // clause whose type an earlier, broader clause already covers.
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.checkPending(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    // Written only when super.checkPending returned normally.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- checkPending(AutoPublisher pub)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_PUBLISH and returns the AutoPublisher given back by super.commit, which this
   * wrapper does not alter.
   */
  public AutoPublisher commit(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- commit(AutoPublisher pub)");
      // pub is traced as passed in, before the commit. The returned object is not logged.
      DebugUtil.logParam(__logger, "commit", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.commit(AutoPublisher pub)";
    AutoPublisher __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.commit(AutoPublisher pub)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      // A commit is refused outright without VCM:SITE_PUBLISH, even for a publisher the caller may
      // read.
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // A failure inside super.commit surfaces through one of the catches below and still
      // increments the counter. This wrapper attempts no retry or rollback of its own.
      __retValue = super.commit(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.commit(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.commit(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.commit(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.commit(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- commit(AutoPublisher pub)");
    }
    return __retValue;
  }

  /**
   * A single VCM:SITE_PUBLISH check covers the whole channels array and the chosen jobType. The
   * decision is all or nothing for the batch rather than per channel.
   */
  public AutoPublishJob[] createChannelJobs(AutoPublisher pub, AutoPublishItem[] channels, JobType jobType)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      // Each of the three arguments gets its own logParam call, labelled with the method name and
      // the parameter name.
      DebugUtil.logParam(__logger, "createChannelJobs", "pub", pub);
      DebugUtil.logParam(__logger, "createChannelJobs", "channels", channels);
      DebugUtil.logParam(__logger, "createChannelJobs", "jobType", jobType);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)";
    AutoPublishJob[] __retValue;
    try
    {
      // Timing covers the whole batch as one measurement. A call with many channels and a call
      // with one are recorded under the same key.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // channels and jobType go to the superclass unchanged. This layer does not check for a null
      // or empty array.
      __retValue = super.createChannelJobs(pub, channels, jobType);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      throw __e;
    }
    catch (Exception __e) {
      // Any unexpected failure while building the channel jobs is counted once for the whole call,
      // not once per channel.
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
    }
    return __retValue;
  }

  /**
   * Follows the same contract as createChannelJobs but takes content items. One VCM:SITE_PUBLISH
   * check again covers the whole contents array.
   */
  public AutoPublishJob[] createContentJobs(AutoPublisher pub, AutoPublishItem[] contents, JobType jobType)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      DebugUtil.logParam(__logger, "createContentJobs", "pub", pub);
      DebugUtil.logParam(__logger, "createContentJobs", "contents", contents);
      DebugUtil.logParam(__logger, "createContentJobs", "jobType", jobType);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)";
    AutoPublishJob[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      // Denial here happens before any content job is built, so a refused call leaves no partial
      // batch from this layer.
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // contents and jobType pass through unchanged, in the same order as the caller gave them.
      __retValue = super.createContentJobs(pub, contents, jobType);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
    }
    return __retValue;
  }

  /**
   * No capability is checked here; the inherited createJob checks SITE_PUBLISH. The call is
   * still timed, and its failures are counted and wrapped the same way.
   */
  public AutoPublishJob createJob(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The trace still records the item, so calls are visible in the debug log even though this
    // method has no check of its own.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- createJob(AutoPublishItem item)");
      DebugUtil.logParam(__logger, "createJob", "item", item);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createJob(AutoPublishItem item)";
    AutoPublishJob __retValue;
    try
    {
      // With no capability check between the timer start and the delegation, the timed span here
      // covers only the superclass work.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createJob(AutoPublishItem item)");

      // An AuthorizationException raised by super.createJob still passes through the matching
      // catch below, so denials from the superclass are counted under this method's key too.
      __retValue = super.createJob(item);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createJob(AutoPublishItem item)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createJob(AutoPublishItem item)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createJob(AutoPublishItem item)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.createJob(AutoPublishItem item)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- createJob(AutoPublishItem item)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_READ and returns the AutoPublisher array from super.findAll, with no
   * filtering added here.
   */
  public AutoPublisher[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // With no parameters there is nothing for DebugUtil.logParam to record, so only the LOG_BEGIN
    // marker is written.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findAll()");
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findAll()";
    AutoPublisher[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findAll()");
      Capability[] __capabilities = { VCM_SITE_READ };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_READ";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The array reference from the superclass is returned as is.
      __retValue = super.findAll();
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findAll()");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findAll()");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findAll()");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findAll()");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findAll()");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_READ and looks publishers up through a ManagedObject, returning the array
   * from the superclass unchanged.
   */
  public AutoPublisher[] findByAssociation(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByAssociation(ManagedObject mo)");
      DebugUtil.logParam(__logger, "findByAssociation", "mo", mo);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findByAssociation(ManagedObject mo)";
    AutoPublisher[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findByAssociation(ManagedObject mo)");
      Capability[] __capabilities = { VCM_SITE_READ };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_READ";

        // __mo here is the authorization message and is unrelated to the mo parameter. A rename of
        // either must keep the two apart, or the wrong object reaches the exception or the
        // superclass.
        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // mo is forwarded untouched. The capability check above does not depend on which object it
      // names.
      __retValue = super.findByAssociation(mo);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findByAssociation(ManagedObject mo)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findByAssociation(ManagedObject mo)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findByAssociation(ManagedObject mo)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findByAssociation(ManagedObject mo)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByAssociation(ManagedObject mo)");
    }
    return __retValue;
  }

  /**
   * No capability is checked here; the inherited findById checks SITE_READ. Timing, failure
   * counting and exception wrapping still apply.
   */
  public AutoPublisher findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findById(ObjectId id)");
      DebugUtil.logParam(__logger, "findById", "id", id);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findById(ObjectId id)";
    AutoPublisher __retValue;
    try
    {
      // The timer still starts first, so findById calls are timed even though this wrapper adds no
      // check.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findById(ObjectId id)");

      // id goes straight to super.findById. Anything it throws outside the three declared types
      // comes back wrapped in an ApplicationException.
      __retValue = super.findById(id);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findById(ObjectId id)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findById(ObjectId id)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findById(ObjectId id)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findById(ObjectId id)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findById(ObjectId id)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_READ and returns every AutoPublisher the superclass finds for the given
   * SiteRef.
   */
  public AutoPublisher[] findBySite(SiteRef siteId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findBySite(SiteRef siteId)");
      DebugUtil.logParam(__logger, "findBySite", "siteId", siteId);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySite(SiteRef siteId)";
    AutoPublisher[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySite(SiteRef siteId)");
      // The capability is checked globally, not against the site in siteId, so holding
      // VCM:SITE_READ is enough whichever site is named.
      Capability[] __capabilities = { VCM_SITE_READ };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_READ";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // siteId passes through untouched. A null reference is left for the superclass to handle.
      __retValue = super.findBySite(siteId);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySite(SiteRef siteId)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySite(SiteRef siteId)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySite(SiteRef siteId)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySite(SiteRef siteId)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findBySite(SiteRef siteId)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_READ and returns a single AutoPublisher for a site and stage pair, not an
   * array, as the superclass gives it.
   */
  public AutoPublisher findBySiteStage(SiteRef siteId, String stage)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findBySiteStage(SiteRef siteId,String stage)");
      DebugUtil.logParam(__logger, "findBySiteStage", "siteId", siteId);
      // stage is a plain String and is logged as given. This wrapper does not compare it against
      // any list of known stages.
      DebugUtil.logParam(__logger, "findBySiteStage", "stage", stage);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySiteStage(SiteRef siteId,String stage)";
    AutoPublisher __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySiteStage(SiteRef siteId,String stage)");
      Capability[] __capabilities = { VCM_SITE_READ };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_READ";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Both arguments go to the superclass in their original order.
      __retValue = super.findBySiteStage(siteId, stage);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySiteStage(SiteRef siteId,String stage)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySiteStage(SiteRef siteId,String stage)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySiteStage(SiteRef siteId,String stage)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.findBySiteStage(SiteRef siteId,String stage)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findBySiteStage(SiteRef siteId,String stage)");
    }
    return __retValue;
  }

  /**
   * Demands VCM:SITE_PUBLISH even though it only returns items, so a caller holding just
   * VCM:SITE_READ is refused here.
   */
  public AutoPublishItem[] getEnlistments(AutoPublisher pub, Date maximum)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- getEnlistments(AutoPublisher pub,Date maximum)");
      DebugUtil.logParam(__logger, "getEnlistments", "pub", pub);
      // The maximum date is logged and passed on untouched. This layer does not compare it with
      // the current time.
      DebugUtil.logParam(__logger, "getEnlistments", "maximum", maximum);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.getEnlistments(AutoPublisher pub,Date maximum)";
    AutoPublishItem[] __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.getEnlistments(AutoPublisher pub,Date maximum)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The AutoPublishItem array from the superclass is returned without any change.
      __retValue = super.getEnlistments(pub, maximum);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.getEnlistments(AutoPublisher pub,Date maximum)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.getEnlistments(AutoPublisher pub,Date maximum)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.getEnlistments(AutoPublisher pub,Date maximum)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.getEnlistments(AutoPublisher pub,Date maximum)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- getEnlistments(AutoPublisher pub,Date maximum)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_PUBLISH and reports the superclass's answer about the job named by jobId on
   * pub.
   */
  public boolean isCompleted(AutoPublisher pub, ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- isCompleted(AutoPublisher pub,ObjectId jobId)");
      DebugUtil.logParam(__logger, "isCompleted", "pub", pub);
      DebugUtil.logParam(__logger, "isCompleted", "jobId", jobId);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isCompleted(AutoPublisher pub,ObjectId jobId)";
    // A primitive boolean needs no null handling. It is set only by the superclass call, because
    // every failure path throws instead of returning a default.
    boolean __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isCompleted(AutoPublisher pub,ObjectId jobId)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // A thrown exception never turns into a false result here, so a caller can tell "not
      // completed" apart from "could not ask".
      __retValue = super.isCompleted(pub, jobId);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isCompleted(AutoPublisher pub,ObjectId jobId)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isCompleted(AutoPublisher pub,ObjectId jobId)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isCompleted(AutoPublisher pub,ObjectId jobId)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isCompleted(AutoPublisher pub,ObjectId jobId)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- isCompleted(AutoPublisher pub,ObjectId jobId)");
    }
    return __retValue;
  }

  /**
   * Needs only VCM:SITE_READ, while isCompleted and isSuspended need VCM:SITE_PUBLISH. A user with
   * read rights alone can ask whether a publisher has started but is refused on those two.
   */
  public boolean isStarted(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- isStarted(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "isStarted", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isStarted(AutoPublisher pub)";
    boolean __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isStarted(AutoPublisher pub)");
      // Changing this capability would alter which users may poll the started state. It is the
      // only status query in the class that checks VCM_SITE_READ.
      Capability[] __capabilities = { VCM_SITE_READ };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_READ";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The boolean is taken straight from the superclass.
      __retValue = super.isStarted(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isStarted(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isStarted(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isStarted(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isStarted(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- isStarted(AutoPublisher pub)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_PUBLISH and asks about one job, identified by jobId, on the given publisher.
   */
  public boolean isSuspended(AutoPublisher pub, ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- isSuspended(AutoPublisher pub,ObjectId jobId)");
      DebugUtil.logParam(__logger, "isSuspended", "pub", pub);
      DebugUtil.logParam(__logger, "isSuspended", "jobId", jobId);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isSuspended(AutoPublisher pub,ObjectId jobId)";
    boolean __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isSuspended(AutoPublisher pub,ObjectId jobId)");
      // Denial here is counted under isSuspended's own key, separate from isCompleted's.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // pub and jobId go to the superclass together. This layer does not check that the job
      // belongs to the publisher.
      __retValue = super.isSuspended(pub, jobId);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isSuspended(AutoPublisher pub,ObjectId jobId)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isSuspended(AutoPublisher pub,ObjectId jobId)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isSuspended(AutoPublisher pub,ObjectId jobId)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isSuspended(AutoPublisher pub,ObjectId jobId)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- isSuspended(AutoPublisher pub,ObjectId jobId)");
    }
    return __retValue;
  }

  /**
   * Asks about a PublishPolicy rather than a publisher, and requires VCM:SITE_READ.
   */
  public boolean isUsing(PublishPolicy policy)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- isUsing(PublishPolicy policy)");
      DebugUtil.logParam(__logger, "isUsing", "policy", policy);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isUsing(PublishPolicy policy)";
    boolean __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isUsing(PublishPolicy policy)");
      // The read capability suffices because the call only reports a boolean.
      Capability[] __capabilities = { VCM_SITE_READ };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_READ";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_READ" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The policy object is forwarded as received.
      __retValue = super.isUsing(policy);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isUsing(PublishPolicy policy)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isUsing(PublishPolicy policy)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isUsing(PublishPolicy policy)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.isUsing(PublishPolicy policy)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- isUsing(PublishPolicy policy)");
    }
    return __retValue;
  }

  /**
   * Requires VCM:SITE_PUBLISH and returns nothing, so no result is held across the finally block.
   */
  public void notifyUnpublishItems(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- notifyUnpublishItems(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "notifyUnpublishItems", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.notifyUnpublishItems(AutoPublisher pub)";
    try
    {
      // Even a void call is timed and counted under its own signature key.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.notifyUnpublishItems(AutoPublisher pub)");
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Completion is signalled only by returning without an exception.
      super.notifyUnpublishItems(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.notifyUnpublishItems(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.notifyUnpublishItems(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.notifyUnpublishItems(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.notifyUnpublishItems(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      // Written only after super.notifyUnpublishItems returned normally.
      __logger.debug("LOG_END -- notifyUnpublishItems(AutoPublisher pub)");
    }
  }

  /**
   * No capability is checked here; the inherited publish checks SITE_PUBLISH. Timing, failure
   * counting and exception wrapping still apply.
   */
  public void publish(AutoPublishJob job)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The job is traced before delegation, so the debug log shows what was handed to the
    // superclass even if publishing then fails.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- publish(AutoPublishJob job)");
      DebugUtil.logParam(__logger, "publish", "job", job);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.publish(AutoPublishJob job)";
    try
    {
      // Only the timer stands between the trace and the superclass call. The duration therefore
      // measures the inherited publish alone.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.publish(AutoPublishJob job)");

      // The job goes to super.publish with no check here. Failures come back to the caller as one
      // of the three declared exception types, each counted first.
      super.publish(job);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.publish(AutoPublishJob job)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.publish(AutoPublishJob job)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.publish(AutoPublishJob job)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.publish(AutoPublishJob job)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- publish(AutoPublishJob job)");
    }
  }

  /**
   * Requires VCM:SITE_PUBLISH. Like the other void operations, its only result is returning
   * normally or throwing.
   */
  public void run(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- run(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "run", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.run(AutoPublisher pub)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.run(AutoPublisher pub)");
      // The check runs on every call, so an authorization change takes effect on the next run
      // without restarting anything in this class.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // pub is forwarded as received.
      super.run(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.run(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.run(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.run(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.run(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- run(AutoPublisher pub)");
    }
  }

  /**
   * Requires VCM:SITE_PUBLISH and takes a notification object rather than a publisher.
   */
  public void send(AutoPublisherNotification notification)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- send(AutoPublisherNotification notification)");
      DebugUtil.logParam(__logger, "send", "notification", notification);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.send(AutoPublisherNotification notification)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.send(AutoPublisherNotification notification)");
      // The capability is the same one used for run, start and stop, so any caller who may control
      // a publisher may also send notifications through it.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The notification passes through unchanged. Delivery failures raised by the superclass are
      // counted and rethrown or wrapped below.
      super.send(notification);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.send(AutoPublisherNotification notification)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.send(AutoPublisherNotification notification)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.send(AutoPublisherNotification notification)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.send(AutoPublisherNotification notification)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- send(AutoPublisherNotification notification)");
    }
  }

  /**
   * Requires VCM:SITE_PUBLISH.
   */
  public void start(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- start(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "start", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.start(AutoPublisher pub)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.start(AutoPublisher pub)");
      // A user who can only read publishers, and so pass isStarted, is denied here.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // pub goes to super.start unchanged.
      super.start(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.start(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.start(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.start(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.start(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- start(AutoPublisher pub)");
    }
  }

  /**
   * Requires VCM:SITE_PUBLISH, the same capability as start, so any caller able to start a
   * publisher can also stop it.
   */
  public void stop(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- stop(AutoPublisher pub)");
      DebugUtil.logParam(__logger, "stop", "pub", pub);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.stop(AutoPublisher pub)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.stop(AutoPublisher pub)");
      // The check comes before delegation, so a denied stop leaves the publisher in whatever state
      // it was already in.
      Capability[] __capabilities = { VCM_SITE_PUBLISH };
      if (!__authorization.isAuthorized(__capabilities))
      {
        String __capabilitiesPrintable = "VCM:SITE_PUBLISH";

        MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:SITE_PUBLISH" });

        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // pub goes to super.stop unchanged.
      super.stop(pub);
    }
    catch (ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.stop(AutoPublisher pub)");
      throw __e;
    }
    catch (AuthorizationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.stop(AutoPublisher pub)");
      throw __e;
    }
    catch (ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.stop(AutoPublisher pub)");
      throw __e;
    }
    catch (Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen.stop(AutoPublisher pub)");
      throw new ApplicationException(getClass(), __e);
    }
    finally {
      __reportStopToMonitor(__timer);
    }
    // Without braces, only the single debug call belongs to this if.
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- stop(AutoPublisher pub)");
  }

  /**
   * Returns null when AsApiMonitors has no duration monitor for the key or the monitor is
   * disabled. With monitoring switched off, for example, every call here yields null and
   * __reportStopToMonitor then does nothing.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key)
  {
    VgnDurationTimer __timer = null;
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);

    if (__duration != null) {
      // The enabled flag is read once. If the monitor is disabled after start, the timer already
      // returned is still stopped in the caller's finally.
      boolean enabled = __duration.enabled;
      if (enabled) {
        // A timer exists only from this point, and only this branch produces one.
        __timer = __duration.start();
      }
    }
    return __timer;
  }

  /**
   * Adds one to the counter monitor registered under the key. It does nothing when no such monitor
   * exists or it is disabled.
   */
  private static final void __reportFailureToMonitor(String __key)
  {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);

    if (__count != null) {
      boolean enabled = __count.enabled;
      // Each failing call increments exactly once, because each catch block calls this helper a
      // single time before leaving.
      if (enabled)
        __count.increment();
    }
  }

  /**
   * Null-safe, so callers can pass the result of __reportStartToMonitor straight through without
   * checking it.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null)
      __timer.stop();
  }

  /**
   * Turns the checked ClassNotFoundException into an Error, which a static field initializer such
   * as the logger's may throw. Letting a checked exception escape there would not compile.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message text is kept. The ClassNotFoundException itself is not attached to the
      // new Error.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
