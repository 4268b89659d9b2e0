/*
 * Adds debug logging, timing and failure counting around each workflow gateway operation inherited
 * from the superclass, which does the actual work. Each public method runs in the same order: log
 * the entry and its arguments when debug is on, start a duration timer under a key built from the
 * full method signature, delegate to super, then stop the timer in a finally block. On any
 * exception the method bumps a failure counter under the same key and then rethrows it. Exception
 * types declared in its throws clause pass through unchanged, and any other exception is wrapped
 * in an ApplicationException. The only shared state is static: the logger and the monitors that
 * AsApiMonitors returns for each key.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.javabean.IWfGatewayOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.util.Date;

/**
 * Wraps the WfGatewayOps operations of {@link WfGatewayOpsLogic} with debug
 * logging and API duration and failure monitoring.
 *
 * @see WfGatewayOpsLogic
 */
public class WfGatewayOpsLogicGen extends WfGatewayOpsLogic implements IWfGatewayOps
{
  /**
   * Reference to the logger.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger(WfGatewayOpsLogicGen.wfGatewayOpsLogicGenClass == null ? (WfGatewayOpsLogicGen.wfGatewayOpsLogicGenClass = classForName("com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen")) : WfGatewayOpsLogicGen.wfGatewayOpsLogicGenClass);

  /**
   * Object reference to the Managed Object Operations Logic.
   */
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();

  /**
   * Reference to the authorization logic.
   */
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

  /**
   * VCM.DELETE capability.
   */
  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

  /**
   * VCM.DEPLOY_AND_UNDEPLOY capability.
   */
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");

  /**
   * VCM.MODIFY capability.
   */
  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

  /**
   * VCM.MODIFY_ACL capability.
   */
  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");

  /**
   * VCM.MODIFY_TAX_ASSOCS capability.
   */
  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");

  /**
   * VCM.PROMOTE_AND_DEMOTE capability.
   */
  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");

  /**
   * VCM.SECURITY_READ capability.
   */
  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");

  /**
   * VCM.SECURITY_WRITE capability.
   */
  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

  /**
   * VCM.WORKFLOW_DEF_READ capability.
   */
  private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

  /**
   * Lazily resolved class object used for the logger.
   */
  static Class wfGatewayOpsLogicGenClass;

  /**
   * autoDeploymentJob(String payloadId,String siteName,String action) API operation.
   */
  public java.lang.String autoDeploymentJob(String payloadId, String siteName, String action)
    throws com.garderen.as.client.exception.ApplicationException
  {
    // The debug check comes first so that the logParam calls, one per argument, cost nothing when
    // debug logging is off.
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- autoDeploymentJob(String payloadId,String siteName,String action)");
      DebugUtil.logParam(__logger, "autoDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "siteName", siteName);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "action", action);
    }
    // Declared without an initializer. The compiler accepts the later return because the try
    // assigns it and every catch ends by throwing.
    java.lang.String __retValue;

    // Starts as null so the finally block can call __reportStopToMonitor even when no timer was
    // started.
    VgnDurationTimer __timer = null;
    // This one literal is used to look up both the duration monitor and the failure counter, so
    // both figures for this call share one name. Changing the text changes which monitors
    // AsApiMonitors returns.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.autoDeploymentJob(String payloadId,String siteName,String action)";
    // The timer is started inside the try. If __reportStartToMonitor itself throws, the failure is
    // still counted and the exception is wrapped like any other.
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The superclass method does the real work. This override adds only logging and monitoring,
      // and passes the arguments through in the same order.
      __retValue = super.autoDeploymentJob(payloadId,siteName,action);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      // A failure is counted before every rethrow, so the counter gets one increment for each call
      // that ends in an exception.
      __reportFailureToMonitor(__key);
      // An ApplicationException is rethrown as the same object, so callers see the original
      // message and cause. This catch must come before catch Exception, or Java rejects it as
      // unreachable.
      throw __e;
    }
    catch (final Exception __e)
    {
      // Catches everything else, including runtime exceptions from the delegate or from the
      // monitor lookup. It does not catch Errors.
      __reportFailureToMonitor(__key);
      // getClass() gives the runtime class, so the wrapper names this class, or a subclass if one
      // is in use.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      // Runs on normal return and on every exception path, so the duration covers both successful
      // and failed calls.
      __reportStopToMonitor(__timer);
    }

    // Reached only on a normal return. A call that throws has a LOG_BEGIN line but no matching
    // LOG_END.
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- autoDeploymentJob(String payloadId,String siteName,String action)");
    // The result from super is returned unchanged. This class never inspects or alters it.
    return __retValue;
  }


  /**
   * autoDeploymentJob(String payloadId,String siteName,String action,String inputs,String listDelimiter,String pairDelimiter) API operation.
   */
  public java.lang.String autoDeploymentJob(String payloadId, String siteName, String action, String inputs, String listDelimiter, String pairDelimiter)
    throws com.garderen.as.client.exception.ApplicationException
  {
    // Same envelope as the three-argument overload, but the three extra text arguments are each
    // logged separately.
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- autoDeploymentJob(String payloadId,String siteName,String action,String inputs,String listDelimiter,String pairDelimiter)");
      DebugUtil.logParam(__logger, "autoDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "siteName", siteName);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "action", action);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "inputs", inputs);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "listDelimiter", listDelimiter);
      DebugUtil.logParam(__logger, "autoDeploymentJob", "pairDelimiter", pairDelimiter);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // The key holds the full parameter list, so this overload is timed and counted apart from the
    // three-argument autoDeploymentJob rather than pooled with it.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.autoDeploymentJob(String payloadId,String siteName,String action,String inputs,String listDelimiter,String pairDelimiter)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // All six arguments go to the matching superclass overload in the order received.
      __retValue = super.autoDeploymentJob(payloadId,siteName,action,inputs,listDelimiter,pairDelimiter);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // As in the other methods, the declared ApplicationException passes through unwrapped after
      // the failure count.
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      // The timer is stopped whether the delegate returned or threw.
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- autoDeploymentJob(String payloadId,String siteName,String action,String inputs,String listDelimiter,String pairDelimiter)");
    return __retValue;
  }


  /**
   * cancelDeploymentJob(String payloadId,String jobId) API operation.
   */
  public java.lang.String cancelDeploymentJob(String payloadId, String jobId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    // Logs both identifiers only when debug is enabled, before the timer starts.
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- cancelDeploymentJob(String payloadId,String jobId)");
      DebugUtil.logParam(__logger, "cancelDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "cancelDeploymentJob", "jobId", jobId);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // For example, a cancel call looks up both monitors under exactly this string.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.cancelDeploymentJob(String payloadId,String jobId)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The job identifier and payload identifier go to super unchanged.
      __retValue = super.cancelDeploymentJob(payloadId,jobId);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      // An unexpected exception comes back to the caller as an ApplicationException that carries
      // the original as its cause.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    // The end line is logged only after the finally block has stopped the timer.
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- cancelDeploymentJob(String payloadId,String jobId)");
    return __retValue;
  }


  /**
   * completeDeploymentJob(String payloadId,String jobId) API operation.
   */
  public java.lang.String completeDeploymentJob(String payloadId, String jobId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // The pattern is the same as cancelDeploymentJob, but under its own monitor key.
      __logger.debug("LOG_BEGIN -- completeDeploymentJob(String payloadId,String jobId)");
      DebugUtil.logParam(__logger, "completeDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "completeDeploymentJob", "jobId", jobId);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // Completion has its own key, so its durations and failures are kept apart from cancel,
    // execute, release and undo.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.completeDeploymentJob(String payloadId,String jobId)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // Whatever string super returns is passed back as is.
      __retValue = super.completeDeploymentJob(payloadId,jobId);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      // Wrapping keeps the throws clause at ApplicationException alone, so callers need to handle
      // only that type.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- completeDeploymentJob(String payloadId,String jobId)");
    return __retValue;
  }


  /**
   * encodeInputs(String payloadId,String inputs,String listDelimiter,String pairDelimiter) API operation.
   */
  public java.lang.String encodeInputs(String payloadId, String inputs, String listDelimiter, String pairDelimiter)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // All four arguments are logged, including both delimiter strings.
      __logger.debug("LOG_BEGIN -- encodeInputs(String payloadId,String inputs,String listDelimiter,String pairDelimiter)");
      DebugUtil.logParam(__logger, "encodeInputs", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "encodeInputs", "inputs", inputs);
      DebugUtil.logParam(__logger, "encodeInputs", "listDelimiter", listDelimiter);
      DebugUtil.logParam(__logger, "encodeInputs", "pairDelimiter", pairDelimiter);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // This key is different from both autoDeploymentJob keys, even though the six-argument
    // overload takes the same inputs and delimiters.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.encodeInputs(String payloadId,String inputs,String listDelimiter,String pairDelimiter)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // Delegates with the payload identifier and the three input-related strings.
      __retValue = super.encodeInputs(payloadId,inputs,listDelimiter,pairDelimiter);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      // The timer stops before the end log line, so logging time is not included in the measured
      // duration.
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- encodeInputs(String payloadId,String inputs,String listDelimiter,String pairDelimiter)");
    return __retValue;
  }


  /**
   * enlist(String payloadId,String site,String stage,Date time,String jobType,String enlister) API operation.
   */
  public void enlist(String payloadId, String site, String stage, Date time, String jobType, String enlister)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- enlist(String payloadId,String site,String stage,Date time,String jobType,String enlister)");
      // The Date argument is logged through the same DebugUtil.logParam call as the text
      // arguments.
      DebugUtil.logParam(__logger, "enlist", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "enlist", "site", site);
      DebugUtil.logParam(__logger, "enlist", "stage", stage);
      DebugUtil.logParam(__logger, "enlist", "time", time);
      DebugUtil.logParam(__logger, "enlist", "jobType", jobType);
      DebugUtil.logParam(__logger, "enlist", "enlister", enlister);
    }

    // enlist returns nothing, so no result variable is declared, but the timer and key are handled
    // as in the methods that return a value.
    VgnDurationTimer __timer = null;
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.enlist(String payloadId,String site,String stage,Date time,String jobType,String enlister)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // A call made only for its effect. Success is shown only by the absence of an exception.
      super.enlist(payloadId,site,stage,time,jobType,enlister);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // The failure count happens before the rethrow, so an enlist that throws is still counted.
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- enlist(String payloadId,String site,String stage,Date time,String jobType,String enlister)");
    // An explicit return after the end log. Control reaches it only if the delegate did not throw.
    return;
  }


  /**
   * executeDeploymentJob(String payloadId,String jobId,String stageName) API operation.
   */
  public java.lang.String executeDeploymentJob(String payloadId, String jobId, String stageName)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // Logs the stage name along with the payload and job identifiers.
      __logger.debug("LOG_BEGIN -- executeDeploymentJob(String payloadId,String jobId,String stageName)");
      DebugUtil.logParam(__logger, "executeDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "executeDeploymentJob", "jobId", jobId);
      DebugUtil.logParam(__logger, "executeDeploymentJob", "stageName", stageName);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // Execution is monitored under its own key, apart from undoDeploymentJob, which takes the same
    // three parameters.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.executeDeploymentJob(String payloadId,String jobId,String stageName)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The stage name goes to super unchanged.
      __retValue = super.executeDeploymentJob(payloadId,jobId,stageName);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      // The timer stops in finally even when execution fails.
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- executeDeploymentJob(String payloadId,String jobId,String stageName)");
    return __retValue;
  }


  /**
   * exportPackage(String jobId) API operation.
   */
  public void exportPackage(String jobId)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // The only argument is the job identifier. No payload identifier is logged.
      __logger.debug("LOG_BEGIN -- exportPackage(String jobId)");
      DebugUtil.logParam(__logger, "exportPackage", "jobId", jobId);
    }

    VgnDurationTimer __timer = null;
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.exportPackage(String jobId)";
    try
    {
      // The timer is started in the try, as in the other methods.
      __timer = __reportStartToMonitor(__key);

      super.exportPackage(jobId);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final com.garderen.as.client.exception.ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // It is rethrown as the same object, after the failure counter has been incremented.
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      // Anything other than the two declared exception types is wrapped in an
      // ApplicationException.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- exportPackage(String jobId)");
    return;
  }


  /**
   * getXPath(String payloadId,String xpath,boolean topRelationOnly) API operation.
   */
  public java.lang.String getXPath(String payloadId, String xpath, boolean topRelationOnly)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- getXPath(String payloadId,String xpath,boolean topRelationOnly)");
      DebugUtil.logParam(__logger, "getXPath", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "getXPath", "xpath", xpath);
      // The boolean flag is logged like the other arguments, through logParam.
      DebugUtil.logParam(__logger, "getXPath", "topRelationOnly", topRelationOnly);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // The key names the flag parameter too, so any edit to the signature text changes the key that
    // getXPath is monitored under.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.getXPath(String payloadId,String xpath,boolean topRelationOnly)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The xpath string and the flag go to super untouched. Any evaluation happens there.
      __retValue = super.getXPath(payloadId,xpath,topRelationOnly);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      // The duration is recorded for successful and failed lookups alike.
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- getXPath(String payloadId,String xpath,boolean topRelationOnly)");
    return __retValue;
  }


  /**
   * releaseDeploymentJob(String payloadId,String jobId) API operation.
   */
  public java.lang.String releaseDeploymentJob(String payloadId, String jobId)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // Logs the payload and job identifiers before delegating the release.
      __logger.debug("LOG_BEGIN -- releaseDeploymentJob(String payloadId,String jobId)");
      DebugUtil.logParam(__logger, "releaseDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "releaseDeploymentJob", "jobId", jobId);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // A single-job release has its own key, apart from the site-wide releaseSiteDeploymentJobs.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.releaseDeploymentJob(String payloadId,String jobId)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // Delegates the release of one job, identified by payload and job id.
      __retValue = super.releaseDeploymentJob(payloadId,jobId);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- releaseDeploymentJob(String payloadId,String jobId)");
    return __retValue;
  }


  /**
   * releaseSiteDeploymentJobs(String siteId,int ageInMinutes) API operation.
   */
  public java.lang.String releaseSiteDeploymentJobs(String siteId, int ageInMinutes)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // Note that this method takes a site identifier rather than a payload identifier.
      __logger.debug("LOG_BEGIN -- releaseSiteDeploymentJobs(String siteId,int ageInMinutes)");
      DebugUtil.logParam(__logger, "releaseSiteDeploymentJobs", "siteId", siteId);
      // The int age is logged as passed. This class does not check it for range or sign, so zero
      // or negative values go to super unchanged.
      DebugUtil.logParam(__logger, "releaseSiteDeploymentJobs", "ageInMinutes", ageInMinutes);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.releaseSiteDeploymentJobs(String siteId,int ageInMinutes)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The age value is passed to super without conversion.
      __retValue = super.releaseSiteDeploymentJobs(siteId,ageInMinutes);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      // An unexpected exception from the site-wide release is counted and wrapped like the others.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- releaseSiteDeploymentJobs(String siteId,int ageInMinutes)");
    return __retValue;
  }


  /**
   * setStateApprovedForPayloadContents(String payloadId) API operation.
   */
  public void setStateApprovedForPayloadContents(String payloadId)
    throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- setStateApprovedForPayloadContents(String payloadId)");
      // Logs the payload identifier only.
      DebugUtil.logParam(__logger, "setStateApprovedForPayloadContents", "payloadId", payloadId);
    }

    VgnDurationTimer __timer = null;
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.setStateApprovedForPayloadContents(String payloadId)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The delegate can throw AuthorizationException, ValidationException or
      // ApplicationException, and each has its own catch below.
      super.setStateApprovedForPayloadContents(payloadId);
    }
    catch (final com.garderen.as.client.exception.AuthorizationException __e)
    {
      // An AuthorizationException is counted and rethrown unchanged, so callers can tell a
      // permission failure from other errors.
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final com.garderen.as.client.exception.ValidationException __e)
    {
      // A ValidationException also passes through with its own type.
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      // Only exceptions outside the three declared types are wrapped.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- setStateApprovedForPayloadContents(String payloadId)");
    return;
  }


  /**
   * setStateForPayloadContents(String payloadId,String state) API operation.
   */
  public void setStateForPayloadContents(String payloadId, String state)
    throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      __logger.debug("LOG_BEGIN -- setStateForPayloadContents(String payloadId,String state)");
      DebugUtil.logParam(__logger, "setStateForPayloadContents", "payloadId", payloadId);
      // Logs the requested state together with the payload identifier.
      DebugUtil.logParam(__logger, "setStateForPayloadContents", "state", state);
    }

    VgnDurationTimer __timer = null;
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.setStateForPayloadContents(String payloadId,String state)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // The state string goes to super as received. This class does not check it.
      super.setStateForPayloadContents(payloadId,state);
    }
    catch (final com.garderen.as.client.exception.AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // Same three-way passthrough as setStateApprovedForPayloadContents, so each declared type
      // reaches the caller unchanged.
      throw __e;
    }
    catch (final com.garderen.as.client.exception.ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      // Any other exception is counted once and then wrapped.
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- setStateForPayloadContents(String payloadId,String state)");
    return;
  }


  /**
   * undoDeploymentJob(String payloadId,String jobId,String stageName) API operation.
   */
  public java.lang.String undoDeploymentJob(String payloadId, String jobId, String stageName)
    throws com.garderen.as.client.exception.ApplicationException
  {
    if ( __logger.isDebugEnabled() )
    {
      // Logs the payload, job and stage arguments on entry.
      __logger.debug("LOG_BEGIN -- undoDeploymentJob(String payloadId,String jobId,String stageName)");
      DebugUtil.logParam(__logger, "undoDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(__logger, "undoDeploymentJob", "jobId", jobId);
      DebugUtil.logParam(__logger, "undoDeploymentJob", "stageName", stageName);
    }
    java.lang.String __retValue;

    VgnDurationTimer __timer = null;
    // Undo is keyed apart from executeDeploymentJob, even though the two take the same three
    // parameters.
    final String __key = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen.undoDeploymentJob(String payloadId,String jobId,String stageName)";
    try
    {
      __timer = __reportStartToMonitor(__key);

      // Delegates the undo with the stage name.
      __retValue = super.undoDeploymentJob(payloadId,jobId,stageName);
    }
    catch (final com.garderen.as.client.exception.ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (final Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    }
    finally
    {
      // The timer stops on every exit path.
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- undoDeploymentJob(String payloadId,String jobId,String stageName)");
    // Returns the delegate's string unchanged.
    return __retValue;
  }

  /**
   * Start monitoring the specified monitor key.
   * 
   * @param __key the key identifying the monitor
   * @return the started timer, or null if the monitor is missing or disabled
   */
  private static final VgnDurationTimer __reportStartToMonitor(final String __key)
  {
    // Returns null unless a monitor exists and is enabled. A null result makes
    // __reportStopToMonitor do nothing.
    VgnDurationTimer __timer = null;
    // Looked up on every call, so enabling or disabling a monitor in AsApiMonitors affects the
    // next call without touching this class.
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    if ( __duration != null && __duration.enabled ) // monitor exists and enabled
    {
      // The started timer is handed back to the caller, which must pass it to
      // __reportStopToMonitor for the duration to be recorded.
      __timer = __duration.start();
    } // else no-op
    return __timer;
  }

  /**
   * Report a failure to the specified monitor key.
   *
   * @param __key the key identifying the monitor
   */
  private static final void __reportFailureToMonitor(final String __key)
  {
    // Uses the same key as the duration lookup, but asks AsApiMonitors for a counter monitor
    // instead.
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    // A missing or disabled counter makes a failure report do nothing, while the exception itself
    // is still rethrown by the caller.
    if ( __count != null && __count.enabled ) // monitor exists and enabled
    {
      // One increment for each failed call.
      __count.increment();
    } // else no-op
  }

  /**
   * Stop the given duration timer, if any.
   * 
   * @param __timer VgnDurationTimer used to time the service method.
   */
  private static final void __reportStopToMonitor(final VgnDurationTimer __timer)
  {
    // The timer is null when no enabled duration monitor existed, or when starting it threw before
    // the assignment. Either way nothing is stopped.
    if ( __timer != null )
    {
      // Ends the duration measurement begun in __reportStartToMonitor.
      __timer.stop();
    } // else no-op
  }

  /**
   * Looks up a class by name for the static logger initializer. A static field initializer cannot
   * throw a checked exception, so ClassNotFoundException is turned into an Error here.
   */
  static Class classForName(String className)
  {
    try
    {
      // The name passed in is the fully qualified name of this class, so the lookup resolves the
      // class being initialized.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Only the message is carried over, and the original ClassNotFoundException is not attached
      // as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
