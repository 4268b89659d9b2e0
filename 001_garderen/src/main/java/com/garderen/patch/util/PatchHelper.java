/*
 * Static helpers for patch code that keep no state of their own besides the logger, so each method
 * can be called on its own. processTemplate runs a named config template against a config space
 * and hands it the caller's values through TemplateSupportObj. invoke runs a method of a named
 * class through an agent context after first pinging the agent. getMgmtStageComponent builds the
 * stage component for the management stage id. doImportFile imports a package ZIP and reports
 * whether any item failed. invoke and doImportFile turn failures into ConfigException, but invoke
 * returns null when the agent cannot be reached.
 */
package com.garderen.patch.util;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.common.util.StringUtil;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.AgentMethodArgs;
import com.garderen.config.client.agent.AgentRequest;
import com.garderen.config.client.agent.AgentResponse;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ITemplateSupportObj;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.server.template.CfgTemplateProcessor;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * Utility methods that multiple classes may use.
 * 
 */
@SuppressWarnings("deprecation")
public class PatchHelper
{
  public static final String NODE_PATH_SEPERATOR = "/";
  public static final String TRUE = "true";
  public static final String AS_CONFIGID = "asConfigId";
  /**
   * Key under which callers must put the config id in the template map; both getters of
   * TemplateSupportObj read this entry.
   */
  public static final String MY_CFG_ID = "MY_CFG_ID";
  private static final ContextLogger logger = LoggingManager
                                  .getContextLogger(PatchHelper.class);

  /**
   * Builds a new template processor on the given class loader and config space for each call and
   * returns only the status of the run, dropping the rest of the result. A ConfigException from
   * the processor passes straight to the caller.
   */
  public static ConfigStatus processTemplate(
                              IConfigSpaceCS configSpace,
                              ClassLoader classLoader,
                              String templateName,
                              HashMap<String, Object> templateInfo) 
  throws ConfigException
  {
    CfgTemplateProcessor cfgTemplateProcessor=
      new CfgTemplateProcessor(classLoader, configSpace);
    ITemplateSupportObj templateSupportObj = new 
      TemplateSupportObj(templateInfo);
    ConfigStatus configStatus = 
      cfgTemplateProcessor.processTemplate(templateName,templateSupportObj).getConfigStatus();
    return configStatus;
  }
  
  /**
   * Adapts a plain map to ITemplateSupportObj so the template processor can read the values the
   * caller placed in it.
   */
  public static class TemplateSupportObj implements ITemplateSupportObj
  {
    /**
     * Holds the caller's map by reference, so entries the caller changes after construction are
     * seen by the getters.
     */
    private final HashMap<String, Object> templateObjInfo;

    public TemplateSupportObj(HashMap<String, Object> templateInfo)
    {
      this.templateObjInfo = templateInfo;
    }

    public String getASCfgId()
    {
      // The cast means a value under MY_CFG_ID that is not a String throws ClassCastException; a
      // missing key gives null.
      return (String) this.templateObjInfo
      .get(PatchHelper.MY_CFG_ID);
    }

    public String getMyCfgId()
    {
      return (String) this.templateObjInfo
                                                            .get(PatchHelper.MY_CFG_ID);
    }
  }

  /**
   * Steps run in a fixed order: the names are checked, then the agent is pinged, and only then is
   * the request sent. When the agent is unreachable or reports a non-OK ping, null is returned
   * instead of an exception, so callers cannot tell this apart from a method that returned null. A
   * null agentContext fails inside the ping and is caught there, so it also yields null.
   */
  public static Object invoke(
                              IAgentContext agentContext, 
                              String targetClassName, 
                              String targetMethod,
                              Serializable... methodArgs)
      throws ConfigException
  {
    AgentResponse response = null;
    // check for our required inputs
    if (StringUtil.isEmpty(targetClassName))
    {
      String nullMsg = "Required parameter targetClassName cannot be null.";
      MsgObject msgObject = new StringMsgObject(nullMsg);
      throw new ConfigException(msgObject);
    }
    if (StringUtil.isEmpty(targetMethod))
    {
      String nullMsg = "Required parameter targetMethod cannot be null.";
      MsgObject msgObject = new StringMsgObject(nullMsg);
      throw new ConfigException(msgObject);
    }

    AgentMethodArgs methodArgsAgent = new AgentMethodArgs();
    // Calling with no varargs passes an empty array, which is still set; only an explicit null
    // array leaves the args unset.
    if (methodArgs != null)
    {
      methodArgsAgent.setArgs(methodArgs);
    }

    // make sure we can contact the agent
    try
    {
      ConfigStatus pingStatus = agentContext.pingAgent();
      // A null ping status is treated as reachable; only a status that is present and not OK stops
      // the call.
      if (pingStatus != null)
      {
        if (!pingStatus.isOK())
        {
          return null;
        }
      }
    }
    catch (Throwable t)
    {
      // Any Throwable from the ping, Errors included, is swallowed here and shows only in the
      // debug log.
      if (logger.isDebugEnabled())
      {
        logger.debug("Failed to contact agent");
      }
      return null;
    }

    // execute the method in the agent
    try
    {
      // Any exception from sending the request is rewrapped with just its message, so the original
      // cause is not kept.
      response = agentContext.getResponse(new AgentRequest(targetClassName,
                                                           targetMethod, 
                                                           null,
                                                           null, 
                                                           methodArgsAgent));
    }
    catch (Exception e)
    {
      MsgObject msgObject = new StringMsgObject(e.getMessage());
      throw new ConfigException(msgObject);
    }

    // A null response also returns null, the same as an unreachable agent.
    if (response != null)
    {
      ConfigStatus status = response.getStatus();
      if (logger.isDebugEnabled())
      {
        logger.debug("Invoked " + targetClassName + "#" + targetMethod + 
                     "(.) with status " + status.getConfigStatusCode());
      }
      // pull the return value out of the agent and throw if the agent
      // reported an error.
      if (ConfigStatusCode.ERROR.equals( status.getConfigStatusCode()))
      {
        // Only ERROR throws; any other status code falls through and the response object is
        // returned.
        MsgObject msgObject = new StringMsgObject("Error invoking " 
                + targetClassName
                + "#" + targetMethod + "(.) \n" 
                + status.getDetailedMessage());
        throw new ConfigException(msgObject);
      }

      return response.getObject();
    }
    return null;
  }

  /**
   * Returns the StageComponent for the Management Stage System
   * 
   * @param configSpace
   *          IConfigSpaceCS object
   * @return the StageComponent for the Management Stage System
   * @throws ConfigException
   *           ConfigException
   */
  public static StageComponent getMgmtStageComponent(IConfigSpaceCS configSpace)
    throws ConfigException
  {
    // Looks up the management stage id from the CMS product of the config space and wraps it in a
    // new StageComponent; nothing is cached between calls.
    CSComponent csComponent = CSComponent.getCSComponent(configSpace);
    String mgmtId = csComponent.getCMSProduct().getMgmtStageCfgId();
    StageComponent mgmtStageComponent = 
      new StageComponent(mgmtId, configSpace);
    return mgmtStageComponent;
  }
  
  /**
   * Imports the package at the given path with ACL processing off and structural changes allowed.
   * Item failures return false, while exceptions from any import call are logged and rethrown as
   * ConfigException with the original as cause.
   */
  public static boolean doImportFile(String pkgFileResourcePath)
    throws ConfigException
  {
    try
    {
      File zipFile = new File(pkgFileResourcePath);
      ImportExportOps ieOps = new ImportExportOps();
      PkgFile pf = new PkgFile(zipFile, false);
      ImportPkgControl ictrl = new ImportPkgControl();
      ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
      ictrl.setProcessACLs(false);
      ictrl.setStructuralChangesAllowed(true);
      
      ieOps.startImport(pf, ictrl);
      // Repeats continueImport with argument 500 until it returns 0 or less; the loop has no other
      // exit, so it runs until the import ends or throws.
      while (ieOps.continueImport(500) > 0)
        ;
      ImportExportResult ier = ieOps.finishImport();
      // The full result report is always written to memory but reaches the log only at debug
      // level.
      StringWriter sw = new StringWriter();
      ier.write(sw);
      sw.flush();
      if (logger.isDebugEnabled())
      {
        logger.debug(sw.getBuffer().toString());
      }
  
      //get the tally of the number item that failed to import
      int errorTally = ier.getTally(true, 0);
      // For example, an import in which 2 items failed gives errorTally 2, so an error is logged
      // and false is returned without throwing.
      if (errorTally == 0)
      {
        return true;
      }
      else  
      {
        logger.error("Importing Packages failed during patching for " 
                        + pkgFileResourcePath);
        return false;
      }
    }
    catch (Exception e)
    {
      logger.error(e.getMessage(), e);
      MsgObject msgObject = new StringMsgObject("Failed while importing packages");
      throw new ConfigException(msgObject, e);
    }
  }
}
