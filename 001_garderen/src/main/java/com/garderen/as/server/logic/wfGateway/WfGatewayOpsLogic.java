/*
 * Serves as the server-side workflow gateway, keyed mainly by a workflow payload id. It sets the
 * state of a payload's content items, drives deployment jobs through WfDeploymentClient, and
 * answers XPath queries over an XML view of the payload's process that is built on demand.
 * Iterator, sub-process, enlistment and translation calls are passed on to WfGatewayUtil. Every
 * public method except exportPackage pushes the "vcm.workflow" logging context, after any argument
 * validation, and pops it in a finally block. Most failures are wrapped and rethrown, some after
 * the transaction is marked rollback-only. Deployment-job failures are instead logged and returned
 * as text.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IManagedObjectOpsLocal;
import com.garderen.as.client.ejb.IWfGatewayOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WorkflowComponent;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.job.ServerLogicJobMsg;
import com.garderen.as.server.logic.job.WfDeploymentClient;
import com.garderen.as.server.persist.dao.AsSiteStageAssocDao;
import com.garderen.as.server.persist.dao.JobStageAssocDao;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.org.apache.xpath.internal.xpath.XObject;
import com.garderen.org.apache.xpath.internal.xpath.XPathAPI;
import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class WfGatewayOpsLogic
  extends OpsLogic
  implements IWfGatewayOps
{
  private static final String CMS_PACKAGE_BUNDLE_COMMENT = "Created for Job ";
  private static final String PAR_FILENAME = "ExportPackage.par";
  public static final String SUCCESS = "";
  public static final String EMPTY_STRING = "";
  private static final String DEPLOYMENT_EXCEPTION = "DEPLOYMENT EXCEPTION: ";
  private static final String DEPLOYMENT_INFO = "DEPLOYMENT INFO: ";
  private static final ContextLogger log = LoggingManager.getContextLogger(WfGatewayOpsLogic.class);
  /**
   * Optional locally injected workflow service. When it is null, setStateForPayloadContents gets a
   * new instance from OpsFactory on every call.
   */
  public IWorkflowMgmtOpsLocal workflowMgmtOpsLocal = null;
  public IManagedObjectOpsLocal managedObjectOpsLocal = null;

  /**
   * The public methods push this context on entry and pop it in their finally blocks, so log lines
   * from nested calls carry it.
   */
  protected String getLoggingContext()
  {
    return "vcm.workflow";
  }

  /**
   * Applies ManagedObjectStatus.APPROVED to the payload items through setStateForPayloadContents.
   * The nested call pushes its own logging context and marks rollback-only on its own failure. The
   * outer catch marks rollback-only again and rethrows through exception(e).
   */
  public void setStateApprovedForPayloadContents(String payloadId)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("setStateApprovedForPayloadContents(String payloadId)");
      DebugUtil.logParam(log, "setStateApprovedForPayloadContents", "payloadId", payloadId);
    }
    try {
      setStateForPayloadContents(payloadId, ManagedObjectStatus.APPROVED.toString());
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Sets the given workflow state on each content item of the payload. An item is updated only
   * after ManagedObject.findByContentManagementId finds it. If the id does not name a WfPayload,
   * the cast throws ClassCastException. That failure, like any other, marks the transaction
   * rollback-only and is rethrown through exception(e).
   */
  public void setStateForPayloadContents(String payloadId, String state)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("setStateForPayloadContents(String payloadId,String state)");
      DebugUtil.logParam(log, "setStateForPayloadContents", "payloadId", payloadId);
      DebugUtil.logParam(log, "setStateForPayloadContents", "state", state);
    }
    try {
      CMS cms = ConfigUtil.getCMS();
      Object found = cms.findObjectById(new ObjectId(payloadId));
      WfPayload payload = (WfPayload)found;
      // The keys of the content map are the content management ids of the payload items. The
      // values are not used here.
      Map map = payload.getContent("/");
      Set set = map.keySet();
      IWorkflowMgmtOps wf = null;
      // The injected local interface is preferred. Otherwise the workflow ops come from
      // OpsFactory.
      if (this.workflowMgmtOpsLocal != null)
        wf = this.workflowMgmtOpsLocal;
      else {
        wf = (IWorkflowMgmtOps)OpsFactory.create(IWorkflowMgmtOps.class);
      }
      // Both retry settings come from the workflow component of the AS configuration and are read
      // once per call.
      WorkflowComponent wc = ConfigUtil.getASComponent().getWorkflowComponent();

      // The wait goes directly to Thread.sleep, so it is in milliseconds. The retry count bounds
      // how many passes are made over the ids that are still unresolved.
      int wait = wc.getAutoApproveWaitTime();
      int retries = wc.getAutoApproveRetries();
      // Items not yet known as managed objects are retried after a wait, up to the configured retry count
      while (set.size() > 0) {
        // Ids not found in this pass are collected here and become the working set of the next
        // pass.
        Set waitLonger = new HashSet(set.size());
        for (Iterator it = set.iterator(); it.hasNext(); ) {
          String managementId = it.next().toString();
          ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(managementId), null);

          if (mo != null) {
            // The state is set by content management id, not through the found object.
            wf.setState(managementId, state);
          }
          else {
            waitLonger.add(managementId);
          }

        }

        set = waitLonger;
        // Worked example with retries = 3 and one id that is never found. Pass 1 misses it,
        // retries becomes 2, sleep. Pass 2, retries becomes 1, sleep. Pass 3, retries becomes 0,
        // break. At most `retries` passes run, and at least one runs even when retries ≤ 0. Ids
        // still unknown after the last pass are dropped without an error.
        if (--retries < 1) {
          break;
        }
        try
        {
          // An interrupted or failed sleep is swallowed and the next pass starts early. No sleep
          // happens once every id is resolved, because the loop then ends.
          if (set.size() != 0)
            Thread.sleep(wait);
        }
        catch (Exception localException) {
        }
      }
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Runs deployment job jobId at stageName and returns the text from
   * WfDeploymentClient.executeJob. Exceptions are not thrown. Instead the transaction is marked
   * rollback-only, the exception text is logged at info level and returned as the result, so
   * callers must inspect the string.
   */
  public String executeDeploymentJob(String payloadId, String jobId, String stageName)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("executeDeploymentJob(String payloadId,String jobId,String stageName)");
      DebugUtil.logParam(log, "executeDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "executeDeploymentJob", "jobId", jobId);
      DebugUtil.logParam(log, "executeDeploymentJob", "stageName", stageName);
    }
    // Starts as null and is replaced by whatever the client returns.
    String results = null;
    try {
      usePayload(payloadId);
      results = WfDeploymentClient.executeJob(jobId, stageName);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      // Returning from inside the catch still runs the finally block, so the logging context is
      // popped on both paths.
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Cancels jobId through the deployment client. On success it returns the unchanged initial value
   * of results, because the client call yields nothing. Errors are returned as text, as in
   * executeDeploymentJob.
   */
  public String cancelDeploymentJob(String payloadId, String jobId)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("cancelDeploymentJob(String payloadId,String jobId)");
      DebugUtil.logParam(log, "cancelDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "cancelDeploymentJob", "jobId", jobId);
    }
    String results = "";
    try {
      usePayload(payloadId);
      WfDeploymentClient.cancelJob(jobId);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Marks jobId complete through WfDeploymentClient. On failure the transaction becomes
   * rollback-only, and the exception text is logged and returned.
   */
  public String completeDeploymentJob(String payloadId, String jobId)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("completeDeploymentJob(String payloadId,String jobId)");
      DebugUtil.logParam(log, "completeDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "completeDeploymentJob", "jobId", jobId);
    }
    String results = "";
    try {
      usePayload(payloadId);
      WfDeploymentClient.completeJob(jobId);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Undoes jobId at stageName. The stage name is not checked here and goes to the client
   * unchanged. Error handling matches the other deployment-job methods.
   */
  public String undoDeploymentJob(String payloadId, String jobId, String stageName)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("undoDeploymentJob(String payloadId,String jobId,String stageName)");
      DebugUtil.logParam(log, "undoDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "undoDeploymentJob", "jobId", jobId);
      DebugUtil.logParam(log, "undoDeploymentJob", "stageName", stageName);
    }

    String results = "";
    try {
      usePayload(payloadId);
      WfDeploymentClient.undoJob(jobId, stageName);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Releases jobId through the deployment client. Any failure is reported as the returned
   * exception text.
   */
  public String releaseDeploymentJob(String payloadId, String jobId)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("releaseDeploymentJob(String payloadId,String jobId)");
      DebugUtil.logParam(log, "releaseDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "releaseDeploymentJob", "jobId", jobId);
    }

    String results = "";
    try {
      usePayload(payloadId);
      WfDeploymentClient.releaseJob(jobId);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Works per site rather than per payload. siteId and ageInMinutes go straight to
   * WfDeploymentClient.releaseSiteJobs, which decides how the age selects jobs.
   */
  public String releaseSiteDeploymentJobs(String siteId, int ageInMinutes)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("releaseSiteDeploymentJobs(String siteId,int ageInMinutes)");
      DebugUtil.logParam(log, "releaseSiteDeploymentJobs", "siteId", siteId);
      DebugUtil.logParam(log, "releaseSiteDeploymentJobs", "ageInMinutes", ageInMinutes);
    }

    String results = "";
    try {
      WfDeploymentClient.releaseSiteJobs(siteId, ageInMinutes);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Starts an automatic deployment of all the payload's items to siteName with the given action.
   * The content keys become ObjectIds, and inputs is decoded into a map by WfProcessData.decode
   * using the two delimiters. Both are then handed to WfDeploymentClient.autoJob.
   */
  public String autoDeploymentJob(String payloadId, String siteName, String action, String inputs, String listDelimiter, String pairDelimiter)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("autoDeploymentJob(String payloadId,String siteName,String action,String inputs,String listDelimiter,String pairDelimiter)");
      DebugUtil.logParam(log, "autoDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "autoDeploymentJob", "siteName", siteName);
      DebugUtil.logParam(log, "autoDeploymentJob", "action", action);
      DebugUtil.logParam(log, "autoDeploymentJob", "inputs", inputs);
      DebugUtil.logParam(log, "autoDeploymentJob", "listDelimiter", listDelimiter);
      DebugUtil.logParam(log, "autoDeploymentJob", "pairDelimiter", pairDelimiter);
    }

    String results = "";
    try
    {
      // A missing payload does not raise an exception. A message naming the id is returned, and
      // the transaction is not marked rollback-only.
      WfPayload payload = getPayload(payloadId);
      if (payload == null) {
        results = "autoDeploymentJob failed, payload not found for Id: " + payloadId;
        if (log.isDebugEnabled()) { log.debug(results); }
        return results;
      }

      Map map = payload.getContent("/");
      Set set = map.keySet();
      // An empty payload ends the call early, logs only at debug level, and returns the same
      // initial value that a successful run returns.
      if (set.size() == 0) {
        if (log.isDebugEnabled()) {
          log.debug("autoDeploymentJob aborted. There were no content items in payload.");
        }
        return results;
      }
      // The list is presized to the item count, and its order follows the key set's iteration
      // order.
      ArrayList contentList = new ArrayList(set.size());
      for (Iterator it = set.iterator(); it.hasNext(); ) {
        String managementId = it.next().toString();
        contentList.add(new ObjectId(managementId));
      }

      // Decoding happens only after the payload checks. A malformed inputs string therefore fails
      // here and, like any other error, is returned as text.
      Map inputsMap = WfProcessData.decode(inputs, listDelimiter, pairDelimiter);
      WfDeploymentClient.autoJob(siteName, action, contentList, inputsMap);
    }
    catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicJobMsg.getMsgObject("9", results);
      if (log.isInfoEnabled()) {
        log.info(msg);
      }
      return results;
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }

  /**
   * Equivalent to the six-argument overload with inputs and both delimiters passed as null. That
   * call already turns its own exceptions into returned text, so this catch mostly sees failures
   * raised outside it. It marks rollback-only and rethrows them through applicationException(e).
   */
  public String autoDeploymentJob(String payloadId, String siteName, String action)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("autoDeploymentJob(String payloadId,String siteName,String action)");
      DebugUtil.logParam(log, "autoDeploymentJob", "payloadId", payloadId);
      DebugUtil.logParam(log, "autoDeploymentJob", "siteName", siteName);
      DebugUtil.logParam(log, "autoDeploymentJob", "action", action);
    }
    try {
      return autoDeploymentJob(payloadId, siteName, action, null, null, null);
    } catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw applicationException(e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Thin wrapper over WfGatewayUtil.encodeInputs. Failures are wrapped by
   * ApplicationException.getOne, and the transaction is not marked rollback-only.
   */
  public String encodeInputs(String payloadId, String inputs, String listDelimiter, String pairDelimiter)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("encodeInputs(String payloadId,String inputs,String listDelimiter,String pairDelimiter)");
      DebugUtil.logParam(log, "encodeInputs", "payloadId", payloadId);
      DebugUtil.logParam(log, "encodeInputs", "inputs", inputs);
      DebugUtil.logParam(log, "encodeInputs", "listDelimiter", listDelimiter);
      DebugUtil.logParam(log, "encodeInputs", "pairDelimiter", pairDelimiter);
    }
    try {
      return WfGatewayUtil.encodeInputs(payloadId, inputs, listDelimiter, pairDelimiter);
    }
    catch (Exception e) {
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Delegates to WfGatewayUtil for the payload's site association. Like encodeInputs, it wraps
   * failures without marking rollback-only.
   */
  public String getUniqueSiteAssociation(String payloadId)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getUniqueSiteAssociation(String payloadId)");
      DebugUtil.logParam(log, "getUniqueSiteAssociation", "payloadId", payloadId);
    }
    try {
      return WfGatewayUtil.getUniqueSiteAssociation(payloadId);
    }
    catch (Exception e) {
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Passes the enlistment details straight to WfGatewayUtil.enlist. Unlike encodeInputs and
   * getUniqueSiteAssociation, a failure here marks the transaction rollback-only before it is
   * wrapped and thrown.
   */
  public void enlist(String payloadId, String site, String stage, Date time, String jobType, String enlister)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("enlist(String payloadId,String site,String stage,Date time,String jobType,String enlister)");
      DebugUtil.logParam(log, "enlist", "payloadId", payloadId);
      DebugUtil.logParam(log, "enlist", "site", site);
      DebugUtil.logParam(log, "enlist", "stage", stage);
      DebugUtil.logParam(log, "enlist", "time", time);
      DebugUtil.logParam(log, "enlist", "jobType", jobType);
      DebugUtil.logParam(log, "enlist", "enlister", enlister);
    }
    try {
      WfGatewayUtil.enlist(payloadId, site, stage, time, jobType, enlister);
    }
    catch (Exception e) {
      enableInTransactionRollbackOnlyMode();
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  /**
   * Builds an XPathTask snapshot of the payload's process and items, then evaluates xpath against
   * it. The whole document is rebuilt on each call, so the cost grows with the item count and the
   * size of each item's XML. For example, count(/process/payload/item) evaluates to the number of
   * found items.
   */
  public String getXPath(String payloadId, String xpath, boolean topRelationOnly)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("getXPath(String payloadId,String xpath,boolean topRelationOnly)");
      DebugUtil.logParam(log, "getXPath", "payloadId", payloadId);
      DebugUtil.logParam(log, "getXPath", "xpath", xpath);
      DebugUtil.logParam(log, "getXPath", "topRelationOnly", topRelationOnly);
    }

    // Stays null when the expression yields no result. Failures are logged at debug level and
    // rethrown as an ApplicationException.
    String result = null;
    try {
      // Construction does all the loading; evaluation afterwards only queries the built DOM.
      XPathTask xpathTask = new XPathTask(payloadId, topRelationOnly);
      result = xpathTask.evalXPathExpr(xpath);
    }
    catch (Exception e) {
      if (log.isDebugEnabled()) {
        log.debug("getXPath exception", e);
      }
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, e);
    }
    finally {
      ContextLogger.popContext();
    }
    // This runs after the finally has popped the context, so the debug line is written outside the
    // vcm.workflow context.
    if (log.isDebugEnabled()) {
      log.debug("getXPath(payloadId=" + payloadId + ", xpath=" + xpath + ", topRelationOnly=" + topRelationOnly + ") returns " + result);
    }

    return result;
  }

  /**
   * Builds, in its constructor, one DOM document that describes a payload's workflow process, and
   * evaluates XPath expressions against it. process/properties holds id, name, startTime,
   * timeoutTime, priority and requester. process/inputs has one child per process input, named
   * after that input. process/payload has one item element per found managed object. Each item
   * carries an id attribute, the Vign* metadata elements and the object's own XML root.
   */
  private static class XPathTask
  {
    /**
     * Filled once by the constructor and afterwards only read by evalXPathExpr and toXML.
     */
    private Document document = null;

    DocumentBuilderFactory dbf = null;
    /**
     * Shared by every parseString call, both for the skeleton and for each item's XML.
     * DocumentBuilder is not thread-safe, so an XPathTask must stay on one thread.
     */
    DocumentBuilder parser = null;

    /**
     * Parses a complete XML string with the shared parser. Malformed input propagates the parser's
     * exception to the caller.
     */
    public Document parseString(String inString)
      throws Exception
    {
      Document doc = null;
      StringReader stringReader = new StringReader(inString);
      doc = this.parser.parse(new InputSource(stringReader));
      return doc;
    }

    /**
     * Loads the payload, its workflow process and the process's input data, then fills the
     * skeleton document. The payload bundle is fetched with only the process-id flag set, which is
     * enough to resolve the WfProcess.
     */
    public XPathTask(String payloadId, boolean topRelationOnly)
      throws Exception
    {
      WfProcess process = null;
      IProcessData inputs = null;
      WfPayload payload = null;
      try
      {
        CMS cmsOps = ConfigUtil.getCMS();
        WfOps wfOps = ConfigUtil.getWfOps();
        payload = (WfPayload)cmsOps.findObjectById(new ObjectId(payloadId));
        WfPayloadBundleFlags bundleFlags = new WfPayloadBundleFlags();
        bundleFlags.setProcessId();
        WfPayloadBundle bundle = (WfPayloadBundle)payload.getBundle(bundleFlags);
        WfProcessId wfProcessId = WfProcessId.getOne(bundle.getProcessId());
        process = wfOps.getProcess(wfProcessId);
        inputs = process.getInputProcessData();
        // parseString relies on parser, so the skeleton parse can only happen after the factory
        // and parser are created here.
        this.dbf = DocumentBuilderFactory.newInstance();
        // External entities are not resolved when parsing item XML
        this.dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        this.dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        this.parser = this.dbf.newDocumentBuilder();
        // Fixed skeleton. Its three empty containers are found by tag name below and filled in
        // order.
        this.document = parseString("<process><properties/><inputs/><payload/></process>");

        WfId processId = null;
        String processName = null;
        String requesterName = null;
        Date startTime = null;
        Date timeoutTime = null;
        WfPriority priority = null;

        // Only flagged fields are loaded into the bundle. Each value below is therefore read only
        // when its has-check is true, and otherwise stays null.
        WfProcessBundleFlags processFlags = new WfProcessBundleFlags();
        processFlags.setId();
        processFlags.setName();
        processFlags.setStartTime();
        processFlags.setTimeoutTime();
        processFlags.setPriority();

        WfProcessBundle processBundle = process.getBundle(processFlags);
        if (processBundle.hasId()) processId = processBundle.getId();
        if (processBundle.hasName()) processName = processBundle.getName();
        if (processBundle.hasStartTime()) startTime = processBundle.getStartTime();
        if (processBundle.hasTimeoutTime()) timeoutTime = processBundle.getTimeoutTime();
        if (processBundle.hasPriority()) priority = processBundle.getPriority();

        // The requester is read from the process itself rather than from the bundle, so the flags
        // do not cover it.
        requesterName = process.getRequester().getName();

        // item(0) takes the single properties element of the skeleton. The inputs and payload
        // containers are found the same way.
        Node propertiesElement = this.document.getElementsByTagName("properties").item(0);

        Element propertyId = this.document.createElement("id");
        Node propertyIdText = this.document.createTextNode(processId.getId());
        propertyId.appendChild(propertyIdText);
        propertiesElement.appendChild(propertyId);

        Element propertyName = this.document.createElement("name");
        Node propertyNameText = this.document.createTextNode(processName);
        propertyName.appendChild(propertyNameText);
        propertiesElement.appendChild(propertyName);

        Element propertyStartTime = this.document.createElement("startTime");
        Node propertyStartTimeText = this.document.createTextNode(startTime.toString());
        propertyStartTime.appendChild(propertyStartTimeText);
        propertiesElement.appendChild(propertyStartTime);

        Element propertyTimeoutTime = this.document.createElement("timeoutTime");
        Node propertyTimeoutTimeText = this.document.createTextNode(timeoutTime != null ? timeoutTime.toString() : null);
        propertyTimeoutTime.appendChild(propertyTimeoutTimeText);
        propertiesElement.appendChild(propertyTimeoutTime);

        Element propertyPriority = this.document.createElement("priority");
        Node propertyPriorityText = this.document.createTextNode(priority != null ? priority.toString() : null);
        propertyPriority.appendChild(propertyPriorityText);
        propertiesElement.appendChild(propertyPriority);

        Element propertyRequester = this.document.createElement("requester");
        Node propertyRequesterText = this.document.createTextNode(requesterName);
        propertyRequester.appendChild(propertyRequesterText);
        propertiesElement.appendChild(propertyRequester);

        Node inputsElement = this.document.getElementsByTagName("inputs").item(0);

        // Each input becomes an element named after the input, with value.toString() as its text.
        // A name that is not a legal XML name makes createElement throw a DOMException, which
        // fails the whole task.
        String[] names = inputs.getNames();
        for (int i = 0; i < names.length; i++) {
          String name = names[i];
          Object value = inputs.get(name);

          Element input = this.document.createElement(name);
          Node inputText = this.document.createTextNode(value.toString());
          input.appendChild(inputText);
          inputsElement.appendChild(input);
        }

        Node payloadElement = this.document.getElementsByTagName("payload").item(0);

        // The content keys are turned into VCM references so that all items can be looked up in
        // one findByContentManagementIds call.
        Map map = payload.getContent("/");
        Set set = map.keySet();
        Iterator iter = set.iterator();
        List idList = new ArrayList();
        while (iter.hasNext()) {
          String managementId = iter.next().toString();
          ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(managementId);
          idList.add(vcmRef);
        }
        RequestParameters requestParameters = new RequestParameters();
        // topRelationOnly is forwarded as a request parameter of that lookup. ManagedObject
        // decides how it affects which objects come back.
        requestParameters.setTopRelationOnly(topRelationOnly);
        // The zero-length array only supplies the element type for toArray.
        ManagedObjectVCMRef[] dummy = new ManagedObjectVCMRef[0];

        IPagingList iPagingList = ManagedObject.findByContentManagementIds((ManagedObjectVCMRef[])idList.toArray(dummy), requestParameters);

        List list = iPagingList.asList();
        iter = list.iterator();
        while (iter.hasNext()) {
          ManagedObject mo = (ManagedObject)iter.next();
          // Ids that resolved to no managed object appear as null entries and are skipped, so
          // those items are absent from payload.
          if (mo == null) continue;
          String xml = mo.toXML();
          // Each object's XML is parsed into its own Document and imported later, because DOM does
          // not allow appending nodes owned by another Document.
          Document itemXML = parseString(xml);

          Element item = this.document.createElement("item");
          // The id attribute holds the content management id, so an expression such as
          // /process/payload/item[@id='X'] selects one item.
          item.setAttribute("id", mo.getContentManagementId().toString());

          // System metadata, covering creation, modification and lock details, is fetched by
          // content management id, one call per item.
          ManagedObjectSystemMetadata moSMD = ContentManagementOps.getManagedObjectSystemMetadata(mo.getContentManagementId());

          Element vgnCreationTime = this.document.createElement("VignCreationTime");
          Date creationTime = moSMD.getCreationTime();
          Node textVal = this.document.createTextNode(creationTime != null ? creationTime.toString() : null);
          vgnCreationTime.appendChild(textVal);
          item.appendChild(vgnCreationTime);

          Element vgnCreator = this.document.createElement("VignCreator");
          textVal = this.document.createTextNode(moSMD.getCreator());
          vgnCreator.appendChild(textVal);
          item.appendChild(vgnCreator);

          Element vgnStatus = this.document.createElement("VignStatus");
          textVal = this.document.createTextNode(mo.getManagedObjectStatus().toString());
          vgnStatus.appendChild(textVal);
          item.appendChild(vgnStatus);

          Element vgnLastModComment = this.document.createElement("VignLastModComment");
          textVal = this.document.createTextNode(moSMD.getLastModComment());
          vgnLastModComment.appendChild(textVal);
          item.appendChild(vgnLastModComment);

          Element vgnLastModifier = this.document.createElement("VignLastModifier");
          textVal = this.document.createTextNode(moSMD.getLastModifier());
          vgnLastModifier.appendChild(textVal);
          item.appendChild(vgnLastModifier);

          Element vgnLastModTime = this.document.createElement("VignLastModTime");
          Date lastModTime = moSMD.getLastModTime();
          textVal = this.document.createTextNode(lastModTime != null ? lastModTime.toString() : null);
          vgnLastModTime.appendChild(textVal);
          item.appendChild(vgnLastModTime);

          Element vgnLockCount = this.document.createElement("VignLockCount");
          // The int lock count is boxed only to get its decimal text; for example, 2 becomes "2".
          textVal = this.document.createTextNode(new Integer(moSMD.getLockCount()).toString());
          vgnLockCount.appendChild(textVal);
          item.appendChild(vgnLockCount);

          Element vgnLockOwner = this.document.createElement("VignLockOwner");
          textVal = this.document.createTextNode(moSMD.getLockOwner());
          vgnLockOwner.appendChild(textVal);
          item.appendChild(vgnLockOwner);

          Element vgnLockTime = this.document.createElement("VignLockTime");
          Date lockTime = moSMD.getLockTime();
          textVal = this.document.createTextNode(lockTime != null ? lockTime.toString() : null);
          vgnLockTime.appendChild(textVal);
          item.appendChild(vgnLockTime);

          // The deep import copies the item's whole XML tree after the metadata elements. In
          // XPath, the object's root element therefore follows the Vign* siblings inside item.
          Node newItemNode = this.document.importNode(itemXML.getDocumentElement(), true);
          item.appendChild(newItemNode);
          payloadElement.appendChild(item);
        }

        // Serializing the whole document is costly, so it happens only when debug logging is on.
        if (WfGatewayOpsLogic.log.isDebugEnabled()) {
          OutputFormat formatDebug = new OutputFormat(this.document, null, true);
          StringWriter dbgWrtr = new StringWriter();
          XMLSerializer dbg = new XMLSerializer(dbgWrtr, formatDebug);
          dbg.serialize(this.document.getDocumentElement());
          dbgWrtr.flush();
          WfGatewayOpsLogic.log.debug("XPATH XML: " + dbgWrtr.toString());
        }
      } finally {
        // The input process data is released whether or not building succeeded. Any failure of
        // that release is ignored, including inputs still being null after an early failure, so it
        // cannot replace the original exception.
        try {
          inputs.remove();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Evaluates expr with the document node as context and returns the XObject's string form, or
     * null when eval gives no object. An invalid expression throws.
     */
    public String evalXPathExpr(String expr)
      throws Exception
    {
      String result = null;

      XObject xobj = XPathAPI.eval(this.document, expr);

      if (xobj != null) {
        result = xobj.toString();
      }

      return result;
    }

    /**
     * Serializes the built document with indenting on and no explicit encoding. When there is no
     * root element, nothing is written to the writer.
     */
    public String toXML()
      throws Exception
    {
      OutputFormat formatDebug = new OutputFormat(this.document, null, true);
      StringWriter dbgWrtr = new StringWriter();
      XMLSerializer dbg = new XMLSerializer(dbgWrtr, formatDebug);
      if (this.document.getDocumentElement() != null) {
        dbg.serialize(this.document.getDocumentElement());
        dbgWrtr.flush();
      }
      return dbgWrtr.toString();
    }
  }

  private void usePayload(String payloadId)
  {
  }

  /**
   * Looks the id up as a WfPayloadId and casts the result. A RemoteException is wrapped in
   * CMSException, while a non-payload object gives a ClassCastException. Callers treat a null
   * return as "payload not found".
   */
  private final WfPayload getPayload(String payloadId)
    throws CMSException, ConfigException
  {
    try
    {
      CMS cms = ConfigUtil.getCMS();
      WfPayload payload = (WfPayload)cms.findObjectById(WfPayloadId.getOne(new ObjectId(payloadId)));
      return payload;
    } catch (RemoteException e) {
      throw CMSException.getOne(WfGatewayOpsLogic.class, e);
    }
  }

  private String getNextSiteStage(String siteIdStr, String lastJobStageName)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ArrayList ssadList = dbGetSiteStageNames(siteIdStr);
    int numStages = ssadList.size();

    if (numStages > 0) {
      if (lastJobStageName == null)
        return (String)ssadList.get(0);
      for (int i = 0; i < numStages; i++) {
        String stageName = (String)ssadList.get(i);
        if (lastJobStageName.equals(stageName)) {
          if (i + 1 < numStages) {
            return (String)ssadList.get(i + 1);
          }

          return null;
        }
      }

      MsgObject mo = ClientCommonMsg.getMsgObject("1");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfGatewayOpsLogic.class, mo);
    }

    MsgObject mo = ClientCommonMsg.getMsgObject("3");
    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfGatewayOpsLogic.class, mo);
  }

  private void checkSiteStage(String siteId, String stageName)
    throws ApplicationException
  {
    ArrayList ssadList = dbGetSiteStageNames(siteId);
    int numStages = ssadList.size();

    if (numStages == 0) {
      MsgObject mo = ClientCommonMsg.getMsgObject("3");
      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfGatewayOpsLogic.class, mo);
    }

    for (int i = 0; i < numStages; i++) {
      if (stageName.equals((String)ssadList.get(i))) {
        return;
      }
    }
    MsgObject mo = ClientCommonMsg.getMsgObject("1");
    throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, WfGatewayOpsLogic.class, mo);
  }

  public void exportPackage(String jobId)
    throws ApplicationException, ValidationException
  {
    if (log.isTraceEnabled()) {
      log.trace("exportPackage(String jobId)");
      DebugUtil.logParam(log, "exportPackage", "jobId", jobId);
    }

    MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
    throw ValidationException.getOne(ASErrorCode.NOT_IMPLEMENTED, null, msg, null);
  }

  private ArrayList dbGetSiteStageNames(String siteIdStr)
    throws ApplicationException
  {
    return new ArrayList(Arrays.asList(AsSiteStageAssocDao.getStagesBySite(new SiteRef(siteIdStr))));
  }

  private String dbGetLastStageName(String jobIdStr)
    throws ApplicationException
  {
    try
    {
      return JobStageAssocDao.getLastStageName(jobIdStr);
    } catch (SQLException ex) {
      MsgObject mo = ServerLogicWfGatewayMsg.getMsgObject("5", jobIdStr);
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, mo, ex);
    }
  }

  private boolean dbJobStageExists(String jobIdStr, String stageName)
    throws ApplicationException
  {
    try
    {
      return JobStageAssocDao.bExistsByName(jobIdStr, stageName);
    } catch (SQLException ex) {
      MsgObject mo = ServerLogicWfGatewayMsg.getMsgObject("6", jobIdStr, stageName);
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, mo, ex);
    }
  }

  /**
   * Counter iterator. Both ids are checked for emptiness before any logging context is pushed, and
   * the optional bounds min and max go to WfGatewayUtil. The three checked application exceptions
   * are rethrown unchanged, and anything else goes through exception(e). These iterator calls do
   * not mark the transaction rollback-only.
   */
  public String wfIteratorCounter(String payloadId, String name, Integer min, Integer max)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    try
    {
      // pushContext sits inside the try so that the popContext in the finally pairs with it.
      // Validation errors above leave before the push and so need no pop.
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorCounter start");
      }
      return WfGatewayUtil.wfIteratorCounter(payloadId, name, min, max);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorCounter end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * String-list iterator stored under name, built by WfGatewayUtil from list and listDelimiter.
   * Validation and exception pass-through match wfIteratorCounter.
   */
  public String wfIteratorString(String payloadId, String name, String list, String listDelimiter)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorString start");
      }
      return WfGatewayUtil.wfIteratorString(payloadId, name, list, listDelimiter);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorString end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Iterator over the payload, stored under name. Only payloadId and name are validated here.
   */
  public String wfIteratorPayload(String payloadId, String name)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorPayload start");
      }
      return WfGatewayUtil.wfIteratorPayload(payloadId, name);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorPayload end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Attribute iterator for a managed object. id must also be non-empty, while filterClassName is
   * not checked here and is passed on as given.
   */
  public String wfIteratorManagedObjectAttribute(String payloadId, String name, String id, String filterClassName)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    validateNotEmpty(id, "id");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorManagedObjectAttribute start");
      }
      return WfGatewayUtil.wfIteratorManagedObjectAttribute(payloadId, name, id, filterClassName);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorManagedObjectAttribute end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Initializes a custom iterator of class className. Both the trace lines and the delegate use
   * the wfIteratorCustom name. inputs and both delimiters are not validated here.
   */
  public String wfIteratorInit(String payloadId, String className, String name, String inputs, String listDelimiter, String pairDelimiter)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(className, "className");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorCustom start");
      }
      return WfGatewayUtil.wfIteratorCustom(payloadId, className, name, inputs, listDelimiter, pairDelimiter);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorCustom end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Returns the next value of iterator name as an untyped Object from WfGatewayUtil, so callers
   * must know what that iterator holds.
   */
  public Object wfIteratorNext(String payloadId, String name)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorNext start");
      }
      Object result = WfGatewayUtil.wfIteratorNext(payloadId, name);
      return result;
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorNext end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Asks WfGatewayUtil whether iterator name has more values, with the same validation and
   * exception handling as the other iterator calls.
   */
  public boolean wfIteratorHasNext(String payloadId, String name)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorHasNext start");
      }
      return WfGatewayUtil.wfIteratorHasNext(payloadId, name);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorHasNext end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Forwards the remove request for iterator name to WfGatewayUtil, with the same validation and
   * exception handling as the other iterator calls.
   */
  public void wfIteratorRemove(String payloadId, String name)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorRemove start");
      }
      WfGatewayUtil.wfIteratorRemove(payloadId, name);
    }
    catch (AuthorizationException e) {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfIteratorRemove end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Starts a sub-process from definition, with the given name and encoded inputs, through
   * WfGatewayUtil. Unlike the iterator calls, every exception first marks the transaction
   * rollback-only and then goes through exception(e), including the checked application ones.
   */
  public String wfProcessStart(String payloadId, String definition, String name, String inputs, String listDelimiter, String pairDelimiter)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(definition, "definition");
    validateNotEmpty(name, "name");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfProcessStart start");
      }
      return WfGatewayUtil.wfProcessStart(payloadId, definition, name, inputs, listDelimiter, pairDelimiter);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfProcessStart end");
      }
      ContextLogger.popContext();
    }
  }

  public String wfProcessStartCreate(String payloadId, String id)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(id, "id");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfProcessStartCreate start");
      }
      // Environ is built from the inherited context mCtx and passed to the util together with the
      // ids.
      Environ environ = new Environ(this.mCtx);
      return WfGatewayUtil.wfProcessStartCreate(environ, payloadId, id);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();

      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfProcessStartCreate end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Same flow as wfProcessStartCreate, but delegates to wfProcessStartUpdate. Both payloadId and
   * id are required.
   */
  public String wfProcessStartUpdate(String payloadId, String id)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(id, "id");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfProcessStartUpdate start");
      }
      Environ environ = new Environ(this.mCtx);
      return WfGatewayUtil.wfProcessStartUpdate(environ, payloadId, id);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();

      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfProcessStartUpdate end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Terminates processId. The boolean comes straight from WfGatewayUtil.wfProcessTerminate, and
   * any failure marks rollback-only and is rethrown.
   */
  public boolean wfProcessTerminate(String payloadId, String processId)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(processId, "processId");
    try
    {
      ContextLogger.pushContext(getLoggingContext());
      if (log.isTraceEnabled()) {
        log.trace("wfProcessTerminate start");
      }
      return WfGatewayUtil.wfProcessTerminate(payloadId, processId);
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();

      throw exception(e);
    } finally {
      if (log.isTraceEnabled()) {
        log.trace("wfProcessTerminate end");
      }
      ContextLogger.popContext();
    }
  }

  /**
   * Requires all five arguments to be non-empty, checks that the payload exists, and returns the
   * text that WfGatewayUtil.translate produces for attrDataRef from sourceLang to targetLang.
   */
  public String wfTranslate(String payloadId, String className, String attrDataRef, String sourceLang, String targetLang)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    validateNotEmpty(payloadId, "payloadId");
    validateNotEmpty(className, "className");
    validateNotEmpty(attrDataRef, "attrDataRef");
    validateNotEmpty(sourceLang, "sourceLang");
    validateNotEmpty(targetLang, "targetLang");

    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled()) {
      log.trace("WfGatewayOps.wfTranslate(String payloadId, String className, String service, String attrDataRef, String sourceLang, String targetLang)");
      DebugUtil.logParam(log, "wfTranslate", "payloadId", payloadId);
      DebugUtil.logParam(log, "wfTranslate", "sourceLang", sourceLang);
      DebugUtil.logParam(log, "wfTranslate", "targetLang", targetLang);
      DebugUtil.logParam(log, "wfTranslate", "attrDataRef", attrDataRef);
      DebugUtil.logParam(log, "wfTranslate", "className", className);
    }
    String results = "";
    try {
      WfPayload payload = getPayload(payloadId);
      // The payload is only checked for existence and is not passed to translate. A missing
      // payload yields a message rather than an exception.
      if (payload == null) {
        results = "wfTranslate failed, payload not found for Id: " + payloadId;

        if (log.isDebugEnabled()) log.debug(results);
        return results;
      }

      results = WfGatewayUtil.translate(sourceLang, targetLang, attrDataRef, className);
    } catch (Exception ex) {
      enableInTransactionRollbackOnlyMode();
      results = ex.toString();
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("33", results);

      log.error(msg);
      throw ApplicationException.getOne(WfGatewayOpsLogic.class, msg, ex);
    }
    finally {
      ContextLogger.popContext();
    }
    return results;
  }
}
