/*
 * Sets up and tears down the catalog through static calls. install creates the schema through
 * InstallDao, then seeds workflow and authorization data for a user. init creates the system
 * object and deployment types, a default writable file source at a given directory and the
 * management stage with its CDS, endpoint and subscriptions, then runs post-install and deployment
 * initialization. uninstall reverses the install and always clears the cached type and source
 * maps, while recover hands off to the workflow engine. install, init and recover report failures
 * as CMSException; uninstall only prints them.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.dao.AuthorizationDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.ejb.CMSInitializerHelperBean;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectDeploymentTypeMap;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Installation operations for the catalog. Performs DDL operations
 * and creates some initial DML data, such as workflow tables and their
 * associated initial content.
 */
public class InstallOpsBm
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(InstallOpsBm.class);

  public static final String IMPORTS_DIR = "imports";

  /**
   * Every member is static, so no instance is ever needed.
   */
  private InstallOpsBm()
  {
  }

  /**
   * Schema creation runs before data seeding because the workflow and authorization rows go into
   * the tables it creates.
   */
  public static void install(Environ env, String username) throws CMSException
  {
    // The message object is built only when info logging is on.
    if (logger.isInfoEnabled())
    {
      MsgObject mo =
        SBmMsg.getMsgObject("323", username, env.toString());
      logger.info(mo);
    }
    try
    {
      // Each step already wraps its own failure with message 190, so a failure here is wrapped a
      // second time with the same message.
      install_ddl(env);
      install_dml(env, username);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MsgObject mo = SBmMsg.getMsgObject("190");
      throw CMSException.getOne(InstallOpsBm.class, mo, e);
    }
  }


  /**
   * Only logs message 364 with the environ; it performs no import.
   */
  public static void importWorkFlow(Environ env) throws CMSException
  {
    if (logger.isInfoEnabled())
    {
      MsgObject mo =
        SBmMsg.getMsgObject("364", env.toString());
      logger.info(mo);
    }
  }


  /**
   * fileSrcDir becomes the mount path of the default file source created in install_init.
   */
  public static void init(Environ env, String fileSrcDir) throws CMSException
  {
    try
    {
      install_init(env, fileSrcDir);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MsgObject mo = SBmMsg.getMsgObject("190");
      throw CMSException.getOne(InstallOpsBm.class, mo, e);
    }
  }

  private static void install_ddl(Environ env) throws CMSException
  {
    try
    {
      InstallDao.install(env, true);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MsgObject mo = SBmMsg.getMsgObject("190");
      throw CMSException.getOne(InstallOpsBm.class, mo, e);
    }
  }

  private static void install_dml( Environ env, String userName )
    throws CMSException
  {
    try
    {
      WfEngine.install( env, userName );
      AuthorizationDao.install( userName );
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MsgObject mo = SBmMsg.getMsgObject("190");
      throw CMSException.getOne(InstallOpsBm.class, mo, e);
    }
  }

  private static void install_init(Environ env, String fWorkDir)
    throws CMSException
  {
    try
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("Creating well-known object types and deployment types.");
      }
      // System object types are created before deployment types, and both before the default file
      // source and stage registration that follow.
      CMSObjectTypeMap.createSystemTypes(env);
      CMSObjectDeploymentTypeMap.createSystemDeploymentTypes(env);
      if (logger.isDebugEnabled())
      {
        logger.debug("Creating default file source");
      }
      // Unlike the guarded debug messages above, this string is concatenated even when debug
      // logging is off.
      logger.debug("In InstallOpsBm::install_init, file source dir: "
        + fWorkDir);
      // The default file source is marked writable by the CMS and mounted at the given directory;
      // its name is also used as its last-modified comment.
      FileSourceBundle fsBundle = new FileSourceBundle();
      fsBundle.setMountPath(fWorkDir);
      fsBundle.setName("VCM Default File Source");
      fsBundle.setLastModComment("VCM Default File Source");
      fsBundle.setCMSWritable(true);
      FileSourceBm fsBm = new FileSourceBm();
      fsBm.create(env, fsBundle);

      // The management stage is registered only after the file source exists, and post-install and
      // deployment initialization run last.
      registerManagementStage(env);

      // Post-install initialization
      new CMSInitializerHelperBean().postInstallInitialize(env);

      com.garderen.as.server.logic.job.DeploymentUtil.init(env);

      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MsgObject mo = SBmMsg.getMsgObject("190");
      throw CMSException.getOne(InstallOpsBm.class, mo, e);
    }
  }

  /**
   * Registers the management stage, its CDS and endpoint, the endpoint's
   * content type subscriptions and its init parameters.
   *
   * @param env calling environment
   * @throws CMSException if a vignette error occurs
   * @throws SQLException
   * @throws ConfigException
   */
  private static void registerManagementStage( Environ env )
    throws CMSException, SQLException, ConfigException
  {
    // Each registration returns a GUID that the next one needs. The stage id links the CDS, the
    // CDS id links the endpoint, and the endpoint id is used for the subscriptions and init
    // params, so this order cannot change.
    EpOpsBm epOpsBm = EpOpsBm.getInstance(env);
    // Register the management stage
    GUID stageId = epOpsBm.registerStage(env,
        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageCfgId(),
        CMSProduct.getMgmtStageName());
    // Register the management CDS and link it to the management stage
    GUID cdsId = epOpsBm.registerCDS(env,
        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageCDSCfgId(),
        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageCDSName(),
        stageId);
    // Register the management DA proxy EP and link it to the management CDS
    GUID epId = epOpsBm.registerEP(env,
        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageEPCfgId(),
        CMSLocalData.getCMSComp().getCMSProduct().getMgmtStageEPName(),
        cdsId, 20);
    // Register the content types subscriptions
    epOpsBm.addSubscription(env,epId,
        CMSConstantsBase.Record.TYPE,
        -1);
    // The endpoint is subscribed to three content types: records, static files and taxonomies.
    epOpsBm.addSubscription(env,epId,
        CMSConstantsBase.StaticFile.TYPE,
        -1);
    epOpsBm.addSubscription(env,epId,
        CMSConstantsBase.Taxonomy.TYPE,
        -1);
    // The init params tell the endpoint which proxy class to load, here the DA proxy.
    HashMap map = new HashMap();
    map.put("EPCLASSNAME",
        "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
    epOpsBm.setEPInitParams(env, epId, map);
  }

  /**
   * Uninstalls the catalog and resets the cached type and source data.
   * Errors are printed, not thrown.
   */
  public static void uninstall(Environ env, boolean removeAuth)
  {
    try
    {
      if (logger.isInfoEnabled())
      {
        MsgObject mo =
          SBmMsg.getMsgObject("324",
            removeAuth ? "true" : "false", env.toString());
        logger.info(mo);
      }
      // If any of these three steps throws, the later ones are skipped and the exception is only
      // printed.
      InstallDao.uninstall(env, removeAuth, true);
      WfEngine.uninstall(env);
      SchedOpDb.cancelAllTimers();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      // The finally block clears the type maps and the file and record source caches even after a
      // failure. Without it, data from the removed catalog would stay in memory.
      CMSObjectTypeMap.reset();
      CMSObjectDeploymentTypeMap.reset();
      FileSourceDb.resetCache();
      RecordSourceDb.resetCache();
    }
  }

  public static void recover(Environ env) throws CMSException
  {
    if (logger.isInfoEnabled())
    {
      MsgObject mo =
        SBmMsg.getMsgObject("371", env.toString());
      logger.info(mo);
    }
    try
    {
      // A workflow recovery failure is wrapped with message 372 rather than 190.
      WfEngine.recover(env);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      MsgObject mo = SBmMsg.getMsgObject("372");
      throw CMSException.getOne(InstallOpsBm.class, mo, e);
    }
  }
}
