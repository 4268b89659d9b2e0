package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.DeploymentStatus;
import com.garderen.cms.endpoints.IDeployer;
import com.garderen.cms.endpoints.IDeployerContext;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.VgnStringMonitor;
import com.garderen.monitor.VgnStringMonitorCallback;
import com.garderen.monitor.config.MonitorConfigUtils;
import com.garderen.util.MsgObject;
import com.garderen.util.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Base class for building endpoints.
 * <p>
 * Loads the deployer configuration class named in the endpoint configuration, creates the
 * configured {@link IDeploymentHandler} instances and runs them as a chain for each deployed item.
 * The first handler is treated as the primary handler. For delete operations the chain is run
 * in reverse order and transactional handlers are enlisted in a transaction.
 *
 * @see IDeploymentHandler
 *
 */
public abstract class DeployerBase implements IDeployer, IUpdateMonitors, IHandlerContext, VgnStringMonitorCallback
{
  /** Monitor path prefix for this deployer's content type. */
  protected String mMonitorGroup = null;

  /** The Deployer Configuration object defining this deployment stage. */
  protected IDeployerConfig mConfig = null;

  /** Access context for the deployer.*/
  protected IDeployerContext mDeployerContext = null;

  protected String mStage = null;
  protected String mStageID = null;
  protected String mContentType = null;
  protected String mContentTypeID = null;
  protected String mDeploymentType = null;
  protected String mDeploymentTypeID = null;

  /** The initialized deployment handlers, in configured order. */
  private List<DeploymentHandlerInstance> mHandlers = null;

  /** true if this deployer has a primary deployment handler, false otherwise */
  protected boolean mHasPrimaryDeploymentHandler = false;

  /**
   * Result codes of processItem: 0 is success, a positive value is an error, a negative value is a
   * warning. SKIP (-2) is also negative, so isWarning(SKIP) is true. The chains therefore test for
   * SKIP before they test isWarning.
   */
  public static final int ERROR = 1;
  public static final int SUCCESS = 0;
  public static final int WARNING = -1;
  public static final int SKIP = -2;

  private static final int JOB_START  = 1;
  private static final int JOB_COMMIT = 2;
  private static final int JOB_ABORT  = 3;

  private static ContextLogger logger = LoggingManager.getContextLogger(DeployerBase.class);

  // Methods
  protected static boolean isSuccess(int retCode) {
    return retCode == SUCCESS;
  }

  protected static boolean isWarning(int retCode) {
    return retCode < SUCCESS;
  }

  protected static boolean isError(int retCode) {
    return retCode > SUCCESS;
  }

  /**
   * The String variants throw NumberFormatException on null or non-numeric text.
   */
  protected static boolean isSuccess(String retCode) {
    return (Integer.parseInt(retCode) == SUCCESS);
  }

  protected static boolean isWarning(String retCode) {
    return (Integer.parseInt(retCode) < SUCCESS);
  }

  protected static boolean isError(String retCode) {
    return (Integer.parseInt(retCode) > SUCCESS);
  }

  /**
   * Implements VgnStringMonitorCallback
   */
  @Override
  public String getStringMonitorValue(VgnStringMonitor monitor) {
    // This relies on initialize having stored the deployer context. Before that call it throws
    // NullPointerException.
    return mDeployerContext.getStateString(true);
  }

  /**
   * Called once to set up this deployer instance.
   *
   * @param context Information and access for operating within the endpoint container.
   * @param deployerConfig Fully qualified class name of the IDeployerConfig implementation.
   *
   * @return true if able to initialize this deployer.
   *
   * @see #cleanup
   */
  @Override
  public boolean initialize(IDeployerContext context, String deployerConfig) {
    try {
      mDeployerContext = context;

      mStage = mDeployerContext.getStageName();
      // Each missing name gets a placeholder, so the monitor paths and the deployer descriptor
      // never contain "null".
      if ((mStage == null) || (mStage.length() == 0)) mStage = "UnknownDeployment";

      mStageID = mDeployerContext.getStageId();
      if ((mStageID == null) || (mStageID.length() == 0)) mStageID = "UnknownDeploymentID";

      mContentType = mDeployerContext.getCMSObjectTypeName();
      if ((mContentType == null) || (mContentType.length() == 0)) mContentType = "UnknownContentType";

      mContentTypeID = mDeployerContext.getCMSObjectTypeCode();
      if ((mContentTypeID == null) || (mContentTypeID.length() == 0)) mContentTypeID = "UnknownContentTypeID";

      mDeploymentType = mDeployerContext.getDeploymentType();
      if ((mDeploymentType == null) || (mDeploymentType.length() == 0)) mDeploymentType = "UnknownDeploymentType";

      mDeploymentTypeID = mDeployerContext.getDeploymentTypeId();
      if ((mDeploymentTypeID == null) || (mDeploymentTypeID.length() == 0)) mDeploymentTypeID = "UnknownDeploymentTypeID";

      // The argument is the full class name of the deployer config
      try {
        // The class must have a public no-argument constructor.
        mConfig = (IDeployerConfig)Class.forName(deployerConfig).newInstance();
      } catch (Exception e) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("173");
          logger.error(mo);
        }
        return false;
      } catch (NoClassDefFoundError ncdfe) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("173");
          logger.error(mo);
        }
        return false;
      }

      // The configuration is initialized before the monitor group is built and before the monitor
      // settings are read from it.
      if (! (mConfig.initialize(mDeployerContext.getDeploymentAgentConfigFile(),
                                mDeployerContext.getDeploymentAgentConfigId(),
                                mContentType, mDeploymentType)) ) {
        return false;
      }

      // For content type "News" this gives the monitor prefix followed by "News/", and
      // getMonitorBase then returns the same path followed by "Handlers/".
      mMonitorGroup = context.getMonitorPrefix() + mContentType + "/"; 
      
      MonitorConfigUtils.setEnabledFromConfig(mConfig.getIConfigSpace(), mConfig.getConfigId());

      if (mConfig instanceof IDeployerConfig)
        return true;
      else {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("174");
          logger.error(mo);
        }
        return false;
      }
    } catch (Exception e) {
      DAUtil.unexpectedException(logger, e);
      return false;
    }
  }

  /**
   * Constructs and initializes the deployment handler objects as defined in the endpoint configuration.
   * This method should be called by the subclass at the appropriate point in its initialization.
   * <p>
   * Keeps the initialized handlers in "mHandlers", which is used by this class's other methods.
   *
   * @return true if all handlers were created and initialized; otherwise false
   *
   */
  public boolean initializeHandlers() {
    if (logger.isDebugEnabled()) logger.debug("Initializing Plug-in Handler(s) for content type '" + mContentType + "', Deployment type '" + mDeploymentType + "'");

    try {
      // Get the endpoint handler array
      if (! (mConfig instanceof IDeployerConfig)) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("175");
          logger.error(mo);
        }
        return false;
      }

      IDeployerConfig config = mConfig;

      // A null handler array throws here; the outer catch turns that into false.
      IHandlerComponent[] handlers = config.getDeploymentHandlerComponents();

      mHasPrimaryDeploymentHandler = config.hasPrimaryDeploymentHandler();

      // Retrieve the deployment handler classes, as specified in the endpoint configuration
      mHandlers = new ArrayList<DeploymentHandlerInstance>(handlers.length);

      // Log each handler before building it
      for (int i=0; i<handlers.length; i++) {
        if (logger.isInfoEnabled()) {

          MsgObject mo = VctdMsg.getMsgObject("241",Integer.toString(i+1),Integer.toString(handlers.length));
          logger.info(mo);
          mo = VctdMsg.getMsgObject("176",handlers[i].getName());
          logger.info(mo);
          mo = VctdMsg.getMsgObject("177",handlers[i].getArgs());
          logger.info(mo);
          mo = VctdMsg.getMsgObject("178",handlers[i].getConfigClass());
          logger.info(mo);
          mo = VctdMsg.getMsgObject("179",handlers[i].getOrdinal());
          logger.info(mo);
          mo = VctdMsg.getMsgObject("240",handlers[i].getResourceAliasName());
          logger.info(mo);

        }
        IDeploymentHandler handlerInstance = getHandlerInstance(handlers[i].getName());

        // getHandlerInstance has already logged why creation failed.
        if (handlerInstance == null) {
          return false;
        }

        if (!handlerInstance.initialize(config, handlers[i], this)) {
          if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject("180");
            logger.error(mo);
          }
          return false;
        }

        mHandlers.add(new DeploymentHandlerInstance(handlers[i], handlerInstance));
      }

      return true;
    } catch (Exception e) {
      DAUtil.unexpectedException(logger, e);
      return false;
    }
  }

  /**
   * Cleans up all initialized handlers.
   */
  @Override
  public void cleanup() {
    if (mHandlers != null) {
      ListIterator itr = mHandlers.listIterator();
      while (itr.hasNext()) {
        DeploymentHandlerInstance handler = (DeploymentHandlerInstance)itr.next();
        if (logger.isDebugEnabled()) {
          String handlerName = handler.getName();
          // The class name is taken after the last dot. A name without a dot gives lastIndexOf -1,
          // so the whole name is kept.
          handlerName = handler.getName().substring(handler.getName().lastIndexOf(".")+1);
          logger.debug("Cleaning up handler: " + handlerName + " on " + mStage + "." + mContentType + "." + mDeploymentType);
        }
        handler.cleanup();
      }
    }
  }

  /**
   * Returns the deployment message body of the item.
   *
   * @return the DeploymentMsgBody, or null if the body is missing, of another type or cannot be read.
   */
  protected DeploymentMsgBody getMessageContent(IDeploymentItemContext iContext) {
    DeploymentMsgBody msgContent = null;
    try {
      Object o = iContext.getMessageBody();

      if (o!=null && o instanceof DeploymentMsgBody) {
        msgContent=(DeploymentMsgBody) o;
      }
    } catch (Exception t) {}

    return msgContent;
  }

  @Override
  public CMS getCMSObject() {
    return null;
  }

  @Override
  public boolean hasCMSConnectivity() {
    return mDeployerContext.hasCMSConnectivity();
  }

  /**
   * Get a handler implementation from the classpath. First verify that the class exists in the
   * classpath. Then create and return a new instance of that class. This implementation requires
   * that the handler implement the default constructor.
   *
   * @param handlerName Fully qualified name of the handler interface implementing class.
   *
   * @return IDeploymentHandler If successful
   * <BR><BR>null If unsuccessful
   */
  private static IDeploymentHandler getHandlerInstance(String handlerName) {
    Class handlerClass = null;

    try {
      handlerClass = Class.forName(handlerName);
    } catch (Exception e) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject("181",handlerName);
        logger.error(mo);
      }
      DAUtil.unexpectedException(logger, e);
      return null;
    } catch (NoClassDefFoundError ncdfe) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject("181",handlerName);
        logger.error(mo);
      }
      DAUtil.unexpectedException(logger, ncdfe);
      return null;
    }

    try {
      IDeploymentHandler handlerInstance = (IDeploymentHandler)handlerClass.newInstance();
      if (handlerInstance != null) {
        if (logger.isInfoEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("182",handlerName);
          logger.info(mo);
        }
      } else {
        if (logger.isDebugEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("238",handlerName);
          logger.error(mo);
        }
      }
      return handlerInstance;
    } catch (Exception e) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject("183",handlerName);
        logger.error(mo);
      }
      DAUtil.unexpectedException(logger, e);
      return null;
    }
  }

  /**
   * Called before an item is deployed; does nothing here.
   *
   * @param itemContext The context for the CMS object.
   *
   * @return DeploymentStatus.SUCCESS
   */
  @Override
  public DeploymentStatus deployItemInit(IDeploymentItemContext itemContext) {
    return DeploymentStatus.SUCCESS;
  }

  /**
   * Called to perform publishing (or unpublishing) of a CMS model object.
   *
   * @param itemContext The context for the CMS object.
   *
   * @return DeploymentStatus.SUCCESS if successfully published; otherwise, DeploymentStatus.FAILURE.
   */
  @Override
  public DeploymentStatus deployItem(IDeploymentItemContext itemContext) {
    DeploymentStatus retCode = DeploymentStatus.FAILURE;

    try {
      String eventOperation = itemContext.getDeployOperation();
      if (logger.isInfoEnabled()) {
        String typeName = itemContext.getCMSObjectTypeName();
        DeploymentMsgBody msgContent = getMessageContent(itemContext);
        CMSObjectBundle newBundle = (msgContent == null) ? null : msgContent.getNewBundle();
        String objectName = (newBundle == null) ? null : newBundle.getName();
        MsgObject mo = VctdMsg.getMsgObject("239",
        		eventOperation,typeName,objectName);
        logger.info(mo);
        logger.debug("ContentItemId = " + ((msgContent == null) ? null : msgContent.getContentItemId()));
        logger.debug("ResyncId: " + itemContext.getResyncId());
      }

      // Update the relevant event request monitors
      updateRequestMonitor(eventOperation);

      // Process the event with the deployment handler chain
      if (eventOperation.equals("delete")) {
    	// Make Primary Handler the last thing to execute on Deletes
        retCode = callHandlerChainReverse(itemContext);
      } else {
    	// The first handler is always treated as the primary
        retCode = callHandlerChain(itemContext);
      }

      // Update the relevant event success monitors
      if ((retCode != DeploymentStatus.FAILURE) && (retCode != DeploymentStatus.NO_ACTION)) {
        updateSuccessMonitor(eventOperation);
      } else if (retCode == DeploymentStatus.NO_ACTION) {
        retCode = DeploymentStatus.SUCCESS;
      }

      if (retCode == DeploymentStatus.SUCCESS) {
        if (logger.isInfoEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject("185");
          logger.info(mo);
        }
      }
    } catch (Exception e) {
      logger.debug("Unexpected Exception: " + e);
      logger.debug("Stack Trace:\n" + DAUtil.stackTrace(e));
    }
    return retCode;
  }

  /**
   * Coordinates the work of running the configured chain of deployment handlers.
   * Calls the handlers in the order specified in the endpoint configuration.
   * 
   * @param itemContext Information and access specific to the event currently being processed.
   *
   * @return DeploymentStatus.SUCCESS if successful
   */
  private DeploymentStatus callHandlerChain(IDeploymentItemContext itemContext) {
    DeploymentStatus finalResult = DeploymentStatus.SUCCESS;
    List<Exception> faults = new ArrayList<Exception>();
    for (int handlerIndex = 0 ; handlerIndex < mHandlers.size() ; handlerIndex++) {
      DeploymentHandlerInstance handler = mHandlers.get(handlerIndex);
      // After a failure, a later handler runs only if runAfter accepts the exceptions collected so
      // far. Otherwise it is skipped.
      if (finalResult.isFailure() && (! handler.runAfter(faults))) {
        if (logger.isDebugEnabled()) {
          StringBuilder sb = new StringBuilder(256);
          sb.append("Skipped handler ").append(handlerIndex+1).append(" of ").append(mHandlers.size());
          sb.append(" for deployment type '").append(itemContext.getDeploymentTypeName()).append("': ");
          sb.append(handler.getName().substring(handler.getName().lastIndexOf(".")+1));
          logger.debug(sb.toString());
        }
      } else {
        if (logger.isDebugEnabled()) {
          StringBuilder sb = new StringBuilder(256);
          sb.append("Calling handler ").append(handlerIndex+1).append(" of ").append(mHandlers.size());
          sb.append(" for deployment type '").append(itemContext.getDeploymentTypeName()).append("': ");
          sb.append(handler.getName().substring(handler.getName().lastIndexOf(".")+1));
          logger.debug(sb.toString());
        }

        int result = 0;
        try {
          result = handler.processItem(this /* implements IHandlerContext */, itemContext);
        } catch (Exception e) {
          // A thrown exception counts as ERROR. The context keeps only the first exception, error
          // string and details recorded, so the earliest fault is the one reported.
          result = ERROR;
          if (! itemContext.hasException()) itemContext.setException(e);
          if (! itemContext.hasErrorString()) itemContext.setErrorString(e.getMessage());
          if (! itemContext.hasErrorDetails()) itemContext.setErrorDetails(DAUtil.stackTrace(e));
        }

        if (isError(result)) {
          if (logger.isErrorEnabled()) { logger.error(VctdMsg.getMsgObject("187",Integer.valueOf(result))); }
          // FAILURE is sticky. Later warnings or skips never bring the result back to success.
          if (! finalResult.isFailure()) finalResult = DeploymentStatus.FAILURE;
          if (itemContext.hasException()) faults.add(itemContext.getException());
        } else if (result == SKIP) {
          if (logger.isWarnEnabled()) { logger.warn(VctdMsg.getMsgObject("244")); }
          if (finalResult.isSuccess()) finalResult = DeploymentStatus.NO_ACTION;
          if (itemContext.hasException()) faults.add(itemContext.getException());
        } else if (isWarning(result)) {
          if (logger.isWarnEnabled()) { logger.warn(VctdMsg.getMsgObject("186",Integer.valueOf(result))); }
          if (itemContext.hasException()) faults.add(itemContext.getException());
        }

        // Stop processing on failure of primary handler
        if (handlerIndex == 0) {
          if (! finalResult.isSuccess()) {
            if (logger.isDebugEnabled()) logger.debug("Aborting chain upon primary handler failure");
            return finalResult;
          }
        }
      }
    }
    return finalResult;
  }

  /**
   * Coordinates the work of running the configured chain of deployment handlers.
   * Calls the handlers in the inverse order specified in the endpoint configuration.
   * 
   * @param itemContext Information and access specific to the event currently being processed.
   *
   * @return DeploymentStatus.SUCCESS if successful
   */
  private DeploymentStatus callHandlerChainReverse(IDeploymentItemContext itemContext) {
    // On deletes the chain runs from the last handler to the first, so the primary handler at
    // index 0 runs last. The first error or SKIP stops the loop, and the remaining lower-index
    // handlers, including the primary, are not called.
    Transaction tx = new Transaction(); // start a transaction session
    DeploymentStatus retCode = DeploymentStatus.SUCCESS;
    for (int handlerIndex = mHandlers.size()-1 ; handlerIndex >= 0 ; handlerIndex--) {
      DeploymentHandlerInstance handler = mHandlers.get(handlerIndex);

      if (logger.isDebugEnabled()) {
        StringBuilder sb = new StringBuilder(256);
        sb.append("Calling handler ").append(handlerIndex+1).append(" of ").append(mHandlers.size());
        sb.append(" for deployment type '").append(itemContext.getDeploymentTypeName()).append("': ");
        sb.append(handler.getName().substring(handler.getName().lastIndexOf(".")+1));
        logger.debug(sb.toString());
      }

      int result = 0;
      try {
        // A transactional handler is enlisted before it processes the item, so a handler that
        // fails or throws is still part of the rollback.
        if (handler.isTransactional()) tx.enlist(handler);
        result = handler.processItem(this /* implements IHandlerContext */, itemContext);
      } catch (Exception e) {
        result = ERROR;
        if (! itemContext.hasException()) itemContext.setException(e);
        if (! itemContext.hasErrorString()) itemContext.setErrorString(e.getMessage());
        if (! itemContext.hasErrorDetails()) itemContext.setErrorDetails(DAUtil.stackTrace(e));
      }

      if (isError(result)) {
          if (logger.isErrorEnabled()) { logger.error(VctdMsg.getMsgObject("187",Integer.valueOf(result))); }
          retCode = DeploymentStatus.FAILURE;
          break;
      } else if (result == SKIP) {
        if (logger.isWarnEnabled()) { logger.warn(VctdMsg.getMsgObject("244")); }
        retCode = DeploymentStatus.NO_ACTION;
        break;
      } else if (isWarning(result)) {
        if (logger.isWarnEnabled()) { logger.warn(VctdMsg.getMsgObject("186",Integer.valueOf(result))); }
      }
    }

    // Let go of transactions started
    try {
      // The transaction commits only when every handler called succeeded or only warned. Otherwise
      // every enlisted handler is rolled back.
      if (retCode.isSuccess()) tx.commit();
      else tx.rollback();
    } catch (Exception e) {
      // A failed commit or rollback turns a SUCCESS into FAILURE, and the first fault recorded on
      // the context is kept.
      if (retCode.isSuccess()) retCode = DeploymentStatus.FAILURE;
      if (! itemContext.hasException()) itemContext.setException(e);
      if (! itemContext.hasErrorString()) itemContext.setErrorString(e.getMessage());
      if (! itemContext.hasErrorDetails()) itemContext.setErrorDetails(DAUtil.stackTrace(e));
    }
    return retCode;
  }

  /**
   * Notify configured handlers about start, commit, abort of jobs.
   * 
   * @param notificationType type of job notification to send (start, commit, abort)
   * @param jobId id of the job
   * @param jobHeaders the headers to describe the job
   */
  private void notifyHandlerChain(int notificationType, String jobId, HashMap jobHeaders)
  {
    // Handlers are notified in configured order. This throws if initializeHandlers was never
    // called. An exception from one handler stops the notification of the handlers after it.
    ListIterator itr = mHandlers.listIterator();
    while (itr.hasNext()) {
      DeploymentHandlerInstance handler = (DeploymentHandlerInstance)itr.next();
      IDeploymentNotification jobAwareHandler = handler.getNotificationInterface();
      // Handlers without a notification interface are skipped, and an unknown notification type
      // notifies no one.
      if (jobAwareHandler != null) {
        switch (notificationType) {
        case JOB_START:
          jobAwareHandler.jobStart(jobId, jobHeaders);
          break;
        case JOB_COMMIT:
          jobAwareHandler.jobCommit(jobId, jobHeaders);
          break;
        case JOB_ABORT:
          jobAwareHandler.jobAbort(jobId, jobHeaders);
          break;
        }
      }
    }
  }

  /**
   * Called to give the subclass a chance to clean up after having published a model object.
   */
  @Override
  public void deployItemCleanup(IDeploymentItemContext itemContext) {
    return;
  }

  /**
   * Notifies the handler chain that a job has started.
   */
  @Override
  public void jobStart(String jobId, HashMap jobHeaders) {
    notifyHandlerChain(JOB_START, jobId, jobHeaders);
  }

  /**
   * Notifies the handler chain that a job was committed.
   */
  @Override
  public void jobCommit(String jobId, HashMap jobHeaders) {
    notifyHandlerChain(JOB_COMMIT, jobId, jobHeaders);
  }

  /**
   * Notifies the handler chain that a job was aborted.
   */
  @Override
  public void jobAbort(String jobId, HashMap jobHeaders) {
    notifyHandlerChain(JOB_ABORT, jobId, jobHeaders);
  }
  
  
  /**
   * Implements IUpdateMonitors.getMonitorBase
   */
  @Override
  public String getMonitorBase()
  {
    return new StringBuilder().append(mMonitorGroup).append("Handlers").append("/").toString();
  }
 
  
  	
  /**
   * Implements IDeployer.getDeployerDescriptor
   */
  @Override
  public String getDeployerDescriptor(){
  	 // For stage "S", content type "C" and deployment type "D" this returns "S_C_D". An unset name
  	 // shows as its placeholder from initialize.
  	 return (mStage + "_" + mContentType + "_" + mDeploymentType);
  }

}
