/*
 * Runs the deployment agent as a process-wide singleton. It sets up the HTTP listener, loads the
 * deployment configuration and the deployer factory, binds the web service wrapper to the agent's
 * URI, and starts, waits on and shuts down the listener. The two initialisations may run in either
 * order: each records its result in shared fields, so whichever finishes second maps the Axis
 * wrapper onto the DA URI.
 */
package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.cms.client.msg.deployment.Slug;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.IHttpdConfig;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.framework.VgnAdaptor;
import com.garderen.util.MsgObject;

public final class DA
{
  /**
   * Created eagerly at class load. mDAConfig stays null until initializeDeployment runs, so
   * getConfig returns null before then.
   */
  private static DA mStaticInstance = new DA();

  private IDAConfig mDAConfig;

  private static ContextLogger logger = LoggingManager.getContextLogger(DA.class);

  private boolean mHttpListenerInitialized = false;

  private DAAxisWrapper mAxisWrapper = null;
  private boolean mShutdown = false;

  public static DA getInstance() {
    return mStaticInstance;
  }

  private DA()
  {
  }

  /**
   * Returns false without registering anything if the listener cannot initialise. On success it
   * maps the status context first, and maps the DA URI only if a wrapper already exists.
   */
  public boolean initializeHttpListener(IHttpdConfig httpdConfig)
    throws Throwable
  {
    if (!HttpListener.getInstance().initialize(httpdConfig)) {
      return false;
    }
    HttpListener.getInstance().mapContextToAction("/vgnstatus", new VgnAdaptor());

    this.mHttpListenerInitialized = true;

    if (this.mAxisWrapper != null)
    {
      HttpListener.getInstance().mapContextToAction(DAUtil.getDAURI(), this.mAxisWrapper);
    }

    if (logger.isDebugEnabled()) {
      logger.debug("Done initializing HttpListener");
    }
    return true;
  }

  public boolean initializeHttpListener(String configFile, String configId)
    throws Throwable
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Initializing HttpListener");
    }

    // The HTTPComponent built from this file and id serves as the IHttpdConfig for the overload
    // above.
    IConfigSpaceCS configSpace = new ConfigSpaceLocal(configFile);
    logger.debug("HttpListener ConfigFile:" + configFile);
    logger.debug("HttpListener ConfigId:" + configId);
    HTTPComponent httpComp = new HTTPComponent(configId, configSpace);

    return initializeHttpListener(httpComp);
  }

  public boolean initializeDeployment(IDAConfig daConfig)
  {
    boolean bRet = false;
    if (logger.isDebugEnabled())
    {
      logger.debug("Initializing Deployment Configuration");
    }
    try
    {
      // Stored before the deployer factory is initialised, so a later failure still leaves this
      // config visible through getConfig.
      this.mDAConfig = daConfig;
      DeployerFactory.getInstance().initialize(daConfig);

      this.mAxisWrapper = new DAAxisWrapper();
      this.mAxisWrapper.setAttachmentsDir(this.mDAConfig.getWorkingDir());
      this.mAxisWrapper.setWSDDFile(DAUtil.getDAgentWSDDFile());

      if (this.mHttpListenerInitialized)
      {
        HttpListener.getInstance().mapContextToAction(DAUtil.getDAURI(), this.mAxisWrapper);
      }

      bRet = true;
    }
    catch (Throwable t)
    {
      // Any Throwable from the factory or the wrapper setup is logged as message "29" with its
      // stack trace and turned into a false result.
      MsgObject mo = DAMsg.getMsgObject("29", t, DAUtil.stackTrace(t));
      logger.error(mo);

      bRet = false;
    } finally {
      if (logger.isDebugEnabled())
      {
        logger.debug("Done initializing Deployment Configuration status: " + bRet);
      }
    }
    return bRet;
  }

  public boolean initializeDeployment(String configFile, String configId)
    throws Throwable
  {
    boolean bRet = false;
    if (logger.isDebugEnabled())
    {
      logger.debug("Initializing Deployment Configuration");
    }

    DAConfig daConfig = new DAConfig();
    // If DAConfig cannot initialise from the file and id, false is returned and the overload below
    // never runs.
    if (!daConfig.initialize(configFile, configId)) {
      return bRet;
    }

    return initializeDeployment(daConfig);
  }

  public IDAConfig getConfig()
  {
    return this.mDAConfig;
  }

  public void shutdown()
  {
    logger.debug("shutdown");
    // Set before anything is stopped, so isShuttingdown already reads true while Slug and the
    // listener shut down.
    this.mShutdown = true;

    Slug.shutdown();
    HttpListener.getInstance().shutdown();
  }

  public boolean isShuttingdown()
  {
    return this.mShutdown;
  }

  public void start()
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Starting Deployment agent");
    }
    HttpListener.getInstance().start();
  }

  public void waitForCompletion()
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Wait for Completion");
    }
    HttpListener.getInstance().waitForCompletion();
    if (logger.isDebugEnabled())
    {
      logger.debug("Done waiting for Completion");
    }
  }
}
